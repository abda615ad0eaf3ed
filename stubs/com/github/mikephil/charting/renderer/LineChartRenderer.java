package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.HashMap;

/** Stand-in for the chart library's line renderer: it draws each data set's circles and values. */
public class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final XBounds mXBounds = new XBounds();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final HashMap<ILineDataSet, DataSetImageCache> mImageCaches = new HashMap<>();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
    }

    /** Draws each data set's circles, then its values. */
    public void drawData(Canvas c) {
        // Unlike the library, whose drawData draws each set's lines, this draws only circles and
        // values, and both bodies are empty.
        drawCircles(c);
        drawValues(c);
    }

    public void drawValues(Canvas c) {
    }

    protected void drawCircles(Canvas c) {
    }

    protected boolean shouldDrawValues(ILineDataSet dataSet) {
        // The library also draws when only icons are enabled.
        return dataSet.isVisible() && dataSet.isDrawValuesEnabled();
    }

    protected void applyValueTextStyle(ILineDataSet dataSet) {
        mValuePaint.setTextSize(dataSet.getValueTextSize());
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    /** The range of entry indexes that a data set shows. */
    public static class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            min = 0;
            // Covers every entry here; the library uses the visible x range and animation phase.
            max = Math.max(0, dataSet.getEntryCount() - 1);
            range = max - min;
        }
    }

    /** One circle bitmap per data set, drawn in its colours. */
    public class DataSetImageCache {
        private Bitmap circle;
        private int color;

        public boolean init(ILineDataSet dataSet) {
            boolean changed = circle == null || color != dataSet.getCircleColor();
            color = dataSet.getCircleColor();
            return changed;
        }

        public void fill(ILineDataSet dataSet, boolean drawCircleHole, boolean drawTransparentCircleHole) {
            int size = Math.max(1, (int) (dataSet.getCircleRadius() * 2.1f));
            circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(circle);
            mRenderPaint.setColor(dataSet.getCircleColor());
            canvas.drawCircle(size / 2f, size / 2f, dataSet.getCircleRadius(), mRenderPaint);
            if (drawCircleHole && !drawTransparentCircleHole) {
                canvas.drawCircle(size / 2f, size / 2f, dataSet.getCircleHoleRadius(), mCirclePaintInner);
            }
        }

        public Bitmap getBitmap(int index) {
            // Ignores index; the library keeps one bitmap per circle colour.
            return circle;
        }
    }
}
