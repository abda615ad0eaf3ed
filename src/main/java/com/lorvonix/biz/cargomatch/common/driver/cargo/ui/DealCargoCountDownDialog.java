/*
 * Shows a non-cancelable countdown dialog described by a PreOrderRsp and runs the caller's
 * runnable when the count reaches zero. The constructor wires the views, then initData either
 * starts the countdown or, when there is neither content nor extras, runs the runnable and
 * dismisses at once. A Handler calls startCountDown once a second, and each call lowers
 * countDownTime by one. At zero the dialog reports completion to the server, runs the runnable and
 * closes. Every dismiss clears the Handler's pending messages, so closing with the X stops the
 * count without running the runnable.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class DealCargoCountDownDialog extends Dialog {


    /**
     * Caller's continuation: it runs when the countdown finishes, or at once when there is nothing
     * to count; closing with the X never runs it.
     */
    private final Runnable runnable;
    private ImageView mImgClose;
    private TextView mTvBottomBtn;
    private TextView mTvTime;
    private TextView mTvContent;
    private Handler handler;
    private PreOrderRsp data;
    /**
     * Seconds left, taken from extras.time; it stays 0 when extras is absent, so the first
     * startCountDown finishes at once.
     */
    private int countDownTime = 0;
    private TextView mTvTimePrefix;
    private TextView mTvTimeSuf;
    /**
     * cargoId and preAction are used only as tracking parameters (cargo_id, refer_button).
     */
    private long cargoId;
    private int preAction;

    public DealCargoCountDownDialog(Context context, long mCargoId, int preAction, PreOrderRsp data, Runnable runnable) {
        super(context, R.style.NoBgAndTitleDialog);
        AppMethodBeat.i(234323);
        // The content view must be set before the findViewById calls in initView, and initView
        // must create the handler before initData can start the countdown.
        setContentView(R.layout.dialog_deal_cargo_count_down);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.data = data;
        this.runnable = runnable;
        this.cargoId = mCargoId;
        this.preAction = preAction;
        initView();
        initData();
        initWindow(context);
        AppMethodBeat.o(234323);
    }

    private void initWindow(Context context) {
        AppMethodBeat.i(234324);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is the screen width minus 40dp; for example, a 1080px screen at density 3 gives
        // 1080 - 120 = 960px.
        attributes.width = DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        AppMethodBeat.o(234324);
    }

    private void initView() {
        AppMethodBeat.i(234325);
        mTvTimePrefix = findViewById(R.id.tv_time_prefix);
        mTvTime = findViewById(R.id.tv_time);
        mTvTimeSuf = findViewById(R.id.tv_time_suf);
        mTvContent = findViewById(R.id.tv_content);
        mTvBottomBtn = findViewById(R.id.tv_bottom_btn);
        mImgClose = findViewById(R.id.img_close);
        // The no-argument Handler uses the Looper of the thread that builds it, so the dialog must
        // be constructed on a thread that has a Looper. Each message, whatever it holds, advances
        // the countdown by one tick.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AppMethodBeat.i(234319);
                startCountDown();
                AppMethodBeat.o(234319);
            }
        };
        AppMethodBeat.o(234325);
    }

    /**
     * One tick: above zero it counts down by one and schedules the next tick a second later; at
     * zero it reports completion, runs the runnable and dismisses. With time 3 the label shows 2
     * at once, then 1 and 0 a second apart, and the finish comes one second after 0.
     */
    public void startCountDown() {
        AppMethodBeat.i(234326);
        if (countDownTime <= 0) {
            countDownTime = 0;
            completeCountDown();
            runnable.run();
            dismiss();
        } else {
            countDownTime--;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
        mTvTime.setText("" + countDownTime);
        AppMethodBeat.o(234326);
    }

    private void initData() {
        AppMethodBeat.i(234327);
        // The dialog is shown only when a dialog section has non-empty content or extras. Content
        // without extras still finishes at once, because countDownTime stays 0.
        if (data != null && data.dialog != null && (!TextUtils.isEmpty(data.dialog.content)
                || data.dialog.extras != null)) {
            mImgClose.setVisibility(View.GONE);
            if (data.dialog.extras != null) {
                mTvTimePrefix.setText(data.dialog.extras.subTilePre);
                mTvTimeSuf.setText(data.dialog.extras.subTileSuf);
                mTvBottomBtn.setText(data.dialog.extras.buttonText);
                // Opens extras.jumpUrl and logs a tap, but the dialog and the countdown keep
                // running.
                mTvBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(234320);
                        jumpToSchema(data.dialog.extras.jumpUrl);
                        YmmLogger.commonLog().page("cargo_detail_new")
                                .elementId("countdown_popup_link_click")
                                .param("cargo_id", cargoId)
                                .param("punish_reason", data.dialog.extras.punishReason)
                                .param("punish_level", data.dialog.extras.punishLevel)
                                .param("refer_button", preAction)
                                .param("countdown_time", data.dialog.extras.time)
                                .tap().enqueue();
                        AppMethodBeat.o(234320);
                    }
                });
                // The close icon is hidden by default and appears only when extras.showClose is
                // set.
                if (data.dialog.extras.showClose) {
                    mImgClose.setVisibility(View.VISIBLE);
                }
                countDownTime = data.dialog.extras.time;
                YmmLogger.commonLog().page("cargo_detail_new")
                        .elementId("countdown_popup_view")
                        .param("cargo_id", cargoId)
                        .param("punish_reason", data.dialog.extras.punishReason)
                        .param("punish_level", data.dialog.extras.punishLevel)
                        .param("refer_button", preAction)
                        .param("countdown_time", data.dialog.extras.time)
                        .view().enqueue();
            }
            // Dismissing cancels the pending tick, so neither completeCountDown nor the runnable
            // runs; the tap is logged only when extras exist.
            mImgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(234321);
                    dismiss();
                    if (data.dialog.extras != null) {
                        YmmLogger.commonLog().page("cargo_detail_new")
                                .elementId("countdown_popup_close")
                                .param("cargo_id", cargoId)
                                .param("punish_reason", data.dialog.extras.punishReason)
                                .param("punish_level", data.dialog.extras.punishLevel)
                                .param("refer_button", preAction)
                                .param("countdown_time", data.dialog.extras.time)
                                .tap()
                                .enqueue();
                    }
                    AppMethodBeat.o(234321);
                }
            });
            mTvContent.setText(data.dialog.content);

            startCountDown();
        } else {
            // 无倒计时不展示弹框
            runnable.run();
            dismiss();
        }
        AppMethodBeat.o(234327);
    }

    /**
     * Clears every pending tick so that a queued message cannot call startCountDown and finish the
     * flow after the dialog has closed.
     */
    @Override
    public void dismiss() {
        AppMethodBeat.i(234328);
        super.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AppMethodBeat.o(234328);
    }

    /**
     * A null or empty url does nothing; otherwise XRouter resolves it to an Intent, which is
     * started from the dialog's context.
     */
    private void jumpToSchema(String url) {
        AppMethodBeat.i(234329);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(234329);
            return;
        }
        Intent intent = XRouter.resolve(getContext(), url).route();
        getContext().startActivity(intent);
        AppMethodBeat.o(234329);
    }

    /**
     * Posts bizType=dealRate to the completion endpoint without waiting for it; the success
     * callback is empty, so the reply has no effect on the dialog.
     */
    private void completeCountDown() {
        AppMethodBeat.i(234330);
        ServiceManager.getService(DealCountDownService.class)
                .countDowncomplete(new AppendableMap(new ArrayMap<>()).append("bizType", "dealRate"))
                .enqueue(getContext(), new YmmBizCallback<JsonResult>() {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                    }
                });
        AppMethodBeat.o(234330);
    }

    /**
     * Obtained through ServiceManager; the parameter map is sent as the POST body.
     */
    public interface DealCountDownService {
        @POST("/trade-tcc-app/commission/pop/complete")
        Call<JsonResult> countDowncomplete(@Body Map<String, Object> paramsMap);
    }

}
