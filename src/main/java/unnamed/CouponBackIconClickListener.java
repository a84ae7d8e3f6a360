package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.AliSdkCouponActivity;

/**
 * The back arrow steps back in the page history, or closes the page at its start.
 */
public class CouponBackIconClickListener implements View.OnClickListener {
    public final AliSdkCouponActivity activity;

    public CouponBackIconClickListener(AliSdkCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
