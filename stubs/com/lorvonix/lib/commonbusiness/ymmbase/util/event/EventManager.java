// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.event.EventManager:
// an event bus; a posted event reaches the @EventSubscribe methods of the registered objects that take
// its type, on the main thread.
package com.lorvonix.lib.commonbusiness.ymmbase.util.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private EventManager() {
    }

    public static EventManager get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) {
            mSubscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mMain.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        for (Object subscriber : mSubscribers) {
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (method.isAnnotationPresent(EventSubscribe.class) && params.length == 1
                            && params[0].isInstance(event)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(subscriber, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            Log.e("EventManager", "event " + event + " to " + method, e);
                        }
                    }
                }
            }
        }
    }
}
