/*
 * Holds a BaseActivity reference and ignores clicks, since onClick has an empty body, so attaching
 * it does nothing on tap.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.base.BaseActivity;

public class BaseActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;


    public BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
