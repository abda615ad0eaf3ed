/*
 * Builds an XWAlertDialog from server data and shows it at once. showDlg sets the title, message,
 * gravity, cancel and close options, then wires the buttons. Each button closes the dialog and
 * then passes its action to open. open routes the action string to an Intent and starts it when
 * the router gives one.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

/**
 * Shows a dialog the server describes: its title, message and up to two buttons; a button with
 * an action opens it.
 */
public class DialogUtils {

    /** The dialog shown, or null when there is nothing to show. */
    public static Dialog showDlg(final Activity activity, DlgData data) {
        // A missing message is enough to show nothing, as is an activity that is no longer active;
        // the caller then gets null.
        if (data == null || TextUtils.isEmpty(data.getMessage()) || !LifecycleUtils.isActive(activity)) {
            return null;
        }
        XWAlertDialog.Builder builder = new XWAlertDialog.Builder(activity)
                .setTitle(data.getTitle())
                .setMessage(data.getMessage())
                .setMessageGravity(data.getAndroidMessageGravity())
                .setCancelable(data.isCancelable())
                .setShowCloseBtn(data.isShowClose());
        List<ButtonData> buttons = data.getButtons();
        if (buttons != null && !buttons.isEmpty()) {
            // The last button is the positive one. When there are two or more, the first is the
            // negative one, so with three buttons the middle one is not shown. For example,
            // ["Cancel", "OK"] gives OK on the positive side.
            final ButtonData positive = buttons.get(buttons.size() - 1);
            builder.setPositiveButton(positive.getText(), (dialog, which) -> {
                // The dialog is closed before the action's page starts.
                dialog.dismiss();
                open(activity, positive.getAction());
            });
            if (buttons.size() > 1) {
                final ButtonData negative = buttons.get(0);
                builder.setNegativeButton(negative.getText(), (dialog, which) -> {
                    dialog.dismiss();
                    open(activity, negative.getAction());
                });
            }
        }
        XWAlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private static void open(Activity activity, String action) {
        // A button with no action only closes the dialog.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // The action is parsed as a Uri and resolved by Router; if no route matches and it gives
        // null, nothing starts.
        Intent intent = Router.route(activity, Uri.parse(action));
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
