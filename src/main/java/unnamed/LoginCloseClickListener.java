/*
 * Click listener that finishes the LoginAppActivity it holds, closing that screen from whichever
 * view it is attached to.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.LoginAppActivity;

public class LoginCloseClickListener implements View.OnClickListener {

    public final LoginAppActivity activity;

    public LoginCloseClickListener(LoginAppActivity loginAppActivity) {
        activity = loginAppActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
