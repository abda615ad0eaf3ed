package com.lorvonix.lib.appbanner;

import android.content.Context;
import android.view.View;

/** Stand-in for the app banner library's view holder: its layout, its views, their events and the banner's data. */
public abstract class BannerHolder<T extends BaseBanner> {
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public abstract void initEvent(IBannerView bannerView, Context context);

    public abstract void initData(T banner);

    public String getViewViewType() {
        return getClass().getName();
    }
}
