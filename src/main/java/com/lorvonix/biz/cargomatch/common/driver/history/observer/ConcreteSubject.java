/*
 * Holds a process-wide subject whose latest state string is stored and then passed, with an
 * observer type, to the inherited nodifyObservers. getInstance is synchronized, so the lazy
 * creation happens once even across threads.
 */
package com.lorvonix.biz.cargomatch.common.driver.history.observer;

/**
 * 通知者接口的实现子类
 */
public class ConcreteSubject extends Subject{
    private String state;
    private static ConcreteSubject instance;

    private ConcreteSubject() {
    }

    public static synchronized ConcreteSubject getInstance() {
        if (instance == null) {
            instance = new ConcreteSubject();
        }
        return instance;
    }

    /**
     * State is stored first, so a getState call made while observers are being notified already
     * returns newState.
     */
    public void change(int observerType,String newState){
        state = newState;
        //状态发生改变，通知观察者
        nodifyObservers(observerType,state);
    }
    public String getState() {
        return state;
    }
}
