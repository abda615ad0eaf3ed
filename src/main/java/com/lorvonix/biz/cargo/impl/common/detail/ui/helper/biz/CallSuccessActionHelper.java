/*
 * Drives the follow-up prompts on the cargo detail screen after the driver contacts a shipper.
 * onInit must run before onBind. Once bound to a bottom bar bean and view, the helper schedules
 * busy-line notice checks on one shared Handler. It also listens on the EventBus for contact,
 * refresh and call events, and answers them with tip bubbles, a notice dialog or a deal-feedback
 * dialog built from replies of the POST endpoints in Service. A subscribe flag from the
 * busy-notice reply blocks further notice checks, and a key in the KV store lets the guide dialog
 * appear at most once.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.CargoDetailCalledDealDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.CargoDetailCalledNotificationDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.CargoDetailCalledNotificationGuiderDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.BottomInteractionView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction.AbstractInteractionView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallNotification;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallReq;
import com.lorvonix.biz.cargo.impl.mht.bean.PayTipsAfterCallResp;
import com.lorvonix.biz.cargo.impl.mht.event.RefreshBottomEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderRsp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.OnDialogCloseListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CallSuccessActionHelper extends CargoDetailBaseHelper {

    /**
     * KV store key whose presence, not its value, records that the subscribe guide dialog has been
     * shown.
     */
    private static final String KEY_CARGO_DETAIL_SHOW_SUBSCRIBE_DIALOG = "KEY_CARGO_DETAIL_SHOW_SUBSCRIBE_DIALOG";

    /**
     * Created in onInit and nulled in onDestory. It carries every delayed task in this helper, so
     * removeCallbacksAndMessages(null) cancels notice checks and bubble dismissals together.
     */
    private Handler handler;

    private SubscribeStatusCallBack subscribeStatusCallBack;

    /**
     * Anchor view returned by the subscribe callback, held weakly; the guide dialog is placed over
     * it after the notice dialog closes.
     */
    private WeakReference<View> subscribeView;

    /**
     * Set from the last busy-notice reply (subscribeStatus == 1); while true, tryShowNoticeDialog
     * and showNoticeDialog return at once.
     */
    private boolean issubscribeStatus = false;

    public interface SubscribeStatusCallBack {

        /**
         * Called on each successful busy-notice reply; the returned view becomes the guide
         * dialog's anchor, and a null view means no guide is shown.
         */
        View onSubscribeStatusChange(Res.DataBean data);
    }

    /**
     * Set in onBind; a non-empty prefixTips suppresses both the contact and the refresh tip
     * bubbles.
     */
    private BottomBarComponentBean mBean;
    /**
     * Held weakly so the helper does not keep the bottom bar alive; read through
     * getBottomInteractionView.
     */
    private WeakReference<BottomInteractionView> mBottomInteractionView;

    /**
     * Registers for EventBus before any event can arrive and creates the Handler on the calling
     * thread's Looper, so this must run on a Looper thread, normally the main thread.
     */
    @Override
    public void onInit(Context context) {
        super.onInit(context);
        EventBus.getDefault().register(this);
        handler = new Handler();
    }

    /**
     * Stores the bean and view, then runs two notice checks, neither of which compares cargo ids.
     * The first runs now and is silent (isShowDialog false): it only refreshes subscribe status.
     * The second runs after coolDownTimeAfterEnter and may show the dialog. Each check still waits
     * busyLineInvokeDelayTime inside tryShowNoticeDialog, so with a cooldown of 3000 and a delay
     * of 500 the dialog request goes out at about 3500 ms.
     */
    public void onBind(BottomBarComponentBean mBean, BottomInteractionView mBottomInteractionView) {
        this.mBean = mBean;
        this.mBottomInteractionView = new WeakReference<>(mBottomInteractionView);
        tryShowNoticeDialog(0, false, false);
        if (getContext() != null && getContext() instanceof CargoDetailActivity) {
            CargoDetailActivity detailActivity = (CargoDetailActivity) getContext();
            ExtraInfoBean extraInfoBean = detailActivity.getExtraInfo();
            if (extraInfoBean != null) {
                // Without extra info only the silent check runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryShowNoticeDialog(0, false, true);
                    }
                }, extraInfoBean.coolDownTimeAfterEnter);

            }
        }
    }

    public void registerSubscribeStatusCallBack(SubscribeStatusCallBack subscribeStatusCallBack) {
        this.subscribeStatusCallBack = subscribeStatusCallBack;
    }

    /**
     * Runs on the main thread for each contact event. It replaces any open bubble with the event's
     * onlinePayDepositTips, schedules a dismissal after 10 seconds and hides the activity's other
     * bottom popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CargoHelper.ActionAfterContactEvent event) {
        if (event == null) {
            return;
        }
        if (mBean != null && !TextUtils.isEmpty(mBean.prefixTips)) {
            //展示联系后立即支付气泡时不展示通话失败气泡
            return;
        }
        if (getBottomInteractionView() == null) {
            return;
        }
        // Dismissing first keeps a second event from stacking a new bubble over the old one.
        if (getBottomInteractionView().mPopupWindow != null) {
            getBottomInteractionView().mPopupWindow.dismiss();
        }
        getBottomInteractionView().showTipWindow(event.onlinePayDepositTips);
        if (handler != null) {
            // The timer reads whatever popup is current when it fires, not the one shown here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getBottomInteractionView().mPopupWindow != null) {
                        getBottomInteractionView().mPopupWindow.dismiss();
                    }
                }
            }, 10000);
        }
        // Keeps the activity's own bottom popup from overlapping the bubble just shown.
        hideOtherPop();
    }

    /**
     * Same flow as onEvent, but the bubble text is the event's refreshTips.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBottomTipEvent(final RefreshBottomEvent event) {
        if (event == null) {
            return;
        }
        if (mBean != null && !TextUtils.isEmpty(mBean.prefixTips)) {
            //展示联系后立即支付气泡时不展示刷新联系方式气泡
            return;
        }
        if (getBottomInteractionView() == null) {
            return;
        }
        if (getBottomInteractionView().mPopupWindow != null) {
            getBottomInteractionView().mPopupWindow.dismiss();
        }
        getBottomInteractionView().showTipWindow(event.refreshTips);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getBottomInteractionView().mPopupWindow != null) {
                        getBottomInteractionView().mPopupWindow.dismiss();
                    }
                }
            }, 10000);
        }
        hideOtherPop();
    }

    /**
     * On a call request, cancels every pending task on the handler, including onBind's checks and
     * any bubble timers. It then schedules one check after coolDownTimeAfterEnter that carries the
     * request's cargoId, so the dialog can only show for the page's own cargo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirtualCalllBack(final PayTipsAfterCallReq req) {
        if (req == null) {
            return;
        }
        final long cargoId = req.cargoId;
        if (getContext() != null && getContext() instanceof CargoDetailActivity) {
            // Clearing first leaves exactly one pending notice check.
            handler.removeCallbacksAndMessages(null);
            CargoDetailActivity detailActivity = (CargoDetailActivity) getContext();
            ExtraInfoBean extraInfoBean = detailActivity.getExtraInfo();
            if (extraInfoBean != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryShowNoticeDialog(cargoId, true, true);
                    }
                }, extraInfoBean.coolDownTimeAfterEnter);

            }
        }
    }

    /**
     * Shows the deal dialog only when privacy equals 1 and actionType is neither TYPE_SHOW_DIALOG
     * nor TYPE_GUIDE_DIALOG; every other notification is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayTipsAfterCallBack(PayTipsAfterCallNotification payTipsAfterCall) {
        if (payTipsAfterCall == null || payTipsAfterCall.payTipsAfterCallReq == null) {
            return;
        }
        long cargoId = payTipsAfterCall.payTipsAfterCallReq.cargoId;
        if (payTipsAfterCall.payTipsAfterCallReq.privacy == 1) {
            if (payTipsAfterCall.actionType != PayTipsAfterCallResp.TYPE_SHOW_DIALOG
                    && payTipsAfterCall.actionType != PayTipsAfterCallResp.TYPE_GUIDE_DIALOG) {
                // virtual alert deal
                showNewDealDialog(cargoId);
            }
        }
    }

    /**
     * Asks popupQueryDeal for a dialog for this cargo. If the reply carries one and the context is
     * still active, shows it with button handling and logs its show, click and close.
     */
    private void showNewDealDialog(final long cargoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        ServiceManager.getService(Service.class)
                .popupQueryDeal(params)
                .enqueue(getContext(),
                        new YmmBizCallback<JsonResult<PreOrderRsp>>(getContext()) {
                            @Override
                            public void onBizSuccess(JsonResult<PreOrderRsp> response) {
                                // The reply can arrive after the screen is gone, so a cleared or
                                // inactive context ends here without showing anything.
                                if (mContext == null || mContext.get() == null || !LifecycleUtils.isActive(mContext.get())) {
                                    return;
                                }
                                if (response != null && response.getData() != null && response.getData().dialog != null) {
                                    final CargoDetailCalledDealDialog dialog = new CargoDetailCalledDealDialog(getContext(), response.getData().dialog, cargoId + "");
                                    dialog.setBtnClickCallBack(new CargoDetailCalledDealDialog.BtnClickCallBack() {
                                        @Override
                                        public void onClickBtn(PreOrderButtonsBean bean) {
                                            if (bean == null) {
                                                return;
                                            }
                                            // Button type 7 starts payment via toPay and reports
                                            // the deal via updateNewDealAction, logged as item 1;
                                            // any other type opens the feedback page for this
                                            // cargo, logged as item 2.
                                            if (bean.type == 7) {
                                                toPay();
                                                updateNewDealAction(cargoId);
                                                DetailLogger.get(getContext()).elementId("call_feedback_click").param("call_feedback_item", "1").tap().enqueue();
                                            } else {
                                                IntentUtil.start("ymm://rn.global-business/dealfeedback?cargoid=" + cargoId);
                                                DetailLogger.get(getContext()).elementId("call_feedback_click").param("call_feedback_item", "2").tap().enqueue();
                                            }
                                        }
                                    });
                                    dialog.setOnDialogCloseListener(new OnDialogCloseListener() {
                                        @Override
                                        public void onClose() {
                                            DetailLogger.get(getContext()).elementId("call_feedback_close").tap().enqueue();
                                        }
                                    });
                                    dialog.show();
                                    DetailLogger.get(getContext()).elementId("call_feedback_show").view().enqueue();
                                }
                            }
                        });
    }

    /**
     * Posts dealStatus 1 for the cargo to the feedback endpoint; the reply is not read.
     */
    private void updateNewDealAction(long cargoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        params.put("dealStatus", 1);
        ServiceManager.getService(Service.class)
                .cargoFeedback(params)
                .enqueue(getContext(),
                        new YmmBizCallback<JsonResult>(getContext()) {
                            @Override
                            public void onBizSuccess(JsonResult response) {
                            }
                        });
    }

    /**
     * Walks the bottom bar's button container from the end and clicks the first
     * AbstractInteractionView found, which is the last such child. Requires onBind to have run,
     * because mBottomInteractionView is dereferenced without a null check.
     */
    public void toPay() {
        if (mBottomInteractionView.get() != null) {
            int childCount = mBottomInteractionView.get().btnContainer.getChildCount();
            for (int i = childCount; i >= 0; i--) {
                View childAt = mBottomInteractionView.get().btnContainer.getChildAt(i);
                if (childAt instanceof AbstractInteractionView) {
                    ((AbstractInteractionView) childAt).handleClickListener();
                    break;
                }
            }
        }
    }

    /**
     * Gatekeeper for the busy-notice request. It returns without scheduling when already
     * subscribed, when the context is not an active CargoDetailActivity, when extra info is
     * missing, or when driverHitBusyLineGray is false. It also returns when needCheckCargoId is
     * set and callcargoId differs from the page's cargoId; for example, a call for cargo 12 on the
     * page for cargo 34 is dropped. Otherwise it posts showNoticeDialog after
     * busyLineInvokeDelayTime ms.
     */
    private void tryShowNoticeDialog(final long callcargoId, final boolean needCheckCargoId,
                                     final boolean isShowDialog) {
        if (issubscribeStatus) {
            return;
        }
        if (getContext() != null && getContext() instanceof CargoDetailActivity) {
            final CargoDetailActivity detailActivity = (CargoDetailActivity) getContext();
            if (!LifecycleUtils.isActivate(getContext())) {
                return;
            }
            if (detailActivity.getExtraInfo() == null) {
                return;
            }
            if (!detailActivity.getExtraInfo().driverHitBusyLineGray) {
                return;
            }
            if (needCheckCargoId && callcargoId != detailActivity.getExtraInfo().cargoId) {
                //上拉货源和货源详情不是同一个
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNoticeDialog(isShowDialog);
                }
            }, detailActivity.getExtraInfo().busyLineInvokeDelayTime);

        }
    }

    /**
     * Rechecks subscribe state and activity liveness because it runs after a delay, then posts
     * cargoId, isFirstEnter and userId to busyNotice.
     */
    private void showNoticeDialog(final boolean isShowDialog) {
        if (issubscribeStatus) {
            return;
        }
        if (!LifecycleUtils.isActivate(getContext())) {
            return;
        }
        // The cast relies on tryShowNoticeDialog having already checked the context type.
        CargoDetailActivity detailActivity = (CargoDetailActivity) getContext();
        if (detailActivity.getExtraInfo() == null) {
            return;
        }
        final String cargoId = detailActivity.getExtraInfo().cargoId + "";
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        // isFirstEnter is the inverse of isShowDialog: the silent check from onBind sends true,
        // and every dialog-capable check sends false.
        params.put("isFirstEnter", isShowDialog ? false : true);
        params.put("userId", ApiManager.getImpl(AccountService.class).getUserId());
        ServiceManager.getService(Service.class).busyNotice(params)
                .enqueue(getContext(),
                        new YmmBizCallback<Res>(getContext()) {
                            @Override
                            public void onBizSuccess(Res response) {
                                if (getContext() == null) {
                                    return;
                                }
                                if (!LifecycleUtils.isActivate(getContext())) {
                                    return;
                                }
                                if (response != null && response.isSuccess() && response.data != null) {
                                    // Silent checks update this too, so the immediate check from
                                    // onBind can block the delayed one when the user is already
                                    // subscribed.
                                    issubscribeStatus = response.data.subscribeStatus == 1;
                                    //预约状态回调
                                    if (subscribeStatusCallBack != null) {
                                        // Drops the anchor from the previous reply before storing
                                        // this reply's view.
                                        if (subscribeView != null) {
                                            subscribeView.clear();
                                        }
                                        subscribeView = new WeakReference(subscribeStatusCallBack.onSubscribeStatusChange(response.data));
                                    }
                                    // Silent checks stop here, after updating the status and the
                                    // callback.
                                    if (!isShowDialog) {
                                        return;
                                    }
                                    if (response.data.dialog != null) {
                                        final CargoDetailCalledNotificationDialog dialog = new CargoDetailCalledNotificationDialog(getContext(), response.data.dialog, cargoId);
                                        dialog.show();
                                        // On dismiss, the guide opens only if it was never shown
                                        // and the anchor view still exists. The key is saved
                                        // before showing, so the guide appears at most once.
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                //引导弹窗控制一次 不展示的话就不记录
                                                if (hasShowGuideDialog()) {
                                                    return;
                                                }
                                                if (subscribeView != null && subscribeView.get() != null) {
                                                    KVStoreHelper.save(KEY_CARGO_DETAIL_SHOW_SUBSCRIBE_DIALOG, "true");
                                                    //取view的区域 展示 引导弹窗
                                                    new CargoDetailCalledNotificationGuiderDialog(mContext.get(), subscribeView).show();
                                                }
                                            }
                                        });
                                    }

                                }
                            }

                            // Only defers to the base error handling; a failed request changes no
                            // state here.
                            @Override
                            public void onError(Call<Res> call, ErrorInfo error) {
                                super.onError(call, error);
                            }
                        });
    }

    private void hideOtherPop() {
        if (getContext() != null && getContext() instanceof CargoDetailActivity) {
            CargoDetailActivity detailActivity = (CargoDetailActivity) getContext();
            detailActivity.cargodetailBottomPopWinodwHelper.hidePopWindow();
        }
    }

    /**
     * Returns null when onBind has not run or the view has been collected.
     */
    private BottomInteractionView getBottomInteractionView() {
        if (mBottomInteractionView == null) {
            return null;
        }
        return mBottomInteractionView.get();
    }

    /**
     * Unregisters from EventBus, cancels every pending task and nulls the Handler, so this must be
     * the last call on the helper.
     */
    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * True once the notice dialog's dismiss listener has saved the key; the stored value itself is
     * never read.
     */
    public boolean hasShowGuideDialog() {
        return KVStoreHelper.containsKey(KEY_CARGO_DETAIL_SHOW_SUBSCRIBE_DIALOG);
    }

    /**
     * Endpoints reached through ServiceManager; each one sends the given map as its JSON body.
     */
    public interface Service {

        @POST("/cargo-detail/busyline/busyNotice")
        Call<Res> busyNotice(@Body Map<String, Object> body);

        @POST("/cargo-detail/busyline/notifyAction")
        Call<BotifyActionRes> notifyAction(@Body Map<String, Object> body);

        @POST("/cargo-detail/cargoFeedback/popupQueryDeal")
        Call<JsonResult<PreOrderRsp>> popupQueryDeal(@Body Map<String, Object> body);

        @POST("/cargo-detail/cargoFeedback/feedback")
        Call<JsonResult> cargoFeedback(@Body Map<String, Object> body);
    }


    public static class BotifyActionRes extends BaseResponse implements IGsonBean {

        public String data;
    }

    /**
     * Reply of busyNotice. data.subscribeStatus equal to 1 sets the subscribed flag, and
     * data.dialog, when present, feeds the notice dialog.
     */
    public static class Res extends BaseResponse implements IGsonBean {
        public DataBean data;


        public static class DataBean implements IGsonBean {
            public Dialog dialog;
            public int subscribeStatus;
            public String subscribeBtnText;
            public String subscribedBtnText;
        }

        public static class Dialog implements IGsonBean {
            public String title;
            public String subTitle;
            public String checkBoxText;
            public String buttonText;
            public ImgList[] imgList;
        }

        public static class ImgList implements IGsonBean {
            public String text;
            public String iconUrl;
        }
    }
}
