/*
 * Shows a centered confirm dialog with a title, an optional subtitle and two text buttons
 * separated by a divider. initViews sets the default 取消/确认 labels and gives the left button, the
 * backdrop and the content panel listener objects bound to the dialog. The fluent setters then
 * replace texts, listeners, colors and visibility, each returning the dialog for chaining, and
 * setData applies a CommonBean through those same setters. Unlike the bottom dialogs, show makes
 * it non-cancelable, so back presses and outside touches do not cancel it.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;

import unnamed.BaseDialog;
import unnamed.CommonBackgroundListener;
import unnamed.CommonContentListener;
import unnamed.CommonLeftListener;
import unnamed.ResourceIds;

public class CommonDialog extends BaseDialog {
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;
    public TextView subTitleView;
    public View contentView;
    public View divider;
    public View rootView;
    public View backgroundView;


    public CommonDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initViews();
    }

    private void initViews() {
        View rootview = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_common, null, false);
        titleView = rootview.findViewById(ResourceIds.id.tv_title);
        subTitleView = rootview.findViewById(ResourceIds.id.tv_sub_title);
        leftButton = rootview.findViewById(ResourceIds.id.tv_left);
        rightButton = rootview.findViewById(ResourceIds.id.tv_right);
        // rootView and backgroundView below are found by the same id, so both fields point to one
        // view.
        rootView = rootview.findViewById(ResourceIds.id.iv_root);
        contentView = rootview.findViewById(ResourceIds.id.content);
        divider = rootview.findViewById(ResourceIds.id.v2);
        // Default labels stay until setLeftButton or setRightButton replaces them; the right
        // button has no click listener until setRightButton is called.
        leftButton.setText("取消");
        rightButton.setText("确认");
        leftButton.setOnClickListener(new CommonLeftListener(this));
        backgroundView = rootview.findViewById(ResourceIds.id.iv_root);
        // setBackgroundClickListener later replaces this CommonBackgroundListener on the same
        // view.
        backgroundView.setOnClickListener(new CommonBackgroundListener(this));
        // Same id as contentView, so this listener sits on the view that show() fades in.
        View viewById = rootview.findViewById(ResourceIds.id.content);
        viewById.setOnClickListener(new CommonContentListener(this));
        setContentView(rootview);
    }

    @Keep
    @Override
    public void setData(Serializable data) {
        // Only non-empty title, left and right texts are applied; an empty left or right keeps
        // that button's default label and listener. Neither CommonBean constructor sets left or
        // leftOnClick, so those come only from the fields.
        if (data instanceof CommonDialog.CommonBean) {
            CommonBean commonBean = (CommonBean) data;
            if (!TextUtils.isEmpty(commonBean.title)) {
                setTitle(commonBean.title);
            }
            if (!TextUtils.isEmpty(commonBean.left)) {
                setLeftButton(commonBean.left, commonBean.leftOnClick);
            }
            if (!TextUtils.isEmpty(commonBean.right)) {
                setRightButton(commonBean.right, commonBean.rightOnClick);
            }
        } else {
            KLog.e("CommonDialog -> setData", "data is not CommonBean");
        }
    }

    /**
     * Makes the title visible whatever its earlier state, and returns this dialog for chaining.
     */
    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Replaces the button's listener, including the default CommonLeftListener; a null listener
     * leaves the button with no click handler.
     */
    public CommonDialog setLeftButton(String text, View.OnClickListener l) {
        leftButton.setText(text);
        leftButton.setOnClickListener(l);
        return this;
    }

    public CommonDialog setRightButton(String text, View.OnClickListener l) {
        rightButton.setText(text);
        rightButton.setOnClickListener(l);
        return this;
    }

    public CommonDialog setBackgroundClickListener(View.OnClickListener l) {
        backgroundView.setOnClickListener(l);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Window animations are zeroed; the content's own 300 ms fade is the only entry effect.
        window.setWindowAnimations(0);
        contentView.setAlpha(0f);
        contentView.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
        // Back presses and outside touches do not cancel this dialog, so it closes only through
        // its own controls or an explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The divider shows only when both buttons are visible. For example, setLeftVisible(false)
     * followed by setRightVisible(true) leaves it hidden, while making both visible in either
     * order shows it.
     */
    public CommonDialog setRightVisible(boolean visible) {
        if (visible) {
            rightButton.setVisibility(View.VISIBLE);

            if (leftButton.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

        } else {
            rightButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Mirror of setRightVisible: the divider follows whether the right button is visible too.
     */
    public CommonDialog setLeftVisible(boolean visible) {
        if (visible) {
            leftButton.setVisibility(View.VISIBLE);

            if (rightButton.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

        } else {
            leftButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        return this;
    }

    public CommonDialog setLeftTextColor(@ColorInt int color) {
        leftButton.setTextColor(color);
        return this;
    }

    public CommonDialog setRightTextColor(@ColorInt int color) {
        rightButton.setTextColor(color);
        return this;
    }

    /**
     * Payload for setData; a null or empty text field leaves that part of the dialog unchanged.
     */
    public static class CommonBean implements Serializable {

        public String title;
        public String right;
        public String left;
        public View.OnClickListener leftOnClick;
        public View.OnClickListener rightOnClick;

        public CommonBean() {
        }

        public CommonBean(String title, String right, View.OnClickListener rightOnClick) {
            this.title = title;
            this.right = right;
            this.rightOnClick = rightOnClick;
        }
    }
}
