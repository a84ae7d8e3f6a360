package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.CommBean;
import com.evlaza.library_comres.bean.search.SearchResultBean;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.DialogManager;
import com.galnonor.uisdk.weight.ClipSearchDialog;

/**
 * Answer of the clipboard search: goods found (or a title to show) queue the clip search dialog.
 * Either way the activity's clip load state is set done, so its queued dialogs can show.
 */
public class ClipSearchErrorAction extends ApiCallback<CommBean<SearchResultBean>> {
    public final BaseActivity activity;
    public final CharSequence clipText;

    public ClipSearchErrorAction(BaseActivity activity, CharSequence clipText) {
        this.activity = activity;
        this.clipText = clipText;
    }

    @Override
    public void onSuccess(CommBean<SearchResultBean> bean) {
        SearchResultBean data = bean != null ? bean.data : null;
        if (data != null && ((data.list != null && !data.list.isEmpty()) || !TextUtils.isEmpty(data.title))) {
            ClipSearchDialog.ClipSearchBean clipBean = new ClipSearchDialog.ClipSearchBean(clipText.toString(),
                    data.title, data.jump_more_url, data.list, data.more == 1);
            DialogManager.getInstance().addDialog(activity, new DialogManager.DialogBean(clipBean, ClipSearchDialog.class));
        }
        done();
    }

    @Override
    public void onFailure(int code, String message, Object data) {
        done();
    }

    private void done() {
        activity.clipSubscription = null;
        activity.setLoadState(ClipSearchDialog.class.getSimpleName(), true);
    }
}
