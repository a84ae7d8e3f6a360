/*
 * Tests the goods detail screen through its routes: item, tbitem, amountitem and a missing id.
 * open routes a link, waits for the goods detail, and drains the activities the page started on
 * opening, so later getNextStartedActivity calls see only what the test triggers. boundBuyer logs
 * in and waits for a Baichuan session; it is used by the buy and balance exchange tests that end
 * in the Taobao proxy page. opened polls AlibcTrade.opened by prefix. The share tests compare the
 * share board's link with the goods detail's link, which adds the invite code and tkl, and decode
 * the poster's QR code.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.galnonor.yix.AppHost;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMImage;
import com.my.umeng.socialize.media.UMWeb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRouter;
import unnamed.ApiClient2;
import unnamed.R;

/** The goods detail by its routes, buying, sharing, the poster, explanations, seller. */
@RunWith(RobolectricTestRunner.class)
public class NewGoodDetailActivityTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    private static NewGoodDetailActivity open(ThtMainActivity main, String url) {
        AppRouter.openUrl(main, url, "");
        NewGoodDetailActivity detail = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> detail.goodsDetail != null));
        // Each call pops one started intent, so looping until null empties the queue.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the permission request the page made when it opened
        }
        return detail;
    }

    private static String text(NewGoodDetailActivity detail, int id) {
        return ((TextView) detail.headerView.findViewById(id)).getText().toString();
    }

    private static boolean opened(String what) {
        synchronized (AlibcTrade.opened) {
            for (String s : AlibcTrade.opened) {
                if (s.startsWith(what)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A logged-in user bound to Taobao, with a Taobao session on the device. */
    private static void boundBuyer() {
        AppHost.loginAs("13800000061");
        // No callback is passed. The test relies only on isLogin turning true afterwards.
        AlibcLogin.getInstance().showLogin(null);
        assertTrue(AppHost.waitFor(() -> AlibcLogin.getInstance().isLogin()));
    }

    @Test
    public void itemShowsPricesReviewsSellerAndExplanation() {
        ThtMainActivity main = AppHost.startApp();
        NewGoodDetailActivity detail = open(main, "yixiang://item/1001");
        // goods.json 1001: 89.00 - 20 coupon = 69.00, less the 6.5 subsidy = 62.5
        assertEquals("图 夏季碎花雪纺连衣裙女", text(detail, R.id.shopdetail_tv_title));
        assertEquals("62.5", text(detail, R.id.shopdetail_tv_price));
        assertEquals("20元优惠券", text(detail, R.id.shopdetail_tv_coupon));
        assertEquals("领券购买", detail.buyText.getText().toString());
        // The adapter holds image URL strings, as the tbitem test's endsWith check shows; item
        // 1001 is expected to have three.
        assertTrue(AppHost.waitFor(() -> detail.integralAdapter.getData().size() == 3));

        // reviews and seller from the Taobao detail call; the seller opens the shop
        View seller = detail.headerView.findViewById(R.id.lin_seller);
        // The seller row stays hidden until the separate Taobao detail call returns, so its
        // visibility is polled.
        assertTrue(AppHost.waitFor(() -> seller.getVisibility() == View.VISIBLE));
        assertEquals("宝贝评价 (1286)", text(detail, R.id.tv_eval));
        assertEquals("天猫优选店1001", text(detail, R.id.shop_detail_shop_tvtitle));
        seller.performClick();
        // The recorded shop open carries the shop id, so a prefix match identifies it.
        assertTrue(AppHost.waitFor(() -> opened("biz:shop:shop(shop1001)")));

        // the subsidy's explanation line, then the price explanation sheet (text)
        assertEquals(View.VISIBLE, detail.headerView.findViewById(R.id.con_expalin).getVisibility());
        assertEquals("提示：部分红包和购物券会影响优选乐购专属优惠，", text(detail, R.id.tv_e_1));
        detail.headerView.findViewById(R.id.tv_price_explain).performClick();
        // This sheet shows text; the balance sheet in a later test loads a web page instead.
        assertTrue(detail.bottomWebDialog.isShowing());
        assertEquals("补贴怎么给", detail.bottomWebDialog.titleView.getText().toString());
        assertTrue(detail.bottomWebDialog.contentView.getText().toString().startsWith("1、通过"));
    }

    @Test
    public void taobaoItemShowsItsTaobaoDescription() {
        ThtMainActivity main = AppHost.startApp();
        NewGoodDetailActivity detail = open(main, "yixiang://tbitem/1002");
        assertEquals("图 高腰阔腿牛仔裤女", text(detail, R.id.shopdetail_tv_title));
        assertEquals("55.7", text(detail, R.id.shopdetail_tv_price));
        assertTrue(AppHost.waitFor(() -> detail.integralAdapter.getData().size() == 4));
        // The tbitem route fills the description from Taobao images, so the first URL ends with
        // the Taobao image name for 1002.
        assertTrue(detail.integralAdapter.getData().get(0).endsWith("/img/desc/1002_tb1_750_750.png"));
    }

    @Test
    public void missingItemShowsTheNoDataPage() {
        ThtMainActivity main = AppHost.startApp();
        AppRouter.openUrl(main, "yixiang://item/9999", "");
        NewGoodDetailActivity detail = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> detail.noDataRoot.getVisibility() == View.VISIBLE));
        // A missing item leaves goodsDetail null, which is why this test routes directly and does
        // not use open.
        assertEquals(null, detail.goodsDetail);
    }

    @Test
    public void boundUserBuysThroughBaichuan() {
        ThtMainActivity main = AppHost.startApp();
        boundBuyer();
        NewGoodDetailActivity detail = open(main, "yixiang://item/1001");
        // With a bound buyer, this tap starts the proxy page with the item's coupon link in its
        // url extra.
        detail.findViewById(R.id.con_b).performClick();
        AliSdkWebViewProxyActivity taobao = AppHost.next(detail);
        String coupon = "https://uland.taobao.com/coupon/edetail?itemId=590000000100";
        assertEquals(coupon, taobao.getIntent().getStringExtra("url"));
        assertTrue(AppHost.waitFor(() -> opened("url:" + coupon)));
    }

    @Test
    public void loggedOutBuyShowsTheTipThatLeadsToLogin() {
        ThtMainActivity main = AppHost.startApp();
        NewGoodDetailActivity detail = open(main, "yixiang://item/1002");
        detail.findViewById(R.id.con_b).performClick();
        // The tip dialog is showing right after the tap, with no polling, and no login has
        // happened yet.
        assertTrue(detail.rebateDialog.isShowing());
        assertFalse(AppRouter.isLoggedIn());
        detail.rebateDialog.findViewById(R.id.tv_tip_confirm).performClick();
        // Confirming the tip ends with the user logged in. The login finishes asynchronously, so
        // isLoggedIn is polled.
        assertTrue(AppHost.waitFor(AppRouter::isLoggedIn));
    }

    @Test
    public void balanceItemExchangesAfterConfirmAndOpensTheResult() {
        ThtMainActivity main = AppHost.startApp();
        boundBuyer();
        NewGoodDetailActivity detail = open(main, "yixiang://amountitem/1005");
        assertEquals("立即兑换", detail.buyText.getText().toString());
        // The balance covers 3 yuan. The exchange later takes exactly 3 from the stored balance.
        assertEquals("余额抵3元", text(detail, R.id.tv_balance));
        assertEquals("66", text(detail, R.id.shopdetail_tv_price));

        // the balance explanation sheet is a page of the app's server
        detail.headerView.findViewById(R.id.v_explain_click).performClick();
        assertEquals("余额抵扣说明", detail.bottomWebDialog.titleView.getText().toString());
        // The explanation page is the app server's base URL plus a fixed h5 path, read back from
        // the WebView shadow's last loaded URL.
        assertEquals(ApiClient2.getBaseUrl(detail) + "h5/goods_balance_explain",
                shadowOf((WebView) detail.bottomWebDialog.webView).getLastLoadedUrl());

        double before = balance();
        detail.findViewById(R.id.con_b).performClick();
        assertTrue(AppHost.waitFor(() -> detail.exchangeDialog != null && detail.exchangeDialog.isShowing()));
        // The balance is charged and the proxy page opens with the taolijin link only after this
        // confirm.
        detail.exchangeDialog.confirmText.performClick();
        AliSdkWebViewProxyActivity taobao = AppHost.next(detail);
        assertTrue(taobao.getIntent().getStringExtra("url").startsWith("https://uland.taobao.com/taolijin/edetail?itemId=590000000128"));
        assertEquals(before - 3, balance(), 0.001);
    }

    private static double balance() {
        // The store keeps the balance as a string, hence the parse; the caller compares it with a
        // 0.001 tolerance.
        return Double.parseDouble(AppHost.server().getStore().userByPhone("13800000061").get("balance").getAsString());
    }

    @Test
    public void shareLinkGoesThroughTheShareBoard() {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000061");
        NewGoodDetailActivity detail = open(main, "yixiang://item/1001");
        assertTrue(AppHost.waitFor(() -> detail.shareRoot.getVisibility() == View.VISIBLE));
        // the board shares the share info's link; the poster's link adds the invite code and tkl
        String link = detail.shareBean.share_url;
        assertTrue(link, link.endsWith("/h5/share/item?item_id=1001"));
        // The goods detail's link is the board's link with invite_code and tkl query parameters
        // appended.
        assertEquals(link + "&invite_code=900061&tkl=￥N5L10C￥", detail.goodsDetail.share_url);

        detail.titleHolder.shareIcon1.performClick();
        assertTrue(detail.shareDialogView.isShowing());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // WeChat is marked installed after the board opens and before the circle tap. The count
        // read next locates the new share.
        shadowOf(detail.getPackageManager()).installPackage(wx);
        int shares = UMShareAPI.shares.size();
        detail.shareDialogView.wxCircleRoot.performClick();
        assertEquals(shares + 1, UMShareAPI.shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMShareAPI.shares.get(shares).platform);
        UMWeb web = (UMWeb) UMShareAPI.shares.get(shares).content.mMedia;
        assertEquals(link, web.toUrl());
        // The shared title lacks the leading 图 and space that the header title shows.
        assertEquals("夏季碎花雪纺连衣裙女", web.getTitle());

        detail.shareDialogView.copyRoot.performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getText().toString());
    }

    @Test
    public void posterCarriesAQrCodeOfTheShareLink() throws Exception {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000061");
        NewGoodDetailActivity detail = open(main, "yixiang://item/1001");
        assertTrue(AppHost.waitFor(() -> detail.shareRoot.getVisibility() == View.VISIBLE));
        detail.shareRoot.performClick();
        assertTrue(detail.shareDialog.isShowing());
        assertEquals("分享预计佣金¥6.5", detail.shareDialog.yjText.getText().toString());
        assertEquals("邀请码：900061", detail.shareDialog.inviteCodeText.getText().toString());
        // The poster's price matches the 62.5 shown in the header.
        assertEquals("62.5", detail.shareDialog.sharePriceText.getText().toString());

        // The QR code encodes the goods detail's longer link, not the share board's link.
        assertEquals(detail.goodsDetail.share_url, InviteShareActivityTest.readQr(detail.shareDialog.qrImage));

        int shares = UMShareAPI.shares.size();
        detail.shareDialog.picShareText.performClick();
        assertEquals(shares + 1, UMShareAPI.shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.shares.get(shares).platform);
        // The picture share sends an image to WeChat, not a web link.
        assertTrue(UMShareAPI.shares.get(shares).content.mMedia instanceof UMImage);

        detail.shareDialog.copyUrlText.performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(detail.goodsDetail.share_url, clip.getText().toString());
        // The close icon dismisses the poster dialog without finishing the screen.
        detail.shareDialog.findViewById(R.id.iv_close).performClick();
        assertFalse(detail.shareDialog.isShowing());
    }
}
