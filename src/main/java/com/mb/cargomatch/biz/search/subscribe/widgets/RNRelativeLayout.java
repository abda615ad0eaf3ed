/*
 * A RelativeLayout that, on every layout request, posts one remeasure-and-relayout pass to the
 * main thread and then reports the measured size to a listener. Requests made before the pass runs
 * are merged, because the pending pass is removed before it is posted again. Sizes are reported in
 * pixels, or in dp after updateRNFlag(true).
 */
package com.mb.cargomatch.biz.search.subscribe.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension;

public class RNRelativeLayout extends RelativeLayout implements IRNLayoutListener
{
    private static final String                                  TAG           = "lym-RNRelativeLayout";

    /**
     * When null, the pass still measures and lays out but reports nothing.
     */
    protected ISubscribeRNViewExtension.OnRNViewLayoutListener mListener;
    private boolean                                             mRNFlag       = false;
    /**
     * Bound to the main looper, so the pass and the report run on the UI thread whichever thread
     * requested layout.
     */
    private android.os.Handler                                  mMainHandler  = new android.os.Handler(Looper.getMainLooper());
    private Runnable                                            mRefreshRNLayout = new Runnable()
    {
        @Override
        public void run()
        {
            // Pins the width to the current width exactly; before the first layout the width is 0,
            // and the spec is 0.
            int widthSpec = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY) : 0;
            // A hidden view is measured with an exact height of 0, so it reports zero height.
            int heightSpec = (getVisibility() == VISIBLE) ? 1 : MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
            measure(widthSpec, heightSpec);

            // Keeps the current left and top and sets right and bottom from the new measured size.
            layout(getLeft(),
                    getTop(),
                    getMeasuredWidth() + getLeft(),
                    getMeasuredHeight() + getTop());

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            if ( mListener != null )
            {
                // The report is posted separately, so it reads the measured size when it runs, not
                // when it is posted.
                mMainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Order is width, height, height.
                        int[] params = new int[]
                        {
                                getMeasuredWidth(),
                                getMeasuredHeight(),
                                getMeasuredHeight()
                        };

                        // RN side expects sizes in dp
                        if (mRNFlag) {
                            params[0] = ConvertUtil.px2dp(getMeasuredWidth());
                            params[1] = ConvertUtil.px2dp(getMeasuredHeight());
                            params[2] = ConvertUtil.px2dp(getMeasuredHeight());
                        }

                        mListener.onSizeChanged(params);
                    }
                });
            }
        }
    };

    public RNRelativeLayout(Context context)
    {
        super(context);
    }

    public RNRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RNRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public RNRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setRNLayoutListener(ISubscribeRNViewExtension.OnRNViewLayoutListener listener)
    {
        mListener = listener;
    }

    /**
     * The flag is read when the report runs, so a change made before then applies to that report.
     */
    public void updateRNFlag(boolean flag) {
        mRNFlag = flag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void requestLayout()
    {
        super.requestLayout();
        // may be called from the super constructor before fields are initialized
        if ( mMainHandler != null )
        {
            // Dropping the pending pass first means a burst of requests leads to a single
            // remeasure.
            mMainHandler.removeCallbacks(mRefreshRNLayout);
            mMainHandler.post(mRefreshRNLayout);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

}
