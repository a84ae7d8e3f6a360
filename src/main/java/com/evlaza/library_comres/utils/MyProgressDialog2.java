/*
 * Builds its whole layout in code, with no layout resource: a vertical card that holds a spinner
 * and a message TextView. The message stays hidden until show(String) gets a non-empty text.
 * Because repeated show(String) calls only update the text, one instance can serve a whole page.
 */
package com.evlaza.library_comres.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pages' busy indicator: a small dark card with a spinner and an optional message.
 */
public class MyProgressDialog2 extends Dialog {

    public TextView messageView;

    public MyProgressDialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes scale with the screen density and are truncated to whole pixels: at density 2.0
        // the 20dp padding becomes 40px and the 8dp corner radius becomes 16px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        card.setBackground(background);
        card.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(TextView.GONE);
        card.addView(messageView);
        setContentView(card);
        // The default window background is replaced with a transparent one, so only the rounded
        // translucent card is drawn.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are blocked; cancelability is left at the Dialog default, so the
        // back key still closes it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog with the message under the spinner (none when empty).
     */
    public void show(String message) {
        messageView.setText(message);
        // An empty or null message hides the view, so the card shrinks to the spinner alone.
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
        // When the dialog is already up, only the text changes, which lets callers update the
        // message without showing the dialog twice.
        if (!isShowing()) {
            show();
        }
    }
}
