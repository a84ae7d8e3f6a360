/*
 * Runnable that carries out a removal request later through the remover enclosing the given
 * session.
 */
package unnamed;

public class DeferredRemovalTask implements Runnable {
    public final Remover.Session holder;
    public final RemovalRequest request;

    public DeferredRemovalTask(final Remover.Session holder,
                               final RemovalRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        // A session closed before the task runs drops the request unprocessed.
        if (Remover.Session.isClosed(holder)) {
            return;
        }

        // The session's enclosing remover handles the request.
        Remover.remove(holder.outer, request);
    }
}
