/*
 * Turns a scheme URI into an Intent for the driver cargo list. Start and end cities come from
 * dash-separated starts/ends lists, falling back to a single start/end value; both sides need at
 * least one entry or parse returns null. The around flag is read as a byte, and the lists and flag
 * go to DriverCargoIntentBuilder.
 */
package com.lorvonix.biz.cargomatch.common.driver.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.lib.scheme.SchemeParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class DriverCargoesParser implements SchemeParser {
    private static final String KEY_START = "start";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_END = "end";
    private static final String KEY_ENDS = "ends";
    private static final String KEY_AROUND = "around";

    private static final byte MASK_AROUND_START = 0x01;
    private static final byte MASK_AROUND_END = 0x02;

    @Override
    public Intent parse(Context context, Uri uri) {
        // Example: starts=12-x-34 gives [12, 34]; parts that are not integers are dropped.
        ArrayList<Integer> starts = parseIntegerArrayList(uri.getQueryParameter(KEY_STARTS), "-");
        if (starts.size() == 0) {
            // A missing or non-numeric start yields -1, which is rejected by the check below.
            final int start = parseInt(uri.getQueryParameter(KEY_START), -1);
            if (start >= 0) {
                starts.add(start);
            }
        }
        ArrayList<Integer> ends = parseIntegerArrayList(uri.getQueryParameter(KEY_ENDS), "-");
        if (ends.size() == 0) {
            final int end = parseInt(uri.getQueryParameter(KEY_END), -1);
            if (end >= 0) {
                ends.add(end);
            }
        }
        if (starts.size() == 0 || ends.size() == 0) {
            return null;
        }
        boolean around = false;
        try {
            // Only the low bit decides: around=3 or 1 gives true, 2 gives false. A missing or
            // non-byte value throws NumberFormatException and leaves false.
            around = (Byte.parseByte(uri.getQueryParameter(KEY_AROUND)) & MASK_AROUND_START)
                    > 0; //不处理终点周边
        } catch (NumberFormatException ignored) {
        }
        return DriverCargoIntentBuilder.get().cargoes(context, starts, ends, around);
    }

    private ArrayList<Integer> parseIntegerArrayList(String value, String s) {
        ArrayList<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        String[] parts = null;
        try {
            // split takes a regular expression; "-" matches a literal dash, and an empty part from
            // a leading dash fails to parse and is skipped.
            parts = value.split(s);
        } catch (PatternSyntaxException e) {
        }
        if (parts == null || parts.length == 0) {
            return list;
        }
        for (String part : parts) {
            try {
                list.add(Integer.parseInt(part));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    private int parseInt(String value, int defaultValue) {
        try {
            // A null value also throws NumberFormatException, so it returns defaultValue.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
