/*
 * Holds the view between attachView and detachView; isDetach reports a null view so callers skip
 * view calls after detach.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import com.lorvonix.lib.commonbusiness.ymmbase.util.Preconditions;

public class BasePresenter<V extends IMvpView> {
    public V mView;

    void attachView(V view) {
        mView = Preconditions.checkNotNull(view);
    }

    void detachView() {
        this.mView = null;
    }

    public boolean isDetach() {
        return this.mView == null;
    }

    public V getView() {
        return this.mView;
    }
}
