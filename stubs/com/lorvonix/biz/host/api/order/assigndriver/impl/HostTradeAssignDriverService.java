package com.lorvonix.biz.host.api.order.assigndriver.impl;

import android.app.Activity;

import com.lorvonix.biz.host.api.order.assigndriver.AssignDriverResp;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.biz.host.api.order.assigndriver.ITradeAssignDriverService;
import com.lorvonix.biz.host.api.order.assigndriver.TradeAssignDriverCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

/**
 * Plain stand-in for the host's trade service that assigns a driver (the host's trade module is not
 * rebuilt): each assignment fails, as a call that reached no host would, and tells its callback.
 */
public class HostTradeAssignDriverService implements ITradeAssignDriverService {
    @Override
    public void assignDriver(Activity activity, ChooseResult chooseResult, TradeAssignDriverCallback<AssignDriverResp> callback) {
        callback.onError(ErrorInfo.create(new UnsupportedOperationException("the host's trade module is not rebuilt")));
    }
}
