package unnamed;

import com.shy.andbase.utils.log.KLog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a response body into its text. The stream fails only when the body cannot be read or
 * when the code checker maps the response code to an exception.
 */
public class ResponseParser implements Func1<ResponseBody, Observable<String>> {

    public final ResponseConfig config;

    public ResponseParser(ResponseConfig config) {
        this.config = config;
    }

    @Override
    public Observable<String> call(ResponseBody responseBody) {
        String str = "";
        try {
            str = responseBody.string();
            JSONObject obj = new JSONObject(str);
            if (obj.has(config.codeChecker.getCodeKey())) {
                int code = obj.getInt(config.codeChecker.getCodeKey());
                Exception e = config.codeChecker.getException(code);
                if (e != null) return Observable.error(e);
                else return Observable.just(str);
            } else {
                // A body without the code key always passes through as success.
                return Observable.just(str);
            }
        } catch (JSONException e) {
            KLog.e(e.getMessage());
            return Observable.just(str);
        } catch (IOException e) {
            KLog.e(e.getMessage());
            return Observable.error(e);
        }
    }
}
