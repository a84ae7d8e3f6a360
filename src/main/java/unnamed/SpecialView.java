package unnamed;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.ShareBean;

import java.util.List;

/**
 * View of the special (topic) page.
 */
public interface SpecialView extends ApiClient {

    /**
     * One page of the special. category_id is the error code on failure (0 on success); pageIndex
     * is where the next page starts on success and the requested index on failure.
     */
    void onGetSpecialList2(boolean hasMore, int category_id, String front_title, List<GoodsBean> goodsBeens, int pageIndex,
                           String topic_img_url, String backColor, boolean isSuccess, String msg);

    void onGetShareInfo(ShareBean shareBean, boolean isSuccess, String msg);
}
