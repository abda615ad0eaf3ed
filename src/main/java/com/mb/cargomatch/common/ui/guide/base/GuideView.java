/*
 * Draws a tinted overlay across the whole view and cuts the target area out of it as a rounded
 * rectangle or a circle. It can paint a snapshot of the target view back over that hole. Guide
 * components added as children are placed next to the target by GuideView.LayoutParams. The caller
 * sets the paddings first, then calls setTargetRect, which grows the rect and triggers a new
 * layout and redraw. onLayout and onDraw both read that rect.
 */
package com.mb.cargomatch.common.ui.guide.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导蒙层：铺满父布局的半透明底色，挖出高亮目标区域（圆角矩形或圆形），
 * 子 View（引导组件）按各自 LayoutParams 摆在目标区域的上方或下方
 */
public class GuideView extends ViewGroup {
    /**
     * The overlay color and alpha. onDraw applies the alpha after the color, so fullingAlpha
     * replaces any alpha inside fullingColor. The default is black at 150 of 255. These setters do
     * not redraw; the values apply at the next onDraw.
     */
    private int fullingColor = Color.BLACK;
    private int fullingAlpha = 150;
    private int highTargetCorner;
    private int highTargetGraphStyle = IGuideComponent.ROUNDRECT;
    private int padding;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private boolean overlayTarget;
    /**
     * Already includes all the paddings. Children are placed against this grown rect.
     */
    private RectF targetRect = new RectF();
    private Bitmap targetBitmap;
    private final Paint fullingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this flag is cleared, and onDraw paints the overlay.
        setWillNotDraw(false);
        // A software layer gives this view its own drawing surface, so the CLEAR eraser makes a
        // transparent hole in the overlay instead of painting the hole a solid color.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getFullingColor() {
        return fullingColor;
    }

    public void setFullingColor(int fullingColor) {
        this.fullingColor = fullingColor;
    }

    public int getFullingAlpha() {
        return fullingAlpha;
    }

    public void setFullingAlpha(int fullingAlpha) {
        this.fullingAlpha = fullingAlpha;
    }

    public int getHighTargetCorner() {
        return highTargetCorner;
    }

    public void setHighTargetCorner(int highTargetCorner) {
        this.highTargetCorner = highTargetCorner;
    }

    public int getHighTargetGraphStyle() {
        return highTargetGraphStyle;
    }

    public void setHighTargetGraphStyle(int highTargetGraphStyle) {
        this.highTargetGraphStyle = highTargetGraphStyle;
    }

    // Padding around the highlight on every side; the per-side values add to it.
    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    // When set, the highlight is not cut out and stays covered by the overlay color.
    public void setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
    }

    // The highlighted area in this view's coordinates, grown by the paddings.
    public void setTargetRect(Rect rect) {
        // The paddings are read only at this moment, so set them before calling this. With
        // rect.left 100, padding 8 and paddingLeft 4, the left edge becomes 88.
        targetRect = new RectF(rect.left - padding - mPaddingLeft, rect.top - padding - mPaddingTop,
                rect.right + padding + mPaddingRight, rect.bottom + padding + mPaddingBottom);
        requestLayout();
        invalidate();
    }

    public RectF getTargetRect() {
        return targetRect;
    }

    // Draws a snapshot of the view over the highlight, so it stays visible above the overlay.
    public void setBtimapFromView(View view) {
        // A view that is not laid out has zero size. The call then does nothing and keeps any
        // earlier snapshot.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        targetBitmap = bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Children may use up to the full size of the overlay and are measured at their own
            // size inside that.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams raw = child.getLayoutParams();
            // Params of another type fall back to the defaults: below the target, aligned to its
            // start, with no offset.
            LayoutParams lp = raw instanceof LayoutParams ? (LayoutParams) raw : new LayoutParams(raw);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            // This anchor ignores the target and pins the child to the overlay's top-right corner.
            // The offsets are still added afterwards.
            if (lp.targetAnchor == IGuideComponent.Companion.getANCHOR_ABSOLUTE_TOP_RIGHT()) {
                left = getWidth() - w;
                top = 0;
            } else {
                if (lp.targetParentPosition == IGuideComponent.Companion.getALIGN_END()) {
                    left = (int) targetRect.right - w;
                } else if (lp.targetParentPosition == IGuideComponent.Companion.getALIGN_CENTER()) {
                    // Example: a target spanning 88 to 212 and a child 100 wide give left = 150 -
                    // 50 = 100.
                    left = (int) (targetRect.centerX() - w / 2f);
                } else {
                    left = (int) targetRect.left;
                }
                // ANCHOR_TOP puts the child's bottom on the target's top edge. Any other anchor
                // puts the child's top on the target's bottom edge.
                top = lp.targetAnchor == IGuideComponent.Companion.getANCHOR_TOP()
                        ? (int) targetRect.top - h : (int) targetRect.bottom;
            }
            left += lp.offsetX;
            top += lp.offsetY;
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // setColor also sets the paint's alpha from the color, so setAlpha has to come after it to
        // win.
        fullingPaint.setColor(fullingColor);
        fullingPaint.setAlpha(fullingAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fullingPaint);
        if (overlayTarget) {
            return;
        }
        if (highTargetGraphStyle == IGuideComponent.CIRCLE) {
            // The radius is half the longer side, so the circle covers the whole rect. A 124×72
            // rect gives radius 62.
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(),
                    Math.max(targetRect.width(), targetRect.height()) / 2f, eraserPaint);
        } else {
            canvas.drawRoundRect(targetRect, highTargetCorner, highTargetCorner, eraserPaint);
        }
        if (targetBitmap != null) {
            // Adding the paddings back undoes the growth done in setTargetRect. The snapshot is
            // drawn at the unpadded origin, for example back at 100 in the example above. With
            // overlayTarget set, the method has already returned and no snapshot is drawn.
            canvas.drawBitmap(targetBitmap, targetRect.left + padding + mPaddingLeft,
                    targetRect.top + padding + mPaddingTop, null);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When a child is added with params that fail this check, ViewGroup converts them through
        // generateLayoutParams. onLayout can then read the anchor fields.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Places a guide component: targetAnchor says whether it sits above or below the highlight,
     * targetParentPosition how it lines up with it, and the offsets move it further.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * All fields are in pixels or IGuideComponent constants. The defaults place a child below
         * the target and aligned to its start.
         */
        public int offsetX;
        public int offsetY;
        public int targetAnchor = IGuideComponent.Companion.getANCHOR_BOTTOM();
        public int targetParentPosition = IGuideComponent.Companion.getALIGN_START();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
