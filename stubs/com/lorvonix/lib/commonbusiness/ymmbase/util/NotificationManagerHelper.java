// Stand-in for the maker's base library class
// com.lorvonix.lib.commonbusiness.ymmbase.util.NotificationManagerHelper: opens the system's notification
// settings of this app.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class NotificationManagerHelper {
    private NotificationManagerHelper() {
    }

    public static void enterNotificationSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
