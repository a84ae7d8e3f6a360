package unnamed;

import android.support.v4.view.ViewPager;

import com.galnonor.uisdk.activity.PhoneActivity;

public class PhonePageChangeListener implements ViewPager.OnPageChangeListener {
    public final PhoneActivity activity;

    public PhonePageChangeListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The flag makes ensureLogin run only the first time page 1 is selected. It is set
        // whatever the login outcome.
        if (!activity.isLoginPending && position == 1) {
            activity.ensureLogin();
            activity.isLoginPending = true;
        }
        // Tab styling is updated on every selection, whether or not login was requested.
        activity.updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
