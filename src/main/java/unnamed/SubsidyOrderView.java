package unnamed;

import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;

/**
 * View of the subsidy order list (OrderActivity), fed by PagedRequestLoader.
 */
public interface SubsidyOrderView extends ApiClient {

    void onOrderListLoaded(SubsidyOrderListBean body, int code, boolean success, String errorMsg);
}
