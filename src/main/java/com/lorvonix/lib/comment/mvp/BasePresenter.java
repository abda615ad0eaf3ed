/*
 * Holds the single view a presenter talks to; attachView requires it non-null, and detachView
 * clears it so isDetach turns true.
 */
package com.lorvonix.lib.comment.mvp;

import com.lorvonix.lib.commonbusiness.ymmbase.util.Preconditions;

public class BasePresenter<V extends IMvpView> {

    public V mView;

    public void attachView(V mvpView) {
        mView = Preconditions.checkNotNull(mvpView);
    }


    public void detachView() {
        mView = null;
    }

    public boolean isDetach() {
        return mView == null;
    }

    public V getView() {
        return mView;
    }
}
