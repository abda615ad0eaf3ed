/*
 * Builds the sticker review Intent for the recordid in the link, and returns null if logging or
 * building throws.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.CarStickerReviewActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class StickerPreviewParser implements SchemeParser {
    private static final String KEY_RECORD_ID = "recordid";

    @Override
    public Intent parse(Context context, Uri uri) {
        Intent intent;
        try {
            TrackMonitorUtil.monitorBusiness("StickerPreviewParser");
            // recordid is passed as the raw string and may be null when absent. Any exception from
            // makeIntent is caught below.
            intent = OrderIntentAdapter.replacePackage(CarStickerReviewActivity.makeIntent(context,
                    uri.getQueryParameter(KEY_RECORD_ID)));
        } catch (Exception e) {
            intent = null;
            e.printStackTrace();
            return intent;
        }
        return intent;
    }
}
