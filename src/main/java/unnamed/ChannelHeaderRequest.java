/*
 * Requests a channel's header by putting channel_id into the caller's params map and calling
 * ApiClient2's shared service; any earlier channel_id in the map is replaced.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.ChannelHeaderBean;

import java.util.Map;

import rx.Observable;

public class ChannelHeaderRequest implements ApiClient3.ApiRequest<CommBean<ChannelHeaderBean>> {
    public final String channelId;

    public ChannelHeaderRequest(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public Observable<CommBean<ChannelHeaderBean>> createRequest(Map<String, Object> params) {
        params.put("channel_id", channelId);
        return ApiClient2.getInstance().getService().getChannelHeader(params);
    }
}
