package com.lorvonix.lib.appbanner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;

/**
 * Stand-in for the app banner library's manager: it shows a banner at the top of the current screen
 * for the banner's duration, then removes it and tells its finished listener.
 */
public class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendNotifyMessage(BaseBanner banner, Context context) {
        Activity activity = ActivityStack.getInstance().getCurrent();
        if (activity == null) {
            finish(banner, null);
            return;
        }
        BannerHolder holder = banner.getBannerHolder();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity).inflate(holder.getLayoutId(), content, false);
        IBannerView bannerView = new IBannerView() {
            @Override
            public void hide() {
                finish(banner, view);
            }
        };
        holder.initViews(view);
        holder.initEvent(bannerView, activity);
        holder.initData(banner);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        handler.postDelayed(bannerView::hide, banner.getDuration());
    }

    private void finish(BaseBanner banner, View view) {
        if (view != null) {
            if (view.getParent() == null) {
                return;
            }
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (banner.getOnBannerFinishedListener() != null) {
            banner.getOnBannerFinishedListener().onBannerFinished(banner.getTag());
        }
    }
}
