// Stand-in for AndBase's KeyBoardUtil (com.shy.andbase): soft keyboard height reporting.
package com.shy.andbase.utils;

public final class KeyBoardUtil {

    /**
     * True until a keyboard height has been reported once (SoftKeyboardHeightWatcher clears it).
     */
    public static boolean isFirst = true;

    private KeyBoardUtil() {
    }

    public interface OnGetSoftHeightListener {
        void onShowed(int height);
    }
}
