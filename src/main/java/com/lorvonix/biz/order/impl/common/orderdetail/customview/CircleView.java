/*
 * Draws one antialiased circle centred in the view, either filled or outlined. Its colour, fill
 * mode and radius are read from XML attributes by the two-argument constructor. setCircleColor can
 * change the colour later. The Paint is rebuilt from these fields on every draw, so a new colour
 * shows on the redraw that setCircleColor asks for.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.order.impl.R;

public class CircleView extends View {
    /**
     * 画笔
     */
    Paint paint;
    /**
     * 默认颜色
     */
    private int DEFAULT_CIRCLE_COLOR = Color.parseColor("#000000");
    /**
     * 默认半径
     */
    private int DEFAULT_RADIUS = 9;
    /**
     * 默认是否实心圆
     */
    private boolean DEFAULT_ISFILL = true;
    /**
     * 圆的颜色
     */
    private int mCircleColor;
    /**
     * 是不是实心圆
     */
    private boolean mIsFill;
    /**
     * 圆的半径
     */
    private int mRadius;

    public CircleView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the styled attributes; the one-argument and three-argument
     * constructors do not touch colour, fill or radius.
     */
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //初始化布局
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView);

        // recycle sits in finally so the TypedArray goes back to the framework even if one of the
        // lookups throws.
        try {
            //获取到自定义属性值，如果没有设置则使用默认的
            mCircleColor = a.getColor(R.styleable.CircleView_circleViewColor, DEFAULT_CIRCLE_COLOR);
            mIsFill = a.getBoolean(R.styleable.CircleView_isFill, DEFAULT_ISFILL);
            // The radius is read as a plain int and passed unchanged to drawCircle, so it is in
            // pixels, not dp: the default 9 gives an 18-pixel-wide circle, which fits a 20 by 20
            // view.
            mRadius = a.getInt(R.styleable.CircleView_radiusLength, DEFAULT_RADIUS);
        } finally {
            //释放资源
            a.recycle();
        }
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置圆形的颜色
     *
     * @param color 圆的颜色
     */
    public void setCircleColor(int color) {
        mCircleColor = color;
        //设置颜色时候重新绘制界面
        invalidateView();
    }

    /**
     * 如果当前线程的looper和主线程的looper一样则当前线程就是主线程，则执行invalidate代码，否则执行postInvalidate()方法。
     */
    private void invalidateView() {
        //判断是否为主线程
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //刷新界面
            invalidate();
        } else {
            // invalidate may only be called on the UI thread, so any other thread uses
            // postInvalidate, which queues the redraw onto the UI thread.
            postInvalidate();
        }
    }

    /**
     * 初始化画笔
     */
    private void initView() {
        //画笔
        paint = new Paint();
        // A new Paint is built on every draw, so a colour set through setCircleColor, or the fill
        // mode, needs no other code to stay in step with it.
        paint.setColor(mCircleColor);
        //设置抗锯齿
        paint.setAntiAlias(true);
        if (mIsFill) {
            //设置画笔的类型，FILL为填充类型从里面填充
            paint.setStyle(Paint.Style.FILL);
        } else {
            //设置画笔类型，STROKE从外面描绘
            paint.setStyle(Paint.Style.STROKE);
        }
        //设置画笔的厚度
        paint.setStrokeWidth(1);
    }

    /**
     * The centre uses integer division of the view size, so a 21 by 21 view draws at (10,10) with
     * radius mRadius.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化
        initView();
        //参数一、二是圆心的坐标点，参数三是半径，参数四是画笔
        canvas.drawCircle(getWidth()/2, getHeight()/2, mRadius, paint);
    }

}
