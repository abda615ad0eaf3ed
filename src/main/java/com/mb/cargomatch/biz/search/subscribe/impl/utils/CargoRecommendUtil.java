/*
 * Queues pushed cargo-recommendation messages and shows them one at a time, either by handing one
 * to a matching pop action or by fetching its details over one of three POST endpoints and then
 * opening CargoRecommendDialogActivity. Pages register themselves, and getShownContext scans them
 * for a live activity or a visible tab fragment that can supply a context and sets
 * mCurrentReferPage. handleShown checks whether a dialog is showing, a request is running, an RN
 * pop is showing or the 30-second dismissal cooldown is active, and only then calls refresh to
 * pick the next valid message. A failed attempt puts the message back at the front of the queue
 * with a higher count and retries it after 10 seconds. The push callback, the main-thread handler
 * and the request callbacks all share mMessages, mCurrentPushedMessage and mIsRequesting.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.intradaycargo.ui.IntradayCargoNearbyContainerFragment;
import com.mb.cargomatch.biz.search.subscribe.impl.CargoRecommendDialogActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.action.LcPopAction;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.action.LcPopActionManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel;
import com.mb.cargomatch.common.base.router.CMRouterHelper;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseMvpFragment;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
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
     * Used as the prefix for this class's log tags, for example TAG + "_refresh_return".
     */
    public static final String TAG = "LC_CR";

    private static final String PAGE_NAME = "cargo_popup";

    /**
     * Milliseconds that onStatusFailure waits before calling handleShown again after a failed
     * attempt.
     */
    private static final int REQUEST_RETRY_DELAY = 10 * 1000;
    /**
     * Created on the first getInstance call, and that construction also registers the push
     * consumer, so push messages are only taken in once something has asked for the instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static CargoRecommendUtil instance;

    //主要是为了获取当前展示的推荐货源内容
    private CargoRecommendModel.PushedMessage mCurrentPushedMessage;
    // 可观测页面的map. KEY 为类名
    private ConcurrentHashMap<String, WeakReference<Object>> mObservePages = new ConcurrentHashMap<>();
    // 等待展示的弹框消息
    private Vector<CargoRecommendModel.PushedMessage> mMessages = new Vector<>();
    // 是否在请求中
    private boolean mIsRequesting = false;

    /**
     * Set only inside getShownContext and never reset there, so a scan that matches a page with no
     * mapping keeps the value from an earlier scan.
     */
    private String mCurrentReferPage = "";

    /**
     * refresh drops a message once requestedCount reaches this value. A message starts at 0 and is
     * tried at 0, 1 and 2; after the third failure onStatusFailure raises it to 3 and the next
     * refresh discards it.
     */
    private static final int MAX_REQUEST_COUNT = 3;

    /**
     * Bound to the main looper, so every posted handleShown or refresh runs on the main thread,
     * whichever thread delivered the push.
     */
    private Handler mHandler;

    public static final String PAGE_ENTRUST = "entrust";

    /**
     * Minimum gap in milliseconds between the last dialog dismissal and the next refresh, enforced
     * in handleShown.
     */
    private static int DELAY_TIME = 30 * 1000;


    /**
     * Returns the message that the latest refresh picked, or null when that refresh found no valid
     * message.
     */
    public CargoRecommendModel.PushedMessage getCurrentShownMessage() {
        return mCurrentPushedMessage;
    }

    /**
     * Uses double-checked creation under the class lock, so concurrent first calls build a single
     * instance.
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

    /**
     * The handler must exist before the consumer is added, because each received push posts
     * handleShown through it. If no LCPushService implementation is present, no consumer is
     * registered and messages only come from what the shown code queues itself.
     */
    private CargoRecommendUtil() {
        mHandler = new Handler(Looper.getMainLooper());
        if (ApiManager.getImpl(LCPushService.class) != null) {
            LcPopActionManager.get().init();
            ApiManager.getImpl(LCPushService.class).addPushConsumer("cargonotify-cargoinfo-pop", new LCPushConsumer() {
                @Override
                public void onPushData(String pushType, String objectJson) {
                    // An empty payload, or one that JsonUtils cannot turn into a PushedMessage, is
                    // dropped before anything is logged or queued.
                    if (StringUtil.isEmpty(objectJson)) return;
                    Ymmlog.i("LC_CR_MSG_RECEIVED:", objectJson);
                    CargoRecommendModel.PushedMessage message = JsonUtils.fromJson(objectJson, CargoRecommendModel.PushedMessage.class);
                    if (message == null) return;
                    Ymmlog.i("LC_CR_MSG_RECEIVED:", "get");
                    // isin_mainpage is logged as true when the message asks to show on all pages
                    // (showAll == 1) or when a registered page can supply a context right now.
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("receive_pop")
                            .param("pRec", message.pRec)
                            .param("cargo_id", getLogCargoId(message))
                            .param("isin_mainpage", message.showAll == 1 || getShownContext() != null)
                            .param("notification_type", message.notificationType)
                            .view()
                            .enqueue();
                    Ymmlog.i("LC_CR_MSG_RECEIVED:", "get-continue");
                    // The raw payload is kept on the message before it is queued, alongside the
                    // parsed fields.
                    message.objectJson = objectJson;
                    // Appends to the tail; refresh takes from index 0, so messages are handled
                    // first in, first out, except for those put back at the front.
                    mMessages.add(message);
                    // Showing is posted rather than called directly, so handleShown and the UI
                    // work it starts run on the main looper.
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
     * Pages are keyed by class name. A second instance of a class that is already registered is
     * ignored, even if the stored weak reference has since been cleared. The weak reference does
     * not keep the page alive. Registering triggers handleShown so that queued messages can show
     * on the new page.
     */
    public void register(Object object) {
        if (mObservePages.containsKey(object.getClass().getName())) {
            return;
        }
        mObservePages.put(object.getClass().getName(), new WeakReference<>(object));
        // 注册后触发展示
        handleShown();
    }


    /**
     * Removes by class name, so unregistering any instance of a class removes whatever instance of
     * that class was stored.
     */
    public void unRegister(Object object) {
        mObservePages.remove(object.getClass().getName());
    }

    /**
     * Gatekeeper called after a push arrives, after registration, after a dismissal and on failure
     * retries; it decides whether refresh runs now, later or not at all.
     */
    public void handleShown() {

        if (CargoRecommendDialogActivity.isShown() || mIsRequesting || LcPopActionManager.get().isRnShowing()) {
            Ymmlog.i(TAG + "_handleShown_return", "dialog is Showing");
            return;
        }
        long now = AdjustTime.get();
        //判断是否有待处理的消息
        if (CollectionUtil.isEmpty(mMessages)) {
            Ymmlog.i(TAG + "_handleShown_return", "mMessages is empty");
            return;
        }
        // Cooldown example: last dismissal at 100000 and now 110000 gives 10000 < 30000, so
        // refresh is posted with a delay of 30000 - 110000 + 100000 = 20000 ms, which is exactly
        // 30 s after the dismissal. Each call made inside the window posts its own delayed
        // refresh.
        if (now - CargoRecommendDialogActivity.getLastDismissTime() < DELAY_TIME) {
            mHandler.postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 refresh();
                             }
                         },DELAY_TIME - now + CargoRecommendDialogActivity.getLastDismissTime());
            return;
        }
        refresh();
    }


    /**
     * Synchronized, and it checks the showing and requesting state again because a delayed run may
     * find a dialog already up. It does not check the cooldown again.
     */
    public synchronized void refresh() {
        Ymmlog.i(TAG + "_refresh_start", "refresh");
        if (CargoRecommendDialogActivity.isShown() || mIsRequesting || LcPopActionManager.get().isRnShowing()) {
            Ymmlog.i(TAG + "_refresh_return", "dialog is Showing");
            return;
        }
        long now = AdjustTime.get();
        // Cleared first so a message from an earlier round is never reused when the queue holds
        // nothing valid.
        mCurrentPushedMessage = null;
        // Pops from the front, discarding expired messages and those with three attempts, and
        // stops at the first valid one. Example: [expired, count 3, valid A, B] drops the first
        // two, selects A and leaves [B] queued.
        while (CollectionUtil.isNotEmpty(mMessages)) {
            CargoRecommendModel.PushedMessage message = mMessages.remove(0);
            if (message.expireTime > now && message.requestedCount < MAX_REQUEST_COUNT) {
                // 未过期并未超过最大重试次数_
                mCurrentPushedMessage = message;
                break;
            }
        }
        if (mCurrentPushedMessage == null) {
            Ymmlog.i(TAG + "_refresh_return", "mCurrentPushedMessage null");
            return;
        }
        // A pop action registered for this notificationType takes over the message. Otherwise the
        // built-in detail request path below runs.
        LcPopAction lcPopAction = LcPopActionManager.get().match(mCurrentPushedMessage.notificationType);
        if (lcPopAction != null) {
            boolean showInSpecial;
            // The grab-card type may also show while the home activity is on top of the stack, not
            // only on a registered page.
            if ("pop-rn-common-grab-card".equals(mCurrentPushedMessage.notificationType)) {
                showInSpecial = StackTopActivityUtil.INSTANCE.isHomeActivity() || getShownContext() != null;
            } else {
                showInSpecial = getShownContext() != null;
            }
            // For these types the show flag is always true and the plugin context is used, so they
            // do not depend on which registered page is visible.
            if ("pop-rn-common-shipper-add-price-feedback".equals(mCurrentPushedMessage.notificationType) || "pop-rn-common-consignmentShipperInvite".equals(mCurrentPushedMessage.notificationType) || "pop-rn-common-cold-truck-entrust".equals(mCurrentPushedMessage.notificationType) || "pop-rn-common-add-freight-satisfy-driver-feedback".equals(mCurrentPushedMessage.notificationType) || "pop-rn-common-consignmentReduceCommission".equals(mCurrentPushedMessage.notificationType) ||"pop-rn-common-apexCargo-cargo".equals(mCurrentPushedMessage.notificationType)  || "pop-rn-common-familiarAssign-cargo".equals(mCurrentPushedMessage.notificationType) || "pop-rn-common-busy-cargo".equals(mCurrentPushedMessage.notificationType)) {
                //以上rn弹框不限制所在页面展示
                lcPopAction.handleMessage(PluginCargoContextUtil.get(), mCurrentPushedMessage, true, mMessages);
            } else if ("pop-rn-common-ltlHitch-schedulingCargo".equals(mCurrentPushedMessage.notificationType)){//顺路配载货源推送弹窗
                // Called for its side effect of updating mCurrentReferPage before the comparison.
                // Because && binds tighter than ||, "mbyp_revise" alone makes the flag true, while
                // "mbyp_main" also needs the subscribe tab to be selected.
                getShownContext();
                showInSpecial = StackTopActivityUtil.INSTANCE.isSubscribeSelected() && TextUtils.equals(mCurrentReferPage,"mbyp_main") || TextUtils.equals(mCurrentReferPage,"mbyp_revise");
                lcPopAction.handleMessage(PluginCargoContextUtil.get(), mCurrentPushedMessage, showInSpecial, mMessages);
            } else {
                lcPopAction.handleMessage(PluginCargoContextUtil.get(), mCurrentPushedMessage, showInSpecial, mMessages);
            }
        } else {
            // Auction types need a registered page context. Without one the message goes back to
            // the head of the queue and waits for a later handleShown, for example one triggered
            // by register.
            if ("cargoinfo-pop-auction".equals(mCurrentPushedMessage.notificationType) || "cargoinfo-pop-auction-priceMarkup".equals(mCurrentPushedMessage.notificationType) || "cargoinfo-pop-auction-netFreightMarkup".equals(mCurrentPushedMessage.notificationType) ||"pop-auction-familiarCar".equals(mCurrentPushedMessage.notificationType)){
                //是否拍下货源推荐推送类型
                Context context = getShownContext();
                if (context != null) {
                    Ymmlog.i("LC_CR_getAuctionCargoPushInfo:", JsonUtils.toJson(mCurrentPushedMessage));
                    getAuctionCargoPushInfo(context);
                } else {
                    Ymmlog.i("LC_CR_getAuctionCargoPushInfo:", "not in special page");
                    mMessages.add(0, mCurrentPushedMessage);
                }
            } else {
                // A non-empty cargoIds array takes the multi-cargo endpoint, which uses the plugin
                // context and does not need a registered page before the request. A single cargoId
                // takes the single-cargo endpoint, which does need one.
                if (isUseNewProcess(mCurrentPushedMessage.cargoIds)) {
                    Ymmlog.i("LC_CR_getNewDetailMsg:", JsonUtils.toJson(mCurrentPushedMessage));
                    getNewDetailMsg();
                } else {
                    Ymmlog.i("LC_CR_getDetailMsg:", JsonUtils.toJson(mCurrentPushedMessage));
                    Context context = getShownContext();
                    if (context != null) {
                        getDetailMsg(context);
                    } else {
                        Ymmlog.i("LC_CR_getDetailMsg", "not in special page");
                        mMessages.add(0, mCurrentPushedMessage);
                    }
                }
            }
        }
    }


    /**
     * Runs the page scan only to refresh mCurrentReferPage. The result can still be a value from
     * an earlier scan if the current page has no mapping.
     */
    public String getShownPageName() {
        getShownContext();
        return mCurrentReferPage;
    }

    /**
     * Walks the registered pages in the map's iteration order, which is unspecified, and the first
     * match wins. An activity matches if it is not finishing. A PluginTabFragment matches if it is
     * visible and has the user-visible hint, and its outer context is returned. A cleared
     * reference fails both instanceof tests and is skipped. Returns null when nothing matches.
     */
    private Context getShownContext() {
        Context messageContext = null;
        for (WeakReference<Object> ref : mObservePages.values()) {
            if (ref.get() instanceof Activity) {
                Activity activity = (Activity) ref.get();
                if (activity.isFinishing()) {
                    continue;
                }
                messageContext = (Activity) ref.get();
                String refClazzName = ref.get().getClass().getName();
                // Only these two activity classes set the refer page; any other matching activity
                // supplies a context but leaves the previous value in place.
                if (TextUtils.equals(refClazzName, "com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsNearbyActivity")) {
                    mCurrentReferPage = "subscribe_cargolist";
                } else if (TextUtils.equals(refClazzName, "com.mb.cargomatch.biz.ride.RideCarActivity")) {
                    mCurrentReferPage = "mbyp_revise";
                }
                break;
            } else if (ref.get() instanceof PluginTabFragment) {
                //货源页面
                if (ref.get() != null && ((PluginTabFragment) ref.get()).isVisible() && ((PluginTabFragment) ref.get()).getUserVisibleHint()) {
                    messageContext = ((PluginTabFragment) ref.get()).getOutterContext();
                    // The intraday fragment is checked before the general MVP fragment, so it maps
                    // to "cargolist" even if it is also a PluginBaseMvpFragment.
                    if (ref.get() instanceof IntradayCargoNearbyContainerFragment) {
                        mCurrentReferPage = "cargolist";
                    } else if (ref.get() instanceof PluginBaseMvpFragment) {
                        if ("recommend_subscribe".equals(((PluginBaseMvpFragment) ref.get()).getPageName())) {
                            mCurrentReferPage = "recommend_subscribe";
                        }
                    }
                    break;
                }
            }
        }
        return messageContext;
    }

    /**
     * 获取是否拍下货源推荐货源信息
     */
    private void getAuctionCargoPushInfo(Context context) {
        // The callers in refresh only pass a non-null context. A null here goes back to
        // handleShown without putting mCurrentPushedMessage back in the queue.
        if (context == null) {
            handleShown();
            return;
        }
        CargoRecommendModel.AuctionCargoRequest request = new CargoRecommendModel.AuctionCargoRequest();
        request.pushId = mCurrentPushedMessage.pushId;
        request.cargoId = mCurrentPushedMessage.cargoId;
        // The type is copied only when it is non-empty, so otherwise the request keeps its default
        // value.
        if (!StringUtil.isEmpty(mCurrentPushedMessage.notificationType))
            request.notificationType = mCurrentPushedMessage.notificationType;

        // Uses the last successful location fix. Without one, lat and lng keep their defaults and
        // the request is still sent.
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
        if (locationInfo != null) {
            request.lat = locationInfo.getLatitude();
            request.lng = locationInfo.getLongitude();
        }
        // Set before the request so that handleShown and refresh refuse to start another message
        // until onComplete clears the flag.
        mIsRequesting = true;
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_interface")
                .param("pRec", mCurrentPushedMessage.pRec)
                .param("cargo_id", getLogCargoId(mCurrentPushedMessage))
                .param("notification_type", mCurrentPushedMessage.notificationType)
                .view()
                .enqueue();
        getAuctionCargoInfo(context, request, new YmmBizCallback<JsonResult<CargoRecommendModel.PushAuctionCargoInfo>>(context) {

            @Override
            public void onBizSuccess(JsonResult<CargoRecommendModel.PushAuctionCargoInfo> result) {
                // A null result shows nothing and does not requeue the message; onComplete still
                // clears mIsRequesting.
                if (result == null) {
                    Ymmlog.i("LC_CR_getAuctionCargoInfo:", "emptyResult");
                    return;
                }
                // The page is scanned again inside this call, because the user may have left the
                // page while the request was running.
                showAuctionDialogOnSpecialPage(result);
                Ymmlog.i("LC_CR--getAuctionCargoInfo--onBizSuccess", JsonUtils.toJson(mCurrentPushedMessage));
            }

            @Override
            public void onError(Call<JsonResult<CargoRecommendModel.PushAuctionCargoInfo>> call, ErrorInfo error) {
                // Requeues the message for a retry before the base class handles the error.
                onStatusFailure();
                super.onError(call, error);
            }

            @Override
            public void onComplete(Call<JsonResult<CargoRecommendModel.PushAuctionCargoInfo>> call) {
                super.onComplete(call);
                // Clearing the flag does not start the next message by itself. Queued messages
                // wait for a dismissal, a registration, a new push or a retry to call handleShown.
                mIsRequesting = false;
                Ymmlog.i("LC_CR--getAuctionCargoInfo--onComplete", JsonUtils.toJson(mCurrentPushedMessage));
            }
        });
    }


    private void getDetailMsg(Context context) {
        if (context == null) {
            handleShown();
            return;
        }
        CargoRecommendModel.RecommendCargoRequest request = new CargoRecommendModel.RecommendCargoRequest();
        request.pushId = mCurrentPushedMessage.pushId;
        request.cargoId = mCurrentPushedMessage.cargoId;
        // The single-cargo endpoint identifies the cargo only by cargoId, so cargoIds is sent as
        // null.
        request.cargoIds = null;
        if (!StringUtil.isEmpty(mCurrentPushedMessage.notificationType))
            request.notificationType = mCurrentPushedMessage.notificationType;
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
        if (locationInfo != null) {
            request.lat = locationInfo.getLatitude();
            request.lng = locationInfo.getLongitude();
        }
        mIsRequesting = true;
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_interface")
                .param("pRec", mCurrentPushedMessage.pRec)
                .param("cargo_id", getLogCargoId(mCurrentPushedMessage))
                .param("notification_type", mCurrentPushedMessage.notificationType)
                .view()
                .enqueue();
        getCargoInfo(context, request, new YmmBizCallback<JsonResult<CargoRecommendModel.RecommendCargoResponse>>(context) {

            @Override
            public void onBizSuccess(JsonResult<CargoRecommendModel.RecommendCargoResponse> result) {
                if (result == null) {
                    Ymmlog.i("LC_CR_getDetailMsg:", "emptyResult");
                    return;
                }
                showDialogOnSpecialPage(result);
            }

            @Override
            public void onError(Call<JsonResult<CargoRecommendModel.RecommendCargoResponse>> call, ErrorInfo error) {
                onStatusFailure();
                super.onError(call, error);
            }

            @Override
            public void onComplete(Call<JsonResult<CargoRecommendModel.RecommendCargoResponse>> call) {
                super.onComplete(call);
                mIsRequesting = false;
            }
        });
    }

    //走多个接口
    private void getNewDetailMsg() {
        // Uses the plugin context for both the location lookup and the request, so it can run
        // without any registered page.
        CargoRecommendModel.RecommendCargoRequest request = new CargoRecommendModel.RecommendCargoRequest();
        request.pushId = mCurrentPushedMessage.pushId;
        request.cargoIds = mCurrentPushedMessage.cargoIds;
        // Sent as 0 because this endpoint reads the ids from cargoIds.
        request.cargoId = 0;
        if (!StringUtil.isEmpty(mCurrentPushedMessage.notificationType))
            request.notificationType = mCurrentPushedMessage.notificationType;
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            request.lat = locationInfo.getLatitude();
            request.lng = locationInfo.getLongitude();
        }
        mIsRequesting = true;
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_interface")
                .param("pRec", mCurrentPushedMessage.pRec)
                .param("cargo_id", getLogCargoId(mCurrentPushedMessage))
                .param("notification_type", mCurrentPushedMessage.notificationType)
                .view()
                .enqueue();
        getMultiCargoInfo(PluginCargoContextUtil.get(), request, new YmmBizCallback<JsonResult<CargoRecommendModel.RecommendCargoResponse>>(PluginCargoContextUtil.get()) {

            @Override
            public void onBizSuccess(JsonResult<CargoRecommendModel.RecommendCargoResponse> result) {
                if (result == null) {
                    Ymmlog.i("LC_CR_getNewDetailMsg:", "emptyResult");
                    return;
                }
                // A message with showAll == 1 opens from the plugin context over any page. The one
                // exception is when the navigation service reports that navigation is in progress:
                // that counts as a failure and is retried in 10 s. If the service is missing or
                // the call throws, the dialog is shown anyway.
                if (mCurrentPushedMessage.showAll == 1) {
                    Ymmlog.i("LC_CR_getNewDetailMsg_showDialogOnAllPage:", JsonUtils.toJson(result.getData()));
                    boolean isTruckNaviPage = false;
                    IService tr = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.amap/truckNaviPushService");
                    if (tr != null) {
                        try {
                            // The cast throws for a null or non-Boolean return value, and the
                            // catch below then shows the dialog.
                            isTruckNaviPage = (boolean) tr.call("isInNavigation");
                            if (isTruckNaviPage) {
                                Ymmlog.i("LC_CR_getNewDetailMsg_onTruckNaviPage:", "onTruckNaviPage");
                                onStatusFailure();
                            } else {
                                Ymmlog.i("LC_CR_getNewDetailMsg_showDialogOnAllPage:", "showDialogOnAllPage");
                                showDialogOnAllPage(result, mCurrentPushedMessage.notificationType);
                            }
                        } catch (Exception e) {
                            Ymmlog.i("LC_CR_getNewDetailMsg_getNaviStatusFiled:", "getNaviStatusFiled:" + e.getMessage());
                            showDialogOnAllPage(result, mCurrentPushedMessage.notificationType);
                        }
                    } else {
                        Ymmlog.i("LC_CR_getNewDetailMsg_getNaviStatusFiled:", "getNaviStatusFiled,service is empty");
                        showDialogOnAllPage(result, mCurrentPushedMessage.notificationType);
                    }
                } else {
                    Ymmlog.i("LC_CR_getNewDetailMsg_showDialogOnSpecialPage:", JsonUtils.toJson(result.getData()));
                    showDialogOnSpecialPage(result);
                }
            }

            @Override
            public void onError(Call<JsonResult<CargoRecommendModel.RecommendCargoResponse>> call, ErrorInfo error) {
                onStatusFailure();
                super.onError(call, error);
                Ymmlog.i("LC_CR_getNewDetailMsg:", "onStatusFailure");
            }

            @Override
            public void onComplete(Call<JsonResult<CargoRecommendModel.RecommendCargoResponse>> call) {
                super.onComplete(call);
                mIsRequesting = false;
            }
        });
    }



    /**
     * Joins cargoIds for logging; a comma is added before each positive id after the first.
     * Example: [5, 7] gives "5,7". With no ids it falls back to a positive cargoId, and otherwise
     * returns "". A null message gives "".
     */
    private String getLogCargoId(CargoRecommendModel.PushedMessage message) {
        if (message != null) {
            StringBuilder cargoId = new StringBuilder();
            if (message.cargoIds != null && message.cargoIds.length > 0) {
                for (int i = 0; i < message.cargoIds.length; i++) {
                    if (message.cargoIds[i] > 0 && i != 0) {
                        cargoId.append(",");
                    }
                    cargoId.append(message.cargoIds[i]);
                }
            } else if (message.cargoId > 0) {
                cargoId.append(message.cargoId);
            }
            return cargoId.toString();
        }
        return "";
    }

    /**
     * 分享举报，获取货源推荐信息
     */
    public void getDirectionDetailMsg(final Context context, String cargoId, final boolean isAssign) {
        CargoRecommendModel.RecommendCargoRequest request = new CargoRecommendModel.RecommendCargoRequest();
        request.cargoIds = new long[]{Long.valueOf(cargoId)};
        if (isAssign) {
            request.notificationType = "assignDriverGuideShare";//指定司机引导分享
            request.sceneType = "assignDriverSharePopup";
        } else {
            request.notificationType = "pop-lowFeedback-directConsignor";//直发司机引导分享
            request.sceneType = "sharePopDirectConsignor";
        }
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            request.lat = locationInfo.getLatitude();
            request.lng = locationInfo.getLongitude();
        }
        getMultiCargoInfo(PluginCargoContextUtil.get(), request, new YmmBizCallback<JsonResult<CargoRecommendModel.RecommendCargoResponse>>(PluginCargoContextUtil.get()) {
            @Override
            public void onBizSuccess(JsonResult<CargoRecommendModel.RecommendCargoResponse> result) {
                if (result == null) return;
                // isEntrustShown returns false, so only the success flag decides whether the
                // dialog opens from the caller's context.
                if (result.isSuccess() && !isEntrustShown()) {
                    Intent intent = CargoRecommendDialogActivity.buildIntent(context, result.getData(), mCurrentReferPage, request.notificationType, true);
                    if (intent != null) {
                        intent.putExtra("isAssign", isAssign);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Scans the pages again after the request and logs whether a context was found. With no
     * context the attempt counts as a failure and is retried.
     */
    private void showAuctionDialogOnSpecialPage(JsonResult<CargoRecommendModel.PushAuctionCargoInfo> result) {
        Context context = getShownContext();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_success")
                .param("pRec", mCurrentPushedMessage.pRec)
                .param("cargo_id", getLogCargoId(mCurrentPushedMessage))
                .param("isin_mainpage", context != null)
                .param("notification_type", mCurrentPushedMessage.notificationType)
                .view()
                .enqueue();
        if (context == null) {
            Ymmlog.w(TAG, " context ==> null ");
            onStatusFailure();
            return;
        } else {
            showAuctionCargoRecommendDialog(context, result.getData());
        }
    }

    private void showDialogOnSpecialPage(JsonResult<CargoRecommendModel.RecommendCargoResponse> result) {
        Context context = getShownContext();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_success")
                .param("pRec", mCurrentPushedMessage.pRec)
                .param("cargo_id", getLogCargoId(mCurrentPushedMessage))
                .param("isin_mainpage", context != null)
                .param("notification_type", mCurrentPushedMessage.notificationType)
                .view()
                .enqueue();
        if (context == null) {
            Ymmlog.w(TAG, " context ==> null ");
            onStatusFailure();
            return;
        } else {
            showCargoRecommendDialog(context, result.getData());
        }
    }

    /**
     * The dialog is launched through IPluginController with the intent's package rewritten by
     * CMRouterHelper. If the controller or the intent is null nothing is shown, and the message is
     * neither requeued nor counted.
     */
    private void showDialogOnAllPage(JsonResult<CargoRecommendModel.RecommendCargoResponse> result, String notificationType) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("call_success")
                .param("pRec", mCurrentPushedMessage.pRec)
                .param("cargo_id", getLogCargoId(mCurrentPushedMessage))
                .param("isin_mainpage", true)
                .param("notification_type", mCurrentPushedMessage.notificationType)
                .view()
                .enqueue();
        if (isEntrustShown()) {
            Ymmlog.w(TAG, " context ==> null ");
            onStatusFailure();
            Ymmlog.i("showDialogOnAllPage", "shown on entrust page");
            return;
        }
        Intent intent = CargoRecommendDialogActivity.buildIntent(PluginCargoContextUtil.get(), result.getData(), mCurrentReferPage, notificationType);
        if (ApiManager.getImpl(IPluginController.class) != null && intent != null) {
            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), CMRouterHelper.INSTANCE.replacePackage(intent));
        }
    }

    /**
     * Does nothing when the refer page is PAGE_ENTRUST or no message is current. Otherwise it
     * increments the count, puts the message back at the front and calls handleShown after 10 s.
     * Example: a count of 2 becomes 3, and the following refresh discards the message.
     */
    private void onStatusFailure() {
        if (!TextUtils.equals(mCurrentReferPage, PAGE_ENTRUST) && mCurrentPushedMessage != null) {
            Ymmlog.i("LC_CR_onStatusFailure:", JsonUtils.toJson(mCurrentPushedMessage));
            mCurrentPushedMessage.requestedCount++;
            Ymmlog.i("LC_CR_onStatusFailure:", " retry => " + mCurrentPushedMessage.requestedCount);
            mMessages.add(0, mCurrentPushedMessage);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleShown();
                }
            }, REQUEST_RETRY_DELAY);
        }
    }

    /**
     * Suppressed on the entrust page; otherwise the dialog opens with the current refer page and
     * the type of the current message.
     */
    private synchronized void showCargoRecommendDialog(Context context, CargoRecommendModel.RecommendCargoResponse data) {
        if (!TextUtils.equals(mCurrentReferPage, PAGE_ENTRUST)) {
            CargoRecommendDialogActivity.show(context, data, mCurrentReferPage, mCurrentPushedMessage.notificationType);
        }
    }

    /**
     * Auction variant: the same entrust check, but it passes the auction payload to the dialog.
     */
    private synchronized void showAuctionCargoRecommendDialog(Context context, CargoRecommendModel.PushAuctionCargoInfo data) {
        if (!TextUtils.equals(mCurrentReferPage, PAGE_ENTRUST)) {
            CargoRecommendDialogActivity.show(context, data, mCurrentReferPage, mCurrentPushedMessage.notificationType);
        }
    }

    /**
     * Always returns false, so the entrust checks in showDialogOnAllPage and getDirectionDetailMsg
     * never block a dialog.
     */
    private boolean isEntrustShown() {
        return false;
    }

    /**
     * Goes through handleShown, so if the dialog's recorded dismissal time is less than 30 s old,
     * the next message is scheduled with a delay instead of shown at once.
     */
    public void dialogDismiss() {
        handleShown();
    }

    /**
     * Retrofit bindings: each method POSTs its request object as the body to the given path and
     * returns the wrapped result type.
     */
    public interface CargoRecommendService {
        /**
         * 是否拍下货源推荐
         */
        @POST("/cargo-notify-app/cargo/pushCargoInfo")
        Call<JsonResult<CargoRecommendModel.PushAuctionCargoInfo>> getAuctionCargoInfo(@Body CargoRecommendModel.AuctionCargoRequest request);


        @POST("/cargo-notify-app/cargo/infoWithRecommend")
        Call<JsonResult<CargoRecommendModel.RecommendCargoResponse>> getCargoInfo(@Body CargoRecommendModel.RecommendCargoRequest request);

        @POST("/cargo-notify-app/cargo/multiInfos")
        Call<JsonResult<CargoRecommendModel.RecommendCargoResponse>> getMultiCargoInfo(@Body CargoRecommendModel.RecommendCargoRequest request);


    }

    /**
     * Static, unlike the two methods below; each method builds its call from ServiceManager and
     * enqueues it with the given context and callback.
     */
    public static void getAuctionCargoInfo(Context context, CargoRecommendModel.AuctionCargoRequest request, YmmBizCallback<JsonResult<CargoRecommendModel.PushAuctionCargoInfo>> callback) {
        ServiceManager.getService(CargoRecommendService.class).getAuctionCargoInfo(request).enqueue(context, callback);
    }

    public void getCargoInfo(Context context, CargoRecommendModel.RecommendCargoRequest request, YmmBizCallback<JsonResult<CargoRecommendModel.RecommendCargoResponse>> callback) {
        ServiceManager.getService(CargoRecommendService.class).getCargoInfo(request).enqueue(context, callback);
    }

    public void getMultiCargoInfo(Context context, CargoRecommendModel.RecommendCargoRequest request, YmmBizCallback<JsonResult<CargoRecommendModel.RecommendCargoResponse>> callback) {
        ServiceManager.getService(CargoRecommendService.class).getMultiCargoInfo(request).enqueue(context, callback);
    }

    /**
     * True only for a non-null, non-empty array; for example [] and null both choose the
     * single-cargo path.
     */
    private static boolean isUseNewProcess(long[] cargoIds) {
        return cargoIds != null && cargoIds.length > 0;
    }

}
