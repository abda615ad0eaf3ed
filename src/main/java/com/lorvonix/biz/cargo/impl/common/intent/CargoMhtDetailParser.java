/*
 * Opens cargo detail for the cargoid query value through the builder CargoIntentAdapter selects,
 * passing the prec and referPageName values through unchanged.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;

public class CargoMhtDetailParser implements SchemeParser {

    private static final String KEY_ID = "cargoid";

    @Override
    public Intent parse(Context context, Uri uri) {
        // The key is lowercase cargoid; a missing or non-numeric value throws
        // NumberFormatException.
        long result = Long.parseLong(uri.getQueryParameter(KEY_ID));
        String privacyCargo = uri.getQueryParameter("prec");
        String referPageName = uri.getQueryParameter("referPageName");
        return CargoIntentAdapter.get().cargo(context, result, privacyCargo, referPageName);
    }
}
