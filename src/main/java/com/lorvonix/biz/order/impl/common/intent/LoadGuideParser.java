/*
 * Ignores the URI, records a tracking event, and opens the transiting order list activity with the
 * intent's component retargeted to the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.orderlist.TransitingOrderListActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class LoadGuideParser implements SchemeParser {

    public LoadGuideParser() {
    }

    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("LoadGuideParser");
        return OrderIntentAdapter.replacePackage(TransitingOrderListActivity.buildIntent(context));
    }
}
