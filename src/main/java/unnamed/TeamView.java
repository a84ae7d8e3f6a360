package unnamed;

import com.evlaza.library_comres.bean.order.SubsidyOrderListBean;

/**
 * View of the subsidy order list (OrderActivity), fed by PagedRequestLoader.
 */
public interface TeamView extends ApiClient {

    void a(SubsidyOrderListBean body, int code, boolean success, String errorMsg);
}
