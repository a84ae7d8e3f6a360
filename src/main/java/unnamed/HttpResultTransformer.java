package unnamed;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Turns the responses of raw OkHttp calls into their bodies: a non-2xx response fails the stream
 * with an OKHttpException (ResultMapper / OkHttpSubscriber).
 */
public class HttpResultTransformer implements Observable.Transformer<Response, HttpResult> {

    private static final HttpResultTransformer INSTANCE = new HttpResultTransformer();

    public static HttpResultTransformer instance() {
        return INSTANCE;
    }

    @Override
    public Observable<HttpResult> call(Observable<Response> upstream) {
        return upstream.lift(new ResultMapper()).map(new Func1<ResponseBody, HttpResult>() {
            @Override
            public HttpResult call(ResponseBody body) {
                try {
                    return new HttpResult(body);
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }
        });
    }
}
