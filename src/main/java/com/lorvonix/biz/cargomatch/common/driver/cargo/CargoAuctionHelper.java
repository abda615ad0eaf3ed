/*
 * Shows the server-supplied pre-order dialog for an auction cargo and applies its toast.
 * showDialog logs an exposure, then picks a one-button or two-button dialog by the button count.
 * Each button either runs the caller's runnable, when its type is ACTION_CONTINUE_RUN, or opens
 * its url. Every tracking event is built from the same from and checkParams through
 * ColdTruckCheckHelper.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.content.Context;
import android.content.DialogInterface;

import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutDialogHelp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderToast;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class CargoAuctionHelper {
    private static final String TAG = "CargoAuctionHelper";

    /**
     * data and data.dialog are dereferenced without checks, so both must be non-null, while the
     * dialog's extras, buttons and toast may each be null.
     */
    public static void showDialog(final Context context, final PreOrderRsp data, final int from, Runnable runnable,
                                  final ColdTruckCheckHelper.CheckParams checkParams) {
        //曝光
        ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("popup_auct_VehicleMismatch").view().enqueue();
        // showClose stays false when no extras are sent.
        boolean showClose = false;
        if (data.dialog.extras != null) {
            showClose = data.dialog.extras.showClose;
        }
        if (CollectionUtil.isNotEmpty(data.dialog.buttons)) {
            // With one button, a single-button dialog is shown and its click logs no tap event.
            // With two or more buttons, only the first two are used and any extra ones are
            // ignored.
            if (data.dialog.buttons.size() == 1) {
                BuyoutDialogHelp.showSingleButtonDialog(context, RichTextUtil.rich(data.dialog.title),
                        RichTextUtil.rich(data.dialog.content), RichTextUtil.rich(data.dialog.buttons.get(0).text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                if (data.dialog.buttons.get(0).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                                    runnable.run();
                                } else {
                                    IntentUtil.start(context, data.dialog.buttons.get(0).url);
                                }
                            }
                        }, showClose);
            } else {
                // The title is passed here as plain text, while the single-button dialog runs it
                // through RichTextUtil.
                BuyoutDialogHelp.showChoiceDialog(context, data.dialog.title, RichTextUtil.rich(data.dialog.content),
                        RichTextUtil.rich(data.dialog.buttons.get(0).text), RichTextUtil.rich(data.dialog.buttons.get(1).text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("auct_BlockingPayments").tap().enqueue();
                                if (data.dialog.buttons.get(0).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                                    runnable.run();
                                } else {
                                    IntentUtil.start(context, data.dialog.buttons.get(0).url);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("auct_ContinueToPay").tap().enqueue();
                                if (data.dialog.buttons.get(1).type == PreOrderButtonsBean.ACTION_CONTINUE_RUN) {
                                    runnable.run();
                                } else {
                                    IntentUtil.start(context, data.dialog.buttons.get(1).url);
                                }
                            }
                        }, showClose).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling the dialog, rather than pressing a button, logs the close event.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ColdTruckCheckHelper.getLoggerBuilder(from, checkParams).elementId("popup_auct_VehicleMismatch_close").tap().enqueue();
                    }
                });
            }
        } else {
            // With no buttons no dialog is shown, but the toast below is still handled.
            Ymmlog.e(TAG, "preActionRes.dialog.buttons is null");
        }


        // This runs right after the dialog is shown, not after a button press, so the toast
        // appears at once. A toast of type TOAST_TYPE_CLOSE_DETAIL shown from CargoDetailActivity
        // also finishes that activity; from any other context the toast is shown and nothing is
        // closed.
        if (data.dialog.toast != null) {
            ToastUtil.showToast(context, data.dialog.toast.text);
            if (data.dialog.toast.type == PreOrderToast.TOAST_TYPE_CLOSE_DETAIL) {
                if (context instanceof CargoDetailActivity) {
                    ((CargoDetailActivity) context).finish();
                }
            }
        }
    }


}
