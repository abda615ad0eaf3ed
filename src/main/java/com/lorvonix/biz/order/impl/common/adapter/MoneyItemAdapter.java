/*
 * Binds IPayItem entries to rows of title and amount text, colouring the amount through StyleUtil.
 * Tapping a row opens the item's URL through the LaunchH5Listener.
 */
package com.lorvonix.biz.order.impl.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.AllOrderPayInfoDiv;
import com.lorvonix.biz.order.impl.common.modelinterface.IPayItem;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;

public class MoneyItemAdapter extends SimpleListAdapter<IPayItem> {

    private AllOrderPayInfoDiv.LaunchH5Listener mLaunchH5Listener;

    public void setLaunchH5Listener(AllOrderPayInfoDiv.LaunchH5Listener launchH5Listener) {
        this.mLaunchH5Listener = launchH5Listener;
    }


    public MoneyItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_order_money, parent, false);
        }

        TextView titleText = ViewHolder.getView(convertView, R.id.tv_item_title);
        TextView amountText = ViewHolder.getView(convertView, R.id.tv_item_amount);

        // Applied on every bind, so a recycled row always carries the same amount colour.
        StyleUtil.setTextColor(getContext(), amountText, R.color.cargo_quote_text_color_ymm,
                R.color.cargo_quote_text_color_hcb);

        final IPayItem item = getItem(position);
        titleText.setText(item.getTitle());
        amountText.setText(item.getAmount());

        // Every row gets a click handler, even one without a URL. Tapping such a row does nothing,
        // and so does tapping any row while no listener is set. The listener is read at click
        // time, so it may be set after the list is shown.
        convertView.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(item.getUrlLink())) {
                if (mLaunchH5Listener != null) {
                    mLaunchH5Listener.launchH5ForResult(item.getUrlLink());
                }
            }
        });

        return convertView;
    }


}
