/*
 * Builds the share-info call through the ApiClient2 singleton's service rather than through a
 * presenter model.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.ShareBean;

import java.util.Map;

import rx.Observable;

/**
 * Share info: type "2" for an item (itemId), "1" for a special (specialId).
 */
public class SubmitRequest implements ApiClient3.ApiRequest<CommBean<ShareBean>> {
    public final SearchPresenter presenter;
    public final String type;
    public final String specialId;
    public final String itemId;

    public SubmitRequest(SearchPresenter presenter, String type, String specialId, String itemId) {
        this.presenter = presenter;
        this.type = type;
        this.specialId = specialId;
        this.itemId = itemId;
    }

    @Override
    public Observable<CommBean<ShareBean>> createRequest(Map<String, Object> params) {
        // The params map is not used. The three fields are passed in the order type, specialId,
        // itemId, and the id that does not match the type is still sent.
        return ApiClient2.getInstance().getService().getShareInfo(type, specialId, itemId);
    }
}
