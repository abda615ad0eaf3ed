/*
 * Appends the push payload's "ti" value as a query parameter to a push message's view URL,
 * returning either a Uri or a String, and reads any named string field from the payload. Both
 * addTiToViewUri overloads read "ti" with optString, so a missing key gives an empty string and
 * leaves the URL unchanged. Every exit repeats AppMethodBeat.o with the same id as the opening
 * AppMethodBeat.i, so each early return carries its own copy.
 */
package com.lorvonix.biz.cargomatch.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.push.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils {

    /**
     * Returns null when the message, its payload or its view URL is null or empty. Otherwise it
     * returns the parsed view URL, with ti added after any existing query parameters when ti is
     * non-empty.
     */
    public static Uri addTiToViewUri(PushMessage message) {

        AppMethodBeat.i(238484);
        if (message == null || message.getPayload() == null) {
            AppMethodBeat.o(238484);
            return null;
        }
        String ti = message.getPayload().optString("ti");
        Uri uri = (TextUtils.isEmpty(message.getViewUrl()) ? null : Uri.parse(message.getViewUrl()));

        // appendQueryParameter adds a parameter rather than replacing one, so a view URL that
        // already has ti ends up with two.
        if (!TextUtils.isEmpty(ti) && !TextUtils.isEmpty(message.getViewUrl())) {
            uri = Uri.parse(message.getViewUrl()).buildUpon().appendQueryParameter("ti", ti).build();
        }

        AppMethodBeat.o(238484);
        return uri;
    }

    public static String addTiToViewUri(PushMessage message, String url) {

        AppMethodBeat.i(238485);
        // A null or empty url comes back as it was passed, so null stays null. This differs from
        // the Uri overload, which returns null when the message has no view URL.
        if (message == null || message.getPayload() == null || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(238485);
            return url;
        }

        String ti = message.getPayload().optString("ti");
        if (!TextUtils.isEmpty(ti)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("ti", ti).build().toString();
        }
        AppMethodBeat.o(238485);
        return url;
    }

    public static String getPushTypeName(PushMessage message, String cargotype) {
        AppMethodBeat.i(238486);
        // has() is checked first, so an absent key returns "" without going through the exception
        // path.
        if (message == null || message.getPayload() == null || !message.getPayload().has(cargotype)) {
            AppMethodBeat.o(238486);
            return "";
        }
        JSONObject payload = message.getPayload();
        String line = null;
        try {
            line = payload.getString(cargotype);
        } catch (JSONException e) {
            Ymmlog.i("QuoteCargoPushHelper", "cargotype exception");
            e.printStackTrace();
            AppMethodBeat.o(238486);
            return "";
        }
        AppMethodBeat.o(238486);
        return line;
    }

}
