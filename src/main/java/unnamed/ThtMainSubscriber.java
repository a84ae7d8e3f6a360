/*
 * Ignores the stream's items and acts only when it completes: it requests phone-state permission,
 * calls ThtMainActivity.startAliveService, then opens any URL passed in the launch intent. If the
 * stream ends in an error, none of these steps run.
 */
package unnamed;

import android.Manifest;
import android.text.TextUtils;

import com.galnonor.uisdk.activity.ThtMainActivity;

import rx.Subscriber;

public class ThtMainSubscriber extends Subscriber<Object> {
    public final ThtMainActivity activity;

    public ThtMainSubscriber(ThtMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object object) {
    }

    @Override
    public void onCompleted() {
        activity.requestPermission(Manifest.permission.READ_PHONE_STATE);
        ThtMainActivity.startAliveService(activity);
        String url = activity.getIntent().getStringExtra("tht_jump_url");
        // Only a non-null, non-empty "tht_jump_url" extra is opened through AppRouter, with the
        // activity's page tag.
        if (!TextUtils.isEmpty(url)) {
            AppRouter.openUrl(activity, url, activity.getPageTag());
        }
    }
}
