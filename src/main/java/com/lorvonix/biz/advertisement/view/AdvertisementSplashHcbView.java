/*
 * Builds a full-screen splash ad in code: one image sized to the screen, plus a
 * SplashTimerTextView near the bottom right whose listener handles time-out and skip. The view
 * starts as GONE. onAdDataReady checks the result code, the activity state and the picture URL,
 * and a -1 code or an empty picture calls OnFinishCallback instead of building anything. initView
 * rebuilds the children, starts the timer and reports the view. Both timer outcomes call the
 * finish callback and report a close, each with its own code.
 */
package com.lorvonix.biz.advertisement.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.biz.advertisement.frequency.AdvertisementFrequencyManager;
import com.lorvonix.biz.advertisement.widget.AdImageView;
import com.lorvonix.biz.advertisement.widget.SplashTimerTextView;

import java.util.List;

@Deprecated
public class AdvertisementSplashHcbView extends AbsLifeAdvertisementView {
    private static final int MARGIN_RIGHT = 16;
    private static final float THEM_SCALE = 2.25f;
    private Activity mActivity;
    private SplashTimerTextView mSplashTimer;
    private OnFinishCallback mFinishCallback;
    private int mDisplayScreenWith;
    private int mDisplayScreenHeight;
    private boolean mIsNeedTimeCount = true;

    public AdvertisementSplashHcbView(Activity context) {
        super(context);
        mActivity = context;
        setVisibility(View.GONE);

        // The image box is the full display width by the screen height minus the status bar; for
        // example, 1920 - 72 = 1848px on a 1080x1920 screen with a 72px bar.
        mDisplayScreenWith = context.getResources().getDisplayMetrics().widthPixels;
        mDisplayScreenHeight = Utils.getScreenSize(context).y - Utils.getStatusBarHeight(context);
    }

    /**
     * This flag is read only when initView creates the timer, so it must be set before ad data
     * arrives to take effect.
     */
    public void setTimeCount(boolean timeCount) {
        mIsNeedTimeCount = timeCount;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public void onAdDataReady(int code, List<Advertisement> advertisements) {
        // A -1 code ends the splash through the callback. If no callback is set, the code falls
        // through to the base handling.
        if (code == -1 && mFinishCallback != null) {
            mFinishCallback.onFinish();
            return;
        }
        super.onAdDataReady(code, advertisements);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> advertisements) {
        final Advertisement advertisement = advertisements.get(0);
        // When the activity is inactive, nothing is built and the finish callback is not called.
        if (!Utils.isActivate(mActivity)) {
            return;
        }
        if (TextUtils.isEmpty(advertisement.pictures)) {
            if (mFinishCallback != null) {
                mFinishCallback.onFinish();
            }
            setVisibility(View.GONE);
            return;
        }
        setCurrentAdvertisement(advertisement);
        initView(advertisement);
    }

    private void initView(final Advertisement advertisement) {
        // Clearing the children from an earlier ad stops repeated data from stacking images and
        // timers.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        float scale = (advertisement.width * 1.0f) / advertisement.height;
        final AdImageView imageView = new AdImageView(mActivity, scale) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // This ignores the measure specs and the ratio given to AdImageView and forces the
                // screen-sized box; CENTER_CROP then fills that box and crops any overflow.
                setMeasuredDimension(mDisplayScreenWith, mDisplayScreenHeight);
            }
        };

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imgParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imgParams);
        imageView.setBackgroundResource(R.color.white);
        imageView.loadImg(advertisement.pictures);
        addView(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isActivate(mActivity)) {
                    return;
                }
                getLog().reportClick(advertisement);
                DefaultAdHandle.getInstance().handleClick(getContext(), advertisement);
            }
        });

        mSplashTimer = new SplashTimerTextView(mActivity, mIsNeedTimeCount, new SplashTimerTextView.SplashTextListener() {
            @Override
            public void countTimeOver() {
                // A time-out finishes and reports close code 11 but leaves visibility unchanged;
                // skip reports code 21 and also hides the view.
                if (mFinishCallback != null) {
                    mFinishCallback.onFinish();
                }
                getLog().reportClose(advertisement, 11);
            }

            @Override
            public void skip() {
                if (mFinishCallback != null) {
                    mFinishCallback.onFinish();
                }
                getLog().reportClose(advertisement, 21);
                setVisibility(View.GONE);
            }
        });

        Point point = Utils.getScreenSize(getContext());
        // For example, on a 1080x1920 screen: height = 1080 / 2.25 = 480, so topMargin = 1920 -
        // 480 + 30 = 1470px, which places the timer in the lower strip of the screen.
        int height = (int) (point.x / THEM_SCALE); //广告高度
        int topMargin = point.y - height + 30;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = Utils.dp2px(MARGIN_RIGHT);
        lp.topMargin = topMargin;

        addView(mSplashTimer, lp);
        // The frequency manager and the log record the view only after the image and the timer are
        // in place.
        mSplashTimer.startTimer();
        AdvertisementFrequencyManager.getInstance().reportViewPosition(advertisement);
        getLog().reportView(advertisement);
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        mFinishCallback = onFinishCallback;
    }
}
