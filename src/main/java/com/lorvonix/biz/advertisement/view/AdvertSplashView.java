/*
 * Shows a splash ad image with a skip countdown and tells the host through OnFinishCallback when
 * the splash is over. Data arrives through onAdDataReady, and the first ad's picture is loaded.
 * Only after a successful load does the countdown start, the skip text get its tap handler, and
 * the exposure get reported to the frequency manager and the log. No data, an empty picture, a
 * load error, countdown end and a skip tap each call the finish callback if set, then null it, so
 * it fires at most once per set. A tap on the image logs a click and close, hands the ad to the
 * click callback or the default handler, and stops the countdown without calling finish.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.frequency.AdvertisementFrequencyManager;
import com.lorvonix.biz.advertisement.widget.CountDown;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoadListener;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;

import java.util.List;

public class AdvertSplashView extends AbsLifeAdvertisementView {
    // 跳转按钮默认显示3秒
    private static final int DEFAULT_COUNT = 3;

    private ImageView mImageView;
    private ImageView mIvLogo;
    private TextView mTvTime;
    private CountDown mCountDown;
    private OnFinishCallback mFinishCallback;
    private OnClickSplashAdvertViewCallback mClickAdViewCallback;

    // 点击是否需要登录操作
    private boolean clickNeedLogin = true;

    public AdvertSplashView(Context context) {
        super(context);
    }

    public AdvertSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertSplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_splash_new;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mImageView = findViewById(R.id.iv);
        mIvLogo    = findViewById(R.id.iv_logo);
        mTvTime    = findViewById(R.id.tv_time);
    }

    public void setLogo(int drawableId) {
        if (mIvLogo != null) {
            mIvLogo.setImageResource(drawableId);
        }
    }

    @Override
    public void onAdDataReady(int positionCode, List<Advertisement> data) {
        // -1 表示没有广告数据
        if (positionCode == -1) {
            // Without a finish callback the -1 case does not return early and still reaches the
            // superclass.
            if (mFinishCallback != null) {
                mFinishCallback.onFinish();
                mFinishCallback = null;
                return;
            }
        }
        super.onAdDataReady(positionCode, data);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> rules) {
        // Only the first ad is shown; the list must not be empty.
        Advertisement advertisement = rules.get(0);
        // 图片为空直接走结束回调
        if (TextUtils.isEmpty(advertisement.pictures)) {
            // Each end path calls the finish callback and nulls it so no later path calls it
            // again.
            if (mFinishCallback != null) {
                mFinishCallback.onFinish();
                mFinishCallback = null;
            }
            setVisibility(GONE);
            return;
        }

        setCurrentAdvertisement(advertisement);

        // The countdown, skip handler and exposure reporting wait for the image to load; a failed
        // load ends the splash at once.
        ImageLoader.with(getContext()).load(advertisement.pictures)
                .loadListener(new ImageLoadListener() {
                    @Override
                    public void onError() {
                        if (mFinishCallback != null) {
                            mFinishCallback.onFinish();
                            mFinishCallback = null;
                        }
                        setVisibility(GONE);
                    }

                    @Override
                    public void onCompleted() {
                        // A new countdown of DEFAULT_COUNT starts on each successful load; each
                        // tick writes the number it receives, e.g. 2 gives "跳过 2".
                        mCountDown = new CountDown();
                        mCountDown.start(new CountDown.Callback() {
                            @Override
                            public void onCount(CountDown countDown, int number) {
                                mTvTime.setText(String.format("跳过 %s", number));
                            }

                            @Override
                            public void onFinish(CountDown countDown) {
                                // Countdown end notifies the inherited view callback, finishes,
                                // and reports close type 11.
                                if (mAdViewCallback != null) {
                                    mAdViewCallback.onInVisible();
                                }
                                if (mFinishCallback != null) {
                                    mFinishCallback.onFinish();
                                    mFinishCallback = null;
                                }
                                getLog().reportClose(advertisement, 11);
                            }
                        }, DEFAULT_COUNT);

                        // The skip handler is set only after the image loads, so the time text
                        // cannot skip the splash before then.
                        mTvTime.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stops the countdown so the tap, not the timer, ends the splash,
                                // then finishes and reports close type 21.
                                if (mCountDown != null) {
                                    mCountDown.stop();
                                    mCountDown = null;
                                }
                                if (mFinishCallback != null) {
                                    mFinishCallback.onFinish();
                                    mFinishCallback = null;
                                }
                                getLog().reportClose(advertisement, 21);
                            }
                        });

                        // 上报展示次数
                        AdvertisementFrequencyManager.getInstance().reportViewPosition(advertisement);

                        // The exposure is counted for frequency before the view event, and the log
                        // sends the view event only once per view id.
                        getLog().reportView(advertisement);
                    }
                }).diskCacheStrategy(ImageRequest.DiskCacheStrategy.ALL).into(mImageView);

        // The image tap handler is set right away, so it works even while the picture is still
        // loading.
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user's tap is ignored completely, with no click or close logged,
                // unless clickNotNeedLogin was called.
                if (clickNeedLogin && !ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
                    return;
                }
                // A tap logs both a click and a close with type 22.
                getLog().reportClick(advertisement);
                getLog().reportClose(advertisement, 22);

                // A click callback, when set, replaces the default handling.
                if (mClickAdViewCallback != null) {
                    mClickAdViewCallback.onClickSplashAdvertView(advertisement);
                } else {
                    DefaultAdHandle.getInstance().handleClick(getContext(), advertisement);
                }

                // Stopping the countdown keeps its finish path from running after the tap; this
                // path itself never calls the finish callback.
                if (mCountDown != null) {
                    mCountDown.stop();
                    mCountDown = null;
                }
            }
        });
    }

    /**
     * Must be set before data arrives to hear about the end; it is cleared after firing, so it has
     * to be set again for a later load.
     */
    public void setOnFinishCallback(final OnFinishCallback finishCallback) {
        mFinishCallback = finishCallback;
    }

    public void setClickAdViewCallback(OnClickSplashAdvertViewCallback clickAdViewCallback) {
        this.mClickAdViewCallback = clickAdViewCallback;
    }

    /**
     * One-way: no method in this class sets clickNeedLogin back to true.
     */
    public void clickNotNeedLogin() {
        clickNeedLogin = false;
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnClickSplashAdvertViewCallback {
        void onClickSplashAdvertView(Advertisement advertisement);
    }
}
