/*
 * Builds the request for the index page data through the presenter's model service.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.IndexBean;

import java.util.Map;

import rx.Observable;

public class IndexRequest implements ApiClient3.ApiRequest<CommBean<IndexBean>> {
  public final DataPresenter apiHolder;

  @Override
  public Observable<CommBean<IndexBean>> createRequest(Map<String, Object> params) {
    // The params map is ignored; the request always calls getIndexData with no arguments.
    return ((ApiService) apiHolder.getModel().getService()).getIndexData();
  }

  public IndexRequest(DataPresenter apiHolder) {
    this.apiHolder = apiHolder;
  }
}
