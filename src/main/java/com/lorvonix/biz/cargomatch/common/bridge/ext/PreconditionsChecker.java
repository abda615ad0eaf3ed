/*
 * Single-method callback that receives a value of type T to process.
 */
package com.lorvonix.biz.cargomatch.common.bridge.ext;

public interface PreconditionsChecker <T> {

    void process(T t);
}
