/*
 * Maps a push recommendation link to the Intent that DriverCargoIntentBuilder builds, forwarding
 * the query type, tag, routes and ext strings as they were read.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class PushRecommendParser implements SchemeParser {

    private static final String KEY_TYPE = "querytype";
    private static final String KEY_TAG = "querytag";
    private static final String KEY_ROUTES = "routes";
    private static final String KEY_EXT = "ext";
    private static final String KEY_REFER = "refer";

    @Override
    public Intent parse(Context context, Uri originUri) {
        String queryType = originUri.getQueryParameter(KEY_TYPE);
        String queryTag = originUri.getQueryParameter(KEY_TAG);
        // routes is passed on as a raw string; no JSON parsing happens here.
        String routesJson = originUri.getQueryParameter(KEY_ROUTES);
        String ext = originUri.getQueryParameter(KEY_EXT);
        String refer = originUri.getQueryParameter(KEY_REFER);

        Intent intent = DriverCargoIntentBuilder.get().pushRecommendCargoes(context, queryType, queryTag, routesJson, ext);
        // refer is not an argument of the builder, so it is attached afterwards as a string extra
        // under the same key, and it is null if absent.
        intent.putExtra(KEY_REFER, refer);
        return intent;
    }
}
