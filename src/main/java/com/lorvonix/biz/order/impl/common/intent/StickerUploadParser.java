/*
 * Turns a car-sticker upload link into an Intent. It appends the link's recordid query value to a
 * fixed redirect URL and resolves that through XRouter. Any exception is printed, and the method
 * then returns null.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.xavier.XRouter;

public class StickerUploadParser implements SchemeParser {
    private static final String REDIRECT_URL = "ymm://rn.carsticker/uploadsticker?recordid=";
    private static final String KEY_RECORD_ID = "recordid";

    @Override
    public Intent parse(Context context, Uri uri) {
        Intent intent = null;
        try {
            TrackMonitorUtil.monitorBusiness("StickerUploadParser");
            // getQueryParameter returns the decoded recordid, and it is appended to the redirect
            // URL without being re-encoded.
            intent = XRouter.resolve(context, REDIRECT_URL +
                    uri.getQueryParameter(KEY_RECORD_ID)).route();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}
