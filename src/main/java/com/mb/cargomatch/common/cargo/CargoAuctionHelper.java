/*
 * Shows a server-supplied popup before an auction action and routes each button press either to
 * the caller's continuation or to a page opened by the button's url. The `PreOrderRsp` dialog
 * payload decides the dialog shape: one button gives a single-button dialog, two or more give a
 * two-choice dialog that reads only the first two buttons. Every show, tap and cancel is reported
 * through a logger built from `from` and `checkParams` with a fixed element id. A toast from the
 * same payload is shown independently of whether a dialog appeared.
 */
package com.mb.cargomatch.common.cargo;

import android.content.Context;
import android.content.DialogInterface;

import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.mb.cargomatch.common.ui.BuyoutDialogHelp;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class CargoAuctionHelper {

    private static final String TAG = "CargoAuctionHelper";

    /**
     * Assumes `data` and `data.dialog` are non-null; `runnable` runs only for a button whose type
     * equals `ACTION_CONTINUE_RUN`.
     */
    public static void showDialog(Context context, PreOrderRsp data, int from, Runnable runnable, ColdTruckCheckHelper.CheckParams checkParams) {
        // The view event is enqueued before the button check, so it is logged even when no dialog
        // is shown.
        CommonLogBuilder viewBuilder = ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("popup_auct_VehicleMismatch").view();
        viewBuilder.enqueue();
        boolean showClose;
        // A missing extras object counts the same as `showClose` being false.
        if (data.dialog.extras != null && data.dialog.extras.showClose) {
            showClose = true;
        } else {
            showClose = false;
        }
        if (CollectionUtil.isNotEmpty(data.dialog.buttons)) {
            // Exactly one button takes this path; any size of two or more takes the choice branch,
            // and buttons after index 1 are ignored.
            if (data.dialog.buttons.size() == 1) {
                BuyoutDialogHelp.showSingleButtonDialog(context, RichTextUtil.rich(data.dialog.title), RichTextUtil.rich(data.dialog.content), RichTextUtil.rich(data.dialog.buttons.get(0).text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The single-button path logs no tap event, unlike the two-button
                                // listeners below.
                                if (data.dialog.buttons.get(0).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN.intValue()) {
                                    runnable.run();
                                } else {
                                    IntentUtil.start(context, data.dialog.buttons.get(0).url);
                                }
                            }
                        }, showClose);
            } else {
                BuyoutDialogHelp.showChoiceDialog(context, data.dialog.title, RichTextUtil.rich(data.dialog.content),
                        RichTextUtil.rich(data.dialog.buttons.get(0).text), RichTextUtil.rich(data.dialog.buttons.get(1).text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The first button is logged as `auct_BlockingPayments` whatever
                                // its type or text.
                                CommonLogBuilder clickBuilder = ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("auct_BlockingPayments").tap();
                                clickBuilder.enqueue();
                                if (data.dialog.buttons.get(0).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN.intValue()) {
                                    runnable.run();
                                } else {
                                    IntentUtil.start(context, data.dialog.buttons.get(0).url);
                                }
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The second button is logged as `auct_ContinueToPay` and follows
                                // the same continue-or-open-url rule using index 1.
                                CommonLogBuilder clickBuilder = ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("auct_ContinueToPay").tap();
                                clickBuilder.enqueue();
                                if (data.dialog.buttons.get(1).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN.intValue()) {
                                    runnable.run();
                                } else {
                                    IntentUtil.start(context, data.dialog.buttons.get(1).url);
                                }
                            }
                        }, showClose).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel, such as back press or outside tap, is logged separately from
                        // the button taps and runs neither the runnable nor a url.
                        CommonLogBuilder clickBuilder = ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("popup_auct_VehicleMismatch_close").tap();
                        clickBuilder.enqueue();
                    }
                });
            }
        } else {
            // With a null or empty button list no dialog appears and only this error is logged.
            Ymmlog.e(TAG, "preActionRes.dialog.buttons is null");
        }

        // This check runs after either branch, so a toast can appear alongside a dialog or alone
        // when buttons were missing.
        if (data.dialog.toast != null) {
            ToastUtil.showToast(context, data.dialog.toast.text);
        }
    }
}
