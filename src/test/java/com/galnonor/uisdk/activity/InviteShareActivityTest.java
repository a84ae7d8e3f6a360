/*
 * Follows the invite screen, opened from the user center, through its whole flow. It checks the
 * loaded share info and user info, then the poster pager, whose current card shows the invite code
 * and a QR code that decodes back to the share link. It then covers a WeChat link share recorded
 * in UMShareAPI.shares, copying the link, closing the share sheet with back, saving the poster
 * once storage permission is granted, and submitting a WeChat account that the reload then hides.
 * readQr and packageInfo are package-visible helpers; NewGoodDetailActivityTest decodes its poster
 * with readQr too.
 */
package com.galnonor.uisdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonor.uisdk.adapter.InviteShareAdapter;
import com.galnonor.yix.AppHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.my.umeng.socialize.UMShareAPI;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class InviteShareActivityTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /** The main screen's phone-state request would be a started intent with no screen. */
    @Before
    public void grantPhoneState() {
        // A @Before method, so the grant is in place before every test in the class starts the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    }

    @Test
    public void inviteEntryShowsPostersWithQrCodeSharesAndBindsWx() throws Exception {
        ThtMainActivity main = AppHost.startApp();
        AppHost.loginAs("13800000036");
        AppHost.userCenterEntry(main, R.id.v_my_invite).performClick();
        InviteShareActivity invite = AppHost.next(main);
        // The checks below read both the share info and the user info, so the test waits until
        // both are set.
        assertTrue(AppHost.waitFor(() -> invite.shareBean != null && invite.userInfo != null));

        assertEquals("900036", invite.shareBean.invite_code);
        assertEquals(3, invite.adapter.getItemCount());
        assertTrue(invite.ruleText.getText().toString().contains("直属成员"));
        assertEquals(View.VISIBLE, invite.wxView.getVisibility());

        // the current poster carries the invite code and a QR code of the share link
        assertTrue(AppHost.waitFor(() -> invite.scrollView.getViewHolder(invite.scrollView.getCurrentItem()) != null));
        InviteShareAdapter.Holder card = (InviteShareAdapter.Holder) invite.scrollView.getViewHolder(invite.scrollView.getCurrentItem());
        assertEquals("900036", card.codeView.getText().toString());
        assertEquals(invite.shareBean.share_url, readQr(card.qrImage));
        assertTrue(invite.shareBean.share_url.endsWith("/h5/invite/900036"));

        // share the link to WeChat: the sheet opens, the share goes out as a web link
        shadowOf(invite.getPackageManager()).installPackage(packageInfo("com.tencent.mm"));
        int shares = UMShareAPI.shares.size();
        invite.findViewById(R.id.iv_share_url).performClick();
        assertEquals(View.VISIBLE, invite.shareRoot.getVisibility());
        invite.findViewById(R.id.myshare_wx_friend_root).performClick();
        assertEquals(shares + 1, UMShareAPI.shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.shares.get(shares).platform);
        // The content is a UMWeb whose URL is the share link itself, not an image of the poster.
        assertEquals(invite.shareBean.share_url, ((UMWeb) UMShareAPI.shares.get(shares).content.mMedia).toUrl());

        // copy the link
        invite.findViewById(R.id.myshare_copy_root).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite.shareBean.share_url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy action also closes the share sheet.
        assertEquals(View.GONE, invite.shareRoot.getVisibility());

        // back closes the poster share sheet before the screen
        invite.findViewById(R.id.iv_share_hb).performClick();
        // The poster button sets shareType to 1. Back then closes the sheet instead of finishing
        // the screen.
        assertEquals(1, invite.shareType);
        invite.onBackPressed();
        assertEquals(View.GONE, invite.shareRoot.getVisibility());
        assertFalse(invite.isFinishing());

        // save the poster: the first tap asks for the storage permission, the next one saves
        View save = invite.findViewById(R.id.myshare_save_local);
        save.performClick();
        // Without the permission the first tap only requests it, so no save toast is expected
        // until after the grant.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(invite).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        save.performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());

        // the WeChat account row submits the account; the reload hides the row
        invite.wxEdit.setText("wx_invite36");
        invite.wxTextView.performClick();
        // The row is hidden only after the submit and the reload, so its visibility is polled.
        assertTrue(AppHost.waitFor(() -> invite.wxView.getVisibility() == View.GONE));
        assertEquals("wx_invite36", AppHost.server().getStore().userByPhone("13800000036").get("wx_account").getAsString());
    }

    /**
     * Copies the drawable's pixels into an ARGB array and passes them through zxing's luminance
     * source and hybrid binarizer. The view must hold a BitmapDrawable, or the cast throws.
     */
    static String readQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // a generated code, not a photo: without PURE_BARCODE the reader misses some (about 2% of the server's ports)
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * A minimal PackageInfo carrying only the package name. The tests hand it to the shadow
     * package manager's installPackage.
     */
    static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
