package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.StartBean;

import java.util.Map;

public class StartRequestFactory implements ApiClient3.ApiRequest<CommBean<StartBean>> {
    public final StartPresenter provider;

    public StartRequestFactory(StartPresenter provider) {
        this.provider = provider;
    }

    @Override
    public Wla<CommBean<StartBean>> createCall(Map<String, Object> params) {
        // The params map is ignored. fetchStart takes no arguments.
        return ((ApiService) provider.getApiClient().getService()).fetchStart();
    }
}
