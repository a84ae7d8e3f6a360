/*
 * Routes a raw string response to an ApiCallback. When the JSON has both of the rule's code and
 * message keys, the code decides between onSuccess and the rule's handleFailure; any other
 * response goes to onSuccess unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class JsonResponseHandler implements Action1<String> {
    public final ApiClient3 rule;
    public final ApiCallback callback;

    public JsonResponseHandler(ApiClient3 rule, ApiCallback callback) {
        this.rule = rule;
        this.callback = callback;
    }

    @Override
    public void call(String s) {
        // With no callback there is nobody to notify, so the response is dropped.
        if (callback == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(s);
            if (object.has(rule.getCodeKey()) && object.has(rule.getMessageKey())) {
                int code = object.getInt(rule.getCodeKey());
                if (rule.isSuccessCode(code))
                    callback.onSuccess(s);
                else
                    rule.handleFailure(code, object.getString(rule.getMessageKey()), callback, s);
            } else {//非通用结构，直接返回
                callback.onSuccess(s);
            }
        } catch (JSONException e) {
            // Text that is not JSON, or a code that cannot be read as an int, lands here and is
            // also delivered unchanged as success.
            callback.onSuccess(s);
        }
    }
}
