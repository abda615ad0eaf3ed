/*
 * Records a tracking event, then opens the my-quote activity through an explicit intent retargeted
 * to the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.quote.MyQuoteActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

public class MyQuoteListListParser implements SchemeParser {
    private static final String KEY_SELECT_INDEX = "index";

    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("MyQuoteListListParser");
        NumberOperator.parseInt(uri.getQueryParameter(KEY_SELECT_INDEX));
        // The intent carries no extras. Only its component is built here, and replacePackage then
        // swaps the package while keeping the class name.
        return OrderIntentAdapter.replacePackage(new Intent(context, MyQuoteActivity.class));
    }
}
