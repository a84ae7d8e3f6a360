package unnamed;

import android.content.Context;

import com.evlaza.library_comres.utils.MoreBaseUrlInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's network model: one Retrofit ApiService on the app's server, whose base URL is the
 * string resource yix_api_base_url, overridden by the system property yix.api.base_url when set.
 * AppInitializer calls init(context); getInstance() also works before that (lazily).
 */
public class ApiClient2 extends ApiClient3 {

    /** System property that overrides the base URL (e.g. a test's in-process server). */
    public static final String BASE_URL_PROPERTY = "yix.api.base_url";

    private static volatile ApiClient2 instance;

    public final String baseUrl;
    public final OkHttpClient client;
    public final ApiService service;

    public ApiClient2(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new MoreBaseUrlInterceptor())
                .build();
        this.service = new Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * (Re)creates the singleton on the current base URL setting. Called at start-up; call it
     * again after changing the system property.
     */
    public static synchronized ApiClient2 init(Context context) {
        instance = new ApiClient2(getBaseUrl(context));
        return instance;
    }

    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2(getBaseUrl(AppRouter.getApplication()));
                }
            }
        }
        return instance;
    }

    /**
     * The system property when set, else the string resource (context may be null only when the
     * property is set).
     */
    public static String getBaseUrl(Context context) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            if (context == null) {
                throw new IllegalStateException("No base URL: set " + BASE_URL_PROPERTY + " or call ApiClient2.init(context)");
            }
            url = context.getString(R.string.yix_api_base_url);
        }
        return url;
    }

    public ApiService getService() {
        return service;
    }

    @Override
    public OkHttpClient getClient(Context context) {
        return client;
    }
}
