package unnamed;

import android.content.Context;

import com.shy.andbase.http.okrx.OKHttpException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * The network model (AndBase's request model): runs an ApiRequest on an io thread and hands the
 * outcome to an ApiCallback on the main thread. A reply is checked by its code (ResponseHandler
 * for CommBean replies, JsonResponseHandler for raw JSON text); errors go through retry.
 * ApiClient2 is the app's model, with the Retrofit service.
 */
public abstract class ApiClient3 implements BaseModel {

    /** Code reported for a failure that is neither a server reply nor a network error. */
    public static final int CODE_DATA_ERROR = -2;
    /** Code reported for a network error (no connection, timeout, broken reply). */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Builds the observable of one request. params is a fresh map the request may fill and
     * send; the observable is subscribed once per run.
     */
    public interface ApiRequest<T> {
        Observable<T> createRequest(Map<String, Object> params);
    }

    /**
     * Outcome of a download (FileDownloadTask): code 200 = done, -1 = I/O failure, else the
     * HTTP status; name is the message, text the saved file's path.
     */
    public static class RequestState {
        public int code;
        public String name;
        private String text;
        private Throwable error;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Throwable getError() {
            return error;
        }

        public void setError(Throwable error) {
            this.error = error;
        }
    }

    /**
     * The OkHttp client the requests of this model run on.
     */
    public abstract OkHttpClient getClient(Context context);

    public boolean isSuccessCode(int code) {
        return code == 0;
    }

    public String getCodeKey() {
        return "code";
    }

    public String getMessageKey() {
        return "message";
    }

    /**
     * A reply that came back with a code that is not a success code.
     */
    public void handleFailure(int code, String message, ApiCallback callback, Object data) {
        if (callback != null) {
            callback.onFailure(code, message, data);
        }
    }

    /**
     * A request that failed with an error: a non-2xx HTTP reply goes to onFailure with its status
     * and the OKHttpException as data, an I/O error with -1, anything else with -2.
     */
    public void retry(Throwable error, ApiCallback callback) {
        if (callback == null) {
            return;
        }
        // An error wrapped on its way (e.g. by Exceptions.propagate) counts as its cause.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpException || t instanceof OKHttpException || t instanceof IOException) {
                error = t;
                break;
            }
        }
        if (error instanceof HttpException && ((HttpException) error).response() != null) {
            error = new OKHttpException(((HttpException) error).response().raw());
        }
        if (error instanceof OKHttpException) {
            OKHttpException e = (OKHttpException) error;
            callback.onFailure(e.code(), e.getMessage(), e);
        } else if (error instanceof IOException) {
            callback.onFailure(CODE_NETWORK_ERROR, error.getMessage() != null ? error.getMessage() : "网络异常", null);
        } else {
            callback.onFailure(CODE_DATA_ERROR, String.valueOf(error.getMessage()), null);
        }
    }

    /**
     * Runs the request: built on the calling thread, then (ResultTransformer / StreamConfig)
     * subscribed on an io thread and delivered on the main thread.
     * Unsubscribing the returned subscription drops the outcome (and cancels the call). An
     * exception thrown by the callback is not caught.
     */
    public <T> Subscription request(ApiRequest<T> request, final ApiCallback<T> callback) {
        Observable<T> observable = new ResultTransformer().call(request.createRequest(new HashMap<String, Object>()));
        final boolean[] delivered = {false};
        return observable.subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        delivered[0] = true;
                        if (result instanceof ApiResponse) {
                            new ResponseHandler(ApiClient3.this, callback).call((ApiResponse) result);
                        } else if (result instanceof String) {
                            new JsonResponseHandler(ApiClient3.this, callback).call((String) result);
                        } else if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // An error thrown by the callback itself is not a request failure: let it
                        // surface instead of reporting it to the same callback.
                        if (delivered[0]) {
                            throw Exceptions.propagate(error);
                        }
                        retry(error, callback);
                    }
                });
    }
}
