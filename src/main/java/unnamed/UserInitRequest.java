package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.shy.andbase.utils.log.KLog;

import rx.Observable;
import rx.Subscriber;

/**
 * The background part of AppRouter.init: builds and saves the request header (device values,
 * the tracking id, the host's app id and uid, the channel) and stores the uid and token the host
 * app handed over.
 */
public class UserInitRequest implements Observable.OnSubscribe<Object> {
    public final String appId;
    public final String appSecret;
    public final String appUid;
    public final String appVersion;
    public final String appToken;
    public final String thirdPartToken;
    public final Application application;

    public UserInitRequest(String appId, String appSecret, String appUid, String appVersion, String appToken,
                           String thirdPartToken, Application application) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.appUid = appUid;
        this.appVersion = appVersion;
        this.appToken = appToken;
        this.thirdPartToken = thirdPartToken;
        this.application = application;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        try {
            AppRouter.saveHeader(appId, appUid, BuildConfig.CHANNEL);
            if (!TextUtils.isEmpty(appUid)) {
                AppRouter.updateUid(appUid);
            }
            if (!TextUtils.isEmpty(appToken)) {
                AppRouter.updateToken(appToken);
            }
        } catch (Exception e) {
            KLog.e("UserInitRequest", e.toString());
        }
        subscriber.onCompleted();
    }
}
