/*
 * Turns a scheme URI into an Intent that opens ChangeTakeOrderActivity. parse first records a
 * business monitoring event tagged with this parser's name, and it never reads the URI's contents.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui.ChangeTakeOrderActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class ChangeTakeOrderParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("ChangeTakeOrderParser");
        return new Intent(context, ChangeTakeOrderActivity.class);
    }
}
