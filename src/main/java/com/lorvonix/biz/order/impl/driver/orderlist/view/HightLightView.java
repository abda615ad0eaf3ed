/*
 * Draws a rounded rectangle over the view's whole area with a paint in CLEAR transfer mode, which
 * clears the pixels under it in the canvas it draws into. The paint is built once through the
 * constructor chain, and onDraw sizes the shape from the current width and height on every pass.
 */
package com.lorvonix.biz.order.impl.driver.orderlist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.lib.log.statistics.Ymmlog;

public class HightLightView extends View {

    private Paint mPaint;

    public HightLightView(Context context) {
        this(context, null);
    }

    public HightLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor chains here, so initView runs exactly once per instance.
     */
    public HightLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // CLEAR mode punches a transparent hole where the rounded rect is drawn
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(xfermode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner radius of 18 is in pixels, so the rounding looks smaller on denser screens.
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, 18, 18, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Logs only left and top, both relative to the parent, on each layout pass.
        Ymmlog.i("lsw", "left" + left);
        Ymmlog.i("lsw", "top" + top);
    }
}
