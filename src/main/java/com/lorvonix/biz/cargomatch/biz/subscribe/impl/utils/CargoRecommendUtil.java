/*
 * Queues cargo-recommendation push messages that arrive under the "cargonotify-cargoinfo-pop" tag
 * and shows them one at a time as a popup, fetching cargo details from the server first. Pages
 * register themselves, and getShownContext picks a live registered Activity or visible tab
 * fragment to host the popup, recording a refer-page label as a side effect. handleShown gates on
 * an open popup, a request in flight or an RN popup, and waits out a 30-second gap after the last
 * dismissal. refresh then takes the first usable message and routes it to a matching LcPopAction,
 * the auction endpoint, or the single- or multi-cargo endpoint. A failure puts the message back at
 * the head with a higher retry count and tries again 10 seconds later.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargomatch.biz.findgoods.CargoListNearbyContainerFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.DriverSubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.CargoRecommendDialogActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.action.LcPopAction;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.action.LcPopActionManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel.AuctionCargoRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel.PushAuctionCargoInfo;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel.PushedMessage;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel.RecommendCargoRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel.RecommendCargoResponse;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.XFindGoodsContainerFragment;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.util.HomeActivityStateUtils;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CargoRecommendUtil {
    /**
     * Minimum gap in milliseconds between the last popup dismissal and the next refresh.
     */
    private static int DELAY_TIME = 30000;
    /**
     * Wait in milliseconds before handleShown runs again after onStatusFailure re-queues a
     * message.
     */
    private static final int REQUEST_RETRY_DELAY = 10000;
    private static final String TAG = "CARGO_RECOMMEND";
    private static final String PAGE_NAME = "cargo_popup";
    public static final String PAGE_ENTRUST = "entrust";
    /**
     * refresh discards a message once its requestedCount reaches this value, and onStatusFailure
     * adds one per failed attempt.
     */
    private static final int MAX_REQUEST_COUNT = 3;
    /**
     * Keyed by the page's class name, so only one instance per page class is tracked. Weak
     * references let registered pages be collected, and a cleared reference simply fails the
     * instanceof checks in getShownContext.
     */
    private ConcurrentHashMap<String, WeakReference<Object>> mObservePages = new ConcurrentHashMap<>();
    /**
     * FIFO queue whose head is index 0; deferred and failed messages are pushed back to the head
     * so they are tried before newer ones. Vector's synchronized methods cover appends made from
     * the push callback's thread.
     */
    private Vector<PushedMessage> mMessages = new Vector<>();
    /**
     * Set just before a request is enqueued and cleared in onComplete; while it is set,
     * handleShown and refresh return at once, so only one queued message is fetched at a time.
     */
    private boolean mIsRequesting = false;
    private Handler mHandler;
    /**
     * Message currently being fetched or shown; refresh resets it to null before choosing the next
     * one, and the request callbacks read it when the response arrives.
     */
    private PushedMessage mCurrentPushedMessage;
    /**
     * Written only by getShownContext; passed to the popup and compared with PAGE_ENTRUST to
     * suppress showing and retrying.
     */
    private String mCurrentReferPage = "";

    private static CargoRecommendUtil instance;


    public PushedMessage getCurrentShownMessage() {
        return mCurrentPushedMessage;
    }

    /**
     * Double-checked locking creates the single instance on first call, and that first call is
     * what subscribes to the push channel.
     */
    public static CargoRecommendUtil getInstance() {

        if (instance == null) {
            synchronized (CargoRecommendUtil.class) {
                if (instance == null) {
                    instance = new CargoRecommendUtil();
                }
            }
        }
        return instance;
    }

    private CargoRecommendUtil() {
        // A main-looper handler, so every posted handleShown and refresh runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        // Nothing is subscribed when no LCPushService implementation is available, and then no
        // push message is ever queued. LcPopActionManager is initialised before the consumer is
        // added so that refresh can match actions for the first message.
        if (ApiManager.getImpl(LCPushService.class) != null) {
            LcPopActionManager.get().init();
            ApiManager.getImpl(LCPushService.class).addPushConsumer("cargonotify-cargoinfo-pop", new LCPushConsumer() {
                @Override
                public void onPushData(String tag, final String objectJson) {
                    // Empty payloads and JSON that parses to null are dropped before anything is
                    // logged or queued.
                    if (StringUtil.isEmpty(objectJson)) {
                        return;
                    }
                    Ymmlog.i("CARGO_RECOMMEND_MSG_RECEIVED:", objectJson);
                    PushedMessage pushedMessage = JsonUtils.fromJson(objectJson, PushedMessage.class);
                    if (pushedMessage == null) {
                        return;
                    }
                    Ymmlog.i("CARGO_RECOMMEND_MSG_RECEIVED:", "get");
                    // isin_mainpage is logged true when the message is meant for all pages or a
                    // registered host page is currently available.
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("receive_pop").param("pRec", pushedMessage.pRec).param("cargo_id", getLogCargoId(pushedMessage)).param("isin_mainpage", pushedMessage.showAll == 1 || getShownContext() != null).param("notification_type", pushedMessage.notificationType).view().enqueue();
                    Ymmlog.i("CARGO_RECOMMEND_MSG_RECEIVED:", "get-continue");
                    // The raw payload is kept alongside the parsed fields of the queued message.
                    pushedMessage.objectJson = objectJson;
                    mMessages.add(pushedMessage);
                    // The message is queued on the delivering thread, then handleShown is posted
                    // to the main thread to try to show it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleShown();
                        }
                    });
                }
            });
        }
    }

    /**
     * A second register for the same class is ignored, even for a different instance, until
     * unRegister removes the entry. Registering calls handleShown so a message that was put back
     * for lack of a host page can now be shown.
     */
    public void register(Object page) {
        if (mObservePages.containsKey(page.getClass().getName())) {
            return;
        }
        mObservePages.put(page.getClass().getName(), new WeakReference<>(page));
        handleShown();
    }

    public void unRegister(Object page) {
        // Removal is by class name, so any instance of the class removes the stored entry.
        mObservePages.remove(page.getClass().getName());
    }

    /**
     * Example: dismissed at 100000 and now 110000 gives 10000 < 30000, so refresh is posted after
     * 30000 - 110000 + 100000 = 20000 ms; with a gap of 30000 or more it runs at once.
     */
    public void handleShown() {

        if (CargoRecommendDialogActivity.isShown() || mIsRequesting || LcPopActionManager.get().isRnShowing()) {
            return;
        }
        final long currentTime = AdjustTime.get();
        // With nothing queued it returns without scheduling anything.
        if (CollectionUtil.isEmpty(mMessages)) {
            return;
        }
        if (currentTime - CargoRecommendDialogActivity.getLastDismissTime() < DELAY_TIME) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, DELAY_TIME - currentTime + CargoRecommendDialogActivity.getLastDismissTime());
        } else {
            refresh();
        }

    }

    /**
     * Re-checks the gates because a delayed refresh may fire after a popup opened or a request
     * started, and several delayed runs can be pending at once.
     */
    public synchronized void refresh() {
        if (CargoRecommendDialogActivity.isShown() || mIsRequesting || LcPopActionManager.get().isRnShowing()) {
            return;
        }
        long currentTime = AdjustTime.get();
        mCurrentPushedMessage = null;
        // Removes from the head until a message is unexpired and has fewer than three attempts;
        // skipped messages are dropped for good. Example: [expired, requestedCount 3, valid] drops
        // the first two and picks the third.
        while (CollectionUtil.isNotEmpty(mMessages)) {
            PushedMessage pushedMessage = mMessages.remove(0);
            if (pushedMessage.expireTime > currentTime && pushedMessage.requestedCount < MAX_REQUEST_COUNT) {
                mCurrentPushedMessage = pushedMessage;
                break;
            }
        }
        if (mCurrentPushedMessage == null) {
            return;
        }
        // A registered LcPopAction for the notification type takes over completely and is given
        // the live queue. Grab-card messages may show whenever the home activity is shown; other
        // types need a host page.
        LcPopAction action = LcPopActionManager.get().match(mCurrentPushedMessage.notificationType);
        if (action != null) {
            boolean show = false;
            if(("pop-rn-common-grab-card").equals(mCurrentPushedMessage.notificationType) && HomeActivityStateUtils.INSTANCE.isHomeActivityShown()){
                show = true;
            }else{
                if(getShownContext() != null) show = true;
            }
            // This path leaves mIsRequesting untouched and does not re-queue the message here.
            action.handleMessage(PluginCargoContextUtil.get(), mCurrentPushedMessage, show, mMessages);
            return;
        }
        // The four auction types use the pushCargoInfo endpoint and need a host page before the
        // request. Without one, the message returns to the head with no retry timer and waits for
        // the next register or dismissal.
        if ("cargoinfo-pop-auction".equals(mCurrentPushedMessage.notificationType) ||
                "cargoinfo-pop-auction-priceMarkup".equals(mCurrentPushedMessage.notificationType) ||
                "cargoinfo-pop-auction-netFreightMarkup".equals(mCurrentPushedMessage.notificationType) ||
                "pop-auction-familiarCar".equals(mCurrentPushedMessage.notificationType)) {

            Context context = getShownContext();
            if (context != null) {
                Ymmlog.i("CARGO_RECOMMEND_getAuctionCargoPushInfo:", JsonUtils.toJson(mCurrentPushedMessage));
                getAuctionCargoPushInfo(context);
            } else {
                Ymmlog.i("CARGO_RECOMMEND_getAuctionCargoPushInfo:", "not in special page");
                mMessages.add(0, mCurrentPushedMessage);
                return;
            }
        } else {
            // Non-empty cargoIds pick the multi-cargo endpoint, which needs no host page at
            // request time; otherwise the single-cargo endpoint requires one.
            boolean newProcess = isUseNewProcess(mCurrentPushedMessage.cargoIds);
            if (newProcess) {
                Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg:", JsonUtils.toJson(mCurrentPushedMessage));
                getNewDetailMsg();
            } else {
                Ymmlog.i("CARGO_RECOMMEND_getDetailMsg:", JsonUtils.toJson(mCurrentPushedMessage));
                Context context = getShownContext();
                if (context != null) {
                    getDetailMsg(context);
                } else {
                    Ymmlog.i("CARGO_RECOMMEND_getDetailMsg", "not in special page");
                    // Put back at the head without counting an attempt or scheduling a retry.
                    mMessages.add(0, mCurrentPushedMessage);
                }
            }
        }
    }

    /**
     * Iterates in ConcurrentHashMap order, which is unspecified, and the first match wins. A
     * non-finishing Activity qualifies, as does a PluginTabFragment that is both visible and
     * user-visible. mCurrentReferPage is reset and set for that page as a side effect.
     */
    private Context getShownContext() {
        Context context = null;
        for (WeakReference<Object> objectWeakReference : mObservePages.values()) {
            //如果是activity
            if (objectWeakReference.get() instanceof Activity && !((Activity) objectWeakReference.get()).isFinishing()) {
                context = (Activity) objectWeakReference.get();
                mCurrentReferPage = "";
                if (TextUtils.equals(objectWeakReference.get().getClass().getName(), "com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsNearbyActivity")) {
                    mCurrentReferPage = "subscribe_cargolist";
                }
                break;
            } else if (objectWeakReference.get() instanceof PluginTabFragment && objectWeakReference.get() != null && ((PluginTabFragment) objectWeakReference.get()).isVisible()
                    && ((PluginTabFragment) objectWeakReference.get()).getUserVisibleHint()) {
                // A fragment host supplies its outer context as the context for the popup.
                context = ((PluginTabFragment)objectWeakReference.get()).getOutterContext();
                mCurrentReferPage = "";
                if (objectWeakReference.get() instanceof XFindGoodsContainerFragment) {
                    mCurrentReferPage = "cargolist";
                } else if (objectWeakReference.get() instanceof CargoListNearbyContainerFragment) {
                    mCurrentReferPage = "cargolist";
                } else if (objectWeakReference.get() instanceof DriverSubscribeFragment) {
                    // On the entrust tab the label becomes PAGE_ENTRUST but the context is still
                    // returned, so callers go ahead while the show methods and onStatusFailure
                    // skip on that label.
                    if (((DriverSubscribeFragment) objectWeakReference.get()).isShownEntrust()) {
                        mCurrentReferPage = PAGE_ENTRUST;
                        Ymmlog.i("getShownContext", "shown on entrust page");
                        break;
                    }
                    mCurrentReferPage = "subscribe_hall";
                }
                break;
            }
        }
        return context;
    }

    /**
     * Only the first visible PluginTabFragment met is examined, because the loop breaks after it
     * either way. The result is true only if that fragment is a DriverSubscribeFragment showing
     * entrust; Activities are ignored.
     */
    private boolean isEntrustShown() {
        boolean isShow = false;
        for (WeakReference<Object> objectWeakReference : mObservePages.values()) {

            if (objectWeakReference.get() instanceof PluginTabFragment && objectWeakReference.get() != null && ((PluginTabFragment) objectWeakReference.get()).isVisible()
                    && ((PluginTabFragment) objectWeakReference.get()).getUserVisibleHint()) {

                if (objectWeakReference.get() instanceof DriverSubscribeFragment) {
                    if (((DriverSubscribeFragment) objectWeakReference.get()).isShownEntrust()) {
                        isShow = true;
                        break;
                    }

                }
                break;
            }
        }
        return isShow;
    }

    private void getAuctionCargoPushInfo(final Context context) {
        // Callers pass a non-null context; a null one falls back to handleShown without sending
        // anything.
        if (context == null) {
            handleShown();
            return;
        }
        AuctionCargoRequest request = new AuctionCargoRequest();
        request.pushId = mCurrentPushedMessage.pushId;
        request.cargoId = mCurrentPushedMessage.cargoId;
        if (!StringUtil.isEmpty(mCurrentPushedMessage.notificationType)) {
            request.notificationType = mCurrentPushedMessage.notificationType;
        }
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo location = locationService.getLastSuccessLocation(context);
        // Coordinates come from the last successful fix and are left unset when there is none.
        if (location != null) {
            request.lat = location.getLatitude();
            request.lng = location.getLongitude();
        }
        // Set before the request is enqueued so that a handleShown arriving in the meantime cannot
        // start a second one.
        mIsRequesting = true;
        YmmLogger.commonLog().page(PAGE_NAME).elementId("call_interface").param("pRec", mCurrentPushedMessage.pRec).param("cargo_id", getLogCargoId(mCurrentPushedMessage)).param("notification_type", mCurrentPushedMessage.notificationType).view().enqueue();
        getAuctionCargoInfo(context, request, new YmmBizCallback<JsonResult<PushAuctionCargoInfo>>(context) {
            @Override
            public void onBizSuccess(JsonResult<PushAuctionCargoInfo> jsonResult) {
                // A null result returns without re-queueing, so the message is not retried.
                if (jsonResult == null) {
                    Ymmlog.i("CARGO_RECOMMEND_getAuctionCargoInfo:", "emptyResult");
                    return;
                }
                showAuctionDialogOnSpecialPage(jsonResult);
                Ymmlog.i("CARGO_RECOMMEND--getAuctionCargoInfo--onBizSuccess", JsonUtils.toJson(mCurrentPushedMessage));
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // Re-queues for a retry in 10 s before the base class handles the error.
                onStatusFailure();
                super.onError(call, errorInfo);
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                // Clearing the flag here lets the next handleShown proceed.
                mIsRequesting = false;
                Ymmlog.i("CARGO_RECOMMEND--getAuctionCargoInfo--onComplete", JsonUtils.toJson(mCurrentPushedMessage));
            }
        });
    }

    private void getDetailMsg(final Context context) {
        if (context == null) {
            handleShown();
            return;
        }
        RecommendCargoRequest request = new RecommendCargoRequest();
        request.pushId = mCurrentPushedMessage.pushId;
        request.cargoId = mCurrentPushedMessage.cargoId;
        // Explicitly null so this endpoint keys on the single cargoId.
        request.cargoIds = null;
        if (!StringUtil.isEmpty(mCurrentPushedMessage.notificationType)) {
            request.notificationType = mCurrentPushedMessage.notificationType;
        }
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo location = locationService.getLastSuccessLocation(context);
        if (location != null) {
            request.lat = location.getLatitude();
            request.lng = location.getLongitude();
        }
        mIsRequesting = true;
        YmmLogger.commonLog().page(PAGE_NAME).elementId("call_interface").param("pRec", mCurrentPushedMessage.pRec).param("cargo_id", getLogCargoId(mCurrentPushedMessage)).param("notification_type", mCurrentPushedMessage.notificationType).view().enqueue();
        getCargoInfo(context, request, new YmmBizCallback<JsonResult<RecommendCargoResponse>>(context) {
            @Override
            public void onBizSuccess(JsonResult<RecommendCargoResponse> jsonResult) {
                if (jsonResult == null) {
                    Ymmlog.i("CARGO_RECOMMEND_getDetailMsg:", "emptyResult");
                    return;
                }
                showDialogOnSpecialPage(jsonResult);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                onStatusFailure();
                super.onError(call, errorInfo);

            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                mIsRequesting = false;
            }
        });
    }

    /**
     * Multi-cargo request that sends cargoIds with cargoId 0. It uses the plugin context for
     * location and callback, so no host page is needed until the response arrives.
     */
    private void getNewDetailMsg() {
        RecommendCargoRequest request = new RecommendCargoRequest();
        request.pushId = mCurrentPushedMessage.pushId;
        request.cargoIds = mCurrentPushedMessage.cargoIds;
        request.cargoId = 0;
        if (!StringUtil.isEmpty(mCurrentPushedMessage.notificationType)) {
            request.notificationType = mCurrentPushedMessage.notificationType;
        }
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo location = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (location != null) {
            request.lat = location.getLatitude();
            request.lng = location.getLongitude();
        }
        mIsRequesting = true;
        YmmLogger.commonLog().page(PAGE_NAME).elementId("call_interface").param("pRec", mCurrentPushedMessage.pRec).param("cargo_id", getLogCargoId(mCurrentPushedMessage)).param("notification_type", mCurrentPushedMessage.notificationType).view().enqueue();
        getMultiCargoInfo(PluginCargoContextUtil.get(), request, new YmmBizCallback<JsonResult<RecommendCargoResponse>>(PluginCargoContextUtil.get()) {
            @Override
            public void onBizSuccess(JsonResult<RecommendCargoResponse> jsonResult) {
                if (jsonResult == null) {
                    Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg:", "emptyResult");
                    return;
                }
                //全页面弹窗
                if (mCurrentPushedMessage.showAll == 1) {
                    // Reached when showAll is 1: the popup may appear on any page unless the truck
                    // navigation service reports an active navigation, which counts as a failure
                    // and is retried. If the service is absent or the call throws, the popup is
                    // shown anyway.
                    Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg_showDialogOnAllPage:", JsonUtils.toJson(jsonResult.getData()));
                    String TRUCK_NAVI_SERVICE = "com.solnorix.phantom.plugin.amap/truckNaviPushService";
                    final IService service = CommunicationServiceManager.getService(TRUCK_NAVI_SERVICE);
                    if (service != null) {
                        try {
                            // The result is cast to boolean, so a null or non-Boolean return
                            // throws and lands in the catch, which shows the popup.
                            boolean isInNavigation = (boolean) service.call("isInNavigation");
                            if(isInNavigation){
                                //导航时候，不展示弹窗
                                Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg_onTruckNaviPage:", "onTruckNaviPage");
                                onStatusFailure();
                            }else{
                                Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg_showDialogOnAllPage:", "showDialogOnAllPage");
                                showDialogOnAllPage(jsonResult, mCurrentPushedMessage.notificationType);
                            }
                        } catch (Exception e) {
                            //处理异常
                            Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg_getNaviStatusFiled:", "getNaviStatusFiled:" + e.getMessage());
                            showDialogOnAllPage(jsonResult, mCurrentPushedMessage.notificationType);
                        }
                    }else{
                        Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg_getNaviStatusFiled:", "getNaviStatusFiled,service is empty");
                        showDialogOnAllPage(jsonResult, mCurrentPushedMessage.notificationType);
                    }
                    return;
                } else {
                    Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg_showDialogOnSpecialPage:", JsonUtils.toJson(jsonResult.getData()));
                    // Without showAll a host page is still required, and it is looked up again
                    // when the response arrives.
                    showDialogOnSpecialPage(jsonResult);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                onStatusFailure();
                super.onError(call, errorInfo);
                Ymmlog.i("CARGO_RECOMMEND_getNewDetailMsg:", "onStatusFailure");
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
                mIsRequesting = false;
            }
        });
    }

    /**
     * Joins the positive cargoIds with commas, otherwise uses a positive cargoId. Example: {5, 0,
     * 7} gives "5,7"; an empty array with cargoId 0 gives an empty string, as does a null message.
     */
    private String getLogCargoId(PushedMessage pushedMessage) {
        if (pushedMessage != null) {
            StringBuilder sb = new StringBuilder();
            if (pushedMessage.cargoIds != null && pushedMessage.cargoIds.length > 0) {
                for (int i = 0; i < pushedMessage.cargoIds.length; i++) {
                    if (pushedMessage.cargoIds[i] > 0) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(pushedMessage.cargoIds[i]);
                    }
                }
            } else if (pushedMessage.cargoId > 0) {
                sb.append(pushedMessage.cargoId);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 查询方向货源详情并弹窗
     */
    public void getDirectionDetailMsg(final Context context, String cargoId, final boolean isAssign) {
        // Direction-cargo popup that bypasses the queue and never touches mIsRequesting or
        // mCurrentPushedMessage. Long.valueOf throws NumberFormatException for a non-numeric
        // cargoId. isAssign selects which notification and scene type pair is sent.
        final RecommendCargoRequest request = new RecommendCargoRequest();
        request.cargoIds = new long[]{Long.valueOf(cargoId)};
        if(isAssign){
            request.notificationType = "assignDriverGuideShare";
            request.sceneType = "assignDriverSharePopup";
        }else{
            request.notificationType = "pop-lowFeedback-directConsignor";
            request.sceneType = "sharePopDirectConsignor";
        }

        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo location = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        if (location != null) {
            request.lat = location.getLatitude();
            request.lng = location.getLongitude();
        }
        getMultiCargoInfo(PluginCargoContextUtil.get(), request, new YmmBizCallback<JsonResult<RecommendCargoResponse>>(PluginCargoContextUtil.get()) {
            @Override
            public void onBizSuccess(JsonResult<RecommendCargoResponse> jsonResult) {
                // An unsuccessful result or a shown entrust tab skips the popup. There is no
                // onError override, so failures are left to the base callback.
                if (jsonResult == null || !jsonResult.isSuccess()) {
                    return;
                }
                if (isEntrustShown()) {
                    return;
                }
                // mCurrentReferPage is not refreshed here and keeps whatever value the latest
                // getShownContext call left.
                Intent intent = CargoRecommendDialogActivity.buildIntent(context, jsonResult.getData(), mCurrentReferPage, request.notificationType,true);
                if (intent != null) {
                    intent.putExtra("isAssign", isAssign);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void showAuctionDialogOnSpecialPage(JsonResult<PushAuctionCargoInfo> jsonResult) {
        // The host page is looked up again at response time, because the user may have moved on
        // since the request. With none, the message goes through the failure and retry path.
        Context context = getShownContext();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("call_success").param("pRec", mCurrentPushedMessage.pRec).param("cargo_id", getLogCargoId(mCurrentPushedMessage)).param("isin_mainpage", context != null).param("notification_type", mCurrentPushedMessage.notificationType).view().enqueue();
        if (context == null) {
            Ymmlog.w(TAG, " context ==> null ");
            onStatusFailure();
            return;
        }
        showAuctionCargoRecommendDialog(context, jsonResult.getData());
    }

    /**
     * 处理专门页面弹窗
     */
    private void showDialogOnSpecialPage(JsonResult<RecommendCargoResponse> jsonResult) {
        // Same response-time host lookup as the auction path; with no host page the message is
        // re-queued with another attempt counted.
        Context context = getShownContext();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("call_success").param("pRec", mCurrentPushedMessage.pRec).param("cargo_id", getLogCargoId(mCurrentPushedMessage)).param("isin_mainpage", context != null).param("notification_type", mCurrentPushedMessage.notificationType).view().enqueue();
        if (context == null) {
            Ymmlog.w(TAG, " context ==> null ");
            onStatusFailure();
            return;
        }
        showCargoRecommendDialog(context, jsonResult.getData());

    }

    private void showDialogOnAllPage(JsonResult<RecommendCargoResponse> jsonResult, String notificationType) {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("call_success").param("pRec", mCurrentPushedMessage.pRec).param("cargo_id", getLogCargoId(mCurrentPushedMessage)).param("isin_mainpage", true).param("notification_type", mCurrentPushedMessage.notificationType).view().enqueue();
        // Checks only for the entrust tab instead of looking up a host, so the popup can appear
        // over any page.
        if (isEntrustShown()) {
            Ymmlog.w(TAG, " context ==> null ");
            onStatusFailure();
            Ymmlog.i("showDialogOnAllPage", "shown on entrust page");
            return;
        }
        Intent intent = CargoRecommendDialogActivity.buildIntent(PluginCargoContextUtil.get(), jsonResult.getData(), mCurrentReferPage, notificationType);
        // With no plugin controller or no intent it returns silently, without re-queueing the
        // message.
        if (ApiManager.getImpl(IPluginController.class) == null || intent == null) {
            return;
        }
        // Started through the plugin controller from the plugin context after the intent's package
        // is replaced.
        ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), DriverCargoIntentBuilder.replacePackage(intent));
    }

    private void onStatusFailure() {

        // On the entrust tab the failure is swallowed and the message is dropped. Otherwise the
        // count rises and the message goes back to the head. Example: starting at 0, three
        // failures bring it to 3 and the next refresh discards it.
        if (!TextUtils.equals(mCurrentReferPage, PAGE_ENTRUST)) {
            if (mCurrentPushedMessage != null) {
                Ymmlog.i("CARGO_RECOMMEND_onStatusFailure:", JsonUtils.toJson(mCurrentPushedMessage));
                mCurrentPushedMessage.requestedCount++;
                Ymmlog.i("CARGO_RECOMMEND_onStatusFailure:", " retry => " + mCurrentPushedMessage.requestedCount);
                mMessages.add(0, mCurrentPushedMessage);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleShown();
                    }
                }, REQUEST_RETRY_DELAY);
            }
        }

    }

    /**
     * Nothing is shown on the entrust tab, and the message is not re-queued there.
     */
    private synchronized void showCargoRecommendDialog(Context context, RecommendCargoResponse recommendCargoResponse) {
        if (!TextUtils.equals(mCurrentReferPage, PAGE_ENTRUST)) {
            CargoRecommendDialogActivity.show(context, recommendCargoResponse, mCurrentReferPage, mCurrentPushedMessage.notificationType);
        }
    }

    /**
     * Auction counterpart of showCargoRecommendDialog, with the same entrust suppression.
     */
    private synchronized void showAuctionCargoRecommendDialog(Context context, PushAuctionCargoInfo pushAuctionCargoInfo) {
        if (!TextUtils.equals(mCurrentReferPage, PAGE_ENTRUST)) {
            CargoRecommendDialogActivity.show(context, pushAuctionCargoInfo, mCurrentReferPage, mCurrentPushedMessage.notificationType);
        }
    }


    /**
     * Reruns the gate, which measures the 30-second wait from
     * CargoRecommendDialogActivity.getLastDismissTime().
     */
    public void dialogDismiss() {
        handleShown();
    }

    /**
     * Retrofit-annotated POST endpoints, resolved through ServiceManager, for single-cargo,
     * auction and multi-cargo details.
     */
    public interface CargoRecommendService {
        @POST("/cargo-notify-app/cargo/infoWithRecommend")
        Call<JsonResult<RecommendCargoResponse>> getCargoInfo(@Body RecommendCargoRequest request);

        @POST("/cargo-notify-app/cargo/pushCargoInfo")
        Call<JsonResult<PushAuctionCargoInfo>> getAuctionCargoInfo(@Body AuctionCargoRequest request);

        @POST("/cargo-notify-app/cargo/multiInfos")
        Call<JsonResult<RecommendCargoResponse>> getMultiCargoInfo(@Body RecommendCargoRequest request);

    }

    public static void getAuctionCargoInfo(Context context, AuctionCargoRequest request, YmmBizCallback<JsonResult<PushAuctionCargoInfo>> callback) {
        // Unlike its two siblings this one is static; each call fetches the service and enqueues
        // the request asynchronously with the given context.
        CargoRecommendService service = ServiceManager.getService(CargoRecommendService.class);
        service.getAuctionCargoInfo(request).enqueue(context, callback);
    }

    public void getCargoInfo(Context context, RecommendCargoRequest request, YmmBizCallback<JsonResult<RecommendCargoResponse>> callback) {
        CargoRecommendService service = ServiceManager.getService(CargoRecommendService.class);
        service.getCargoInfo(request).enqueue(context, callback);
    }

    public void getMultiCargoInfo(Context context, RecommendCargoRequest request, YmmBizCallback<JsonResult<RecommendCargoResponse>> callback) {
        CargoRecommendService service = ServiceManager.getService(CargoRecommendService.class);
        service.getMultiCargoInfo(request).enqueue(context, callback);
    }

    /**
     * 判断是否使用新接口
     */
    private static boolean isUseNewProcess(long[] cargoIds) {
        // Non-null, non-empty cargoIds select the multi-cargo endpoint. Example: {} gives false
        // and so the single-cargo path.
        return (null != cargoIds && cargoIds.length > 0);
    }
}
