/*
 * An ImageView that cuts its four corners into rounded shapes. When it is inflated from XML, the
 * corner radii come from the roundWidth and roundHeight styleable attributes in pixels; when it is
 * built in code, a 6 dp default is scaled by screen density. draw renders the usual image into an
 * offscreen bitmap, cuts each corner away with a DST_OUT paint, and copies the result onto the
 * real canvas. The four corner helpers share imagePaint and the radii, and they only work on the
 * offscreen canvas after super.draw has filled it.
 */
package com.galnonor.uisdk.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ResourceIds;

/**
 * 描述:支持圆角的ImageView
 */

public class RoundAngleImageView extends ImageView {

    public Paint imagePaint;
    /**
     * Horizontal and vertical corner radius. With XML attributes but no value set, the fallback
     * stays at 6 raw pixels; without attributes, it is multiplied by density.
     */
    public int roundWidth = 6;
    public int roundHeight = 6;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.taoui_RoundAngleImageView);
            roundWidth = a.getDimensionPixelSize(ResourceIds.styleable.taoui_RoundAngleImageView_taoui_roundWidth, roundWidth);
            roundHeight = a.getDimensionPixelSize(ResourceIds.styleable.taoui_RoundAngleImageView_taoui_roundHeight, roundHeight);
            a.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // The int cast truncates: density 3.0 gives 18 px, and density 1.5 gives 9 px.
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (roundHeight * density);
        }

        imagePaint = new Paint();
        imagePaint.setColor(Color.WHITE);
        imagePaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the source is opaque, so this paint erases
        // whatever it covers. Only its alpha matters, not the white color.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        // Having no xfermode means normal source-over drawing, which copies the finished bitmap
        // onto the real canvas as it is.
        clearPaint.setXfermode(null);
    }

    public Paint clearPaint;

    private void drawTopLeftCorner(Canvas canvas) {
        // Outlines the region outside the rounded corner: from (0, roundHeight) up to the origin,
        // then right to (roundWidth, 0). From there an arc of the oval inside the 2·roundWidth by
        // 2·roundHeight box runs from -90° with a -90° sweep, ending back at (0, roundHeight).
        Path path = new Path();
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, 2 * roundWidth, 0 + 2 * roundHeight), -90, -90);
        path.close();
        canvas.drawPath(path, imagePaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        // Mirrors the top-left shape: the arc starts at the oval's top point (width − roundWidth,
        // 0) and sweeps +90° to (width, roundHeight).
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), 0 + 2 * roundHeight), -90, 90);
        path.close();
        canvas.drawPath(path, imagePaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        // The arc starts at the oval's bottom point (roundWidth, height) and sweeps from 90° to
        // 180°, ending at (0, height − roundHeight), where the path began.
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, 0 + 2 * roundWidth, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, imagePaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        // The arc runs from 0° at (width, height − roundHeight) to 90° at (width − roundWidth,
        // height), which closes the shape at its starting point.
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, imagePaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing goes to an offscreen ARGB_8888 bitmap, so DST_OUT leaves real transparency there
        // instead of erasing what the window already holds. A new bitmap is allocated on every
        // draw. Zero width or height would make createBitmap throw, so that case draws directly.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(bitmap);
        super.draw(temp);
        drawTopLeftCorner(temp);
        drawTopRightCorner(temp);
        drawBottomLeftCorner(temp);
        drawBottomRightCorner(temp);
        // Composites the bitmap with its corners cut out, then recycles it at once, since each
        // draw call makes a new one.
        canvas.drawBitmap(bitmap, 0, 0, clearPaint);
        bitmap.recycle();
    }
}
