/*
 * Turns each TradeOrderItem into one list row showing the route, the order status, a truck spec
 * line, the trade time and a fee line. Rows use the view-holder pattern: a row is inflated once,
 * its child views are cached in a ViewHolder stored as the view tag, and recycled rows reuse them.
 * Every text field is set or cleared on each bind, so a recycled row never keeps the previous
 * item's values.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SplitSpanBuilder;

import java.util.List;

public class TradeWithMeAdapter extends CommonAdapter<FamiliarOrderResp.InfoObj.TradeOrderItem> {
    /**
     * Used to inflate rows and to load the string resources that prefix the time and fee texts.
     */
    private Context mContext;

    public TradeWithMeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Lookups and the status text color happen only when a row is first created, because they
        // do not depend on the item being bound.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_trade_with_me, parent, false);
            viewHolder.startEndTxt = (TextView) convertView.findViewById(R.id.start_end_txt);
            viewHolder.tradeStatusTxt = (TextView) convertView.findViewById(R.id.trade_status);
            StyleUtil.setTextColor(mContext, viewHolder.tradeStatusTxt,
                    R.color.orderColorPrimaryYMM,
                    R.color.orderColorPrimaryHCB);
            viewHolder.lengthTypeTxt = (TextView) convertView.findViewById(R.id.length_type_txt);
            viewHolder.tradeTimeTxt = (TextView) convertView.findViewById(R.id.trade_time_txt);
            viewHolder.tradeFeeTxt = (TextView) convertView.findViewById(R.id.trade_fee_txt);
            viewHolder.lineLayout = (LinearLayout) convertView.findViewById(R.id.line_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FamiliarOrderResp.InfoObj.TradeOrderItem item = getItem(position);
        String orderLineStart = item.getOrderLineStart();
        String orderLineEnd = item.getOrderLineEnd();
        // The route is shown only when both ends are non-empty; otherwise it is cleared, since a
        // recycled row may still hold older text.
        if (!TextUtils.isEmpty(orderLineStart) && !TextUtils.isEmpty(orderLineEnd)) {
            final CharSequence roundsFromTo = getStartEnd(orderLineStart, orderLineEnd);
            viewHolder.startEndTxt.setText(roundsFromTo);
        } else {
            viewHolder.startEndTxt.setText("");
        }
        String orderStatus = item.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            viewHolder.tradeStatusTxt.setText(orderStatus);
        } else {
            viewHolder.tradeStatusTxt.setText("");
        }

        String truckLength = item.getTruckLength();
        String truckType = item.getTruckType();
        String truckLoad = item.getTruckLoad();
        String cargoCapacipy = item.getCargoCapacipy();

        // The builder takes a two-space string and an opaque ARGB color. Parts are appended in the
        // order length, type, then load, skipping empty values.
        final SplitSpanBuilder build = new SplitSpanBuilder("  ", 0xFFCECECE);
        if (!TextUtils.isEmpty(truckLength)) {
            build.append(truckLength);
        }
        if (!TextUtils.isEmpty(truckType)) {
            build.append(truckType);
        }
        // Capacity is joined straight onto the load as a single part. For example, load "10" with
        // capacity "t" gives "10t"; with no load, "t" is appended on its own, and with neither,
        // nothing is appended.
        if (!TextUtils.isEmpty(truckLoad)) {
            if (!TextUtils.isEmpty(cargoCapacipy)) {
                truckLoad = truckLoad + cargoCapacipy;
            }
            build.append(truckLoad);
        } else {
            if (!TextUtils.isEmpty(cargoCapacipy)) {
                build.append(cargoCapacipy);
            }
        }

        final CharSequence carTypeLengthSplit = build.build();
        viewHolder.lengthTypeTxt.setText(carTypeLengthSplit);

        String tradeTimeFormat = item.getTradeTimeFormat();
        if (!TextUtils.isEmpty(tradeTimeFormat)) {
            // A string resource is prepended to the formatted time; an empty time clears the
            // field.
            tradeTimeFormat = mContext.getString(R.string.driver_trade_time) + tradeTimeFormat;
            viewHolder.tradeTimeTxt.setText(tradeTimeFormat);
        } else {
            viewHolder.tradeTimeTxt.setText("");
        }

        String freight = item.getFreight();
        String downPayment = item.getDownPayment();
        int refund = item.getRefund();

        // The fee row is hidden only when freight and downPayment are both empty and refund is 0.
        // Any nonzero refund keeps it visible, though only refund 1 adds the refunded label.
        if (TextUtils.isEmpty(freight) && TextUtils.isEmpty(downPayment) && refund == 0) {
            viewHolder.lineLayout.setVisibility(View.GONE);
        } else {
            viewHolder.lineLayout.setVisibility(View.VISIBLE);
        }

        // The fee text begins with a single space. For example, downPayment "200", refund 1 and
        // freight "1500" give " <deposit> ¥ 200   <refunded><freight> ¥ 1500", where each <...> is
        // the matching string resource.
        StringBuffer sb = new StringBuffer(" ");
        if (!TextUtils.isEmpty(downPayment)) {
            final String space = " ";
            sb.append(mContext.getString(R.string.driver_deposit) + space + "¥" + space);
            sb.append(downPayment);
            sb.append("   ");
        }

        if (refund == 1) {
            sb.append(mContext.getString(R.string.driver_refunded));
        }

        if (!TextUtils.isEmpty(freight)) {
            final String space = " ";
            sb.append(mContext.getString(R.string.driver_freight) + space + "¥" + space);
            sb.append(freight);
        }

        viewHolder.tradeFeeTxt.setText(sb.toString());

        return convertView;
    }

    /**
     * Joins the two ends with an arrow, so "Hangzhou" and "Shanghai" become "Hangzhou → Shanghai".
     * The method is protected so a subclass can change the route format.
     */
    protected CharSequence getStartEnd(String orderLineStart, String orderLineEnd) {
        return String.format("%1$s → %2$s", orderLineStart, orderLineEnd);
    }

    public List<FamiliarOrderResp.InfoObj.TradeOrderItem> getDataList() {
        return super.getData();
    }


    /**
     * Caches the child views of one inflated row so getView avoids repeated findViewById calls.
     */
    private class ViewHolder {
        TextView startEndTxt;
        TextView tradeStatusTxt;
        TextView lengthTypeTxt;
        TextView tradeTimeTxt;
        TextView tradeFeeTxt;

        LinearLayout lineLayout;

    }
}
