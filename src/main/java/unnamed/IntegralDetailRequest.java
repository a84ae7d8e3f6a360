/*
 * Builds the service call that fetches one coin goods item's detail through the presenter's model.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;

import java.util.Map;

import rx.Observable;

public class IntegralDetailRequest implements ApiClient3.ApiRequest<CommBean<GoodsDetailBean>> {
    public final PresenterHolder<?> presenter;
    public final String itemId;

    public IntegralDetailRequest(PresenterHolder<?> presenter, String itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    public Observable<CommBean<GoodsDetailBean>> createRequest(Map<String, Object> params) {
        // The params map is not used; the item id fixed at construction is the only input.
        return presenter.getModel().getService().getIntegralDetail(itemId);
    }
}
