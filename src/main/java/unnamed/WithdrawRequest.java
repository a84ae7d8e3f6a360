/*
 * Builds a JSON body with the account and real name given to the constructor, then returns the
 * Observable from ApiService.getWithdrawIndex for it.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.withdraw.WithdrawIndexBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public class WithdrawRequest implements ApiClient3.ApiRequest<CommBean<WithdrawIndexBean>> {
    public final String account;
    public final String realName;
    public final BindAccountDialog owner;

    public WithdrawRequest(BindAccountDialog owner, String account, String realName) {
        this.owner = owner;
        this.account = account;
        this.realName = realName;
    }

    @Override
    public Observable<CommBean<WithdrawIndexBean>> createRequest(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            // One extra entry is added only when the owning BindAccountDialog has a listener.
            if (BindAccountDialog.listenerOf(owner) != null) {
                jsonObject.put("", "1");
            }
            jsonObject.put("account", account);
            jsonObject.put("real_name", realName);
        } catch (JSONException e) {
            // A JSONException only prints its trace, and the request still goes out with the
            // entries put before it.
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json");
        // OkHttp adds a UTF-8 charset because the media type names none.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        ApiService apiService = (ApiService) ApiClient2.getInstance().getService();
        return apiService.getWithdrawIndex(body);
    }
}
