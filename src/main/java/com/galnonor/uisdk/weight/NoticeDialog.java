/*
 * Modal notice dialog that inflates a layout with a title, an HTML body and close targets, and
 * fills it from a NoticeDialogBean passed to setData. The root area and the close icon share one
 * close listener type, while the content block gets a separate content listener. Any other data
 * type is only logged, and the views keep whatever they held before.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.shy.andbase.utils.log.KLog;

import java.io.Serializable;

import unnamed.BaseDialog;
import unnamed.NoticeCloseClickListener;
import unnamed.NoticeContentClickListener;
import unnamed.ResourceIds;

public class NoticeDialog extends BaseDialog {
    public NoticeDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    public TextView contentText, titleText;

    private void initView() {
        // The layout is inflated with a null parent and then set as the whole dialog content.
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_notice, null, false);
        contentText = view.findViewById(ResourceIds.id.tv_content);
        titleText = view.findViewById(ResourceIds.id.tv_title);
        // The backdrop and the close icon each get their own NoticeCloseClickListener bound to
        // this dialog, so both react the same way.
        view.findViewById(ResourceIds.id.iv_root).setOnClickListener(
                new NoticeCloseClickListener(this));
        view.findViewById(ResourceIds.id.iv_close).setOnClickListener(
                new NoticeCloseClickListener(this));
        view.findViewById(ResourceIds.id.lin_content).setOnClickListener(
                new NoticeContentClickListener(this));

        setContentView(view);
    }

    @Override
    @Keep
    public void setData(Serializable data) {//设置数据
        if (data instanceof NoticeDialogBean) {
            NoticeDialogBean bean = (NoticeDialogBean) data;
            // The content is parsed as HTML, so tags in bean.content become formatting rather than
            // literal text.
            contentText.setText(Html.fromHtml(bean.content));
            // An empty or null title leaves the title text from the layout in place.
            if (!TextUtils.isEmpty(bean.title)) {
                setTitleText(bean.title);
            }
        } else {
            KLog.e("NoticeDialog -> setData", "data is not NoticeDialogBean");
        }
    }

    @Override
    public void show() {
        super.show();
        // Cleared after super.show so that the window shows with no window animation.
        getWindow().setWindowAnimations(0);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Serializable payload for setData; title may be empty, and content is rendered as HTML.
     */
    public static class NoticeDialogBean implements Serializable {
        public String title;
        public String content;

        public NoticeDialogBean(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }
}
