/*
 * Supplies the invite-share request for ApiClient3: createRequest ignores its parameter map and
 * returns getInviteShare() from the presenter model's service, cast to ApiService.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.InviteShareBean;

import java.util.Map;

import rx.Observable;

public class InviteShareApiCallback implements ApiClient3.ApiRequest<CommBean<InviteShareBean>> {
    public final InviteSharePresenter model;

    public InviteShareApiCallback(InviteSharePresenter model) {
        this.model = model;
    }

    @Override
    public Observable<CommBean<InviteShareBean>> createRequest(Map<String, Object> stringObjectMap) {
        return ((ApiService) model.getModel().getService()).getInviteShare();
    }
}
