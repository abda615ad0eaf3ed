package com.lorvonix.pulgin.cargo.common.biz.lib.mvp;

import android.net.Uri;

/**
 * What a page offers its logic: messages, loading and navigation.
 */
public interface IView {

    void showToast(String text);

    void showLoading(String text);

    void hideLoading();

    void router(Uri uri);

    void routerWeb(String url);
}
