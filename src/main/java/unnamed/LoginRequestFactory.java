/*
 * Builds the login request. The stored app id and login data go into a JSON object along with the
 * current time, which is sent as an application/json body to the service's login call, whose
 * Observable is returned. The map passed to createRequest is not read.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.login.LoginActivity;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class LoginRequestFactory implements ApiClient3.ApiRequest<CommBean<THT_User>> {
    public final ApiProvider api;
    public final String appId;
    public final LoginActivity.LoginData loginInfo;

    public LoginRequestFactory(ApiProvider api, String appId, LoginActivity.LoginData loginInfo) {

        this.api = api;
        this.appId = appId;
        this.loginInfo = loginInfo;
    }

    @Override
    public Observable<CommBean<THT_User>> createRequest(Map<String, Object> stringObjectMap) {
        // JSONObject.put with a null value removes the key, so unset login fields are left out of
        // the body instead of being sent as null.
        JSONObject parent = new JSONObject();
        try {
            parent.put("app_id", appId);//平台id
            // The current time in milliseconds is formatted by Util.convert2String with a null
            // second argument.
            parent.put("login_time", Util.convert2String(new Date().getTime(), null));//登录时间
            parent.put("login_type", loginInfo.loginType);
            parent.put("app_user_id", loginInfo.uid);
            parent.put("app_nick", loginInfo.name);
            parent.put("app_avatar", loginInfo.iconUrl);
            parent.put("cellphone", loginInfo.cellphone);
            parent.put("verify_code", loginInfo.verifyCode);
            parent.put("invite_code", loginInfo.inviteCode);
            parent.put("wx_data", loginInfo.wxData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), parent.toString());
        return api.getModel().getService().login(requestBody);
    }
}
