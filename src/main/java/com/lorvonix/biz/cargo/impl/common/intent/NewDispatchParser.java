/*
 * Handles the new dispatch link by passing the same context and Uri to a fresh
 * DriverSubscribeParser and returning its Intent.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;

/**
 * 新派单解析
 */
public class NewDispatchParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri originUri) {
        return new DriverSubscribeParser().parse(context, originUri);
    }
}
