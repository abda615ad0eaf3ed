package com.lorvonix.lib.location.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the location library's observable: it tells its observers of each new fix. */
public class LocationObservable {
    private final List<LocationObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(LocationObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(LocationObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(LocationInfo info) {
        for (LocationObserver observer : observers) {
            if (info.isSuccess() || observer.filterUseless()) {
                observer.update(info);
            }
        }
    }
}
