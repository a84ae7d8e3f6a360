/*
 * Tests the search page opened from the home search bar: the hint, hot words and history, typed
 * suggestions, the search key, and the results page's matching, sorting, list style, no-result
 * state, paging and retry. openFromSearchBar records the tip that the bar showed in shownTip, and
 * the hint and empty-key search are checked against it. row forces a RecyclerView layout so the
 * holders exist under Robolectric. resultWord reads the word from the intent the page started,
 * while results opens the results page directly through the router.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.search.SearchInfoBean;
import com.galnonor.uisdk.adapter.SearchHotWordAdapter;
import com.galnonor.uisdk.fragment.IndexAppFragment;
import com.galnonor.yix.AppHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import unnamed.R;

/** The search page from the home search bar, suggestions, running a search, results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() {
        // Starts the server once, before any test opens the app.
        AppHost.server();
    }

    /** The tip the home search bar showed when it was tapped (the bar rotates its tips). */
    private static SearchInfoBean.SearchTip shownTip;

    /** Taps the home tab's search bar as a user does and returns the search page it opens. */
    private static SearchActivity openFromSearchBar(ThtMainActivity main) {
        IndexAppFragment home = main.indexFragment;
        // Waits for the search info and the current tip before tapping, because the page's hint
        // comes from the tip that the bar showed.
        assertTrue(AppHost.waitFor(() -> home.searchInfo != null && home.searchTip != null));
        shownTip = home.searchTip;
        home.titleBottomView.performClick();
        SearchActivity search = AppHost.next(main);
        // More than one item means content past the first item has loaded.
        assertTrue(AppHost.waitFor(() -> search.hotWordAdapter.getItemCount() > 1));
        return search;
    }

    /**
     * Measures and lays out the list at 1080 × 6000 so it binds rows down to the one asked for;
     * 6000 px is tall enough for the 13 rows of the hot word list.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The search word of the results page the search page opened last (the route's target). */
    private static String resultWord(SearchActivity search) {
        // A one-element array carries the intent out of the lambda; the wait ends once the page
        // has started an activity, and that activity must be the results page.
        Intent[] next = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (next[0] = shadowOf(search).getNextStartedActivity()) != null));
        assertEquals(SearchResultActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0].getStringExtra(SearchResultActivity.EXTRA_SEARCH_WORD);
    }

    /**
     * Waits until the page shows either goods or the no-data view, so callers can check both
     * cases.
     */
    private static SearchResultActivity results(ThtMainActivity main, String word) {
        AppRouter.openUrl(main, "yixiang://search/" + word, "");
        SearchResultActivity result = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> result.goodsAdapter.getData().size() > 0 || result.noDataRoot.getVisibility() == View.VISIBLE));
        return result;
    }

    private static List<String> titles(SearchResultActivity result) {
        List<String> titles = new ArrayList<>();
        for (GoodsBean goods : result.goodsAdapter.getData()) {
            titles.add(goods.front_title);
        }
        return titles;
    }

    @Test
    public void searchBarOpensPageWithTipHotWordsAndHistory() {
        ThtMainActivity main = AppHost.startApp();
        SearchActivity search = openFromSearchBar(main);
        // the tip the home bar showed is the hint; search.json: header, two groups (6 + 4 words)
        assertEquals(shownTip.tip_txt, search.searchEdit.getHint().toString());
        // 13 items: the header, a title and 6 words, then a title and 4 words. That puts the first
        // word at position 2 and the second group's first word at position 9.
        assertEquals(1 + 1 + 6 + 1 + 4, search.hotWordAdapter.getItemCount());
        SearchHotWordAdapter.TitleViewHolder title = (SearchHotWordAdapter.TitleViewHolder)
                search.hotWordRecycler.getChildViewHolder(row(search.hotWordRecycler, 1));
        assertEquals("热门搜索", title.titleText.getText().toString());
        SearchHotWordAdapter.HotWordViewHolder first = (SearchHotWordAdapter.HotWordViewHolder)
                search.hotWordRecycler.getChildViewHolder(row(search.hotWordRecycler, 2));
        assertEquals("连衣裙", first.wordText.getText().toString());
        assertEquals(View.VISIBLE, first.hotImage.getVisibility());

        // a hot word searches it and keeps it in the history chips of the header
        row(search.hotWordRecycler, 3).performClick();
        assertEquals("面膜", resultWord(search));
        // History is written after the search starts, so the test waits for it.
        assertTrue(AppHost.waitFor(() -> search.hotWordAdapter.history != null && search.hotWordAdapter.history.contains("面膜")));
        SearchHotWordAdapter.HeaderViewHolder header = (SearchHotWordAdapter.HeaderViewHolder)
                search.hotWordRecycler.getChildViewHolder(row(search.hotWordRecycler, 0));
        assertTrue(AppHost.waitFor(() -> header.historyLayout.getChildCount() == 1));
        // a history chip searches again
        header.historyLayout.getChildAt(0).findViewById(R.id.tv_history).performClick();
        assertEquals("面膜", resultWord(search));

        // a hot word with a URL opens it (居家好物 -> the special s1)
        row(search.hotWordRecycler, 9).performClick();
        Intent special = shadowOf(search).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());

        // clearing the history asks first
        header.deleteHistoryView.performClick();
        assertTrue(search.dialog.isShowing());
        search.dialog.findViewById(R.id.tv_right).performClick();
        // Either a null or an empty history counts as cleared.
        assertTrue(AppHost.waitFor(() -> search.hotWordAdapter.history == null || search.hotWordAdapter.history.isEmpty()));
    }

    @Test
    public void typingShowsHighlightedSuggestionsAndATapSearchesOne() {
        ThtMainActivity main = AppHost.startApp();
        SearchActivity search = openFromSearchBar(main);
        search.searchEdit.setText("连衣");
        assertTrue(AppHost.waitFor(() -> search.assAdapter.getItemCount() > 0));
        assertEquals(View.VISIBLE, search.assRecycler.getVisibility());
        TextView first = (TextView) row(search.assRecycler, 0).findViewById(R.id.tv_item_search_ass);
        String word = first.getText().toString();
        // The word is also the assertion message, so a failure shows which suggestion came first.
        assertTrue(word, word.contains("连衣"));
        Spanned shown = (Spanned) first.getText();
        ForegroundColorSpan[] marks = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        // Exactly one colored span, and it covers the two typed characters at their first place in
        // the suggestion.
        assertEquals(word.indexOf("连衣"), shown.getSpanStart(marks[0]));
        assertEquals(word.indexOf("连衣") + 2, shown.getSpanEnd(marks[0]));

        row(search.assRecycler, 0).performClick();
        assertEquals(word, resultWord(search));
    }

    @Test
    public void searchKeySearchesTheTypedWordOrTheTipWord() {
        ThtMainActivity main = AppHost.startApp();
        SearchActivity search = openFromSearchBar(main);
        // With nothing typed, the search key searches the tip's search_word rather than its
        // displayed tip_txt.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(shownTip.search_word, resultWord(search));

        search.searchEdit.setText("耳机");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Here the results activity is stepped to with AppHost.next, so its own list can be
        // checked.
        SearchResultActivity result = AppHost.next(search);
        assertEquals("耳机", result.searchWord);
        assertTrue(AppHost.waitFor(() -> result.goodsAdapter.getData().size() == 1));
        assertEquals("蓝牙耳机真无线", result.goodsAdapter.getData().get(0).front_title);
        assertTrue(AppHost.waitFor(() -> search.hotWordAdapter.history.contains("耳机")));
    }

    @Test
    public void resultsDifferByWordSortAndOpenTheItem() {
        ThtMainActivity main = AppHost.startApp();
        SearchResultActivity dress = results(main, "连衣裙");
        SearchResultActivity mask = results(main, "面膜");
        assertTrue(titles(dress).contains("夏季碎花雪纺连衣裙女"));
        assertTrue(titles(mask).contains("补水保湿面膜20片"));
        assertTrue(!titles(mask).contains("夏季碎花雪纺连衣裙女"));

        // price up, then a second tap price down; the list follows the server's order
        SearchResultActivity women = results(main, "女");
        // Saved so the check can confirm that both sorts keep every item and only reorder them.
        int all = women.goodsAdapter.getData().size();
        assertTrue(all > 2);
        women.priceBg.performClick();
        assertTrue(AppHost.waitFor(() -> women.sortType == SearchResultActivity.SORT_PRICE_UP && women.goodsAdapter.getData().size() == all
                && ordered(prices(women), 1)));
        women.priceBg.performClick();
        assertTrue(AppHost.waitFor(() -> women.sortType == SearchResultActivity.SORT_PRICE_DOWN && women.goodsAdapter.getData().size() == all
                && ordered(prices(women), -1)));

        // list / grid is kept in the settings
        women.rowChangeIv.performClick();
        // One tap of the toggle stores list style "1" in the settings.
        assertEquals("1", AppConfigManager.getInstance().getSearchListStyle());

        // a tap opens the item
        String id = women.goodsAdapter.getData().get(0).item_id;
        row(women.recyclerView, 0).performClick();
        NewGoodDetailActivity detail = AppHost.next(women);
        assertEquals(id, detail.getIntent().getStringExtra("id"));
    }

    private static List<Double> prices(SearchResultActivity result) {
        List<Double> prices = new ArrayList<>();
        for (GoodsBean goods : result.goodsAdapter.getData()) {
            // after_coupon_price must hold a number, or parseDouble throws.
            prices.add(Double.parseDouble(goods.after_coupon_price));
        }
        return prices;
    }

    @Test
    public void noResultShowsTheNoResultText() {
        ThtMainActivity main = AppHost.startApp();
        assertTrue(AppHost.waitFor(() -> AppConfigManager.getInstance().getSearchConfig() != null));
        SearchResultActivity none = results(main, "不存在的东西");
        assertEquals(View.VISIBLE, none.noDataRoot.getVisibility());
        assertEquals("没有找到相关宝贝，换个词试试吧", none.noDataTv.getText().toString());
        assertEquals(0, none.goodsAdapter.getData().size());
    }

    @Test
    public void resultsPageByOffsetAndRetryAfterANetworkError() {
        ThtMainActivity main = AppHost.startApp();
        // a word that 25 goods carry: a first page of 20, the next 5 at the end of the list
        List<JsonArray> marked = new ArrayList<>();
        // Adds the word to the first 25 goods in the store; the finally block removes the last
        // keyword of each, which is the one added here.
        for (JsonObject goods : AppHost.server().getStore().goods().subList(0, 25)) {
            goods.getAsJsonArray("keywords").add("翻页");
            marked.add(goods.getAsJsonArray("keywords"));
        }
        // The search endpoint is offline for the first request, so the page opens on the
        // no-network view with no goods; the finally block removes the entry even if an assertion
        // fails.
        AppHost.server().getStore().offline.add("api/search");
        try {
            AppRouter.openUrl(main, "yixiang://search/翻页", "");
            SearchResultActivity result = AppHost.next(main);
            assertTrue(AppHost.waitFor(() -> result.noNetRoot.getVisibility() == View.VISIBLE));
            assertEquals(0, result.goodsAdapter.getData().size());

            AppHost.server().getStore().offline.remove("api/search");
            result.noNetTv.performClick();
            assertTrue(AppHost.waitFor(() -> result.goodsAdapter.getData().size() == 20));
            assertEquals(View.GONE, result.noNetRoot.getVisibility());

            // row lays out the list first, so the 40000 px scroll has a measured list to move.
            row(result.recyclerView, 0);
            result.recyclerView.scrollBy(0, 40000);
            // 20 on the first page + 5 on the next make the 25 marked goods, after which the
            // no-more view shows.
            assertTrue(AppHost.waitFor(() -> result.goodsAdapter.getData().size() == 25));
            assertEquals(View.VISIBLE, result.noMoreView.getVisibility());
        } finally {
            AppHost.server().getStore().offline.remove("api/search");
            for (JsonArray keywords : marked) {
                keywords.remove(keywords.size() - 1);
            }
        }
    }

    /** True when each price is followed by one no smaller (sign 1) or no larger (sign -1), and they are not all equal. */
    private static boolean ordered(List<Double> prices, int sign) {
        // A pair breaks the order when its comparison times sign is negative. For example, [1, 2,
        // 2, 3] passes with sign 1, and [5, 3, 3] passes with sign −1.
        for (int i = 1; i < prices.size(); i++) {
            if (Double.compare(prices.get(i), prices.get(i - 1)) * sign < 0) {
                return false;
            }
        }
        // An empty list is false, and so is a list whose first and last prices are equal, such as
        // [3, 3].
        return !prices.isEmpty() && !prices.get(0).equals(prices.get(prices.size() - 1));
    }
}
