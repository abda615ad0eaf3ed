/*
 * Registers a Muppet action named showSecurityDialog and shows a blocking dialog for it. init maps
 * the action name to its parameter class and to a single ShowDialogCall, so each dispatch casts
 * the generic IParam and stores the caller's context before showDialog builds the view. The dialog
 * shows a rich-text message, an optional cancel button that counts down through the Handler, and
 * an action button that routes to a button's action URI. The dialog, the cancel view and the
 * countdown value live in fields, so a new call replaces the previous dialog and restarts the
 * countdown.
 */
package com.lorvonix.biz_cargomatch.util.action;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.model.ShowSecurityDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.muppet.ActionCall;
import com.lorvonix.lib.muppet.Muppet;
import com.lorvonix.lib.muppet.contract.IParam;
import com.lorvonix.lib.muppet.rest.Action;
import com.lorvonix.lib.xavier.XRouter;

public class ActionCalls {

    public static void init() {
        AppMethodBeat.i(219458);
        Muppet.addParamClass("showSecurityDialog", ShowSecurityDialog.Param.class);
        Muppet.registerCall("showSecurityDialog", new ShowDialogCall());
        AppMethodBeat.o(219458);
    }

    public static class ShowDialogCall implements ActionCall {
        private MBDialog bDialog;
        private Context context;
        private TextView cancel_tv;
        private int num = 10;

        @Override
        public void call(Context context, Action action, IParam param) {
            AppMethodBeat.i(219457);
            // The cast assumes the param is the ShowSecurityDialog.Param type registered in init;
            // any other IParam type throws ClassCastException.
            call(context, action, (ShowSecurityDialog.Param) param);
            AppMethodBeat.o(219457);
        }

        public void call(Context context, Action action, ShowSecurityDialog.Param param) {
            AppMethodBeat.i(219455);
            this.context = context;
            showDialog(param);
            AppMethodBeat.o(219455);
        }

        public void showDialog(ShowSecurityDialog.Param blockParam) {
            AppMethodBeat.i(219456);
            if (context == null) {
                AppMethodBeat.o(219456);
                return;
            }
            if (blockParam == null || blockParam.getDialogData() == null) {
                AppMethodBeat.o(219456);
                return;
            }

            boolean isCountDownEnabled = blockParam.omnipotentGuaranteeMiddleRiskVerifyFlag;

            int countDownTimes = blockParam.driverMiddleRiskCancelButtonCountDownTimes;
            // The layout is inflated with the plugin context and no parent, while the dialog
            // itself is built later with the caller's context.
            final View dialogView = LayoutInflater.from(PluginCargoContextUtil.get()).inflate(R.layout.layout_dialog_block, null);
            TextView messsge_tv = dialogView.findViewById(R.id.message);
            cancel_tv = dialogView.findViewById(R.id.cancel);
            View lin = dialogView.findViewById(R.id.lin);
            TextView action_tv = dialogView.findViewById(R.id.action);

            messsge_tv.setText(RichTextUtil.rich(blockParam.getDialogData().getMessage()));
            int position = 0;
            // The cancel button and the lin view appear only when the flag is set and the count is
            // positive; otherwise both are hidden.
            if (isCountDownEnabled && countDownTimes > 0) {
                cancel_tv.setVisibility(View.VISIBLE);
                lin.setVisibility(View.VISIBLE);
                // Requires at least one button: button 0 supplies the cancel label, and the same
                // label travels in the message so each tick can redraw it.
                cancel_tv.setText(RichTextUtil.rich(blockParam.getDialogData().getButtons().get(0).getText()));
                num = countDownTimes;
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("msg", blockParam.getDialogData().getButtons().get(0).getText());
                message.setData(bundle);
                // Clearing pending what-1 messages stops a countdown left from an earlier dialog,
                // so only one chain decrements the shared num.
                handler.removeMessages(1);
                handler.sendMessage(message);
                cancel_tv.setOnClickListener((v) -> {
                    AppMethodBeat.i(219452);
                    if (bDialog != null) {
                        bDialog.dismiss();
                        bDialog = null;
                    }
                    AppMethodBeat.o(219452);
                });
            } else {
                cancel_tv.setVisibility(View.GONE);
                lin.setVisibility(View.GONE);
            }
            // Button 1 drives the action only when there are at least two buttons and the flag is
            // set, regardless of the count; with two buttons, the flag set and a count of 0,
            // cancel is hidden yet button 1 is still used.
            position = blockParam.getDialogData().getButtons().size() > 1 && isCountDownEnabled ? 1 : 0;

            action_tv.setText(RichTextUtil.rich(blockParam.getDialogData().getButtons().get(position).getText()));
            // The lambda needs an effectively final copy because position was reassigned.
            int finalPosition = position;
            action_tv.setOnClickListener((v) -> {
                AppMethodBeat.i(219453);
                Uri uri = Uri.parse(blockParam.getDialogData().getButtons().get(finalPosition).getAction().toString());
                XRouter.resolve(PluginCargoContextUtil.get(), uri)
                        .start(PluginCargoContextUtil.get());
                if (bDialog != null) {
                    bDialog.dismiss();
                    bDialog = null;
                }
                AppMethodBeat.o(219453);
            });
            // An existing dialog is dismissed before the new one is built and shown for this call.
            if (bDialog != null) {
                bDialog.dismiss();
                bDialog = null;
            }
            // Cancelable and outside-touch cancel are both turned off, leaving the two button
            // handlers as the ways this code dismisses the dialog.
            bDialog = MBCommonDialogHelper.extension()
                    .setCustomView(dialogView)
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .setButtonLayoutMargin(0, 0, 0, 0)
                    .build(context);
            bDialog.show();
            AppMethodBeat.o(219456);
        }


        // Counts the cancel button down once per second, enabling it when the count reaches zero
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AppMethodBeat.i(219451);
                super.handleMessage(msg);
                if (msg.what == 1) {
                    String text = msg.getData().getString("msg");
                    // A negative num ends the chain: with a count of 3 the label reads text(3s),
                    // text(2s), text(1s), then plain enabled text at 0, after which num is -1 and
                    // the next message returns without rescheduling.
                    if (cancel_tv == null || num < 0) {
                        AppMethodBeat.o(219451);
                        return;
                    }
                    if (num == 0) {
                        cancel_tv.setEnabled(true);
                        cancel_tv.setText(RichTextUtil.rich(text));
                    } else {
                        cancel_tv.setEnabled(false);
                        cancel_tv.setText(RichTextUtil.rich(text + "(" + num + "s)"));
                    }
                    num--;
                    Message message2 = new Message();
                    message2.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", text);
                    message2.setData(bundle);
                    // Each tick carries the label forward in a fresh message and Bundle, since
                    // that message is the only place the next tick reads the text from.
                    handler.sendMessageDelayed(message2, 1000);
                }
                AppMethodBeat.o(219451);
            }
        };
    }
}
