/*
 * A ScrollView whose height follows its content up to three fifths of the screen height, and which
 * scrolls beyond that.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MaxHeightScrollView extends ScrollView {

    private Context mContext;

    public MaxHeightScrollView(Context context) {
        super(context);
        mContext = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(205317);
        try {
            // mContext must be an Activity. Any other context makes the cast throw; the exception
            // is caught, and the parent's height spec is used unchanged.
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // The parent's height spec is replaced by an AT_MOST cap. Integer division runs first,
            // so a 2340-pixel screen gives 2340 / 5 * 3 = 1404.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels / 5 * 3, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(205317);
    }
}
