package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.IndexBean;

import java.util.Map;

public class IndexRequestSource implements RequestLoader.ApiParam2<CommBean<IndexBean>> {
    public final DataPresenter presenter;

    public IndexRequestSource(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<CommBean<IndexBean>> load(Map<String, Object> params) {
        // The params map is ignored, because the index request takes no arguments.
        return ((ApiService) presenter.getApiHelper().getService()).getIndexData();
    }
}
