package unnamed;

import com.evlaza.library_comres.bean.search.SearchAssBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;

import java.util.List;

/**
 * The search page: search info, history and the suggestions for the typed word.
 */
public interface SearchAssociateView extends ApiClient {

    void onHistoryChanged();

    void onHistoryUpdated();

    void onSearchInfoResult(SearchInfoBean searchInfo, boolean success, String msg);

    void onSearchHistoryLoaded(List<String> searchCache);

    void onAssociateResult(List<SearchAssBean.SearchAss> data, String input, boolean success, String msg);
}
