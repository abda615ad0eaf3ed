package com.lorvonix.biz.cargomatch.common.driver.history.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知者: keeps the attached observers and hands a new state to those of the given type.
 */
public abstract class Subject {
    private final List<Observer> observers = new ArrayList<>();

    public void attach(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(Observer observer) {
        observers.remove(observer);
    }

    protected void nodifyObservers(int observerType, String state) {
        for (Observer observer : new ArrayList<>(observers)) {
            if (observer.setObserverType() == observerType) {
                observer.update(state);
            }
        }
    }
}
