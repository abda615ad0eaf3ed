package com.lorvonix.biz.cargomatch.common.serverconfig.update;

/**
 * Told when a config request has finished, whether it succeeded or not.
 */
public interface ConfigStatusChangeListener {
    void onComplete();
}
