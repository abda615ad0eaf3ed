/*
 * Shows a text and a countdown to a deadline, and asks the detail screen to reload when the
 * countdown ends. bindData compares moduleData.time against AdjustTime.get(). A finish listener is
 * attached only while the deadline hasn't passed, and the timer receives the time in every case
 * that gets past the null check.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSimpleCountDownTimerComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ICheckable;
import com.lorvonix.biz.cargo.impl.widget.BidCargoTimerView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class MBSimpleCountDownTimerComponent extends MBComponent implements ICheckable {

    private TextView tvContent;
    private BidCargoTimerView bidCargoTimerView;

    @Override
    public void bindData(IMBComponentBean bean) {
        bindData((MBSimpleCountDownTimerComponentBean) bean);
    }

    @Override
    public void bindData(Object object) {
        bindData((MBSimpleCountDownTimerComponentBean) object);
    }

    public MBSimpleCountDownTimerComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_bid_count_down_timer;
    }

    @Override
    public void initView() {
        super.initView();
        tvContent = findViewById(R.id.tv_content);
        bidCargoTimerView = findViewById(R.id.bid_cargo_timer_view);
    }

    public void bindData(MBSimpleCountDownTimerComponentBean componentBean) {
        super.bindData(componentBean);
        // A null bean or data leaves the previous text and timer state in place.
        if (componentBean == null || componentBean.moduleData == null) {
            return;
        }

        tvContent.setText(componentBean.moduleData.text);
        bidCargoTimerView.setText(componentBean.moduleData.text);
        // Both values share the clock of AdjustTime.get(). A difference of 0 still counts as
        // pending and attaches the listener, while -1 removes it.
        if(componentBean.moduleData.time - AdjustTime.get() >= 0){
            bidCargoTimerView.setOnCountDownListener(new BidCargoTimerView.OnCountDownListener() {
                @Override
                public void onTimerViewAttach() {

                }

                @Override
                public void onCountDownFinish() {
                    // The reload runs only when the context is an active CargoDetailActivity, so a
                    // finished or different screen is never refetched.
                    if (LifecycleUtils.isActivate(mContext) && mContext instanceof CargoDetailActivity) {
                        ((CargoDetailActivity) mContext).reFetchDetail();
                    }
                }
            });
        }else {
            // Clearing the listener stops one attached by an earlier bind from triggering a
            // refetch for an already-expired deadline.
            bidCargoTimerView.setOnCountDownListener(null);
        }
        bidCargoTimerView.setData(componentBean.moduleData.time);
    }

    @Override
    public boolean check() {
        // Always returns false to any caller of ICheckable.check.
        return false;
    }
}
