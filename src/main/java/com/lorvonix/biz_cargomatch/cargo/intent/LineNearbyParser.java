/*
 * Turns a scheme URI into an Intent for the nearby-goods screen of a subscribed route line. parse
 * decodes the "data" query value into a SubscribeLine with Gson and splits "starts" and "ends"
 * into integer lists. It turns "show" into a flag. getIntent builds the screen intent only when
 * all three required values are usable, and parse then passes that intent through
 * DriverCargoIntentBuilder.replacePackage.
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
import com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsNearbyActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class LineNearbyParser implements SchemeParser {
    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_DATA = "data";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ENDS = "ends";
    private static final String KEY_SHOW = "show";

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(218712);
        String pageName=uri.getQueryParameter(KEY_PAGE_NAME);

        SubscribeLine subscribeLine = null;
        try {
            // Gson returns null for a null or empty "data" value. Malformed JSON throws
            // JsonSyntaxException, which is a JsonParseException and is caught here. In both cases
            // subscribeLine stays null and parse returns null below.
            subscribeLine = new Gson().fromJson(uri.getQueryParameter(KEY_DATA), SubscribeLine.class);
        } catch (JsonParseException ignored) {
        }

        List<Integer> starts = parseIntegerArrayList(uri.getQueryParameter(KEY_STARTS), ",");
        List<Integer> ends = parseIntegerArrayList(uri.getQueryParameter(KEY_ENDS), ",");

        // Only the exact string "1" sets the flag; "true", "01" or a missing parameter all give
        // false.
        boolean show = TextUtils.equals(uri.getQueryParameter(KEY_SHOW), "1");
        // A line that decodes but whose starts reduce to nothing, such as "starts=x", also returns
        // null here.
        if (subscribeLine == null || starts.size() == 0 || ends.size() == 0) {
            AppMethodBeat.o(218712);
            return null;
        }

        Intent intent = DriverCargoIntentBuilder.replacePackage(getIntent(context, pageName, subscribeLine, starts, ends, show));

        AppMethodBeat.o(218712);
        return intent;
    }

    private Intent getIntent(Context context, String pageName, SubscribeLine subscribeLine,
                             List<Integer> starts, List<Integer> ends, boolean show) {
        AppMethodBeat.i(218713);
        // The nearby flag is true only when the line's nearby hint is neither null nor empty. The
        // search ids and group id travel together in one SubscribeId.
        Intent intent = DriverViewGoodsNearbyActivity.buildIntent(context,
                starts,
                ends,
                TruckLengthAndTypeUtils.getTruckTypeList(subscribeLine.getTruckTypes()),
                TruckLengthAndTypeUtils.getTruckLengthList(subscribeLine.getTruckLengths(), subscribeLine.getTruckLengthUpper()),
                !TextUtils.isEmpty(subscribeLine.getNearbyHint()),
                new SubscribeId(subscribeLine.getSearchIds(), subscribeLine.getGroupId()),
                subscribeLine.getLclType());
        intent.putExtra("extra_show_guide", show);
        intent.putExtra("extra_subscribe", subscribeLine);
        intent.putExtra("from", "subscribe_hall");
        ReferUtil.referTapSpm(intent, pageName, "routeInfo", "view_subscribe");

        AppMethodBeat.o(218713);
        return intent;
    }

    /**
     * String.split treats separator as a regular expression. Pieces that Integer.parseInt rejects
     * are skipped and order is kept. For "12,,x,34" the pieces are "12", "", "x" and "34", giving
     * [12, 34]. "3, 4" gives [3], because " 4" has a space. The result is never null, only empty.
     */
    private ArrayList<Integer> parseIntegerArrayList(String source, String separator) {
        AppMethodBeat.i(218714);
        ArrayList<Integer> array = new ArrayList<>();
        if (TextUtils.isEmpty(source)) {
            AppMethodBeat.o(218714);
            return array;
        }
        String[] values = null;
        try {
            values = source.split(separator);
        } catch (PatternSyntaxException ignored) {
        }
        if (values == null || values.length == 0) {
            AppMethodBeat.o(218714);
            return array;
        }
        for (String value : values) {
            try {
                array.add(Integer.parseInt(value));
            } catch (NumberFormatException ignored) {
            }
        }
        AppMethodBeat.o(218714);
        return array;
    }


}
