/*
 * Holds the arguments of one share request plus the ShipperCardService that made it, and when the
 * RxJava stream emits, hands them all back to that service with the emitted value as an Integer
 * result code. The fields are final and set once in the constructor, so each share call needs its
 * own instance.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.content.Context;

import com.lorvonix.lib.bridge_core.BridgeDataCallback;

import io.reactivex.functions.Consumer;

/**
 * Passes the captured share arguments and the emitted result code back to ShipperCardService.
 */
public final class ShareWithResultConsumer implements Consumer<Object> {
    public final ShipperCardService service;
    public final Context context;
    public final long targetId;
    public final int type;
    public final int subType;
    public final boolean enabled;
    public final int scene;
    public final String text;
    public final String extra;
    public final BridgeDataCallback callback;

    public ShareWithResultConsumer(ShipperCardService service, Context context, long targetId, int type, int subType, boolean enabled, int scene, String text, String extra, BridgeDataCallback callback) {
        super();
        this.service = service;
        this.context = context;
        this.targetId = targetId;
        this.type = type;
        this.subType = subType;
        this.enabled = enabled;
        this.scene = scene;
        this.text = text;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // The cast throws ClassCastException if the stream emits anything other than an Integer,
        // and that exception leaves accept; a null emission reaches the service as a null Integer.
        service._lambda$shareWithResult$10$ShipperCardService(context, targetId, type, subType, enabled, scene, text, extra, callback, (Integer) value);
    }
}
