/*
 * A ScrollView that reports the vertical scroll direction to a listener, ignoring moves of two
 * pixels or less and logging every scroll change.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class SlideMonitorScrollView extends ScrollView {

    private static final String TAG = SlideMonitorScrollView.class.getSimpleName();

    /**
     * This field may be null, in which case scroll changes are only logged.
     */
    OnScrollViewListener onScrollViewListener;

    public SlideMonitorScrollView(Context context) {
        super(context);
    }

    public SlideMonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideMonitorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.e(TAG, "onScrollChanged");
        if (onScrollViewListener != null) {
            // t grows as the content scrolls toward its end, which is reported as wipeUp. For
            // example, 100 → 103 fires wipeUp, 100 → 102 fires nothing, and 100 → 97 fires
            // slideDown.
            if (oldt < t && t - oldt > 2) {
                Log.e(TAG, "距离：" + (oldt < t) + "---" + (t - oldt));
                onScrollViewListener.wipeUp();
            } else if (oldt > t && oldt - t > 2) {
                Log.e(TAG, "距离：" + (oldt > t) + "---" + (oldt - t));
                onScrollViewListener.slideDown();
            }
        }
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    public interface OnScrollViewListener {
        void wipeUp();

        void slideDown();
    }

}
