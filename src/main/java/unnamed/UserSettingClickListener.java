/*
 * When the bound view is clicked, starts the settings screen's request for Weixin account info,
 * with no other checks.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.activity.UserSettingActivity;

public class UserSettingClickListener implements View.OnClickListener {
    public final UserSettingActivity activity;

    public UserSettingClickListener(UserSettingActivity userSettingActivity) {
        this.activity = userSettingActivity;
    }

    @Override
    public void onClick(View v) {
        UserSettingActivity.callRequestWeixinInfo(this.activity);
    }
}
