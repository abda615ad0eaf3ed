package com.lorvonix.lib.app.framework.mvp.base;

/** Stand-in for the MVP framework's presenter of a view. */
public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
