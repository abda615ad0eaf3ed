package com.lorvonix.biz.order.impl.common.deduct.view;

import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.biz.order.impl.common.mvpBase.IBaseListView;

import java.util.List;

/**
 * The list of orders whose cancellation is waiting for the driver's answer.
 */
public interface ICancelDeductBaseView extends IBaseListView {

    void showOrderDeductOrderView(List<CommonOrderInfo> orderInfoBeans);
}
