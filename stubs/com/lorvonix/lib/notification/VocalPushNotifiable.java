package com.lorvonix.lib.notification;

import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.push.PushMessage;

/** Stand-in for the notification library's push notification with a voice: the sound to play and where it shows. */
public class VocalPushNotifiable extends PushNotifiable {
    int where;

    public static class Builder extends PushNotifiable.Builder {
        public Builder(PushMessage message) {
            super(new VocalPushNotifiable(), message);
            onlineSound(message.getSoundUrl());
        }

        @Override
        public Builder title(String value) {
            super.title(value);
            return this;
        }

        @Override
        public Builder text(String value) {
            super.text(value);
            return this;
        }

        @Override
        public Builder viewUri(Uri uri) {
            super.viewUri(uri);
            return this;
        }

        @Override
        public Builder viewIntent(Intent intent) {
            super.viewIntent(intent);
            return this;
        }

        @Override
        public Builder pushId(String value) {
            super.pushId(value);
            return this;
        }

        @Override
        public Builder pushBizType(String value) {
            super.pushBizType(value);
            return this;
        }

        @Override
        public Builder log(String value) {
            super.log(value);
            return this;
        }

        @Override
        public Builder onlineSound(String value) {
            super.onlineSound(value);
            return this;
        }

        public Builder where(int where) {
            ((VocalPushNotifiable) notifiable).where = where;
            return this;
        }

        @Override
        public VocalPushNotifiable build() {
            return (VocalPushNotifiable) notifiable;
        }
    }
}
