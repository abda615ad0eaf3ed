/*
 * Draws its text span inside a stroked rounded rectangle in bgColor, with the text in textColor.
 * getSize measures the text, adds twice the radius and caches the result in mSize. draw then uses
 * mSize for the outline width, so layout must call getSize before draw. The optional textSize,
 * padding and xOffset set the paint size, the horizontal inset and a vertical shift.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int mSize;
    private int padding;
    private int textSize;
    private int bgColor;
    private int textColor;
    private int mRadius;
    private int xOffset;
    /**
     * Outline width passed to Paint.setStrokeWidth; it stays 5 unless the four-argument
     * constructor sets it.
     */
    private int mStrokeWidth= 5;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
    }

    public RoundBackgroundColorSpan(int bgColor, int textColor, int radius, int strokeWidth) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
        this.mStrokeWidth = strokeWidth;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getxOffset() {
        return xOffset;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Zero leaves the paint's own text size in place.
        if (textSize != 0) {
            paint.setTextSize(textSize);
        }
        // For example, text 40 px wide with radius 6 gives mSize 52 and a reported width of 77,
        // which includes the extra 25.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize + 25;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The caller's color and stroke width are saved here and set back after drawing.
        int color = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        if (textSize != 0) {
            paint.setTextSize(textSize);
        }

        // draw background
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setAntiAlias(true);
        // Left and top are inset by 2.5, and the right edge grows by twice the padding. xOffset
        // moves the top edge and the text baseline together.
        RectF rectF = new RectF(
                x + 2.5f,
                y + 2.5f + paint.ascent() + xOffset,
                x + mSize + padding*2,
                y + paint.descent()
        );
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

        // draw text
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawText(text, start, end, (float) x + mRadius + padding, y + mRadius + xOffset, paint);
        paint.setColor(color);
    }
}
