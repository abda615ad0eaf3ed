// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.CallLogUtil:
// follows one outgoing call through the phone's call state and reports how long it lasted, in seconds.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class CallLogUtil {

    public interface OnDialedOverListener {
        void onDialedOver(int duration);
    }

    private static final CallLogUtil INSTANCE = new CallLogUtil();

    public volatile boolean isListening;
    private PhoneStateListener mListener;
    private TelephonyManager mTelephony;

    private CallLogUtil() {
    }

    public static CallLogUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void startListen(String phone, final OnDialedOverListener listener) {
        stopListen();
        mTelephony = (TelephonyManager) ContextUtil.get().getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephony == null) {
            return;
        }
        mListener = new PhoneStateListener() {
            private long mOffHookAt;

            @Override
            public void onCallStateChanged(int state, String number) {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK && mOffHookAt == 0) {
                    mOffHookAt = SystemClock.elapsedRealtime();
                } else if (state == TelephonyManager.CALL_STATE_IDLE && mOffHookAt != 0) {
                    int seconds = (int) ((SystemClock.elapsedRealtime() - mOffHookAt) / 1000);
                    stopListen();
                    if (listener != null) {
                        listener.onDialedOver(seconds);
                    }
                }
            }
        };
        isListening = true;
        mTelephony.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public synchronized void stopListen() {
        if (mTelephony != null && mListener != null) {
            mTelephony.listen(mListener, PhoneStateListener.LISTEN_NONE);
        }
        mListener = null;
        isListening = false;
    }
}
