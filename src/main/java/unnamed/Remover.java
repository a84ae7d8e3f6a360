package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds items and removes them on request; a removal can be deferred (DeferredRemovalTask) within
 * a session, and is dropped when the session has been closed by then.
 */
public class Remover {
    public final List<Object> items = new ArrayList<>();

    public static void remove(Remover remover, RemovalRequest request) {
        remover.items.remove(request.item);
    }

    public static class Session {
        public final Remover outer;
        public boolean closed;

        public Session(Remover outer) {
            this.outer = outer;
        }

        public void close() {
            closed = true;
        }

        public static boolean isClosed(Session session) {
            return session.closed;
        }
    }
}
