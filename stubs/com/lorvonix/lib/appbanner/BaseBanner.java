package com.lorvonix.lib.appbanner;

import com.lorvonix.lib.push.PushMessage;

import java.util.List;

/** Stand-in for the app banner library's in-app banner: its data, how long it shows, its sound and its listeners. */
public abstract class BaseBanner {
    public PushMessage referPush;
    private String tag;
    private int duration = 5000;
    private String onlineSoundUrl;
    private List<String> onlineSoundSegments;
    private OnBannerClickListener onBannerClickListener;
    private OnBannerFinishedListener onBannerFinishedListener;

    public abstract BannerHolder<? extends BaseBanner> getBannerHolder();

    public void referPush(PushMessage message) {
        this.referPush = message;
    }

    /** The push that the banner shows. */
    public PushMessage getReferPush() {
        return referPush;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The same, from a duration in milliseconds read as a long. */
    public void setDuration(long duration) {
        this.duration = (int) duration;
    }

    public String getOnlineSoundUrl() {
        return onlineSoundUrl;
    }

    public void setOnlineSoundUrl(String onlineSoundUrl) {
        this.onlineSoundUrl = onlineSoundUrl;
    }

    public List<String> getOnlineSoundSegments() {
        return onlineSoundSegments;
    }

    public void setOnlineSoundSegments(List<String> onlineSoundSegments) {
        this.onlineSoundSegments = onlineSoundSegments;
    }

    public OnBannerClickListener getOnBannerClickListener() {
        return onBannerClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public OnBannerFinishedListener getOnBannerFinishedListener() {
        return onBannerFinishedListener;
    }

    public void setOnBannerFinishedListener(OnBannerFinishedListener listener) {
        this.onBannerFinishedListener = listener;
    }
}
