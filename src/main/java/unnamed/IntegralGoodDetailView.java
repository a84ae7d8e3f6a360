package unnamed;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.integral.ExchangeCouponBean;

/**
 * View of the coin (integral) goods detail.
 */
public interface IntegralGoodDetailView extends ApiClient {

    void onDetailLoaded(GoodsDetailBean result, int retCode, boolean isSuccess, String message);

    /**
     * retCode 20041: too few coins; 20013: see the exchange list; 403: not logged in.
     */
    void onExchangeResult(ExchangeCouponBean result, int retCode, boolean isSuccess, String message);
}
