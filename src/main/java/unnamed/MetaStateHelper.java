package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.KeyEvent;

/**
 * Checks the modifier meta state of key events. On API 11 and newer the KeyEvent
 * methods are used, on older versions a local fallback does the same checks.
 */
public class MetaStateHelper {

    /**
     * Chosen once at class load from the running SDK level.
     */
    public static MetaStateChecker helper;
    static {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            helper = new ApiElevenMetaState();
        } else {
            helper = new LegacyMetaState();
        }
    }

    public static boolean hasModifiers(KeyEvent evt, int modifiers) {
        return helper.hasModifiers(evt.getMetaState(), modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent evt) {
        return helper.hasNoModifiers(evt.getMetaState());
    }

    interface MetaStateChecker {
        public boolean hasModifiers(int metaState, int modifiers);
        public boolean hasNoModifiers(int metaState);
    }

    private static class LegacyMetaState implements MetaStateChecker {
        public static final int allMask = 247;
        public static final int modifierMask = 247;

        // Clears either the left/right bits or the basic bit of one modifier,
        // depending on which of them the requested modifiers contain.
        public static int clearModifiers(int metaState, int modifiers, int basic, int left, int right) {
            // Example: asking for META_SHIFT_ON clears the left and right shift bits, so either
            // shift key matches. Asking for both the basic bit and a side bit of one modifier
            // throws.
            boolean wantBasic = (modifiers & basic) != 0;
            boolean wantLeftOrRight = (modifiers & (left | right)) != 0;
            if (wantBasic) {
                if (wantLeftOrRight) {
                    throw new IllegalArgumentException("bad arguments");
                }
                return metaState & ~(left | right);
            }
            if (wantLeftOrRight) {
                return metaState & ~basic;
            }
            return metaState;
        }

        public boolean hasModifiers(int metaState, int modifiers) {
            // After normalizing, a left or right press also carries the basic ALT or SHIFT bit.
            metaState = normalizeMetaState(metaState) & allMask;
            // no need to normalize the modifiers, they are already normalized.
            metaState = clearModifiers(metaState, modifiers, KeyEvent.META_SHIFT_ON,
                        KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
            metaState = clearModifiers(metaState, modifiers, KeyEvent.META_ALT_ON,
                        KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_ALT_RIGHT_ON);
            // This is an exact match, so any extra modifier left in the state makes it false.
            return metaState == modifiers;
        }

        public boolean hasNoModifiers(int metaState) {
            // True only when no masked bit is set after normalizing.
            return (normalizeMetaState(metaState) & allMask) == 0;
        }

        // Sets the basic ALT/SHIFT bit when a left or right one is set.
        private int normalizeMetaState(int metaState) {
            if ((metaState & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_ALT_ON;
            }
            if ((metaState & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }
            return metaState & allMask;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static class ApiElevenMetaState extends LegacyMetaState{
        /**
         * From API 11 on, KeyEvent's own methods replace the local checks.
         */
        @Override
        public boolean hasModifiers(int metaState, int modifiers) {
            return KeyEvent.metaStateHasModifiers(metaState, modifiers);
        }

        @Override
        public boolean hasNoModifiers(int metaState) {
            return KeyEvent.metaStateHasNoModifiers(metaState);
        }
    }
}
