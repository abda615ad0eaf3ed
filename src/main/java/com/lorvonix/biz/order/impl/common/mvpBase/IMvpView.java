package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;

/**
 * What a presenter may ask of its page: a context, and the loading and content states.
 */
public interface IMvpView {

    Context getContext();

    void showEnterViewLoading();

    void showContentView();

    void hideLoading();
}
