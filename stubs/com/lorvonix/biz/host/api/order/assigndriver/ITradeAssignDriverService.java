/*
 * Stand-in for the host app's host API: the trade service that assigns a driver.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

import android.app.Activity;

public interface ITradeAssignDriverService {
    void assignDriver(Activity activity, ChooseResult chooseResult, TradeAssignDriverCallback<AssignDriverResp> callback);
}
