/*
 * Maps a scheme URI to the goods screen of a subscribed route line. parse reads four query values:
 * JSON "data" becomes a SubscribeLine, comma-separated "starts" and "ends" become integer lists,
 * and "show" becomes the guide flag. getIntent copies the line's truck, id and LCL fields into
 * DriverViewGoodsActivity.buildIntent and adds the extras. The finished intent goes through
 * DriverCargoIntentBuilder.replacePackage, and a null return means the URI could not be used.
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
import com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * 订阅条线详情页
 */
public class LineParser implements SchemeParser {
    private static final String KEY_PAGE_NAME = "pageName";
    private static final String KEY_DATA = "data";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ENDS = "ends";
    private static final String KEY_SHOW = "show";

    @Override
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(218715);
        String pageName = uri.getQueryParameter(KEY_PAGE_NAME);

        SubscribeLine subscribeLine = null;
        try {
            // A null, empty or malformed "data" value leaves subscribeLine null. Malformed JSON
            // raises JsonSyntaxException, a subclass of the caught JsonParseException.
            subscribeLine = new Gson().fromJson(uri.getQueryParameter(KEY_DATA), SubscribeLine.class);
        } catch (JsonParseException ignored) {
        }

        List<Integer> starts = parseIntegerArrayList(uri.getQueryParameter(KEY_STARTS), ",");
        List<Integer> ends = parseIntegerArrayList(uri.getQueryParameter(KEY_ENDS), ",");

        // TextUtils.equals is null-tolerant, so a missing "show" simply yields false. Only the
        // value "1" yields true.
        boolean show = TextUtils.equals(uri.getQueryParameter(KEY_SHOW), "1");
        // No intent is built unless the data parses to a line and both starts and ends yield at least
        // one integer. "starts=a" or "ends=," both stop here.
        if (subscribeLine == null || starts.size() == 0 || ends.size() == 0) {
            AppMethodBeat.o(218715);
            return null;
        }

        Intent intent = DriverCargoIntentBuilder.replacePackage(getIntent(context, pageName, subscribeLine, starts, ends, show));

        AppMethodBeat.o(218715);
        return intent;
    }

    private Intent getIntent(Context context, String pageName, SubscribeLine subscribeLine,
                             List<Integer> starts, List<Integer> ends, boolean show) {
        AppMethodBeat.i(218716);
        // The truck type and length lists are derived from the decoded line by
        // TruckLengthAndTypeUtils, with the length upper bound passed alongside the lengths.
        Intent intent = DriverViewGoodsActivity.buildIntent(context,
                starts,
                ends,
                TruckLengthAndTypeUtils.getTruckTypeList(subscribeLine.getTruckTypes()),
                TruckLengthAndTypeUtils.getTruckLengthList(subscribeLine.getTruckLengths(), subscribeLine.getTruckLengthUpper()),
                new SubscribeId(subscribeLine.getSearchIds(), subscribeLine.getGroupId()),
                subscribeLine.getLclType());
        intent.putExtra("extra_show_guide", show);
        // The whole decoded line travels as an extra next to the lists already derived from it.
        intent.putExtra("extra_subscribe", subscribeLine);
        intent.putExtra("from", "subscribe_hall");
        // pageName comes from the case-sensitive "pageName" key and may be null.
        ReferUtil.referTapSpm(intent, pageName, "routeInfo", "view_subscribe");
        AppMethodBeat.o(218716);
        return intent;
    }

    /**
     * Returns a new list, empty for a null or empty source. Each piece of the regex split that
     * Integer.parseInt accepts is added in order. For "5,a,7" the result is [5, 7]. For "," split
     * removes the trailing empty strings, which leaves no pieces and an empty list.
     */
    private ArrayList<Integer> parseIntegerArrayList(String source, String separator) {
        AppMethodBeat.i(218717);
        ArrayList<Integer> array = new ArrayList<>();
        if (TextUtils.isEmpty(source)) {
            AppMethodBeat.o(218717);
            return array;
        }
        String[] values = null;
        try {
            values = source.split(separator);
        } catch (PatternSyntaxException ignored) {
        }
        if (values == null || values.length == 0) {
            AppMethodBeat.o(218717);
            return array;
        }
        for (String value : values) {
            try {
                array.add(Integer.parseInt(value));
            } catch (NumberFormatException ignored) {
            }
        }
        AppMethodBeat.o(218717);
        return array;
    }


}
