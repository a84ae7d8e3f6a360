package unnamed;

import rx.Subscriber;

/**
 * Errors pass straight through; a value and a completion both complete downstream.
 */
public class CompleteOnNextSubscriber extends Subscriber {

    public final CompletionSignal upstream;
    public final Subscriber downstream;

    public CompleteOnNextSubscriber(final CompletionSignal upstream, final Subscriber downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {
        downstream.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    // Any emitted value ends the sequence: the upstream is left, so its own completion no longer
    // reaches downstream.
    @Override
    public void onNext(Object o) {
        unsubscribe();
        onCompleted();
    }

    @Override
    public void onStart() {
        // Unbounded demand, so the first value is never held back waiting for a request.
        request(Long.MAX_VALUE);
    }
}
