/*
 * Draws a fixed 16×16 dp tag that shows the consignor-guarantee string in white over the
 * icon_deposit_on_new background. The constructor converts the dp constants to pixels once, sets
 * up an anti-aliased paint with centered alignment, and loads the label text. onMeasure always
 * reports that fixed pixel size, whatever the parent asks for. onDraw lets View paint the
 * background first, then draws the text centered both ways on top.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 货主担保标签View
 */
public class GuaranteeTagView extends View {

    private static final int DP_TEXT_SIZE = 11;
    private static final int DP_WIDTH = 16;
    private static final int DP_HEIGHT = 16;

    private int mWidthInPixel, mHeightInPixel;//依据DP单位计算成PIXEL
    private int mTextSizeInPixel;//依据DP单位计算成PIXEL

    private Paint mTextPaint;

    private String mText;
    private Rect mTextBoundsRect;


    public GuaranteeTagView(Context context) {
        this(context, null, 0);
    }

    public GuaranteeTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaranteeTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The pixel sizes are computed once from this context's density and reused by onMeasure
        // and onDraw.
        mWidthInPixel = DensityUtil.dip2px(context, DP_WIDTH);
        mHeightInPixel = DensityUtil.dip2px(context, DP_HEIGHT);
        mTextSizeInPixel = DensityUtil.dip2px(context, DP_TEXT_SIZE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTextSize(mTextSizeInPixel);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mText = context.getString(R.string.cargo_item_tag_consignor_guarantee);
        mTextBoundsRect = new Rect();
        // The text bounds are measured once here for the fixed label.
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBoundsRect);
        setBackgroundResource(R.drawable.icon_deposit_on_new);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so layout_width/height and padding have no effect on the
        // tag's size.
        setMeasuredDimension(mWidthInPixel, mHeightInPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division happens before the float conversion. At density 3, width 48 px gives x
        // = 24; an odd width such as 33 gives 16.
        float x = mWidthInPixel / 2;
        // Ascent is negative and descent positive, so this baseline centers the glyph box. With
        // height 48, ascent -30 and descent 8: y = (48-8+30)/2 = 35, so the text spans 5..43,
        // leaving 5 px above and below.
        float y = (mHeightInPixel - mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent) / 2;

        canvas.drawText(mText, x, y, mTextPaint);
    }
}
