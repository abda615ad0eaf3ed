/*
 * Shows text in which chosen keywords are drawn as rounded, coloured tag chips. setData takes a
 * spannable string and a list of SpanItem. For each item whose non-empty keyword appears in the
 * text, it attaches a RadiusBackgroundSpan to the first match and then sets the text. The span
 * widens the keyword by the item's radius on each side, fills a rounded rectangle with the item's
 * background colour and draws the keyword centred in it with the item's text size and colour.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class HybridTextView extends AppCompatTextView {

    /**
     * The spannable passed to setData; spans are added to this same object, so the caller's string
     * gains the tag spans too.
     */
    private SpannableString mSpannableString;
    /**
     * Replaced wholesale by setData and may become null there.
     */
    private List<SpanItem> mSpanItemList = new ArrayList<>();

    public HybridTextView(Context context) {
        super(context);

        initView(context);
    }

    public HybridTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public HybridTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        // No extra spacing and a 1.2 multiplier, so each line is 20% taller than the font needs.
        setLineSpacing(0, 1.2f);
    }

    /**
     * 设置TextView文字和Tag
     *
     * @param spannableString 文字和Tag合并之后的文字信息
     * @param spanItemList    带有Tag的标签列表
     */
    public void setData(SpannableString spannableString, List<SpanItem> spanItemList) {
        this.mSpannableString = spannableString;
        this.mSpanItemList = spanItemList;
        // With null or empty text or no items, the text is set as given, without tags.
        if (mSpannableString != null && spanItemList != null && !spanItemList.isEmpty()) {
            String string = this.mSpannableString.toString();
            if (!TextUtils.isEmpty(string)) {
                for (SpanItem spanItem : spanItemList) {
                    // Items with a null or empty keyword, or whose keyword is absent, get no span.
                    if (TextUtils.isEmpty(spanItem.mKeyword) || !string.contains(spanItem.mKeyword)) {
                        continue;
                    }
                    // The search starts at index 0. Only the first match is tagged for each item.
                    int offset = string.indexOf(spanItem.mKeyword);
                    if (offset == -1) {
                        continue;
                    }
                    // A keyword "VIP" found at offset 4 spans 4 to 7; with exclusive ends, text
                    // later inserted at either edge stays outside the chip.
                    this.mSpannableString.setSpan(new RadiusBackgroundSpan(spanItem), offset, offset + spanItem.mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(mSpannableString);
    }

    /**
     * Replaces the keyword's glyphs with a drawn chip; it keeps a reference to its SpanItem and
     * reads the fields at each measure and draw.
     */
    class RadiusBackgroundSpan extends ReplacementSpan {

        private SpanItem mSpanItem;

        RadiusBackgroundSpan(SpanItem item) {
            mSpanItem = item;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // The chip is the keyword's measured width plus the radius on both sides, so 40px of
            // text with a radius of 6 gives 52px. fm is left untouched, so the line height comes
            // from the view's own font.
            int textWidth = (int) paint.measureText(text, start, end);
            return textWidth + 2 * mSpanItem.mRadius;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // This paint is passed in by the text layout; the colour, text size and alignment set
            // below are changed on it directly.
            paint.setColor(mSpanItem.mBackgroundColor);
            paint.setAntiAlias(true);

            // Measured before the text size changes, so the chip width follows the view's text
            // size, not the item's.
            int textWidth = getSize(paint, text, start, end, paint.getFontMetricsInt());
            // The rectangle runs from the ascent above the baseline, which is negative, down to
            // half the descent below it.
            RectF rectF = new RectF(x, y + paint.ascent(), x + textWidth, y + paint.descent() / 2);
            canvas.drawRoundRect(rectF, mSpanItem.mRadius, mSpanItem.mRadius, paint);

            paint.setTextSize(mSpanItem.mTextSize);
            paint.setColor(mSpanItem.mTextColor);
            // Centres the new text size's font box vertically in the rectangle: (top + bottom -
            // fm.bottom - fm.top) / 2 gives the baseline.
            int baseLineY = (int) ((rectF.top + rectF.bottom - paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top) / 2.0F);

            //居中绘制文本
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text.subSequence(start, end).toString(), rectF.centerX(), baseLineY, paint);
        }
    }

    /**
     * Style for one tag. The radius is both the corner radius and the padding on each side, and
     * the text size is in pixels because Paint.setTextSize takes pixels. Spans read these fields
     * when they draw, so a change shows only at a later redraw.
     */
    public static class SpanItem {
        private int mBackgroundColor;
        private int mTextColor;
        private int mTextSize;
        private int mRadius;
        private String mKeyword;

        public SpanItem(int bgColor, int textColor, int textSize, int radius, String keyword) {
            mBackgroundColor = bgColor;
            mTextColor = textColor;
            mTextSize = textSize;
            mRadius = radius;
            mKeyword = keyword;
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

        public String getKeyword() {
            return mKeyword;
        }

        public void setKeyword(String mKeyword) {
            this.mKeyword = mKeyword;
        }
    }
}
