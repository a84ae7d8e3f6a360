/*
 * Hands the balance-to-TLJ exchange reply, or a failure, to the order view that
 * SearchPresenter.getOrderView returns.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.balance.BalanceTljBean;

/**
 * Hands on the code as well: 403 means the user has to log in first.
 */
public class LoadCallback extends ApiCallback<CommBean<BalanceTljBean>> {
    public final SearchPresenter presenter;

    public LoadCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommBean<BalanceTljBean> bean) {
        // Success needs code 0 and non-null data, so a code-0 reply without data still reports
        // failure; the code passes on as an int.
        SearchPresenter.getOrderView(presenter).onBalanceTljResult(bean.data, bean.getCode() == 0 && bean.data != null, bean.getCode(), bean.getMessage());
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        SearchPresenter.getOrderView(presenter).onBalanceTljResult(null, false, code, message);
    }
}
