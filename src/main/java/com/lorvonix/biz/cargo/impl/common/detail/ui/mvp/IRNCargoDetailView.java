/*
 * Declares a cargo detail view contract covering view setup, data init, lifecycle check,
 * recommendation list and expiry callbacks, without extending IBaseView.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.mvp;

import android.view.View;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;

import java.util.List;

public interface IRNCargoDetailView {

    void initView(View contentView);

    boolean isActive();

    void initData();

    void updateRecommendList(boolean isSuccess, List<IMBComponentBean> mbComponentBeanList);


    void onViewExpired(long cargoId);

}
