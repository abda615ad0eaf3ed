/*
 * Ignores the link's parameters and returns the Intent that CargoIntentAdapter builds for the
 * secret cargo page.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;

public class SecretCargoParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri originUri) {
        return CargoIntentAdapter.get().sececretCargo(context);
    }
}
