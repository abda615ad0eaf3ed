/*
 * Draws the consignor-guarantee label in white, centered over a fixed background drawable, at a
 * fixed 16 by 16 dp size. The constructor converts the dp constants to pixels once and prepares
 * the paint and string. onMeasure reports those pixels and onDraw places the text.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 货主担保标签
 */
public class GuaranteeTagView extends View {
    private static final int DP_WIDTH = 16;
    private static final int DP_HEIGHT = 16;
    private static final int DP_TEXT_SIZE = 11;

    private int mWidthInPixel;          //px
    private int mHeightInPixel;         //px
    private int mTextSizeInPixel;       //px
    private Paint mTextPaint;
    private String mText;
    private Rect mTextBoundsRect;

    public GuaranteeTagView(Context context) {
        this(context, null);
    }

    public GuaranteeTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaranteeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWidthInPixel = DensityUtil.dip2px(context, DP_WIDTH);
        mHeightInPixel = DensityUtil.dip2px(context, DP_HEIGHT);
        mTextSizeInPixel = DensityUtil.dip2px(context, DP_TEXT_SIZE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTextSize(mTextSizeInPixel);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mText = context.getString(R.string.cargo_item_tag_consignor_guarantee);
        mTextBoundsRect = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBoundsRect);

        setBackgroundResource(R.drawable.icon_deposit_on_new);
    }

    /**
     * Parent measure specs are ignored; the view is always its fixed pixel size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidthInPixel, mHeightInPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before widening, so a 47 px width gives 23; with centered
        // alignment this is the text's midpoint.
        float startX = mWidthInPixel / 2;
        // Ascent is negative, so this baseline centers the glyph box vertically; with a height of
        // 48 px, ascent -30 and descent 8 it gives (48 - 8 + 30) / 2 = 35.
        float startY = (mHeightInPixel - mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent) / 2;
        canvas.drawText(mText, startX, startY, mTextPaint);
    }
}
