package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.scheme.SchemeParser;

public class CargoQustionsParser implements SchemeParser {
    private static final String KEY_ID = "cargo_id";

    @Override
    public Intent parse(Context context, Uri uri) {
        long cargoId = 0;
        // Any present value is parsed; an empty or non-numeric one leaves the id at 0.
        // A missing key leaves the id at 0.
        if (uri.getQueryParameter(KEY_ID) != null) {
            try {
                cargoId = Long.parseLong(uri.getQueryParameter(KEY_ID));
            } catch (NumberFormatException e) {
                cargoId = 0;
            }
        }

        Intent questionList = CargoIntentAdapter.get().questionList(context, cargoId);
        return questionList;
    }
}
