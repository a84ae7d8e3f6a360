/*
 * Builds the subsidy-order page call through the PagedRequestLoader's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;

import java.util.Map;

import rx.Observable;

/**
 * The page of subsidy orders starting at offset; type 0 all, 1 in progress, 2 done, 3 invalid.
 */
public class SubsidyOrderFetcher implements ApiClient3.ApiRequest<CommBean<SubsidyOrderListBean>> {
    public final PagedRequestLoader presenter;
    public final int offset;
    public final int type;

    public SubsidyOrderFetcher(PagedRequestLoader presenter, int offset, int type) {
        this.presenter = presenter;
        this.offset = offset;
        this.type = type;
    }

    @Override
    public Observable<CommBean<SubsidyOrderListBean>> createRequest(Map<String, Object> params) {
        // The params map is not used. offset and type are sent exactly as given; for example,
        // offset 0 with type 2 asks for the first page of finished orders.
        return presenter.getModel().getService().getSubsidyOrders(offset, type);
    }
}
