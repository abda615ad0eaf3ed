/*
 * A white horizontal bar split into two equal halves: an info label on the left and a confirm
 * button with a fixed label on the right. Taps on either are forwarded to an optional
 * OnItemClickListener. getTvConfirm exposes the confirm view so callers can adjust it after
 * construction.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;

public class DriverExpressCargoBottomView extends LinearLayout {

    private TextView mTvInfo;
    private TextView mTvConfirm;

    public interface OnItemClickListener{
        void onInfoItemClick(View view);
        void onConfirmItemClick(View view);
    }

    /**
     * May be null or replaced at any time; each click handler reads it at tap time, and a tap with
     * no listener does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public DriverExpressCargoBottomView(Context context) {
        // The shorter constructors chain into the three-argument one, so initView runs once per
        // instance.
        this(context,null);
    }


    public DriverExpressCargoBottomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public DriverExpressCargoBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(230713);
        initView(context);
        AppMethodBeat.o(230713);
    }
    private void initView(Context context) {
        AppMethodBeat.i(230714);
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 makes the two children split the bar width evenly; the single
        // LayoutParams object is passed to both addView calls, so the children share it.
        LayoutParams layoutParams = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT
        );
        layoutParams.weight = 1;

        int padding = DensityUtil.dip2px(context,12);

        mTvInfo = new TextView(context);
        mTvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        mTvInfo.setTextColor(Color.parseColor("#999999"));
        mTvInfo.setGravity(Gravity.CENTER);
        // Only horizontal 12dp padding is set; the height follows the bar through MATCH_PARENT.
        mTvInfo.setPadding(padding,0,padding,0);

        mTvConfirm = new TextView(context);
        mTvConfirm.setTextColor(Color.WHITE);
        mTvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvConfirm.setBackgroundColor(ContextCompat.getColor(context, R.color.color_express_cargo_subject));
        mTvConfirm.setGravity(Gravity.CENTER);
        mTvConfirm.setText("立即抢单");

        addView(mTvInfo,layoutParams);
        addView(mTvConfirm,layoutParams);

        // Each handler passes the tapped view itself to the listener.
        mTvInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(230711);
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onInfoItemClick(view);
                }
                AppMethodBeat.o(230711);
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(230712);
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onConfirmItemClick(view);
                }
                AppMethodBeat.o(230712);
            }
        });
        AppMethodBeat.o(230714);

    }

    /**
     * Returns the same TextView that forwards confirm taps, so changes made through it show in the
     * bar.
     */
    public TextView getTvConfirm() {
        return mTvConfirm;
    }
}
