package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBSchedulerCaseCountdownBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import java.util.Locale;

/**
 * Countdown of an entrusted round-trip case to hiddenEndTime. The first notice shows while time
 * is left, the second once no more than remainTimeThreshold minutes are left, the third at the
 * end. remainTime is the time last shown, for the call log.
 */
public class MBRoundTripCountDownComponent extends MBComponent<MBSchedulerCaseCountdownBean> {
    public static String remainTime = "";

    private TextView leftTime;
    private TextView text;
    private CountDownTimer mTimer;

    public MBRoundTripCountDownComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_round_trip_countdown;
    }

    @Override
    public void initView() {
        super.initView();
        leftTime = findViewById(R.id.left_time);
        text = findViewById(R.id.text);
    }

    @Override
    public void bindData(MBSchedulerCaseCountdownBean bean) {
        super.bindData(bean);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (bean == null || bean.moduleData == null) {
            return;
        }
        final MBSchedulerCaseCountdownBean.Data data = bean.moduleData;
        long left = data.hiddenEndTime - AdjustTime.get();
        if (left <= 0) {
            showEnd(data);
            return;
        }
        show(data, left);
        mTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(data, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showEnd(data);
            }
        };
        mTimer.start();
    }

    private void show(MBSchedulerCaseCountdownBean.Data data, long left) {
        long seconds = left / 1000;
        remainTime = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        leftTime.setText(remainTime);
        boolean nearEnd = seconds <= data.remainTimeThreshold * 60L;
        setText(nearEnd ? data.notifyContentSecond : data.notifyContentFirst);
    }

    private void showEnd(MBSchedulerCaseCountdownBean.Data data) {
        remainTime = "";
        leftTime.setText("");
        setText(data.notifyContentThird);
    }

    private void setText(String content) {
        text.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
