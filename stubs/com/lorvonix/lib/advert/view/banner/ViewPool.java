package com.lorvonix.lib.advert.view.banner;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for the advert banner's pool of reusable page views. */
public abstract class ViewPool<T extends android.view.View> {
    private final Deque<T> free = new ArrayDeque<>();

    protected abstract T newInstance();

    public T getView() {
        T view = free.poll();
        return view != null ? view : newInstance();
    }

    public void recycle(T view) {
        free.push(view);
    }
}
