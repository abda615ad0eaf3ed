/*
 * Draws the span's text centred inside a rounded outline, using the text size, colours, corner
 * radius and padding held in a SpanItem. The text layout asks getSize for the span's width. draw
 * calls getSize again so that the paint carries the item's text size before the box is worked out.
 * The outline is stroked first, then the paint switches to fill and the text colour for the
 * centred text.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SpannableBackgroundColorSpan extends ReplacementSpan {

    private SpanItem mSpanItem;

    public SpannableBackgroundColorSpan(SpanItem spanItem) {

        mSpanItem = spanItem;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        AppMethodBeat.i(230948);
        paint.setTextSize(mSpanItem.mTextSize);
        // The measured width is truncated before padding is added on both sides, so text measuring
        // 40.7px with padding 6 gives 40 + 12 = 52.
        int width = (int) paint.measureText(text, start, end) + mSpanItem.padding * 2;
        AppMethodBeat.o(230948);
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        AppMethodBeat.i(230949);
        paint.setColor(mSpanItem.mBackgroundColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Besides giving the width, this call sets the paint's text size to mTextSize, so the
        // ascent and descent read next belong to the span's size and not to the surrounding text.
        int width = getSize(paint, text, start, end, paint.getFontMetricsInt());
        // The top is padding above the ascent and the bottom is half the descent below the
        // baseline: with y 100, ascent -30, descent 8 and padding 6, the box runs from 64 to 104.
        RectF rect = new RectF(x, y + paint.ascent() - mSpanItem.padding, x + width,
                y + paint.descent() / 2);
        // With STROKE style only a 1px outline is drawn in mBackgroundColor, and the inside is
        // left unfilled.
        canvas.drawRoundRect(rect, mSpanItem.mRadius, mSpanItem.mRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mSpanItem.mTextColor);
        // 取绘制文字的坐标
        int textStartY = (int) ((rect.bottom + rect.top - paint.getFontMetricsInt().bottom -
                paint.getFontMetricsInt().top) / 2);
        // The baseline centres the font's top-to-bottom extent in the box: with the box above and
        // font top -32, bottom 9, it is (104 + 64 - 9 + 32) / 2 = 95 after truncation. CENTER
        // alignment makes centerX the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text.subSequence(start, end).toString(), rect.centerX(), textStartY, paint);
        AppMethodBeat.o(230949);
    }

    /**
     * Holds the label's styling; the outer span reads these fields directly on every measure and
     * draw, so setter changes show from the next pass.
     */
    public static class SpanItem {

        // 矩形颜色
        private int mBackgroundColor;
        // 文字颜色
        private int mTextColor;
        // 文字大小
        private int mTextSize;
        // 圆角半径
        private int mRadius;
        // 四周填充边距
        private int padding;

        public SpanItem(int mBackgroundColor, int mTextColor, int mTextSize,
                int mRadius, int padding) {
            this.mBackgroundColor = mBackgroundColor;
            this.mTextColor = mTextColor;
            this.mTextSize = mTextSize;
            this.mRadius = mRadius;
            this.padding = padding;
        }

        public int getBackgroundColor() {
            return mBackgroundColor;
        }

        public void setBackgroundColor(int mBackgroundColor) {
            this.mBackgroundColor = mBackgroundColor;
        }

        public int getTextColor() {
            return mTextColor;
        }

        public void setTextColor(int mTextColor) {
            this.mTextColor = mTextColor;
        }

        public int getTextSize() {
            return mTextSize;
        }

        public void setTextSize(int mTextSize) {
            this.mTextSize = mTextSize;
        }

        public int getRadius() {
            return mRadius;
        }

        public void setRadius(int mRadius) {
            this.mRadius = mRadius;
        }

        public int getPadding() {
            return padding;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }
    }

}
