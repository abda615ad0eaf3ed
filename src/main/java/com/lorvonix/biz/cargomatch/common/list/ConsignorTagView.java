/*
 * Draws a fixed-size tag with centered white text over one of two background drawables. The type,
 * taken from the tag_type XML attribute or from setType, picks both the string and the background.
 * A type of 0 gives the in-contact text and the contact drawable, and any other value gives the
 * dealt-with text and the trade drawable. onMeasure ignores the parent's constraints and always
 * reports the dp-derived size, and onDraw centers the text in that box.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;

public class ConsignorTagView extends View {

    private static final int DP_WIDTH = 38;
    private static final int DP_HEIGHT = 16;
    private static final int DP_TEXT_SIZE = 11;

    private int mWidthInPixel;
    private int mHeightInPixel;

    private int mTextSizeInPixel;
    private Paint mTextPaint;
    private Rect mTextBoundsRect;

    private String mText;

    private int mType;

    public ConsignorTagView(Context context) {
        this(context, null);
    }

    public ConsignorTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsignorTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Pixel sizes come from the dp constants through DensityUtil.dip2px once, in the
        // constructor; onMeasure and onDraw both reuse them.
        mWidthInPixel = DensityUtil.dip2px(context, DP_WIDTH);
        mHeightInPixel = DensityUtil.dip2px(context, DP_HEIGHT);

        mTextSizeInPixel = DensityUtil.dip2px(context, DP_TEXT_SIZE);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTextSize(mTextSizeInPixel);
        // Center alignment makes drawText treat x as the text's horizontal middle, so onDraw
        // passes half the width.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextBoundsRect = new Rect();

        int mType = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConsignorTagView);
            mType = typedArray.getInt(R.styleable.ConsignorTagView_tag_type, 0);
            typedArray.recycle();
        }

        setType(mType);
    }

    public void setType(int type) {
        mType = type;
        mText = (mType == 0) ? getContext().getString(R.string.cargo_item_tag_consignor_in_contact)
                : getContext().getString(R.string.cargo_item_tag_consignor_dealt_with);
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBoundsRect);
        setBackgroundResource((mType == 0) ? R.drawable.icon_consignor_tag_contact : R.drawable.icon_consignor_tag_trade);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidthInPixel, mHeightInPixel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float baseLineX = mWidthInPixel / 2;
        // Places the baseline so the text's vertical middle sits at the box middle; ascent is
        // negative. For example, a height of 48, ascent -30 and descent 8 give (48 - 8 + 30) / 2 =
        // 35, so the text spans 5 to 43, centered on 24.
        float baseLineY = (mHeightInPixel - mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent) / 2;

        canvas.drawText(mText, baseLineX, baseLineY, mTextPaint);
    }

}
