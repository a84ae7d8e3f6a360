/*
 * Click listener that closes the held AliSdkWebViewProxyActivity by calling finish on it each time
 * the view is tapped.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;

public class ActivityFinishClickListener implements View.OnClickListener {
    public final AliSdkWebViewProxyActivity activity;

    public ActivityFinishClickListener(AliSdkWebViewProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
