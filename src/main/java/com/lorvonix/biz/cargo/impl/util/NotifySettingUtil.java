package com.lorvonix.biz.cargo.impl.util;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.widget.NotificationAlertDialog;

/**
 * Opens the system page where the user turns this app's notifications on.
 */
public class NotifySettingUtil {

    public static void enterNotificationSettingActivity(Context context) {
        NotificationAlertDialog.enterNotificationSettingActivity(context);
    }
}
