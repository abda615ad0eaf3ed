/*
 * Registers two dialog actions with Muppet and implements the security dialog. init pairs each
 * action name with its Param class and a handler object, so a single ShowDialogCall instance
 * serves every showSecurityDialog call and keeps its fields between calls. call stores the
 * context, and showDialog then inflates a message view with an optional cancel button and an
 * action button, builds an MBDialog and shows it. When the risk flag is set and the countdown is
 * positive, the handler ticks once a second to relabel the cancel button until it becomes enabled.
 */
package com.mb.cargomatch.base.action;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.R;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.muppet.ActionCall;
import com.lorvonix.lib.muppet.Muppet;
import com.lorvonix.lib.muppet.rest.Action;
import com.lorvonix.lib.xavier.XRouter;

public class ActionCalls {


    /**
     * Each action name is given its parameter class first and then its handler; the NAME strings
     * are the keys that tie the two together.
     */
    public static void init() {
        Muppet.addParamClass(ShowSecurityDialog.NAME, ShowSecurityDialog.Param.class);
        Muppet.registerCall(ShowSecurityDialog.NAME, new ShowDialogCall());
        Muppet.addParamClass(CMShowSingleDialog.NAME, CMShowSingleDialog.Param.class);
        Muppet.registerCall(CMShowSingleDialog.NAME, new CMShowSingleDialog.ShowDialogCall());
    }


    /**
     * Handles showSecurityDialog. Its fields are shared by call, the click listeners and the
     * handler, so the countdown and the held dialog belong to whichever call ran last.
     */
    public static class ShowDialogCall implements ActionCall<ShowSecurityDialog.Param> {


        /**
         * Seconds left on the cancel countdown. It is reset from the param when a countdown
         * starts, decremented on each tick, and is -1 once the countdown has finished.
         */
        private int num = 10;


        private TextView cancel_tv;
        /**
         * The dialog currently shown, or null. Every dismissal path sets it back to null, so a
         * later call does not dismiss an already closed dialog again.
         */
        private MBDialog bDialog;
        private Context context;

        @Override
        public void call(Context context,
                         Action action,
                         ShowSecurityDialog.Param param) {
            // Stored for showDialog, which builds the dialog with it and returns early while it is
            // null.
            this.context = context;
            showDialog(param);

        }

        public void showDialog(ShowSecurityDialog.Param blockParam) {
            if (context == null) {
                return;
            }
            // Nothing is shown unless the param carries dialog data with at least one button,
            // because button 0 is read below without any further check.
            if (null != blockParam && null != blockParam.getDialogData()
                    && null != blockParam.getDialogData().getButtons()
                    && !blockParam.getDialogData().getButtons().isEmpty()) {
                boolean omnipotentGuaranteeMiddleRiskVerifyFlag = blockParam.omnipotentGuaranteeMiddleRiskVerifyFlag;
                int count = blockParam.driverMiddleRiskCancelButtonCountDownTimes;
                // The layout is inflated from the plugin context, while the dialog itself is built
                // with the context that was passed to call.
                View confirmView = LayoutInflater.from(PluginCargoContextUtil.get()).inflate(R.layout.action_dialog_block, null);
                TextView messageView = (TextView) confirmView.findViewById(R.id.message);
                cancel_tv = (TextView) confirmView.findViewById(R.id.cancel);
                View linView = confirmView.findViewById(R.id.lin);
                TextView actionView = (TextView) confirmView.findViewById(R.id.action);
                messageView.setText(RichTextUtil.rich(blockParam.getDialogData().getMessage()));
                int position = 0;
                // The cancel button appears only when the flag is set and the countdown is
                // positive; a set flag with 0 seconds hides it, just as a false flag does.
                if (omnipotentGuaranteeMiddleRiskVerifyFlag && count > 0) {
                    cancel_tv.setVisibility(View.VISIBLE);
                    linView.setVisibility(View.VISIBLE);
                    cancel_tv.setText(RichTextUtil.rich(blockParam.getDialogData().getButtons().get(0).getText()));
                    // Drops ticks still queued from an earlier countdown, which would otherwise
                    // also decrement num and make the count run faster.
                    handler.removeMessages(1);
                    num = count;
                    // start the cancel button countdown
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", blockParam.getDialogData().getButtons().get(0).getText());
                    message.setData(bundle);
                    // The first tick runs at once. With a count of 3, the label reads (3s), (2s),
                    // (1s) a second apart, and at the third second the plain text returns and the
                    // button is enabled.
                    handler.sendMessage(message);
                    cancel_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != bDialog) {
                                bDialog.dismiss();
                                bDialog = null;
                            }

                        }
                    });
                } else {
                    cancel_tv.setVisibility(View.GONE);
                    linView.setVisibility(View.GONE);
                }
                // With the flag set and two or more buttons, button 0 is the cancel and button 1
                // the action; otherwise the action uses button 0. For example, a false flag with
                // two buttons shows only button 0's text.
                if (blockParam.getDialogData().getButtons().size() > 1 && omnipotentGuaranteeMiddleRiskVerifyFlag) {
                    position = 1;
                }
                actionView.setText(RichTextUtil.rich(blockParam.getDialogData().getButtons().get(position).getText()));


                final int pos = position;
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's action is turned into a URI through toString and routed
                        // with XRouter, and only then is the dialog closed.
                        Uri uri = Uri.parse(blockParam.getDialogData().getButtons().get(pos).getAction().toString());
                        XRouter.resolve(PluginCargoContextUtil.get(), uri).start(PluginCargoContextUtil.get());
                        if (null != bDialog) {
                            bDialog.dismiss();
                            bDialog = null;
                        }

                    }
                });
                // A dialog from an earlier call that is still held is dismissed before the new one
                // is built and shown.
                if (null != bDialog) {
                    bDialog.dismiss();
                    bDialog = null;
                }
                // The custom view carries both buttons, so no builder buttons are added; cancel
                // and touch-outside cancel are both turned off.
                bDialog = MBCommonDialogHelper
                        .extension()
                        .setCustomView(confirmView)
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .setButtonLayoutMargin(0, 0, 0, 0)
                        .build(context);
                bDialog.show();
            }
        }


        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * constructs this call object.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        String str = msg.getData().getString("msg");
                        // Ticks stop once num falls below 0 or there is no cancel view; each tick
                        // that passes reposts itself one second later with the same label text.
                        if (null != cancel_tv && num >= 0) {
                            // At 0 the bare label is shown and the button enabled; above 0 the
                            // button stays disabled with the remaining seconds appended.
                            if (num == 0) {
                                cancel_tv.setEnabled(true);
                                cancel_tv.setText(RichTextUtil.rich(str));
                            } else {
                                cancel_tv.setEnabled(false);
                                cancel_tv.setText(RichTextUtil.rich(str + "(" + num + "s)"));
                            }
                            num--;
                            Message message = new Message();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", str);
                            message.setData(bundle);
                            handler.sendMessageDelayed(message, 1000);
                        }
                        break;


                }
            }
        };
    }
}
