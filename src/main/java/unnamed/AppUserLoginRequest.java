/*
 * Builds a JSON login body from the app id and the fields of the given AppUser, then returns the
 * Observable that ApiService.appUserLogin gives for that body.
 */
package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.Util;

import java.util.Date;
import java.util.Map;

import rx.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUserLoginRequest implements ApiClient3.ApiRequest<CommBean<THT_User>> {
    public final AppUser user;
    public final String appId;

    public AppUserLoginRequest(String appId, AppUser user) {
        this.appId = appId;
        this.user = user;
    }

    @Override
    public Observable<CommBean<THT_User>> createRequest(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appId);
            // org.json's put removes the key when the value is null, so any AppUser getter that
            // returns null leaves that field out of the body.
            jsonObject.put("app_user_id", user.getApp_user_id());
            jsonObject.put("app_nick", user.getApp_nick());
            jsonObject.put("app_avatar", user.getApp_avatar());
            // The time comes from the device clock when createRequest runs, not when this object
            // was built, so each call stamps a fresh time.
            jsonObject.put("login_time", Util.convert2String(new Date().getTime(), null));
            jsonObject.put("cellphone", user.getCellphone());
            jsonObject.put("cellphone_areacode", user.getCellphone_areacode());
            jsonObject.put("app_token", user.getApp_token());
            jsonObject.put("login_type", "2");
        } catch (JSONException e) {
            // A JSONException only prints its trace; the body still goes out with the entries put
            // before the failing one.
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json");
        // The media type names no charset, so OkHttp encodes the string as UTF-8 and adds that
        // charset to the Content-Type.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        ApiService apiService = (ApiService) ApiClient2.getInstance().getService();
        return apiService.appUserLogin(body);
    }
}
