/*
 * Callback that hands each received subscription to the target subscriber, tying its lifetime to
 * the target's.
 */
package unnamed;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class AddItemAction implements Action1<Subscription> {
    public final SubscriptionProvider source;
    public final Subscriber target;

    public AddItemAction(final SubscriptionProvider source,
                         final Subscriber target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void call(final Subscription item) {
        // If the target has already unsubscribed, add unsubscribes the item at once.
        target.add(item);
    }
}
