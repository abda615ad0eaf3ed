/*
 * Provides a no-op body for every BaseStrategy callback, so a concrete strategy can extend it and
 * override only the calls it needs, as BottomViewHelper does.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.FilterListener;

/**
 * Any callback that is not overridden ignores its arguments, including failed responses and
 * unknown events, and reports no error.
 */
public class BaseStrategyImpl implements BaseStrategy {
    @Override
    public void setFilterAdapter(FilterListener mFilterListener) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(Object event) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onStatusChange(boolean visible, String preName) {

    }

    @Override
    public void onTabClicked(String tabName) {

    }

    @Override
    public void refreshReceiver(Context context, Intent intent) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onGetResponse(boolean succ, CargoesWithRecommendsResponse response) {

    }

    @Override
    public void onGetRespWithStandardDS(boolean succ, MBCargoStandardResponse response) {

    }

    /**
     * Receives the page root view; BottomViewHelper's override uses it to find its child views by
     * id.
     */
    @Override
    public void onViewCreated(View parent) {

    }

}
