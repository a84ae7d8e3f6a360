// Stand-in for AndBase's BugFixUtil (com.shy.andbase): releases the InputMethodManager's hold on a destroyed activity.
package com.shy.andbase.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class BugFixUtil {

    private BugFixUtil() {
    }

    /**
     * Clears the input method manager's view fields that still point into the given context.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // The field is absent or not accessible on this platform: nothing to release.
            }
        }
    }
}
