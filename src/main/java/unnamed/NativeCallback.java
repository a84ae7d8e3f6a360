package unnamed;

import android.content.Context;

import com.galnonor.uisdk.activity.AliSdkNativeActivity;

import java.net.URLDecoder;

/**
 * Opens the url of the second path segment natively through Baichuan (yixiang://baichunnative/encoded-url) once AppRouter.requireLogin is satisfied.
 */
public class NativeCallback implements AppRouter.OnReadyCallback {
    public final Context context;
    public final String[] paths;
    public final String parameter;

    public NativeCallback(Context context, String[] paths, String parameter) {
        this.context = context;
        this.paths = paths;
        this.parameter = parameter;
    }

    @Override
    public void onReady() {
        AliSdkNativeActivity.start(context, URLDecoder.decode(paths[1]), parameter);
    }
}
