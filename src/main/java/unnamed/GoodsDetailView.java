/*
 * Declares the callbacks a goods-detail screen receives, one per request kind, each carrying the
 * result bean, a success flag and a message, plus a way to read the page name.
 */
package unnamed;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.Detail.TBDescBean;
import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;
import com.evlaza.library_comres.bean.ShareBean;
import com.evlaza.library_comres.bean.balance.BalanceTljBean;

/**
 * Callbacks for goods-detail requests. In onGoodsDetailResult, msgId receives the response code
 * and requseted is true only when that code is 0.
 */
public interface GoodsDetailView extends ApiClient {
    void onGoodsDetailResult(GoodsDetailBean goodsDetailBean, int msgId, boolean requseted, String msg);

    void onTbDescResult(TBDescBean descBean, boolean requseted, String msg);

    void onTbGoodDetailResult(TbGoodDetailBean tbGoodsDetailBean, boolean requested, String msg);

    void onShareInfoResult(ShareBean goodShareBean, boolean requested, String msg);

    /**
     * The numeric code comes after the success flag here, the reverse of its order in
     * onGoodsDetailResult, so callers must match this order.
     */
    void onBalanceTljResult(BalanceTljBean balanceTljBeanCommBean, boolean requested, int msgId, String msg);

    void onTklResult(ShareBean goodShareBeanCommBean, boolean requested, String msg);

    String getPageName();
}
