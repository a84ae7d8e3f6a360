/*
 * Unlike the other callbacks, this one does no attach check. Instead it tests the view with
 * instanceof, so any presenter whose view lacks StartCallbackView ignores the reply.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.StartBean;

/**
 * Hands the start reply to the presenter's view when that view takes start results.
 */
public class StartCallback extends ApiCallback<CommBean<StartBean>> {
    public final PresenterHolder<?> presenter;

    public StartCallback(PresenterHolder<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<StartBean> bean) {
        Object view = presenter.getView();
        // instanceof is false for null, so a null view is skipped as well. On success, the reply
        // code also decides the success flag: only code 0 counts as success.
        if (view instanceof StartCallbackView) {
            ((StartCallbackView) view).onStartResult(bean.data, bean.getCode(), bean.getCode() == 0, bean.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        Object view = presenter.getView();
        if (view instanceof StartCallbackView) {
            ((StartCallbackView) view).onStartResult(null, code, false, message);
        }
    }
}
