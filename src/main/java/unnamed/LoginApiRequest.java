/*
 * Builds the cellphone login call. The number is wrapped in a JSON object and sent as an
 * application/json body to the service's loginByCellphone, whose Observable is returned.
 */
package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class LoginApiRequest implements ApiClient3.ApiRequest<CommBean<AppUser>> {

    public final PresenterHolder<?> provider;
    public final String cellphone;

    public LoginApiRequest(PresenterHolder<?> apiProvider, String cellphone) {
        this.provider = apiProvider;
        this.cellphone = cellphone;
    }

    @Override
    public Observable<CommBean<AppUser>> createRequest(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null cellphone leaves the key out of the object, so the body becomes {}.
            jsonObject.put("cellphone", cellphone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return provider.getModel().getService().loginByCellphone(requestBody);
    }
}
