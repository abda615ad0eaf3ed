/*
 * On every parse it first calls OnlineMonitorHelper.monitorDropedBusiness with its own class name.
 * It then passes the title, content, image, button and url query values, unchanged and each
 * possibly null, to ConsignorCargoIntentBuilder.locationInterest.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.scheme.SchemeParser;

public class LocationInterestsParser implements SchemeParser {

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_BUTTON = "button";
    public static final String KEY_URL = "url";

    @Override
    public Intent parse(Context context, Uri uri) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("LocationInterestsParser");
        String title = uri.getQueryParameter(KEY_TITLE);
        String image = uri.getQueryParameter(KEY_IMAGE);
        String content = uri.getQueryParameter(KEY_CONTENT);
        String button = uri.getQueryParameter(KEY_BUTTON);
        String url = uri.getQueryParameter(KEY_URL);
        // The call takes content before image, which is not the order they are read in above; keep
        // this order if the arguments change.
        return ConsignorCargoIntentBuilder.get().locationInterest(context, title, content, image, button, url);
    }
}
