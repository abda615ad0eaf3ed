/*
 * Handles the popup whose data comes from KEY_PATH, using the same response type and activity as
 * OrderCancelDialogDataDialogInfo. showDialog sets requestType to 2 on the parsed data before it
 * builds the intent. It then adds the popup code, starts OrderCancelDialogActivity and tracks a
 * page view. Any exception is logged and ends in closeDialog. isLegalObject accepts a response
 * only when isSuccess passes and data is non-null, and it rejects without logging. The popup is
 * registered only for the cold-start page tag.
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

public class OrderCancelSuccessDialogDataDialogInfo extends
        BaseDialogInfo<OrderCancelDataResp> {

    private static final String TAG = "OrderCancelSuccessDialogDataDialogInfo";
    private static final String KEY_PATH = "/trade-reverse-app/requisition/queryOrderOperationRequisition";

    public OrderCancelSuccessDialogDataDialogInfo(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public List<String> pages() {
        // A single page, the cold-start tag from the base class.
        List<String> pages = new ArrayList<>();
        pages.add(getColdStartTag());
        return pages;
    }

    @Override
    protected void showDialog(OrderCancelDataResp resp, Context context) {
        Ymmlog.i(TAG, "show dialog");
        try {
            // Set on resp.data before it is passed to buildIntent; OrderCancelDialogDataDialogInfo
            // leaves this field as parsed, so this value sets the two popups apart on the same
            // activity.
            resp.data.requestType = 2;

                Intent intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, resp.data);
                // The popup code is attached before the intent is started.
                addPopupCodeToIntent(intent);
                OrderIntentAdapter.replacePackage(intent);
                context.startActivity(intent);

            // Reached only if every step above returned without throwing.
            DialogManagerServiceConfig.pvTrack(popupCode);
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            // Any failure, including one from a null field, is logged with its stack trace, and
            // the popup is closed without a page view.
            closeDialog();
        }
    }

    @Override
    protected OrderCancelDataResp isLegalObject(String jsonStr) {
        // Unlike the other dialog classes, a rejected response here returns null without a log
        // line.
        OrderCancelDataResp dialogDataResp = JsonUtil.fromJson(jsonStr, OrderCancelDataResp.class);
        if (isSuccess(dialogDataResp) && dialogDataResp.data != null) {
            return dialogDataResp;
        }
        return null;
    }

    @Override
    public Map<String, Object> requestParams(String pageTag) {
        return null;
    }


}
