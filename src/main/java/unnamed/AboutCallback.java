/*
 * Reports the about request's result to the presenter's view.
 */
package unnamed;

import com.evlaza.library_comres.bean.AboutBean;
import com.evlaza.library_comres.bean.CommBean;

public class AboutCallback extends ApiCallback<CommBean<AboutBean>> {
    public final PresenterHolder<? extends AboutView> presenter;

    public AboutCallback(PresenterHolder<? extends AboutView> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<AboutBean> bean) {
        // Success is reported only for code 0; other codes still pass the returned data along with
        // their code and message.
        presenter.getView().onAboutLoaded(bean.data, bean.getCode() == 0, bean.getCode(), bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        // A failed request always passes null data.
        presenter.getView().onAboutLoaded(null, false, code, message);
    }
}
