package com.lorvonix.lib.notification;

import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.push.PushMessage;

/** Stand-in for the notification library's notification of a push. */
public class PushNotifiable extends Notifiable {
    String onlineSound;

    public static class Builder {
        final PushNotifiable notifiable;

        public Builder() {
            this(new PushNotifiable());
        }

        public Builder(PushMessage message) {
            this(new PushNotifiable(), message);
        }

        Builder(PushNotifiable notifiable) {
            this.notifiable = notifiable;
        }

        Builder(PushNotifiable notifiable, PushMessage message) {
            this(notifiable);
            title(message.getTitle()).text(message.getText()).pushId(message.getPushId())
                    .pushBizType(message.getPushBizType()).log(message.getReport());
            if (message.getViewUrl() != null && !message.getViewUrl().isEmpty()) {
                viewUri(Uri.parse(message.getViewUrl()));
            }
        }

        public Builder title(String title) {
            notifiable.title = title;
            return this;
        }

        public Builder text(String text) {
            notifiable.text = text;
            return this;
        }

        /** A null URI keeps the Intent given before. */
        public Builder viewUri(Uri uri) {
            if (uri != null) {
                notifiable.viewIntent = viewOf(uri);
            }
            return this;
        }

        public Builder viewIntent(Intent intent) {
            notifiable.viewIntent = intent;
            return this;
        }

        public Builder pushId(String pushId) {
            notifiable.pushId = pushId;
            return this;
        }

        public Builder pushBizType(String pushBizType) {
            notifiable.pushBizType = pushBizType;
            return this;
        }

        public Builder log(String log) {
            notifiable.log = log;
            return this;
        }

        public Builder onlineSound(String url) {
            notifiable.onlineSound = url;
            return this;
        }

        public PushNotifiable build() {
            return notifiable;
        }
    }
}
