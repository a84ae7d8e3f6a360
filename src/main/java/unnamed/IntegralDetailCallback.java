/*
 * Hands the coin goods detail reply to the detail view, but only while the presenter is still
 * attached.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;

public class IntegralDetailCallback extends ApiCallback<CommBean<GoodsDetailBean>> {
    public final IntegralGoodDetailPresenter presenter;

    public IntegralDetailCallback(IntegralGoodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<GoodsDetailBean> bean) {
        if (presenter.isAttached()) {
            // Success is reported as true for any reply that arrives, whatever its code, so the
            // view must check retCode itself.
            presenter.getView().onDetailLoaded(bean.data, bean.getCode(), true, bean.message);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            // A failed call sends no detail, only the failure code and message.
            presenter.getView().onDetailLoaded(null, code, false, message);
        }
    }
}
