/*
 * Maps any URI to the entrusted-cargo intent from CargoIntentAdapter and ignores the URI.
 * YmmCargoMatchRouter registers it under "entrust" for drivers.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.lib.scheme.SchemeParser;

public class EntrustCargoParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(224027);
        Intent intent = CargoIntentAdapter.get().entrustCargo(context);
        AppMethodBeat.o(224027);
        return intent;
    }
}
