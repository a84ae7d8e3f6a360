package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.user.BindInfoBean;

/**
 * Answer of the bind info asked by AppRouter.ensureBindState: the info is cached, then checked
 * for the callback. Without info (failure or not logged in) the user counts as not bound.
 */
public class BindInfoResultB extends ApiCallback<CommBean<BindInfoBean>> {
    public final AppRouter.BindCallback bindCallback;

    public BindInfoResultB(AppRouter.BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onSuccess(CommBean<BindInfoBean> bean) {
        if (bean.data == null) {
            bindCallback.onNotBound();
            return;
        }
        AppConfigManager.getInstance().setBindInfo(bean.data);
        AppRouter.checkBindState(bean.data, bindCallback);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        bindCallback.onNotBound();
    }
}
