/*
 * Click handler that holds an AboutActivity and, on any click, calls AboutActivity.reload with it;
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AboutActivity;

public class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AboutActivity.reload(activity);
    }
}
