/*
 * Replaces a span of text with that text drawn inside a rounded outline at 11dp. getSize measures
 * the text and stores the span width in mSize, and draw reuses that width for the outline. draw
 * therefore depends on getSize having run first on the same span.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;

/**
 * 圆角边框背景的文本
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mBgColor;
    private int mTextColor;
    private int mRadius;
    private int mSize;
    private Context mContext;
    
    public RadiusBackgroundSpan(int bgColor, int textColor, int radius,Context context) {
        mBgColor = bgColor;
        mTextColor = textColor;
        mRadius = radius;
        mContext = context;
    }
    
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Changes the text size on the paint passed in, so the measurement uses 11dp rather than
        // the surrounding text size.
        paint.setTextSize(DisplayUtils.dip2px(mContext, 11));
        // Width is the text width plus 4 radii plus 10. For a 40px text and radius 4 that gives
        // 66; the text starts at 13, which leaves 13 on the right as well.
        mSize = (int) (paint.measureText(text,start,end) + mRadius*4 + 10);
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int index, int index1, float left, int start, int baseline, int bottom, Paint paint) {

        paint.setColor(mBgColor);
        paint.setAntiAlias(true);
        // STROKE means mBgColor colors only the border and the inside stays unfilled.
        paint.setStyle(Paint.Style.STROKE);//设置非填充
        // The top edge sits mRadius below the ascent, so the box is slightly shorter than the full
        // font height.
        RectF rectF = new RectF(left ,baseline + paint.ascent()+ mRadius,mSize + left,baseline + paint.descent());
        canvas.drawRoundRect(rectF,mRadius,mRadius,paint);

        paint.setColor(mTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtils.dip2px(mContext, 11));
        canvas.drawText(charSequence,index,index1,left + mRadius * 2 + 5, baseline,paint);
    }
}
