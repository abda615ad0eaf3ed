/*
 * Turns a cargo-list scheme URI into an Intent from CargoIntentAdapter, or returns null when the
 * URI lacks an origin or a destination. Origins come from "starts" as a dash-separated list,
 * falling back to a single "start" only when that list is empty; destinations follow the same rule
 * with "ends" and "end". Truck types and truck lengths are always passed as empty lists.
 */
package com.lorvonix.biz.cargo.impl.consignor.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.scheme.SchemeParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class ConsignorCargoesParser implements SchemeParser {

    private static final String KEY_STARTS = "starts";
    private static final String KEY_ENDS = "ends";

    private static final String KEY_START = "start";
    private static final String KEY_END = "end";

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(226453);
        // Unparsable pieces are skipped, so "starts=12-34-x" yields [12, 34].
        List<Integer> startList = parseIntegerArrayList(uri.getQueryParameter(KEY_STARTS), "-");
        if (startList.size() == 0) {
            // A missing or non-numeric value gives -1, and negative values are not added.
            int start = parseInt(uri.getQueryParameter(KEY_START), -1);
            if (start >= 0) {
                startList.add(start);
            }
        }
        List<Integer> endList = parseIntegerArrayList(uri.getQueryParameter(KEY_ENDS), "-");
        if (endList.size() == 0) {
            int end = parseInt(uri.getQueryParameter(KEY_END), -1);
            if (end >= 0) {
                endList.add(end);
            }
        }
        // Each return path closes the AppMethodBeat trace with the same id it opened with.
        if (startList.size() == 0 || endList.size() == 0) {
            AppMethodBeat.o(226453);
            return null;
        }
        List<Integer> truckTypes = new ArrayList<>();
        List<TruckLengthOpt> truckLengthList = new ArrayList<>();
        Intent intent = CargoIntentAdapter.get().cargoes(context, startList, endList, truckTypes, truckLengthList);
        AppMethodBeat.o(226453);
        return intent;
    }

    private ArrayList<Integer> parseIntegerArrayList(String value, String splitStr) {
        AppMethodBeat.i(226454);
        ArrayList<Integer> result = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            AppMethodBeat.o(226454);
            return result;
        }
        String[] strings = null;

        try {
            // split takes a regular expression; "-" has no special meaning there, so it splits on
            // each dash.
            strings = value.split(splitStr);
        } catch (PatternSyntaxException e) {

        }

        // Trailing empty pieces are dropped by split, so "---" gives an empty array and an empty
        // result.
        if (strings == null || strings.length == 0) {
            AppMethodBeat.o(226454);
            return result;
        }
        for (String s : strings) {
            try {
                // Empty pieces fail here, so "-5" splits into "" and "5" and yields [5] rather
                // than a negative number.
                int parseInt = Integer.parseInt(s);
                result.add(parseInt);
            } catch (NumberFormatException e) {
            }
        }
        AppMethodBeat.o(226454);
        return result;
    }

    private int parseInt(String value, int defaultValue) {
        AppMethodBeat.i(226455);
        int result;
        try {
            // A null value also throws NumberFormatException, so a missing parameter falls back to
            // the default.
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        AppMethodBeat.o(226455);
        return result;
    }

}
