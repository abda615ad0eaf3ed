/*
 * Binds IPayItem entries to payment rows of title, status line and amount. A row with a URL gets a
 * right arrow and opens that URL through the LaunchH5Listener. A row without a URL loses the arrow
 * and the click handler; when setRightMargin(true) is set, it is padded on the right by the arrow
 * width plus 10dp.
 */
package com.lorvonix.biz.order.impl.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.ymm.widget.toolkit.DensityTools;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.AllOrderPayInfoDiv;
import com.lorvonix.biz.order.impl.common.modelinterface.IPayItem;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;

public class PayItemAdapter extends SimpleListAdapter<IPayItem> {

    private AllOrderPayInfoDiv.LaunchH5Listener mLaunchH5Listener;
    /**
     * When true, rows without a URL reserve the space the arrow would take; when false, their
     * amount sits flush right.
     */
    private boolean mRightMargin;

    public void setLaunchH5Listener(AllOrderPayInfoDiv.LaunchH5Listener launchH5Listener) {
        this.mLaunchH5Listener = launchH5Listener;
    }

    public void setRightMargin(boolean rightMargin) {
        this.mRightMargin = rightMargin;
    }

    public PayItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_order_pay_item, parent, false);
        }

        TextView titleexp = ViewHolder.getView(convertView, R.id.tv_item_title);
        TextView superStatus = ViewHolder.getView(convertView, R.id.tv_item_desc);
        TextView tvAmount = ViewHolder.getView(convertView, R.id.tv_item_amount);

        final IPayItem item = getItem(position);
        titleexp.setText(item.getTitle());
        // A positive refund amount replaces the pay status with the fixed prefix followed by the
        // amount divided by 100. Zero or less shows the pay status.
        if (item.getRefundAmount() > 0){
            superStatus.setText("已退¥"+item.getRefundAmount()/100);
        }else {
            superStatus.setText(item.getPayStatus());
        }

        tvAmount.setText(item.getDesc());

        // Loaded for every row, because its minimum width is also needed for the padding in the
        // no-link branch.
        Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.btn_arrow_right);
        if (!TextUtils.isEmpty(item.getUrlLink())) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            tvAmount.setCompoundDrawablePadding(DensityTools.dip2px(getContext(), 10f));
            tvAmount.setCompoundDrawables(null, null, right, null);
            // Clears any right padding that a recycled no-link row may have left behind.
            tvAmount.setPadding(0, 0, 0, 0);
            convertView.setOnClickListener((v) -> {
                if (mLaunchH5Listener != null) {
                    mLaunchH5Listener.launchH5ForResult(item.getUrlLink());
                }
            });
        } else {
            tvAmount.setCompoundDrawables(null, null, null, null);
            // Clearing the handler and the clickable state matters because a recycled view may
            // come from a linked row.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            // Keep the amount aligned with rows that show the arrow
            tvAmount.setPadding(0, 0,
                    mRightMargin ? DensityTools.dip2px(getContext(), 10f) + right.getMinimumWidth() : 0, 0);
        }

        return convertView;
    }


}
