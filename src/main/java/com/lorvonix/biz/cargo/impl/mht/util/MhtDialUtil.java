/*
 * Offers two separate helpers. checkPermission places a call or opens the dialer, depending on
 * CALL_PHONE. The shared instance's startListen watches call states to time one call: it notes the
 * elapsed-realtime clock at off-hook, and at the next idle after that it unregisters itself and
 * reports whole seconds. Only one phone-state listener is registered at a time, kept in the
 * instance fields until stopListen clears it.
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

/**
 * Dials a number and reports how long the call lasted.
 */
public class MhtDialUtil {

    public interface OnDialedOverListener {
        /** @param duration seconds from off-hook to hang-up */
        void onDialedOver(int duration);
    }

    private static final MhtDialUtil INSTANCE = new MhtDialUtil();

    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;

    public static MhtDialUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Places the call when the app may call directly, and otherwise opens the dialer with the
     * number filled in.
     */
    public static void checkPermission(String telPhone, Context context) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL needs CALL_PHONE to be granted. ACTION_DIAL needs no permission and leaves
        // the user to press call.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
        // NEW_TASK lets a context that is not an Activity start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException ignored) {
            // no dialer
        }
    }

    /**
     * Listens to the phone state until the next call ends; needs READ_PHONE_STATE, without it
     * nothing is reported. A new listen replaces the previous one.
     */
    public void startListen(String telPhone, final OnDialedOverListener listener) {
        // The earlier listener is unregistered before the permission checks, so a failed check
        // also leaves nothing listening.
        stopListen();
        Context context = PluginCargoContextUtil.get();
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            return;
        }
        mPhoneStateListener = new PhoneStateListener() {
            private long offHookAt;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // elapsedRealtime keeps counting through deep sleep and is not moved by
                    // wall-clock changes, so the difference is a true duration.
                    offHookAt = SystemClock.elapsedRealtime();
                } else if (state == TelephonyManager.CALL_STATE_IDLE && offHookAt > 0) {
                    // Integer division drops the fraction: an off-hook at 10000 ms and an idle at
                    // 75900 ms give 65900 / 1000 = 65 seconds. An idle state that arrives while
                    // offHookAt is still 0, before any off-hook, is ignored.
                    int duration = (int) ((SystemClock.elapsedRealtime() - offHookAt) / 1000);
                    offHookAt = 0;
                    // Stopping after the first finished call means later calls are not reported.
                    stopListen();
                    if (listener != null) {
                        listener.onDialedOver(duration);
                    }
                }
            }
        };
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void stopListen() {
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mPhoneStateListener = null;
    }
}
