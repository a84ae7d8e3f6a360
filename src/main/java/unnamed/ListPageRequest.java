/*
 * Supplies one page of sign-in goods, starting at offset, from the list presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.SpecialBean;

import java.util.Map;

import rx.Observable;

public class ListPageRequest implements ApiClient3.ApiRequest<CommBean<SpecialBean>> {
    public final ListPresenter presenter;
    public final int offset;

    public ListPageRequest(ListPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    public Observable<CommBean<SpecialBean>> createRequest(Map<String, Object> params) {
        // Writes offset into the caller's params map, replacing any earlier "offset" entry, before
        // the map goes to getSignGoods.
        params.put("offset", offset);
        return presenter.getModel().getService().getSignGoods(params);
    }
}
