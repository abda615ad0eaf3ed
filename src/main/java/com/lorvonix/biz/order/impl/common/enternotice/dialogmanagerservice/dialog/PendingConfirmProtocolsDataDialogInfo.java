/*
 * Checks on cold start for freight protocols the user has not yet confirmed, and routes the user
 * to the protocol page at the returned url. parseLegalObject keeps only a successful response with
 * a non-empty url. On a driver client, type 1 shows a blocking info dialog whose button opens the
 * page, and other types go straight to the page or show nothing. On a shipper client the page
 * always opens directly. Both paths report page views and a close type through
 * DialogManagerServiceConfig, using the popup code from the base class.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnDismissListener;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.BaseDialogInfo;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.driver.freight.protocol.NotConfirmedResp;
import com.lorvonix.biz.order.impl.driver.freight.protocol.ProtocolBiz;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PendingConfirmProtocolsDataDialogInfo extends BaseDialogInfo {

    // close type reported when the dialog closes; 2 after jumping to the protocol page
    private int closeType = 1;
    private static final String KEY_PATH = "/tms-notary-app/app/freight/getNotConfirmedProtocol";
    private static final String TAG = "PendingConfirmProtocolsDataDialogInfo";

    public PendingConfirmProtocolsDataDialogInfo(Activity activity) {
        super(activity, KEY_PATH);
    }

    public List<String> pages() {
        List<String> vector = new ArrayList<>();
        vector.add(getColdStartTag());
        return vector;
    }

    protected void showDialog(NotConfirmedResp result, Context context) {
        Ymmlog.i(TAG, "show dialog");
        // The client kind alone picks the path; a shipper never sees the in-app dialog, whatever
        // the type is.
        if (ClientUtil.isDriverClient()) {
            showDriverDialog(result, context);
        } else {
            showShipperDialog(result, context);
        }
    }

    private void showDriverDialog(NotConfirmedResp result, Context context) {
        if (result.type == 1) {
            // Not cancelable, so the only way out is the button. Dismissing runs onDismiss, which
            // reports closeType.
            MBCommonDialogHelper.info()
                    .setTitle(result.popTitle)
                    .setContent(result.popTips)
                    .setMaxLines(10)
                    .setCancelable(false)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(MBDialog mbDialog) {
                            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
                        }
                    })
                    .addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return result.popButton;
                        }

                        @Override
                        public void onClick(MBDialog mbDialog) {
                            jumpToProtocolPage(result, context);
                            // Set before dismiss() so that onDismiss reports 2 for this tap. The
                            // field is never reset to 1, so later dismissals on this instance also
                            // report 2.
                            closeType = 2;
                            DialogManagerServiceConfig.tapTrack(popupCode);
                            mbDialog.dismiss();
                        }
                    }).build(context).show();

            // Tracked right after show(), separately from the tap tracked in onClick.
            DialogManagerServiceConfig.pvTrack(popupCode);
        } else if (result.type == 0 && !TextUtils.isEmpty(result.url)) {
            // Type 0 skips the dialog and opens the page directly, just as a shipper would.
            showShipperDialog(result, context);
        } else {
            // Any other type, for example 2, leads to notShowDialog.
            notShowDialog();
        }
    }

    private void showShipperDialog(NotConfirmedResp result, Context context) {
        jumpToProtocolPage(result, context);
        DialogManagerServiceConfig.pvTrack(popupCode);
        // No dialog stays open on this path, so the close is reported right away, with type 2
        // because the user was sent to the page.
        DialogManagerServiceConfig.closeDialog(popupCode, 2);
    }

    @Override
    protected Object isLegalObject(String responseResult) {
        return parseLegalObject(responseResult);
    }

    @Override
    protected void showDialog(Object data, Context context) {
        showDialog((NotConfirmedResp) data, context);
    }

    protected NotConfirmedResp parseLegalObject(String responseResult) {
        NotConfirmedResp result = JsonUtil.fromJson(responseResult, NotConfirmedResp.class);
        // Every display path needs result.url, so a successful reply with an empty url is rejected
        // here as well.
        if (!isSuccess(result) || TextUtils.isEmpty(result.url)) {
            return null;
        }

        return result;
    }

    private void jumpToProtocolPage(NotConfirmedResp result, Context context) {
        ProtocolBiz.showForceCheckPage(context, result.url);
    }

    public Map<String, Object> requestParams(String startId) {
        return null;
    }
}
