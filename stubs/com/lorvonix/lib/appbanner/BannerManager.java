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
        // The holder gets the banner's own view, which holds its layout and can hide it.
        BannerView view = new BannerView(activity, banner);
        LayoutInflater.from(activity).inflate(holder.getLayoutId(), view, true);
        IBannerView bannerView = view;
        holder.initViews(view);
        holder.initEvent(bannerView, activity);
        holder.initData(banner);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        handler.postDelayed(bannerView::hide, banner.getDuration());
    }

    /** The shown banner: a frame around the holder's layout, which hiding takes off the screen. */
    @SuppressWarnings("rawtypes")
    private final class BannerView extends FrameLayout implements IBannerView {
        private final BaseBanner banner;

        BannerView(Context context, BaseBanner banner) {
            super(context);
            this.banner = banner;
        }

        @Override
        public void hide() {
            finish(banner, this);
        }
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
