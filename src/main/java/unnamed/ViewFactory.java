package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Creates a view from a Context and binds data by position.
 */
public interface ViewFactory<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
