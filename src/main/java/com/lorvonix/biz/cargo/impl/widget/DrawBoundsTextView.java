/*
 * A text view that draws a 1px stroked rounded rectangle around its full bounds, in the default
 * color or the one last passed to setColor, which also becomes the text color. onSizeChanged keeps
 * the rectangle in step with the view size, and onDraw paints it after the text. setColor and
 * setRadius restyle it and invalidate so the border is redrawn.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class DrawBoundsTextView extends AppCompatTextView {
    private Paint paint;
    private RectF rectF;
    /**
     * Corner radius in pixels; it stays 0, giving square corners, until setRadius is called.
     */
    private float radius;

    private final String DEFAULT_COLOR = "#7B8BA5";

    public DrawBoundsTextView(Context context) {
        super(context);
        AppMethodBeat.i(230702);
        init();
        AppMethodBeat.o(230702);
    }

    public DrawBoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(230703);
        init();
        AppMethodBeat.o(230703);
    }

    public DrawBoundsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230704);
        init();
        AppMethodBeat.o(230704);
    }

    private void init() {
        AppMethodBeat.i(230705);
        rectF = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width 1 is in pixels, not dp, so the border is one pixel thick at any screen
        // density.
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor(DEFAULT_COLOR));
        setTextColor(Color.parseColor(DEFAULT_COLOR));
        AppMethodBeat.o(230705);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(230706);
        // Covers the whole view; without this update the border would keep its old size after a
        // resize.
        rectF.set(0, 0, w, h);
        super.onSizeChanged(w, h, oldw, oldh);
        AppMethodBeat.o(230706);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(230707);
        // Text first, then the border, so the border is painted over the text.
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.restore();
        AppMethodBeat.o(230707);
    }

    public void setColor(int color) {
        AppMethodBeat.i(230708);
        paint.setColor(color);
        setTextColor(color);
        invalidate();
        AppMethodBeat.o(230708);
    }

    public void setRadius(float radius){
        AppMethodBeat.i(230709);
        this.radius = radius;
        invalidate();
        AppMethodBeat.o(230709);
    }

    public void setText(String text) {
        AppMethodBeat.i(230710);
        super.setText(text);
        invalidate();
        AppMethodBeat.o(230710);
    }
}
