/*
 * Shows a countdown over a clickable background image until a deadline from the data, then swaps
 * to a backup image. bindData compares the deadline with AdjustTime.get(): if it is still ahead,
 * it loads the main image, fills the labels and starts a one-second CountDownTimer whose onFinish
 * calls showBackupImage; otherwise it calls showBackupImage at once. The running timer is kept as
 * the tag of llTime, so each rebind and the detach handler can find and cancel it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBCountDownTimerChangeImageComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

public class MBCountDownTimerChangeImageComponent extends MBComponent<MBCountDownTimerChangeImageComponentBean> {

    private static final String TAG = "MBCountDownTimerChangeI";
    private TextView text, minute, second, minUnit, secondUnit;
    private LinearLayout llTime;
    private ImageView imgBackground;
    private LinearLayout countDownContainer;

    public MBCountDownTimerChangeImageComponent(Context context) {
        super(context);
    }

    public MBCountDownTimerChangeImageComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_count_down_timer;
    }

    @Override
    public void initView() {
        super.initView();
        text = findViewById(R.id.text);
        minute = findViewById(R.id.minute);
        second = findViewById(R.id.second);
        minUnit = findViewById(R.id.unit_min);
        secondUnit = findViewById(R.id.unit_second);
        llTime = findViewById(R.id.ll_time);
        imgBackground = findViewById(R.id.imgBackground);
        countDownContainer = findViewById(R.id.countDownContainer);
    }

    @Override
    public void bindData(MBCountDownTimerChangeImageComponentBean bean) {
        super.bindData(bean);
        if (bean == null || bean.moduleData == null) {
            return;
        }
        MBCountDownTimerChangeImageComponentBean.Data realData = bean.moduleData;
        if (realData == null) {
            return;
        }

        // The click target is set before the deadline check, so the background opens schemaUrl
        // both during the countdown and after the swap.
        imgBackground.setOnClickListener(v -> IntentUtil.start(mContext, realData.schemaUrl));
        // time is on the same millisecond scale as AdjustTime.get(), since their difference
        // becomes the timer duration below.
        if (realData.time > AdjustTime.get()) {
            countDownContainer.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(realData.image)) {
                ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(realData.image))
                        .into(new Target<Drawable>(imgBackground) {
                            @Override
                            public void onBitmapLoaded(Drawable drawable) {
                                super.onBitmapLoaded(drawable);
                                if (LifecycleUtils.isActive(mContext)) {
                                    // Keeps the image's aspect ratio at full screen width: a
                                    // 750x300 drawable gives ratio 0.4, so a 1080-pixel-wide
                                    // screen gets a height of 432. The lifecycle check skips this
                                    // when the load finishes after the host is gone.
                                    float ratio = 1.0f * drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth();
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgBackground.getLayoutParams();
                                    layoutParams.height = (int) (ratio * ScreenUtils.widthPixels(mContext));
                                    imgBackground.setLayoutParams(layoutParams);
                                    imgBackground.setImageDrawable(drawable);
                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable drawable, Throwable throwable) {
                                super.onBitmapFailed(drawable, throwable);
                            }
                        });
            }

            text.setText(realData.text);

            // An empty unit from the data falls back to the built-in default label.
            minUnit.setText(TextUtils.isEmpty(realData.minuteUnit) ? "分" : realData.minuteUnit);
            secondUnit.setText(TextUtils.isEmpty(realData.secondUnit) ? "秒" : realData.secondUnit);

            // The tag holds the timer from an earlier bind; cancelling it first stops two timers
            // from writing to the same minute and second views.
            CountDownTimer timer = (CountDownTimer) llTime.getTag();
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(realData.time - AdjustTime.get(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 125300 ms left gives 2 minutes and 5 seconds, shown as "02" and
                    // "05". Minutes are not capped at 59, so 75 minutes left shows as 75.
                    long min = millisUntilFinished / 60 / 1000;//分钟
                    long sec = (millisUntilFinished / 1000) % 60;//秒
                    if (LifecycleUtils.isActive(getContext())) {
                        minute.setText((min < 10 ? "0" : "") + min);
                        second.setText((sec < 10 ? "0" : "") + sec);
                    }

                }

                @Override
                public void onFinish() {
                    showBackupImage(realData.subImage);
                }
            };
            // Stored before starting, so the next bindData or onDetachedFromWindow can cancel it.
            llTime.setTag(timer);
            timer.start();
        } else {// 已经结束
            // The deadline has passed, so any timer left from an earlier bind is cancelled and the
            // tag is cleared before the backup image is shown.
            CountDownTimer oldTimer = (CountDownTimer) llTime.getTag();
            if (oldTimer != null) {
                oldTimer.cancel();
                llTime.setTag(null);
            }
            showBackupImage(realData.subImage);

        }
    }

    /**
     * Hides the countdown and, when url is non-empty, loads that image stretched with FIT_XY. It
     * changes nothing when the host is inactive, which also covers onFinish firing after the
     * screen closed. An empty url keeps the current background.
     */
    private void showBackupImage(String url) {
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }

        countDownContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            imgBackground.setAdjustViewBounds(true);
            imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(url)).into(imgBackground);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled only when the host context is no longer active. A view that is
        // detached while its host stays active keeps its timer running.
        if (!LifecycleUtils.isActive(getContext()) && llTime != null) {
            CountDownTimer timer = (CountDownTimer) llTime.getTag();
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
