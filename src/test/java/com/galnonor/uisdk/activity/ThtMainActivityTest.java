/*
 * Covers the app from its start to the main screen. It checks the request header saved by the
 * Application, the start data handed over by the launch screen, and the four tab pages. It also
 * checks the user agreement dialog with its clickable links, the scheduled keep-alive job and the
 * tab clicks. Other cases force the start endpoint down to see the no-net view and its retry, and
 * send deep links and a push through their relay activities with the app both absent and running.
 * The last case hosts a notice dialog inside DialogActivity. Clearing AppRouter.activities stands
 * for a cold start.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.HeaderBean;
import com.galnonor.uisdk.weight.AgreementDialog;
import com.galnonor.uisdk.weight.NoticeDialog;
import com.galnonor.yix.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfigManager;
import unnamed.AppRouter;
import com.galnonor.uisdk.utils.DialogManager;
import unnamed.R;

/** App start, launch screen, main screen and its tabs, deep link, push, DialogActivity. */
@RunWith(RobolectricTestRunner.class)
public class ThtMainActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void appStartOpensMainScreenWithStartDataAndTabs() {
        ThtMainActivity main = AppHost.startApp();
        // the Application saved the request header once, with its tracking id
        HeaderBean header = AppConfigManager.getInstance().getHeaderBean();
        assertNotNull(header);
        assertFalse(TextUtils.isEmpty(header.thtid));
        assertEquals(header.thtid, AppConfigManager.getInstance().getThtId());
        assertTrue(AppRouter.activities.contains(main));
        // the launch screen handed over the start data of the server
        assertNotNull(main.startBean);
        assertEquals("mm_1000_2000_3000", AppConfigManager.getInstance().getPid());
        // Four pages back the four bottom tabs that are clicked at the end.
        assertEquals(4, main.fragments.size());
        assertTrue(main.webFragment.getArguments().getString("parameter_web_fragment_url").endsWith("/h5/course"));
        // the agreement of user_protocol_popup shows once the loads are done
        assertTrue(AppHost.waitFor(() -> main.getShowingDialog() instanceof AgreementDialog));
        AgreementDialog agreement = (AgreementDialog) main.getShowingDialog();
        assertEquals("用户协议与隐私政策", agreement.titleView.getText().toString());
        // its links show as their text and open the page between the quotes
        android.text.Spanned content = (android.text.Spanned) agreement.contentText.getText();
        assertEquals("欢迎使用易享。请阅读并同意《用户协议》和《隐私政策》后开始使用。", content.toString());
        // There are two spans, one per bracketed title; index 1 is the second one, the privacy
        // link, whose page address is checked next.
        android.text.style.ClickableSpan[] links = content.getSpans(0, content.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(agreement.contentText);
        // The shadow returns the intent the span started, and that intent carries the page address
        // under webview_url.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AppHost.server().getBaseUrl() + "h5/user/privacy", page.getStringExtra("webview_url"));
        // Opening a link leaves the agreement showing; only the agree button closes it.
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.tv_agree).performClick();
        assertFalse(agreement.isShowing());
        // Agreeing stores a count of 1 under this key, and the config reads it back as a string.
        assertEquals("1", AppConfigManager.getInstance().getString("tht_agreement_dialog_count"));
        // 500 ms after the start the keep-alive job is scheduled
        android.app.job.JobScheduler jobs = main.getSystemService(android.app.job.JobScheduler.class);
        // The job is scheduled half a second after the start, so the test waits until the
        // scheduler lists a pending job.
        assertTrue(AppHost.waitFor(() -> !jobs.getAllPendingJobs().isEmpty()));
        assertEquals("com.imooc.lib_pullalive.app.AliveJobService", jobs.getAllPendingJobs().get(0).getService().getClassName());
        // the bottom tabs switch the pages
        int[] tabs = {R.id.lin_rank, R.id.lin_guide, R.id.lin_mine, R.id.iv_main};
        // pages[i] is the view pager index expected after tabs[i] is clicked; the main tab comes
        // last, moving from index 3 back to 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void failedStartReplyShowsNoNetAndTapRetries() {
        // The down entry makes the start request fail. The entry is removed in finally, so the
        // retry below and later tests reach a working endpoint.
        AppHost.server().getStore().down.add("api/start");
        ThtMainActivity main;
        try {
            // The launch screen is built directly, so its own failed start request can be checked
            // before the main screen appears.
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // the launcher goes on without start data ...
            main = AppHost.next(launch);
            assertTrue(launch.isFinishing());
            assertNull(launch.startBean);
            // ... and the main screen asks again, fails too and shows the no-net view
            assertTrue(AppHost.waitFor(() -> main.noNetRoot.getVisibility() == View.VISIBLE));
            assertNull(main.startBean);
            // Without start data, no page fragments are built.
            assertEquals(0, main.fragments.size());
        } finally {
            AppHost.server().getStore().down.remove("api/start");
        }
        // The tap comes after the endpoint is back up, so the second start request succeeds and
        // builds the four pages.
        main.noNetText.performClick();
        assertTrue(AppHost.waitFor(() -> main.fragments.size() == 4));
        assertEquals(View.GONE, main.noNetRoot.getVisibility());
        // The retried start data also fills the cart pid, whose value differs from the main pid
        // checked in the first case.
        assertEquals("mm_1000_2000_3001", AppConfigManager.getInstance().getMyCartsPid());
    }

    @Test
    public void deepLinkAndPushOpenTheirScreen() {
        // app not running: the link starts the app through the launcher, which opens the link
        AppRouter.activities.clear();
        JumpIntentActivity coldLink = Robolectric.buildActivity(JumpIntentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yixiang://special/s1"))).setup().get();
        LaunchActivity launch = AppHost.next(coldLink);
        assertTrue(coldLink.isFinishing());
        // The launcher receives the link as tht_jump_url and passes it on, so the main screen then
        // opens the special page.
        assertEquals("yixiang://special/s1", launch.getIntent().getStringExtra("tht_jump_url"));
        ThtMainActivity main = AppHost.next(launch);
        SpecialActivity special = AppHost.next(main);
        assertEquals("s1", special.getIntent().getStringExtra("special_id"));
        // app running: link and push open the screen at once
        JumpIntentActivity link = Robolectric.buildActivity(JumpIntentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yixiang://special/s2"))).setup().get();
        SpecialActivity special2 = AppHost.next(link);
        assertEquals("s2", special2.getIntent().getStringExtra("special_id"));
        // The push relay reads the same tht_jump_url extra, and an item route leads to the goods
        // detail screen.
        PushIntentActivity push = Robolectric.buildActivity(PushIntentActivity.class,
                new Intent().putExtra("tht_jump_url", "yixiang://item/1001")).setup().get();
        NewGoodDetailActivity detail = AppHost.next(push);
        assertTrue(push.isFinishing());
        assertNotNull(detail);
    }

    @Test
    public void dialogActivityShowsItsDialogAndClosesWithIt() {
        ThtMainActivity main = AppHost.startApp();
        // DialogBean pairs the notice data with the dialog class, which the host activity builds
        // and shows.
        DialogActivity.start(main, new DialogManager.DialogBean(
                new NoticeDialog.NoticeDialogBean("公告", "内容"), NoticeDialog.class), "test");
        DialogActivity host = AppHost.next(main);
        NoticeDialog dialog = (NoticeDialog) host.getShowingDialog();
        assertTrue(dialog.isShowing());
        assertEquals("公告", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        // Closing may finish the host asynchronously, so the finish is awaited before the
        // assertion.
        AppHost.waitFor(() -> host.isFinishing());
        assertTrue(host.isFinishing());
        // with nothing to show it closes at once
        main.startActivity(new Intent(main, DialogActivity.class));
        DialogActivity empty = AppHost.next(main);
        assertTrue(empty.isFinishing());
    }
}
