/*
 * Draws a fixed-size consignor tag: a background drawable with one centered white label, both
 * chosen by an integer type. The type comes from the tag_type XML attribute (default 0) or from
 * setType; 0 selects the in-contact string and background, and any other value selects the
 * dealt-with pair. Sizes are converted from dp once, at construction.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.lib.util.DensityUtil;

public class ConsignorTagView extends View {
    private final static int DP_WIDTH = 38;
    private final static int DP_HEIGHT = 16;
    private final static int DP_TEXT_SIZE = 11;
    private final static int TYPE_IN_CONTACT = 0;

    private int mType;
    private String mText;

    private Paint mTextPaint;
    private Rect mTextBoundsRect;

    private int mWidthInPixel;
    private int mHeightInPixel;
    private int mTextSizeInPixel;

    public ConsignorTagView(Context context) {
        this(context, null);
    }

    public ConsignorTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsignorTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int defType = 0;

        // Sizes are fixed at 38x16 dp with 11 dp text and never change afterwards.
        mWidthInPixel = DensityUtil.dip2px(context, DP_WIDTH);
        mHeightInPixel = DensityUtil.dip2px(context, DP_HEIGHT);
        mTextSizeInPixel = DensityUtil.dip2px(context, DP_TEXT_SIZE);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTextSize(mTextSizeInPixel);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mTextBoundsRect = new Rect();

        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConsignorTagView);
            defType = ta.getInt(R.styleable.ConsignorTagView_tag_type, 0);
            // The TypedArray must be recycled after use.
            ta.recycle();
        }

        setType(defType);
    }

    public void setType(int type) {

        mType = type;
        // Only 0 counts as in contact; every other value gets the dealt-with text and background.
        mText = getContext().getString(type == TYPE_IN_CONTACT ? R.string.cargo_item_tag_consignor_in_contact : R.string.cargo_item_tag_consignor_dealt_with);
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBoundsRect);
        setBackgroundResource(mType == TYPE_IN_CONTACT ? R.drawable.icon_consignor_tag_contact : R.drawable.icon_consignor_tag_trade);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the fixed tag size.
        setMeasuredDimension(mWidthInPixel, mHeightInPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float x = mWidthInPixel / 2;
        // Baseline that centers the text vertically, since ascent is negative: for a height of 32
        // with ascent -17 and descent 5, y = (32 - 5 + 17) / 2 = 22.
        float y = (mHeightInPixel - mTextPaint.getFontMetrics().descent
                - mTextPaint.getFontMetrics().ascent) / 2.0F;
        canvas.drawText(mText, x, y, mTextPaint);
    }


}
