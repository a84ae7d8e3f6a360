/*
 * Replaces the spanned text with a rounded rectangle in bgColor and draws the text on it in
 * textColor, inset by padding, which is half the radius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background (the title tag of a goods row).
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    public final int textColor;
    public final int radius;
    public final int bgColor;
    public final int padding;

    public RoundBackgroundSpan(int textColor, int radius, int bgColor) {
        this.textColor = textColor;
        this.radius = radius;
        this.bgColor = bgColor;
        this.padding = radius / 2;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the text width plus padding on both sides plus one more padding as a gap after
        // the background; e.g. text 40 px and radius 8 (padding 4) gives 40 + 8 + 4 = 52.
        return (int) paint.measureText(text, start, end) + padding * 2 + padding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int oldColor = paint.getColor();
        // The background covers only the text and its two side paddings, so the extra padding from
        // getSize stays blank.
        float width = paint.measureText(text, start, end) + padding * 2;
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The caller's Paint goes on to draw the following text, so its color is put back.
        paint.setColor(oldColor);
    }
}
