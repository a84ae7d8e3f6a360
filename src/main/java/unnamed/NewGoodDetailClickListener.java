/*
 * Click listener that holds a NewGoodDetailActivity; its onClick body is empty, so clicks have no
 * effect.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.NewGoodDetailActivity;

public class NewGoodDetailClickListener implements View.OnClickListener {
    public final NewGoodDetailActivity activity;

    public NewGoodDetailClickListener(NewGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
