/*
 * Handles the popup whose data comes from KEY_PATH, with BaseDialogInfo given the endpoint.
 * isLegalObject parses the JSON into AssignedNoticeResp and accepts it only when isSuccess passes
 * and dlgData is present, otherwise returning null. showDialog then either routes to dlgData.url
 * through XRouter and closes the popup with type 2, or starts AssignedNoticeDialogActivity with
 * the popup code added to the intent. A page view is tracked after either launch. Failures log the
 * stack trace and call closeDialog. The popup is registered only for the cold-start page tag.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.enternotice.AssignedNoticeDataCallback;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.BaseDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeResp;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssignedNoticeDialogInfo extends BaseDialogInfo<AssignedNoticeResp> {

    /**
     * The tag comes from AssignedNoticeDataCallback's simple name, so these logs appear under that
     * class name and not this one.
     */
    public static final String TAG = AssignedNoticeDataCallback.class.getSimpleName();
    public static final String KEY_PATH = "/trade-checkout-app/order/getVirtualConsignorDealPopWin";

    public AssignedNoticeDialogInfo(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    protected void showDialog(AssignedNoticeResp resp, Context context) {
        Ymmlog.i(TAG, "show dialog");
        try {
            // isLegalObject returns only responses whose dlgData is non-null, so only the url
            // field decides the branch here.
            if (!TextUtils.isEmpty(resp.dlgData.url)) {
                XRouter.resolve(context, resp.dlgData.url).start(context);
                // The popup is closed with type 2 as soon as the route starts, and pvTrack below
                // is still reached for the same code.
                DialogManagerServiceConfig.closeDialog(popupCode, 2);
            } else {
                // buildIntent may return null. In that case nothing starts, and the popup is
                // closed without tracking pv.
                Intent intent = AssignedNoticeDialogActivity.buildIntent(context, AssignedNoticeDialogActivity.class, resp.dlgData);
                if (intent != null) {
                    // The popup code is attached before the package is replaced and the activity
                    // is started.
                    addPopupCodeToIntent(intent);
                    context.startActivity(OrderIntentAdapter.replacePackage(intent));
                } else {
                    closeDialog();
                    return;
                }
            }
            // Reached in both branches unless an exception was thrown or no intent was built.
            DialogManagerServiceConfig.pvTrack(popupCode);
        } catch (Exception e) {
            // Any exception, including a null field in resp, is logged and ends in closeDialog,
            // with no page view tracked.
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            closeDialog();
        }
    }

    @Override
    protected AssignedNoticeResp isLegalObject(String jsonStr) {
        AssignedNoticeResp assignedNoticeResp = JsonUtil.fromJson(jsonStr, AssignedNoticeResp.class);
        if (isSuccess(assignedNoticeResp) && assignedNoticeResp.dlgData != null) {
            return assignedNoticeResp;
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
