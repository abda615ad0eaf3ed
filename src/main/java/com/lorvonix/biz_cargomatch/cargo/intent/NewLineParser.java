/*
 * Turns a scheme URI into an Intent that opens the subscribed-line cargo list. The parse method
 * reads a JSON "data" parameter into a SubscribeLine and reads comma-separated "starts" and "ends"
 * region codes. It returns null if the JSON is unusable or either code list comes out empty.
 * Otherwise getIntent builds the screen intent from the line's truck, nearby, search-id and LCL
 * fields, then adds extras and refer info, and parse applies replacePackage to the result. Each
 * method pairs AppMethodBeat.i and AppMethodBeat.o with the same number on every exit path.
 */
package com.lorvonix.biz_cargomatch.cargo.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz_cargomatch.biz.subscribe.SubscribeLineCargoesActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class NewLineParser implements SchemeParser {
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ENDS = "ends";
    private static final String KEY_DATA = "data";
    private static final String KEY_PAGE_NAME = "pageName";


    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(218734);
        String pageName = uri.getQueryParameter(KEY_PAGE_NAME);
        // 解析参数
        SubscribeLine subscribeLine = null;
        try {
            // Gson returns null for a missing or empty parameter. It throws JsonSyntaxException, a
            // JsonParseException subtype, for malformed JSON, so either case leaves subscribeLine
            // null.
            subscribeLine = new Gson().fromJson((uri.getQueryParameter(KEY_DATA)), SubscribeLine.class);
        } catch (JsonParseException e) {
            //null ignore
        }
        // Integer.parseInt does not trim, so "1, 2" yields only [1] because " 2" is dropped.
        final List<Integer> startRegionCodes = parseIntegerArrayList(uri.getQueryParameter(KEY_STARTS), ",");
        final List<Integer> endRegionCodes = parseIntegerArrayList(uri.getQueryParameter(KEY_ENDS), ",");
        // Callers must handle a null Intent. For example, starts="abc" parses to an empty list, so
        // the URI is rejected.
        if (subscribeLine == null || startRegionCodes.size() == 0 || endRegionCodes.size() == 0) {
            AppMethodBeat.o(218734);
            return null;
        }
        Intent intent = DriverCargoIntentBuilder.replacePackage(getIntent(context, pageName, subscribeLine, startRegionCodes, endRegionCodes));
        AppMethodBeat.o(218734);
        return intent;
    }

    private Intent getIntent(Context context, String pageName, SubscribeLine subscribeLine, List<Integer> startRegionCodes, List<Integer> endRegionCodes) {
        AppMethodBeat.i(218735);
        Intent intent = SubscribeLineCargoesActivity.buildIntent(
                context,
                startRegionCodes,
                endRegionCodes,
                TruckLengthAndTypeUtils.getTruckTypeList(subscribeLine.getTruckTypes()),
                TruckLengthAndTypeUtils.getTruckLengthList(subscribeLine.getTruckLengths(), subscribeLine.getTruckLengthUpper()),
                TextUtils.isEmpty(subscribeLine.getNearbyHint()) ? false : true,
                new SubscribeId(subscribeLine.getSearchIds(), subscribeLine.getGroupId()),
                subscribeLine.getLclType()
        );
        intent.putExtra("extra_subscribe", subscribeLine);
        intent.putExtra("from", "subscribe_hall");
        // Records the page name as the tap source, so a null pageName passes through unchanged.
        ReferUtil.referTapSpm(intent, pageName, "routeInfo", "view_subscribe");
        AppMethodBeat.o(218735);
        return intent;
    }

    /**
     * Never returns null. An empty or null input and an all-invalid input both give an empty list,
     * and bad entries are skipped individually.
     */
    private ArrayList<Integer> parseIntegerArrayList(String intString, String seperator) {
        AppMethodBeat.i(218736);
        ArrayList<Integer> retList = new ArrayList<Integer>();
        if (TextUtils.isEmpty(intString)) {
            AppMethodBeat.o(218736);
            return retList;
        }
        String[] parts = null;
        try {
            // The separator is a regex. With "," it cannot throw, but a caller-supplied pattern
            // might.
            parts = intString.split(seperator);
        } catch (PatternSyntaxException e) {
            //null ignore
        }
        // split drops trailing empty strings, so an input of "," gives zero parts. For "1,,2" the
        // middle "" fails parseInt and the result is [1, 2].
        if (parts == null || parts.length == 0) {
            AppMethodBeat.o(218736);
            return retList;
        }
        for (String part : parts) {
            try {
                int value = Integer.parseInt(part);
                retList.add(value);
            } catch (NumberFormatException e) {
                //null ignore
            }
        }
        AppMethodBeat.o(218736);
        return retList;
    }

}
