/*
 * Shows one feedback reason as a row with a checkbox icon. A tap flips isSelect and the icon, then
 * reports the row's stored position to IReasonViewClick. setViewPosition and
 * setOnReasonViewClickListener should be called before the row can be tapped, because the click
 * handler uses both. setSelect changes the state from code without notifying the listener.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.IReasonViewClick;

public class FeedBackChooseView extends RelativeLayout {

    private String mReason;
    private TextView tv_reason;
    private TextView tv_reason_choose;
    private View view;
    private View view_line;
    private boolean isSelect = false;
    /**
     * Stays -1 until setViewPosition is called, and that value is what a click reports.
     */
    private int mPosition = -1;
    private IReasonViewClick mReasonViewClick;

    public FeedBackChooseView(Context context) {
        super(context);
        initView(context);
    }

    public FeedBackChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedBackChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // With this view as root, inflate attaches the layout and returns this view, so the click
        // listener covers the whole row.
        view = View.inflate(context, R.layout.layout_feedback_item, this);
        tv_reason = view.findViewById(R.id.tv_reason);
        tv_reason_choose = view.findViewById(R.id.tv_reason_choose);
        view_line = view.findViewById(R.id.view_line);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect) {
                    tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxOff());
                    isSelect = false;
                } else {
                    tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxChecked());
                    isSelect = true;
                }
                // Called after the toggle, so the listener runs once the icon and isSelect already
                // show the new state.
                mReasonViewClick.onReasonViewClickListener(mPosition);
                FeedBackChooseView.this.postInvalidate();
            }
        });
    }

    public void setBackground_Text(String reason) {
        mReason = reason;
        tv_reason.setText(reason);
        // Only a "其他" row hides its divider line; other rows keep its visibility as it was.
        if (reason.equals("其他")) {
            view_line.setVisibility(GONE);
        }
        this.postInvalidate();
    }

    public void setSelect(boolean select) {
        isSelect = select;
        if (select) {
            tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxChecked());
        } else {
            tv_reason_choose.setBackgroundResource(StyleUtil.getCargoIconCheckboxOff());
        }
        this.postInvalidate();
    }

    public void setViewPosition(int position) {
        mPosition = position;
    }

    public int getViewPosition() {
        return mPosition;
    }


    public void setOnReasonViewClickListener(IReasonViewClick onReasonViewClickListener) {
        mReasonViewClick = onReasonViewClickListener;
    }
}
