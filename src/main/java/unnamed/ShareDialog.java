/*
 * A bottom share sheet that sends a ShareBean's web link to WeChat, Moments, QQ or Qzone through
 * the Umeng share API. The constructor stores the bean and inflates the layout, attaching a
 * listener that holds this dialog to each option row. Each share method logs an analytics event,
 * checks the target app is installed, shares, records a readable channel name and posts a share
 * event carrying pageId and productId. show and dismiss animate a backdrop fade and a content
 * slide, each lasting 300 ms.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.ShareBean;
import com.evlaza.library_comres.utils.Util;
import com.my.umeng.analytics.MobclickAgent;
import com.my.umeng.socialize.ShareAction;
import com.my.umeng.socialize.UMShareListener;
import com.my.umeng.socialize.bean.SHARE_MEDIA;
import com.my.umeng.socialize.media.UMImage;
import com.my.umeng.socialize.media.UMWeb;
import com.galnonor.uisdk.activity.NewGoodDetailActivity;
import com.galnonor.uisdk.base.BaseActivity;
import com.galnonor.uisdk.utils.PostEventUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的分享
 */

public class ShareDialog extends BaseDialog {

    public LinearLayout wxFriendRoot; //微信好友
    public LinearLayout wxCircleRoot; //微信朋友圈
    public LinearLayout qqFriendRoot; //QQ好友
    public LinearLayout qqZoneRoot; //QQ空间
    public LinearLayout copyRoot; //复制链接
    public RelativeLayout myShareRoot; //对话框的根部
    public TextView cancelView; //取消按钮;
    public ShareBean shareBean;

    public String shareChannel;
    public String productId;
    public String pageId;
    public View rootView;
    public View contentView;

    /**
     * Created with the field initializers, so it exists before the constructor calls initViews and
     * before any share can run.
     */
    public UMShareListener shareListener = new ShareResultListener(this);

    public ShareDialog(@NonNull Activity context, ShareBean shareBean) {
        super(context, ResourceIds.style.taoui_alpaDialog);

        this.shareBean = shareBean;
        initViews();
    }

    /**
     * layoutView, an inherited field, must be inflated before bindViews looks views up in it, and
     * rootView and contentView must be set before show or dismiss animate them.
     */
    private void initViews() {
        layoutView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_my_share, null, false);
        bindViews();
        rootView = layoutView.findViewById(ResourceIds.id.iv_root);
        contentView = layoutView.findViewById(ResourceIds.id.lin_content);
        setContentView(layoutView);
    }

    private void bindViews() {

        // setData calls this again, so every row gets a fresh listener each time and myShareRoot
        // is made visible again.
        myShareRoot = (RelativeLayout) layoutView.findViewById(ResourceIds.id.my_share_root);
        myShareRoot.setVisibility(View.VISIBLE);

        wxFriendRoot = (LinearLayout) layoutView.findViewById(ResourceIds.id.myshare_wx_friend_root);
        wxCircleRoot = (LinearLayout) layoutView.findViewById(ResourceIds.id.myshare_wx_circle_root);
        qqFriendRoot = (LinearLayout) layoutView.findViewById(ResourceIds.id.myshare_qq_friend_root);
        qqZoneRoot = (LinearLayout) layoutView.findViewById(ResourceIds.id.myshare_qq_zone_root);
        copyRoot = (LinearLayout) layoutView.findViewById(ResourceIds.id.myshare_copy_root);
        cancelView = (TextView) layoutView.findViewById(ResourceIds.id.myshare_tv_cancel);

        wxFriendRoot.setOnClickListener(new WxFriendShareClickListener(this));
        wxCircleRoot.setOnClickListener(new WxCircleShareClickListener(this));
        qqFriendRoot.setOnClickListener(new QqFriendShareClickListener(this));
        qqZoneRoot.setOnClickListener(new QzoneShareClickListener(this));
        copyRoot.setOnClickListener(new ShareCopyLinkClickListener(this));

        myShareRoot.setOnClickListener(new DismissClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
    }


    /**
     * Fades the backdrop from 1 to 0 and slides the content down by its own height;
     * super.dismiss() is not called here, so the window stays open while the animation runs.
     */
    @Override
    public void dismiss() {
        rootView.setAlpha(1f);
        rootView.animate().alpha(0f).setDuration(300L).start();

        contentView.setTranslationY(0);
        contentView.animate().translationY(contentView.getHeight())
                .setDuration(300).setListener(new AnimationEndListener(this)).start();
    }

    /**
     * The constructor accepts only an Activity, which it passes to the base dialog as the context.
     */
    public Activity getActivity() {
        return (Activity) context;
    }

    /**
     * The analytics event is logged before the install check, so it is counted even when no share
     * can happen.
     */
    public void shareToWeixin() {
        Map<String, String> map = new HashMap<>();
        map.put("product-share", "微信");
        MobclickAgent.onEvent(getActivity(), "eb_product-share", map);

        // If shareBean is null, share() returns without sharing, yet the channel name is still
        // recorded and the share event still posted.
        boolean weixinInstalled = Util.isAppInstallen(getActivity(), "com.tencent.mm");
        if (weixinInstalled) {
            share(SHARE_MEDIA.WEIXIN);
            shareChannel = "微信";
            postShareEvent("1");
        } else {
            BaseActivity.showShortToast("抱歉，您尚未安装微信客户端或者版本太旧，无法进行分享");
        }
    }

    /**
     * Same flow as shareToWeixin, but targets WeChat Moments and records 朋友圈 as the channel.
     */
    public void shareToMoments() {
        Map<String, String> map = new HashMap<>();
        map.put("product-share", "朋友圈");
        MobclickAgent.onEvent(getActivity(), "eb_product-share", map);
        boolean weixinInstalled = Util.isAppInstallen(getActivity(), "com.tencent.mm");
        if (weixinInstalled) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
            shareChannel = "朋友圈";
            postShareEvent("1");
        } else {
            BaseActivity.showShortToast("抱歉，您尚未安装微信客户端或者版本太旧，无法进行分享");
        }
    }


    /**
     * Proceeds when either QQ package is installed, matching the check used for Qzone.
     */
    public void shareToQq() {
        Map<String, String> map = new HashMap<>();
        map.put("product-share", "QQ");
        MobclickAgent.onEvent(getActivity(), "eb_product-share", map);
        if (Util.isAppInstallen(getActivity(), "com.tencent.qqlite") || Util.isAppInstallen(getActivity(), "com.tencent.mobileqq")) {
            share(SHARE_MEDIA.QQ);
            shareChannel = "QQ";
            postShareEvent("1");
        } else {
            BaseActivity.showShortToast("抱歉，您尚未安装QQ客户端或者版本太旧，无法进行分享");
        }
    }

    /**
     * Same flow as shareToQq, but targets Qzone and records QQ空间 as the channel.
     */
    public void shareToQzone() {
        Map<String, String> map = new HashMap<>();
        map.put("product-share", "QQ空间");
        MobclickAgent.onEvent(getActivity(), "eb_product-share", map);
        if (Util.isAppInstallen(getActivity(), "com.tencent.qqlite") || Util.isAppInstallen(getActivity(), "com.tencent.mobileqq")) {
            share(SHARE_MEDIA.QZONE);
            shareChannel = "QQ空间";
            postShareEvent("1");
        } else {
            BaseActivity.showShortToast("抱歉，您尚未安装QQ客户端或者版本太旧，无法进行分享");
        }
    }

    public static String getShareChannel(ShareDialog dialog) {
        return dialog.shareChannel;
    }

    /**
     * Closes the dialog at once (dismiss() itself only starts the closing animation).
     */
    public static void dismissFromOuter(ShareDialog dialog) {
        dialog.dismissNow();
    }

    /**
     * Calls the base dismiss directly, skipping the animated override in this class.
     */
    private void dismissNow() {
        super.dismiss();
    }

    /**
     * super.show() runs first so the window exists before its animations and flags are changed.
     */
    @Override
    public void show() {
        super.show();

        final Window window = getWindow();
        if (window != null) {
            // Window animations are turned off so only the fade and slide below are seen.
            window.setWindowAnimations(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        rootView.setAlpha(0f);
        rootView.animate().alpha(1f).setDuration(300L).start();
        // The content starts one content height below its place and slides up to 0; the listener
        // is reset to null so the end listener left by an earlier dismiss does not fire on
        // opening.
        contentView.setTranslationY(contentView.getHeight());
        contentView.animate().translationY(0).setDuration(300)
                .setListener(null).start();
        // Back presses and taps outside the content both cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    /**
     * Builds a Umeng web link from the bean's URL, title and subtitle, adds a thumbnail only when
     * pic_url is non-empty, and reports the outcome to shareListener.
     */
    private void share(SHARE_MEDIA channel) {
        // With no bean there is nothing to share, so the call returns silently.
        if (shareBean == null) {
            return;
        }

        UMWeb web = new UMWeb(shareBean.share_url);
        web.setTitle(shareBean.title);
        web.setDescription(shareBean.sub_title);
        if (!TextUtils.isEmpty(shareBean.pic_url)) {
            web.setThumb(new UMImage(getContext(), shareBean.pic_url));
        }

        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(channel).setCallback(shareListener).share();
    }

    /**
     * Every caller passes "1" here, not the readable name held in the shareChannel field.
     */
    private void postShareEvent(String shareChannel) {
        // The header carries the goods detail page name, pageId and productId from setEventInfo
        // (null until it is called), the passed code and "2".
        PostEventUtils.EventHeader viewInfo = new PostEventUtils.EventHeader(
                NewGoodDetailActivity.pageName, pageId, shareChannel,
                productId, "2");

        PostEventUtils.EventParams params = new PostEventUtils.EventParams();
        PostEventUtils.EventItem eventItem = new PostEventUtils.EventItem(viewInfo, "share", params);

        PostEventUtils.postEvent(eventItem, true);
    }

    @Override
    public void setData(Serializable data) {
        if (data instanceof ShareBean) {
            // Only a ShareBean is stored and triggers a rebind, which creates fresh listeners and
            // re-shows myShareRoot. Other data is ignored.
            this.shareBean = (ShareBean) data;
            bindViews();
        }
    }

    /**
     * Must be called before a share for the posted event to carry page and product ids.
     */
    public void setEventInfo(String pageId, String productId) {
        this.pageId = pageId;
        this.productId = productId;
    }

}
