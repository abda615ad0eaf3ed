/*
 * Returns the PayTestActivity Intent after replacePackage, and ignores every query parameter of
 * the link.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.pay.ui.PayTestActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class PayTestRouterParse implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("PayTestRouterParse");
        return OrderIntentAdapter.replacePackage(PayTestActivity.buildIntent(context));
    }
}
