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
        // Any present value is parsed, including an empty one, which throws NumberFormatException.
        // A missing key leaves the id at 0.
        if (uri.getQueryParameter(KEY_ID) != null) {
            cargoId = Long.parseLong(uri.getQueryParameter(KEY_ID));
        }

        Intent questionList = CargoIntentAdapter.get().questionList(context, cargoId);
        return questionList;
    }
}
