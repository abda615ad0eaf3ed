/*
 * Turns a scheme URI into an Intent that opens TakeOrderActivity. parse first records a business
 * monitoring event tagged with this parser's name, and it never reads the URI.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui.TakeOrderActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class TakeOrderParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("TakeOrderParser");
        return new Intent(context, TakeOrderActivity.class);
    }
}
