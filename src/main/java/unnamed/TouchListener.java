package unnamed;

import android.view.View;

/**
 * Decides whether a content view is at its start edge (top: pull to refresh may begin) or at its
 * end edge (bottom: pull to load more may begin).
 */
public interface TouchListener {

    boolean isAtEdgeStart(View content);

    boolean isAtEdgeEnd(View content);
}
