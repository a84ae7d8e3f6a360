/*
 * Checks the special-topic page, opened through its route, against the local server's data. The
 * first case covers the first page of goods with its header views and background colour, the
 * second page fetched on scroll, and the share panel. It also checks the clipboard copy, a WeChat
 * share recorded in UMShareAPI.shares, and a goods tap that opens the detail screen. Two more
 * cases cover a topic id the server does not know, which shows the no-data view, and a list
 * request forced offline, which shows the no-net view until a tap retries. Each case grants
 * phone-state first.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.galnonor.yix.AppHost;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.R;

/** The special page from its route. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen asks for it half a second after it opens: granted, it asks nothing. */
    private static void grantPhoneState() {
        // The shadow of the application records the grant, so the later permission check passes
        // without a request screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void specialShowsPagedGoodsSharesAndOpensItem() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppRouter.openUrl(main, "yixiang://special/s3", "");
        SpecialActivity special = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> special.dataLoaded));
        assertEquals("家居百货周", special.titleView3.getText().toString());
        // the topic picture and the promoted first item stand above the list
        assertTrue(special.picHeaderView.getParent() != null && special.headerView.getParent() != null);
        assertEquals("男士跑步鞋", ((TextView) special.headerView.findViewById(R.id.special_header_tv_title)).getText().toString());
        assertEquals(0xFFE8F4FF, special.backColor);
        // Nine goods come on the first page; once the second page is appended, the list reaches
        // 13, so that page adds four.
        assertEquals(9, special.goodsAdapter.getData().size());

        // the second page comes when the list is scrolled to its end; then there is no more
        special.goodsRecycler.scrollBy(0, 20000);
        assertTrue(AppHost.waitFor(() -> special.goodsAdapter.getData().size() == 13));
        assertEquals(View.VISIBLE, special.noMoreRoot.getVisibility());

        // share: the panel, the copied link, and WeChat
        assertTrue(AppHost.waitFor(() -> special.shareBean != null));
        special.toolbarRightView.performClick();
        assertEquals(View.VISIBLE, special.shareRoot.getVisibility());
        special.copyRoot.performClick();
        ClipboardManager clip = (ClipboardManager) special.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().endsWith("/h5/share/special_s3"));
        // Installing a package under WeChat's package name in the shadow package manager lets the
        // WeChat share path find the client installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(special.getPackageManager()).installPackage(wx);
        // The count before the tap is the index at which the new share record is expected.
        int shares = UMShareAPI.shares.size();
        special.wxFriendRoot.performClick();
        assertEquals(shares + 1, UMShareAPI.shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.shares.get(shares).platform);

        // a tap on a goods item opens its detail
        special.goodsRecycler.scrollToPosition(3);
        AppHost.waitFor(() -> special.goodsRecycler.findViewHolderForAdapterPosition(3) != null);
        special.goodsRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(NewGoodDetailActivity.class, AppHost.next(special).getClass());
    }

    @Test
    public void unknownSpecialShowsNoData() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        AppRouter.openUrl(main, "yixiang://special/none", "");
        SpecialActivity special = AppHost.next(main);
        View noData = special.findViewById(R.id.taoui_no_data_root);
        assertTrue(AppHost.waitFor(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, special.toolbarRightView.getVisibility());
    }

    @Test
    public void networkErrorShowsNoNetAndTapRetries() {
        grantPhoneState();
        ThtMainActivity main = AppHost.startApp();
        // Marking the list endpoint offline in the store makes its request fail. The endpoint is
        // removed in finally, so a failed assertion does not leave later steps offline.
        AppHost.server().getStore().offline.add("api/special/list");
        SpecialActivity special;
        try {
            AppRouter.openUrl(main, "yixiang://special/s3", "");
            special = AppHost.next(main);
            View noNet = special.findViewById(R.id.taoui_no_net_root);
            assertTrue(AppHost.waitFor(() -> noNet.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, special.toolbarRightView.getVisibility());
        } finally {
            AppHost.server().getStore().offline.remove("api/special/list");
        }
        // The tap comes after the endpoint is back. The same nine goods as in the first case show
        // that the retry fetched the data.
        special.findViewById(R.id.taoui_no_net_tv).performClick();
        assertTrue(AppHost.waitFor(() -> special.dataLoaded && special.goodsAdapter.getData().size() == 9));
        assertEquals(View.GONE, special.findViewById(R.id.taoui_no_net_root).getVisibility());
    }
}
