/*
 * Shows the user's invite posters in a horizontal carousel and lets them share, copy or save the
 * current poster through a bottom share panel. loadData asks the presenter for share info and user
 * info, and the two callbacks fill the carousel adapter, the rule text and the WeChat-account
 * input. Each panel button gets a listener built with this activity, and the public static helpers
 * at the end act on the activity's state. showShare must run before shareTo, because it records
 * the shareType that shareByMedia reads. Share actions do nothing until onShareInfoLoaded has
 * stored shareBean, and an EventBus "finish" message closes the page.
 */
package com.galnonor.uisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.InviteShareBean;
import com.evlaza.library_comres.bean.UserInfoBean;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.socialize.ShareAction;
import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMImage;
import com.galnonor.uisdk.adapter.InviteShareAdapter;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.weight.discretescrollview.DSVOrientation;
import com.galnonor.uisdk.weight.discretescrollview.DiscreteScrollView;
import com.galnonor.uisdk.weight.discretescrollview.transform.Pivot;
import com.galnonor.uisdk.weight.discretescrollview.transform.ScaleTransformer;
import com.my.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.PermissionUtils;
import unnamed.QrCodeEncoder;
import unnamed.StatusBarUtil;
import unnamed.InviteShareView;
import unnamed.ImageSizeUtils;
import unnamed.CopyLinkClickListener;
import unnamed.SaveLocalClickListener;
import unnamed.InviteSharePresenter;
import unnamed.ShareRootClickListener;
import unnamed.ShareCancelClickListener;
import unnamed.InviteShareListener;
import unnamed.InviteShareClickListener;
import unnamed.InviteBackClickListener;
import unnamed.ShareUrlClickListener;
import unnamed.SharePosterClickListener;
import unnamed.WxSubmitClickListener;
import unnamed.WeChatShareClickListener;
import unnamed.InviteWxCircleShareClickListener;
import unnamed.InviteQqShareClickListener;
import unnamed.QqZoneShareClickListener;
import unnamed.Event;
import unnamed.ResourceIds;

public class InviteShareActivity extends BaseActivity<InviteShareView, InviteSharePresenter> implements InviteShareView {

    /**
     * Returned by getPageTag to identify this page.
     */
    public static String pageTag = "invite_share";

    public DiscreteScrollView scrollView;
    public InviteShareAdapter adapter;
    public TextView ruleText;
    public View shareUrlView;
    public View sharePosterView;
    public View wxView;
    public View wxTextView;
    public EditText wxEdit;

    public RelativeLayout shareRoot;
    public LinearLayout wxFriendRoot;
    public LinearLayout wxCircleRoot;
    public LinearLayout qqFriendRoot;
    public LinearLayout qqZoneRoot;
    public LinearLayout copyRoot;
    public TextView cancelText;
    public View saveLocalView;

    /**
     * Stays null until onShareInfoLoaded succeeds, so shareTo and copyLink return early before
     * then.
     */
    public InviteShareBean shareBean;
    // 1 image, 0 url
    public int shareType = 0;
    public UserInfoBean userInfo;
    /**
     * QR code of share_url, built once per successful share-info load and handed to the adapter.
     */
    public Bitmap qrBitmap;
    public Bitmap backgroundBitmap;

    /**
     * Starts the page with the caller's source page stored under the "parameter_source_page"
     * extra.
     */
    public static void launch(Context context, String pageSource) {
        Intent intent = new Intent(context, InviteShareActivity.class);
        intent.putExtra("parameter_source_page", pageSource);
        context.startActivity(intent);
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    /**
     * When the share panel is open, back only closes it, so a second press is needed to leave the
     * page.
     */
    @Override
    public void onBackPressed() {
        if (shareRoot != null && shareRoot.getVisibility() == View.VISIBLE) {
            shareRoot.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.taoui_activity_invite_share);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Keep both calls or neither.
        EventBus.getDefault().register(this);
        // initViews runs before loadData so that the adapter, ruleText and wxView already exist
        // when the presenter callbacks write into them.
        initStatusBar();
        initLoadingViews();
        noNetText.setOnClickListener(new InviteShareClickListener(this));
        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(ResourceIds.id.iv_back).setOnClickListener(new InviteBackClickListener(this));
        ((TextView) findViewById(ResourceIds.id.tv_title)).setText("我的邀请");
        scrollView = findViewById(ResourceIds.id.discreteScrollView);
        // Lays out one item beyond the visible one, so the neighbouring posters show at the
        // carousel edges.
        scrollView.setOffscreenItems(1);
        scrollView.setOrientation(DSVOrientation.HORIZONTAL);
        // The centred poster draws at full size (1.0) and the posters beside it shrink toward 0.8,
        // each scaled about its own centre.
        scrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1f)
                .setMinScale(0.8F)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build());

        adapter = new InviteShareAdapter();
        scrollView.setAdapter(adapter);

        ruleText = findViewById(ResourceIds.id.tv_rule);
        shareUrlView = findViewById(ResourceIds.id.iv_share_url);
        sharePosterView = findViewById(ResourceIds.id.iv_share_hb);
        shareUrlView.setOnClickListener(new ShareUrlClickListener(this));
        sharePosterView.setOnClickListener(new SharePosterClickListener(this));
        wxView = findViewById(ResourceIds.id.lin_wx);
        wxEdit = findViewById(ResourceIds.id.et_wx);
        wxTextView = findViewById(ResourceIds.id.tv_wx);
        wxTextView.setOnClickListener(new WxSubmitClickListener(this));


        shareRoot = findViewById(ResourceIds.id.my_share_root);
        wxFriendRoot = findViewById(ResourceIds.id.myshare_wx_friend_root);
        wxCircleRoot = findViewById(ResourceIds.id.myshare_wx_circle_root);
        qqFriendRoot = findViewById(ResourceIds.id.myshare_qq_friend_root);
        qqZoneRoot = findViewById(ResourceIds.id.myshare_qq_zone_root);
        copyRoot = findViewById(ResourceIds.id.myshare_copy_root);
        cancelText = findViewById(ResourceIds.id.myshare_tv_cancel);
        saveLocalView = findViewById(ResourceIds.id.myshare_save_local);

        wxFriendRoot.setOnClickListener(new WeChatShareClickListener(this));
        wxCircleRoot.setOnClickListener(new InviteWxCircleShareClickListener(this));
        qqFriendRoot.setOnClickListener(new InviteQqShareClickListener(this));
        qqZoneRoot.setOnClickListener(new QqZoneShareClickListener(this));

        copyRoot.setOnClickListener(new CopyLinkClickListener(this));
        saveLocalView.setOnClickListener(new SaveLocalClickListener(this));
        // Clicks on the panel's root area get their own listener, apart from the cancel text.
        shareRoot.setOnClickListener(new ShareRootClickListener(this));
        cancelText.setOnClickListener(new ShareCancelClickListener(this));

        // Widens the background image to 1.8 times the screen width, for example 1944 px on a 1080
        // px screen.
        View view = findViewById(ResourceIds.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (ImageSizeUtils.getScreenWidth() * 1.8f);
        view.setLayoutParams(layoutParams);
    }

    private void loadData() {
        // Only onShareInfoLoaded leaves the loading state, clearing it on success or switching to
        // no-net; the user-info reply does not change it.
        setLoadingState(STATE_LOADING);
        presenter.loadInviteShare();
        presenter.loadUserInfo();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request code that requestPermission uses.
        switch (requestCode) {
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initStatusBar() {
        // Sizes the status-bar placeholder view to the full screen width and the system status-bar
        // height.
        View statusBar = findViewById(ResourceIds.id.status_bar_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = Util.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Subscribe
    public void onEventMessage(Event event) {
        String action = event.getMessage();
        switch (action) {
            // Only the "finish" message is handled; any other message is ignored.
            case "finish":
                finish();
                break;
        }
    }

    @Override
    public void onShareInfoLoaded(InviteShareBean shareBean, int code, boolean result, String message) {
        if (result) {
            this.shareBean = shareBean;
            setLoadingState(0);
            // Encodes share_url as a 400 by 400 QR bitmap in UTF-8, dark-text colour on white.
            qrBitmap = QrCodeEncoder.createQrBitmap(shareBean.share_url, 400, 400, "UTF-8", "Q", "2",
                    getResources().getColor(ResourceIds.color.taoui_text_dark), getResources().getColor(ResourceIds.color.taoui_white));
            // The QR bitmap and invite code are handed to the adapter before the image list that
            // it displays.
            adapter.setQrBitmap(qrBitmap);
            adapter.setInviteCode(shareBean.invite_code);
            adapter.setNewData(shareBean.img_list);
            // rule_desc is HTML and is rendered as styled text.
            ruleText.setText(Html.fromHtml(shareBean.rule_desc));
        } else {
            // On failure the no-net view is shown, and tapping it calls loadData again through
            // InviteShareClickListener; the toast appears only when the server sent a message.
            setLoadingState(STATE_NO_NET);
            if (!TextUtils.isEmpty(message)) {
                BaseActivity.showShortToast(message);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean, int code, boolean result, String message) {
        if (result) {
            userInfo = userInfoBean;
            // The WeChat input shows only while the account has no wx_account. After a successful
            // bind, onBindWxResult reloads user info and this branch hides it.
            if (TextUtils.isEmpty(userInfoBean.user_info.wx_account)) {
                wxView.setVisibility(View.VISIBLE);
            } else {
                wxView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindWxResult(UserInfoBean userInfoBean, int code, boolean result, String message) {
        if (result) {
            // reload so the wx input hides once an account is set
            presenter.loadUserInfo();
        } else if (!TextUtils.isEmpty(message)) {
            BaseActivity.showShortToast(message);
        }
    }

    /**
     * Returns true at once if the permission is already granted. Otherwise it fires a request with
     * code 1 and returns false, and the user's answer arrives later in onRequestPermissionsResult.
     */
    public boolean requestPermission(String permission) {
        boolean havePermission = true;
        if (!PermissionUtils.isGranted(this, permission)) {
            havePermission = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
            }
        }
        return havePermission;
    }

    @Override
    public InviteSharePresenter createPresenter() {
        return new InviteSharePresenter();
    }

    /**
     * Builds the drawing cache of the carousel item at the current position and returns that
     * cached bitmap. Any exception, such as no view holder for the current position, is printed
     * and turns into null, which callers treat as nothing captured.
     */
    private Bitmap captureCard() {
        // release bitmap if available
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }

        try {
            scrollView.getViewHolder(scrollView.getCurrentItem()).itemView.buildDrawingCache();
            return scrollView.getViewHolder(scrollView.getCurrentItem()).itemView.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * shareType 1 sends the captured card as an image, and nothing when the capture returned
     * null. shareType 0 sends share_url as a link, with the card as thumbnail only when the
     * capture returned a bitmap. Any other value shares nothing.
     */
    private void shareByMedia(SHARE_MEDIA media) {
        // The capture runs before the type check, so both the image path and the link path use the
        // same bitmap.
        Bitmap bitmap = captureCard();
        if (shareType == 1 && bitmap != null) {
            UMImage thumb = new UMImage(this, bitmap);
            new ShareAction(this).withMedia(thumb)
                    .setPlatform(media)
                    .setCallback(shareListener).share();
        } else if (shareType == 0) {
            UMWeb web = new UMWeb(shareBean.share_url);
            // The link's title is the URL itself.
            web.setTitle(shareBean.share_url);
            if (bitmap != null) {
                web.setThumb(new UMImage(this, bitmap));
            }
            new ShareAction(this).withMedia(web)
                    .setPlatform(media)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * One listener instance receives the callbacks of every ShareAction this activity starts.
     */
    public UMShareListener shareListener = new InviteShareListener(this);

    // Accessors used by the listener classes

    public static void reloadData(InviteShareActivity activity) {
        activity.loadData();
    }

    /**
     * Shares to the platform in the chosen shareType; nothing before the share info arrived.
     */
    public static void shareTo(InviteShareActivity activity, SHARE_MEDIA media) {
        if (activity.shareBean == null) {
            return;
        }
        activity.shareByMedia(media);
    }

    /**
     * Records the type (1 image, 0 link) before opening the panel, and the platform buttons read
     * it later.
     */
    public static void showShare(InviteShareActivity activity, int shareType) {
        activity.shareType = shareType;
        activity.shareRoot.setVisibility(View.VISIBLE);
    }

    public static void hideShare(InviteShareActivity activity) {
        activity.shareRoot.setVisibility(View.GONE);
    }

    /**
     * Puts share_url on the clipboard under the label "share_url", then closes the panel and shows
     * a toast.
     */
    public static void copyLink(InviteShareActivity activity) {
        if (activity.shareBean == null) {
            return;
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("share_url", activity.shareBean.share_url));
        hideShare(activity);
        showShortToast("复制成功");
    }

    /**
     * Saves the current poster card to the gallery.
     */
    public static void saveToGallery(InviteShareActivity activity) {
        // A null capture skips insertImage and leaves uri null, so it ends in the failure toast.
        // The image is titled "invite_" plus the current millis, and its description is the invite
        // code, or null when share info has not loaded. The panel closes on either outcome.
        Bitmap bitmap = activity.captureCard();
        String uri = null;
        if (bitmap != null) {
            uri = android.provider.MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "invite_" + System.currentTimeMillis(), activity.shareBean != null ? activity.shareBean.invite_code : null);
        }
        hideShare(activity);
        showShortToast(uri != null ? "已保存到相册" : "保存失败");
    }
}
