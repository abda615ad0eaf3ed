/*
 * On every parse it first calls OnlineMonitorHelper.monitorDropedBusiness with its own class name.
 * It then passes the raw cargoid value, possibly null, to ConsignorCargoIntentBuilder and returns
 * the feedback Intent.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.scheme.SchemeParser;

public class FeedbackParser implements SchemeParser {

    public static final String KEY_CARGOID = "cargoid";

    @Override
    public Intent parse(Context context, Uri uri) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("FeedbackParser");
        String cargoid = uri.getQueryParameter(KEY_CARGOID);
        return ConsignorCargoIntentBuilder.get().cargoFeedback(context, cargoid);
    }
}
