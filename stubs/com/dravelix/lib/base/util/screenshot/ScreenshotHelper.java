package com.dravelix.lib.base.util.screenshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plain stand-in for the maker's screenshot watcher (screenshots are a device's): it keeps its listeners, and no screenshot is taken here. */
public class ScreenshotHelper {
    private static final ScreenshotHelper INSTANCE = new ScreenshotHelper();
    private final List<ScreenshotListener> listeners = new CopyOnWriteArrayList<>();

    public static ScreenshotHelper getInstance() {
        return INSTANCE;
    }

    public void addScreenshotListener(ScreenshotListener listener) {
        listeners.add(listener);
    }

    public void removeScreenshotListener(ScreenshotListener listener) {
        listeners.remove(listener);
    }

    public interface ScreenshotListener {
        void onScreenshot(String path);
    }
}
