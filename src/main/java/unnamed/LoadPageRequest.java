/*
 * Supplies the balance goods observable for one page from the paged presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.balance.BalanceGoodsBean;

import java.util.Map;

import rx.Observable;

/**
 * The page of balance goods starting at offset.
 */
public class LoadPageRequest implements ApiClient3.ApiRequest<CommBean<BalanceGoodsBean>> {
    public final PagedPresenter presenter;
    public final int offset;

    public LoadPageRequest(PagedPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    public Observable<CommBean<BalanceGoodsBean>> createRequest(Map<String, Object> params) {
        // offset goes straight to getBalanceGoods as an argument; the params map is not used.
        return presenter.getModel().getService().getBalanceGoods(offset);
    }
}
