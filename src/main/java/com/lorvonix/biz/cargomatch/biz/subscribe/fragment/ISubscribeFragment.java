/*
 * Contract for a subscribe page that lets its host reach the Fragment, scroll it to the top, read
 * refresh state, push a context and config, start ad fetching and report tab visibility.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config;

public interface ISubscribeFragment {

    Fragment getFragment();

    void backToTop();

    boolean getIsRefresh();

    void setOutterContext(Context context);

    void startFetchAd();

    void onUpdateConfig(Config config);

    void onTabVisible(boolean isVisible);
}
