/*
 * Builds a sign-in result dialog from one layout in the constructor, so setContent can fill its
 * texts before show. show grows the content from 60% to full size over 200 ms, and hideAnimated
 * shrinks it to nothing over 200 ms before handing off to SignOkHideRunnable.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseDialog;
import unnamed.ResourceIds;
import unnamed.SignOkDismissListener;
import unnamed.SignOkHideRunnable;

/**
 * Result of a sign-in: the success text and the tip under it. Closes with a short animation.
 */
public class SignOKDialog extends BaseDialog {
    public View rootView;
    public View contentView;
    public TextView titleView;
    public TextView subTitleView;
    public View.OnClickListener onCloseListener;

    public SignOKDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_sign_ok, null, false);
        rootView = view.findViewById(ResourceIds.id.iv_root);
        contentView = view.findViewById(ResourceIds.id.content);
        titleView = view.findViewById(ResourceIds.id.tv_title);
        subTitleView = view.findViewById(ResourceIds.id.tv_sub_title);
        // One listener instance serves both the root view and the OK button, so both taps are
        // handled the same way.
        SignOkDismissListener dismissListener = new SignOkDismissListener(this);
        rootView.setOnClickListener(dismissListener);
        view.findViewById(ResourceIds.id.tv_ok).setOnClickListener(dismissListener);
        setContentView(view);
    }

    /**
     * An empty sub title hides its line; onClose runs when the dialog is closed by its button.
     */
    public void setContent(String title, String subTitle, View.OnClickListener onClose) {
        titleView.setText(title);
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);
        }
        // Replaces any earlier listener; null means nothing runs on close.
        onCloseListener = onClose;
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show so the window's own animation is off and only the scale animation
        // below is seen.
        getWindow().setWindowAnimations(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        contentView.setScaleX(0.6f);
        contentView.setScaleY(0.6f);
        contentView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    public void hideAnimated() {
        contentView.animate().scaleX(0f).scaleY(0f).setDuration(200).withEndAction(new SignOkHideRunnable(this)).start();
        // The close listener runs at once, while the shrink animation is still playing, and
        // receives the content view as the clicked view.
        if (onCloseListener != null) {
            onCloseListener.onClick(contentView);
        }
    }
}
