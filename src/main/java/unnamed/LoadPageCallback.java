/*
 * Passes the outcome of a balance-goods request to the presenter's BalanceConversionView through
 * onBalanceGoodsResult.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.balance.BalanceGoodsBean;

public class LoadPageCallback extends ApiCallback<CommBean<BalanceGoodsBean>> {
    public final PagedPresenter presenter;

    public LoadPageCallback(PagedPresenter pagedPresenter) {
        this.presenter = pagedPresenter;
    }

    /**
     * The success flag is code == 0, and data, code and message are forwarded as received.
     */
    @Override
    public void onSuccess(CommBean<BalanceGoodsBean> commBean) {
        ((BalanceConversionView)PagedPresenter.getPageView(this.presenter)).onBalanceGoodsResult(commBean.data, commBean.getCode() == 0, commBean.code, commBean.message);
    }

    /**
     * On failure the data is null and the success flag is i == 0. Here the view comes from
     * getListView, while onSuccess uses getPageView.
     */
    @Override
    public void onFailure(int i, String str, Object obj) {
        ((BalanceConversionView)PagedPresenter.getListView(this.presenter)).onBalanceGoodsResult(null, i == 0, String.valueOf(i), str);
    }
}
