/*
 * Draws a square corner label: a colored right triangle or a diagonal ribbon in one corner of the
 * view, with text turned 45 degrees across it. Styling comes from the MhtLabelView attributes in
 * the constructor. The setters change it and, except setGravity, call invalidate so onDraw
 * repaints. onMeasure makes the view square from the width spec alone, sizing it from the text
 * width times the square root of 2 unless the size is exact. onDraw picks the shape from
 * mFillTriangle and the corner from mGravity, builds it in the shared mPath, then hands off to
 * drawText or drawTextWhenFill to place the rotated text.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * mht标签
 */
public class MhtLabelView extends View {

    private int mGravity;                   // 控件显示在父窗体的位置

    private int mBackgroundColor;           // 背景颜色
    private String mTextContent;            // 标签内容
    private int mTextColor;                 // 标签文本颜色
    private float mTextSize;                // 文本字号
    private boolean mTextBold;              // 文本是否加粗
    private boolean mFillTriangle;          // 是否填满,如果不填满,是多边形,否则是三角形
    private boolean mTextAllCaps;           // 文本是否全部大写
    private float mMinSize;                 // 控件最小尺寸 单位：px
    private float mPadding;                 // 控件整体padding 单位：px
    private int mFqSize;                    // 直角阔腿尺寸(非直角三角形才有)

    private static final int DEFAULT_DEGREES = 45;

    private Paint mTextPaint;               // 文本画笔
    private Paint mBackgroundPaint;         // 绘制背景画笔
    private Path mPath;                     // 绘制背景三角形


    public MhtLabelView(Context context) {
        this(context, null);
    }

    public MhtLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(229855);
        // Paints and path are created once here and reused by every measure and draw pass; onDraw
        // resets mPath before building each shape.
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        obtainAttributes(context, attrs);
        // Center alignment makes the x given to canvas.drawText the middle of the text, which
        // drawText and drawTextWhenFill rely on to center it horizontally.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        AppMethodBeat.o(229855);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        AppMethodBeat.i(229856);
        // The TypedArray stays readable only until the recycle call below, so every attribute must
        // be read before it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MhtLabelView);
        // Read as a plain integer with default 0 and treated as dp only in onDraw; 0 gives a
        // ribbon with no end tabs.
        mFqSize = a.getInt(R.styleable.MhtLabelView_lv_fill_size, 0);
        mTextContent = a.getString(R.styleable.MhtLabelView_lv_text);
        // Without lv_text the label draws empty text until setText gives one.
        if (mTextContent == null) {
            mTextContent = "";
        }
        mTextColor = a.getColor(R.styleable.MhtLabelView_lv_text_color, Color.parseColor("#ffffff"));
        // Sizes are kept in pixels: the 11 sp default is converted here, and getDimension already
        // returns XML dimensions in px.
        mTextSize = a.getDimension(R.styleable.MhtLabelView_lv_text_size, sp2px(11));
        mTextBold = a.getBoolean(R.styleable.MhtLabelView_lv_text_bold, true);
        mTextAllCaps = a.getBoolean(R.styleable.MhtLabelView_lv_text_all_caps, true);
        mFillTriangle = a.getBoolean(R.styleable.MhtLabelView_lv_fill_triangle, false);
        mBackgroundColor = a.getColor(R.styleable.MhtLabelView_lv_background_color, Color.parseColor("#FF4081"));
        // The default minimum depends on mFillTriangle, so that attribute must be read first: 35
        // dp for a filled triangle, 50 dp for a ribbon.
        mMinSize = a.getDimension(R.styleable.MhtLabelView_lv_min_size, dp2px(mFillTriangle ? 35 : 50));
        mPadding = a.getDimension(R.styleable.MhtLabelView_lv_padding, dp2px(3.5f));
        // Defaults to the top-left corner; onDraw draws only for the four exact corner
        // combinations, so any other value, such as one with a center flag added, leaves the view
        // blank.
        mGravity = a.getInt(R.styleable.MhtLabelView_lv_gravity, Gravity.LEFT | Gravity.TOP);
        a.recycle();
        AppMethodBeat.o(229856);
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int color) {
        AppMethodBeat.i(229857);
        mTextColor = color;
        invalidate();
        AppMethodBeat.o(229857);
    }

    /**
     * 设置文本
     */
    public void setText(String text) {
        AppMethodBeat.i(229858);
        mTextContent = text;
        invalidate();
        AppMethodBeat.o(229858);
    }

    /**
     * 设置文本大小 单位：sp
     */
    public void setTextSize(float size) {
        AppMethodBeat.i(229859);
        // Takes sp and stores px, so getTextSize returns pixels, not the sp passed in; e.g. 12 sp
        // at scaledDensity 2 is stored as 24.
        mTextSize = sp2px(size);
        invalidate();
        AppMethodBeat.o(229859);
    }

    /**
     * 设置文本是否是粗体
     */
    public void setTextBold(boolean isBold) {
        AppMethodBeat.i(229860);
        mTextBold = isBold;
        invalidate();
        AppMethodBeat.o(229860);
    }

    /**
     * 设置是否填充
     * 如果填充,则是直角三角形,否则是阔腿尺寸控制的多边形
     */
    public void setFillTriangle(boolean isCorner) {
        AppMethodBeat.i(229861);
        mFillTriangle = isCorner;
        invalidate();
        AppMethodBeat.o(229861);
    }

    /**
     * 设置文本是否全部大写
     */
    public void setTextAllCaps(boolean isAllCaps) {
        AppMethodBeat.i(229862);
        mTextAllCaps = isAllCaps;
        invalidate();
        AppMethodBeat.o(229862);
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int color) {
        AppMethodBeat.i(229863);
        mBackgroundColor = color;
        invalidate();
        AppMethodBeat.o(229863);
    }

    /**
     * 设置控件最小尺寸 单位：dp
     */
    public void setMinSize(float size) {
        AppMethodBeat.i(229864);
        // Stores px converted from dp; only invalidate is called, so the new minimum takes effect
        // when the view is next measured.
        mMinSize = dp2px(size);
        invalidate();
        AppMethodBeat.o(229864);
    }

    /**
     * 设置控件内边距 单位：dp
     */
    public void setPadding(float size) {
        AppMethodBeat.i(229865);
        // This overload sets mPadding, the ribbon's margin around the text, not the View's own
        // padding read by getPaddingLeft and getPaddingRight; the dp value is stored as px.
        mPadding = dp2px(size);
        invalidate();
        AppMethodBeat.o(229865);
    }

    /**
     * 设置控件显示在父窗体的位置
     */
    public void setGravity(int gravity) {
        // Unlike the other setters this does not call invalidate; the new corner shows at the next
        // redraw.
        mGravity = gravity;
    }

    public String getText() {
        return mTextContent;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public boolean isTextBold() {
        return mTextBold;
    }

    public boolean isFillTriangle() {
        return mFillTriangle;
    }

    public boolean isTextAllCaps() {
        return mTextAllCaps;
    }

    public int getBgColor() {
        return mBackgroundColor;
    }

    public float getMinSize() {
        return mMinSize;
    }

    public float getPadding() {
        return mPadding;
    }

    public int getGravity() {
        return mGravity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(229866);
        // onMeasure sets a square measured size, so the height serves as the side length for both
        // axes.
        int bodySize = getHeight();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setFakeBoldText(mTextBold);
        mBackgroundPaint.setColor(mBackgroundColor);
        // Full line height: ascent is negative, so e.g. ascent -10 and descent 3 give 13.
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        // mFqSize is in dp; it sets the size of the tab at each ribbon end and moves the ribbon
        // that far toward the corner.
        int fqPx = dp2px(mFqSize);
        if (mFillTriangle) {
            // 如果是直角三角形,则直接绘制文本
            if (mGravity == Gravity.LEFT + Gravity.TOP) {
                mPath.reset();
                mPath.moveTo(0, 0);
                mPath.lineTo(0, bodySize);
                mPath.lineTo(bodySize, 0);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawTextWhenFill(bodySize, -DEFAULT_DEGREES, canvas, true);
            } else if (mGravity == Gravity.RIGHT + Gravity.TOP) {
                mPath.reset();
                mPath.moveTo(bodySize, 0);
                mPath.lineTo(0, 0);
                mPath.lineTo(bodySize, bodySize);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawTextWhenFill(bodySize, DEFAULT_DEGREES, canvas, true);
            } else if (mGravity == Gravity.LEFT + Gravity.BOTTOM) {
                mPath.reset();
                mPath.moveTo(0, bodySize);
                mPath.lineTo(0, 0);
                mPath.lineTo(bodySize, bodySize);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawTextWhenFill(bodySize, DEFAULT_DEGREES, canvas, false);
            } else if (mGravity == Gravity.RIGHT + Gravity.BOTTOM) {
                mPath.reset();
                mPath.moveTo(bodySize, bodySize);
                mPath.lineTo(0, bodySize);
                mPath.lineTo(bodySize, 0);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawTextWhenFill(bodySize, -DEFAULT_DEGREES, canvas, false);
            }
        } else {
            // d is the ribbon's width measured along a view edge: a 45 degree band whose thickness
            // across is 2 * mPadding + textHeight cuts each edge over that times the square root
            // of 2, e.g. padding 10 and text height 13 give 33 * 1.414, about 46.7 px.
            double d = (mPadding * 2 + textHeight) * Math.sqrt(2);
            if (mGravity == Gravity.LEFT + Gravity.TOP) {
                // Ribbon between the lines x + y = bodySize - fqPx and x + y = bodySize - fqPx -
                // d, with a small triangular tab of size fqPx at each end reaching the view edge;
                // with fqPx 0 the tabs vanish and the points collapse to a four-sided band along
                // the diagonal.
                mPath.reset();
                mPath.moveTo(0, (float) (bodySize - d) - fqPx);
                mPath.lineTo(0, bodySize - fqPx);
                mPath.lineTo(fqPx, bodySize);
                mPath.lineTo(fqPx, bodySize - fqPx * 2);
                mPath.lineTo(bodySize - fqPx * 2, fqPx);
                mPath.lineTo(bodySize, fqPx);
                mPath.lineTo(bodySize - fqPx, 0);
                mPath.lineTo((float) (bodySize - d) - fqPx, 0);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                // fqPx + textHeight goes to drawText, which adds 2 * mPadding and offsets the text
                // by half of that toward the corner.
                drawText(bodySize, -DEFAULT_DEGREES, canvas, fqPx + textHeight, true);
            } else if (mGravity == Gravity.RIGHT + Gravity.TOP) {
                // The same point set as the top-left case mirrored left to right, each (x, y)
                // becoming (bodySize - x, y); bottom-left mirrors it top to bottom and
                // bottom-right through the center.
                mPath.reset();
                mPath.moveTo(fqPx, 0);
                mPath.lineTo((float) d + fqPx, 0);
                mPath.lineTo(bodySize, (float) (bodySize - d - fqPx));
                mPath.lineTo(bodySize, bodySize - fqPx);
                mPath.lineTo(bodySize - fqPx, bodySize);
                mPath.lineTo(bodySize - fqPx, bodySize - fqPx * 2);
                mPath.lineTo(fqPx * 2, fqPx);
                mPath.lineTo(0, fqPx);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawText(bodySize, DEFAULT_DEGREES, canvas, fqPx + textHeight, true);
            } else if (mGravity == Gravity.LEFT + Gravity.BOTTOM) {
                mPath.reset();
                mPath.moveTo(fqPx, 0);
                mPath.lineTo(0, fqPx);
                mPath.lineTo(0, (float) d + fqPx);
                mPath.lineTo((float) (bodySize - d) - fqPx, bodySize);
                mPath.lineTo(bodySize - fqPx, bodySize);
                mPath.lineTo(bodySize, bodySize - fqPx);
                mPath.lineTo(bodySize - fqPx * 2, bodySize - fqPx);
                mPath.lineTo(fqPx, fqPx * 2);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawText(bodySize, DEFAULT_DEGREES, canvas, fqPx + textHeight, false);
            } else if (mGravity == Gravity.RIGHT + Gravity.BOTTOM) {
                mPath.reset();
                mPath.moveTo(0, bodySize - fqPx);
                mPath.lineTo(fqPx, bodySize);
                mPath.lineTo((float) d + fqPx, bodySize);
                mPath.lineTo(bodySize, (float) d + fqPx);
                mPath.lineTo(bodySize, fqPx);
                mPath.lineTo(bodySize - fqPx, 0);
                mPath.lineTo(bodySize - fqPx, fqPx * 2);
                mPath.lineTo(fqPx * 2, bodySize - fqPx);
                mPath.close();
                canvas.drawPath(mPath, mBackgroundPaint);
                drawText(bodySize, -DEFAULT_DEGREES, canvas, fqPx + textHeight, false);
            }
        }
        AppMethodBeat.o(229866);
    }

    /**
     * 绘制角度座标系上文本
     */
    private void drawText(int bodySize, float angle, Canvas canvas, float x,
            boolean isTop) {
        AppMethodBeat.i(229867);
        canvas.save();
        // Rotation is about the view center, so the x and baseline below are worked out in the
        // unturned frame and then swung onto the diagonal.
        canvas.rotate(angle, bodySize / 2F, bodySize / 2F);
        // With fqPx 0 this equals the ribbon's thickness across, e.g. 13 + 2 * 10 = 33, and the
        // half offset of 16.5 px puts the middle of the text on the ribbon's midline.
        x = x + mPadding * 2;
        float offsetY = isTop ? -x / 2 : x / 2;
        // Half the side minus the mean of descent and ascent centers the text line: with bodySize
        // 100, ascent -10 and descent 3 the baseline is 50 + 3.5 = 53.5 before offsetY.
        float baseline =
                bodySize / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2
                        + offsetY;
        // Upper-casing happens only at draw time, so mTextContent and getText keep the text as
        // set; x is the middle of the width inside the View's own left and right padding.
        canvas.drawText(mTextAllCaps ? mTextContent.toUpperCase() : mTextContent,
                getPaddingLeft() + (bodySize - getPaddingLeft() - getPaddingRight()) / 2,
                baseline, mTextPaint);
        canvas.restore();
        AppMethodBeat.o(229867);
    }

    /**
     * 绘制角度座标系上文本，当是三角形时有所不同，不需要考虑多边形文本
     */
    private void drawTextWhenFill(int bodySize, float angle, Canvas canvas,
            boolean isTop) {
        AppMethodBeat.i(229868);
        canvas.save();
        canvas.rotate(angle, bodySize / 2F, bodySize / 2F);
        // Moves the text a quarter of the side toward the corner, e.g. 25 px for bodySize 100,
        // where the corner lies about 70.7 px from the center; the shift ignores text size.
        float offsetY = isTop ? -bodySize / 4 : bodySize / 4;
        float baseline =
                bodySize / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2
                        + offsetY;
        canvas.drawText(mTextAllCaps ? mTextContent.toUpperCase() : mTextContent,
                getPaddingLeft() + (bodySize - getPaddingLeft() - getPaddingRight()) / 2,
                baseline, mTextPaint);
        canvas.restore();
        AppMethodBeat.o(229868);
    }

    // 计算控件尺寸
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(229869);
        int width = measureWidth(widthMeasureSpec);
        // Both dimensions come from the width spec, so the view is always square and
        // heightMeasureSpec is not consulted.
        setMeasuredDimension(width, width);
        AppMethodBeat.o(229869);
    }

    private int measureWidth(int measureSpec) {
        AppMethodBeat.i(229870);
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // 计算需求尺寸
            int padding = getPaddingLeft() + getPaddingRight();
            // The paint size is set here as well, since measuring can run before the first onDraw
            // has configured mTextPaint.
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mTextSize);
            int textWidth = (int) mTextPaint.measureText("" + mTextContent);
            // The text has to fit along the diagonal, so its width plus the View's horizontal
            // padding is scaled by the square root of 2, e.g. 40 px of text and no padding give
            // 56.
            result = (int) ((padding + textWidth) * Math.sqrt(2));
            // The AT_MOST limit caps the result, but mMinSize is applied afterwards and wins, e.g.
            // needed 56, limit 50 and minimum 150 give 150.
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
            result = Math.max((int) mMinSize, result);
        }
        AppMethodBeat.o(229870);
        return result;
    }

    protected int dp2px(float dpVal) {
        AppMethodBeat.i(229871);
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3.5 dp at density 3 gives
        // 10.5 + 0.5 = 11.
        int px = (int) (dpVal * scale + 0.5f);
        AppMethodBeat.o(229871);
        return px;
    }

    protected int sp2px(float spVal) {
        AppMethodBeat.i(229872);
        // Uses scaledDensity, so text sizes follow the user's font scale as well as screen
        // density.
        float scale = getResources().getDisplayMetrics().scaledDensity;
        int px = (int) (spVal * scale + 0.5f);
        AppMethodBeat.o(229872);
        return px;
    }
}
