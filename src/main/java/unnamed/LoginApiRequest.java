package unnamed;

import com.evlaza.library_comres.bean.AppUser;
import com.evlaza.library_comres.bean.CommBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApiRequest implements ApiClient3.ApiRequest<CommBean<AppUser>> {

    public final ApiProvider provider;
    public final String cellphone;

    public LoginApiRequest(ApiProvider apiProvider, String cellphone) {
        this.provider = apiProvider;
        this.cellphone = cellphone;
    }

    @Override
    public Observable<CommBean<AppUser>> createRequest(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cellphone", cellphone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ((ApiService) provider.request().getService()).loginByCellphone(requestBody);
    }
}
