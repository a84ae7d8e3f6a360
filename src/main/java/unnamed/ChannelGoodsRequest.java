package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.Index.ChannelGoodsBean;

import java.util.Map;

import rx.Observable;

/**
 * Builds one page of channel goods. It fills channel_id, offset and size into the supplied params
 * map and calls the service of ApiClient2's singleton.
 */
public class ChannelGoodsRequest implements ApiClient3.ApiRequest<CommBean<ChannelGoodsBean>> {
    public final String channelId;
    public final int offset;
    public final int size;

    public ChannelGoodsRequest(String channelId, int offset, int size) {
        this.channelId = channelId;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Observable<CommBean<ChannelGoodsBean>> createRequest(Map<String, Object> params) {
        // Writes into the caller's map, so any values it already holds for these keys are
        // replaced.
        params.put("channel_id", channelId);
        params.put("offset", offset);
        params.put("size", size);
        return ApiClient2.getInstance().getService().getChannelGoods(params);
    }
}
