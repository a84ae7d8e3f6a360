package unnamed;

/**
 * Runs mtop requests under flow control; it makes an FcActionCallbackImpl for each request it
 * hands to flow control.
 */
public class FlowControlProcessor {
}
