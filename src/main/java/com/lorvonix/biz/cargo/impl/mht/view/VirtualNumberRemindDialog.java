/*
 * Reminder dialog that shows an HTML title and body, how many more times the reminder will appear,
 * and a confirm button locked by a countdown of mShowTime seconds. The remaining count comes from
 * a per-user counter in the "mht_settings" preferences, whose key depends on mLineStatus.
 * Confirming writes that counter plus one, posts VirtualNumberAuthPassedEvent on the default
 * EventBus and dismisses the dialog.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.api.bean.VirtualNumberAuthPassedEvent;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import org.greenrobot.eventbus.EventBus;

public class VirtualNumberRemindDialog extends BaseDialog {

    /**
     * Format string with a single %s for the remaining count. The highlight indices in onCreate
     * assume a space and one more character follow the number.
     */
    public static final String TIME_LEFT = "当前提示还会再提醒您 %s 次";

    private Context mContext;
    private String mTitle;
    private String mContent;
    /**
     * Lock time in seconds, converted to milliseconds for the timer.
     */
    private int mShowTime;
    /**
     * Total number of times the reminder may be shown; the remaining count is derived from it.
     */
    private int mShowCounts;
    private MyCountDownTimer mMyCountDownTimer;
    private TextView mTvConfirm;
    /**
     * A value of 0 selects the "total_show_counts" key and any other value selects
     * "total_show_violate_counts"; each key is suffixed with the current user id.
     */
    private int mLineStatus;

    public VirtualNumberRemindDialog(Context context,String title,String content,int showTime,int showCounts, int lineStatus) {
        super(context, R.style.NobackDialog);
        mContext = context;
        mTitle = title;
        mContent = content;
        mShowTime = showTime;
        mShowCounts = showCounts;
        mLineStatus = lineStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(230099);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_virtual_number_remind);
        setCanceledOnTouchOutside(false);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(Html.fromHtml(mTitle));

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(mContent));

        // The counter is read once here, with a default of 0. The confirm handler reuses this
        // value instead of reading it again.
        final int actualShowCounts = SharedPreferenceUtil.get(mContext, "mht_settings", mLineStatus == 0 ? "total_show_counts" + (ApiManager.getImpl(AccountService.class).getUserId()):"total_show_violate_counts" + (ApiManager.getImpl(AccountService.class).getUserId()), 0);
        // Subtracting one counts the showing in progress: with mShowCounts 3 and a stored 0, the
        // text says 2.
        final int actualShowCountsShow = mShowCounts - actualShowCounts -1;

        String timeLeft = String.format(TIME_LEFT, String.valueOf(actualShowCountsShow));
        TextView tvTimeLeft = findViewById(R.id.tv_show_counts_left);
        // For a remaining count of 2 the text has 14 characters, so the start is 14-2-1=11, which
        // is the digit's index, and the end is 13.
        tvTimeLeft.setText(StringUtil.changeStringColor(timeLeft,R.color.cff5b00,timeLeft.length()-2-String.valueOf(actualShowCountsShow).length(), timeLeft.length()-1));

        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(230096);
                //当确定点击时，累加当前显示次数， 发送event
                SharedPreferenceUtil.put(mContext, "mht_settings", mLineStatus == 0 ? "total_show_counts" + (ApiManager.getImpl(AccountService.class).getUserId()):"total_show_violate_counts" + (ApiManager.getImpl(AccountService.class).getUserId()), actualShowCounts+1);
                EventBus.getDefault().post(new VirtualNumberAuthPassedEvent());
                dismiss();
                AppMethodBeat.o(230096);
            }
        });
        //开始计时
        startCountDown();
        AppMethodBeat.o(230099);
    }

    /**
     * Cancels any earlier timer first, so a repeated call never leaves two timers updating the
     * button. For example, mShowTime 5 gives 5000 ms with one tick per second.
     */
    private void startCountDown() {
        AppMethodBeat.i(230100);
        stopCountDown();
        mMyCountDownTimer = new MyCountDownTimer(mShowTime * 1000,1000);
        mMyCountDownTimer.start();
        AppMethodBeat.o(230100);
    }

    private void stopCountDown() {
        AppMethodBeat.i(230101);
        if(mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
        AppMethodBeat.o(230101);
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division floors the value, so 4600 ms left shows "4s". The button stays disabled
         * until onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            AppMethodBeat.i(230097);
            mTvConfirm.setText("知道了 (" + millisUntilFinished/1000 + "s)");
            mTvConfirm.setTextColor(Color.parseColor("#C8C8C8"));
            mTvConfirm.setEnabled(false);
            AppMethodBeat.o(230097);
        }

        /**
         * Re-enables the button with its normal text and color. With mShowTime 0 the timer
         * finishes straight away and this runs at once.
         */
        @Override
        public void onFinish() {
            AppMethodBeat.i(230098);
            mTvConfirm.setText("知道了");
            mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.cargo_btn_light_text_action));
            mTvConfirm.setEnabled(true);
            AppMethodBeat.o(230098);
        }
    }
}
