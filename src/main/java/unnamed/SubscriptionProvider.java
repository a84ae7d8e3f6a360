package unnamed;

/**
 * The source an AddItemAction is made for: it hands out the subscriptions that the action adds to
 * its subscriber.
 */
public interface SubscriptionProvider {
}
