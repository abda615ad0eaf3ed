/*
 * Shows a top notice bar in one of two modes: a marquee that scrolls title and content
 * horizontally across the screen, or a static orange line. bindData tries the scrolling mode first
 * and falls back to the static one. If neither applies, or the user closed the bar earlier, the
 * whole component is GONE. The scrolling mode builds styled text into a TextView created in
 * initView, measures it and adds it to the inner LinearLayout. It then drives the layout's
 * translationX with a repeating ObjectAnimator that the detach and attach callbacks cancel and
 * restart.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBHorseRaceLampBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.DepositDialog;
import com.lorvonix.biz.cargo.impl.util.SpanUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;

public class MBStaticHorseRaceLampComponent extends MBComponent<MBHorseRaceLampBean> {
    private TextView content;

    /**
     * Set once the close icon is tapped; later binds of this instance then hide the component
     * without rebuilding it.
     */
    private boolean isHide = false;

    private HorizontalScrollView mSv;
    private LinearLayout mLl;
    private ImageView imgCloseHorseRace;
    /**
     * The scrolling label is created in code rather than taken from the layout, and it is added to
     * mLl when the marquee first starts.
     */
    private TextView textView;

    public MBStaticHorseRaceLampComponent(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_horse_race_lamp;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(222998);
        super.initView();
        content = findViewById(R.id.content);
        mSv = findViewById(R.id.sv);
        mLl = findViewById(R.id.ll);
        imgCloseHorseRace = findViewById(R.id.img_close_horse_race);
        textView = new TextView(getContext());
        // Returning true consumes every touch, so the user cannot drag the scroll view; only the
        // animator moves the text.
        mSv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        AppMethodBeat.o(222998);
    }

    @Override
    public void bindData(MBHorseRaceLampBean data) {
        AppMethodBeat.i(222999);
        super.bindData(data);
        if (data.moduleData == null || isHide) {
            setVisibility(GONE);
            AppMethodBeat.o(222999);
            return;
        }
        // Order matters here: the static mode is tried only when the scrolling mode declines. A
        // priorityGrabTopNotice code with non-empty content therefore always scrolls, even when a
        // title is also present.
        if (!showRuningHorseRaceLamp(data) && !showStaticHorseRaceLamp(data)) {
            setVisibility(GONE);
        }

        if ("priorityGrabTopNotice".equals(data.moduleData.code)) {
            getLogger()
                    .elementId("deal_show")
                    .view()
                    .enqueue();
        }
        AppMethodBeat.o(222999);
    }

    /**
     * Static mode needs both title and content. It hides the scroll view, shows the plain content
     * view and logs an impression with the cargo id and deposit flag. It then formats "title |
     * content" as bold orange text at size 13.
     */
    private boolean showStaticHorseRaceLamp(MBHorseRaceLampBean data) {
        AppMethodBeat.i(223000);
        if (data.moduleData == null
                || TextUtils.isEmpty(data.moduleData.title)
                || TextUtils.isEmpty(data.moduleData.content)) {
            AppMethodBeat.o(223000);
            return false;
        }
        setVisibility(VISIBLE);
        mSv.setVisibility(GONE);
        content.setVisibility(VISIBLE);

        final boolean isDeposit = data.moduleData.isDeposit();
        //提示展示埋点
        DetailLogger.get(getContext()).elementId("personal_general_goods_prompt_show")
                .param("cargo_id", getCargoId())
                .param("is_deposit_guaranteed", isDeposit)
                .view()
                .enqueue();

        SpanUtils.with(content)
                .append(data.moduleData.title).setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#FF5B00"))
                .append(" | ").setFontSize(13, true).setBold().setForegroundColor(Color.parseColor("#FF5B00"))
                .append(data.moduleData.content).setFontSize(13, true).setBold().setForegroundColor(Color.parseColor("#FF5B00"))
                .create();


        // For non-deposit data the listener is reset to null, so a listener from an earlier
        // deposit bind does not stay on a reused view.
        if (isDeposit) {
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(222995);
                    DetailLogger.get(getContext())
                            .elementId("personal_general_goods_prompt_click")
                            .param("cargo_id", getCargoId())
                            .param("is_deposit_guaranteed", isDeposit)
                            .tap()
                            .enqueue();
                    new DepositDialog(getContext()).show();
                    AppMethodBeat.o(222995);
                }
            });
        } else {
            content.setOnClickListener(null);
        }
        AppMethodBeat.o(223000);
        return true;
    }

    /**
     * Scrolling mode applies only to the priorityGrabTopNotice code with non-empty content. Text
     * is built, measured and animated only while isRunning is false, so rebinding a running
     * marquee keeps the existing text and animation; visibility and the close icon are still
     * updated.
     */
    private boolean showRuningHorseRaceLamp(MBHorseRaceLampBean data) {
        AppMethodBeat.i(223001);
        if (!isRunningText(data) || TextUtils.isEmpty(data.moduleData.content)) {
            AppMethodBeat.o(223001);
            return false;
        }
        setVisibility(VISIBLE);
        mSv.setVisibility(VISIBLE);
        content.setVisibility(View.GONE);
        if (!isRunning) {
            // Without a title only the content is shown. With a title, the title comes first in
            // bold at size 14, followed by a size 13 separator and the content.
            if (TextUtils.isEmpty(data.moduleData.title)) {
                SpanUtils.with(textView).append(data.moduleData.content).setFontSize(13, true).setForegroundColor(Color.parseColor("#FF5B00")).create();
            } else {
                SpanUtils.with(textView)
                        .append(data.moduleData.title).setBold().setFontSize(14, true).setForegroundColor(Color.parseColor("#FF5B00"))
                        .append(" | ").setFontSize(13, true).setForegroundColor(Color.parseColor("#FF5B00"))
                        .append(data.moduleData.content).setFontSize(13, true).setForegroundColor(Color.parseColor("#FF5B00"))
                        .create();
            }
            // An UNSPECIFIED spec lets the TextView report its full single-line width without
            // being clipped to the screen. That width sets both the animation distance and its
            // duration.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            float measuredWidth = textView.getMeasuredWidth();
            mLl.addView(textView);
            startScroll(measuredWidth);

            if (data.moduleData.isDeposit()) {
                mLl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(222996);
                        new DepositDialog(getContext()).show();
                        AppMethodBeat.o(222996);
                    }
                });
            } else {
                mLl.setOnClickListener(null);
            }

        }

        // The close icon is made visible only when closed is true. Tapping it sets isHide, so the
        // bar stays hidden on later binds of this instance.
        if (data.moduleData.closed) {
            imgCloseHorseRace.setVisibility(VISIBLE);
            imgCloseHorseRace.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(222997);
                    isHide = true;
                    setVisibility(GONE);
                    if ("priorityGrabTopNotice".equals(data.moduleData.code)) {
                        getLogger()
                                .elementId("deal_click")
                                .tap()
                                .enqueue();
                    }
                    AppMethodBeat.o(222997);
                }
            });
        }
        AppMethodBeat.o(223001);
        return true;
    }


    private boolean isRunningText(MBHorseRaceLampBean data) {
        AppMethodBeat.i(223002);
        if (data.moduleData == null) {
            AppMethodBeat.o(223002);
            return false;
        }

        //货源置顶跑马灯
        if ("priorityGrabTopNotice".equals(data.moduleData.code)) {
            AppMethodBeat.o(223002);
            return true;
        }

        AppMethodBeat.o(223002);
        return false;
    }

    /**
     * Returns the cargo id from the host's ExtraInfoBean when the context implements IRefer and
     * has extra info; otherwise returns 0.
     */
    public long getCargoId() {
        AppMethodBeat.i(223003);
        if (mContext instanceof IRefer) {
            ExtraInfoBean extraInfo = (((IRefer) mContext).getExtraInfo());
            if (extraInfo != null) {
                long cargoId = extraInfo.cargoId;
                AppMethodBeat.o(223003);
                return cargoId;
            }
        }
        AppMethodBeat.o(223003);
        return 0;
    }

    /**
     * Set by startScroll; it stops showRuningHorseRaceLamp from adding the label again or starting
     * a second animator.
     */
    private boolean isRunning;

    private ObjectAnimator mAnimator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that onDetachedFromWindow cancelled. After cancel, isStarted is
        // false, so the marquee resumes from its start value.
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void startScroll(float measuredWidth) {
        AppMethodBeat.i(223004);
        // A zero width means there is nothing to scroll, so no animator is created and isRunning
        // stays false.
        if (measuredWidth != 0) {
            // The strip moves from the right screen edge until it is its own width past the left
            // edge, so it fully enters and leaves the screen. Duration is 10 ms per pixel of label
            // width. With a 1080 px screen and a 300 px label, it travels 1380 px in 3000 ms at
            // the constant speed of the linear interpolator.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLl, "translationX",
                    ScreenUtils.widthPixels(getContext()), -measuredWidth);
            animator.setDuration((long) (10 * measuredWidth));
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ObjectAnimator.RESTART);
            // Repeats forever. It is cancelled when the view leaves the window and started again
            // when it returns.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator = animator;
            animator.start();
            isRunning = true;
        }
        AppMethodBeat.o(223004);
    }
}
