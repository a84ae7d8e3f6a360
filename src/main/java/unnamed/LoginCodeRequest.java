/*
 * Builds a verification-code login request: the constructor captures the app id, phone number and
 * code, and createRequest packs them with the current time into a JSON body for the presenter's
 * model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;
import com.evlaza.library_comres.utils.Util;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class LoginCodeRequest implements ApiClient3.ApiRequest<CommBean<THT_User>> {
    public final String appId;
    public final String cellphone;
    public final String verifyCode;
    public final UserPresenter api;

    // constructor
    public LoginCodeRequest(UserPresenter api, String appId, String cellphone, String verifyCode) {
        this.api = api;
        this.appId = appId;
        this.cellphone = cellphone;
        this.verifyCode = verifyCode;
    }

    /**
     * 生成api请求的数据
     */
    @Override
    public Observable<CommBean<THT_User>> createRequest(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The login time is the current epoch milliseconds, formatted by Util.convert2String
            // with a null second argument.
            String time = Util.convert2String(new Date().getTime(), null);
            jsonObject.put("app_id", appId);
            jsonObject.put("login_time", time);
            jsonObject.put("cellphone", cellphone);
            // The area code is fixed at +86 and login_type at "1"; the params map is never read.
            jsonObject.put("cellphone_areacode", "+86");
            jsonObject.put("verify_code", verifyCode);
            jsonObject.put("login_type", "1");

        } catch (JSONException e) {
            // A JSONException is only printed, so the body still goes out with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        return api.getModel().getService().loginWithCode(body);
    }
}
