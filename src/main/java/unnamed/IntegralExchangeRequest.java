/*
 * Builds the service call that exchanges the user's coins for one item, using the presenter's
 * model.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.integral.ExchangeCouponBean;

import java.util.Map;

import rx.Observable;

public class IntegralExchangeRequest implements ApiClient3.ApiRequest<CommBean<ExchangeCouponBean>> {
    public final PresenterHolder<?> presenter;
    public final String itemId;

    public IntegralExchangeRequest(PresenterHolder<?> presenter, String itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    public Observable<CommBean<ExchangeCouponBean>> createRequest(Map<String, Object> params) {
        // Ignores the params map; each instance sends the item id it was created with, so a new
        // request is needed per item.
        return presenter.getModel().getService().exchangeIntegral(itemId);
    }
}
