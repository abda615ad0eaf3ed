/*
 * Shows one loading or unloading stop of a carpooling list entry. The constructor inflates
 * item_handinginfo_layout into this FrameLayout and keeps the tag, time, address and divider
 * views. fillHandingInfos then writes one HandlingInfos entry into them.
 */
package com.lorvonix.biz.order.impl.driver.carpooling;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.carpooling.bean.CarpoolingListResp;

/**
 * 顺路订单  list item view
 */
public class HandlingInfoView extends FrameLayout {
    private TextView tv_handinfo_tag;
    private TextView tv_handinfo_data;
    private TextView tv_handinfo_address;
    private View view, tag_line;

    public HandlingInfoView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        // Passing this as root attaches the layout to the FrameLayout. View.inflate then returns
        // the container itself, so the findViewById lookups search inside it.
        view = View.inflate(context, R.layout.item_handinginfo_layout, this);
        tv_handinfo_tag = view.findViewById(R.id.tv_handinfo_tag);
        tv_handinfo_data = view.findViewById(R.id.tv_handinfo_data);
        tv_handinfo_address = view.findViewById(R.id.tv_handinfo_address);
        tag_line = view.findViewById(R.id.tag_line);
    }

    /**
     * info must be non-null, since it is read directly. handleType 0 gives an orange 装 (load) tag;
     * any other value, e.g. 1, gives a green 卸 (unload) tag. The divider line shows only when the
     * time text is non-empty.
     */
    public void fillHandingInfos(CarpoolingListResp.ListBean.HandlingInfos info) {
        if (info.getHandleType() == 0) {
            tv_handinfo_tag.setTextColor(Color.parseColor("#FF5B00"));
            tv_handinfo_tag.setText("装");
        } else {
            tv_handinfo_tag.setTextColor(Color.parseColor("#4CCE7E"));
            tv_handinfo_tag.setText("卸");
        }
        tv_handinfo_data.setText(info.getTime());
        if (!TextUtils.isEmpty(info.getTime())) {
            tag_line.setVisibility(VISIBLE);
        } else {
            tag_line.setVisibility(GONE);
        }
        tv_handinfo_address.setText(info.getAddress());
        postInvalidate();
    }


}
