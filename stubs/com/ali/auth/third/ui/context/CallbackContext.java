// Stand-in for Alibaba auth's CallbackContext (com.ali.auth.third.ui.context): takes the activity results of the sign-in pages, of which there are none here.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public final class CallbackContext {

    private CallbackContext() {
    }

    /**
     * Returns whether the result belonged to a sign-in page: never, as none is opened.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
