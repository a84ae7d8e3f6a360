package unnamed;

/**
 * One item a Remover is asked to remove.
 */
public class RemovalRequest {
    public final Object item;

    public RemovalRequest(Object item) {
        this.item = item;
    }
}
