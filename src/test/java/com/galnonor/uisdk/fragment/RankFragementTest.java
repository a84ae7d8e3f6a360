/*
 * Drives the main screen's rank tab and reads the fragment's adapter, offset, type and category
 * fields directly after each tap or refresh. The first test pages through all 33 items ten at a
 * time. It then refreshes back to the first page, filters by one category, switches the sort type
 * and opens a row's detail page. The second test marks the rank endpoint as down and expects the
 * no-network view with an empty list. Every wait goes through AppHost.waitFor, which runs the main
 * looper, so the assertions see the results of the background loads.
 */
package com.galnonor.uisdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

/** The rank tab's lists by type, category and offset. */
@RunWith(RobolectricTestRunner.class)
public class RankFragementTest {

    /**
     * The server has to exist before Robolectric creates the Application, so it is started here;
     * later calls return the same static instance.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Casts the adapter's raw entry to GoodsBean, so every entry at index i must be a goods item;
     * an index past the list size throws.
     */
    private static String id(RankFragement rank, int i) {
        return ((GoodsBean) rank.rankAdapter.getData().get(i)).item_id;
    }

    @Test
    public void rankPagesByOffsetAndChangesByTypeAndCategory() {
        ThtMainActivity main = AppHost.startApp();
        main.findViewById(R.id.lin_rank).performClick();
        RankFragement rank = main.rankFragment;
        // first tab: best selling of every category, 10 a page (goods.json: 33 items)
        assertTrue(AppHost.waitFor(() -> rank.rankAdapter.getData().size() == 10));
        assertEquals("1030", id(rank, 0));
        assertEquals(10, rank.offset);
        // The expected sizes run 20, 30, then 33: after 30, size + 10 = 40 is clamped to 33. The
        // break at 33 is what ends the loop, because Math.min keeps size at 33 and the condition
        // size <= 33 would stay true.
        for (int size = 20; size <= 33; size = Math.min(size + 10, 33)) {
            // A copy in an effectively final local, since the lambda below cannot capture the
            // changing loop variable.
            int expected = size;
            // Calls the refresh layout's load-more listener directly instead of scrolling, so each
            // call asks for the next page.
            rank.refreshLayout.listener.onLoadMore(rank.refreshLayout);
            assertTrue(AppHost.waitFor(() -> rank.rankAdapter.getData().size() == expected));
            if (size == 33) {
                break;
            }
        }
        // After the last short page of 3 items, the fragment reports no more pages and shows its
        // footer.
        assertTrue(!rank.hasMore);
        assertEquals(View.VISIBLE, rank.noMoreLayout.getVisibility());
        // pull to refresh starts at offset 0 again
        rank.refreshLayout.listener.onRefresh(rank.refreshLayout);
        assertTrue(AppHost.waitFor(() -> rank.rankAdapter.getData().size() == 10));
        // the chip "美妆" (cid 4) keeps the 4 items of that category
        IndexAppFragmentTest.tapRow(rank.cidRecyclerView, 4);
        assertTrue(AppHost.waitFor(() -> rank.rankAdapter.getData().size() == 4));
        assertEquals("4", rank.cid);
        // type 4: lowest price after the coupon first
        rank.getView().findViewById(R.id.tv_type_4).performClick();
        // Waits on all three at once. After one page of this 4-item category the offset is already
        // 10, so the offset advances by the page size, not by the number of items received.
        assertTrue(AppHost.waitFor(() -> rank.type == 4 && rank.offset == 10 && rank.rankAdapter.getData().size() == 4));
        double last = -1;
        for (Object o : rank.rankAdapter.getData()) {
            GoodsBean g = (GoodsBean) o;
            double price = Double.parseDouble(g.after_coupon_price);
            // Prices must not decrease. The 0.001 slack absorbs rounding from the parsed decimal
            // strings, and last starts at -1 so the first price always passes.
            assertTrue(price >= last - 0.001);
            last = price;
        }
        // a tapped row opens its jump_url
        GoodsBean top = (GoodsBean) rank.rankAdapter.getData().get(0);
        // The row position is shifted by the adapter's header count, because header views come
        // before the data rows in the recycler view.
        IndexAppFragmentTest.tapRow(rank.recyclerView, rank.rankAdapter.getHeaderLayoutCount());
        NewGoodDetailActivity detail = AppHost.next(main);
        // The URL is checked on the bean, not on the opened page; for the page, the test only
        // requires that a NewGoodDetailActivity was started from the tap.
        assertEquals("yixiang://item/" + top.item_id, top.jump_url);
        assertTrue(detail != null);
    }

    @Test
    public void failedRankLoadShowsNoNet() {
        ThtMainActivity main = AppHost.startApp();
        // The endpoint is marked down before the tab is first shown, so the first load fails. The
        // finally block removes the mark because the server is one static instance shared by every
        // test in the run.
        AppHost.server().getStore().down.add("api/rank/list");
        try {
            main.findViewById(R.id.lin_rank).performClick();
            RankFragement rank = main.rankFragment;
            // The null check comes first because the wait reads this view before the failure may
            // have been handled.
            assertTrue(AppHost.waitFor(() -> rank.noNetRoot != null && rank.noNetRoot.getVisibility() == View.VISIBLE));
            assertEquals(0, rank.rankAdapter.getData().size());
        } finally {
            AppHost.server().getStore().down.remove("api/rank/list");
        }
    }
}
