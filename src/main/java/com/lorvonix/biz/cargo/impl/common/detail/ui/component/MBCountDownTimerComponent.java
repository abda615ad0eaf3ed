/*
 * Shows a banner image with an optional minute-and-second countdown, and hides the whole component
 * when the data is missing or the deadline has passed. bindData loads the image and cancels any
 * timer kept in the tag of llTime. When time is positive and still ahead of AdjustTime.get(), it
 * starts a one-second CountDownTimer that hides the component on finish. The bind ends by setting
 * the caption and, for the equity module name, logging a view event.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBCountDownTimerComponentBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

public class MBCountDownTimerComponent extends MBComponent<MBCountDownTimerComponentBean> {
    private TextView text, minute, second, minUnit, secondUnit;
    private LinearLayout llTime;
    private ImageView imgBackground;

    public MBCountDownTimerComponent(Context context) {
        super(context);
    }

    public MBCountDownTimerComponent(Context context, AttributeSet attrs) {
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
    }

    @Override
    public void bindData(MBCountDownTimerComponentBean bean) {
        super.bindData(bean);
        if (bean == null || bean.moduleData == null) {
            setVisibility(GONE);
            return;
        }
        MBCountDownTimerComponentBean.Data timerBean = bean.moduleData;
        if (timerBean == null) {
            setVisibility(GONE);
            return;
        }
        // Shown again because an earlier bind or a finished countdown may have hidden this view.
        setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(timerBean.image)) {
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(timerBean.image))
                    .into(new Target<Drawable>(imgBackground) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            super.onBitmapLoaded(drawable);
                            if (LifecycleUtils.isActive(mContext)) {
                                // Scales the height to the image's aspect ratio at full screen
                                // width; for example, a 750x300 image on a 1080-pixel-wide screen
                                // gets a height of 432.
                                float ratio = 1.0f * drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth();
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imgBackground.getLayoutParams();
                                layoutParams.height = (int) (ratio * ScreenUtils.widthPixels(mContext));
                                imgBackground.setLayoutParams(layoutParams);
                                imgBackground.setImageDrawable(drawable);
                            }
                        }
                    });
        } else {
            // Resource 0 clears any image left from an earlier bind.
            imgBackground.setImageResource(0);
        }

        // The countdown row starts hidden on every bind and is shown only for a future deadline.
        llTime.setVisibility(GONE);
        CountDownTimer oldTimer = (CountDownTimer) llTime.getTag();
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // A time of zero or less means no countdown: the row stays hidden and the banner stays
        // visible.
        if (timerBean.time > 0) {
            if (timerBean.time > AdjustTime.get()) {
                llTime.setVisibility(VISIBLE);
                minUnit.setText(TextUtils.isEmpty(timerBean.minuteUnit) ? "分" : timerBean.minuteUnit);
                secondUnit.setText(TextUtils.isEmpty(timerBean.secondUnit) ? "秒" : timerBean.secondUnit);

                CountDownTimer timer = (CountDownTimer) llTime.getTag();
                if (timer != null) {
                    timer.cancel();
                }
                timer = new CountDownTimer(timerBean.time - AdjustTime.get(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For example, 125300 ms left shows "02" and "05". Minutes can exceed 59.
                        long min = millisUntilFinished / 60 / 1000;//分钟
                        long sec = (millisUntilFinished / 1000) % 60;//秒
                        if (LifecycleUtils.isActive(getContext())) {
                            minute.setText((min < 10 ? "0" : "") + min);
                            second.setText((sec < 10 ? "0" : "") + sec);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (LifecycleUtils.isActive(mContext)) {
                            // The whole component is hidden, not only the row, when the countdown
                            // ends.
                            setVisibility(GONE);
                        }
                    }
                };
                llTime.setTag(timer);
                timer.start();
            } else {// 已经结束
                // A deadline already passed hides the whole component as well.
                setVisibility(GONE);
            }
        }

        // An empty text keeps whatever caption the view already shows.
        if (!TextUtils.isEmpty(timerBean.text)) {
            text.setText(timerBean.text);
        }

        // The event is logged on each bind of an equity module, even if the component ended up
        // hidden above.
        if (MBCountDownTimerComponentBean.EQUITY_COUNT_DOWN_TIMER.equals(bean.bizModuleName)) {
            getLogger().elementId("priority_banner_show")
                    .view()
                    .enqueue();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled only when the host context is no longer active; otherwise it
        // keeps running across a detach.
        if (!LifecycleUtils.isActive(getContext()) && llTime != null) {
            CountDownTimer timer = (CountDownTimer) llTime.getTag();
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
