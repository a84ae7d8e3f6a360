/*
 * Daily sign-in dialog with a row of seven day slots, a pulsing sign button and an optional
 * featured good. The constructor resolves the two text colours, inflates the layout, pairs each
 * slot's three views in day order, wires the click listeners and starts the pulse. setData takes a
 * SignInData and calls bindSignItems with isLast false, then bindGood. bindSignItems with isLast
 * true pauses the pulse and starts an 800 ms timer delivered on the main thread to
 * SignInCountdownSubscriber. show scales the popup frame in from 0, animateDismiss scales it out
 * while fading the root, and dismiss cancels the pulse.
 */
package com.galnonor.uisdk.weight;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.sign.SignInfoBean;
import com.evlaza.library_comres.utils.Util;
import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BaseDialog;
import unnamed.ImageLoader;
import unnamed.ResourceIds;
import unnamed.SignButtonClickListener;
import unnamed.SignCloseClickListener;
import unnamed.SignDismissAnimatorListener;
import unnamed.SignFrameClickListener;
import unnamed.SignGoodClickListener;
import unnamed.SignInCountdownSubscriber;
import unnamed.SignItemComparator;
import unnamed.SignRootClickListener;

import android.support.annotation.Keep;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInDialog extends BaseDialog {

    public ImageView signLine;
    public TextView signButton;

    public SignInDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        // The colours are resolved before initView because bindSignItems uses them for day labels.
        grayTextColor = context.getResources().getColor(ResourceIds.color.taoui_text_666);
        selectedColor = context.getResources().getColor(ResourceIds.color.taoui_phone_tab_select);
        initView();
    }

    /**
     * Static accessor for the sign listener; it returns null until setOnSignClickListener is
     * called.
     */
    public static OnSignClickListener getOnSignClickListener(SignInDialog dialog) {
        return dialog.onSignClickListener;
    }

    public View rootView;
    public View popupFrame;
    /**
     * Hidden edit field registered through setInputView; requestInputFocus focuses it, and
     * needInputFocus returns true to ask for that.
     */
    public EditText focusEdit;
    public ObjectAnimator pulseAnimator;
    public View goodContainer,
            priceLayoutA,
            priceLayoutB;
    public TextView zkPriceText;
    public ImageView goodImage;
    public TextView goodName,
            priceRight,
            priceLeft,
            goodPrice,
            storeRight,
            storeLeft,
            goodType;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_sing_in, null, false);
        signLine = view.findViewById(ResourceIds.id.iv_singin_line);
        signButton = view.findViewById(ResourceIds.id.tv_singin);
        rootView = view.findViewById(ResourceIds.id.iv_root);
        popupFrame = view.findViewById(ResourceIds.id.tht_frameLayout);
        focusEdit = view.findViewById(ResourceIds.id.et_f);
        TextView tv1 = view.findViewById(ResourceIds.id.tv1);
        TextView tv2 = view.findViewById(ResourceIds.id.tv2);
        TextView tv3 = view.findViewById(ResourceIds.id.tv3);
        TextView tv4 = view.findViewById(ResourceIds.id.tv4);
        TextView tv5 = view.findViewById(ResourceIds.id.tv5);
        TextView tv6 = view.findViewById(ResourceIds.id.tv6);
        TextView tv7 = view.findViewById(ResourceIds.id.tv7);

        TextView tv21 = view.findViewById(ResourceIds.id.tv21);
        TextView tv22 = view.findViewById(ResourceIds.id.tv22);
        TextView tv23 = view.findViewById(ResourceIds.id.tv23);
        TextView tv24 = view.findViewById(ResourceIds.id.tv24);
        TextView tv25 = view.findViewById(ResourceIds.id.tv25);
        TextView tv26 = view.findViewById(ResourceIds.id.tv26);
        TextView tv27 = view.findViewById(ResourceIds.id.tv27);


        ImageView iv1 = view.findViewById(ResourceIds.id.iv_1);
        ImageView iv2 = view.findViewById(ResourceIds.id.iv_2);
        ImageView iv3 = view.findViewById(ResourceIds.id.iv_3);
        ImageView iv4 = view.findViewById(ResourceIds.id.iv_4);
        ImageView iv5 = view.findViewById(ResourceIds.id.iv_5);
        ImageView iv6 = view.findViewById(ResourceIds.id.iv_6);
        ImageView iv7 = view.findViewById(ResourceIds.id.iv_7);

        // Slot order matters: dayViews index i receives the sorted sign item i in bindSignItems.
        // Each slot is built as (tvN as score, tv2N as day, iv_N as icon), matching the parameter
        // order of SignItemViews.
        dayViews.add(new SignItemViews(tv1, tv21, iv1));
        dayViews.add(new SignItemViews(tv2, tv22, iv2));
        dayViews.add(new SignItemViews(tv3, tv23, iv3));
        dayViews.add(new SignItemViews(tv4, tv24, iv4));
        dayViews.add(new SignItemViews(tv5, tv25, iv5));
        dayViews.add(new SignItemViews(tv6, tv26, iv6));
        dayViews.add(new SignItemViews(tv7, tv27, iv7));
        rootView.setOnClickListener(
                new SignRootClickListener(this));
        view.findViewById(ResourceIds.id.iv_close).setOnClickListener(
                new SignCloseClickListener(this));

        signButton.setOnClickListener(new SignButtonClickListener(this));
        popupFrame.setOnClickListener(
                new SignFrameClickListener(this));

        // The button scales 0.9 → 1 → 0.9 every 2000 ms, linearly and forever, until it is paused
        // or cancelled.
        PropertyValuesHolder phX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1, 0.9f);
        PropertyValuesHolder phY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1, 0.9f);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(signButton, phX, phY);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setDuration(2000);
        // Runs from construction on; it is paused by bindSignItems with isLast and cancelled on dismiss.
        pulseAnimator.start();

        goodContainer = view.findViewById(ResourceIds.id.con_good);
        priceLayoutA = view.findViewById(ResourceIds.id.con_rec_1);
        goodImage = view.findViewById(ResourceIds.id.iv_good);
        goodName = view.findViewById(ResourceIds.id.tv_name);
        priceLeft = view.findViewById(ResourceIds.id.tv_price_l);
        priceRight = view.findViewById(ResourceIds.id.tv_price_r);
        storeLeft = view.findViewById(ResourceIds.id.tv_store_l);
        storeRight = view.findViewById(ResourceIds.id.tv_store_r);
        goodType = view.findViewById(ResourceIds.id.tv_type);
        goodPrice = view.findViewById(ResourceIds.id.tv_price);

        priceLayoutB = view.findViewById(ResourceIds.id.con_rec_2);
        zkPriceText = view.findViewById(ResourceIds.id.tv_price_z);

        // The input view is registered before setContentView, using the view found in the inflated
        // layout.
        setInputView(focusEdit);
        setContentView(view);
    }

    @Override
    public void requestInputFocus() {
        focusEdit.requestFocus();
    }

    @Override
    public void dismiss() {
        // Focus is removed from the hidden field before the pulse is cancelled and the window
        // closes.
        focusEdit.setFocusable(false);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.dismiss();
    }

    public void animateDismiss() {
        // Shrinks the popup frame to 0 over 300 ms with SignDismissAnimatorListener receiving the
        // end; the root fade runs at the same time without a listener.
        if (popupFrame != null) {
            popupFrame.animate().scaleX(0).scaleY(0).setDuration(300).setListener(new SignDismissAnimatorListener(this)).start();
        }
        if (rootView != null) {
            rootView.animate().alpha(0).setDuration(300).start();
        }
    }

    public OnSignClickListener onSignClickListener;
    public List<SignItemViews> dayViews = new ArrayList<>();
    public String popupTag = "signpopup";

    public int grayTextColor;

    public int selectedColor;

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }

    @Override
    public void show() {
        super.show();
        // Restarts the pulse after dismiss has cancelled it. A paused animator still counts as
        // started, so a pulse paused by bindSignItems is not resumed here.
        if (pulseAnimator != null && !pulseAnimator.isStarted()) {
            pulseAnimator.start();
        }
        getWindow().setWindowAnimations(0);
        // Undoes the root fade left by animateDismiss. The frame grows from 0 to full size over
        // 500 ms, and setListener(null) removes the dismiss listener still attached to the frame's
        // reused ViewPropertyAnimator.
        rootView.setAlpha(1);
        popupFrame.setScaleX(0);
        popupFrame.setScaleY(0);
        popupFrame.animate().scaleX(1).scaleY(1).setDuration(500).setListener(null).start();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    @Keep
    public void setData(Serializable data) {
        if (data instanceof SignInData) {
            SignInData signInData = (SignInData) data;
            // isLast is false here, so binding the data neither pauses the pulse nor starts the
            // timer.
            bindSignItems(signInData.signItems, false);
            bindGood(signInData.good);
        } else {
            KLog.e("SignInDialog -> setData", "data is not SignInData");
        }
    }

    /**
     * The button text is reset on every call. The slots are rebound only for exactly seven items,
     * and the caller's list is sorted in place. For any other size, or null, the slots keep their
     * old state, but the isLast handling still runs.
     */
    public void bindSignItems(List<SignInfoBean.SignItem> signItems, boolean isLast) {
        // Index of the last signed slot in sorted order. It stays 0 when nothing is signed, so the
        // progress line then ends at the first slot.
        int hadSign = 0;
        signButton.setText("签到领金币");
        if (signItems != null && signItems.size() == 7) {
            Collections.sort(signItems, new SignItemComparator(this));//排序
            for (int i = 0; i < signItems.size(); i++) {
                SignInfoBean.SignItem item = signItems.get(i);
                SignItemViews views = dayViews.get(i);
                String text = item.day;
                // A signed day shows a tick icon on the check background and a selected-colour
                // label; its score text is not touched. If that day is today, the label and the
                // button text switch to their today and success strings.
                if (item.is_sign == 1) {//判断是否签到
                    views.getIconView().setVisibility(View.VISIBLE);
                    views.getIconView().setBackgroundResource(ResourceIds.drawable.taoui_sign_dialog_in);
                    views.getIconView().setImageResource(ResourceIds.drawable.taoui_sign_icon_white_tick);
                    views.getDayText().setTextColor(selectedColor);
                    hadSign = i;
                    if (item.isToday()) {//是否是当天
                        text = "今天";
                        signButton.setText( "签到成功");
                    }
                } else {
                    // For an unsigned day, only the last slot shows the gift icon on the circle
                    // background, and that icon is hidden when the last day is today; every other
                    // unsigned slot hides its icon.
                    if (i == signItems.size() - 1) {//最后一天

                        if (item.isToday()) {
                            views.getIconView().setVisibility(View.GONE);
                        } else {
                            views.getIconView().setVisibility(View.VISIBLE);
                        }
                        views.getIconView().setBackgroundResource(ResourceIds.drawable.taoui_singin_dialog_circle);
                        views.getIconView().setImageResource(ResourceIds.drawable.taoui_sign_icon_gift);
                    } else {
                        views.getIconView().setVisibility(View.GONE);
                    }
                    views.getScoreText().setText("+" + item.score);
                    // Unsigned days are grey except today, which uses the selected colour and the
                    // today label.
                    if (!item.isToday()) {
                        views.getDayText().setTextColor(grayTextColor);
                    } else {
                        views.getDayText().setTextColor(selectedColor);
                        text = "今天";
                    }
                }
                views.getDayText().setText(text);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) signLine.getLayoutParams();
            // Ends the progress line at the right edge of the last signed slot's score view. For
            // example, days 0 to 2 signed gives hadSign 2, so the line ends at the third slot's
            // score view, tv3.
            params.rightToRight = dayViews.get(hadSign).getScoreText().getId();
            signLine.setLayoutParams(params);
        }
        if (isLast) {
            if (pulseAnimator != null) {
                // Animator.pause exists only from API 19, so on older devices the button keeps
                // pulsing.
                if (Build.VERSION.SDK_INT >= 19) {
                    pulseAnimator.pause();
                }
            }
            // The 800 ms delay runs on the io scheduler and is delivered on the main thread, so
            // the subscriber can touch views.
            Observable.timer(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SignInCountdownSubscriber(this));
        }
    }

    public void bindGood(@Nullable GoodsBean bean) {
        if (bean == null) {
            // Without a good the whole product card is hidden and no click listener is set.
            goodContainer.setVisibility(View.GONE);
        } else {
            goodContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), bean.pic_url, ResourceIds.drawable.taoui_bg_default_iv, ImageLoader.dp2px(getContext(), 10), goodImage);
            goodName.setText(bean.front_title);
            float zk_final_price = 0;
            float after_coupon_price = 0;
            float reserve_price = 0;
            // All three prices are parsed in one block. A failure skips the parses after it, so
            // those prices stay 0. Order: zk, after_coupon, reserve.
            try {
                zk_final_price = Float.valueOf(bean.zk_final_price);
                after_coupon_price = Float.valueOf(bean.after_coupon_price);
                reserve_price = Float.valueOf(bean.reserve_price);
            } catch (NumberFormatException ignore) {
                ignore.printStackTrace();
            }
            // Layout B, with only the zk price, is used when after_coupon >= zk >= reserve. For
            // example, all three equal to 9.9, or all three left at 0 because the first parse
            // failed, give B; zk 20 with after_coupon 15 gives layout A.
            if (after_coupon_price >= zk_final_price && zk_final_price >= reserve_price) {
                priceLayoutA.setVisibility(View.GONE);
                priceLayoutB.setVisibility(View.VISIBLE);

                zkPriceText.setText(bean.zk_final_price);
            } else {
                priceLayoutA.setVisibility(View.VISIBLE);
                priceLayoutB.setVisibility(View.GONE);

                // Coupon and rebate amounts are parsed separately and default to 0, so one bad
                // value does not affect the other.
                float coupon_price = 0;
                try {
                    coupon_price = Float.valueOf(bean.coupon_money);
                } catch (NumberFormatException ignore) {
                    ignore.printStackTrace();
                }

                float rebate_price = 0;
                try {
                    rebate_price = Float.valueOf(bean.tlj_per_face);
                } catch (NumberFormatException ignore) {
                    ignore.printStackTrace();
                }
                // This block is reached only when after_coupon < zk or zk < reserve, so for
                // ordinary numbers one of the two branches always replaces these initial values;
                // they survive only when a comparison involves NaN. Example: zk 20, after_coupon
                // 15, after_rebate "12" gives r "¥20" and l "12". Example: zk 8, after_coupon 9,
                // reserve 10 gives r "¥10" and l "8".
                String r = "¥" + bean.zk_final_price;
                String l = "¥" + bean.after_rebate_price;
                if (after_coupon_price < zk_final_price) {
                    r = "¥" + bean.zk_final_price;
                    l = bean.after_rebate_price;
                } else if (zk_final_price < reserve_price) {
                    r = "¥" + bean.reserve_price;
                    l = bean.zk_final_price;
                }
                // Both left and right price views get the same reference price r, and the two
                // store views below get the same shop type.
                priceLeft.setText(r);
                priceRight.setText(r);
                goodPrice.setText(Util.changTVsize(l));
                String shop = bean.getShopType();
                storeLeft.setText(shop);
                storeRight.setText(shop);
                // The rebate amount takes precedence over the coupon amount: rebate 5 and coupon 3
                // gives the first label, rebate 0 and coupon 3 gives the second, and both at 0
                // gives an empty label.
                String typeText = rebate_price > 0 ? "专享" : coupon_price > 0 ? "到手" : "";
                goodType.setText(typeText);
            }
            // The listener is bound to this dialog and to the current bean, so each bindGood call
            // replaces it with one for the new good.
            goodContainer.setOnClickListener(
                    new SignGoodClickListener(this, bean));
        }
    }

    public static int getItemCount() {
        // Returns the fixed value 5, which does not depend on the seven day slots or on the list
        // size.
        return 5;
    }

    @Override
    public boolean needInputFocus() {
        return true;
    }

    /**
     * Holds one day slot's score label, day label and icon, in the order the constructor receives
     * them.
     */
    private class SignItemViews {
        public TextView scoreText, dayText;
        public ImageView iconView;

        public SignItemViews(TextView score, TextView day, ImageView icon) {
            scoreText = score;
            dayText = day;
            iconView = icon;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getDayText() {
            return dayText;
        }

        public TextView getScoreText() {
            return scoreText;
        }
    }

    @Keep
    public static int ITEM_COUNT = 5;

    public static class SignInData implements Serializable {
        /**
         * The no-argument form leaves both fields null; setData then skips the slots and hides the
         * good.
         */
        public SignInData() {
        }

        public SignInData(ArrayList<SignInfoBean.SignItem> signItems, GoodsBean good) {
            this.signItems = signItems;
            this.good = good;
        }

        public ArrayList<SignInfoBean.SignItem> signItems;
        public GoodsBean good;
    }

    /**
     * Callback for the sign action and for a message string about its outcome.
     */
    public interface OnSignClickListener {
        void onSignIn();

        void onSignInMessage(String msg);
    }
}
