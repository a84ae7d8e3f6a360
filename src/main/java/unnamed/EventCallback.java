package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Event.EventAllBean;
import com.shy.andbase.utils.log.KLog;

/**
 * Result of one event post. Events are fire-and-forget: the outcome is only logged with the sent
 * JSON.
 */
public class EventCallback extends ApiCallback<CommBean<EventAllBean>> {
    public final String json;

    public EventCallback(String json) {
        this.json = json;
    }

    @Override
    public void onSuccess(CommBean<EventAllBean> bean) {
        KLog.a("PostEventUtils - sent " + json);
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        KLog.e("PostEventUtils - failed " + code + " " + message, json);
    }
}
