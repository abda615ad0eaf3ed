/*
 * Shows the title and content as one orange line that scrolls right to left across the screen
 * without end. bindData styles the text, measures its natural width, adds it to the inner layout
 * and starts an ObjectAnimator on that layout's translationX; isRunning then makes later binds
 * only update visibility. The animator is cancelled on detach and restarted on attach, and a
 * deposit message makes the line open a DepositDialog when tapped.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBHorseRaceLampBean;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.DepositDialog;
import com.lorvonix.biz.cargo.impl.util.SpanUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;

/**
 * 运单详情-跑马灯
 */
public class MBHorseRaceLampComponent extends MBComponent<MBHorseRaceLampBean> {

    private HorizontalScrollView mSv;
    private LinearLayout mLl;
    private TextView textView;

    public MBHorseRaceLampComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_horse_race_lamp;
    }

    @Override
    public void initView() {
        super.initView();
        mSv = findViewById(R.id.sv);
        mLl = findViewById(R.id.ll);
        textView = new TextView(getContext());
        // Every touch is consumed, so the user cannot scroll the strip by hand; it moves only
        // through the animator.
        mSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }

    public void bindData(MBHorseRaceLampBean mbHorseRaceLampBean) {
        super.bindData(mbHorseRaceLampBean);
        // Missing data hides the view before the isRunning check, even when a scroll started by an
        // earlier bind is still going.
        if (mbHorseRaceLampBean.moduleData == null || TextUtils.isEmpty(mbHorseRaceLampBean.moduleData.content)) {
            //没有数据不显示
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Once scrolling, later binds change nothing but visibility: new text and the deposit
        // click are not applied. The guard also keeps textView, which already has a parent, from
        // being added a second time.
        if (isRunning) {
            return;
        }
        SpanUtils.with(textView)
                .append(mbHorseRaceLampBean.moduleData.title).setBold().setFontSize(14, true).setForegroundColor(Color.parseColor("#FF5B00"))
                .append(" | ").setFontSize(13, true).setForegroundColor(Color.parseColor("#FF5B00"))
                .append(mbHorseRaceLampBean.moduleData.content).setFontSize(13, true).setForegroundColor(Color.parseColor("#FF5B00"))
                .create();

        //跑马灯
        final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED spec of 0 measures the text at its full single-line width, not clipped to
        // the screen.
        textView.measure(measureSpec, measureSpec);
        final float textWidth = textView.getMeasuredWidth();

        mLl.addView(textView);
        startScroll(textWidth);

        //如果是定金改价文案,显示弹窗提示用户
        if (mbHorseRaceLampBean.moduleData.isDeposit()){
            mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DepositDialog(getContext()).show();
                }
            });
        }else {
            mLl.setOnClickListener(null);
        }
    }

    private boolean isRunning;

    private ObjectAnimator mAnimator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animator already started by startScroll is not started twice; after a cancel on
        // detach it restarts from the right edge.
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

    /**
     * @param textWidth 视图的长度
     */
    private void startScroll(float textWidth) {
        // A zero width starts nothing and leaves isRunning false, so a later bind tries again.
        if (textWidth != 0) {
            //开始滚动:从屏幕右侧全部出来,左侧全部消失
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    mLl, "translationX", ScreenUtils.widthPixels(getContext()), -textWidth);
            //每个像素10ms
            animator.setDuration((long) (10 * textWidth));
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator = animator;
            animator.start();
            isRunning = true;
        }
    }
}
