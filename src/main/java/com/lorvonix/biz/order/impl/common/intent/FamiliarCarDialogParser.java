/*
 * Ignores the URI's parameters, records a business tracking event, and returns the familiar car
 * dialog activity intent with its component moved into the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.familiarcar.FamiliarCarDialogActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class FamiliarCarDialogParser implements SchemeParser {

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("FamiliarCarDialogParser");
        return OrderIntentAdapter.replacePackage(FamiliarCarDialogActivity.buildIntent(context));
    }
}
