/*
 * Maps a scheme URI to the multi-line list screen. The whole URI goes to
 * MultiLineListActivity.buildIntent, so any query parsing happens there, and the built intent then
 * passes through DriverCargoIntentBuilder.replacePackage.
 */
package com.lorvonix.biz_cargomatch.cargo.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz_cargomatch.biz.matchplaform.guideline.MultiLineListActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class LineReportParser implements SchemeParser {

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(218718);
        Intent intent = DriverCargoIntentBuilder.replacePackage(MultiLineListActivity.buildIntent(context, uri));
        AppMethodBeat.o(218718);
        return intent;
    }
}
