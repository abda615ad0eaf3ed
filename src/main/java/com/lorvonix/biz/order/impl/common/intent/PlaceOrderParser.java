/*
 * Builds the PlaceOrderServiceActivity Intent with replacePackage, without reading the link; the
 * call is first logged through TrackMonitorUtil.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.payEarnest.ui.PlaceOrderServiceActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class PlaceOrderParser implements SchemeParser {

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("PlaceOrderParser");
        return OrderIntentAdapter.replacePackage(PlaceOrderServiceActivity.buildIntent(context));
    }
}
