/*
 * PIN entry field drawn as a row of equal boxes with one filled dot per typed character, built on
 * an EditText whose cursor is hidden. Input is capped at the configured length by a length filter,
 * and the selection is pushed to the end on text, focus and selection changes, so characters are
 * added or removed only at the end. Each text change records the length, redraws the dots and
 * reports the full text to the listener.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框
 */
public class PasswordInputView extends AppCompatEditText {

    /**
     * Number of boxes and maximum characters; 6 unless the XML attribute overrides it.
     */
    private int mPasswordLength = 6; // 密码长度
    private int borderRadius = 6; // 边框圆角
    private int borderColor = 0xffcecece; // 边框颜色
    private int borderLineWidth = 1; // 边框宽度
    /**
     * Box sizes only drive measuring; in onDraw the boxes split the actual view width evenly.
     */
    private int mPinBoxWith = 144; // 输入框框子宽度
    private int mPinBoxHeight = mPinBoxWith; // 输入框框子高度
    /**
     * Used as the dot radius in onDraw.
     */
    private int passwordWidth = 28; // 密码点宽度
    private int passwordColor = 0xff333333; // 密码点颜色
    private Paint mPaint; // 画笔
    private Paint passwordPaint;
    /**
     * Updated on every text change and read by onDraw to decide how many dots to paint.
     */
    private int textLength;   // 输入过的长度
    private String originText;
    private OnFinishListener onFinishListener;

    /**
     * Called on every text change with the whole current text, not only once the length is
     * reached.
     */
    public interface OnFinishListener {
        /**
         * 修改密码完成回调
         * @param newPassword
         */
        void setOnPasswordFinished(String newPassword);
    }

    private final InputFilter[] NO_FILTERS = new InputFilter[0];

    public PasswordInputView(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Each attribute falls back to the field value above, so a missing attribute keeps that
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);

        mPasswordLength = typedArray.getInt(R.styleable.PasswordInputView_passwordLength, mPasswordLength);
        borderRadius = typedArray.getDimensionPixelSize(R.styleable.PasswordInputView_borderRadius, borderRadius);
        borderColor = typedArray.getColor(R.styleable.PasswordInputView_borderColor, borderColor);
        borderLineWidth = typedArray.getDimensionPixelSize(R.styleable.PasswordInputView_borderLineWidth, borderLineWidth);
        mPinBoxWith = typedArray.getDimensionPixelSize(R.styleable.PasswordInputView_pinBoxWith, mPinBoxWith);
        mPinBoxHeight = typedArray.getDimensionPixelSize(R.styleable.PasswordInputView_pinBoxHeight, mPinBoxHeight);
        passwordWidth = typedArray.getDimensionPixelSize(R.styleable.PasswordInputView_passwordWidth, passwordWidth);
        passwordColor = typedArray.getColor(R.styleable.PasswordInputView_passwordColor, passwordColor);

        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(borderColor);
        mPaint.setStyle(Paint.Style.FILL);

        passwordPaint = new Paint();
        passwordPaint.setAntiAlias(true);
        passwordPaint.setColor(passwordColor);
        passwordPaint.setStrokeWidth(passwordWidth);

        // Keeps the text no longer than the number of boxes.
        setMaxLength(mPasswordLength);
        setCursorVisible(false);
        setLongClickable(false);
    }

    private void setMaxLength(int passwordLength) {
        // A negative length removes all filters, leaving input unlimited.
        if (passwordLength >= 0) {
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(passwordLength)});
        } else {
            setFilters(NO_FILTERS);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact size, the width is the full row of boxes plus padding, capped by the
        // space offered when it has a limit. Example: 6 × 144 = 864px plus padding.
        int width = widthModel == MeasureSpec.EXACTLY
                ? widthSize
                : widthModel == MeasureSpec.UNSPECIFIED
                ? mPasswordLength * mPinBoxWith + getPaddingRight() + getPaddingLeft()
                : Math.min(widthSize, mPasswordLength * mPinBoxWith + getPaddingRight() + getPaddingLeft());
        // Without an exact height, the box height plus vertical padding is used, even when the
        // parent offers less.
        int height = heightModel == MeasureSpec.EXACTLY
                ? heightSize
                : mPinBoxHeight + getPaddingTop() + getPaddingBottom();

        this.setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // The border is a filled rounded rectangle with a white one inset by the line width on
        // top, leaving a border-colored ring.
        RectF boundsRectF = new RectF(0, 0, viewWidth, viewHeight);

        mPaint.setColor(borderColor);
        canvas.drawRoundRect(boundsRectF, borderRadius, borderRadius, mPaint);

        RectF innerBoundsRectF = new RectF(boundsRectF.left + borderLineWidth, boundsRectF.top + borderLineWidth,
                boundsRectF.right - borderLineWidth, boundsRectF.bottom - borderLineWidth);

        mPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(innerBoundsRectF, borderRadius, borderRadius, mPaint);

        mPaint.setColor(borderColor);
        mPaint.setStrokeWidth(borderLineWidth);

        // Dividers go at i/n of the width, giving n boxes with n-1 lines; width 864 with 6 boxes
        // puts lines at 144, 288, 432, 576 and 720.
        for (int i = 1; i < mPasswordLength; i++) {
            float startX = viewWidth * i / mPasswordLength;
            float startY = 0;
            float stopX = startX;
            float stopY = viewHeight;
            canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        }

        float dyPinY = viewHeight / 2;
        // Half a box width, so each dot lands in its box centre: at 864 wide with 6 boxes, dots at
        // 72, 216, 360 and so on.
        float dyPinBe = viewWidth / mPasswordLength / 2;
        // 绘制输入的密码点
        for (int i = 0; i < textLength; i++) {
            canvas.drawCircle(viewWidth * i / mPasswordLength + dyPinBe, dyPinY,
                    passwordWidth, passwordPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        textLength = text.length();

        // start is where the change began; typing a third character gives start 2 against length 3
        // and moves the cursor, while deleting the last of three gives 2 against 2 and skips it.
        if (start != text.length()) {
            // 将光标移到末尾
            moveCursorToEnd();
        }
        invalidate();

        // Runs on every change, including deletions and an emptied field.
        onInputFinished(text);
    }

    /**
     * Stores the text for getOriginText before notifying, so both see the same value; null text
     * does nothing.
     */
    public void onInputFinished(CharSequence text) {
        if (text != null) {
            originText = text.toString();
            if (onFinishListener != null) {
                onFinishListener.setOnPasswordFinished(originText);
            }
        }
    }

    public int getMaxPasswordLength() {
        return mPasswordLength;
    }

    public String getOriginText() {
        return originText;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // 获取焦点时光标移到末尾
        if (focused) {
            moveCursorToEnd();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 保持光标始终在末尾
        if (selEnd != getText().length()) {
            moveCursorToEnd();
        }
    }

    // 将光标移到末尾
    private void moveCursorToEnd() {
        CharSequence text = getText();
        setSelection(text.length());
    }
}
