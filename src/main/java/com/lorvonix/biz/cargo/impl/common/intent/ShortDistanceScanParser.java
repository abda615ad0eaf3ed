/*
 * Opens the short-distance order scanning screen: the Router's result for the ordertesting link is
 * used when it is non-null; otherwise OrderScanActivity's Intent is built and passed through
 * DriverCargoIntentBuilder.replacePackage.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.OrderScanActivity;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

public class ShortDistanceScanParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri originUri) {
        Intent main = Router.route(context, Uri.parse("ymm://shortdistance/ordertesting"));
        return null != main ? main : DriverCargoIntentBuilder.replacePackage(OrderScanActivity.buildIntent(context));
    }
}
