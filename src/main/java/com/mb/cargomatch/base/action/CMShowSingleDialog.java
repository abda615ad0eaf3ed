/*
 * Implements the cMShowSingleDialog action: it builds an info dialog from DialogData on an
 * activity and turns each button's action into a route or a logged action. The call picks an
 * activity, skips inactive ones, and ignores requests while a dialog from this class is showing,
 * which a static flag tracks. Each button runs its action and then dismisses the dialog.
 */
package com.mb.cargomatch.base.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.AbsMbDialogButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnDismissListener;
import com.mb.lib.dialog.common.core.OnShowListener;
import com.lorvonix.lib.commonbusiness.ymmbase.muppet.ActionHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.muppet.ActionCall;
import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.contract.IParam;
import com.lorvonix.lib.muppet.rest.Action;
import com.lorvonix.lib.xavier.XRouter;

/**
 * Groups the action name, its parameter type and its handler; NAME is also passed as both labels
 * when a button's Action is executed.
 */
public class CMShowSingleDialog {
    public static final String NAME = "cMShowSingleDialog";

    /**
     * Carries only the dialog data; if it is null, the call shows nothing.
     */
    public static class Param implements IParam {

        private DialogContract.DialogData dialogData;

        public DialogContract.DialogData getDialogData() {
            return dialogData;
        }

        public void setDialogData(DialogContract.DialogData dialogData) {
            this.dialogData = dialogData;
        }
    }
    
    public static class ShowDialogCall implements ActionCall<Param> {

        /**
         * Static, so it is shared by all instances: it is set true when a dialog is shown and
         * false when it is dismissed. While it is true, further calls are dropped rather than
         * queued.
         */
        private static boolean isShown = false;
        
        @Override
        public void call(Context context, Action action, Param param) {
            Activity cur;
            // An Activity context is used directly; any other context falls back to the current
            // activity from ActivityStack.
            if (context instanceof Activity) {
                cur = (Activity) context;
            } else {
                cur = ActivityStack.getInstance().getCurrent();
            }
            // Returns without showing anything if the chosen activity is not active.
            if (!LifecycleUtils.isActive(cur)) {
                return;
            }

            final DialogContract.DialogData dialogData = param.getDialogData();
            // isShown changes only in the show and dismiss callbacks, so it follows what the
            // dialog reports rather than what this call requested.
            if (dialogData != null && !isShown) {
                // buttonDirection 0 lays the buttons side by side and any other value stacks them.
                // messageGravity 1 centers the text, 2 right-aligns it, and any other value,
                // including 0, left-aligns it.
                InfoDialogBuilder builder = MBCommonDialogHelper.info()
                        .setTitle(dialogData.getTitle())
                        .setContent(dialogData.getMessage())
                        .setCancelable(dialogData.isCancelable())
                        .setCancelableOnTouchOutside(dialogData.isCancelable())
                        .setOrientation(dialogData.getButtonDirection() == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL)
                        .isNeedShowX(dialogData.isShowClose())
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(MBDialog dialog) {
                                isShown = false;
                            }
                        })
                        .setOnShowListener(new OnShowListener() {
                            @Override
                            public void onShow(MBDialog dialog) {
                                isShown = true;
                            }
                        })
                        .setContentGravity(dialogData.getMessageGravity() == 1 ? Gravity.CENTER : (dialogData.getMessageGravity() == 2 ? Gravity.RIGHT : Gravity.LEFT));
                // A null or empty button list yields a dialog with no added buttons.
                if (dialogData.getButtons() != null && dialogData.getButtons().size() > 0) {
                    for (DialogContract.ButtonData button : dialogData.getButtons()) {
                        Activity activity = cur;
                        builder.addButton(new AbsMbDialogButton() {
                            @Override
                            public String buttonText() {
                                return button.getText();
                            }

                            @Override
                            public int textColor() {
                                // The text color is fixed gray for every button; only the
                                // background comes from the data.
                                return Color.parseColor("#666666");
                            }

                            @Override
                            public int backgroundColor() {
                                // The color string comes from the data. A malformed or null value
                                // falls back to white.
                                try {
                                    return Color.parseColor(button.getBackgroundColor());
                                } catch (RuntimeException e) {
                                    return Color.WHITE;
                                }
                            }

                            @Override
                            public void onClick(MBDialog dialog) {
                                // The action runs with the activity the dialog was built on, and
                                // after that the dialog is dismissed.
                                handleClick(activity, button);
                                dialog.dismiss();
                            }
                        });
                    }
                }
                builder.build(cur).show();
            }
        }
        
        /**
         * Dispatches on the action's type: a non-empty String is routed with XRouter, an Action is
         * executed and logged under NAME, and null, empty strings and any other type do nothing.
         */
        private void handleClick(Context context, DialogContract.ButtonData buttonData) {
            Object action = buttonData.getAction();
            if (action == null) return;
            if (action instanceof String) {
                String actionStr = (String) action;
                if (StringUtil.isEmpty(actionStr)) return;
                XRouter.resolve(context, actionStr).start(context);
            } else if (action instanceof Action) {
                ActionHelper.executeAndLog(context, (Action) action, NAME, NAME);
            }
        }
    }
}
