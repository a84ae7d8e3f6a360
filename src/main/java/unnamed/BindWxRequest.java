/*
 * Builds the WeChat bind call. The openid is put into a one-field JSON object and sent as an
 * application/json body through the presenter's model service. The params map is ignored.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.THT_User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class BindWxRequest implements ApiClient3.ApiRequest<CommBean<THT_User>> {
    public final UserSettingPresenter presenter;
    public final String openid;

    public BindWxRequest(UserSettingPresenter presenter, String openid) {
        this.presenter = presenter;
        this.openid = openid;
    }

    @Override
    public Observable<CommBean<THT_User>> createRequest(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // put with a string value does not throw. The catch only satisfies the checked
            // exception.
            jsonObject.put("openid", openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return presenter.getModel().getService().bindWeixin(body);
    }
}
