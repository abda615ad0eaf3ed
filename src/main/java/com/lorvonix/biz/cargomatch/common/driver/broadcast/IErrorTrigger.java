/*
 * Lets a component be told to switch into its error state.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

public interface IErrorTrigger {

    /**
     * 触发错误状态
     */
    void triggerError();
}
