/*
 * Wraps LinearLayout so that, while the flag is on, each requestLayout schedules one main-thread
 * pass that measures and lays out the view itself. The pass then hands the size to the listener.
 * setRNLayoutListener and updateRNFlag both write the flag that gates this scheduling.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension;
import com.lorvonix.biz.cargo.impl.ConvertUtil;

/**
 * 用于将原生组件快速适配到RN组件使用，原生组件里边有动态组件加入减少后，可以立即获得这个组件的修改通知
 *
 * 一般使用步骤：
 * 1、原生组件LinearLayout全部改成这个RNLinearLayout
 * 2、使用 setRNLayoutListener(ISubscribeRNViewExtension.OnRNViewLayoutListener listener) 来设置监听
 * 3、主动调动updateRNFlag(true)
 * 4、把View添加到原生里面
 */
public class RNLinearLayout extends LinearLayout implements IRNLayoutListener {
    private static final String TAG = "lym-RNLinearLayout";
    /**
     * Null means the pass still measures and lays out but reports nothing.
     */
    private ISubscribeRNViewExtension.OnRNViewLayoutListener mListener;
    /**
     * False by default, so the super constructor's requestLayout calls post nothing while
     * mMainHandler is still null.
     */
    private boolean mRNFlag = false;

    /**
     * Bound to the main looper, so the refresh runs on the UI thread whichever thread requested
     * layout.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Measures with its own specs rather than the parent's, so the size reflects the current
     * children right away.
     */
    private Runnable mRefreshRNLayout = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(232693);
            int width = 0;
            int height = 0;
            // A view not yet laid out keeps spec 0, i.e. UNSPECIFIED width; a 300px-wide view gets
            // EXACTLY 300.
            if (getWidth() > 0) {
                width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            }
            if (getVisibility() == View.VISIBLE) {
                // unspecified mode with a size of 1
                height = 1;
            } else {
                // Hidden or gone gives EXACTLY 0, so the reported height is 0.
                height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            measure(width, height);
            layout(getPaddingLeft() + getLeft(), getPaddingTop() + getTop(),
                    getMeasuredWidth() + getPaddingLeft() + getLeft(),
                    getMeasuredHeight() + getPaddingTop() + getTop());

            width = getMeasuredWidth();
            height = getMeasuredHeight();

            if (mListener != null) {
                // Width then height, each passed through ConvertUtil.px2dp.
                int[] sizes = new int[]{
                        ConvertUtil.px2dp(getMeasuredWidth()),
                        ConvertUtil.px2dp(getMeasuredHeight())};
                mListener.onSizeChanged(sizes);
            }
            AppMethodBeat.o(232693);
        }
    };

    public RNLinearLayout(Context context) {
        super(context);
        AppMethodBeat.i(232694);
        AppMethodBeat.o(232694);
    }

    public RNLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(232695);
        AppMethodBeat.o(232695);
    }

    public RNLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(232696);
        AppMethodBeat.o(232696);
    }

    public RNLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.i(232697);
        AppMethodBeat.o(232697);
    }

    @Override
    public void setRNLayoutListener(ISubscribeRNViewExtension.OnRNViewLayoutListener listener) {
        this.mListener = listener;
        // Setting a listener turns reporting on and clearing it turns it off; a later updateRNFlag
        // overrides either.
        mRNFlag = (listener != null);
    }

    public void updateRNFlag(boolean flag) {
        mRNFlag = flag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(232698);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(232698);
    }

    @Override
    public void requestLayout() {
        AppMethodBeat.i(232699);
        super.requestLayout();
        if (mRNFlag) {
            // Removing before posting collapses a burst of requestLayout calls, such as several
            // children added at once, into one pending refresh.
            mMainHandler.removeCallbacks(mRefreshRNLayout);
            mMainHandler.post(mRefreshRNLayout);
        }
        AppMethodBeat.o(232699);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(232700);
        super.onLayout(changed, l, t, r, b);
        AppMethodBeat.o(232700);
    }
}
