/*
 * Text view that draws a bitmap icon which follows a rightward drag and fades as it moves,
 * reporting the gesture to two optional listeners. onTouchEvent records the raw X of the press and
 * of the latest move and requests redraws. onDraw turns their difference into the icon's offset
 * and alpha. On release the drag succeeds only if it passed half the view's width, and a cancelled
 * gesture always counts as a failure.
 */
package com.lorvonix.biz.cargo.impl.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.biz.cargo.impl.R;

public class SlideTextView extends AppCompatTextView {
    private static final String TAG = "SlideTextView";

    private Bitmap slideIcon;
    private Paint mPaint;
    /**
     * Raw screen X at the press and at the latest move; raw coordinates keep the distance
     * independent of where the view sits on screen.
     */
    private float mStartX;
    private float mCurrentX;
    private int iconMargin;
    private int touchSlop;
    private OnSlideListener slideListener;
    private OnSlideTouchListener slideTouchListener;

    public SlideTextView(Context context) {
        this(context, null);
    }

    public SlideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the icon and its left margin, default 0, from the SlideTextView styleable; without
        // an icon nothing extra is drawn but the touch callbacks still fire.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideTextView);
        Drawable drawable = typedArray.getDrawable(R.styleable.SlideTextView_slide_icon);
        iconMargin = typedArray.getDimensionPixelSize(R.styleable.SlideTextView_slide_icon_margin, 0);
        typedArray.recycle();
        if (drawable != null) {
            slideIcon = drawableToBitmap(drawable);
        }
        // A rightward move of up to this many pixels does not trigger a redraw.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        if (slideIcon != null) {
            // Leftward drags clamp to 0, keeping the icon at its margin. Alpha falls linearly with
            // distance: width 400 and a 200 px drag give 255 - 127.5, cast to 127, and a drag of
            // the full width reaches 0.
            float moveDistance = Math.max(0, mCurrentX - mStartX);
            int alpha = (int) Math.max(0, 255f - (moveDistance * 255f / width));
            mPaint.setAlpha(alpha);
            // The vertical offset centres the bitmap using integer division.
            canvas.drawBitmap(slideIcon, moveDistance + iconMargin, (height - slideIcon.getHeight()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentX = mStartX = event.getRawX();
                if (slideTouchListener != null)
                    slideTouchListener.onStartSlide(event);
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getRawX();
                if (mCurrentX - mStartX > touchSlop) {
                    postInvalidate();
                }
                // onSlideMove is called on every move, including those still within the slop.
                if (slideTouchListener != null)
                    slideTouchListener.onSlideMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // Zeroing only mCurrentX makes onDraw's difference negative for a non-negative
                // start, which clamps to 0 and returns the icon to its margin.
                mCurrentX = 0;
                postInvalidate();
                // The release point must lie more than half the measured width to the right of the
                // press; for width 400 that means beyond 200 px. slideListener is notified before
                // slideTouchListener.
                if (event.getRawX() - mStartX > getMeasuredWidth() * 0.5) {
                    if (slideListener != null) {
                        slideListener.onSlideSuccess();
                    }
                    if (slideTouchListener != null) {
                        slideTouchListener.onSlideSuccess(event);
                    }

                } else {
                    if (slideListener != null) {
                        slideListener.onSlideFailed();
                    }
                    if (slideTouchListener != null)
                        slideTouchListener.onSlideFailed(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture resets the icon and counts as a failure.
                mCurrentX = 0;
                postInvalidate();
                if (slideListener != null) {
                    slideListener.onSlideFailed();
                }
                if (slideTouchListener != null)
                    slideTouchListener.onSlideFailed(event);
                break;
        }
        // Consuming every event, the press included, is what lets this view receive the later move
        // and release events.
        return true;
    }

    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // Needs a positive intrinsic width and height, since createBitmap rejects other sizes.
        // Non-opaque drawables get ARGB_8888 to keep transparency, and opaque ones use RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public void setSlideTouchListener(OnSlideTouchListener slideTouchListener) {
        this.slideTouchListener = slideTouchListener;
    }

    public interface OnSlideListener {

        /**
         * 滑动成功
         */
        void onSlideSuccess();

        /**
         * 滑动失败
         */
        void onSlideFailed();
    }

    public interface OnSlideTouchListener {
        void onSlideSuccess(MotionEvent event);

        void onSlideFailed(MotionEvent event);

        void onSlideMove(MotionEvent event);

        void onStartSlide(MotionEvent event);
    }
}
