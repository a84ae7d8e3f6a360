package unnamed;

import android.text.TextUtils;

import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.galnonor.uisdk.activity.SearchActivity;
import com.galnonor.uisdk.adapter.SearchHotWordAdapter;
import com.galnonor.uisdk.weight.CommonDialog;

/**
 * The search page's answers to the hot word list: a history chip or a hot word searches its word
 * (a hot word with a URL opens the URL), and clearing the history asks first.
 */
public class HotWordClickListener implements SearchHotWordAdapter.HotClickListener {
    public final SearchActivity activity;

    public HotWordClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryClick(String word) {
        SearchActivity.callHandleSearch(activity, false, word, null, false);
    }

    @Override
    public void onHotWordClick(SearchInfoBean.HotWord hot) {
        SearchActivity.callHandleSearch(activity, !TextUtils.isEmpty(hot.url), hot.search_word, hot.url, false);
    }

    @Override
    public void onClearHistory() {
        CommonDialog dialog = SearchActivity.getDialog(activity);
        if (dialog == null) {
            dialog = SearchActivity.setDialog(activity, new CommonDialog(activity));
            dialog.setTitle("确定清空搜索历史吗？");
            dialog.setRightButton("确定", new ClearHistoryConfirmListener(activity));
            activity.addDialog(dialog);
        }
        dialog.show();
    }
}
