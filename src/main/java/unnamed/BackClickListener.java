/*
 * Finishes the activity it was built with whenever the view it is set on is clicked, so one
 * instance can serve any back control.
 */
package unnamed;

import android.view.View;

import android.app.Activity;

/**
 * A back button: closes its activity.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
