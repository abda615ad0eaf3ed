package com.lorvonix.biz.order.impl.common.orderdetail.presenter.viewinterface;

import com.lorvonix.biz.order.impl.common.mvpBase.IMvpView;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderDetailResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.PageExtraInfoData;
import com.lorvonix.biz.order.impl.driver.payEarnest.model.GetRedBagDataRespNew;

/**
 * The order detail page as its presenter drives it: the cards of an order, the refresh of one
 * card, the red-bag entry and the page's extra data.
 */
public interface IOrderDetailViewDynamic extends IMvpView {

    void showLoading();

    void showOrderDetailView(OrderDetailResp response);

    void refreshView(int position);

    void showShareRedBagIcon(GetRedBagDataRespNew response);

    void takeTradeExperience(PageExtraInfoData pageExtraInfoData);
}
