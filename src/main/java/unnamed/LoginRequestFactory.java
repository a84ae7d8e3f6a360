package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.Util;
import com.galnonor.uisdk.activity.login.LoginActivity;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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
    public Wla<CommBean<THT_User>> createRequest(Map<String, Object> stringObjectMap) {
        // The body is sent as JSON with content type application/json. A JSONException is only
        // printed, so keys after the failing put are missing but the request is still built.
        JSONObject parent = new JSONObject();
        try {
            parent.put("app_id", appId);//平台id
            // login_time is the current time in milliseconds, formatted by Util with a null
            // pattern.
            parent.put("login_time", Util.convert2String(new Date().getTime(), null));//登录时间
            parent.put("login_type", loginInfo.openId);
            parent.put("app_user_id", loginInfo.nickname);
            parent.put("app_nick", loginInfo.avatar);
            parent.put("app_avatar", loginInfo.unionId);
            parent.put("cellphone", loginInfo.cellphone);
            parent.put("verify_code", loginInfo.verifyCode);
            parent.put("invite_code", loginInfo.inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Aea requestBody = Aea.create(rea.a("application/json"), parent.toString());
        return ((ApiService) api.getApiHelper().getService()).login(requestBody);
    }
}
