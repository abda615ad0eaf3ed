/*
 * Wraps RelativeLayout so each requestLayout after construction schedules one main-thread pass
 * that measures and lays out the view itself. The pass then posts a second message that hands the
 * measured size to the listener. Unlike RNLinearLayout, scheduling ignores the flag. updateRNFlag
 * only chooses whether the three reported values are raw pixels or run through ConvertUtil.px2dp.
 * Setting the listener leaves the flag unchanged.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension;
import com.lorvonix.biz.cargo.impl.ConvertUtil;

public class RNRelativeLayout extends RelativeLayout implements IRNLayoutListener {
    private static final String TAG = "lym-RNRelativeLayout";
    /**
     * Protected, so subclasses can read it; null means passes still run but report nothing.
     */
    protected ISubscribeRNViewExtension.OnRNViewLayoutListener mListener;
    /**
     * Read when the delivery message runs, not when it is posted, so a change in between takes
     * effect.
     */
    private boolean mRNFlag = false;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Runnable mRefreshRNLayout = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(232702);
            int width = 0;
            int height = 0;
            // Width 0 before first layout stays an UNSPECIFIED spec; otherwise EXACTLY the current
            // width, e.g. 300px gives EXACTLY 300.
            if (getWidth() > 0) {
                width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            }
            if (getVisibility() == View.VISIBLE) {
                // unspecified mode with a size of 1
                height = 1;
            } else {
                // Not visible gives EXACTLY 0, so the reported height values are 0.
                height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }

            measure(width, height);
            // Keeps the current left and top and resizes to the measured size.
            layout(getLeft(), getTop(),
                    getMeasuredWidth() + getLeft(),
                    getMeasuredHeight() + getTop());

            width = getMeasuredWidth();
            height = getMeasuredHeight();

            if (mListener != null) {
                // Delivery is a second message on the main queue, so it runs after whatever was
                // already queued behind this pass.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(232701);
                        // Holds width, height and height again; e.g. a 300x120 px view gives {300,
                        // 120, 120} with the flag off.
                        int[] sizes = new int[]{
                                getMeasuredWidth(),
                                getMeasuredHeight(),
                                getMeasuredHeight()};
                        if (mRNFlag) {
                            sizes = new int[]{
                                    ConvertUtil.px2dp(getMeasuredWidth()),
                                    ConvertUtil.px2dp(getMeasuredHeight()),
                                    ConvertUtil.px2dp(getMeasuredHeight())};
                        }
                        mListener.onSizeChanged(sizes);
                        AppMethodBeat.o(232701);
                    }
                });
            }
            AppMethodBeat.o(232702);
        }
    };

    public RNRelativeLayout(Context context) {
        super(context);
        AppMethodBeat.i(232703);
        AppMethodBeat.o(232703);
    }

    public RNRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(232704);
        AppMethodBeat.o(232704);
    }

    public RNRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(232705);
        AppMethodBeat.o(232705);
    }

    public RNRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(232706);
        AppMethodBeat.o(232706);
    }

    @Override
    public void setRNLayoutListener(ISubscribeRNViewExtension.OnRNViewLayoutListener listener) {
        this.mListener = listener;
    }

    public void updateRNFlag(boolean flag) {
        mRNFlag = flag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(232707);
        // Delegates unchanged; the AppMethodBeat i/o pair only brackets the call for Matrix method
        // tracing.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(232707);
    }

    @Override
    public void requestLayout() {
        AppMethodBeat.i(232708);
        super.requestLayout();
        // the handler is still null while the super constructor runs
        if (mMainHandler != null) {
            // Drops a pending pass first, so a burst of requestLayout calls yields one refresh;
            // delivery messages already posted are not removed.
            mMainHandler.removeCallbacks(mRefreshRNLayout);
            mMainHandler.post(mRefreshRNLayout);
        }

        AppMethodBeat.o(232708);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(232709);
        super.onLayout(changed, l, t, r, b);
        AppMethodBeat.o(232709);
    }

}
