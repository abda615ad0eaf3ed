/*
 * Shows one video ad with its description. When the ad has no video URL the view hides itself.
 * Otherwise it reports a view, gives the cover, URL and ad to AdVideoView, and starts playback on
 * Wi-Fi; a click reports and handles the ad. While the page is resumed, a connectivity receiver
 * resumes playback when Wi-Fi comes back and pauses it on any other network. onPageResume
 * registers that receiver and onPagePause unregisters it, so those two calls must alternate. Page
 * destroy releases the player.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.widget.AdVideoView;
import com.lorvonix.lib.util.NetworkUtil;

import java.util.List;

public class AdvertisementVideoView extends AbsLifeAdvertisementView {

    private TextView mTvDesc;
    private AdVideoView mVideoView;

    private BroadcastReceiver mNetStateBroadcastReceiver;
    /**
     * Reset to true in onPagePause, so each new registration skips its first delivery again.
     */
    private boolean isFirst = true;

    public AdvertisementVideoView(Context context) {
        super(context);
    }

    public AdvertisementVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_video;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mVideoView = (AdVideoView) findViewById(R.id.view_video);
        mNetStateBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //忽略注册后收到的第一次广播
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                // On Wi-Fi, start is called only when the player is idle, which avoids restarting
                // a running video; any other network state pauses.
                if (NetworkUtil.isWifi(getContext())) {
                    if (!mVideoView.isPlaying()) {
                        mVideoView.start();
                    }
                } else {
                    mVideoView.pause();
                }
            }
        };
    }

    @Override
    protected void onAdDataReady(List<Advertisement> advertisements) {
        // Skips binding while the video surface reports it is still being created.
        if (mVideoView.isCreating()) {
            return;
        }

        // Only the first ad is used; an empty list makes get(0) throw here.
        Advertisement advertisement = advertisements.get(0);

        if (TextUtils.isEmpty(advertisement.videoUrl)) {
            setVisibility(GONE);
            return;
        }
        DefaultAdHandle.getInstance().reportView(advertisement);
        mTvDesc.setText(advertisement.description);
        // The ad's pictures value is passed as the cover image URL for the state view.
        mVideoView.setFirstPage(advertisement.pictures);
        mVideoView.setVideoUri(advertisement.videoUrl);
        mVideoView.setAdvertisement(advertisement);
        // Autoplay happens only on Wi-Fi; otherwise playback waits for the connectivity receiver
        // to see Wi-Fi.
        if (NetworkUtil.isWifi(getContext())) {
            mVideoView.start();
        }

        // The listener is replaced on every data delivery, so a click always acts on the latest
        // ad.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdHandle.getInstance().reportAndHandleClick(getContext(), advertisement);
            }
        });
    }

    @Override
    protected void onPageResume(Context context) {
        super.onPageResume(context);
        if (mNetStateBroadcastReceiver == null) {
            return;
        }
        // CONNECTIVITY_ACTION is sticky, so registering delivers the current state at once;
        // isFirst makes the receiver ignore that delivery.
        context.registerReceiver(mNetStateBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPagePause(Context context) {
        super.onPagePause(context);
        if (mNetStateBroadcastReceiver == null) {
            return;
        }
        isFirst = true;
        context.unregisterReceiver(mNetStateBroadcastReceiver);
    }

    /**
     * A released MediaPlayer cannot be used again, so this view cannot play after this call.
     */
    protected void onPageDestroy(Context context) {
        mVideoView.release();
    }

}
