/*
 * Turns a scheme URI into an intent for the order-cancel dialog activity. The orderId query value
 * goes into a RequisitionAlertVO flagged with needSelfRequest=1, and
 * OrderIntentAdapter.replacePackage moves the built intent's component into the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.RequisitionAlertVO;
import com.lorvonix.lib.scheme.SchemeParser;

public class CancelOrderParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CancelOrderParser");
        RequisitionAlertVO requisitionAlertVO=new RequisitionAlertVO();
        // A missing or non-numeric orderId, for example "orderId=abc", falls back to 0 instead of
        // throwing.
        long orderId=parseLong(uri.getQueryParameter("orderId"), 0);
        requisitionAlertVO.needSelfRequest=1;
        requisitionAlertVO.orderId=orderId;
        Intent intent = OrderIntentAdapter.replacePackage(
                OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, requisitionAlertVO));
        return intent;
    }
    /**
     * Long.valueOf throws NumberFormatException for null, empty or malformed text, so each of
     * those cases returns def.
     */
    private static long parseLong(String s, long def) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
