/*
 * Handles the popup whose data comes from KEY_PATH through BaseDialogInfo. isLegalObject parses
 * the JSON into OrderCancelDataResp and accepts it only when isSuccess passes and data is
 * non-null, logging and returning null otherwise. showDialog builds an intent for
 * OrderCancelDialogActivity from resp.data, adds the popup code, starts it and then tracks a page
 * view. Any exception is logged and ends in closeDialog. The popup is registered only for the
 * cold-start page tag.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.BaseDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDataResp;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderCancelDialogDataDialogInfo extends
        BaseDialogInfo<OrderCancelDataResp> {

    private static final String TAG = "OrderCancelDialogDataDialogInfo";
    private static final String KEY_PATH = "/trade-reverse-app/requisition/unprocessedRequisition";

    public OrderCancelDialogDataDialogInfo(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    protected void showDialog(OrderCancelDataResp resp, Context context) {
        Ymmlog.i(TAG, "show dialog");
        try {
            Intent intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, resp.data);
            // The popup code is attached to the intent before it is started.
            addPopupCodeToIntent(intent);
            OrderIntentAdapter.replacePackage(intent);
            context.startActivity(intent);
            // A page view is tracked only if startActivity returned without throwing.
            DialogManagerServiceConfig.pvTrack(popupCode);
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            // Any failure in building or starting the intent is logged with its stack trace, and
            // the popup is closed without a page view.
            closeDialog();
        }
    }

    @Override
    protected OrderCancelDataResp isLegalObject(String jsonStr) {
        OrderCancelDataResp dialogDataResp = JsonUtil.fromJson(jsonStr, OrderCancelDataResp.class);
        // Both a successful response and non-null data are required; a missing data field rejects
        // the response even when isSuccess passes.
        if (isSuccess(dialogDataResp) && dialogDataResp.data != null) {
            return dialogDataResp;
        }
        Ymmlog.i(TAG, "not Legal");
        return null;
    }

    @Override
    public List<String> pages() {
        // A single page, the cold-start tag from the base class.
        List<String> pages = new ArrayList<>();
        pages.add(getColdStartTag());
        return pages;
    }

    @Override
    public Map<String, Object> requestParams(String pageTag) {
        return null;
    }

}
