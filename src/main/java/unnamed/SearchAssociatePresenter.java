package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the search page: search info, the saved search history (newest first, no
 * duplicates, at most HISTORY_SIZE words) and the suggestions for a typed word.
 */
public class SearchAssociatePresenter extends PresenterHolder<SearchAssociateView> {

    public static final String KEY_SEARCH_HISTORY = "search_history";
    public static final int HISTORY_SIZE = 10;

    public static SearchAssociateView successView(SearchAssociatePresenter presenter) {
        return presenter.getView();
    }

    public static SearchAssociateView failureView(SearchAssociatePresenter presenter) {
        return presenter.getView();
    }

    public void requestSearchInfo() {
        addSubscription(getModel().request(new SearchInfoRequest(), new SearchInfoCallback(this)));
    }

    /**
     * Empty or blank words send no request.
     */
    public void requestAssociation(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        addSubscription(getModel().request(new SearchAssociateRequest(keyword), new SearchAssociateCallback(this, keyword)));
    }

    public List<String> getSearchHistory() {
        List<String> history = AppConfigManager.getInstance().getObject(KEY_SEARCH_HISTORY, new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    public void loadSearchHistory() {
        if (isAttached()) {
            getView().onSearchHistoryLoaded(getSearchHistory());
        }
    }

    /**
     * Moves the word to the front of the history.
     */
    public void saveSearchWord(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        List<String> history = getSearchHistory();
        history.remove(word);
        history.add(0, word);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        AppConfigManager.getInstance().putObject(KEY_SEARCH_HISTORY, history);
        if (isAttached()) {
            getView().onHistoryUpdated();
        }
    }

    public void clearSearchHistory() {
        AppConfigManager.getInstance().remove(KEY_SEARCH_HISTORY);
        if (isAttached()) {
            getView().onHistoryChanged();
        }
    }

    /**
     * Cancels the requests still running.
     */
    public void release() {
        getHelper().clear();
    }
}
