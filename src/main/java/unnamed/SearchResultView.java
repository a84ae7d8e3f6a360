package unnamed;

import com.evlaza.library_comres.bean.GoodsBean;

import java.util.List;

public interface SearchResultView extends ApiClient {

    /**
     * pageNo is the offset the next page starts at; errorCode is the server code, or -1 for a
     * network failure.
     */
    void onSearchResult(List<GoodsBean> goodsList, int pageNo, boolean hasMore, int errorCode, boolean success, String msg);
}
