package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.shy.andbase.utils.log.KLog;

/**
 * What AppRouter.init sets up before any page opens: logging, the settings store, the network
 * client (base URL of the app's server) and the utility library's application.
 */
public class AppInitializer {

    public static volatile boolean initialized;

    public static synchronized void init(Application application, boolean debug) {
        KLog.init(debug);
        AppConfigManager.getInstance().init(application);
        ApiClient2.init(application);
        Utils.init(application);
        initialized = true;
    }
}
