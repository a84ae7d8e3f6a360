/*
 * Holds the action to run and forwards only a successful login to it; the open id and session are
 * not passed on.
 */
package unnamed;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * The Taobao login asked by AppRouter.requireBind: once it succeeds the waiting action runs.
 */
public class AlibcLoginReadyCallback implements AlibcLoginCallback {
    public final AppRouter.OnReadyCallback onReadyCallback;

    public AlibcLoginReadyCallback(AppRouter.OnReadyCallback onReadyCallback) {
        this.onReadyCallback = onReadyCallback;
    }

    @Override
    public void onSuccess(int code, String openId, String topSession) {
        onReadyCallback.onReady();
    }

    @Override
    public void onFailure(int code, String message) {
        // On failure the waiting action is dropped, so the user has to start it again; the toast
        // shows the SDK's message.
        BaseActivity.showShortToast("淘宝登录失败 :" + message);
    }
}
