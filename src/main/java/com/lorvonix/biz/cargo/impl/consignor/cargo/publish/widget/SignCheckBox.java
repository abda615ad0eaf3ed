/*
 * A checkbox that paints an extra bitmap, the sign, over itself in one of four corners, inset by
 * padding attributes. The bitmap comes from the signSrc attribute or from setImage. It is drawn
 * after the normal checkbox drawing so it sits on top.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.BitmapUtils;

public class SignCheckBox extends AppCompatCheckBox implements ISignInterface {
    private Paint mPaint;
    private Bitmap mBitmap;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;
    private int mSignGravity;

    public SignCheckBox(Context context) {
        this(context, null);
    }

    public SignCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing attributes fall back to 0: no inset and gravity 0, the top-left corner.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SignCheckBox);
        leftPadding = array.getDimensionPixelSize(R.styleable.SignCheckBox_leftPadding, 0);
        rightPadding = array.getDimensionPixelSize(R.styleable.SignCheckBox_rightPadding, 0);
        topPadding = array.getDimensionPixelSize(R.styleable.SignCheckBox_topPadding, 0);
        bottomPadding = array.getDimensionPixelSize(R.styleable.SignCheckBox_bottomPadding, 0);
        mSignGravity = array.getInteger(R.styleable.SignCheckBox_signGravity, 0);
        Drawable drawable = array.getDrawable(R.styleable.SignCheckBox_signSrc);

        // Without signSrc the bitmap stays null and nothing extra is drawn until setImage supplies
        // one.
        if (drawable != null) {
            mBitmap = BitmapUtils.getBitmapFromDrawable(drawable);
        }
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSignView(canvas);
    }

    @Override
    public void drawSignView(Canvas canvas) {
        if (mBitmap != null) {
            // Positions use the measured size; example: width 200, bitmap width 40 and
            // rightPadding 8 give x = 152 for gravity 1 or 3.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // signGravity: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
            switch (mSignGravity) {
                case 2:
                    canvas.drawBitmap(mBitmap,
                            leftPadding,
                            height - mBitmap.getHeight() - bottomPadding, mPaint);
                    break;
                case 0:
                    canvas.drawBitmap(mBitmap,
                            leftPadding,
                            topPadding, mPaint);
                    break;
                case 1:
                    canvas.drawBitmap(mBitmap,
                            width - mBitmap.getWidth() - rightPadding,
                            topPadding, mPaint);
                    break;
                case 3:
                    canvas.drawBitmap(mBitmap,
                            width - mBitmap.getWidth() - rightPadding,
                            height - mBitmap.getHeight() - bottomPadding, mPaint);
                    break;

                // Any gravity outside 0 to 3 draws no sign.
                default:
                    break;
            }
        }
    }

    @Override
    public void setImage(Drawable checkedRound) {
        // invalidate forces a redraw so the new sign appears without waiting for another layout
        // pass.
        mBitmap = BitmapUtils.getBitmapFromDrawable(checkedRound);
        invalidate();
    }
}
