package com.lorvonix.lib.notification;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for the notification library's notification: what a system notification shows and opens. */
public class Notifiable {
    String title;
    String text;
    Intent viewIntent;
    String pushId;
    String pushBizType;
    String log;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /** The Intent that a tap opens: the given one, or a view of the given URI. */
    public Intent getViewIntent() {
        return viewIntent;
    }

    static Intent viewOf(Uri uri) {
        return uri == null ? null : new Intent(Intent.ACTION_VIEW, uri);
    }
}
