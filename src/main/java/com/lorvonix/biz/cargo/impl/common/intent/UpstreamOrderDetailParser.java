/*
 * Reads the numeric id from the link, falls back to 0 when it is absent or not a valid long, and
 * returns the upstream order detail Intent from ConsignorCargoIntentBuilder. Each call is reported
 * to OnlineMonitorHelper first.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.scheme.SchemeParser;

public class UpstreamOrderDetailParser implements SchemeParser {

    private static final String KEY_UPSTREAMORDER_ID = "id";

    /**
     * Overwritten on every parse call; id=12ab and a value beyond the long range both leave it at
     * 0.
     */
    private long upStreamOrderId;

    @Override
    public Intent parse(Context context, Uri originUri) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("UpstreamOrderDetailParser");
        String id = originUri.getQueryParameter(KEY_UPSTREAMORDER_ID);
        if(originUri.getQueryParameter(KEY_UPSTREAMORDER_ID) !=null){
            try {
                upStreamOrderId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                upStreamOrderId = 0L;
            }
        }else{
            upStreamOrderId = 0L;
        }
        return ConsignorCargoIntentBuilder.get().upstreamOrderDetail(context, upStreamOrderId);
    }
}
