/*
 * Shows one full-width splash advertisement image with a skip countdown and reports what happens
 * to it. init sizes the image view first. onAdDataReady then takes the first advertisement and
 * loads its picture into that view. Only after the load completes does it start a three-step
 * countdown, wire the skip label and report the view. The countdown finishing, a skip tap and an
 * image tap each report a close with its own reason code (11, 21, 22). These paths share the
 * mCountDown field, and stopping it on one path keeps the countdown path from firing later.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.frequency.AdvertisementFrequencyManager;
import com.lorvonix.biz.advertisement.widget.CountDown;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoadListener;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;

import java.util.List;

@Deprecated
public class AdvertisementSplashView extends AbsLifeAdvertisementView {
    /**
     * Number of countdown steps started after the image loads; each step rewrites the skip label
     * with the steps left.
     */
    private static final int DEFAULT_COUNT = 3;
    private TextView mTvCount;
    private ImageView mIvImg;
    private CountDown mCountDown;
    /**
     * Optional listener told which advertisement was tapped; it is set through
     * setSplashImgClickCallback and may stay null.
     */
    private onSlashImgClickCallback mSplashImgClickCallback;

    public void setSplashImgClickCallback(onSlashImgClickCallback callback) {
        mSplashImgClickCallback = callback;
    }

    public AdvertisementSplashView(Context context) {
        super(context);
    }

    public AdvertisementSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_splash;
    }

    /**
     * 对各种view进行初始化
     *
     * @param context      context
     * @param attrs        属性变量
     * @param defStyleAttr 风格
     */
    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mIvImg = (ImageView) findViewById(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = mIvImg.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Sizes the image to the display width with a fixed 1.35 height ratio, e.g. a
        // 1080-pixel-wide display gives a 1080 by 1458 image; a missing LayoutParams is replaced
        // first so these assignments cannot fail.
        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.35);
        mIvImg.setLayoutParams(layoutParams);
    }

    /**
     * 数据获取成功，进行广告页的加载
     *
     * @param advertisements 广告展示的地址。加载的资源
     */
    @Override
    protected void onAdDataReady(final List<Advertisement> advertisements) {
        // Only the first advertisement is used, so the list must hold at least one entry; an ad
        // without a picture URL hides the whole view and nothing is reported.
        final Advertisement ad = advertisements.get(0);
        if (TextUtils.isEmpty(ad.pictures)) {
            setVisibility(GONE);
            return;
        }

        setCurrentAdvertisement(ad);
        ImageLoader.with(getContext()).load(ad.pictures).loadListener(new ImageLoadListener() {
            @Override
            public void onCompleted() {
                // The countdown, the skip handler and the view reports are set up only after a
                // successful image load, so a failed load (onError hides the view) is never
                // counted as a view.
                mCountDown = new CountDown();
                mCountDown.start(new CountDown.Callback() {
                    @Override
                    public void onCount(CountDown countDown, int left) {
                        mTvCount.setText(String.format("跳过 %s", left));
                    }

                    @Override
                    public void onFinish(CountDown countDown) {
                        // When the countdown runs out, the host is asked to hide the ad and a
                        // close with reason 11 is reported.
                        if (mAdViewCallback != null) {
                            mAdViewCallback.onInVisible();
                        }
                        getLog().reportClose(ad, 11);
                    }
                }, DEFAULT_COUNT);
                mTvCount.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stopping and clearing the countdown keeps onFinish from firing as well;
                        // if it already finished or was stopped, only the close with reason 21 is
                        // reported and the host is not told again.
                        if (mCountDown != null) {
                            mCountDown.stop();
                            mCountDown = null;
                            if (mAdViewCallback != null) {
                                mAdViewCallback.onInVisible();
                            }
                        }
                        getLog().reportClose(ad, 21);
                    }
                });
                AdvertisementFrequencyManager.getInstance().reportViewPosition(ad);
                getLog().reportView(ad);
            }

            @Override
            public void onError() {
                setVisibility(GONE);
            }
        }).diskCacheStrategy(ImageRequest.DiskCacheStrategy.ALL).into(mIvImg);
        // This listener is set at once, not after the load, so a tap can arrive before the image
        // appears; taps from a logged-out user are ignored entirely.
        mIvImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
                    return;
                }
                getLog().reportClick(ad);
                // A tap is reported both as a click and as a close with reason 22. The countdown
                // is then stopped so onFinish neither hides the ad nor reports a second close; the
                // host is not asked to hide here.
                getLog().reportClose(ad, 22);
                if (mSplashImgClickCallback != null) mSplashImgClickCallback.onClick(ad);
                if (mCountDown != null) {
                    mCountDown.stop();
                    mCountDown = null;
                }
            }
        });

    }

    /**
     * Receives the advertisement whose image was tapped by a logged-in user.
     */
    public interface onSlashImgClickCallback {
        public void onClick(Advertisement ad);
    }

}
