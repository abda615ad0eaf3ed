/*
 * Fills the view's whole area with one solid color, so the line is as thick and as long as the
 * layout makes it. onSizeChanged stores the bounds that onDraw fills, and tint changes the paint
 * color and then asks for a redraw.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 竖线
 */
public class VerticalLine extends View {

    private Paint lPaint;
    /**
     * Both stay zero until the first size change, so a draw before then fills an empty rectangle.
     */
    private int mW;
    private int mH;

    public VerticalLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        AppMethodBeat.i(213665);
        lPaint = new Paint();
        lPaint.setStyle(Paint.Style.FILL);

        AppMethodBeat.o(213665);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(213666);
        super.onSizeChanged(w, h, oldw, oldh);
        mW = w;
        mH = h;
        AppMethodBeat.o(213666);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(213667);
        super.onDraw(canvas);
        canvas.drawRect(0, 0, mW, mH, lPaint);
        AppMethodBeat.o(213667);
    }

    public void tint(int color) {
        AppMethodBeat.i(213668);
        lPaint.setColor(color);
        // The new color only appears on the next onDraw, so a redraw is requested here.
        invalidate();
        AppMethodBeat.o(213668);
    }
}
