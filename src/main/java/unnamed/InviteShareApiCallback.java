package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.InviteShareBean;

import java.util.Map;

public class InviteShareApiCallback implements ApiClient3.ApiRequest<CommBean<InviteShareBean>> {
    public final InviteShareModel model;

    public InviteShareApiCallback(InviteShareModel model) {
        this.model = model;
    }

    @Override
    public Wla<CommBean<InviteShareBean>> createObservable(Map<String, Object> stringObjectMap) {
        // The parameter map is ignored, and the request is made without arguments.
        return ((ApiService) model.getApiClient().getService()).getInviteShare();
    }
}
