/*
 * Draws a row of white rounded bars as a page indicator, with the selected bar wider than the
 * rest. Sizes come from XML attributes when the view is inflated with them. setSize and
 * setPosition change the count and the selection and invalidate, and onDraw lays the row out
 * centered in the view's width and height.
 */
package com.galnonor.uisdk.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceIds;

public class IndicatorView extends View {


    public Paint paint;
    // 指示器的宽度
    public float indicatorWidth = 10;
    /**
     * The field default is 28, while readAttributes falls back to 30 when an attribute set lacks
     * this value.
     */
    public float selectedWidth = 28;

    public float indicatorHeight = 10;
    // 指示器的间距
    public float indicatorMargin = 10;
    public int defaultColor = ResourceIds.ThemeIds.taoui_bg_white_radius;
    public int selectedColor = defaultColor;
    // 当前选中的位置
    public int selectedIndex = 0;
    // 数据源的数量
    public int count = 0;


    public IndicatorView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * getDimension returns pixels converted from the XML unit. A missing attribute falls back to
     * 10 for width, height and margin and to 30 for the selected width; with no attrs at all the
     * field initializers stay, so the selected width is 28.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.taoui_IndicatorView);
            indicatorWidth = ta.getDimension(ResourceIds.StyleableIds.taoui_IndicatorView_taoui_indicator_width, 10);
            indicatorHeight = ta.getDimension(ResourceIds.StyleableIds.taoui_IndicatorView_taoui_indicator_height, 10);
            indicatorMargin = ta.getDimension(ResourceIds.StyleableIds.taoui_IndicatorView_taoui_indicator_margin, 10);
            selectedWidth = ta.getDimension(ResourceIds.StyleableIds.taoui_IndicatorView_taoui_indicator_selected_w, 30);

            ta.recycle();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
    }

    /***
     * 设置总数
     *
     * @param size indicator总数
     */
    public void setSize(int size) {
        // Keeps the selection in range when the count shrinks: with selectedIndex 4, setSize(3)
        // resets it to 0, while a larger size keeps it.
        if (selectedIndex >= size) {
            selectedIndex = 0;
        }
        count = size;
        invalidate();
    }

    /***
     * 选中的位置
     *
     * @param position 当前选中的索引
     */
    public void setPosition(int position) {
        // A position at or past count wraps to 0; with count 3, setPosition(3) selects 0.
        if (position >= count) {
            position = 0;
        }
        selectedIndex = position;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is created once on first draw and reused; its settings are reapplied on every
        // draw, and the color is always opaque white.
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setDither(true); // 设置画笔为防抖动

        int width = getWidth();
        int height = getHeight();
        // Start x = (width − narrow bars − selected bar − margins) / 2. For example, width 200 with count 3,
        // widths 10 and 28 and margin 10 gives (200 − 20 − 28 − 20) / 2 = 66.
        float indicatorLength = (width - indicatorWidth * (count - 1) - selectedWidth - indicatorMargin * (count - 1)) / 2;
        // For example, height 40 and indicatorHeight 10 give top 15 and bottom 25, so the bars are
        // centered vertically.
        float top = (height - indicatorHeight) / 2;
        float bottom = (height + indicatorHeight) / 2;
        // A corner radius of half the bar height rounds the ends fully; height 10 gives radius 5.
        float rx = indicatorHeight / 2;
        float ry = indicatorHeight / 2;

        // Each bar starts where the previous one ended plus the margin. Continuing the 200-wide
        // example with selectedIndex 1: bar 0 spans 66–76, bar 1 spans 86–114 and bar 2 spans
        // 124–134, leaving 66 on each side. With count 0 nothing is drawn.
        for (int i = 0; i < count; i++) {
            RectF indicatorRect;
            if (i == selectedIndex) {
                indicatorRect = new RectF(indicatorLength, top, selectedWidth + indicatorLength, bottom);
                indicatorLength = indicatorLength + selectedWidth + indicatorMargin;
            } else {
                indicatorRect = new RectF(indicatorLength, top, indicatorWidth + indicatorLength, bottom);
                indicatorLength = indicatorLength + indicatorWidth + indicatorMargin;
            }
            canvas.drawRoundRect(indicatorRect, rx, ry, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
