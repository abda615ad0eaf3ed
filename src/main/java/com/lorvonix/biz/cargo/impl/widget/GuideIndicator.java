/*
 * Draws a row of page dots for a ViewPager: a faint circle for each page and a darker circle that
 * slides between them while the pager scrolls. setViewPager registers a scroll listener and an
 * adapter listener on the pager. Scroll callbacks store the page position and offset and then
 * invalidate, and onDraw reads those two fields. The width is measured from the adapter's page
 * count, with one dot when there is no pager or no adapter.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GuideIndicator extends View {

    /**
     * Pixel sizes computed once in init from the dp constants; all measuring and drawing uses
     * these, not the dp values.
     */
    private int diameterPx;
    private int marginPx;
    private Paint mBackMarkPaint;
    private Paint mFrontMarkPaint;
    /**
     * Fraction from 0 to 1 scrolled from mCurrentPosition toward the next page, as reported by
     * onPageScrolled, the only place it is set.
     */
    private float mCurrentPositionOffset;
    private int mCurrentPosition;
    /**
     * Pager currently driving the dots; null until setViewPager is called with a pager.
     */
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mListener;
    // The page count sets the width, so a new adapter measures the dots again.
    private final ViewPager.OnAdapterChangeListener mAdapterListener = (viewPager, oldAdapter, newAdapter) -> requestLayout();

    /**
     * Dot count used when there is no pager or adapter, so the view still measures and draws one
     * dot.
     */
    private static final int DEFAULT_COUNT = 1;
    private static final int DIAMETER_DP = 9;
    private static final int MARGIN_DP = 9;

    public GuideIndicator(Context context) {
        super(context);
        init(context);
    }

    public GuideIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The cast truncates, so 9dp at density 1.5 gives 13.5 and then 13px.
        diameterPx = dp2px(DIAMETER_DP);
        marginPx = dp2px(MARGIN_DP);
        mBackMarkPaint = new Paint();
        mBackMarkPaint.setAntiAlias(true);
        mBackMarkPaint.setColor(Color.parseColor("#CCEEEEEE"));
        mFrontMarkPaint = new Paint(); //划过的小点
        mFrontMarkPaint.setAntiAlias(true);
        mFrontMarkPaint.setColor(Color.parseColor("#CCBBBBBB"));
        // Only onPageScrolled does work, because it already carries both the page and the fraction
        // that the sliding dot needs.
        mListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position; //当前坐标
                mCurrentPositionOffset = positionOffset; //偏移量
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Passing the pager that is already attached does nothing, so its listeners are never
        // registered twice.
        if (mPager == pager) {
            return;
        }
        // Detach from the old pager first so its scrolling no longer moves these dots.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mListener);
            mPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(mListener);
            pager.addOnAdapterChangeListener(mAdapterListener);
        }
        // The new pager's page count sets the width, so the dots are measured again.
        requestLayout();
    }

    private int getPageCount() {
        if (mPager == null || mPager.getAdapter() == null) {
            return DEFAULT_COUNT;
        }
        return mPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // With 3 pages, a 27px diameter and a 27px margin, the width is 27*3 + 27*2 = 135px.
        int desireWidth = getSize(diameterPx * count + marginPx * (count - 1), widthMeasureSpec); //根据对象的size，margin值返回最终大小
        // The height is one dot diameter.
        int desireHeight = getSize(diameterPx, heightMeasureSpec);
        setMeasuredDimension(desireWidth, desireHeight);
    }

    /**
     * Takes the smaller of the desired size and the spec's size; an unspecified spec, whose size
     * is no limit, gives the desired size.
     */
    public static int getSize(int desiredSize, int measureSpec) {
        int result;
        int specSize = MeasureSpec.getSize(measureSpec);
        result = MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? desiredSize : Math.min(desiredSize, specSize);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At or past the last page the paints fade as the offset grows; an offset of 0.25 gives
        // (int)(0.75*255) = 191.
        if (mCurrentPosition >= getPageCount() - 1) {
            int alpha =(int)((1 - mCurrentPositionOffset) *255);
            mBackMarkPaint.setAlpha(alpha);
            mFrontMarkPaint.setAlpha(alpha);
        } else {
            // The paints are reused on every draw, so full alpha must be restored here or an
            // earlier fade would stay.
            mBackMarkPaint.setAlpha(255);
            mFrontMarkPaint.setAlpha(255);
        }
        // Dot i is centred at diameterPx/2 + (diameterPx + marginPx)*i, using integer division;
        // with a 27px diameter and margin, dot 2 is centred at 13 + 54*2 = 121.
        for (int i = 0; i < getPageCount(); i++)
            canvas.drawCircle(diameterPx / 2 + (diameterPx + marginPx) * i, diameterPx / 2, diameterPx / 2, mBackMarkPaint);
        //画提前进入的当前的小点，覆盖在原先是地方，产生移动效果
        canvas.drawCircle(diameterPx / 2 + (diameterPx + marginPx) * (mCurrentPosition + mCurrentPositionOffset), diameterPx / 2, diameterPx / 2, mFrontMarkPaint);
    }

}
