package com.lorvonix.biz.cargomatch.util.push;

/**
 * Hook for one push handler. unRegister undoes what register set up.
 */
public interface PushInit {

    void register();

    void unRegister();
}
