/*
 * Adapts the share-info call to the ApiClient3 request interface. The constructor captures the
 * presenter, the type and the two ids, and createRequest turns them into the observable returned
 * by the presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.ShareBean;

import java.util.Map;

import rx.Observable;

/**
 * Share info of a special (type "1") or an item (type "2").
 */
public class ShareInfoRequest implements ApiClient3.ApiRequest<CommBean<ShareBean>> {
    public final PresenterHolder<?> presenter;
    public final String type;
    public final String specialId;
    public final String itemId;

    public ShareInfoRequest(PresenterHolder<?> presenter, String type, String specialId, String itemId) {
        this.presenter = presenter;
        this.type = type;
        this.specialId = specialId;
        this.itemId = itemId;
    }

    /**
     * The params map is not read; every argument of getShareInfo comes from the fields set at
     * construction.
     */
    @Override
    public Observable<CommBean<ShareBean>> createRequest(Map<String, Object> params) {
        return presenter.getModel().getService().getShareInfo(type, specialId, itemId);
    }
}
