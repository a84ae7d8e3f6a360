/*
 * Gives views one API for posting on the next animation frame, invalidation, horizontal scroll
 * checks and window-insets handling across platform versions. A static initializer picks one
 * implementation by SDK level into IMPL, and each static method forwards to it. Implementations
 * form a chain up from BaseViewCompatImpl, each level overriding only what its platform adds, so a
 * level with no overrides inherits the nearest lower behavior. Insets cross between
 * WindowInsetsCompat and the platform WindowInsets through wrap and unwrap.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {
    /**
     * Delay in milliseconds used for postOnAnimation when the platform cannot report a frame
     * delay, that is below API 11.
     */
    public static final long FRAME_DELAY = 10L;
    /**
     * Set once in the static initializer; since it is public and not final, assigning it changes
     * what every forwarding method does.
     */
    public static ViewCompatImpl IMPL;

    // Picks the implementation that matches the running platform version.
    static {
        // Example: SDK 22 fails the 24 and 23 checks and matches 21, selecting Api21Impl, which
        // through its parents also gets frame posting and the platform scroll check.
        int version = Build.VERSION.SDK_INT;
        if (version >= 24) {
            IMPL = new Api24Impl();
        } else if (version >= 23) {
            IMPL = new Api23Impl();
        } else if (version >= 21) {
            IMPL = new Api21Impl();
        } else if (version >= 19) {
            IMPL = new Api19Impl();
        } else if (version >= 18) {
            IMPL = new Api18Impl();
        } else if (version >= 17) {
            IMPL = new Api17Impl();
        } else if (version >= 16) {
            IMPL = new Api16Impl();
        } else if (version >= 15) {
            IMPL = new Api15Impl();
        } else if (version >= 14) {
            IMPL = new Api14Impl();
        } else if (version >= 11) {
            IMPL = new Api11Impl();
        } else {
            IMPL = new BaseViewCompatImpl();
        }
    }

    public static void invalidate(View view) {
        IMPL.invalidate(view);
    }

    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.IMPL.applyWindowInsets(view, insets);
    }

    public static void postOnAnimation(View view, Runnable action) {
        IMPL.postOnAnimation(view, action);
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return IMPL.canScrollHorizontally(view, direction);
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.IMPL.setOnApplyWindowInsetsListener(view, listener);
    }

    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.IMPL.dispatchApplyWindowInsets(view, insets);
    }

    public interface OnApplyWindowInsetsListener {
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
    }

    interface InsetsDispatcher {
        Object dispatchApplyWindowInsets(View view, Object insets);
    }


    /**
     * Api24Impl and Api23Impl add no overrides, so SDK 23 and 24 behave exactly like Api21Impl.
     */
    private static class Api24Impl extends Api23Impl {
        public Api24Impl() {
        }
    }

    private static class Api23Impl extends Api21Impl {
        public Api23Impl() {
        }


    }

    /**
     * Selected only for SDK 21 and above, where the platform insets listener and the WindowInsets
     * copy constructor used below exist.
     */
    @TargetApi(20)
    static class Api21Impl extends Api19Impl {
        public Api21Impl() {
        }

        @Override
        public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
            // Passes the unwrapped platform insets to the static helper below and wraps what it
            // returns.
            return WindowInsetsCompat.wrap(applyWindowInsets(view, WindowInsetsCompat.unwrap(insets)));
        }

        @Override
        public WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
            return WindowInsetsCompat.wrap(dispatchApplyWindowInsets(view, WindowInsetsCompat.unwrap(insets)));
        }

        @Override
        public void setOnApplyWindowInsetsListener(final View view, final OnApplyWindowInsetsListener listener) {
            // A null listener clears any platform listener instead of installing an adapter.
            if (listener == null) {
                view.setOnApplyWindowInsetsListener(null);
                return;
            }
            // The compat listener is wrapped in InsetsListenerBridge, which is wrapped again in
            // PlatformInsetsListener for the platform setter.
            final InsetsListenerBridge compat = new InsetsListenerBridge(this, listener);

            view.setOnApplyWindowInsetsListener(new PlatformInsetsListener(this, compat));
        }

        public static Object applyWindowInsets(View v, Object insets) {
            final WindowInsets windowInsets = (WindowInsets) insets;
            final WindowInsets newInsets = v.onApplyWindowInsets(windowInsets);
            // If the view hands back a different insets object, a copy of it is returned; if it
            // returns the same object, the input passes through unchanged.
            if (newInsets != windowInsets) {
                return new WindowInsets(newInsets);
            }
            return insets;
        }

        public static Object dispatchApplyWindowInsets(View v, Object insets) {
            final WindowInsets windowInsets = (WindowInsets) insets;
            final WindowInsets newInsets = v.dispatchApplyWindowInsets(windowInsets);
            if (newInsets != windowInsets) {
                return new WindowInsets(newInsets);
            }
            return insets;
        }
    }

    /**
     * Api19Impl, Api18Impl and Api17Impl add no overrides, so SDK 17 to 20 behave like Api16Impl.
     */
    private static class Api19Impl extends Api18Impl {
        public Api19Impl() {
        }
    }

    private static class Api18Impl extends Api17Impl {
        public Api18Impl() {
        }
    }

    private static class Api17Impl extends Api16Impl {
        public Api17Impl() {
        }
    }

    /**
     * From API 16, posting and invalidation are tied to the next display frame instead of a fixed
     * delay.
     */
    @TargetApi(16)
    static class Api16Impl extends Api15Impl {
        public Api16Impl() {
        }

        @Override
        public void postOnAnimation(View view, Runnable action) {
            view.postOnAnimation(action);
        }

        @Override
        public void invalidate(View view) {
            view.postInvalidateOnAnimation();
        }

    }

    /**
     * Adds no overrides, so SDK 15 behaves like SDK 14.
     */
    static class Api15Impl extends Api14Impl {
        public Api15Impl() {
        }

    }

    /**
     * From API 14 the platform's own horizontal scroll check replaces the base answer of false.
     */
    @TargetApi(14)
    static class Api14Impl extends Api11Impl {
        public Api14Impl() {
        }

        @Override
        public boolean canScrollHorizontally(View view, int direction) {
            return view.canScrollHorizontally(direction);
        }
    }

    @TargetApi(11)
    static class Api11Impl extends BaseViewCompatImpl {
        public Api11Impl() {
        }

        @Override
        public long getFrameDelay() {
            // Reads the animator's frame interval, which the base postOnAnimation uses as its
            // delay on SDK 11 to 15.
            return ValueAnimator.getFrameDelay();
        }


    }

    /**
     * Fallback below API 11: insets pass through unchanged, setting an insets listener does
     * nothing and views never report horizontal scrolling.
     */
    static class BaseViewCompatImpl implements ViewCompatImpl {
        public BaseViewCompatImpl() {
        }

        @Override
        public WindowInsetsCompat dispatchApplyWindowInsets(View v, WindowInsetsCompat insets) {
            return insets;
        }

        @Override
        public WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
            return insets;
        }

        @Override
        public void setOnApplyWindowInsetsListener(View v, OnApplyWindowInsetsListener listener) {
        }

        @Override
        public void invalidate(View view) {
            view.invalidate();
        }

        @Override
        public void postOnAnimation(View view, Runnable action) {
            // Approximates the next frame by delaying by getFrameDelay, which Api11Impl overrides.
            view.postDelayed(action, getFrameDelay());
        }

        @Override
        public boolean canScrollHorizontally(View view, int direction) {
            return false;
        }


        public long getFrameDelay() {
            return FRAME_DELAY;
        }
    }

    /**
     * Operations each version-specific implementation provides; every public static method of
     * ViewCompat forwards to one of them.
     */
    interface ViewCompatImpl {

        void postOnAnimation(View view, Runnable action);

        boolean canScrollHorizontally(View view, int direct);

        void setOnApplyWindowInsetsListener(View v, OnApplyWindowInsetsListener listener);

        void invalidate(View view);

        WindowInsetsCompat dispatchApplyWindowInsets(View v, WindowInsetsCompat insets);

        WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);
    }
}
