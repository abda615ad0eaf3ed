/*
 * Builds the cargo component intent from a scheme URI, preferring the id parameter and falling
 * back to cargoId. It then copies caseId, refer and traceFrom onto the intent as string extras.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.scheme.SchemeParser;

public class CargoComponentParse implements SchemeParser {

    private static final String KEY_ID = "id";
    private static final String KEY_BACKUP_ID = "cargoId";

    @Override
    public Intent parse(Context context, Uri uri) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CargoComponentParse");
        // Stays 0 when both id parameters are empty; a non-numeric value throws
        // NumberFormatException.
        long result = 0;
        if (!TextUtils.isEmpty(uri.getQueryParameter(KEY_ID))) {
            result = Long.parseLong(uri.getQueryParameter(KEY_ID));
        } else if (!TextUtils.isEmpty(uri.getQueryParameter(KEY_BACKUP_ID))) {
            result = Long.parseLong(uri.getQueryParameter(KEY_BACKUP_ID));
        }
        Intent i = DriverCargoIntentBuilder.get().cargoComponent(context, result);
        // Absent parameters are put as null extras.
        i.putExtra("caseId", uri.getQueryParameter("caseId"));
        i.putExtra("refer", uri.getQueryParameter("refer"));
        i.putExtra("traceFrom", uri.getQueryParameter("traceFrom"));
        return i;
    }
}
