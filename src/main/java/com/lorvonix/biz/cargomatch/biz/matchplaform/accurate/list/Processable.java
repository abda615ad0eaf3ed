package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list;

/**
 * 可以处理的接口 条件通常是指可以进行接下来的一系列动作【复杂】
 */
public interface Processable {

    /**
     * 执行
     */
    void process();
}
