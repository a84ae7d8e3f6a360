package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;
import com.galnonor.uisdk.base.BaseActivity;

/**
 * Answer of the bind info asked by AppRouter.requireLogin: the info is cached, then the bind and
 * Taobao session are required before the action runs. "403" (not logged in) opens the login.
 */
public class BindInfoResult extends ApiCallback<CommBean<BindInfoBean>> {
    public final AppRouter.OnReadyCallback onReadyCallback;
    public final Activity activity;
    public final String url;
    public final String parameter;

    public BindInfoResult(AppRouter.OnReadyCallback onReadyCallback, Activity activity, String url, String parameter) {
        this.onReadyCallback = onReadyCallback;
        this.activity = activity;
        this.url = url;
        this.parameter = parameter;
    }

    @Override
    public void onSuccess(CommBean<BindInfoBean> bean) {
        if (bean.data == null) {
            onFailure(bean.getCode(), bean.getMessage(), bean);
            return;
        }
        AppConfigManager.getInstance().setBindInfo(bean.data);
        AppRouter.requireBind(bean.data, onReadyCallback, activity, url, parameter);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (code == 403) {
            AppRouter.openLogin(activity, parameter);
        } else if (!TextUtils.isEmpty(message)) {
            BaseActivity.showShortToast(message);
        }
    }
}
