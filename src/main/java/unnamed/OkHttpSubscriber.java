/*
 * Adapts a stream of OkHttp Responses for a downstream subscriber: successful responses pass on
 * their body, while the first HTTP failure, error or completion ends the stream and all later
 * events are dropped.
 */
package unnamed;

import com.shy.andbase.http.okrx.OKHttpException;

import okhttp3.Response;
import rx.Subscriber;

public class OkHttpSubscriber extends Subscriber<Response> {
    public final ResultMapper mapper;
    public final Subscriber delegate;
    /**
     * Set once a terminal event reaches the delegate, so at most one is ever sent.
     */
    private boolean done;

    /**
     * The first subscriber goes to super, sharing its subscription; events go to delegate1, and
     * mapper is only stored.
     */
    public OkHttpSubscriber(ResultMapper mapper, Subscriber delegate, Subscriber delegate1) {
        super(delegate);
        this.mapper = mapper;
        this.delegate = delegate1;
    }

    @Override
    public void onNext(Response chain) {
        if (done) return;
        if (chain.isSuccessful())
            delegate.onNext(chain.body());
        else {
            // A response outside the 2xx range becomes an OKHttpException and ends the stream,
            // e.g. a 404 stops any further bodies.
            done = true;
            delegate.onError(new OKHttpException(chain));
        }
    }

    @Override
    public void onCompleted() {
        if (done) return;
        done = true;
        delegate.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        if (done) return;
        done = true;
        delegate.onError(e);
    }


}
