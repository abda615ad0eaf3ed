package com.lorvonix.biz.advertisement;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reuses views: getView hands out a recycled view, or a new one.
 */
public abstract class ViewPool<T> {
    private final Deque<T> mPool = new ArrayDeque<>();

    protected abstract T newInstance();

    public T getView() {
        T view = mPool.poll();
        return view != null ? view : newInstance();
    }

    public void recycle(T view) {
        if (view != null) {
            mPool.push(view);
        }
    }
}
