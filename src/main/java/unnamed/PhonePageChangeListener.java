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
        // The flag makes the contacts permission request run only the first time page 1 (the
        // contacts) is selected. It is set whatever the outcome.
        if (!activity.loginPending && position == 1) {
            PhoneActivity.requestContactsPermission(activity);
            activity.loginPending = true;
        }
        // Tab styling is updated on every selection, whether or not the permission was requested.
        PhoneActivity.updateTabStyle(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
