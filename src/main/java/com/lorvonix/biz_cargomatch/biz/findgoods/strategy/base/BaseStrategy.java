/*
 * Declares the callbacks a find-goods page strategy receives: lifecycle steps, bus events,
 * visibility and tab changes, broadcasts, and results of the two cargo list response types.
 * StrategyUtil forwards each call to every registered strategy.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.FilterListener;

public interface BaseStrategy {
    void setFilterAdapter(FilterListener mFilterListener);

    void onCreate();

    void onStart();

    void onEvent(Object event);

    void onPause();

    void onStop();

    void onDestroy();

    void onDestroyView();

    /**
     * StrategyUtil.onTabVisible passes null for preName, so implementations must accept a missing
     * previous name.
     */
    void onStatusChange(boolean visible, String preName);

    void onTabClicked(String tabName);

    void refreshReceiver(Context context, Intent intent);

    void onResume();

    void onGetResponse(boolean succ, CargoesWithRecommendsResponse response);

    void onGetRespWithStandardDS(boolean succ, MBCargoStandardResponse response);

    void onViewCreated(View parent);
}
