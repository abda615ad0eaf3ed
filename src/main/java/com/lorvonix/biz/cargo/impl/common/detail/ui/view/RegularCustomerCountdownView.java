/*
 * Shows a countdown to a familiar-guest end time and, once that time has passed, a closing
 * message, redrawing itself once a second. bindData stores the bean, renders the first frame,
 * loads the background and arrow icons, sets up the click-through and logs an exposure. While time
 * remains, renderCountDownText reschedules itself through a Handler. The countdown is tied to the
 * window: detaching drops pending ticks, and attaching renders again from the stored bean. An
 * optional theme recolours the count text through the shared countTextColor field, which later
 * ticks read.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBLoadingInfoBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.AdjustTime;

/**
 * 熟客倒计时View
 */
public class RegularCustomerCountdownView extends RelativeLayout {

    private ImageView imgRight;
    private ImageView bgImg;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvUnit;
    /**
     * Bean last passed to bindData; may be null. Handler ticks and onAttachedToWindow read this
     * field, so a rebind switches the running countdown to the new data.
     */
    private MBLoadingInfoBizComponentBean.MyFamiliarGuests myFamiliarGuests;
    /**
     * Created on the first tick that has time left and reused afterwards; each message it handles
     * triggers one re-render.
     */
    private Handler handler;

    /**
     * Text colour for the running countdown; initTheme may replace it, and renderCountDownText
     * reapplies it on every tick.
     */
    private int countTextColor = Color.parseColor("#FA871E");

    public RegularCustomerCountdownView(Context context) {
        this(context, null);
    }

    public RegularCustomerCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegularCustomerCountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the layout into this view itself, so the findViewById calls below resolve
        // children of that layout.
        inflate(context, R.layout.layout_regular_countdown_view, this);
        bgImg = findViewById(R.id.bg_img);
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
        tvUnit = findViewById(R.id.tv_unit);
        imgRight = findViewById(R.id.img_right);
    }

    public void bindData(MBLoadingInfoBizComponentBean.MyFamiliarGuests myFamiliarGuests) {
        this.myFamiliarGuests = myFamiliarGuests;
        // A null bean leaves the views as they were, but the null is still stored, so a later tick
        // or attach renders nothing.
        if (myFamiliarGuests == null) {
            return;
        }
        // Runs before the icon checks below, so the arrow visibility set there overrides the one
        // chosen here until the next tick re-renders.
        renderCountDownText(myFamiliarGuests);
        if (!TextUtils.isEmpty(myFamiliarGuests.iconUrl)) {
            bgImg.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(myFamiliarGuests.iconUrl).into(bgImg);
        } else {
            bgImg.setVisibility(GONE);
        }
        // The arrow is shown only when there is both an icon and a link to follow.
        if (!TextUtils.isEmpty(myFamiliarGuests.arrowIcon)
                && !TextUtils.isEmpty(myFamiliarGuests.arrowJumpUrl)) {
            imgRight.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(myFamiliarGuests.arrowIcon).into(imgRight);
        } else {
            imgRight.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(myFamiliarGuests.arrowJumpUrl)) {
            // Only a non-empty link makes the view clickable; the listener reads the URL from the
            // bean passed to this call.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.start(myFamiliarGuests.arrowJumpUrl);
                    if (getLogger() != null) {
                        // Difference in milliseconds, so the state is 1 while the end time is
                        // still ahead and 2 once it is reached; for example 800 ms left logs 1
                        // even though the countdown already shows the end text.
                        long diff = (myFamiliarGuests.showEndTime - AdjustTime.get());
                        getLogger()
                                .elementId("ShortD_MyCustomer_btn")
                                .param("customer_first_state",
                                        diff > 0 ? 1 : 2
                                ).tap().enqueue();
                    }
                }
            });
        }

        if (getLogger() != null) {
            // Same 1/2 state as the click event, logged once for each bindData call as an
            // exposure.
            long diff = (myFamiliarGuests.showEndTime - AdjustTime.get());
            getLogger()
                    .elementId("SHortD_MyCustomer_pageview")
                    .param("customer_first_state",
                            diff > 0 ? 1 : 2
                    ).view().enqueue();
        }

        initTheme();
    }

    /**
     * 初始化换肤
     */
    private void initTheme() {
        if (getContext() instanceof ICargoDetailView) {
            String theme = ((ICargoDetailView) getContext()).getStupidTheme();
            // No theme, or the default theme, keeps the colours set in code.
            if (theme == null || "default".equals(theme)) {
                return;
            }
            ThemeManager.getThemeConfig(theme, "cargoDetail_driver_view_mBLoadingInfoBizComponentPullNewNotice",
                    new ThemeManager.IThemeCallBack() {
                        @Override
                        public void callBack(ThemeStyle style) {
                            // A colour string that Color.parseColor cannot read throws before
                            // anything is set and is swallowed, so the previous colours stay.
                            try {
                                tvTime.setBackground(
                                        ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(3),
                                                Color.parseColor(style.textColor), true, 0));
                                // Stored so that later countdown ticks, which reset the content
                                // colour, keep the themed colour.
                                countTextColor = Color.parseColor(style.textColor);
                                tvContent.setTextColor(countTextColor);
                                tvUnit.setTextColor(countTextColor);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private CommonLogBuilder getLogger() {
        return DetailLogger.get(getContext(), "ShortDistance_CargoDetail");
    }

    /**
     * 渲染倒计时
     */
    private void renderCountDownText(MBLoadingInfoBizComponentBean.MyFamiliarGuests myFamiliarGuests) {
        if (myFamiliarGuests == null) {
            return;
        }
        // Whole seconds left, truncated: an end time 65,500 ms ahead gives 65, while 800 ms ahead
        // gives 0 and already takes the ended branch.
        int diff = (int) ((myFamiliarGuests.showEndTime - AdjustTime.get()) / 1000L);
        if (diff > 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            imgRight.setVisibility(GONE);
            tvContent.setText(myFamiliarGuests.preText);
            tvContent.setTextColor(countTextColor);
            tvTime.setText(diff + "");
            if (handler == null) {
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        renderCountDownText(RegularCustomerCountdownView.this.myFamiliarGuests);
                    }
                };
            }
            // Schedules the next tick one second later; the chain stops by itself once diff
            // reaches 0 or the stored bean is null.
            handler.sendEmptyMessageDelayed(0, 1000);
            // timerEnable decides whether the whole view is shown during the countdown, and
            // timerOutEnable decides it afterwards.
            setVisibility(myFamiliarGuests.timerEnable ? VISIBLE : GONE);
        } else {
            tvTime.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            tvContent.setText(myFamiliarGuests.countDownEndText);
            tvContent.setTextColor(Color.parseColor("#666666"));
            // Shows the arrow again, which the countdown branch hid, under the same icon-and-link
            // rule as bindData.
            if (!TextUtils.isEmpty(myFamiliarGuests.arrowIcon) && !TextUtils.isEmpty(myFamiliarGuests.arrowJumpUrl)) {
                imgRight.setVisibility(VISIBLE);
            }
            setVisibility(myFamiliarGuests.timerOutEnable ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick chain when the view comes back on screen, since onDetachedFromWindow
        // cleared it.
        renderCountDownText(myFamiliarGuests);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Removes every pending tick so nothing keeps redrawing a detached view.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
