/*
 * Loads more list items on click only when SignIndexActivity's login check, run with a prompt
 * text, passes; the activity's presenter must be a ListPresenter for the cast.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.SignIndexActivity;

public class SignGiftClickListener implements View.OnClickListener {
    public final SignIndexActivity activity;

    public SignGiftClickListener(SignIndexActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SignIndexActivity.requestLoginCheck(activity, true, "话费分钟数赠送至")) {
            ((ListPresenter) SignIndexActivity.getPresenter(activity)).loadMore();
        }
    }
}
