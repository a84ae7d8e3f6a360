package unnamed;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;
import com.evlaza.library_comres.bean.Detail.TBDescBean;
import com.evlaza.library_comres.bean.Detail.TbGoodDetailBean;
import com.evlaza.library_comres.bean.ShareBean;
import com.evlaza.library_comres.bean.balance.BalanceTljBean;

/**
 * Callbacks for goods-detail requests. In onGoodsDetailLoaded, msgId receives the response code
 * and requseted is true only when that code is 0.
 */
public interface GoodsDetailView extends ApiClient {
    void onGoodsDetailLoaded(GoodsDetailBean goodsDetailBean, int msgId, boolean requseted, String msg);

    void onDescLoaded(TBDescBean descBean, boolean requseted, String msg);

    void onTbGoodsLoaded(TbGoodDetailBean tbGoodsDetailBean, boolean requested, String msg);

    void onShareLoaded(ShareBean goodShareBean, boolean requested, String msg);

    void onBalanceLoaded(BalanceTljBean balanceTljBeanCommBean, boolean requested, int msgId, String msg);

    void onShareCardLoaded(ShareBean goodShareBeanCommBean, boolean requested, String msg);
}
