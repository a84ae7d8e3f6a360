/*
 * A dialog the user cannot cancel that shows an agreement with an icon, a title and body text in
 * which each <a href=...>text</a> tag becomes a tappable, colored span. initView inflates the
 * layout and wires the agree, disagree and root clicks to listener classes that receive this
 * dialog. setData fills the views from a UserProtocolPopup and builds the spans. show blocks
 * cancelling and keeps a count of how many times the dialog was shown in AppConfigManager.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.StartBean;
import com.shy.andbase.utils.log.KLog;
import com.galnonor.uisdk.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AgreeClickListener;
import unnamed.AgreementLinkClickListener;
import unnamed.AgreementRootClickListener;
import unnamed.AppConfigManager;
import unnamed.BaseDialog;
import unnamed.DisagreeClickListener;
import unnamed.ImageLoader;
import unnamed.ResourceIds;

/**
 * 描述:协议Dialog
 */

public class AgreementDialog extends BaseDialog {

    @Keep
    public static int defaultCount = 8;

    public TextView contentText;
    public View contentView;
    public ImageView iconView;
    public TextView titleView;
    public TextView agreeView;
    public TextView disagreeView;

    public AgreementListener agreementListener;

    public AgreementDialog(@NonNull Context context) {
        super(context, ResourceIds.style.taoui_alpaDialog);
        initView();
    }

    // 供点击监听获取弹窗的上下文
    public static Context getDialogContext(AgreementDialog dialog) {
        // Static accessor that returns the context field this dialog inherits, so listener classes
        // outside the dialog can reach it.
        return dialog.context;
    }

    private void initView() {
        // Inflated with no parent; the view is attached later through setContentView.
        contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.taoui_dialog_agreement, null, false);

        iconView = contentView.findViewById(ResourceIds.id.iv_icon);
        titleView = contentView.findViewById(ResourceIds.id.tv_title);
        contentText = contentView.findViewById(ResourceIds.id.tv_content);
        disagreeView = contentView.findViewById(ResourceIds.id.tv_disagree);
        agreeView = contentView.findViewById(ResourceIds.id.tv_agree);

        disagreeView.setOnClickListener(new DisagreeClickListener(this));
        agreeView.setOnClickListener(new AgreeClickListener(this));

        contentView.findViewById(ResourceIds.id.iv_root).setOnClickListener(new AgreementRootClickListener(this));

        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Runs after super.show, so the flag is cleared on the window that is now showing.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The back key and taps outside the window do not cancel the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Counts every show under "tht_agreement_dialog_count". A missing or non-numeric value,
        // null included, throws NumberFormatException, and the count restarts at 1.
        int i = 0;
        try {
            i = Integer.valueOf(AppConfigManager.getInstance().getString("tht_agreement_dialog_count"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        AppConfigManager.getInstance().putString("tht_agreement_dialog_count", String.valueOf(i + 1));
    }

    public void setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    @Override
    @Keep
    public void setData(Serializable serializable) {
        if (serializable instanceof UserProtocolPopup) {
            UserProtocolPopup data = (UserProtocolPopup) serializable;
            ImageLoader.loadImage(context, data.icon, ResourceIds.drawable.taoui_bg_default_iv, iconView);
            titleView.setText(data.title);
            String content = data.content;

            CharSequence charSequence = content;
            // Lazy groups make each tag match separately. The code uses the whole match,
            // m.group(), not capture group 1.
            Pattern p = Pattern.compile("<a href=(?:.*?)>(.*?)<\\/a>");
            List<String> list_content = new ArrayList<>(2);
            List<String> list_title = new ArrayList<>(2);
            List<String> list_link = new ArrayList<>(2);
            if (charSequence != null) {
                try {
                    Matcher m = p.matcher(charSequence);
                    while (m.find()) {
                        String[] split;
                        String eachUrlZone = m.group();
                        // The +6 skips "href=" plus one quote character. For <a href="u">T</a> the
                        // substring is u">T, which splits at the closing quote into the link u and
                        // the text T.
                        String substring = eachUrlZone.substring(eachUrlZone.indexOf("href=") + 6, eachUrlZone.indexOf("</a>"));
                        // Splits on ">" with an optional quote before it. Any tag that does not
                        // split into exactly two parts is skipped and stays in the text as raw
                        // markup.
                        split = substring.split("\"?>");
                        if (split.length == 2) {
                            list_content.add(eachUrlZone);
                            list_title.add(split[1]);
                            list_link.add(split[0]);
                        }
                    }
                    if (list_content.size() > 0) {
                        for (int i = 0; i < list_content.size(); i++) {
                            // Swaps every occurrence of each whole tag for its link text: "Read <a
                            // href="u">Terms</a>." becomes "Read Terms.".
                            content = content.replace(list_content.get(i), list_title.get(i));
                        }
                    }
                    SpannableString spannableString = new SpannableString(content);
                    String pageTag = "";
                    if (context instanceof BaseActivity) {
                        pageTag = ((BaseActivity) context).getPageTag();
                    }
                    for (int i = 0; i < list_title.size(); i++) {
                        // The span covers the first occurrence of the link text; in "Read Terms."
                        // that is start 5, end 10.
                        int start = content.indexOf(list_title.get(i));
                        int end = start + list_title.get(i).length();
                        // Each click span gets the full list of links, its own index and the page
                        // tag, which stays empty when the context is not a BaseActivity.
                        spannableString.setSpan(new AgreementLinkClickListener(this, list_link, i, pageTag), start, end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResourceIds.color.taoui_text_blue)), start, end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    charSequence = spannableString;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                // LinkMovementMethod is needed for click spans in the text to receive taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
                contentText.setText(charSequence);
            }
        } else {
            // Any other data is only logged, and the views keep what they showed before.
            KLog.e("AgreementDialog -> setData", "data is not StartBean.UserProtocolPopup");
        }
    }

    public interface AgreementListener {
        void onAgree();
    }

    public static class UserProtocolPopup implements Serializable {
        public String icon;
        public String title;
        public String content;

        /**
         * Copies the three fields from the start bean's popup; a null popup throws
         * NullPointerException.
         */
        public UserProtocolPopup(StartBean.UserProtocolPopup popup) {
            icon = popup.icon;
            title = popup.title;
            content = popup.content;
        }
    }
}
