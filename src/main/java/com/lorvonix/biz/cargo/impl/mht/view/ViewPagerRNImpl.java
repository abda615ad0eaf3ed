/*
 * ViewPager that, after every layout request, posts a pass that measures and lays itself out again
 * at its current size. requestLayout calls super and then posts the shared runnable, so children
 * are re-sized on a later message-loop turn while the pager keeps its present bounds.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 每次请求布局后重新测量并布局
 */
public class ViewPagerRNImpl extends ViewPager {

    /**
     * Uses EXACTLY specs from the current width and height and lays out at the current edges, so
     * the pager's own size never changes, only its children are redone.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(229928);
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
            AppMethodBeat.o(229928);
        }
    };

    public ViewPagerRNImpl(Context context) {
        super(context);
        AppMethodBeat.i(229929);
        AppMethodBeat.o(229929);
    }

    public ViewPagerRNImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(229930);
        AppMethodBeat.o(229930);
    }

    @Override
    public void requestLayout() {
        AppMethodBeat.i(229931);
        super.requestLayout();
        // Posting runs the pass after this call returns instead of inside the layout request
        // itself.
        post(measureAndLayout);
        AppMethodBeat.o(229931);
    }
}
