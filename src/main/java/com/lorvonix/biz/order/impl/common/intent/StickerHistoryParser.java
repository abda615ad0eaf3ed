/*
 * Builds the sticker upload history Intent, and any exception during logging or Intent creation
 * results in null.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.CarStickerUploadHistoryActivity;
import com.lorvonix.lib.scheme.SchemeParser;

public class StickerHistoryParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        Intent intent;
        // The try also covers the monitoring call, so a failure there returns null instead of an
        // Intent.
        try {
            TrackMonitorUtil.monitorBusiness("StickerHistoryParser");
            intent = OrderIntentAdapter.replacePackage(new Intent(context, CarStickerUploadHistoryActivity.class));
        } catch (Exception e) {
            intent = null;
            e.printStackTrace();
            return intent;
        }
        return intent;
    }
}
