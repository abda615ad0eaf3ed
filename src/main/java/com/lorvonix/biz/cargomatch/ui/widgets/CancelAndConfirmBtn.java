/*
 * Lays out two text buttons, cancel then confirm, with a fixed gap between them, all built in code
 * rather than inflated. Construction always runs init, which creates both TextViews and stores
 * them in fields that the text setters later write to. Clicks are forwarded to whichever listener
 * is held at click time, so listeners can be set or replaced after construction.
 */
package com.lorvonix.biz.cargomatch.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;

public class CancelAndConfirmBtn extends LinearLayout {
    private TextView mCancelTv;
    private TextView mConfirmTv;
    /**
     * Public, and read on every click. Null means the click is ignored.
     */
    public OnClickListener onCancelListener;
    public OnClickListener onConfirmListener;

    public void setCancelListener(OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setConfirmListener(OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public CancelAndConfirmBtn(Context context) {
        this(context, null);
    }

    public CancelAndConfirmBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs once whichever constructor is used.
     */
    public CancelAndConfirmBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(238294);
        init();
        AppMethodBeat.o(238294);
    }

    private void init() {
        AppMethodBeat.i(238295);
        // The order of addView fixes the child order: cancel, gap, confirm.
        addView(getCancelBtn());
        addView(getEmptyView());
        addView(getConfirmBtn());
        AppMethodBeat.o(238295);
    }

    private View getEmptyView() {
        AppMethodBeat.i(238296);
        View line = new View(getContext());
        // Width is 10dp converted to pixels, while height is 10 raw pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dip2px(getContext(), 10f), 10);
        line.setLayoutParams(layoutParams);
        AppMethodBeat.o(238296);
        return line;
    }

    private View getCancelBtn() {
        AppMethodBeat.i(238297);
        mCancelTv = new TextView(getContext());
        mCancelTv.setTextSize(16);
        // Zero width with weight 1 on both buttons splits the space left after the gap equally. In
        // a 300px row with a 20px gap (10dp at density 2), each button gets 140px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 40));
        params.weight = 1;
        mCancelTv.setLayoutParams(params);
        mCancelTv.setGravity(Gravity.CENTER);
        // Orange text on an outlined background. setCancelTxt can replace the default label.
        mCancelTv.setTextColor(0xfffa871e);
        mCancelTv.setText("清空筛选");

        mCancelTv.setBackgroundResource(R.drawable.bg_color_fa871e_radius_stroke_4);
        mCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238292);
                if (onCancelListener != null) {
                    onCancelListener.onClick(v);
                }
                AppMethodBeat.o(238292);
            }
        });

        AppMethodBeat.o(238297);
        return mCancelTv;
    }

    private View getConfirmBtn() {
        AppMethodBeat.i(238298);
        mConfirmTv = new TextView(getContext());
        mConfirmTv.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 40));
        params.weight = 1;
        mConfirmTv.setLayoutParams(params);
        mConfirmTv.setGravity(Gravity.CENTER);
        // White text on a filled background, in contrast to the cancel button's orange text on an
        // outline.
        mConfirmTv.setTextColor(0xffffffff);
        mConfirmTv.setText("确定");

        mConfirmTv.setBackgroundResource(R.drawable.bg_color_fa871e_radius_4);
        mConfirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238293);
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(v);
                }
                AppMethodBeat.o(238293);
            }
        });
        AppMethodBeat.o(238298);
        return mConfirmTv;
    }

    /**
     * mCancelTv is set on every constructor path, so this works right after construction.
     */
    public void setCancelTxt(String cancelTxt) {
        AppMethodBeat.i(238299);
        mCancelTv.setText(cancelTxt);
        AppMethodBeat.o(238299);
    }

    public void setConfirmTxt(String confirmTxt) {
        AppMethodBeat.i(238300);
        mConfirmTv.setText(confirmTxt);
        AppMethodBeat.o(238300);
    }

}
