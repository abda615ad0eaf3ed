/*
 * Reads fields from a push message's JSON payload and builds view URIs from it. Every method is
 * static and stands alone. Each one handles a null message or payload by returning an empty
 * string, null, false or its input unchanged. The payload value "ti" is either appended to a URL
 * as a query parameter or parsed as a nested JSON object, from which the scene and business type
 * strings are read.
 */
package com.mb.cargomatch.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.push.PushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils {

    public static Uri addTiToViewUri(PushMessage pushMessage) {
        if (pushMessage == null || pushMessage.getPayload() == null) {
            return null;
        }
        Uri uri = null;
        String ti = pushMessage.getPayload().optString("ti");
        if (!TextUtils.isEmpty(pushMessage.getViewUrl())) {
            uri = Uri.parse(pushMessage.getViewUrl());
        }
        if (!TextUtils.isEmpty(ti) && !TextUtils.isEmpty(pushMessage.getViewUrl())) {
            uri = Uri.parse(pushMessage.getViewUrl()).buildUpon()
                    .appendQueryParameter("ti", ti)
                    .build();
        }
        return uri;
    }

    /**
     * Uses the same rule as the Uri overload, but on a URL the caller supplies. A null or empty
     * URL, or an empty ti, is returned unchanged.
     */
    public static String addTiToViewUri(PushMessage pushMessage, String orignalUrl) {
        if (pushMessage == null || pushMessage.getPayload() == null || TextUtils.isEmpty(orignalUrl)) {
            return orignalUrl;
        }
        String ti = pushMessage.getPayload().optString("ti");
        if (!TextUtils.isEmpty(ti)) {
            return Uri.parse(orignalUrl).buildUpon()
                    .appendQueryParameter("ti", ti)
                    .build().toString();
        }
        return orignalUrl;
    }

    /**
     * The given cargoType is used as the payload key. A null message, a missing key or a failed
     * lookup all give "", and a failed lookup is also logged.
     */
    public static String getPushTypeName(PushMessage pushMessage, String cargoType) {
        if (pushMessage == null) {
            return "";
        }
        final String cargotype = cargoType;
        JSONObject payload = pushMessage.getPayload();
        if (payload != null && payload.has(cargotype)) {
            try {
                return payload.getString(cargotype);
            } catch (JSONException e) {
                Ymmlog.i("QuoteCargoPushHelper", "cargotype exception");
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * True only when the payload has a "renderInfo" key, whatever its value.
     */
    public static boolean useCommonCargoBanner(PushMessage pushMessage) {
        if (pushMessage == null || pushMessage.getPayload() == null) {
            return false;
        }
        return pushMessage.getPayload().has("renderInfo");
    }

    public static String getPushType(PushMessage pushMessage) {
        if (pushMessage == null || pushMessage.getPayload() == null) {
            return "";
        }
        return pushMessage.getPayload().optString("pushType");
    }

    /**
     * "ti" must itself hold JSON object text. A missing ti reads as "", which the JSONObject
     * constructor rejects, so the caught exception leaves the result "". The scene is read from
     * the key "sense".
     */
    public static String getPushScene(PushMessage pushMessage) {
        String scene = "";
        if (pushMessage != null && pushMessage.getPayload() != null) {
            try {
                String ti = pushMessage.getPayload().optString("ti");
                JSONObject tiJsonObject = new JSONObject(ti);
                scene = tiJsonObject.optString("sense");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return scene;
    }

    /**
     * Parses "ti" the same way as getPushScene but reads "bizType", and gives "" when parsing
     * fails.
     */
    public static String getPushBizType(PushMessage pushMessage) {
        String bizType = "";
        if (pushMessage != null && pushMessage.getPayload() != null) {
            try {
                String ti = pushMessage.getPayload().optString("ti");
                JSONObject tiJsonObject = new JSONObject(ti);
                bizType = tiJsonObject.optString("bizType");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return bizType;
    }

    /**
     * Prefers "messageId" and uses "cargoId" only when that is empty. Unlike the other getters, it
     * returns null rather than "" when the message or payload is missing.
     */
    public static String getCargoId(PushMessage pushMessage) {
        if (pushMessage == null || pushMessage.getPayload() == null) {
            return null;
        }
        String cargoId = pushMessage.getPayload().optString("messageId");
        if (TextUtils.isEmpty(cargoId)) {
            cargoId = pushMessage.getPayload().optString("cargoId");
        }
        return cargoId;
    }
}
