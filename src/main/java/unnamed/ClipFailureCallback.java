package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.weight.ClipSearchDialog;

/**
 * Answer of the home page's own clipboard search (host not a BaseActivity): goods found, or a
 * title to show, queue the clip search dialog. Either way the "clip" load flag is set done.
 */
public class ClipFailureCallback extends ApiCallback<CommBean<SearchResultBean>> {
    public final IndexAppFragment fragment;
    public final CharSequence clipText;

    public ClipFailureCallback(IndexAppFragment fragment, CharSequence clipText) {
        this.fragment = fragment;
        this.clipText = clipText;
    }

    @Override
    public void onSuccess(CommBean<SearchResultBean> bean) {
        SearchResultBean data = bean.data;
        if (data != null && ((data.list != null && !data.list.isEmpty()) || !TextUtils.isEmpty(data.title))
                && fragment.getActivity() != null) {
            ClipSearchDialog.ClipSearchBean clipBean = new ClipSearchDialog.ClipSearchBean(clipText.toString(),
                    data.title, data.jump_more_url, data.list, data.more == 1);
            DialogManager.getInstance().addDialog(fragment.getActivity(), new DialogManager.DialogBean(clipBean, ClipSearchDialog.class));
        }
        done();
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        done();
    }

    private void done() {
        fragment.clipSubscription = null;
        IndexAppFragment.putFlagOf(fragment, "clip", true);
    }
}
