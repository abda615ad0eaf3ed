package com.lorvonix.biz.order.impl.common.mvp;

import android.content.Context;
import android.net.Uri;

/**
 * What a page offers its logic: messages, loading, state changes and navigation.
 */
public interface IView {

    void showToast(String toastContent);

    void showLoading(String message);

    void hideLoading();

    void showInitialState();

    void displayDataState();

    Context getContext();

    void router(Uri uri);

    void routerWeb(String url);
}
