package unnamed;

public final class ResultTransformer implements Transformer<ReactiveStream, ReactiveStream> {

    @Override
    public ReactiveStream call(ReactiveStream upstream) {
        // Uses whatever transformer the shared StreamConfig holds at the moment of each call.
        return StreamConfig.getInstance().getTransformer().apply(upstream);
    }
}
