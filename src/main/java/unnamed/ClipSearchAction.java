/*
 * Builds the clipboard search request by putting the clip text into the request parameters as
 * "keyword" and returning the search call of ApiClient2's service as an Observable.
 */
package unnamed;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.galnonor.uisdk.base.BaseActivity;

import java.util.Map;

import rx.Observable;

/**
 * The search for the goods named by the clipboard text (BaseActivity.checkClipboard).
 */
public class ClipSearchAction implements ApiClient3.ApiRequest<CommBean<SearchResultBean>> {
    public final BaseActivity activity;
    public final CharSequence clipText;

    public ClipSearchAction(BaseActivity activity, CharSequence clipText) {
        this.activity = activity;
        this.clipText = clipText;
    }

    @Override
    public Observable<CommBean<SearchResultBean>> createRequest(Map<String, Object> params) {
        // The given map is changed in place, and the text is read when the request is built.
        params.put("keyword", clipText.toString());
        return ApiClient2.getInstance().getService().search(params);
    }
}
