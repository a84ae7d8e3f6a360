/*
 * Builds a share card for one goods item. The constructor inflates the layout and keeps its views;
 * setData with a GoodsDetailBean then fills the title, prices, coupon, picture and a QR code of
 * the share link. Click listeners receive this dialog, and two static accessors expose its context
 * and a bitmap of the card layout. The QR bitmap and the card bitmap are each made once per dialog
 * and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.Detail.GoodsDetailBean;

import java.io.Serializable;
import java.util.List;

public class GoodsShareDialog extends BaseDialog {

    public ConstraintLayout rootLayout;

    public TextView yjText;

    public TextView picShareText;

    public ImageView picShareImage;

    public TextView copyUrlText;

    public ImageView copyUrlImage;

    public TextView inviteCodeText;

    public TextView titleText;

    public TextView sharePriceText;

    public TextView oldPriceText;

    public TextView saleNumText;

    public TextView couponText;

    public ImageView picImage;

    public ImageView qrImage;

    public GoodsDetailBean goodsDetail;

    /**
     * Created by the first bindData call and kept, so later setData calls show the same QR image.
     */
    public Bitmap qrBitmap;

    public Bitmap cachedRootBitmap;

    public static Context dialogContextOf(GoodsShareDialog dialog) {
        return dialog.context;
    }

    /**
     * Goes through getRootBitmap, so the first call here also captures the card.
     */
    public static Bitmap rootBitmapOf(GoodsShareDialog dialog) {
        return dialog.getRootBitmap();
    }

    /**
     * Views are wired here, but nothing is shown until setData passes a GoodsDetailBean.
     */
    public GoodsShareDialog(@NonNull Context context) {
        super(context, R.style.taoui_alpaDialog);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.taoui_dialog_good_share, null, false);

        // These three listeners are set once; the share and copy listeners are added later in
        // bindData.
        rootView.findViewById(R.id.iv_share_root).setOnClickListener(new DialogDismissListener(this));
        rootView.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        rootView.findViewById(R.id.iv_root_2).setOnClickListener(new RootClickListener(this));

        yjText = rootView.findViewById(R.id.tv_share_yj);

        picShareText = rootView.findViewById(R.id.tv_share_pic);
        picShareImage = rootView.findViewById(R.id.iv_share_pic);

        copyUrlText = rootView.findViewById(R.id.tv_copy_url);
        copyUrlImage = rootView.findViewById(R.id.iv_copy_url);

        rootLayout = rootView.findViewById(R.id.con1);

        inviteCodeText = rootView.findViewById(R.id.tv_invite_code);

        titleText = rootView.findViewById(R.id.tv_title);
        sharePriceText = rootView.findViewById(R.id.tv_share_price);
        oldPriceText = rootView.findViewById(R.id.tv_share_oldprice);
        saleNumText = rootView.findViewById(R.id.tv_salenum);

        couponText = rootView.findViewById(R.id.tv_share_coupon);

        picImage = rootView.findViewById(R.id.iv_pic);

        qrImage = rootView.findViewById(R.id.iv_q);
        setContentView(rootView);
    }

    /**
     * Needs goodsDetail set first, and setData is its only caller. Listeners are created anew on
     * each call, and seller must be non-null when price_tag is 0.
     */
    private void bindData() {
        String inviteCode = goodsDetail.invite_code;

        WeixinShareClickListener shareClickListener = new WeixinShareClickListener(this);
        picShareText.setOnClickListener(shareClickListener);
        picShareImage.setOnClickListener(shareClickListener);
        CopyUrlClickListener copyClickListener = new CopyUrlClickListener(this);
        copyUrlText.setOnClickListener(copyClickListener);
        copyUrlImage.setOnClickListener(copyClickListener);
        yjText.setText("分享预计佣金¥" + goodsDetail.rebate_money);
        inviteCodeText.setText("邀请码：" + inviteCode);
        titleText.getPaint().setFakeBoldText(true);

        // The leading character is a placeholder that the span from index 0 to 1 replaces with the
        // platform icon. For a price_tag other than 0, 1 or 2 the resource id stays 0.
        SpannableString spanString = new SpannableString("图 " + goodsDetail.front_title);
        int resource = 0;
        if (goodsDetail.price_tag == 0) {
            // With price_tag 0 the icon depends on seller_type: "0" picks one drawable and any
            // other value the other.
            resource = "0".equals(goodsDetail.seller.seller_type) ? R.drawable.taoui_shop_detail_taobao_icon : R.drawable.taoui_shop_detail_tianmao_icon;
        } else if (goodsDetail.price_tag == 1) {
            resource = R.drawable.taoui_shop_detail_juhuasuan_icon;
        } else if (goodsDetail.price_tag == 2) {
            resource = R.drawable.taoui_shop_detail_taogou_icon;
        }
        CenteredImageSpan weiSpan = new CenteredImageSpan(context, resource);
        spanString.setSpan(weiSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spanString);

        sharePriceText.setText(goodsDetail.after_rebate_price);
        if (!TextUtils.isEmpty(goodsDetail.volume_txt)) {
            saleNumText.setText(goodsDetail.volume_txt);
        }
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The old price is written only when both strings parse and the after-rebate price is
        // lower, so "29.9" and "19.9" give "¥29.9". On a parse failure or equal prices the text is
        // left as the layout had it.
        try {
            float zkfPrice = Float.parseFloat(goodsDetail.zk_final_price);
            float afPrice = Float.parseFloat(goodsDetail.after_rebate_price);
            if (afPrice < zkfPrice) {
                oldPriceText.setText("¥" + goodsDetail.zk_final_price);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // A coupon_money that is missing or does not parse counts as zero. A zero or negative
        // amount hides the coupon label.
        float couponPrice = 0;
        try {
            if (!TextUtils.isEmpty(goodsDetail.coupon_money)) {
                couponPrice = Float.parseFloat(goodsDetail.coupon_money);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (couponPrice > 0) {
            // For coupon_money "5" the label reads "5元"; the original string is shown, not the
            // parsed float.
            couponText.setText(goodsDetail.coupon_money + "元");
            couponText.setVisibility(View.VISIBLE);
        } else {
            couponText.setVisibility(View.GONE);
        }

        // With no small images the URL stays null, and the default drawable is passed as the
        // placeholder.
        String pictUrl = null;
        List<String> smallImages = goodsDetail.small_images;
        if (smallImages != null && smallImages.size() > 0) {
            pictUrl = goodsDetail.small_images.get(0);
        }

        ImageLoader.loadImage(context, pictUrl, R.drawable.taoui_bg_default_iv, picImage);
        if (qrBitmap == null) {
            // Built only while qrBitmap is null, at 400 by 400 pixels in the dark text colour on
            // white.
            qrBitmap = QrCodeEncoder.createQrBitmap(goodsDetail.share_url, 400, 400, "UTF-8", "Q", "2",
                    context.getResources().getColor(R.color.taoui_text_dark), context.getResources().getColor(R.color.taoui_white));
        }
        qrImage.setImageBitmap(qrBitmap);

    }

    @Override
    public void show() {
        super.show();
        // Window animations are cleared after super.show, and both back presses and outside
        // touches may cancel the dialog.
        getWindow().setWindowAnimations(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The first call builds rootLayout's drawing cache and stores the bitmap; every later call
     * returns that stored bitmap without redrawing, even after new data.
     */
    private Bitmap getRootBitmap() {
        if (cachedRootBitmap != null) {
            return cachedRootBitmap;
        }
        rootLayout.buildDrawingCache();
        cachedRootBitmap = rootLayout.getDrawingCache();

        return cachedRootBitmap;
    }

    @Override
    public void setData(Serializable data) {
        // Any other type, null included, is ignored and leaves the dialog unchanged.
        if (data instanceof GoodsDetailBean) {
            goodsDetail = (GoodsDetailBean) data;
            bindData();
        }
    }
}
