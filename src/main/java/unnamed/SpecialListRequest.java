/*
 * Builds the special-page call through the presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.SpecialBean;

import java.util.Map;

import rx.Observable;

public class SpecialListRequest implements ApiClient3.ApiRequest<CommBean<SpecialBean>> {
    public final PresenterHolder<?> presenter;
    public final String specialId;
    public final int pageIndex;

    public SpecialListRequest(PresenterHolder<?> presenter, String specialId, int pageIndex) {
        this.presenter = presenter;
        this.specialId = specialId;
        this.pageIndex = pageIndex;
    }

    @Override
    public Observable<CommBean<SpecialBean>> createRequest(Map<String, Object> params) {
        // The params map is not used. specialId and pageIndex are sent exactly as they were given
        // to the constructor.
        return presenter.getModel().getService().getSpecialList(specialId, pageIndex);
    }
}
