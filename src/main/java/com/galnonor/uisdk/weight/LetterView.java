/*
 * Draws a vertical index strip of the letters A to Z plus "#" and turns vertical touches into
 * letter picks. Drawing and touch handling share the same row geometry: row height is the smaller
 * of the view width and height/27, and the block of rows is centred vertically. On each touch the
 * row under the finger becomes choiceIndex, a newly entered valid row is reported to the listener
 * and shown in the optional textDialog, and onDraw paints that row in the selected colour. On
 * release the selection is cleared to -1 and a HideTextDialogRunnable is posted on textDialog with
 * a 200 ms delay.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import unnamed.HideTextDialogRunnable;

public class LetterView extends View {
    public static final int TEXT_SIZE = 14;
    public static final int SELECTED_COLOR = Color.parseColor("#ff682c");
    public static final int NORMAL_COLOR = Color.parseColor("#768196");
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Row painted in SELECTED_COLOR. It starts at 0, is set to -1 on ACTION_UP, and may hold an
     * out-of-range row after a touch outside the letters; onDraw then highlights nothing.
     */
    public int choiceIndex;
    public Paint paint = new Paint();
    public TextView textDialog;
    public OnLetterSelectedListener listener;

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(NORMAL_COLOR);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(dp2px(TEXT_SIZE));
    }

    public static TextView getTextDialog(LetterView view) {
        return view.textDialog;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoice = choiceIndex;
        // Worked example with width 40 and height 1200: itemHeight = min(40, 44) = 40 and
        // normalMargin = (1200 - 1080) / 2 = 60, so a touch at y = 150 gives (150 - 60) / 40 =
        // 2.25, truncated to row 2 ("C"). The int cast truncates toward zero, so a touch up to one
        // row above the first row still maps to 0.
        final int itemHeight = Math.min(getWidth(), getHeight() / 27);
        final int normalMargin = (getHeight() - itemHeight * letters.length) / 2;
        final int newChoice = (int) ((y - normalMargin) / itemHeight);

        // Every action other than ACTION_UP, including DOWN and MOVE, goes through the selection
        // branch below.
        if (action == MotionEvent.ACTION_UP) {
            setBackgroundColor(Color.TRANSPARENT);
            choiceIndex = -1;
            invalidate();
            if (textDialog != null) {
                textDialog.postDelayed(new HideTextDialogRunnable(this), 200);
            }
        } else {
            // Runs only when the finger enters a different row, so the listener fires once per
            // row. An out-of-range row is still stored, so moving back onto the same letter
            // reports it again.
            if (oldChoice != newChoice) {
                if (newChoice >= 0 && newChoice < letters.length) {
                    if (listener != null) {
                        listener.onLetterSelected(letters[newChoice]);
                    }
                    if (textDialog != null) {
                        textDialog.setVisibility(View.VISIBLE);
                        textDialog.setText(letters[newChoice]);
                    }
                }
                choiceIndex = newChoice;
                invalidate();
            }
        }
        // Consumes every event so that this view keeps receiving the whole gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        final int itemHeight = Math.min(width, height / 27);
        final int normalMargin = (height - itemHeight * letters.length) / 2;

        for (int i = 0; i < letters.length; i++) {
            final float x = (width - paint.measureText(letters[i])) / 2;
            // The text baseline sits at the bottom of row i, so row 0 is drawn between
            // normalMargin and normalMargin + itemHeight.
            final float y = itemHeight * (i + 1) + normalMargin;
            if (i == choiceIndex) {
                paint.setColor(SELECTED_COLOR);
            }
            canvas.drawText(letters[i], x, y, paint);
            // The colour is reset after each letter so that only the chosen row keeps the
            // highlight.
            paint.setColor(NORMAL_COLOR);
        }
    }

    public void setChoiceIndex(int choiceIndex) {
        this.choiceIndex = choiceIndex;
        invalidate();
    }

    public void setLetters(List<String> letters) {
        invalidate();
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextDialog(TextView letterTextView) {
        this.textDialog = letterTextView;
    }

    /**
     * Uses scaledDensity, so the result follows the user's font scale, and adds 0.5 to round. For
     * example, 14 at scale 2.75 gives 38.5 + 0.5 = 39.0, which becomes 39 px.
     */
    public int dp2px(float sp) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        int spValue = (int) (sp * scale + 0.5f);
        return spValue;
    }
}
