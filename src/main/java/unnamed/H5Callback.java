package unnamed;

import android.content.Context;

import com.galnonor.uisdk.activity.AliSdkWebViewProxyActivity;

import java.net.URLDecoder;

/**
 * Opens the url of the second path segment in the Baichuan web page (yixiang://baichunh5/encoded-url) once AppRouter.requireLogin is satisfied.
 */
public class H5Callback implements AppRouter.OnReadyCallback {
    public final Context context;
    public final String[] paths;
    public final String parameter;

    public H5Callback(Context context, String[] paths, String parameter) {
        this.context = context;
        this.paths = paths;
        this.parameter = parameter;
    }

    @Override
    public void onReady() {
        AliSdkWebViewProxyActivity.start(context, URLDecoder.decode(paths[1]), parameter);
    }
}
