/*
 * Exercises the home tab, IndexAppFragment, and its first channel page, IndexSecondFragment,
 * against the server's json data. The tests cover channel tabs, banners and shop-window rows,
 * goods paging and refresh, window-picture events and taps that open routes. They also cover the
 * main screen's dialog sequence and the clipboard search. Each test starts the app through
 * AppHost; most reach the first channel with firstChannel, which waits until that page holds
 * goods. Several tests first write show counts and dates into AppConfigManager so the agreement,
 * search guide and popup dialogs are skipped or shown as the case needs.
 */
package com.galnonor.uisdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlaza.library_comres.bean.ClipBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.activity.PhoneActivity;
import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.adapter.ChuChuangAdapter;
import com.galnonor.uisdk.adapter.PicAdapter;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.service.PostEventService;
import com.galnonor.uisdk.weight.AgreementDialog;
import com.galnonor.uisdk.weight.ClipSearchDialog;
import com.galnonor.uisdk.weight.GuideDialog;
import com.galnonor.uisdk.weight.PicDialog;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppConfigManager;
import unnamed.R;
import unnamed.BaseDialog;

/** The home tab, its channel pages, taps, clipboard search and the home dialogs. */
@RunWith(RobolectricTestRunner.class)
public class IndexAppFragmentTest {

    @BeforeClass
    public static void server() {
        // Obtains the server before the first test; later calls fetch it again.
        AppHost.server();
    }

    private static IndexSecondFragment firstChannel(ThtMainActivity main) {
        IndexAppFragment home = main.indexFragment;
        // Needs the channel fragments to exist and the first one's adapter to hold goods, which
        // takes both the index and the first goods page.
        assertTrue(AppHost.waitFor(() -> home.fragments.size() > 0 && home.fragments.get(0).goodsAdapter != null
                && home.fragments.get(0).goodsAdapter.getData().size() > 0));
        return home.fragments.get(0);
    }

    /** Taps the row at this adapter position as a user does (the list lays it out first). */
    static void tapRow(RecyclerView list, int adapterPosition) {
        // Scrolling makes the list bind a holder for the position; without it
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(adapterPosition);
        assertTrue(AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(adapterPosition) != null));
        list.findViewHolderForAdapterPosition(adapterPosition).itemView.performClick();
    }

    @Test
    public void homeTabShowsTheServersIndexAndFirstChannel() {
        ThtMainActivity main = AppHost.startApp();
        IndexSecondFragment first = firstChannel(main);
        IndexAppFragment home = main.indexFragment;
        // channels.json: six visible channels by "order" (one hidden), text tabs and one picture tab
        assertEquals(6, home.channels.size());
        assertEquals("精选", home.channels.get(0).channel_name);
        assertEquals(View.VISIBLE, home.tabLayout.getVisibility());
        assertEquals(6, home.tabLayout.getTabCount());
        // the first channel: three banners, one window row, the first goods page (20 of 33)
        assertEquals(3, first.rotations.size());
        assertNotNull(first.chuChuangAdapter);
        assertEquals(3, first.windows.get(0).pics.size());
        assertEquals(20, first.goodsAdapter.getData().size());
        // in the two-column grid the header row (banners, windows) takes the whole width
        RecyclerView goods = first.goodsRecycler;
        assertTrue(AppHost.waitFor(() -> goods.findViewHolderForAdapterPosition(0) != null));
        // A full-width header equals the list width minus its horizontal padding, not the half a
        // grid cell would get.
        assertEquals(goods.getWidth() - goods.getPaddingLeft() - goods.getPaddingRight(),
                goods.findViewHolderForAdapterPosition(0).itemView.getWidth());
        // the float of index.json is shown
        assertEquals(View.VISIBLE, home.floatImage.getVisibility());
        // the search bar shows the server's tips (search.json), the next one every 3 s
        assertTrue(AppHost.waitFor(() -> home.searchTip != null));
        String tip = home.tipText.getText().toString();
        assertEquals(home.searchTip.tip_txt, tip);
        // The text must change at least once, proving the tips rotate rather than stay on the
        // first.
        assertTrue(AppHost.waitFor(() -> !home.tipText.getText().toString().equals(tip)));
    }

    @Test
    public void channelPagesByOffsetWithoutDuplicatesAndRefreshes() {
        ThtMainActivity main = AppHost.startApp();
        IndexSecondFragment first = firstChannel(main);
        // channel 1 (show_mode "0") starts as a grid; the style button switches it and saves it
        assertTrue(first.gridMode);
        first.changeButton.performClick();
        assertFalse(first.gridMode);
        // The chosen mode is saved under channel id "1", which is why it still holds after the
        // refresh below.
        assertFalse(AppConfigManager.getInstance().isGridMode("1"));
        // load more appends the next page (offset 20) up to the 33 goods, then no more
        first.refreshLayout.listener.onLoadMore(first.refreshLayout);
        // The second page at offset 20 brings the remaining 13 goods: 20 + 13 = 33.
        assertTrue(AppHost.waitFor(() -> first.goodsAdapter.getData().size() == 33));
        // Thirty-three distinct special_id values for 33 rows show that no two pages overlap.
        Set<String> ids = new HashSet<>();
        for (Object g : first.goodsAdapter.getData()) {
            ids.add(((GoodsBean) g).special_id);
        }
        assertEquals(33, ids.size());
        assertFalse(first.hasMore);
        assertEquals(View.VISIBLE, first.noMoreLayout.getVisibility());
        // a page that repeats rows adds none of them twice
        List<GoodsBean> again = new java.util.ArrayList<>();
        again.add((GoodsBean) first.goodsAdapter.getData().get(0));
        // mergeGoods keeps only rows not already listed, so a page made of a listed row yields
        // nothing.
        assertTrue(first.mergeGoods(again).isEmpty());
        // pull to refresh starts again at the first page
        first.refreshLayout.listener.onRefresh(first.refreshLayout);
        assertTrue(AppHost.waitFor(() -> first.goodsAdapter.getData().size() == 20));
        // Refresh starts again at page 1 with the first 20 goods.
        assertEquals(1, first.page);
        assertFalse(first.gridMode);
    }

    @Test
    public void stoppedListReportsTheSeenWindowPictures() {
        ThtMainActivity main = AppHost.startApp();
        IndexSecondFragment first = firstChannel(main);
        assertTrue(AppHost.waitFor(() -> first.chuChuangList.findViewHolderForAdapterPosition(0) != null));
        // the event service that the app started; the list stops after a scroll and the one
        // window row on screen reports its three pictures
        org.robolectric.android.controller.ServiceController<PostEventService> service =
                org.robolectric.Robolectric.buildService(PostEventService.class).create();
        // Events stored before the scroll are counted so only those of this scroll are compared.
        int before = windowEvents().size();
        // A 40 px scroll makes the list move and then come to rest, which triggers the report of
        // the visible window row.
        first.goodsRecycler.smoothScrollBy(0, 40);
        assertTrue(AppHost.waitFor(() -> windowEvents().size() == before + 3));
        // One event per picture of the row, in picture order.
        assertEquals(java.util.Arrays.asList("0101", "0102", "0103"), windowEvents().subList(before, before + 3));
        service.destroy();
    }

    /** The positions of the shop window events that reached the server. */
    private static List<String> windowEvents() {
        List<String> positions = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject e : AppHost.server().getStore().events()) {
            // Only "shopwindow" events are kept; each gives its params.position string.
            if ("shopwindow".equals(e.get("event").getAsString())) {
                positions.add(e.getAsJsonObject("params").get("position").getAsString());
            }
        }
        return positions;
    }

    @Test
    public void tappingAGoodsRowOpensItsUrl() {
        ThtMainActivity main = AppHost.startApp();
        IndexSecondFragment first = firstChannel(main);
        // the float (index.json: yixiang://signhome), counted as shown
        main.indexFragment.floatImage.performClick();
        assertEquals(SignIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tap counts one show for float 1.
        assertEquals(1, AppConfigManager.getInstance().getFloatShowCount(1));
        // the second picture of the shop window (yixiang://callhome)
        RecyclerView windows = first.chuChuangList;
        assertTrue(AppHost.waitFor(() -> windows.findViewHolderForAdapterPosition(0) != null));
        // Each window row holds its own RecyclerView of pictures; the tap goes to the second
        // picture's view.
        RecyclerView pics = ((ChuChuangAdapter.ChuChuangHolder) windows.findViewHolderForAdapterPosition(0)).recyclerView;
        assertTrue(AppHost.waitFor(() -> pics.findViewHolderForAdapterPosition(1) != null));
        ((PicAdapter.PicViewHolder) pics.findViewHolderForAdapterPosition(1)).picView.performClick();
        assertEquals(PhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a goods row
        GoodsBean goods = (GoodsBean) first.goodsAdapter.getData().get(0);
        // getHeaderLayoutCount skips the header rows, so this is the adapter position of the first
        // goods row.
        tapRow(first.goodsRecycler, first.goodsAdapter.getHeaderLayoutCount());
        NewGoodDetailActivity detail = AppHost.next(main);
        // The jump_url of the tapped goods is its item route, which opened NewGoodDetailActivity.
        assertEquals("yixiang://item/" + goods.item_id, goods.jump_url);
        assertNotNull(detail);
    }

    @Test
    public void homeDialogsShowInTurnAndClose() {
        ThtMainActivity main = AppHost.startApp();
        IndexAppFragment home = main.indexFragment;
        firstChannel(main);
        // On a fresh start the agreement dialog shows first.
        assertTrue(AppHost.waitFor(() -> main.getShowingDialog() instanceof AgreementDialog));
        main.getShowingDialog().findViewById(R.id.tv_agree).performClick();
        // After each close the test calls showDialog itself to bring up the next dialog.
        main.showDialog();
        // first run: the search guide (one picture: a tap closes it)
        BaseDialog guide = main.getShowingDialog();
        assertTrue(guide instanceof GuideDialog);
        // Showing the guide stores its count as "1".
        assertEquals("1", AppConfigManager.getInstance().getString("tht_search_guide_count"));
        ((GuideDialog) guide).guideView.performClick();
        assertFalse(guide.isShowing());
        main.showDialog();
        // then the popup under its show limit; closing it counts one show
        assertTrue(String.valueOf(main.getShowingDialog()), main.getShowingDialog() instanceof PicDialog);
        PicDialog pic = (PicDialog) main.getShowingDialog();
        // The count is still 0 while the popup shows; closing it makes it 1.
        assertEquals(0, AppConfigManager.getInstance().getPopupShowCount(1));
        RecyclerView pops = pic.findViewById(R.id.rc_index_pop);
        assertTrue(AppHost.waitFor(() -> pops.findViewHolderForAdapterPosition(0) != null));
        pops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.index_pop_top_iv_close).performClick();
        assertEquals(1, AppConfigManager.getInstance().getPopupShowCount(1));
        assertTrue(AppHost.waitFor(() -> !pic.isShowing()));
        // With agreement, guide and popup done, showDialog has nothing left and returns null.
        assertNull(main.showDialog());
        // a new day resets the counts of show_rule 1
        AppConfigManager.getInstance().setPopupResetDate("2000-01-01");
        // Drops the intents queued by the old main screen so they don't mix with the new start.
        shadowOf(main).clearNextStartedActivities();
        ThtMainActivity next = AppHost.startApp();
        firstChannel(next);
        assertEquals(0, AppConfigManager.getInstance().getPopupShowCount(1));
    }

    @Test
    public void popupAtItsLimitIsNotShown() {
        // Today's date in the same yyyy-MM-dd form, so the start does no reset; with count 1
        // already at 1, the popup is at its limit.
        AppConfigManager.getInstance().setPopupResetDate(
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
        AppConfigManager.getInstance().setPopupShowCount(1, 1);
        // Marking the agreement and guide as shown leaves the popup as the only candidate.
        AppConfigManager.getInstance().putString("tht_agreement_dialog_count", "1");
        AppConfigManager.getInstance().putString("tht_search_guide_count", "1");
        ThtMainActivity main = AppHost.startApp();
        firstChannel(main);
        // Waits for every load, so showDialog below runs with all data in place; a timeout is not
        // treated as a failure here.
        AppHost.waitFor(() -> main.isAllLoaded());
        assertNull(main.showDialog());
        assertEquals(1, AppConfigManager.getInstance().getPopupShowCount(1));
    }

    @Test
    public void clipboardTextIsSearchedOnceIn12Hours() {
        // Agreement, guide and popup are settled beforehand, so the clipboard search dialog is the
        // first to appear.
        AppConfigManager.getInstance().putString("tht_agreement_dialog_count", "1");
        AppConfigManager.getInstance().putString("tht_search_guide_count", "1");
        AppConfigManager.getInstance().setPopupResetDate(
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
        AppConfigManager.getInstance().setPopupShowCount(1, 1);
        ClipboardManager clipboard = (ClipboardManager) unnamed.AppRouter.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "居家"));
        ThtMainActivity main = AppHost.startApp();
        assertTrue(AppHost.waitFor(() -> main.getShowingDialog() instanceof ClipSearchDialog));
        ClipSearchDialog dialog = (ClipSearchDialog) main.getShowingDialog();
        // list mode: the server's 4 goods, header with the text, no "more"
        assertEquals(4, dialog.goodsAdapter.getData().size());
        assertFalse(dialog.hasMore);
        // The search saves the clipboard text as the clip record.
        ClipBean record = AppConfigManager.getInstance().getClipRecord();
        assertEquals("居家", record.clipText);
        dialog.dismiss();
        // the same text within 12 h is not searched again; older than 12 h it is
        main.checkClipboard();
        assertNull(main.clipSubscription);
        // Record times are in seconds: now minus 13 × 3600 = 46800 s puts the record 13 hours
        // back, past the 12-hour window, so the same text is searched again.
        AppConfigManager.getInstance().setClipRecord(new ClipBean("居家", System.currentTimeMillis() / 1000 - 13 * 3600));
        main.checkClipboard();
        assertNotNull(main.clipSubscription);
        assertTrue(AppHost.waitFor(() -> main.getShowingDialog() instanceof ClipSearchDialog));
    }

    @Test
    public void failedIndexLoadShowsNoNetAndRetryLoads() {
        // Listing "api/index" in the store's down set makes the server fail that path; the finally
        // removes it even when an assertion fails, so later tests get a working index.
        AppHost.server().getStore().down.add("api/index");
        ThtMainActivity main;
        IndexAppFragment home;
        try {
            main = AppHost.startApp();
            home = main.indexFragment;
            assertTrue(AppHost.waitFor(() -> home.noNetRoot != null && home.noNetRoot.getVisibility() == View.VISIBLE));
            // A failed index leaves no channels and shows the no-net view.
            assertEquals(0, home.channels.size());
        } finally {
            AppHost.server().getStore().down.remove("api/index");
        }
        // Tapping the no-net text retries; with the path working again, all 6 channels load.
        home.noNetText.performClick();
        assertTrue(AppHost.waitFor(() -> home.channels.size() == 6));
    }
}
