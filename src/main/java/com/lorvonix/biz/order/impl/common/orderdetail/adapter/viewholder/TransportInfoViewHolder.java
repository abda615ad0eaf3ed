/*
 * Holds direct references to the child views of one transport-information row, so binding code can
 * set text, visibility and progress without searching the view tree again. The constructor passes
 * the row type and the inflated view to BaseViewHolder, then resolves every field once by resource
 * id. Whatever binds the row then reads and writes the public fields directly.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.customview.YmmTransportProgressBar;

public class TransportInfoViewHolder extends BaseViewHolder {
    public LinearLayout ll_transport_style_1;
    public LinearLayout ll_transport_style_2;
    public RelativeLayout rl_location_desc;
    public TextView mTvTransportInfoTitle;
    public TextView mTvTransportStatus;
    public TextView mTvLookAddress;
    public YmmTransportProgressBar mTransportProgressBar;
    public TextView mTvPathLeft;
    public RelativeLayout rl_map_view;
    public TextView tv_location_desc;
    public TextView tv_date;
    public View line_desc;
    public View line_date;

    /**
     * If an id is missing from the inflated layout, findViewById returns null and that field stays
     * null for the binder.
     */
    public TransportInfoViewHolder(int type, View itemView) {
        super(type, itemView);

        ll_transport_style_1 = itemView.findViewById(R.id.ll_transport_style_1);
        ll_transport_style_2 = itemView.findViewById(R.id.ll_transport_style_2);
        rl_location_desc =  itemView.findViewById(R.id.rl_location_desc);
        mTvTransportInfoTitle = (TextView) itemView.findViewById(R.id.tv_transport_info_title);
        mTvTransportStatus = (TextView) itemView.findViewById(R.id.tv_gtransport_status);
        mTvLookAddress = (TextView) itemView.findViewById(R.id.tv_look_address);
        // This cast throws ClassCastException if the transport_progress view is not a
        // YmmTransportProgressBar.
        mTransportProgressBar = (YmmTransportProgressBar) itemView.findViewById(R.id.transport_progress);

        mTvPathLeft = (TextView) itemView.findViewById(R.id.tv_path_left);
        rl_map_view = itemView.findViewById(R.id.rl_map_view);
        tv_location_desc = itemView.findViewById(R.id.tv_location_desc);
        tv_date = itemView.findViewById(R.id.tv_date);
        line_desc = itemView.findViewById(R.id.line_desc);
        line_date = itemView.findViewById(R.id.line_date);

    }
}
