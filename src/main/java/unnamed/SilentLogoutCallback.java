package unnamed;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.shy.andbase.utils.log.KLog;

/**
 * Answer of AppRouter.logout (the Taobao session ends without telling the user).
 */
public class SilentLogoutCallback implements AlibcLoginCallback {

    @Override
    public void onSuccess(int code, String openId, String topSession) {
        KLog.e("alibcLogout", "ok");
    }

    @Override
    public void onFailure(int code, String message) {
        KLog.e("alibcLogout", code + " " + message);
    }
}
