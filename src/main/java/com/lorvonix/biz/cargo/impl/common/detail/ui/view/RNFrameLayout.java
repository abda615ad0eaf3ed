/*
 * A FrameLayout that, after each requestLayout, posts a runnable that measures it at exactly its
 * current size and lays it out in its current bounds. Children then get a measure and layout pass
 * without waiting for the parent's traversal. It also forwards onDetachedFromWindow to an optional
 * listener.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class RNFrameLayout extends FrameLayout {
    public RNFrameLayout(Context context) {
        super(context);
        AppMethodBeat.i(223695);
        AppMethodBeat.o(223695);
    }

    /**
     * EXACTLY specs with the current width and height keep this view's own size fixed, so only the
     * children are measured and placed again; each requestLayout posts another run of this same
     * instance.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(223694);
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
            );
            layout(getLeft(), getTop(), getRight(), getBottom());
            AppMethodBeat.o(223694);
        }
    };

    public RNFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(223696);
        AppMethodBeat.o(223696);
    }

    public RNFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(223697);
        AppMethodBeat.o(223697);
    }

    /**
     * Null until set; it is called after the framework's own detach handling.
     */
    private DetachedFromWindowListener detachedFromWindowListener;

    public void setDetachedFromWindowListener(DetachedFromWindowListener detachedFromWindowListener) {
        this.detachedFromWindowListener = detachedFromWindowListener;
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(223698);
        super.onDetachedFromWindow();
        if (detachedFromWindowListener != null) {
            detachedFromWindowListener.onDetachedFromWindow();
        }
        AppMethodBeat.o(223698);
    }

    // Measure and lay out again after each layout request so that children are laid out right away
    @Override
    public void requestLayout() {
        AppMethodBeat.i(223699);
        super.requestLayout();
        // The normal request still goes up the tree through super; the posted pass runs later on
        // the UI thread.
        post(measureAndLayout);
        AppMethodBeat.o(223699);
    }

    public interface DetachedFromWindowListener {
        void onDetachedFromWindow();
    }
}
