/*
 * Before an action, asks the server through blockCheckRequest whether the user must wait. If so,
 * it shows a countdown and triggers the callback's onAction when the countdown ends; otherwise it
 * dismisses and triggers onAction at once. onCreate wires listeners and then calls blockCheck,
 * which opens a loading dialog. On success, showContent, startTimer and hideLoading run in that
 * order. State shared across the steps includes mDialogDelay, counted down by runnable on mHandler
 * once per second, isCancelled from the close button, isDialogShowFront from window focus, and the
 * loading helper handed to onAction.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.BlockCheckResponse;
import com.lorvonix.biz.cargo.impl.mht.model.BlockRequest;
import com.lorvonix.biz.cargo.impl.mht.model.BlockTip;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberLoaddingDialogHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;

import java.util.HashMap;
import java.util.Map;

public class ReadLaterDialog extends SafeBaseDialog {
    private TextView remainedTimeTv;
    private TextView remindTipTv;
    private TextView infoStrTv;
    private TextView entranceTipTv;
    private View readLaterLayout;
    private Activity mActivity;
    private String mFromPage;
    private BlockRequest mBlockRequest;
    private String mEntranceUrl;
    /**
     * Seconds left in the countdown. It is seeded from blockTip.countDownNumber and decremented
     * once per timer tick.
     */
    private int mDialogDelay;
    /**
     * Tracks whether the dialog window has focus. When the countdown ends, onAction fires only if
     * this is true; dismiss, blockComplete and the close log still happen when it is false.
     */
    private boolean isDialogShowFront;

    private BlockTip mBlockTip;

    private final ReadLaterHelper.CheckCallback mCheckCallback;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the dialog, so timer
     * ticks run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * close_type values reported by logOnClose: "1" when the countdown ends by itself, "0" when
     * the close icon is tapped.
     */
    private final String CLOSE_TYPE_AUTO = "1";
    private final String CLOSE_TYPE_MANUAL = "0";
    private final String PAGE_NAME = "Pn_calling";

    public ReadLaterDialog(Activity activity, String fromPage, BlockRequest blockRequest, ReadLaterHelper.CheckCallback checkCallback) {
        super(activity, R.style.NobackDialog);
        AppMethodBeat.i(229900);
        mActivity = activity;
        mFromPage = fromPage;
        mBlockRequest = blockRequest;
        mCheckCallback = checkCallback;
        AppMethodBeat.o(229900);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229901);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_read_later);
        setCanceledOnTouchOutside(false);
        remainedTimeTv = findViewById(R.id.tv_remained_time);
        remindTipTv = findViewById(R.id.tv_remind_tip);
        entranceTipTv = findViewById(R.id.tv_entrance_tip);
        infoStrTv = findViewById(R.id.tv_info_str);
        readLaterLayout = findViewById(R.id.layout_read_later);

        // Listeners are set before the request, so the dismiss listener already exists before the
        // timer can start.
        setListeners();
        blockCheck();
        AppMethodBeat.o(229901);
    }

    private void blockCheck() {
        AppMethodBeat.i(229902);
        if (mCheckCallback != null) {
            mCheckCallback.onChecking();
        }

        // The dialog's own content stays out of sight: dim is zeroed here, and readLaterLayout is
        // made visible only in showContent. Until then, only the loading dialog shows.
        showLoading();

        CargoOkTradeApi.blockCheckRequest(mBlockRequest).enqueue(new YmmBizCallback<BlockCheckResponse>() {
            @Override
            public void onBizSuccess(BlockCheckResponse response) {
                AppMethodBeat.i(229891);
                // Results that arrive after the activity is no longer active are ignored.
                if (LifecycleUtils.isActive(mActivity)) {
                    // Both needBlock and a positive countdown are required. For example, needBlock
                    // true with countDownNumber 0 takes the else branch and acts immediately.
                    if ((response != null && response.needBlock) && (response.blockTip != null && response.blockTip.countDownNumber > 0)) {
                        //展示继续稍后拨打弹窗
                        mDialogDelay = response.blockTip.countDownNumber;
                        mEntranceUrl = response.blockTip.entranceUrl;
                        mBlockTip = response.blockTip;
                        showContent(response);
                        startTimer();

                        hideLoading();
                    } else {
                        // hideLoading is not called on this path. The still-open loading helper is
                        // handed to onAction instead.
                        dismiss();
                        //不满足继续稍后拨打弹窗，直接执行拨打逻辑
                        if (mCheckCallback != null) {
                            mCheckCallback.onAction(loaddingDialogHelper);
                        }
                    }
                }
                AppMethodBeat.o(229891);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(229892);
                if (LifecycleUtils.isActive(mActivity)) {
                    // On error, a toast shows the message and the dialog is dismissed. hideLoading
                    // runs even when the activity is inactive.
                    Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                    dismiss();
                }

                hideLoading();
                AppMethodBeat.o(229892);
            }

            @Override
            public void onComplete(Call call) {
                AppMethodBeat.i(229893);
                // onCheckComplete is reported only while the activity is still active.
                if (LifecycleUtils.isActive(mActivity)) {
                    if (mCheckCallback != null) {
                        mCheckCallback.onCheckComplete();
                    }
                }
                AppMethodBeat.o(229893);
            }
        });
        AppMethodBeat.o(229902);
    }

    private void showContent(BlockCheckResponse response) {
        AppMethodBeat.i(229903);
        logWhenShowContent();
        // The "call" scene reveals the dial button and keeps the zero dim set by showLoading.
        // Other scenes restore a 0.5 dim behind the content.
        if ("call".equals(mBlockRequest.sceneTag)) {
            findViewById(R.id.btn_dial).setVisibility(View.VISIBLE);
        } else {
            if(getWindow() != null) {
                getWindow().setDimAmount(0.5f);
            }
        }
        remainedTimeTv.setText(formatRemainedTime());
        remindTipTv.setText(response.blockTip.remindTip);
        entranceTipTv.setText(response.blockTip.entranceTip);
        infoStrTv.setText(getInfoStr());
        readLaterLayout.setVisibility(View.VISIBLE);
        AppMethodBeat.o(229903);
    }

    /**
     * Maps the request's sceneTag to one of three fixed labels. Unknown or null tags get the last
     * label.
     */
    private String getInfoStr() {
        AppMethodBeat.i(229904);
        String infoStr;
        if ("buyoutPrice".equals(mBlockRequest.sceneTag)) {
            infoStr = "抢单";
        } else if ("phoneDeal".equals(mBlockRequest.sceneTag)) {
            infoStr = "谈成";
        } else {
            infoStr = "联系";
        }
        AppMethodBeat.o(229904);
        return infoStr;
    }

    private void setListeners() {
        AppMethodBeat.i(229905);
        entranceTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(229895);
                // Taps do nothing until a successful check has stored entranceUrl. A null route
                // result opens nothing.
                if (!TextUtils.isEmpty(mEntranceUrl)) {
                    logWhenClickEntrance();
                    Intent intent = Router.route(mActivity, Uri.parse(mEntranceUrl));
                    if (intent != null) {
                        mActivity.startActivity(intent);
                    }
                }
                AppMethodBeat.o(229895);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(229896);
                // isCancelled keeps the end-of-countdown branch from acting if a tick still runs
                // after this manual close.
                isCancelled = true;
                logOnClose(CLOSE_TYPE_MANUAL);
                dismiss();
                AppMethodBeat.o(229896);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppMethodBeat.i(229897);
                // A tick already posted is removed, and clearing runnable turns startTimer into a
                // no-op, so the countdown stops.
                mHandler.removeCallbacks(runnable);
                runnable = null;
                AppMethodBeat.o(229897);
            }
        });
        AppMethodBeat.o(229905);
    }

    // 记录弹窗是否位于最前面
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeat.i(229906);
        super.onWindowFocusChanged(hasFocus);
        isDialogShowFront = hasFocus;
        AppMethodBeat.o(229906);
    }

    /**
     * Posts one tick a second later. Each tick reschedules itself through this method, and once
     * runnable has been cleared on dismiss, calls here post nothing.
     */
    private void startTimer() {
        AppMethodBeat.i(229907);
        if (mHandler != null && runnable != null) {
            mHandler.postDelayed(runnable, 1000);
        }
        AppMethodBeat.o(229907);
    }

    private boolean isCancelled = false;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(229898);
            //倒计时结束后再走拨打电话
            if (mDialogDelay > 1) {
                mDialogDelay--;
                remainedTimeTv.setText(formatRemainedTime());
                startTimer();
            } else {
                // Skipped after a manual close. Otherwise the dialog is dismissed and
                // blockComplete is sent whether or not onAction fired.
                if (!isCancelled) {
                    if (mCheckCallback != null) {
                        if (mCheckCallback != null && isDialogShowFront) {
                            mCheckCallback.onAction(loaddingDialogHelper);
                        }
                    }
                    dismiss();
                    blockComplete();
                    logOnClose(CLOSE_TYPE_AUTO);
                }
            }
            AppMethodBeat.o(229898);
        }
    };

    private void blockComplete() {
        AppMethodBeat.i(229908);
        // Tells the server the wait finished. Both success and error results are ignored.
        CargoOkTradeApi.blockCompleteRequest(mBlockRequest).enqueue(new YmmBizCallback<BaseResponse>() {
            @Override
            public void onBizSuccess(BaseResponse data) {

            }

            @Override
            public void onError(Call call, ErrorInfo error) {

            }
        });
        AppMethodBeat.o(229908);
    }

    /**
     * Pads 1–9 to two digits, for example 7 becomes "07". 0 and values of 10 or more are left as
     * they are, for example 12 stays "12".
     */
    private String formatRemainedTime() {
        AppMethodBeat.i(229909);
        String remainedTimeStr = Integer.toString(mDialogDelay);
        if (mDialogDelay <= 9 && mDialogDelay >= 1) {
            remainedTimeStr = "0" + mDialogDelay;
        }
        AppMethodBeat.o(229909);
        return remainedTimeStr;
    }

    /**
     * All three log methods send cargo_id, refer_page_name and refer_button. countdown_time is
     * added only once mBlockTip is set, which showContent's caller does before logging.
     */
    private void logWhenShowContent() {
        AppMethodBeat.i(229910);
        Map<String, Object> params = new HashMap<>();
        params.put("cargo_id", mBlockRequest.cargoId);
        params.put("refer_page_name", mFromPage);
        params.put("refer_button", mBlockRequest.sceneTag);
        if (mBlockTip != null) {
            params.put("countdown_time", mBlockTip.countDownNumber);
        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pageview")
                .view()
                .param(params)
                .enqueue();
        AppMethodBeat.o(229910);
    }

    private void logWhenClickEntrance() {
        AppMethodBeat.i(229911);
        Map<String, Object> params = new HashMap<>();
        params.put("cargo_id", mBlockRequest.cargoId);
        params.put("refer_page_name", mFromPage);
        params.put("refer_button", mBlockRequest.sceneTag);
        if (mBlockTip != null) {
            params.put("countdown_time", mBlockTip.countDownNumber);
        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("clickentrance")
                .tap()
                .param(params)
                .enqueue();
        AppMethodBeat.o(229911);
    }

    /**
     * Records whether the dialog closed automatically or manually, using the CLOSE_TYPE_* values.
     */
    private void logOnClose(String closeType) {
        AppMethodBeat.i(229912);
        Map<String, Object> params = new HashMap<>();
        params.put("cargo_id", mBlockRequest.cargoId);
        params.put("refer_page_name", mFromPage);
        params.put("refer_button", mBlockRequest.sceneTag);
        params.put("close_type", closeType);
        if (mBlockTip != null) {
            params.put("countdown_time", mBlockTip.countDownNumber);
        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("close_popup")
                .tap()
                .param(params)
                .enqueue();
        AppMethodBeat.o(229912);
    }

    /**
     * A new helper is created by each showLoading call. It is used by hideLoading and passed to
     * onAction.
     */
    private VirtualNumberLoaddingDialogHelper loaddingDialogHelper;

    public void showLoading() {
        AppMethodBeat.i(229913);
      // Dim is zeroed so only the loading helper's dialog is seen while the request is pending.
      if(getWindow() != null) {
        getWindow().setDimAmount(0f);
      }
        loaddingDialogHelper = new VirtualNumberLoaddingDialogHelper();
        loaddingDialogHelper.showDialog(mActivity);
        AppMethodBeat.o(229913);
    }

    public void hideLoading() {
        AppMethodBeat.i(229914);
        // Depends on showLoading having created the helper first, which blockCheck ensures by
        // calling it before enqueueing the request.
        loaddingDialogHelper.hideDialogAndClearTime();
        AppMethodBeat.o(229914);
    }

}
