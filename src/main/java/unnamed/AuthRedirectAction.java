package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.shy.andbase.utils.log.KLog;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * The Taobao authorization page's answer (thtapp.tht_auth_redirect), handled on the main thread.
 * Code "0": the server has bound the Taobao account, so the cached bind info is dropped (the next
 * gate reads it again) and the pages are told the login changed. Any other code shows the bind
 * failure dialog, whose button opens the authorization page again.
 */
public class AuthRedirectAction extends Subscriber<Object> {
    public final AliSdkWebViewProxyActivity activity;
    public final String code;
    public final String loginId;
    public final String openId;
    public final String openSid;
    public final String name;
    public final String message;

    public AuthRedirectAction(AliSdkWebViewProxyActivity activity, String code, String loginId, String openId,
                              String openSid, String name, String message) {
        this.activity = activity;
        this.code = code;
        this.loginId = loginId;
        this.openId = openId;
        this.openSid = openSid;
        this.name = name;
        this.message = message;
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        KLog.e("AuthRedirectAction", e);
    }

    @Override
    public void onCompleted() {
        if ("0".equals(code)) {
            AppConfigManager.getInstance().setBindInfo((BindInfoBean) null);
            EventBus.getDefault().post(Event.userLogin());
            if (!TextUtils.isEmpty(message)) {
                BaseActivity.showShortToast(message);
            }
        } else {
            AliSdkWebViewProxyActivity.showBindFailDialogFor(activity, message, activity.getIntent().getStringExtra("url"));
        }
        activity.finish();
    }
}
