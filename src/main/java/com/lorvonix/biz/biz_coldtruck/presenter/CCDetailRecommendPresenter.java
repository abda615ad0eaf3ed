package com.lorvonix.biz.biz_coldtruck.presenter;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.IRNCargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.RNCargoDetailPresenter;

/**
 * The recommended-cargo list under a cold-chain cargo's detail page. It pages through the detail
 * page's recommend request for the cold-chain cargo, as RNCargoDetailPresenter does.
 */
public class CCDetailRecommendPresenter<V extends IRNCargoDetailView> extends RNCargoDetailPresenter<V> {

    public CCDetailRecommendPresenter(Context context) {
        super(context);
    }
}
