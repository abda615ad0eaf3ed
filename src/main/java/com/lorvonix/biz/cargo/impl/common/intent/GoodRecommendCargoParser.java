/*
 * Returns the recommended-cargo Intent from DriverCargoIntentBuilder without reading anything from
 * the URI, so every query parameter has no effect.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class GoodRecommendCargoParser implements SchemeParser {
    private static final String ID = "id";

    @Override
    public Intent parse(Context context, Uri uri) {
        return DriverCargoIntentBuilder.get().goodRecommendCargo(context);
    }
}
