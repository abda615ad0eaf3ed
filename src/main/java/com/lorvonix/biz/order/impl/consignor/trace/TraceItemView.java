/*
 * Shows one entry of a trace log as a list row: a date, a time, a description or address, an
 * optional location-type label and an optional nearby load/unload address. The constructor
 * inflates the layout and installs a click handler. setData fills the texts, and the owner sets
 * the line flag, position and listener through the setters. Taps and setItemSelect both write the
 * isSelected flag and switch between two looks: the chosen look has dark text and a second tag,
 * and the normal look has grey text and the circle tag.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.customview.CircleView;
import com.lorvonix.biz.order.impl.consignor.trace.model.DriverTraceData;
import com.lorvonix.biz.order.impl.consignor.trace.model.WaybillLogDTOsBean;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.text.SimpleDateFormat;

public class TraceItemView extends RelativeLayout {

    /**
     * Root of the inflated layout; because inflate attaches the layout to this view, it returns
     * this view itself.
     */
    private View view;
    private TextView tv_driver_trace_data;
    private TextView tv_driver_trace_time;
    private CircleView cv_tag;
    private TextView cv_tag_2;
    private View view_driver_trace_line;
    private View view_driver_trace_line_2;
    private TextView tv_driver_trace_address;

    /**
     * 在该控件中定义一个点击状态，用于区分点击状态样式的改变
     */
    private boolean isSelected = false;
    private OnItemClickListener onItemClickListener;
    /**
     * Index handed back through onItemClick; it stays 0 until setViewPosition is called.
     */
    private int position;
    /**
     * Written by setNoLineTag and read only by setChooseStatus: when true no connector line is
     * shown in the chosen look, otherwise the second line is shown. setNormalStatus ignores it.
     */
    private boolean mShowLine;
    private WaybillLogDTOsBean waybillLogDTOsBean;
    private TextView tv_location_type;
    private TextView tv_near_address;

    public TraceItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout to this RelativeLayout, so the field view
        // and this are the same object.
        view = View.inflate(context, R.layout.layout_trace_item, this);
        tv_driver_trace_data = view.findViewById(R.id.tv_driver_trace_data);
        tv_driver_trace_time = view.findViewById(R.id.tv_driver_trace_time);
        cv_tag = view.findViewById(R.id.cv_tag);
        cv_tag_2 = view.findViewById(R.id.cv_tag_2);
        view_driver_trace_line = view.findViewById(R.id.view_driver_trace_line);
        view_driver_trace_line_2 = view.findViewById(R.id.view_driver_trace_line_2);
        tv_driver_trace_address = view.findViewById(R.id.tv_driver_trace_address);
        // 虚线使用软件绘制图层
        view_driver_trace_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view_driver_trace_line_2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 定位方式
        tv_location_type = view.findViewById(R.id.tv_location_type);
        // 附近装卸货点
        tv_near_address = view.findViewById(R.id.tv_near_address);

        // A tap does nothing at all, not even restyling, until a listener has been set. With a
        // listener, it toggles the look, flips isSelected, then reports the position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                if (isSelected) {
                    setNormalStatus();
                    isSelected = false;
                } else {
                    setChooseStatus();
                    isSelected = true;
                }
                // The listener gets only the position, not the new state, and runs after this row
                // has restyled itself, so a setItemSelect call made from the listener overrides
                // the toggle.
                onItemClickListener.onItemClick(position);
                postInvalidate();
            }
        });
    }

    public void setChooseStatus() {
        cv_tag.setVisibility(View.GONE);
        cv_tag_2.setVisibility(View.VISIBLE);
        if (mShowLine) {
            view_driver_trace_line.setVisibility(View.GONE);
            view_driver_trace_line_2.setVisibility(View.GONE);
        } else {
            view_driver_trace_line.setVisibility(View.GONE);
            view_driver_trace_line_2.setVisibility(View.VISIBLE);
        }
        // ARGB ints with full alpha: 0xFF333333 is an opaque dark grey, used in the chosen look
        // against 0xFF999999 in the normal look.
        tv_driver_trace_data.setTextColor(0xFF333333);
        tv_driver_trace_time.setTextColor(0xFF333333);
        tv_driver_trace_address.setTextColor(0xFF333333);
    }

    /**
     * Restores the circle tag and the first line no matter what mShowLine holds, and greys all
     * three texts.
     */
    public void setNormalStatus() {
        cv_tag.setVisibility(View.VISIBLE);
        cv_tag_2.setVisibility(View.GONE);
        view_driver_trace_line.setVisibility(View.VISIBLE);
        view_driver_trace_line_2.setVisibility(View.GONE);
        tv_driver_trace_data.setTextColor(0xFF999999);
        tv_driver_trace_time.setTextColor(0xFF999999);
        tv_driver_trace_address.setTextColor(0xFF999999);
    }


    /**
     * Sets the look from code without calling the listener, unlike a tap, and keeps isSelected in
     * step so the next tap toggles from this state.
     */
    public void setItemSelect(boolean status) {
        isSelected = status;
        if (status) {
            setChooseStatus();
        } else {
            setNormalStatus();
        }
        postInvalidate();
    }


    /**
     * Only affects later setChooseStatus calls, so a row already in the chosen look keeps its
     * lines until it is restyled.
     */
    public void setNoLineTag(boolean isShow) {
        this.mShowLine = isShow;
    }

    public void setViewPosition(int position) {
        this.position = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener1) {
        this.onItemClickListener = onItemClickListener1;
    }

    /**
     * With a null bean nothing is changed, so a reused row keeps its previous texts. data may be
     * null, and then the position time is used.
     */
    public void setData(WaybillLogDTOsBean waybillLogDTOsBean1, DriverTraceData data) {
        this.waybillLogDTOsBean = waybillLogDTOsBean1;
        if (waybillLogDTOsBean1 != null) {
            /*命中灰度路由时取创建时间，否则取定位时间*/
            String date = new SimpleDateFormat("MM-dd").format(data != null && data.hitGrayRoute ? waybillLogDTOsBean1.getCreateTime() : waybillLogDTOsBean1.getPositionTime());
            String time = new SimpleDateFormat("HH:mm").format(data != null && data.hitGrayRoute ? waybillLogDTOsBean1.getCreateTime() : waybillLogDTOsBean1.getPositionTime());
            tv_driver_trace_data.setText(date);
            tv_driver_trace_time.setText(time);
            // A non-empty order status description wins and is rendered through RichTextUtil.rich;
            // the plain address is shown only when the description is null or empty.
            if (!TextUtils.isEmpty(waybillLogDTOsBean1.getOrderStatusDesc())) {
                tv_driver_trace_address.setText(RichTextUtil.rich(waybillLogDTOsBean1.getOrderStatusDesc()));
            } else {
                tv_driver_trace_address.setText(waybillLogDTOsBean1.getAddress());
            }
            if (!TextUtils.isEmpty(waybillLogDTOsBean1.getTypeInfo())) {
                tv_location_type.setVisibility(VISIBLE);
                // The type info is wrapped in ASCII parentheses, so "X" is shown as "(X)".
                tv_location_type.setText("(" + waybillLogDTOsBean1.getTypeInfo() + ")");
            } else {
                tv_location_type.setVisibility(GONE);
            }
            // Each optional label has its visibility set again on every bind, so a reused row
            // hides a label whose new text is null or empty.
            if (!TextUtils.isEmpty(waybillLogDTOsBean1.getNearLoadUnloadAddress())) {
                tv_near_address.setVisibility(VISIBLE);
                tv_near_address.setText(waybillLogDTOsBean1.getNearLoadUnloadAddress());
            } else {
                tv_near_address.setVisibility(GONE);
            }

        }
    }

    /**
     * Receives the index stored by setViewPosition when a row is tapped with a listener set.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
