package unnamed;

import com.evlaza.library_comres.bean.order.FindOrderIndexBean;

public interface FindOrderView extends ApiClient {
    void onOrderIndexLoaded(FindOrderIndexBean result, int retCode, boolean isSuccess, String message);

    /** Answer of the order search: success means the claim was received. */
    void onOrderError(int retCode, boolean isSuccess, String message);
}
