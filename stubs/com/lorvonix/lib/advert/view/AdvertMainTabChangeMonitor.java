package com.lorvonix.lib.advert.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the advert library's monitor of the host's main tab: the listeners hear of each tab change. */
public class AdvertMainTabChangeMonitor {
    private static final AdvertMainTabChangeMonitor INSTANCE = new AdvertMainTabChangeMonitor();

    private final List<OnTabChangeListener> listeners = new CopyOnWriteArrayList<>();
    private String currentTabPageName;

    public static AdvertMainTabChangeMonitor get() {
        return INSTANCE;
    }

    public void registerTabChangeListener(OnTabChangeListener listener) {
        listeners.add(listener);
    }

    public void unRegisterTabChangeListener(OnTabChangeListener listener) {
        listeners.remove(listener);
    }

    public String getCurrentTabPageName() {
        return currentTabPageName;
    }

    /** The host tells of the main tab that it now shows. */
    public void onTabChanged(String pageName) {
        currentTabPageName = pageName;
        for (OnTabChangeListener listener : listeners) {
            listener.mainTabVisibleChanged(pageName);
        }
    }

    public interface OnTabChangeListener {
        void mainTabVisibleChanged(String pageName);
    }
}
