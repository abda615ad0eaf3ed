/*
 * Reads the title and subtitle from the link and returns whatever Intent
 * ConsignorCargoIntentBuilder builds for the publish toast.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class PublishToastParser implements SchemeParser {


    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "subtitle";

    @Override
    public Intent parse(Context context, Uri originUri) {
        // Either value is null when its parameter is absent, and it is passed on without checks.
        String title = originUri.getQueryParameter(KEY_TITLE);
        String subTitle = originUri.getQueryParameter(KEY_SUB_TITLE);
        return ConsignorCargoIntentBuilder.get().cargoPublishToast(context, title, subTitle);
    }
}
