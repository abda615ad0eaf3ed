/*
 * Lays out children inside a rounded, bordered box with a triangular pointer on its top edge,
 * placed under the horizontal center of an anchor rectangle. A fixed margin around the children
 * leaves room for the box and for the pointer, which rises from the box top to y = 0. onDraw reads
 * the anchor and the fill color, set through setAnchorRect and setBackgroundColor, on each draw.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 带边框的View，按照View的形式添加
 */
public class BorderView extends LinearLayout {



    // 内部填充
    private int padding = 15;

    // 填充颜色
    private Paint bkgPaint;

    // 线画笔
    private Paint linePaint;

    // 指向的目标
    private int anchorLeft = 0, anchorTop = 0, anchorRight = 0, anchorBottom = 0;

    private RectF rectF = new RectF();
    private Path path;
    /**
     * Width of the pointer's base; the pointer's height equals padding.
     */
    private int triAngleBottomWidth = 30;
    private float rectPading;

    public BorderView(Context context) {
        super(context);
        init(context);
    }

    public BorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setPadding(padding + getPaddingLeft(), padding + getPaddingTop(),
                padding + getPaddingRight(), padding + getPaddingBottom());

        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.orange));
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(20);
        linePaint.setStyle(Paint.Style.STROKE);

        bkgPaint = new Paint();
        bkgPaint.setColor(context.getResources().getColor(R.color.transparent));
        bkgPaint.setStyle(Paint.Style.FILL);
        bkgPaint.setAntiAlias(true);
        bkgPaint.setStrokeWidth(4);
        path = new Path();
        rectPading = getContext().getResources().getDimension(R.dimen.round_rect_default_radius);
        // A layout skips onDraw unless it has a background, and the border is drawn there.
        setWillNotDraw(false);
    }

    /**
     * No redraw is requested, so a new anchor shows on the next draw.
     */
    public void setAnchorRect(Rect rect) {
        anchorLeft = rect.left;
        anchorTop = rect.top;
        anchorRight = rect.right;
        anchorBottom = rect.bottom;
    }

    public void setContentView(View view) {
        addView(view);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the box fill rather than the view background.
        bkgPaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth() + 0;
        int h = getMeasuredHeight() + 0;

        rectF.set(0 + padding, 0 + padding, w - padding, h - padding);
        // The fill goes first so the border stroke stays on top.
        canvas.drawRoundRect(rectF, rectPading, rectPading, bkgPaint);

        canvas.drawRoundRect(rectF, rectPading, rectPading, linePaint);

        // Example: an anchor from 100 to 200 gives midX 150; the 30 px base spans 135 to 165 at y
        // = padding, and the apex is at (150, 0).
        int midX = (anchorLeft + anchorRight) / 2;
        // Covers the border's top stroke under the base, one pixel wider on each side, in the fill
        // color so the pointer opens into the box.
        canvas.drawLine(midX - triAngleBottomWidth / 2 - 1, 0 + padding, midX + triAngleBottomWidth / 2 + 1, 0 + padding, bkgPaint);

        canvas.drawLine(midX - triAngleBottomWidth / 2, 0 + padding, midX, 0, linePaint);
        canvas.drawLine(midX + triAngleBottomWidth / 2, 0 + padding, midX, 0, linePaint);

        path.reset();
        path.moveTo(midX, 0);
        path.lineTo(midX - triAngleBottomWidth / 2, 0 + padding);
        path.lineTo(midX + triAngleBottomWidth / 2, 0 + padding);
        path.close();
        canvas.drawPath(path, bkgPaint);
    }
}
