/*
 * Sends a JSON string, given at construction, to the event endpoint as an application/json request
 * body.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Event.EventAllBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;

public final class EventRequest implements ApiClient3.ApiRequest<CommBean<EventAllBean>> {
  public final String json;

  @Override
  public Observable<CommBean<EventAllBean>> createRequest(Map<String, Object> params) {
    // The params map is ignored: the body is always the stored json, sent as-is.
    return ((ApiService) ApiClient2.getInstance().getService()).postEvent(RequestBody.create(MediaType.parse("application/json"), json));
  }

  public EventRequest(String json) {
    this.json = json;
  }
}
