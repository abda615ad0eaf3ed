package com.lorvonix.biz.cargo.impl.mht.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so a pending message does not keep a
 * finished page alive. Messages arriving after the owner is gone are dropped.
 */
public abstract class MhtHandler<T> extends Handler {
    private final WeakReference<T> mOwner;

    public MhtHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = mOwner.get();
        if (owner != null) {
            handle(owner, msg);
        }
    }

    public abstract void handle(T owner, Message msg);
}
