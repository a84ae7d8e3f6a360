package unnamed;

import android.annotation.TargetApi;
import android.view.View;
import android.view.WindowInsets;

/**
 * The platform View.OnApplyWindowInsetsListener that ViewCompat installs from API 21: it hands the
 * insets to the compat dispatcher.
 */
@TargetApi(20)
public class PlatformInsetsListener implements View.OnApplyWindowInsetsListener {
    public final ViewCompat.ViewCompatImpl impl;
    public final ViewCompat.InsetsDispatcher dispatcher;

    public PlatformInsetsListener(ViewCompat.ViewCompatImpl impl, ViewCompat.InsetsDispatcher dispatcher) {
        this.impl = impl;
        this.dispatcher = dispatcher;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return (WindowInsets) dispatcher.dispatchApplyWindowInsets(view, insets);
    }
}
