/*
 * Decides whether to show the unpaid-freight reminder on cold start, and opens it as a separate
 * activity. The response for KEY is parsed by parseLegalObject, and only a successful reply with a
 * pay button and a nonzero pending count is kept. That kept model is cast back in
 * showDialog(Object, Context) and passed to PayFreightDialogActivity in an intent, with the popup
 * code added.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.BaseDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightDialogActivity;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightModel;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayFreightDataDialogInfo extends BaseDialogInfo {

    /**
     * Used both as the key passed to the base class and as the value url() returns, so the two
     * always match.
     */
    private static final String KEY = "/ymm-cargoorder-app/order/getOrderUnpaidRemind";

    private static final String TAG = "PayFreightDataDialogInfo";

    public PayFreightDataDialogInfo(Activity activity) {
        super(activity, KEY);
    }

    protected void showDialog(PayFreightModel dialogData, Context context) {
        Ymmlog.i(TAG, "show dialog");
        try {
            Intent intent = OrderIntentAdapter.replacePackage(PayFreightDialogActivity.buildIntent(context, dialogData));
            addPopupCodeToIntent(intent);
            // The context handed in need not be an Activity, and starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The page view is tracked only after startActivity returns normally, so a failed
            // start is never counted as shown.
            DialogManagerServiceConfig.pvTrack(popupCode);
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            // Any exception while building or starting the intent closes the dialog instead of
            // leaving it half-shown.
            closeDialog();
        }
    }

    protected PayFreightModel parseLegalObject(String responseResult) {
        PayFreightModel dialogData = JsonUtils.fromJson(responseResult, PayFreightModel.class);
        // All three checks must pass. For example, a successful reply with pendingPayNum 0 returns
        // null and no reminder appears.
        if (isSuccess(dialogData) && dialogData.payButton != null && dialogData.pendingPayNum != 0) {
            Ymmlog.w(TAG, "error for type two");
            return dialogData;
        }

        return null;
    }

    @Override
    protected Object isLegalObject(String responseResult) {
        // Returns a PayFreightModel or null, which the cast in showDialog(Object, Context) relies
        // on.
        return parseLegalObject(responseResult);
    }

    @Override
    protected void showDialog(Object data, Context context) {
        showDialog((PayFreightModel) data, context);
    }

    @Override
    public String url() {
        return KEY;
    }

    public List<String> pages() {
        List<String> vector = new ArrayList<>();
        // Registers only for the cold-start page.
        vector.add(getColdStartTag());
        return vector;
    }

    public Map<String, Object> requestParams(String startId) {
        return null;
    }
}
