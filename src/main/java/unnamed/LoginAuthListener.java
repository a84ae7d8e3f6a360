/*
 * Handles the result of a third-party authorization started from the login screen. Start does
 * nothing, and error and cancel only show a toast. On completion it copies the returned uid, name
 * and icon URL into the activity's login data, sets the login type to "3", and passes that data to
 * the activity's presenter for a third-party login.
 */
package unnamed;

import com.my.umeng.socialize.UMAuthListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.Map;

public class LoginAuthListener implements UMAuthListener {
    public final LoginActivity activity;

    public LoginAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        BaseActivity.showShortToast("授权成功");
        KLog.e("auth data", map);
        LoginActivity.loginDataOf(activity).loginType = "3";
        LoginActivity.loginDataOf(activity).uid = map.get("uid");
        LoginActivity.loginDataOf(activity).name = map.get("name");
        // The icon key is lowercase "iconurl"; if a key is absent from the map, the matching field
        // gets whatever the map returns for it.
        LoginActivity.loginDataOf(activity).iconUrl = map.get("iconurl");
        ((ApiProvider) LoginActivity.presenterOf(activity)).loginByThirdParty(LoginActivity.loginDataOf(activity));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        BaseActivity.showShortToast("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        BaseActivity.showShortToast("取消授权");
    }
}
