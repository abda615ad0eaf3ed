/*
 * Builds one row of the refund-reason list by inflating layout_order_refund into itself, with a
 * reason text and a checkbox-style icon. When tapped, the row flips its own icon and reports its
 * stored position to the IReasonViewClick listener. The owning list sets the text, position, check
 * state and listener after construction. setReasonSelect changes only the icon.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.IReasonViewClick;

/**
 * 退单理由选项
 */
public class OrderRefundReasonView extends RelativeLayout {
    private String mReason;

    private TextView tv_reason;
    private TextView tv_reason_choose;
    /**
     * Toggle state changed only by the row's own click handler.
     */
    private boolean isSelect = false;
    /**
     * Stays -1 until setViewPosition is called; the click handler passes it to the listener
     * unchanged.
     */
    private int mPosition = -1;
    private IReasonViewClick mReasonViewClick;
    private View view;
    private View view_line;


    public OrderRefundReasonView(Context context) {
        super(context);
        AppMethodBeat.i(205049);
        initView(context);
        AppMethodBeat.o(205049);
    }

    public OrderRefundReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(205050);
        initView(context);
        AppMethodBeat.o(205050);
    }


    public OrderRefundReasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(205051);
        initView(context);
        AppMethodBeat.o(205051);
    }

    private void initView(Context context) {
        AppMethodBeat.i(205052);
        // Inflating with this view as the root attaches the layout to the row, so view refers to
        // the row itself and the click listener covers the whole row.
        view = View.inflate(context, R.layout.layout_order_refund, this);
        tv_reason = view.findViewById(R.id.tv_reason);

        tv_reason_choose = view.findViewById(R.id.tv_reason_choose);
        // StyleUtil chooses the initial unchecked icon from two drawables.
        StyleUtil.setViewBackgroundResource(tv_reason_choose, R.drawable.cargo_icon_checkbox_off_ymm,
                R.drawable.cargo_icon_checkbox_off_hcb);
        view_line = view.findViewById(R.id.view_line);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(205048);
                // The icon flips to match the toggled state before the listener runs; the listener
                // must already be set by then.
                if (isSelect) {
                    tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxOff());
                    isSelect = false;

                } else {
                    tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxChecked());
                    isSelect = true;
                }
                mReasonViewClick.onReasonViewClickListener(mPosition);
                postInvalidate();
                AppMethodBeat.o(205048);
            }
        });

        AppMethodBeat.o(205052);
    }


    public void setReason(String reason) {
        AppMethodBeat.i(205053);
        mReason = reason;
        tv_reason.setText(reason);
        // The option whose text is "其他" hides its divider line; reason must be non-null because
        // equals is called on it.
        if (reason.equals("其他")) {
            view_line.setVisibility(GONE);
        }
        postInvalidate();
        AppMethodBeat.o(205053);

    }

    public String getReason() {
        return mReason;
    }

    //选中View
    public void setReasonSelect(boolean isSelect) {
        AppMethodBeat.i(205054);
        // The owning list calls this to keep a single checked row; isSelect is left unchanged.
        if (isSelect) {
            tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxChecked());
        } else {
            tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxOff());
        }
        postInvalidate();
        AppMethodBeat.o(205054);
    }

    //view位置
    public void setViewPosition(int position) {
        // The index this row reports when tapped; the owning list sets it to the row's index in
        // its reason list.
        mPosition = position;
    }

    public int getViewPosition() {
        return mPosition;
    }

    public void setOnReasonViewClickListener(IReasonViewClick reasonViewClick) {
        mReasonViewClick = reasonViewClick;
    }
}
