package unnamed;

public class AddItemAction implements Qma<Cma> {
    public final SubscriptionProvider source;
    public final Bma target;

    public AddItemAction(final SubscriptionProvider source,
                         final Bma target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void call(final Cma item) {
        // Each delivered item is passed to target unchanged, once per call.
        target.add(item);
    }
}
