package com.lorvonix.biz.cargo.impl.common.detail.base;

/**
 * Presenter that holds its view between attachView and detachView.
 */
public class BasePresenter<V extends IBaseView> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /**
     * True while a view is attached and still active, so answers that arrive late are dropped.
     */
    public boolean isActive() {
        return mView != null && mView.isActive();
    }
}
