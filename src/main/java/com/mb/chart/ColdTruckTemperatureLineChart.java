/*
 * Draws one temperature series over time with custom labels and circles. setData turns
 * epoch-millisecond timestamps and temperatures into entries whose X is counted from the first
 * timestamp. It then sets a Y range rounded out to multiples of five, and an X range whose shape
 * depends on whether there is one point or several. xKeySet and xOffset are written by
 * setDataInternal and read at draw time by the X formatter, the value renderer and the circle
 * renderer, so labels, badges and circles depend on the most recent setData call. The custom X
 * renderer puts each date label on two lines. The line renderer draws value badges, value text and
 * circles only at key timestamps.
 */
package com.mb.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Temperature line chart with time on the X axis in milliseconds after the first point's epoch
 * time (xOffset), so that a float X keeps millisecond steps. Only X values listed in xKeySet get a
 * value label, badge and circle.
 */
public class ColdTruckTemperatureLineChart extends LineChart {

    private final float MIN_INTERPOLATION = 0.5f;

    /**
     * Key timestamps in epoch milliseconds. When null, no point is a key point, so no badge, value
     * text or circle is drawn. The caller's list is stored as-is, so later changes to it affect
     * drawing.
     */
    protected List<Long> xKeySet;

    /**
     * Epoch milliseconds of the first timestamp, replaced on each setData. It is subtracted from
     * every entry X and axis bound, and added back by the X label formatter.
     */
    private long xOffset;


    public ColdTruckTemperatureLineChart(Context context) {
        super(context);
    }

    public ColdTruckTemperatureLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColdTruckTemperatureLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        // The renderers are replaced after super.init() so that they overwrite the library
        // defaults it installs.
        super.init();
        setBackgroundColor(Color.WHITE);
        getDescription().setEnabled(false);
        // X positions are mapped with the left-axis transformer.
        setXAxisRenderer(new XAxisRenderer(getViewPortHandler(), getXAxis(), getTransformer(YAxis.AxisDependency.LEFT)) {
            @Override
            protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
                // A null or empty label draws nothing.
                if(TextUtils.isEmpty(formattedLabel)) {
                    return;
                }
                float textsize = mXAxis.getTextSize();
                // X labels come as "MM-dd HH:mm", so splitting on the single space gives the date
                // on one line and the time textsize + 5 pixels below it. A label with no space
                // stays on one line.
                String[] labels = formattedLabel.split(" ");
                if(labels.length > 1) {
                    Utils.drawXAxisValue(c, labels[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
                    Utils.drawXAxisValue(c, labels[1], x, y + textsize + 5, mAxisLabelPaint, anchor, angleDegrees);
                } else {
                    Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
                }
            }
        });
        // Leaves room under the axis for the second line of each X label.
        setExtraBottomOffset(30);
        setRenderer(new LineChartRenderer(this, getAnimator(), getViewPortHandler()) {

            // Reused for every point, so no array is allocated while drawing. It holds one x,y
            // pair before and after pixel conversion.
            private float[] mCirclesBuffer = new float[2];
            // For each data set, visible entries are converted to pixel pairs. Only entries whose
            // X matches a key timestamp get the icon badge and value text, and both are moved
            // inward at the first and last entry.
            public void drawValues(Canvas c) {

                int size = mChart.getLineData().getDataSets().size();

                // make sure the values do not interfear with the circles
                for (int i = 0; i < size; i++) {
                    List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
                    ILineDataSet dataSet = dataSets.get(i);

                    // A set with values hidden or no entries is skipped before the pooled MPPointF
                    // is taken, so nothing needs recycling on that path.
                    if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
                        continue;

                    // apply the text-styling defined by the DataSet
                    applyValueTextStyle(dataSet);

                    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                    // The offset is 1.75 times the circle radius in pixels, truncated. A 10 px
                    // radius gives 17, which is halved to 8 when circles are off.
                    int valueOffset = (int) (dataSet.getCircleRadius() * 1.75f);

                    if (!dataSet.isDrawCirclesEnabled())
                        valueOffset = valueOffset / 2;

                    // Only entries within mXBounds are converted, so pixel pair k belongs to entry
                    // mXBounds.min + k.
                    mXBounds.set(mChart, dataSet);
                    float[] positions = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(),
                            mXBounds.min, mXBounds.max);

                    ValueFormatter formatter = dataSet.getValueFormatter();

                    // A pooled copy of the icon offset, converted from dp to pixels and returned
                    // to the pool at the end of each set.
                    MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                    iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                    iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

                    for (int j = 0; j < positions.length; j += 2) {
                        float x = positions[j];
                        float y = positions[j + 1];
                        // positions holds x,y pairs, so the pair index is j / 2.
                        int valueIndex = j / 2;

                        int entryIndex = mXBounds.min + valueIndex;
                        Entry entry = dataSet.getEntryForIndex(entryIndex);
                        //边界点不显示值，绘制值前，将坐标轴key值与当前entry对应，时间相同才绘值
                        if (!isKeyPoint(entry.getX())) {
                            continue;
                        }
                        // The badge is 42 dp wide. With a single entry it shifts 10 px left.
                        float size1 = Utils.convertDpToPixel(42f);
                        if (entry.getIcon() != null) {
                            Drawable drawable = entry.getIcon();
                            if(dataSet.getEntryCount() == 1) {
                                Utils.drawImage1(c, drawable, (int) (x + iconsOffset.x - 10), (int) (y + iconsOffset.y - valueOffset - Utils.convertDpToPixel(10)),(int) size1, (int)Utils.convertDpToPixel(19));
                            } else {
                                // The first entry's badge moves right by half the badge width, the
                                // last entry's badge moves left by a third of it, and middle
                                // badges move 2 px left.
                                if (entryIndex == 0) {
                                    Utils.drawImage1(c, drawable, (int) (x + iconsOffset.x + size1 / 2 - 5), (int) (y + iconsOffset.y - valueOffset - Utils.convertDpToPixel(10)), (int) size1, (int)Utils.convertDpToPixel(19));

                                } else if (entryIndex == dataSet.getEntryCount() - 1) {
                                    Utils.drawImage1(c, drawable, (int) (x + iconsOffset.x - 5 - size1 / 3), (int) (y + iconsOffset.y - valueOffset - Utils.convertDpToPixel(10)), (int) size1, (int)Utils.convertDpToPixel(19));
                                } else {
                                    Utils.drawImage1(c, drawable, (int) (x + iconsOffset.x -2), (int) (y + iconsOffset.y - valueOffset - Utils.convertDpToPixel(10)), (int) size1, (int)Utils.convertDpToPixel(19));
                                }
                            }
                        }
                        // The text takes the same single, first, last and middle cases as the
                        // badge. Its baseline is 7 dp above the offset point, 3 dp lower than the
                        // badge's 10 dp. The color index counts from the first visible entry, not
                        // from the start of the set.
                        if (dataSet.isDrawValuesEnabled()) {
                            if(dataSet.getEntryCount() == 1) {
                                drawValue(c, formatter.getPointLabel(entry), x - 5, y - valueOffset - Utils.convertDpToPixel(7), dataSet.getValueTextColor(valueIndex));
                            } else {
                                if (entryIndex == 0) {
                                    drawValue(c, formatter.getPointLabel(entry), x + size1 / 2 - 5, y - valueOffset - Utils.convertDpToPixel(7), dataSet.getValueTextColor(valueIndex));
                                } else if (entryIndex == dataSet.getEntryCount() - 1) {
                                    drawValue(c, formatter.getPointLabel(entry), x - size1 / 3 - 5, y - valueOffset - Utils.convertDpToPixel(7), dataSet.getValueTextColor(valueIndex));

                                } else {
                                    drawValue(c, formatter.getPointLabel(entry), x, y - valueOffset - Utils.convertDpToPixel(7), dataSet.getValueTextColor(valueIndex));
                                }
                            }
                        }
                    }

                    // Every set that reached getInstance reaches this line.
                    MPPointF.recycleInstance(iconsOffset);
                }
            }

            // Draws circle bitmaps from a per-set cache, skipping any point that is not a key
            // point.
            protected void drawCircles(Canvas c) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                float phaseY = mAnimator.getPhaseY();
                mCirclesBuffer[0] = 0;
                mCirclesBuffer[1] = 0;
                List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
                for (int i = 0; i < dataSets.size(); i++) {
                    ILineDataSet dataSet = dataSets.get(i);
                    if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0)
                        continue;
                    mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
                    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                    mXBounds.set(mChart, dataSet);

                    float circleRadius = dataSet.getCircleRadius();
                    float circleHoleRadius = dataSet.getCircleHoleRadius();
                    boolean drawCircleHole = dataSet.isDrawCircleHoleEnabled() &&
                            circleHoleRadius < circleRadius &&
                            circleHoleRadius > 0.f;
                    boolean drawTransparentCircleHole = drawCircleHole &&
                            dataSet.getCircleHoleColor() == ColorTemplate.COLOR_NONE;
                    // Caches are kept per data set in the renderer's map. fill runs only when init
                    // reports that the bitmaps must be rebuilt.
                    DataSetImageCache imageCache;
                    if (mImageCaches.containsKey(dataSet)) {
                        imageCache = mImageCaches.get(dataSet);
                    } else {
                        imageCache = new DataSetImageCache();
                        mImageCaches.put(dataSet, imageCache);
                    }
                    if (imageCache.init(dataSet)) {
                        imageCache.fill(dataSet, drawCircleHole, drawTransparentCircleHole);
                    }
                    // The end index is inclusive: with min 3 and range 4 the loop visits entries 3
                    // to 7.
                    int boundsRangeCount = mXBounds.range + mXBounds.min;
                    for (int j = mXBounds.min; j <= boundsRangeCount; j++) {
                        Entry e = dataSet.getEntryForIndex(j);
                        if (e == null) {
                            break;
                        }
                        mCirclesBuffer[0] = e.getX();
                        mCirclesBuffer[1] = e.getY() * phaseY;
                        trans.pointValuesToPixel(mCirclesBuffer);

                        // Entries are ordered by X, so the first point past the right edge ends
                        // the loop. Points left of the viewport or outside the Y range are only
                        // skipped.
                        if (!mViewPortHandler.isInBoundsRight(mCirclesBuffer[0])) {
                            break;
                        }
                        if (!mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0])
                                || !mViewPortHandler.isInBoundsY(mCirclesBuffer[1])) {
                            continue;
                        }
                        //非边界点才绘制中间的圆圈
                        Bitmap circleBitmap = imageCache.getBitmap(j);
                        // The relative X is compared, as isKeyPoint expects.
                        if (circleBitmap != null && isKeyPoint(e.getX())) {
                            c.drawBitmap(circleBitmap, mCirclesBuffer[0] - circleRadius, mCirclesBuffer[1] - circleRadius, null);
                        }
                    }
                }
            }

        });
        // The axes are styled after the renderers are installed.
        initXAxis();
        initLeftYAxis();
        getLegend().setEnabled(false);
    }

    private void initXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            // Uses the device's default time zone and locale, so the same data can show different
            // hours on different devices.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
            @Override
            public String getFormattedValue(float value) {
                // The axis value counts from xOffset, which is added back for the epoch time.
                return simpleDateFormat.format(new Date(xOffset + (long) value));
            }
        });
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(10);
    }

    /**
     * Hides the right axis and gives the left axis grid lines and labels with one decimal.
     */
    private void initLeftYAxis() {
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = getAxisLeft();
        //设置网格线颜色
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1);
        leftAxis.setGridColor(Color.parseColor("#ffe9e9e9"));
        leftAxis.setAxisLineColor(Color.parseColor("#FFFFFF"));
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // String.format uses the default locale, so the decimal separator can be a comma.
                return String.format("%.1f ℃", value);
            }
        });

        leftAxis.setTextColor(Color.parseColor("#999999"));
        leftAxis.setTextSize(10);
    }

    /**
     * A linear scan of xKeySet, run for each visible point in both drawValues and drawCircles.
     */
    protected boolean isKeyPoint(float x) {
        if(xKeySet != null) {
            for (Long aLong : xKeySet) {
                // The key is taken to the same offset X as the entries before it is compared.
                if(Math.abs(aLong - xOffset - x) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both lists must be non-null and the same length, otherwise IllegalArgumentException is
     * thrown. Empty lists fail later at dateTimes.get(0). Timestamps should be ascending, as the
     * chart library expects entries sorted by X.
     */
    public void setData(List<Long> dateTimes, List<Float> values, List<Long> xKeyPositions) {
        // Validation runs before the single-point branch, so both paths are checked.
        if(dateTimes == null || values == null||dateTimes.size() != values.size()) {
            throw new IllegalArgumentException("参数异常");
        }
        // With one point, both ranges are built around that point instead of from a min and max.
        if(dateTimes.size() == 1) {
            onOnlyOnePoint(dateTimes, values, xKeyPositions);
            return;
        }
        // Entries and xOffset must be set before the X minimum below uses xOffset.
        setDataInternal(dateTimes, values, xKeyPositions);
        YAxis left = getAxisLeft();

        // A null element in values fails here on unboxing.
        Float minValue = values.get(0);
        Float maxValue = values.get(0);
        for (Float value : values) {
            if(minValue > value) {
                minValue = value;
            }
            if(maxValue < value) {
                maxValue = value;
            }
        }

        // Both bounds are rounded away from zero to a multiple of five: 12.3 gives 15 and -7.2
        // gives -10.
        int minOffset = valueOffset(minValue);
        int maxOffset = valueOffset(maxValue);
        // Equal bounds are widened. Values 12.3 and 14 both give 15, so the range becomes 5 to 20.
        // Both -7.2 and -6 give -10, so the range becomes -15 to 0.
        if(minOffset == maxOffset) {
            if(maxOffset >= 0) {
                minOffset -= 10;
                maxOffset += 5;
            }else {
                maxOffset += 10;
                minOffset -= 5;
            }
        } else {
            // A positive minimum rounds up past the data, so it moves down five: 12.3 and 18.7
            // give 15 and 20, which becomes 10 to 20. For -7.2 and -2, giving -10 and -5, the
            // maximum moves up to 0. A range that crosses zero, such as -3 and 4 giving -5 and 5,
            // is kept.
            if(minValue >0) {
                minOffset -= 5;
            }else {
                if(maxOffset < 0) {
                    maxOffset +=5;
                }
            }
        }

        // One label every 5 degrees: (20 - 10) / 5 + 1 = 3 labels, at 10, 15 and 20.
        left.setLabelCount((maxOffset - minOffset) / 5 + 1, true);
        left.setAxisMinimum(minOffset);
        left.setAxisMaximum(maxOffset);

        XAxis xAxis = getXAxis();
        // The minimum is 0, the first point. resetAxisMaximum clears the fixed maximum that
        // onOnlyOnePoint leaves from an earlier call.
        xAxis.setAxisMinimum(dateTimes.get(0) - xOffset);
        xAxis.resetAxisMaximum();
        // Forced counts spread labels evenly over the range, not at the data points: 3 points give
        // 3 labels, 12 give 5.
        if(dateTimes.size() < 5) {
            xAxis.setLabelCount(dateTimes.size(), true);
        } else {
            xAxis.setLabelCount(5, true);
        }
    }

    /**
     * Adds an alarm line only when the alarm lies within the data's min to max. With one point, it
     * must equal that value exactly. Earlier limit lines are always cleared.
     */
    public void setData(List<Long> dateTimes, List<Float> values, List<Long> xKeyPositions, float alarmTemperature) {
        // Runs validation first, so bad lists throw before values.get(0) is read here.
        setData(dateTimes, values, xKeyPositions);
        // The min and max are computed again because the other overload does not return them.
        Float minValue = values.get(0);
        Float maxValue = values.get(0);
        for (Float value : values) {
            if(minValue > value) {
                minValue = value;
            }
            if(maxValue < value) {
                maxValue = value;
            }
        }
        YAxis left = getAxisLeft();
        left.removeAllLimitLines();
        if(alarmTemperature >= minValue && alarmTemperature <= maxValue) {
            // The label shows two decimals, while the axis and the points show one.
            LimitLine ll1 = new LimitLine(alarmTemperature, String.format("告警温度：%.2f ℃", alarmTemperature));
            ll1.setLineColor(Color.parseColor("#E94F4F"));
            ll1.setTextColor(Color.parseColor("#E94F4F"));
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll1.setLineWidth(1f);
            ll1.setTextSize(10f);
            left.addLimitLine(ll1);
        }
    }

    /**
     * Rounds away from zero to a whole number, then away from zero to a multiple of five. Zero
     * stays 0, -0.5 gives -5, and 12.3 gives 13, then 15.
     */
    private int valueOffset(Float floatValue) {
        int intValue = floatValue.intValue();

        if(floatValue > 0) {
            if((floatValue - floatValue.intValue()) > 0) {
                intValue += 1;
            }
        }else {
            // Zero and negative values come here: -7.2 truncates to -7, and -7.2 - (-7) is below
            // zero, so it becomes -8.
            if((floatValue - floatValue.intValue()) < 0) {
                intValue -= 1;
            }
        }

        int divisor = 5;
        // Java's % keeps the sign of the dividend: -8 % 5 is -3, so -8 - 5 - (-3) gives -10, and
        // 13 % 5 is 3, so 13 + 5 - 3 gives 15.
        int mod = intValue % divisor;
        if(mod == 0) {
            return intValue;
        }
        if(intValue < 0){
            intValue -= divisor;
            return intValue - mod;
        } else {
            intValue += divisor;
            return intValue - mod;
        }
    }

    /**
     * Replaces the chart data, xKeySet and xOffset on every call.
     */
    private void setDataInternal(List<Long> dateTimes, List<Float> values, List<Long> xKeyPositions) {
        this.xKeySet = xKeyPositions;
        this.xOffset = dateTimes.get(0);
        ArrayList<Entry> values1 = new ArrayList<>();
        int size = dateTimes.size();
        for (int i = 0; i < size; i++) {
            // Every entry carries the same drawable as its icon, but drawValues shows it only at
            // key points.
            values1.add(new Entry(dateTimes.get(i) - xOffset, values.get(i), getResources().getDrawable(R.drawable.shape_bg_temperature)));
        }
        LineDataSet set1;
        set1 = new LineDataSet(values1, "DataSet1");
        set1.setColor(Color.parseColor("#FA871E"));
        set1.setDrawCircles(true);
        set1.setCircleColor(Color.parseColor("#FA871E"));
        set1.setLineWidth(1.5f);
        set1.setCircleHoleRadius(2.5f);
        set1.setCircleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(10);
        set1.setValueTextColor(Color.WHITE);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                return String.format("%.1f ℃", entry.getY());
            }
        });
        set1.setDrawFilled(true);
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The minimum is read at draw time, so the fill reaches whatever axis minimum
                // setData or onOnlyOnePoint sets after this method returns.
                return getAxisLeft().getAxisMinimum();
            }
        });
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setFillColor(Color.WHITE);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        // This calls LineChart.setData(LineData), not the list overloads of this class.
        setData(data);

        setTouchEnabled(true);
        setDrawGridBackground(false);
        setDragEnabled(true);
        setScaleEnabled(false);
        setDoubleTapToZoomEnabled(false);
        setPinchZoom(true);
    }

    /**
     * The point is centred in fixed ranges. A value of 12.3 rounds to 15, giving Y from 5 to 20. A
     * value of -7.2 rounds to -10, giving -15 to 0. Both get four labels.
     */
    private void onOnlyOnePoint(List<Long> dateTimes, List<Float> values, List<Long> xKeyPositions) {
        setDataInternal(dateTimes, values, xKeyPositions);
        float y = values.get(0);

        YAxis left = getAxisLeft();
        int valueOffset = valueOffset(y);
        left.setLabelCount(4, true);
        if(y >= 0) {
            left.setAxisMinimum(valueOffset - 10);
            left.setAxisMaximum(valueOffset + 5);
        } else {
            left.setAxisMinimum(valueOffset - 5);
            left.setAxisMaximum(valueOffset + 10);
        }

        // x is always 0 here, because xOffset is this point's own time, so the X axis runs
        // 1,800,000 ms (30 minutes) to each side.
        long x = dateTimes.get(0) - xOffset;
        XAxis xAxis = getXAxis();
        xAxis.setAxisMinimum(x - 30 * 60 * 1000);
        xAxis.setAxisMaximum(x + 30 * 60 * 1000);
        xAxis.setLabelCount(4, true);
    }
}
