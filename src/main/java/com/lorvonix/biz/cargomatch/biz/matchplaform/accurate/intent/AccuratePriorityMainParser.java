/*
 * Turns a scheme URI into the intent for AccurateContainerActivity, passing a force-upload flag
 * that is true only when the "upload" query parameter equals exactly "1". For example, upload=1
 * gives true, while upload=true or no parameter gives false. The built intent then goes through
 * DriverCargoIntentBuilder.replacePackage.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container.AccurateContainerActivity;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.scheme.SchemeParser;

public class AccuratePriorityMainParser implements SchemeParser {

    public static final String ARG_FORCE_UPLOAD = "upload";
    public static final String FLAG_FORCE_UPLOAD = "1";

    @Override
    public Intent parse(Context context, Uri uri) {
        boolean isForceUpload = TextUtils.equals(uri.getQueryParameter(ARG_FORCE_UPLOAD), FLAG_FORCE_UPLOAD);
        return DriverCargoIntentBuilder.replacePackage(AccurateContainerActivity.buildIntent(context, isForceUpload));
    }

}
