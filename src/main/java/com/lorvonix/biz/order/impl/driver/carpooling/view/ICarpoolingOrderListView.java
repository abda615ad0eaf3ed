/*
 * Callbacks a presenter uses to switch the carpool order list between loading, empty, error and
 * content states, and to fill its remind banner and tabs.
 */
package com.lorvonix.biz.order.impl.driver.carpooling.view;

import com.lorvonix.biz.order.impl.driver.carpooling.bean.CarpoolingListResp;

import java.util.ArrayList;

/**
 * The carpool order list as its presenter drives it.
 */
public interface ICarpoolingOrderListView {

    void showLoadingView();

    void hideLoadingView();

    void showEmptyView();

    void showErrorView();

    void showRemindView(CarpoolingListResp.ListRemindBean remindBean);

    void showTabView(CarpoolingListResp.ListTabBean listTab);

    void showCarpoolingOrderListView(ArrayList<CarpoolingListResp.ListBean> listBeans, int all);
}
