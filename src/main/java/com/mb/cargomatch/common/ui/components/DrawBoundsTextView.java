/*
 * Text view that draws a one-pixel rounded outline over its full bounds on top of its text, with
 * outline and text sharing one color. The outline rectangle follows the view size through
 * onSizeChanged, and the radius, color and text setters each trigger a redraw.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 绘制带圆角边框的textview
 */

public class DrawBoundsTextView extends AppCompatTextView {
    private Paint paint;
    private RectF rectF;
    private final String DEFAULT_COLOR = "#7B8BA5";
    private float radius;

    public DrawBoundsTextView(Context context) {
        super(context);
        init();
    }

    public DrawBoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawBoundsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        rectF=new RectF();
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor(DEFAULT_COLOR));
        // Text starts in the same grey as the outline, so the two match until setColor changes
        // both.
        setTextColor(Color.parseColor(DEFAULT_COLOR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Kept in step with the size so the outline always spans the whole view.
        rectF.set(0, 0, w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // radius starts at 0, so corners stay square until setRadius is called.
        canvas.drawRoundRect(rectF,radius,radius,paint);
        canvas.restore();
    }

    public void setColor(int color){
        paint.setColor(color);
        setTextColor(color);
        invalidate();
    }

    public void setRadius(float rad){
        radius=rad;
        invalidate();
    }

    public void setText(String string){
        super.setText(string);
        invalidate();
    }
}
