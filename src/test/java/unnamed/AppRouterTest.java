/*
 * Tests AppRouter.openUrl routing and the page events sent to the server. open() runs one URL from
 * the main screen and checks which activity it started. everyRouteOpensItsScreen covers each
 * supported scheme and path, the login gate on Taobao routes, the Taobao shop route, and the home
 * and channel routes, which start nothing. invalidUrlIsRefused expects exactly one toast per bad
 * URL and no started screen. The event test clears AppRouter's static page lists and goes from
 * LaunchActivity to the main screen. It then looks for that session's home enter and exit events
 * in the server's store, and a broadcast event batched by PostEventService.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.galnonor.uisdk.activity.IntegralGoodDetailActivity;
import com.galnonor.uisdk.activity.LaunchActivity;
import com.galnonor.uisdk.activity.login.LoginActivity;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.activity.PhoneActivity;
import com.galnonor.uisdk.activity.SearchResultActivity;
import com.galnonor.uisdk.activity.SignIndexActivity;
import com.galnonor.uisdk.activity.SpecialActivity;
import com.galnonor.uisdk.activity.team.TeamMemberActivity;
import com.galnonor.uisdk.activity.ThtMainActivity;
import com.galnonor.uisdk.activity.UserCenterActivity;
import com.galnonor.uisdk.activity.WebViewActivity;
import com.galnonor.uisdk.service.PostEventService;
import com.galnonor.uisdk.utils.PostEventUtils;
import com.galnonor.yix.AppHost;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** URL routing through AppRouter.openUrl and event reporting to the server. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * A separate subscriber object, so EventBus registration and its removal in finally stay apart
     * from the test instance.
     */
    public static class BusRecorder {
        public final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            messages.add(event.getMessage());
        }
    }

    /** Opens the URL from the main screen and returns the screen it started (its intent). */
    private static Intent open(ThtMainActivity main, String url, Class<?> screen) {
        // Takes the next started intent off the queue, so each call checks exactly the screen its
        // URL opened; the URL is the assertion message, naming the route that failed.
        AppRouter.openUrl(main, url, "test");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue(url + " started nothing", started != null);
        assertEquals(url, screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void everyRouteOpensItsScreen() {
        ThtMainActivity main = AppHost.startApp();
        // Waits until the home tab has its six channels, since the channel route below moves its
        // pager; then clears the started queue so the first open() sees only its own intent.
        assertTrue(AppHost.waitFor(() -> main.indexFragment.channels.size() == 6));
        shadowOf(main).clearNextStartedActivities();
        assertEquals("s1", open(main, "yixiang://special/s1", SpecialActivity.class).getStringExtra("special_id"));
        Intent item = open(main, "yixiang://item/1001?from=push", NewGoodDetailActivity.class);
        assertEquals("1001", item.getStringExtra("id"));
        // The query of the URL arrives as a Map in the "map" extra, here from=push.
        assertEquals("push", ((java.util.Map<?, ?>) item.getSerializableExtra("map")).get("from"));
        // tbitem and amountitem open the same detail screen and differ only in the GoodType extra.
        assertEquals(NewGoodDetailActivity.GoodType.TaoBaoGood, open(main, "yixiang://tbitem/1002", NewGoodDetailActivity.class)
                .getSerializableExtra(NewGoodDetailActivity.PARAMETER_GOOD_TYPE));
        assertEquals(NewGoodDetailActivity.GoodType.BalanceGood, open(main, "yixiang://amountitem/1003", NewGoodDetailActivity.class)
                .getSerializableExtra(NewGoodDetailActivity.PARAMETER_GOOD_TYPE));
        // The percent-encoded keyword reaches the search screen decoded.
        assertTrue(String.valueOf(open(main, "yixiang://search/%E9%9D%A2%E8%86%9C", SearchResultActivity.class).getExtras()).contains("面膜"));
        open(main, "yixiang://signhome", SignIndexActivity.class);
        open(main, "yixiang://callhome", PhoneActivity.class);
        assertTrue(String.valueOf(open(main, "yixiang://integral/5001", IntegralGoodDetailActivity.class).getExtras()).contains("5001"));
        open(main, "yixiang://userhome", UserCenterActivity.class);
        // a query on a one-part page, and an encoded "&" kept inside its value
        open(main, "yixiang://userhome?from=push", UserCenterActivity.class);
        // The value is decoded after the query is split on "&", so %26 stays inside it as "a&b".
        assertEquals("a&b", ((java.util.Map<?, ?>) open(main, "yixiang://item/1001?from=a%26b", NewGoodDetailActivity.class)
                .getSerializableExtra("map")).get("from"));
        open(main, "yixiang://teamlist?level=1", TeamMemberActivity.class);
        assertTrue(String.valueOf(open(main, "yixiang://wxbindphone?openid=wx1", LoginActivity.class).getExtras()).contains("wx1"));
        // A plain http URL that matches no route opens the in-app web view.
        open(main, "http://course.other.example/p", WebViewActivity.class);
        // logged out: the Taobao routes stop at the app login
        for (String gated : new String[]{"yixiang://cart", "yixiang://orderlist", "yixiang://baichunh5/a",
                "yixiang://baichunnative/a", "https://item.taobao.com/item.htm?id=1"}) {
            // Each gated route starts LoginActivity while nobody is logged in.
            open(main, gated, LoginActivity.class);
        }
        // the shop route goes to the Taobao SDK
        AppRouter.openUrl(main, "yixiang://local_tb_seller/777", "test");
        // The Taobao stub records each page asked for; the last entry must name shop 777.
        assertTrue(AlibcTrade.opened.get(AlibcTrade.opened.size() - 1).contains("shop(777)"));
        // home and channel act on the home tab
        BusRecorder bus = new BusRecorder();
        EventBus.getDefault().register(bus);
        try {
            AppRouter.openUrl(main, "yixiang://channel/3", "test");
            // Channel 3 lands on index 2 of the home pager.
            assertEquals(2, main.indexFragment.viewPager.getCurrentItem());
            AppRouter.openUrl(main, "yixiang://home", "test");
            assertTrue(bus.messages.contains(Event.MESSAGE_PROTOCOL_HOME));
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        // Neither the shop, channel nor home route started an activity, so the queue is empty.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void invalidUrlIsRefused() {
        ThtMainActivity main = AppHost.startApp();
        shadowOf(main).clearNextStartedActivities();
        // Covers an unknown page, an item without id, a path with too many parts, a foreign
        // scheme, a doubled separator, no separator, and nothing after it.
        String[] bad = {"yixiang://nosuch/1", "yixiang://item", "yixiang://special/a/b", "ftp://item/1", "ftp://home://x", "yixiang", "yixiang://"};
        for (String url : bad) {
            // Counts before each URL so that each one must add exactly one toast.
            int toasts = ShadowToast.shownToastCount();
            AppRouter.openUrl(main, url, "test");
            assertEquals(url, toasts + 1, ShadowToast.shownToastCount());
            assertEquals("当前版本不支持此协议", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Scans every stored event and returns the first whose event name and header page match, and
     * also page_time unless pageTime is null; null when none matches, which suits waitFor.
     */
    private static JsonObject event(String page, String name, String pageTime) {
        for (JsonObject e : AppHost.server().getStore().events()) {
            JsonObject h = e.getAsJsonObject("header");
            if (name.equals(e.get("event").getAsString()) && page.equals(h.get("page").getAsString())
                    && (pageTime == null || pageTime.equals(h.get("page_time").getAsString()))) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void pageAndBroadcastEventsReachTheServer() {
        // a fresh process: no page of earlier tests in this JVM is registered
        AppRouter.activities.clear();
        AppRouter.fragments.clear();
        // LaunchActivity starts the main screen after a delay; its intent is used to build
        // ThtMainActivity so the main screen gets the same extras.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] toMain = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (toMain[0] = shadowOf(launch).getNextStartedActivity()) != null));
        ActivityController<ThtMainActivity> controller = Robolectric.buildActivity(ThtMainActivity.class, toMain[0]).setup();
        ThtMainActivity main = controller.get();
        assertTrue(AppHost.waitFor(() -> main.indexFragment.sessionStamp != null));
        // The session stamp is sent as page_time and picks out this session's events from those of
        // earlier tests on the same server.
        String stamp = main.indexFragment.sessionStamp;
        // home enter, then exit when the screen pauses, sent at once
        assertTrue(AppHost.waitFor(() -> event("home", "enter", stamp) != null));
        JsonObject enter = event("home", "enter", stamp).getAsJsonObject("header");
        assertEquals("0", enter.get("exit_event").getAsString());
        // An enter event carries exit_event "0", action "2" and source page "main"; the exit event
        // below carries exit_event "1".
        assertEquals("2", enter.get("action").getAsString());
        assertEquals("main", enter.get("source_page").getAsString());
        assertTrue(enter.get("log_sid").getAsString().length() > 0);
        controller.pause();
        assertTrue(AppHost.waitFor(() -> event("home", "exit", stamp) != null));
        assertEquals("1", event("home", "exit", stamp).getAsJsonObject("header").get("exit_event").getAsString());
        // the screen is closed, so its lists broadcast no exposure events beside the test's own
        controller.stop().destroy();
        // the first page started the batching service; a broadcast event goes out on its tick
        boolean started = false;
        // Drains every started service; the |= keeps started true once any of them is
        // PostEventService.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= PostEventService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(started);
        // The service is built by hand, since Robolectric only records a started service and does
        // not create it.
        ServiceController<PostEventService> service = Robolectric.buildService(PostEventService.class).create();
        // nanoTime gives a page_time unique to this run, so event() finds this broadcast and no
        // other.
        String time = String.valueOf(System.nanoTime());
        PostEventUtils.broadcastEvent(RuntimeEnvironment.getApplication(), new PostEventUtils.EventItem(
                new PostEventUtils.EventHeader("bcast_test", time, "0", "test", "1"), "show", new PostEventUtils.EventParams()));
        AppHost.waitFor(() -> service.get().events.size() == 1);
        // The queue holds the event until the service's tick sends it; once the server has it, the
        // queue is empty again.
        assertEquals(1, service.get().events.size());
        assertTrue(AppHost.waitFor(() -> event("bcast_test", "show", time) != null));
        assertTrue(service.get().events.isEmpty());
        service.destroy();
    }
}
