package com.lorvonix.lib.notification.impl;

import android.content.Context;

/** Stand-in for the notification library's constants: the app's default notification channel. */
public class NtfConstants {
    public static String getDefaultChannelId(Context context) {
        return context.getPackageName() + ".default";
    }
}
