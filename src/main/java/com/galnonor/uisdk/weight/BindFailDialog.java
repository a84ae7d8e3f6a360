/*
 * A dialog shown when binding fails, which the user can cancel. setData fills the title from HTML
 * text and stores a jump URL. initView builds four click listeners that each receive this dialog
 * and can read the URL and context through the static accessors. show turns off window animations
 * and lets the back key or an outside tap cancel the dialog.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;

import android.support.annotation.Keep;

import unnamed.BaseDialog;
import unnamed.BindFailContentClickListener;
import unnamed.BindFailDialogDismissListener;
import unnamed.BindFailHelpClickListener;
import unnamed.BindFailRootClickListener;
import unnamed.ResourceIds;

/**
 * 描述:绑定失败弹窗
 */

public class BindFailDialog extends BaseDialog {

    public TextView titleView;

    /**
     * Stays null until setData receives a BindFailData.
     */
    public String jumpUrl;

    public BindFailDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    // 供点击监听获取跳转地址
    public static String getJumpUrl(BindFailDialog dialog) {
        // Static accessor used by the listener classes, which only hold the dialog.
        return dialog.jumpUrl;
    }

    // 供点击监听获取弹窗的上下文
    public static Context getDialogContext(BindFailDialog dialog) {
        return dialog.context;
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_bind_fail, null, false);

        titleView = contentView.findViewById(ResourceIds.id.tv_title);

        contentView.findViewById(ResourceIds.id.tv_close).setOnClickListener(new BindFailDialogDismissListener(this));
        contentView.findViewById(ResourceIds.id.iv_root).setOnClickListener(new BindFailRootClickListener(this));
        contentView.findViewById(ResourceIds.id.lin_content).setOnClickListener(new BindFailContentClickListener(this));
        contentView.findViewById(ResourceIds.id.tv_to_help).setOnClickListener(new BindFailHelpClickListener(this));

        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show so the window exists. A style of 0 clears the window's open and
        // close animations.
        getWindow().setWindowAnimations(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    @Keep
    public void setData(Serializable serializable) {
        if (serializable instanceof BindFailData) {
            // Html.fromHtml renders the tags in contentString as styled text in the title view.
            titleView.setText(Html.fromHtml(((BindFailData) serializable).contentString));
            jumpUrl = ((BindFailData) serializable).jumpUrl;
        } else {
            // Any other type is only logged, and the title and jumpUrl stay unchanged.
            KLog.e("BindFailDialog -> setData", "data is not BindFailData");
        }
    }

    public static class BindFailData implements Serializable {
        public String contentString;
        public String jumpUrl;

        public BindFailData(String contentString, String jumpUrl) {
            this.contentString = contentString;
            this.jumpUrl = jumpUrl;
        }
    }
}
