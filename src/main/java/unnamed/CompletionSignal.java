package unnamed;

/**
 * The upstream a CompleteOnNextSubscriber listens to: its first value or its completion signals
 * that the downstream may complete.
 */
public interface CompletionSignal {
}
