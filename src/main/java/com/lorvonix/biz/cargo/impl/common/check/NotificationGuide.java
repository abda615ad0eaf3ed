package com.lorvonix.biz.cargo.impl.common.check;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.widget.NotificationAlertDialog;

/**
 * Opens the system page where the user turns this app's notifications on.
 */
public class NotificationGuide {

    public static void startNotificationManagerActivity(Context context) {
        NotificationAlertDialog.enterNotificationSettingActivity(context);
    }
}
