/*
 * Builds the route subscription Intent from CargoIntentAdapter, switching to the editing variant
 * with a SubscribeLine when isEditing equals 1.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.scheme.SchemeParser;

public class SubscribeRouteParser implements SchemeParser {

    private static final String KEY_EDIT = "isEditing";
    private static final String KEY_TYPE = "type";
    private static final String KEY_START = "starts";
    private static final String KEY_END = "ends";

    @Override
    public Intent parse(Context context, Uri originUri) {
        String type = originUri.getQueryParameter(KEY_TYPE);
        int edit = parseInt(originUri.getQueryParameter(KEY_EDIT),0);
        // Built before the edit check and replaced when edit is 1, so the non-editing Intent is
        // the default.
        Intent intent = CargoIntentAdapter.get().subscribe(context, type);
        // Only exactly 1 selects editing; isEditing=true or isEditing=2 keeps the plain Intent.
        if(edit == 1){
            String start = originUri.getQueryParameter(KEY_START);
            String end = originUri.getQueryParameter(KEY_END);
            // starts and ends are copied as raw strings, and either is null if absent.
            SubscribeLine line = new SubscribeLine();
            line.setStarts(start);
            line.setEnds(end);
            intent = CargoIntentAdapter.get().subscribe(context, line,type);
        }
        return intent;
    }
    /**
     * Returns defaultValue for null, empty or non-numeric text, so "abc" gives 0 at the call above
     * while "1" gives 1.
     */
    private static int parseInt(String s, int defaultValue) {
        if(TextUtils.isEmpty(s)){
            return defaultValue;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
