package unnamed;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * An OkHttp Authenticator that always returns null, so no authentication retry is made.
 */
public final class NullInterceptor implements Authenticator {
    @Override
    public Request authenticate(Route request, Response chain) {
        return null;
    }

}
