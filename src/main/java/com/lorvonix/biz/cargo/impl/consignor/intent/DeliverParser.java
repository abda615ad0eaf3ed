/*
 * Builds the deliver Intent from the "from", "to", "scene" and "cargoId" query parameters. Before
 * parsing, it reports "DeliverParser" to OnlineMonitorHelper on every call.
 */
package com.lorvonix.biz.cargo.impl.consignor.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.scheme.SchemeParser;

public class DeliverParser implements SchemeParser {

    private static final String KEY_FROM = "from";
    private static final String KEY_TO = "to";
    private static final String KEY_SCENE = "scene";
    public static final String KEY_ID = "cargoId";

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(226456);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("DeliverParser");
        int from = Numbers.parseIntegerSafely(uri.getQueryParameter(KEY_FROM));
        int to = Numbers.parseIntegerSafely(uri.getQueryParameter(KEY_TO));
        int scene = Numbers.parseIntegerSafely(uri.getQueryParameter(KEY_SCENE));
        // A missing, empty or non-numeric cargoId gives 0.
        long id;
        try {
            // The parameter is read twice; a value such as "12abc" makes Long.valueOf throw, and
            // the catch below turns that into 0.
            id = TextUtils.isEmpty(uri.getQueryParameter(KEY_ID)) ? 0 : Long.valueOf(uri.getQueryParameter(KEY_ID));
        } catch (NumberFormatException e) {
            id = 0;
        }
        // The three parsed integers and the id go straight to the builder, and its Intent is
        // returned unchanged.
        Intent intent = ConsignorCargoIntentBuilder.get().deliver(
                context,
                from,
                to,
                scene,
                id);
        AppMethodBeat.o(226456);
        return intent;
    }
}
