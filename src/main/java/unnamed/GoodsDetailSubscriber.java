/*
 * Relays the outcome of SearchPresenter's goods-detail request to a view callback, passing the
 * bean, the response code, a success flag and the message.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;

public class GoodsDetailSubscriber extends ApiCallback<CommBean<GoodsDetailBean>> {
    public final SearchPresenter outer;


    public GoodsDetailSubscriber(SearchPresenter outer) {
        this.outer = outer;
    }

    /**
     * Success is judged from the response body: a delivered response with a nonzero code still
     * reports false.
     */
    @Override
    public void onSuccess(CommBean<GoodsDetailBean> goodDetailBeanCommBean) {
        (SearchPresenter.getShopView(outer)).onGoodsDetailResult(goodDetailBeanCommBean.data, goodDetailBeanCommBean.getCode(), goodDetailBeanCommBean.getCode() == 0, goodDetailBeanCommBean.getMessage());
    }

    /**
     * No data exists on failure, so null is passed with the error code and a false flag.
     */
    @Override
    public void onFailure(int errorCode, String msg, Object obj) {
        (SearchPresenter.getUserView(outer)).onGoodsDetailResult(null, errorCode, false, msg);
    }
}
