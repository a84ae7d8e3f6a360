/*
 * Reports the outcome of a coin exchange to the detail view while the presenter is attached.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.integral.ExchangeCouponBean;

public class IntegralExchangeCallback extends ApiCallback<CommBean<ExchangeCouponBean>> {
    public final IntegralGoodDetailPresenter presenter;

    public IntegralExchangeCallback(IntegralGoodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<ExchangeCouponBean> bean) {
        if (presenter.isAttached()) {
            // A reply without data still gives the view a non-null, empty bean on success; only
            // the failure path passes null.
            ExchangeCouponBean result = bean.data != null ? bean.data : new ExchangeCouponBean();
            // The success flag is true for any delivered reply; the view decides by retCode.
            presenter.getView().onExchangeResult(result, bean.getCode(), true, bean.message);
        }
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        if (presenter.isAttached()) {
            presenter.getView().onExchangeResult(null, code, false, message);
        }
    }
}
