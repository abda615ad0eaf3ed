/*
 * Maps the scheme to the accurate-priority intent from DriverCargoIntentBuilder's shared instance;
 * the URI and its query parameters are ignored.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class AccuratePriorityParser implements SchemeParser {

    @Override
    public Intent parse(Context context, Uri uri) {
        return DriverCargoIntentBuilder.get().accuratePriority(context);
    }

}
