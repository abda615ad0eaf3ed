package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.ptr.PtrLayout;
import com.lorvonix.biz.order.impl.calllog.interfaces.ConsignorGoodsCallLogAdapterListener;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem;

import java.util.List;

/**
 * The shipper's call log grouped by cargo: the cargo's latest state, then each driver who called
 * about it with the number and the unread messages.
 */
public class ConsignorGoodsCallLogAdapter extends SimpleListAdapter<ConsignorGoodsCallLogResponseItem> {

    private ConsignorGoodsCallLogAdapterListener mListener;
    private PtrLayout mPtrLayout;

    public ConsignorGoodsCallLogAdapter(Context context) {
        super(context);
    }

    public void setConsignorGoodsCallLogAdapterListener(ConsignorGoodsCallLogAdapterListener listener) {
        mListener = listener;
    }

    public void setPtrLayout(PtrLayout ptrLayout) {
        mPtrLayout = ptrLayout;
    }

    public List<ConsignorGoodsCallLogResponseItem> getDatas() {
        return getData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        ConsignorGoodsCallLogResponseItem item = getItem(position);
        if (item == null) {
            return root;
        }
        TextView cargo = new TextView(context);
        cargo.setTextSize(15);
        ConsignorGoodsCallLogResponseItem.LoadingInfoComponentDTO loadingInfo = item.getLoadingInfoComponent();
        if (loadingInfo != null && loadingInfo.getFloatCargoStatusModel() != null) {
            cargo.setText(loadingInfo.getFloatCargoStatusModel().getContent());
        }
        root.addView(cargo);
        ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO component = item.getContactDriverComponent();
        if (component == null || component.getContactDriverModelList() == null) {
            return root;
        }
        for (ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO driver : component.getContactDriverModelList()) {
            if (driver == null) {
                continue;
            }
            TextView row = new TextView(context);
            StringBuilder text = new StringBuilder();
            if (driver.getContactedUserInfo() != null && driver.getContactedUserInfo().getUserName() != null) {
                text.append(driver.getContactedUserInfo().getUserName()).append("  ");
            }
            if (driver.getTelephoneInfo() != null) {
                if (driver.getTelephoneInfo().getCallNumber() != null) {
                    text.append(driver.getTelephoneInfo().getCallNumber());
                }
                if (driver.getTelephoneInfo().getUnReadMessageNum() > 0) {
                    text.append("  (").append(driver.getTelephoneInfo().getUnReadMessageNum()).append(")");
                }
            }
            row.setText(text);
            root.addView(row);
        }
        return root;
    }
}
