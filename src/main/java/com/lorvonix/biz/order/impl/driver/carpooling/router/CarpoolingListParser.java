/*
 * Resolves a scheme URI to the carpooling list intent from DriverOrderIntentBuilder, recording a
 * business monitor event on each call without reading the URI.
 */
package com.lorvonix.biz.order.impl.driver.carpooling.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.intent.DriverOrderIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class CarpoolingListParser implements SchemeParser {
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CarpoolingListParser");
        return DriverOrderIntentBuilder.get()
                .CarpoolingList(context);
    }
}
