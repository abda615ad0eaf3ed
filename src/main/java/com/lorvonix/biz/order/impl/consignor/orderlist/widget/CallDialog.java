/*
 * Shows a confirmation dialog, with a cancel button and a call button, before calling the other
 * party of an order. For info marked as a virtual number, tapping call opens DialDialog with the
 * order id, the user's own number and the other side's uid. Otherwise it calls the other side's
 * telephone directly. Either way the dialog then closes.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderCommonApi;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.DialDialog;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;

public class CallDialog {

    public static void show(final Activity activity, final CallInfo info) {
        // Nothing is shown for an inactive activity or missing call info.
        if (!LifecycleUtils.isActive(activity)) {
            return;
        }
        if (info == null) {
            return;
        }
        String message = info.msg;
        // When the message is exactly the 11-character telephone, it is split 3-4-4 for reading,
        // so "12345678901" shows as "123 4567 8901". Any other message is shown unchanged.
        if (!TextUtils.isEmpty(message) && message.equals(info.otherSideTelephone) && message.length() == 11) {
            message = message.substring(0, 3) + " " + message.substring(3, 7) + " " + message.substring(7);
        }
        MBCommonDialogHelper.info()
                .setTitle("提示")
                .setContent(message)
                .setContentGravity(Gravity.CENTER)
                .setCancelable(true)
                .setMaxLines(10)
                .setCancelableOnTouchOutside(true)
                .addButton(new NegativeButton() {
                    @Override
                    public int textColor() {
                        return activity.getResources().getColor(R.color.c666666);
                    }

                    @Override
                    public String buttonText() {
                        return "取消";
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public int textColor() {
                        return StyleUtil.getDlgOkBtnTextColor();
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // A virtual-number call passes the current account's telephone from
                        // AccountService to DialDialog rather than the other side's number.
                        if (info.isVirtualNumber) {
                            new DialDialog(activity, info.orderId, ApiManager.getImpl(AccountService.class).getUserTelephone(), info.otherSideUid).show();
                        } else {
                            OrderCommonApi.callInOrder(activity, info.otherSideTelephone, info.otherSideUid);
                        }
                        // The dialog closes once either call path has been started.
                        dialog.dismiss();
                    }

                    @Override
                    public String buttonText() {
                        return "拨打";
                    }
                })
                .build(activity)
                .show();
    }

}
