package unnamed;

import android.view.View;

/**
 * Hands platform insets to a ViewCompat.OnApplyWindowInsetsListener as WindowInsetsCompat and
 * gives back the platform insets it returns.
 */
public class InsetsListenerBridge implements ViewCompat.InsetsDispatcher {
    public final ViewCompat.ViewCompatImpl impl;
    public final ViewCompat.OnApplyWindowInsetsListener listener;

    public InsetsListenerBridge(ViewCompat.ViewCompatImpl impl, ViewCompat.OnApplyWindowInsetsListener listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public Object dispatchApplyWindowInsets(View view, Object insets) {
        return WindowInsetsCompat.unwrap(listener.onApplyWindowInsets(view, WindowInsetsCompat.wrap(insets)));
    }
}
