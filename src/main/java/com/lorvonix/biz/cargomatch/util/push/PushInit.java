package com.lorvonix.biz.cargomatch.util.push;

/**
 * Hook for one push handler. unRegister undoes what register set up.
 */
public interface PushInit {

    void register();

    void unRegister();

    // Called when the user signs in or out; pushes that keep per-user state override it.
    default void onLoginStatusChanged(boolean isLogin) {
    }

    // Called when the app comes to the foreground or goes to the background.
    default void onAppShownStatusChanged(boolean isAppShown) {
    }
}
