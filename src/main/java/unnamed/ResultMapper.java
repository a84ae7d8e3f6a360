package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

/**
 * Operator from an OkHttp response to its body: a non-2xx response becomes an OKHttpException
 * (OkHttpSubscriber).
 */
public class ResultMapper implements Observable.Operator<ResponseBody, Response> {

    @Override
    public Subscriber<? super Response> call(Subscriber<? super ResponseBody> child) {
        return new OkHttpSubscriber(this, child, child);
    }
}
