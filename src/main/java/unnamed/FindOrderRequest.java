/*
 * Builds the order search request. createRequest puts the typed order number under order_no in the
 * params map and sends it through findOrder on the presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;

import java.util.Map;

import rx.Observable;

public class FindOrderRequest implements ApiClient3.ApiRequest<CommBean<SubsidyOrderListBean>> {
    public final FindOrderPresenter presenter;
    public final String orderNo;

    public FindOrderRequest(FindOrderPresenter presenter, String orderNo) {
        this.presenter = presenter;
        this.orderNo = orderNo;
    }

    @Override
    public Observable<CommBean<SubsidyOrderListBean>> createRequest(Map<String, Object> params) {
        // This replaces any order_no value already in params.
        params.put("order_no", orderNo);
        return presenter.getModel().getService().findOrder(params);
    }
}
