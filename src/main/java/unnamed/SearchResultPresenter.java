package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the server search for the result page.
 */
public class SearchResultPresenter extends PresenterHolder<SearchResultView> {

    public static final int PAGE_SIZE = 20;

    /**
     * pageNo is the offset of the first item wanted; sortType 0-4 as SearchResultActivity's SORT_*;
     * couponFlag 1 asks only for goods with a coupon. The route's query (extraMap) is sent along.
     */
    public void search(String word, int pageNo, int sortType, int couponFlag, Map<String, String> extraMap) {
        Map<String, Object> params = new HashMap<>();
        if (extraMap != null) {
            params.putAll(extraMap);
        }
        params.put("keyword", word);
        params.put("offset", pageNo);
        params.put("size", PAGE_SIZE);
        params.put("sort", sortType);
        params.put("coupon", couponFlag);
        addSubscription(getModel().request(new SearchResultRequest(params), new SearchResultCallback(this, pageNo)));
    }
}
