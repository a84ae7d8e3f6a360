/*
 * Keeps one process-wide instance that holds the last Toast it showed. Each show cancels that
 * toast before building the next, so toasts shown through this class replace each other instead of
 * queuing. A message alone uses the system toast; a title or an icon switches to a centred card
 * built in code.
 */
package com.evlaza.library_comres.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new toast replaces the one still showing.
 */
public class ToastUtils {

    /**
     * volatile is required for the double-checked locking in getInstance, so that other threads
     * never see a partly constructed instance.
     */
    private static volatile ToastUtils instance;

    /**
     * The toast currently or last shown; cancel() sets it back to null.
     */
    public Toast toast;

    public static ToastUtils getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A short toast. With neither title nor icon it is the plain system toast of message; otherwise
     * a centred card with the icon, the title and the message below it. Empty texts are left out.
     */
    public void showShort(Context context, String title, Bitmap icon, String message) {
        show(context, title, icon, message, Toast.LENGTH_SHORT);
    }

    public void showLong(Context context, String message) {
        show(context, null, null, message, Toast.LENGTH_LONG);
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void show(Context context, String title, Bitmap icon, String message, int duration) {
        // Returns before cancel(), so a call with a null context or with all three parts empty
        // leaves the previous toast on screen.
        if (context == null || (TextUtils.isEmpty(title) && icon == null && TextUtils.isEmpty(message))) {
            return;
        }
        // Cancelling first makes the old toast disappear at once instead of waiting out its
        // duration.
        cancel();
        // For example, showLong(ctx, "Saved") has no title and no icon, so it takes the plain
        // makeText path.
        if (TextUtils.isEmpty(title) && icon == null) {
            toast = Toast.makeText(context, message, duration);
        } else {
            // At density 3.0 the 16dp padding is 48px and the corner radius is 24px.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER);
            card.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            card.setBackground(background);
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageBitmap(icon);
                card.addView(iconView);
            }
            if (!TextUtils.isEmpty(title)) {
                // Children are added as icon, then title at 16sp, then message at 13sp, each only
                // when present.
                card.addView(textView(context, title, 16));
            }
            if (!TextUtils.isEmpty(message)) {
                card.addView(textView(context, message, 13));
            }
            toast = new Toast(context);
            toast.setView(card);
            toast.setDuration(duration);
            // The card is placed in the screen centre with no offset, unlike the default toast
            // position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * Builds the white, centred text rows of the card; sp is passed to setTextSize, which treats
     * it as scaled pixels.
     */
    private static TextView textView(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
