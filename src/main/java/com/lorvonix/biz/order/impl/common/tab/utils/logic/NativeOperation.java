package com.lorvonix.biz.order.impl.common.tab.utils.logic;

/**
 * The two ways an order button's action can run: the older native code, or a logic template run
 * through the bridge. NativeOperationManager picks one by the operation's config key.
 */
public interface NativeOperation {

    interface OlderNativeOperation {
        void oldNative();
    }

    interface LogicOperation {
        void logicNative();

        String getAbKey();
    }
}
