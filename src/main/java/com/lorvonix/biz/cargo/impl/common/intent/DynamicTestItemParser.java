/*
 * Ignores the URI entirely and returns the dynamic test item Intent from CargoIntentAdapter.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;

public class DynamicTestItemParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        return CargoIntentAdapter.get().dynamicTestItem(context);
    }
}
