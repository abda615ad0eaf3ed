/*
 * Contract for history observers: each reports a type and receives state strings.
 */
package com.lorvonix.biz.cargomatch.common.driver.history.observer;

/**
 * 观察者接口
 */
public interface Observer {

    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;

    /**
     * 设置观察者类型
     */
    int setObserverType();

    void update(String state);
}
