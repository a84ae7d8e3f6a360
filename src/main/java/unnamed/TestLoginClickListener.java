package unnamed;

import android.view.View;

import com.evlaza.library_comres.bean.AppUser;
import com.galnonor.uisdk.activity.TestLoginActivity;

/**
 * Logs in a fixed test user of the host app through AppRouter.onAppLogin and closes the screen.
 */
public class TestLoginClickListener implements View.OnClickListener {
    public final TestLoginActivity activity;

    public TestLoginClickListener(TestLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUser appUser = new AppUser();
        appUser.app_user_id = "10001";
        appUser.app_nick = "test";
        appUser.app_avatar = "";
        appUser.cellphone = "13800000000";
        appUser.cellphone_areacode = "86";
        appUser.app_token = "test_app_token";
        AppRouter.onAppLogin(appUser);
        activity.finish();
    }
}
