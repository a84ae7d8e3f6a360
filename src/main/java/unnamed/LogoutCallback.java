/*
 * Implements AlibcLoginCallback for a logout and ignores the values of a success.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Answer of AppRouter.logoutAlibc: a failure is shown to the user.
 */
public class LogoutCallback implements AlibcLoginCallback {

    /**
     * A successful logout needs no action here.
     */
    @Override
    public void onSuccess(int code, String openId, String topSession) {
    }

    @Override
    public void onFailure(int code, String message) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            BaseActivity.showShortToast(message);
        }
    }
}
