/*
 * Draws a full-width guide overlay that points at one anchor spot. It shows a small orange dot at
 * the anchor and, centred on the screen above or below it, a stack of title, content and an
 * outlined button, all framed by a dashed rounded outline that leaves the anchor as a short stem.
 * Callers place the anchor with setPoint and supply the texts, tap callback and style through
 * initData4Invalidate, which schedules a redraw. Each onDraw first lays out the text, which stores
 * the button bounds and the block height maxH, then computes path points 1 to 11 from the anchor
 * and maxH and strokes them, then draws the dot. A touch down inside the stored button bounds
 * calls ITouch.onTap.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.util.DensityUtil;

public class GuideView extends View {
    static final String TAG = "GuideView";
    /**
     * Style codes consumed by drawCenter and drawPath: the T styles put the text block and frame
     * above the anchor, the B styles below it; L and R choose which way the stem bends first.
     */
    public static final int LT = 519;
    public static final int RT = 521;
    public static final int LB = 520;
    public static final int RB = 528;
    public @interface DisplayStyle {

    }


    Context context;


    Paint paintDashLine;
    /**
     * Index 0 is the anchor; indices 1 to 11 are path vertices that the get*Path methods overwrite
     * in place on every draw.
     */
    Point[] points;
    /**
     * Applied upward for top styles and downward for bottom styles.
     */
    int delta;  //点到左半拐点的距离
    /**
     * Used both as the horizontal or vertical offset of each rounded corner and in the anchor
     * bounds check of setPoint.
     */
    int radius;
    int paddingHorizontal;
    /**
     * Horizontal gap left between the end of the dashed frame (point 11) and the anchor's x, so
     * the frame does not close over the stem.
     */
    int space;
    int displayStyle;
    /**
     * Read once at construction; all horizontal layout uses this value, not the view's measured
     * width.
     */
    int screenWidth;
    Path dashPath;
    PathEffect effects;
    int marginHorizontal;
    int contentSize;
    int titleSize;
    int commonMargin;
    int marginTop;
    /**
     * Height of the text block, written at the end of drawTopContents or drawBottomContents and
     * read by the path builders; it stays 0 until the first draw that has text.
     */
    int maxH;
    int marginBottom;
    ITouch   touch;
    /**
     * Button bounds from the most recent draw; null until then, so touches before the first draw
     * are ignored.
     */
    RectF    btnRect;
    TextBean textBean;


    /**
     * Both bean and touch must be non-null, or onDraw returns without drawing anything;
     * postInvalidate may be called from any thread.
     */
    public void initData4Invalidate(TextBean bean, ITouch touch,
                                    int displayStyle) {
        this.touch = touch;
        this.displayStyle = displayStyle;
        this.textBean = bean;
        postInvalidate();
    }

    /**
     * 设置第一个点
     *
     * @param point
     */
    public void setPoint(Point point) {
        // The anchor must sit strictly inside the frame's vertical edges plus one corner; for
        // example with paddingHorizontal and radius at 14 px and screenWidth 1080, x must lie in
        // (42, 1038). Out-of-range points leave the previous anchor unchanged.
        if (point.x <= paddingHorizontal + 2 * radius || point.x >= +screenWidth - paddingHorizontal - 2 * radius) {
            //只能为exception
            String.format("GuideView Exception =>cannot support this point:%s！", point);
        } else {
            // Stores the caller's Point object itself, and nothing here triggers a redraw, so
            // changes show on the next invalidate.
            points[0] = point;
        }

    }

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        initData();
    }

    private void initData() {
        displayStyle = LT;
        // All twelve Points are allocated once so the per-frame path builders can mutate them
        // without creating objects.
        points = new Point[12];
        dashPath = new Path();
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(0, 0);
        }
        contentSize = DensityUtil.dip2px(context, 14);
        titleSize = DensityUtil.dip2px(context, 16);
        delta = DensityUtil.dip2px(context, 8);
        radius = DensityUtil.dip2px(context, 7);
        paddingHorizontal = DensityUtil.dip2px(context, 7);
        marginHorizontal = DensityUtil.dip2px(context, 33);
        commonMargin = DensityUtil.dip2px(context, 10);
        space = DensityUtil.dip2px(context, 14);
        marginTop = marginBottom = DensityUtil.dip2px(context, 14);
        screenWidth = DeviceUtils.getScreenWidth(context);
        paintDashLine = new Paint();
        // Dash and gap lengths are raw pixels, not dp, so dashes look shorter on denser screens.
        effects = new DashPathEffect(new float[]{6, 6, 6, 6}, 0);
        paintDashLine.setColor(context.getResources().getColor(android.R.color.white));
        paintDashLine.setStrokeWidth(DensityUtil.dip2px(context, 1));
        paintDashLine.setAntiAlias(true);
        paintDashLine.setStyle(Paint.Style.STROKE);
        paintDashLine.setPathEffect(effects);

        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);

    }

    Paint paintCircle;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw calls read textBean fields and nothing can be tapped without a callback, so both
        // are required.
        if (textBean == null || touch == null) {
            return;
        }
        // Must run before drawPath, because it sets maxH and btnRect for this frame; with the
        // order reversed the frame would use the previous frame's height.
        drawCenter(canvas);
        drawPath(canvas);
        // Drawn last so the dot covers the start of the dashed stem.
        drawCircle(canvas);

    }

    void drawCircle(Canvas canvas) {
        // The first hex pair is alpha, so the 7 dp outer circle is a translucent halo of the 3 dp
        // core's colour.
        paintCircle.setColor(Color.parseColor("#33FA871E"));
        canvas.drawCircle(points[0].x, points[0].y, DensityUtil.dip2px(context, 7), paintCircle);
        paintCircle.setColor(Color.parseColor("#FA871E"));
        canvas.drawCircle(points[0].x, points[0].y, DensityUtil.dip2px(context, 3), paintCircle);
    }


    /**
     * The current point is p1, so the curve leaves p1 vertically (towards control point p1.x,
     * p2.y) and arrives at p2 horizontally; it turns a vertical segment into a horizontal one.
     */
    void cornerTop(Path path, Point p1, Point p2) {
        path.cubicTo(p1.x, p1.y, p1.x, p2.y, p2.x, p2.y);

    }

    /**
     * Mirror of cornerTop: the second control point (p2.x, p1.y) makes the curve leave p1
     * horizontally and arrive at p2 vertically.
     */
    void cornerBottom(Path path, Point p1, Point p2) {
        path.cubicTo(p1.x, p1.y, p2.x, p1.y, p2.x, p2.y);
    }

    void drawPath(Canvas canvas) {
        // Any value other than the four codes draws no frame, although drawCenter still draws the
        // text for it.
        switch (displayStyle) {
            case LT:
                getLeftTopPath();
                drawDashPath(canvas);
                break;
            case RT:
                getRightTopPath();
                drawDashPath(canvas);
                break;
            case LB:
                getLeftBottomPath();
                drawDashPath(canvas);
                break;
            case RB:
                getRightBottomPath();
                drawDashPath(canvas);
                break;
        }
    }

    /**
     * Frame below the anchor with the stem bending right: stem down by delta, right to the right
     * edge, down the right side, left along the bottom, up the left side, and right again to stop
     * space short of the anchor.
     */
    private void getRightBottomPath() {
        points[1].x = points[0].x;
        points[1].y = points[0].y + delta;
        points[2].x = points[1].x + radius;
        points[2].y = points[1].y + radius;
        String.format("drawPath: p1=%s,p2=%s", points[1], points[2]);

        // Horizontal edges end one radius inside the padding so the corner curve ends exactly on
        // the padding line at point 4.
        points[3].x = screenWidth - paddingHorizontal - radius;
        points[3].y = points[2].y;

        points[4].x = points[3].x + radius;
        points[4].y = points[3].y + radius;
        String.format("drawPath: p3=%s,p4=%s", points[3], points[4]);


        points[5].x = points[4].x;
        // Points 5 and 6 place the far horizontal edge maxH + radius below point 3, enclosing the
        // text block that drawBottomContents placed below the anchor.
        points[5].y = points[4].y + maxH - radius;

        points[6].x = points[3].x;
        points[6].y = points[5].y + radius;
        String.format("drawPath: p5=%s,p6=%s", points[5], points[6]);

        points[7].x = paddingHorizontal + radius;
        points[7].y = points[6].y;

        points[8].x = points[7].x - radius;
        points[8].y = points[5].y;
        String.format("drawPath: p7=%s,p8=%s", points[7], points[8]);
        points[9].x = points[8].x;
        // Points 9 and 10 reuse the y of points 4 and 3, so the return side mirrors the first
        // corner and the last edge lines up with the first.
        points[9].y = points[4].y;

        points[10].x = points[7].x;
        points[10].y = points[3].y;
        String.format("drawPath: p9=%s,p10=%s", points[9], points[10]);
        points[11].x = points[0].x - space;
        points[11].y = points[10].y;
    }

    private void drawDashPath(Canvas canvas) {
        // The Path is reused across frames; without reset the previous frame's segments would be
        // drawn again.
        dashPath.reset();
        // Alternates straight segments with corner curves: cornerTop where a vertical run turns
        // horizontal, cornerBottom where a horizontal run turns vertical.
        dashPath.moveTo(points[0].x, points[0].y);
        dashPath.lineTo(points[1].x, points[1].y);
        cornerTop(dashPath, points[1], points[2]);
        dashPath.lineTo(points[3].x, points[3].y);
        cornerBottom(dashPath, points[3], points[4]);
        dashPath.lineTo(points[5].x, points[5].y);
        cornerTop(dashPath, points[5], points[6]);
        dashPath.lineTo(points[7].x, points[7].y);
        cornerBottom(dashPath, points[7], points[8]);
        dashPath.lineTo(points[9].x, points[9].y);
        cornerTop(dashPath, points[9], points[10]);
        // Ends the open frame at point 11, leaving a gap of space beside the stem.
        dashPath.lineTo(points[11].x, points[11].y);
        canvas.drawPath(dashPath, paintDashLine);
    }

    /**
     * Like getRightBottomPath but mirrored: the stem bends left, so the first long edge runs to
     * the left padding and the frame returns from the right side.
     */
    private void getLeftBottomPath() {
        points[1].x = points[0].x;
        points[1].y = points[0].y + delta;
        points[2].x = points[1].x - radius;
        points[2].y = points[1].y + radius;
        String.format("drawPath: p1=%s,p2=%s", points[1], points[2]);

        points[3].x = paddingHorizontal + radius;
        points[3].y = points[2].y;

        points[4].x = paddingHorizontal;
        points[4].y = points[3].y + radius;
        String.format("drawPath: p3=%s,p4=%s", points[3], points[4]);


        points[5].x = points[4].x;
        points[5].y = points[4].y + maxH - radius;

        points[6].x = points[3].x;
        points[6].y = points[5].y + radius;
        String.format("drawPath: p5=%s,p6=%s", points[5], points[6]);

        points[7].x = screenWidth - paddingHorizontal - radius;
        points[7].y = points[6].y;

        points[8].x = points[7].x + radius;
        points[8].y = points[5].y;
        String.format("drawPath: p7=%s,p8=%s", points[7], points[8]);
        points[9].x = points[8].x;
        points[9].y = points[4].y;

        points[10].x = points[7].x;
        points[10].y = points[3].y;
        String.format("drawPath: p9=%s,p10=%s", points[9], points[10]);


        // Ends to the right of the anchor because the return edge comes in from the right.
        points[11].x = points[0].x + space;
        points[11].y = points[10].y;
    }

    /**
     * Frame above the anchor: every vertical offset is negated compared with getLeftBottomPath, so
     * point 5 lies maxH above point 3.
     */
    private void getLeftTopPath() {
        points[1].x = points[0].x;
        points[1].y = points[0].y - delta;
        points[2].x = points[1].x - radius;
        points[2].y = points[1].y - radius;
        String.format("drawPath: p1=%s,p2=%s", points[1], points[2]);

        points[3].x = paddingHorizontal + radius;
        points[3].y = points[2].y;

        points[4].x = paddingHorizontal;
        points[4].y = points[3].y - radius;
        String.format("drawPath: p3=%s,p4=%s", points[3], points[4]);


        points[5].x = points[4].x;
        points[5].y = points[4].y - maxH + radius;

        points[6].x = points[3].x;
        points[6].y = points[5].y - radius;
        String.format("drawPath: p5=%s,p6=%s", points[5], points[6]);

        points[7].x = screenWidth - paddingHorizontal - radius;
        points[7].y = points[6].y;

        points[8].x = points[7].x + radius;
        points[8].y = points[5].y;
        String.format("drawPath: p7=%s,p8=%s", points[7], points[8]);
        points[9].x = points[8].x;
        points[9].y = points[4].y;

        points[10].x = points[7].x;
        points[10].y = points[3].y;
        String.format("drawPath: p9=%s,p10=%s", points[9], points[10]);


        points[11].x = points[0].x + space;
        points[11].y = points[10].y;
    }

    /**
     * Mirror of getLeftTopPath: the stem goes up and then right, the frame runs clockwise from the
     * right edge and ends space to the left of the anchor.
     */
    private void getRightTopPath() {
        points[1].x = points[0].x;
        points[1].y = points[0].y - delta;
        points[2].x = points[1].x + radius;
        points[2].y = points[1].y - radius;
        String.format("drawPath: p1=%s,p2=%s", points[1], points[2]);

        points[3].x = screenWidth - paddingHorizontal - radius;
        points[3].y = points[2].y;

        points[4].x = points[3].x + radius;
        points[4].y = points[3].y - radius;
        String.format("drawPath: p3=%s,p4=%s", points[3], points[4]);


        points[5].x = points[4].x;
        points[5].y = points[4].y - maxH + radius;

        points[6].x = points[3].x;
        points[6].y = points[5].y - radius;
        String.format("drawPath: p5=%s,p6=%s", points[5], points[6]);

        points[7].x = paddingHorizontal + radius;
        points[7].y = points[6].y;

        points[8].x = points[7].x - radius;
        points[8].y = points[5].y;
        String.format("drawPath: p7=%s,p8=%s", points[7], points[8]);
        points[9].x = points[8].x;
        points[9].y = points[4].y;

        points[10].x = points[7].x;
        points[10].y = points[3].y;
        String.format("drawPath: p9=%s,p10=%s", points[9], points[10]);


        points[11].x = points[0].x - space;
        points[11].y = points[10].y;
    }


    /**
     * Unknown style codes fall through to the bottom layout.
     */
    void drawCenter(Canvas canvas) {
        switch (displayStyle) {
            case LT:
            case RT:
                drawTopContents(canvas);
                break;
            case LB:
            case RB:
            default:
                drawBottomContents(canvas);
                break;
        }
    }

    /**
     * Lays the block out upward from the anchor: the button bottom sits margin (30 dp) above the
     * anchor, the content commonMargin above the button, and the title commonMargin above the
     * content.
     */
    private void drawTopContents(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 1));
        int margin = DensityUtil.dip2px(context, 30);
        int btnWidth = DensityUtil.dip2px(context, 64);
        int btnHeight = DensityUtil.dip2px(context, 24);
        // Top simplifies to anchor.y - margin - btnHeight and bottom to anchor.y - margin, centred
        // horizontally on the screen.
        btnRect = new RectF(screenWidth / 2 - btnWidth / 2, points[0].y - btnHeight / 2 - margin - btnHeight / 2
                , screenWidth / 2 + btnWidth / 2, points[0].y - btnHeight / 2 - margin + btnHeight / 2);
        String.format("drawCenter: btnRect=%s", btnRect);
        canvas.drawRoundRect(btnRect, 10, 10, paint);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(8);
        paint.setTextSize(contentSize);
        paint.setTextAlign(Paint.Align.CENTER);

        //文字竖向居中

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Moves the baseline so the glyph box is centred on the button; for example with top -30
        // and bottom 8 the offset is 38/2 - 8 = 11, so the baseline is centerY + 11.
        float baseline = btnRect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(textBean.btnText, btnRect.centerX(), baseline, paint);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(contentSize);
        // Wrap width leaves padding and margin on both sides; ALIGN_CENTER centres each line
        // within that width.
        StaticLayout staticLayoutContent = new StaticLayout(textBean.content, textPaint,
                screenWidth - paddingHorizontal * 2 - marginHorizontal * 2, Layout.Alignment.ALIGN_CENTER, 1f, 0.1f, false);
        // getWidth returns the wrap width passed in, so this centres the layout box on the screen.
        int xPos = (screenWidth / 2) - (staticLayoutContent.getWidth() / 2);
        // Subtracting the layout height puts the content's bottom edge commonMargin above the
        // button's top.
        int yPos = points[0].y - staticLayoutContent.getHeight() - btnHeight - margin
                - commonMargin;

        canvas.save();
        canvas.translate(xPos, yPos);
        staticLayoutContent.draw(canvas);
        canvas.restore();//别忘了restore

        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextSize(titleSize);
        StaticLayout staticLayoutTitle = new StaticLayout(textBean.title, textPaint,
                screenWidth - paddingHorizontal * 2 - marginHorizontal * 2, Layout.Alignment.ALIGN_CENTER, 1f, 0.1f, false);
        xPos = (screenWidth / 2) - (staticLayoutTitle.getWidth() / 2);
        // The title sits one more commonMargin above the content's top edge.
        yPos = points[0].y - staticLayoutContent.getHeight() - btnHeight - margin
                - commonMargin * 2 - staticLayoutTitle.getHeight();
        canvas.save();
        canvas.translate(xPos, yPos);
        staticLayoutTitle.draw(canvas);
        canvas.restore();//别忘了restore

        // Height covered by title, content, button and four gaps; for example gaps of 20 px,
        // button 48, content 56 and title 40 give 80 + 48 + 56 + 40 = 224.
        maxH = 4 * commonMargin + btnHeight + staticLayoutContent.getHeight()
                + staticLayoutTitle.getHeight();

    }

    /**
     * Lays the block out downward from the anchor in reading order: title, content, then button,
     * each separated by commonMargin.
     */
    private void drawBottomContents(Canvas canvas) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(titleSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        StaticLayout staticLayoutTitle = new StaticLayout(textBean.title, textPaint,
                screenWidth - paddingHorizontal * 2 - marginHorizontal * 2, Layout.Alignment.ALIGN_CENTER, 1f, 0.1f, false);
        int xPos = (screenWidth / 2) - (staticLayoutTitle.getWidth() / 2);
        //固定距离文字出现位置
        int yPos = points[0].y + marginTop + commonMargin;

        canvas.save();
        canvas.translate(xPos, yPos);
        staticLayoutTitle.draw(canvas);
        canvas.restore();//别忘了restore

        // The content goes back to the regular typeface, as in the top style.
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(contentSize);
        StaticLayout staticLayoutContent = new StaticLayout(textBean.content, textPaint,
                screenWidth - paddingHorizontal * 2 - marginHorizontal * 2, Layout.Alignment.ALIGN_CENTER, 1f, 0.1f, false);
        xPos = (screenWidth / 2) - (staticLayoutContent.getWidth() / 2);
        //固定距离文字出现位置
        yPos = yPos + staticLayoutTitle.getHeight() + commonMargin;

        canvas.save();
        canvas.translate(xPos, yPos);
        staticLayoutContent.draw(canvas);
        canvas.restore();//别忘了restore

        //绘制按钮
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 1));

        int btnWidth = DensityUtil.dip2px(context, 64);
        int btnHeight = DensityUtil.dip2px(context, 24);
        // The two half-height terms cancel, so the button top is commonMargin below the content,
        // and the bottom adds twice btnHeight / 2, which equals btnHeight when it is even.
        btnRect = new RectF(screenWidth / 2 - btnWidth / 2, yPos + staticLayoutContent.getHeight()
                + commonMargin + btnHeight / 2 - btnHeight / 2
                , screenWidth / 2 + btnWidth / 2
                , yPos + staticLayoutContent.getHeight()
                + commonMargin + btnHeight / 2 + btnHeight / 2);
        String.format("drawCenter: btnRect=%s", btnRect);
        canvas.drawRoundRect(btnRect, 10, 10, paint);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 3));
        paint.setAntiAlias(true);
        paint.setTextSize(contentSize);
        paint.setTextAlign(Paint.Align.CENTER);

        //文字竖向居中

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Same vertical centring formula as the top style, applied to this frame's button.
        float baseline = btnRect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(textBean.btnText, btnRect.centerX(), baseline, paint);

        // Uses the same formula as drawTopContents so the frame height does not depend on the
        // style.
        maxH = 4 * commonMargin + btnHeight + staticLayoutContent.getHeight()
                + staticLayoutTitle.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            if (btnRect != null && x >= btnRect.left && x <= btnRect.right && y >= btnRect.top && y <= btnRect.bottom) {
                //按钮单击触发
                if (touch != null) {
                    touch.onTap();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callback run when a touch down lands inside the button.
     */
    public interface ITouch {

        void onTap();
    }


    /**
     * Texts for one guide: title, content and button label, drawn by both layout styles.
     */
    public static class TextBean {

        public String title;
        public String content;
        public String btnText;

        public TextBean(String title, String content, String btnText) {
            this.title = title;
            this.content = content;
            this.btnText = btnText;
        }
    }
}
