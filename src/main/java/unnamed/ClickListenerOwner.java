package unnamed;

/**
 * The owner a ClickListenerStub is made for.
 */
public interface ClickListenerOwner {
}
