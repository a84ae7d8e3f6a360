/*
 * Scrolls the user center grid straight to its first item and hides the tapped button.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.fragment.UserCenterFragment;

/**
 * Back to the top of the user center grid.
 */
public class UserCenterGotopClickListener implements View.OnClickListener {
    public final UserCenterFragment fragment;

    public UserCenterGotopClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
        // v is the back-to-top button itself, so the button hides itself once the jump is made.
        v.setVisibility(View.GONE);
    }
}
