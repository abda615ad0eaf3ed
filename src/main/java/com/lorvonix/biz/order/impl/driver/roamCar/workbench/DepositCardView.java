/*
 * Inflates the deposit card layout into itself and, once given a non-null item bean, fills its
 * text, amount and tag rows from that bean and wires two click handlers. setDataAndListeners is
 * the only entry point. It stores the bean in a field that every private show and format helper
 * reads, so the field must be set before those helpers run. Amount rows are hidden when their
 * value is not positive, and tag rows are hidden when their list is empty. The deposit area
 * forwards taps to the caller, while the close icon hides the card itself.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.workbench;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.NumberUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.QueryDepositPayItemResp;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

public class DepositCardView extends LinearLayout {

    /**
     * Null until the first non-null call to setDataAndListeners, and read by every show helper.
     */
    private QueryDepositPayItemResp.DepositPayItemBean mDepositPayItemBean;

    public DepositCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which is why plain findViewById on this view finds them.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.workbench_view_deposit_card,
                this,
                true);
    }

    public void setDataAndListeners(QueryDepositPayItemResp.DepositPayItemBean data,
            OnButtonClickedListener onButtonClickedListener) {
        // Null data is ignored, so the earlier content and listeners stay on screen.
        if (data != null) {
            mDepositPayItemBean = data;
            // The order matters here: setData runs only after the field is assigned, because every
            // helper reads it.
            setData();
            // Listeners are set again on each call and replace the earlier ones.
            intListeners(onButtonClickedListener);
        }
    }

    private void setData() {
        showDepositAmount();
        showServiceFeeView();
        ((TextView) findViewById(R.id.tv_date_str)).setText(mDepositPayItemBean.assignOrderTime);
        ((TextView) findViewById(R.id.tv_total_deposit_amount)).setText(
                getPayAmountStr(mDepositPayItemBean.amount));
        ((TextView) findViewById(R.id.tv_deposit_freight)).setText(
                getPayAmountStrWithUnit(mDepositPayItemBean.totalFreight));

        ((TextView) findViewById(R.id.tv_empty_distance)).setText(
                "" + mDepositPayItemBean.emptyDistance);

        ((TextView) findViewById(R.id.tv_distance)).setText(
                getDistance(mDepositPayItemBean.totalDistance));

        ((TextView) findViewById(R.id.tv_departure)).setText(mDepositPayItemBean.start);
        ((TextView) findViewById(R.id.tv_destination)).setText(mDepositPayItemBean.end);

        // The same helper handles all three tag groups, each with its own container and TagView.
        showCargoInfoTag(R.id.tag_view_cargo_layout,
                R.id.tag_view_cargo,
                mDepositPayItemBean.cargoInfoTags);
        showCargoInfoTag(R.id.tag_view_service_layout,
                R.id.tag_view_service,
                mDepositPayItemBean.serviceRequestTags);
        showCargoInfoTag(R.id.tag_view_other_layout,
                R.id.tag_view_other,
                mDepositPayItemBean.otherInfoTags);
    }

    /**
     * layoutId is the row container whose visibility is toggled, and viewId is the TagView that
     * receives the list. The row is hidden whenever CollectionUtil.isNotEmpty returns false.
     */
    private void showCargoInfoTag(int layoutId, int viewId, List<String> infoTags) {
        if (CollectionUtil.isNotEmpty(infoTags)) {
            findViewById(layoutId).setVisibility(View.VISIBLE);
            ((TagView) findViewById(viewId)).setData(infoTags);
        } else {
            findViewById(layoutId).setVisibility(View.GONE);
        }
    }

    private void showDepositAmount() {
        showAmountView(R.id.layout_deposit_amount,
                R.id.tv_deposit_amount,
                mDepositPayItemBean.depositAmount);
    }

    private void showServiceFeeView() {
        showAmountView(R.id.layout_service_fee,
                R.id.tv_service_fee,
                mDepositPayItemBean.serviceCharge);
    }

    /**
     * Shared by the deposit and service fee rows. For example, an amount of 0 or -5 hides the row,
     * while 1500 shows it with getMoneyByYuan(1500) as the text.
     */
    private void showAmountView(int layoutId, int amountViewId, long amount) {
        View amountLayout = findViewById(layoutId);
        TextView tvAmount = (TextView) findViewById(amountViewId);

        if (amount > 0) {
            amountLayout.setVisibility(View.VISIBLE);
            tvAmount.setText(getAmountStr(amount));
        } else {
            // The text is left untouched when the row is hidden, so an earlier value stays under a
            // GONE row.
            amountLayout.setVisibility(View.GONE);
        }
    }

    private void intListeners(OnButtonClickedListener onButtonClickedListener) {
        // The whole deposit area is clickable and only forwards the tap to the caller's listener.
        findViewById(R.id.ll_deposit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickedListener.onClicked();
            }
        });

        findViewById(R.id.iv_close_deposit_card).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this view's visibility changes, and the caller's listener is not told.
                setVisibility(GONE);
            }
        });
    }

    /**
     * Amount rows show the bare formatted value. The total and the freight wrap the same
     * getMoneyByYuan output in their own string resources.
     */
    private String getAmountStr(long amount) {
        return getMoneyByYuan(amount);
    }

    private String getPayAmountStrWithUnit(long amount) {
        return getContext().getString(R.string.workbench_amount_with_unit, getMoneyByYuan(amount));
    }

    private String getDistance(long distance) {
        // The distance is passed as a long into the format resource, with no unit conversion here.
        return getContext().getString(R.string.workbench_distance, distance);
    }

    private String getPayAmountStr(long amount) {
        return getContext().getString(R.string.workbench_pay_amount, getMoneyByYuan(amount));
    }

    private String getMoneyByYuan(long amount) {
        return NumberUtil.getMoneyByYuan(amount);
    }

    public interface OnButtonClickedListener {
        void onClicked();
    }
}
