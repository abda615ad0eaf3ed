/*
 * Runs a once-per-second countdown on a Handler, reporting each remaining second to a CallBack
 * and, while ticks continue, polling the cargo status at a server-given interval. If a poll says
 * the cargo is no longer alive, it stops the ticks, passes the interrupt button text to the
 * CallBack and shows a toast. It can also lay a translucent popup over the bottom button container
 * and remove it again. onInit must run before startCountDown because it creates the handler, and
 * bindCargoExtraInfo must run first for polling to happen. On destroy it removes the overlay,
 * freezes the count and reports elapsed and remaining seconds.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 货源详情底部按钮不可点击
 */
public class CargoDetailBottomBtnDisableHelper extends CargoDetailBaseHelper {


    /**
     * Becomes true only on the tick where time drops below zero; an interrupt from the status poll
     * leaves it false.
     */
    public boolean isFinishCountDown = false;
    private PopupWindow mPopupWindow;

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        // Each tick reports the current time, then decrements it and reschedules while it is still
        // non-negative, for example startCountDown(3) reports 3, 2, 1, 0 about a second apart and
        // the fourth tick sets isFinishCountDown.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (callBack != null) {
                    callBack.onTimeChange(time);
                }
                time--;
                if (time >= 0) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                    // Polling happens only on ticks that reschedule, so the final tick does not
                    // query.
                    queryIsExpire();
                } else {
                    isFinishCountDown = true;
                }
            }
        };
    }

    /**
     * Zero means polling is off; only bindCargoExtraInfo sets it, and only for a non-zero
     * interval.
     */
    private long nextQueryTime = 0L;

    private void queryIsExpire() {
        if (nextQueryTime == 0L) {
            return;
        }
        if (interruptInfo == null) {
            return;
        }
        // The deadline moves forward before the request is sent, so later ticks skip until it
        // passes, for example with an interval of 5 each poll is about five ticks apart.
        if (nextQueryTime < System.currentTimeMillis()) {
            nextQueryTime = System.currentTimeMillis() + interruptInfo.queryCargoStatusInterval * 1000;
            CargoHelper.getService().getCargoStatus(new CargoHelper.CargoStatusReq(cargoId)).enqueue(new YmmSilentCallback<CargoHelper.CargoStatusResp>() {
                @Override
                public void onBizSuccess(CargoHelper.CargoStatusResp cargoStatusResp) {
                    super.onBizSuccess(cargoStatusResp);
                    // The request may finish after the page is gone, so the result is dropped when
                    // the context is cleared or no longer active.
                    if (mContext == null || mContext.get() == null || !LifecycleUtils.isActive(mContext.get())) {
                        return;
                    }
                    if (!cargoStatusResp.isAlive()) {
                        if (handler != null) {
                            // Removing pending messages stops the countdown with time still above
                            // zero, so onDestory will later report the remaining seconds.
                            handler.removeCallbacksAndMessages(null);
                        }
                        if (callBack != null) {
                            callBack.onInterrupt(interruptInfo != null ? interruptInfo.buttonTxt : "");
                        }
                        ToastUtil.showToast(mContext.get(), interruptInfo != null ? interruptInfo.toastTxt : "");
                    }
                }
            });
        }
    }

    /**
     * 禁用底部按钮
     */
    public void disableAllBottomBtn() {
        // Does nothing unless the context is an Activity that contains the button container.
        if (mContext.get() != null && mContext.get() instanceof Activity) {
            final View bottomBtn = ((Activity) mContext.get()).findViewById(R.id.btnContainer);
            if (bottomBtn == null) {
                return;
            }
            showInterruptPopWindow(bottomBtn);
        }
    }

    private void showInterruptPopWindow(final View bottomBtn) {
        if (!LifecycleUtils.isActive(getContext())) {
            return;
        }
        // Dismissing the previous overlay keeps repeated calls from stacking popups.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        // Deferred to the view's message queue so the measured size and screen position are read
        // then rather than at call time, and the page state is checked again when it runs.
        bottomBtn.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null || mContext.get() == null || !LifecycleUtils.isActive(mContext.get())) {
                    return;
                }
                int[] windowPos = new int[2];
                bottomBtn.getLocationOnScreen(windowPos);

                View contentView = new View(mContext.get());
                // Alpha 0x7f makes the white cover about half transparent so the buttons stay
                // visible beneath it.
                contentView.setBackgroundColor(Color.parseColor("#7fffffff"));
                mPopupWindow = new PopupWindow(contentView, bottomBtn.getMeasuredWidth(), bottomBtn.getMeasuredHeight());
                mPopupWindow.setFocusable(false);
                mPopupWindow.setOutsideTouchable(false);
                // TOP and LEFT gravity with on-screen coordinates puts the popup exactly over the
                // container at its measured size.
                mPopupWindow.showAtLocation(bottomBtn, Gravity.TOP | Gravity.LEFT, windowPos[0], windowPos[1]);
            }
        });
    }

    /**
     * 启用底部按钮
     */
    public void enableBottomBtn() {
        // Clearing the field lets this run more than once, as onDestory does after any earlier
        // enable.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Order matters: the handler is stopped before the upload so time no longer changes while
        // it is read.
        enableBottomBtn();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        uploadCountDownRemainTime(cargoId);
    }

    /**
     * onTimeChange receives each remaining second down to 0; onInterrupt receives the interrupt
     * button text when a status poll reports the cargo not alive.
     */
    public interface CallBack {
        void onTimeChange(int time);

        void onInterrupt(String txt);
    }

    private long cargoId;
    private int time;
    /**
     * Starting total, kept so the seconds already elapsed can be reported as countDownSeconds -
     * time.
     */
    private int countDownSeconds;
    private long startCountTime;
    private CallBack callBack;
    private Handler handler;
    private ExtraInfoBean.InterruptInfo interruptInfo;

    //开始倒计时
    public void startCountDown(int time, CallBack callBack) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.time = time;
        this.countDownSeconds = time;
        this.startCountTime = System.currentTimeMillis();
        this.callBack = callBack;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 传入页面extraInfo信息
     *
     * @param extraInfoBean
     */
    public void bindCargoExtraInfo(ExtraInfoBean extraInfoBean) {
        if (extraInfoBean != null) {
            cargoId = extraInfoBean.cargoId;
            interruptInfo = extraInfoBean.interruptInfo;
            // The first poll comes one full interval after binding, not immediately.
            if (interruptInfo != null && interruptInfo.queryCargoStatusInterval != 0) {
                nextQueryTime = System.currentTimeMillis() + interruptInfo.queryCargoStatusInterval * 1000;
            }
        }
    }

    /**
     * Reports the full starting count as both the count and the remaining time; when the response
     * carries canRefreshDetail 1 and the context is a CargoDetailActivity, the detail page is
     * fetched again.
     */
    public void uploadCountDownComplate(long cargoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        params.put("countDownSeconds", countDownSeconds);
        params.put("validRemainTime", countDownSeconds);
        ServiceManager.getService(Service.class).countDownSeconds(params).enqueue(new YmmBizCallback<Res>() {
            @Override
            public void onBizSuccess(Res res) {
                if (res != null && res.isSuccess()) {
                    if (res.data != null && res.data.canRefreshDetail == 1) {
                        //重新拉取订单详情
                        if (mContext != null && mContext.get() != null && mContext.get() instanceof CargoDetailActivity) {
                            ((CargoDetailActivity) mContext.get()).reFetchDetail();
                        }
                    } else {
                        Ymmlog.e("CargodetailIMChatHelper", "Data is null.");
                    }
                }
            }

            @Override
            public void onError(Call<Res> call, ErrorInfo error) {
                super.onError(call, error);
                Ymmlog.e("CargodetailIMChatHelper", error.getMessage());
            }
        });
    }

    public void uploadCountDownRemainTime(long cargoId) {
        // Skips the report when the count reached zero, ran out, or was never started, since time
        // then is zero or below.
        if (time <= 0) {//正好倒数完了可能会出现
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        // Example: starting at 30 and destroyed at 12 sends countDownSeconds 18 and
        // validRemainTime 12.
        params.put("countDownSeconds", countDownSeconds - time);
        params.put("validRemainTime", time);
        ServiceManager.getService(Service.class).countDownInterrupt(params).enqueue(new YmmBizCallback() {
            @Override
            public void onBizSuccess(Object o) {
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                Ymmlog.e("CargodetailIMChatHelper", error.getMessage());
            }
        });
    }

    /**
     * Retrofit POST endpoints that send the parameter map as the request body.
     */
    interface Service {
        @POST("/cargo-detail/cargoes/countDownSeconds")
        Call<Res> countDownSeconds(@Body Map<String, Object> params);

        @POST("/cargo-detail/cargoes/countDownInterrupt")
        Call<Res> countDownInterrupt(@Body Map<String, Object> params);
    }

    /**
     * Response for both endpoints; only canRefreshDetail is read, and only by
     * uploadCountDownComplate.
     */
    static class Res extends BaseResponse implements IGsonBean {
        DataBean data;

        static class DataBean implements IGsonBean {
            int canRefreshDetail;
        }
    }


    /**
     * Types 2 and 3 share one label; any other value yields an empty string.
     */
    public String getTransTargetTypeName(int transTargetType) {
        switch (transTargetType) {
            case 1:
                return "仅转化保证金";
            case 2:
            case 3:
                return "转化保证金+车贴";
            default:
                return "";
        }
    }

}
