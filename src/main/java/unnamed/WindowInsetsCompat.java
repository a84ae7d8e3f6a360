package unnamed;

/**
 * Wraps the platform WindowInsets (held as an Object, so it can be named on every platform
 * version) for ViewCompat.
 */
public class WindowInsetsCompat {
    public final Object insets;

    public WindowInsetsCompat(Object insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat wrap(Object insets) {
        return insets == null ? null : new WindowInsetsCompat(insets);
    }

    public static Object unwrap(WindowInsetsCompat insets) {
        return insets == null ? null : insets.insets;
    }
}
