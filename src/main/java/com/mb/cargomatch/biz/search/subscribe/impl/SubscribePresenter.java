/*
 * Drives the subscription hall screen by fetching subscribed lines, recommended lines, cargo
 * channels, company cargo and a short-distance dispatch config, and handing each result to the
 * attached view. Most asynchronous callbacks first check the view field, which detach clears, so
 * results that arrive after detach skip the UI work. Fetched subscribed lines are cached with
 * their count, reused when a later fetch fails or returns nothing, and announced to other modules
 * through local broadcasts. A nested handler re-runs the line fetch once after a delay and holds
 * the presenter only weakly. Subscribe, recover and push-switch calls post event-bus events so
 * that listeners reload the lines.
 */
package com.mb.cargomatch.biz.search.subscribe.impl;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.mb.cargomatch.R;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.event.PushShortSwitchEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeGroupRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineBatchBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeRecommendLine;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.mb.cargomatch.biz.search.subscribe.util.ShortDistanceConfigHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.EnablePushEvent;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentLocation;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubtractionRoutesResponse;
import com.mb.cargomatch.common.list.menu.NearbyChannelUtil;
import com.lorvonix.biz.cargo.impl.common.near.NearTabModel;
import com.lorvonix.biz.cargomatch.model.subscribe.ListenOrderStatusGrayResp;
import com.mb.cargomatch.common.network.CMApi;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeCookies;

/**
 * Holds one model instance and a view reference that may be null; the refresh handler and the
 * channel debounce time are per-presenter state.
 */
public class SubscribePresenter {
    /**
     * Set in the constructor and cleared by detach; callbacks compare it with null before touching
     * the UI.
     */
    private SubscribeView view;
    private SubscribeModel subscribeModel;

    /**
     * Declared static so it keeps no implicit reference to the outer presenter; the presenter is
     * reached only through a weak reference, so a queued message does not keep a detached
     * presenter alive.
     */
    private static class RefreshHandler extends Handler {

        private static final String TAG = "SubscribePresenter-RefreshHandler";
        /**
         * The only message code this handler posts or handles.
         */
        private static final int MSG_REFRESH_CARGO_COUNT = 2;
        //默认2分钟刷新一次订阅线路
        private static final long REFRESH_INTERVAL = 120000l;
        /**
         * Zero by default; any value of zero or below makes startPendingRefresh use
         * REFRESH_INTERVAL instead, e.g. setRefreshInterval(30000) delays the next fetch 30 s,
         * while setRefreshInterval(0) gives 120000 ms.
         */
        private long refreshInterval;
        private WeakReference<SubscribePresenter> presenterWeakReference;

        public RefreshHandler(SubscribePresenter presenter) {
            presenterWeakReference = new WeakReference<>(presenter);
        }

        public void startPendingRefresh(){
            // Logged-out users get no polling; the call returns without queuing anything.
            if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())){
                return;
            }
            // Clearing any pending message first keeps at most one refresh queued, so calling
            // start twice restarts the timer instead of stacking two fetches.
            if (hasMessages(MSG_REFRESH_CARGO_COUNT)) {
                removeMessages(MSG_REFRESH_CARGO_COUNT);
            }
            Ymmlog.i(TAG, "====startPendingRefresh");
           Message message =  Message.obtain(this, MSG_REFRESH_CARGO_COUNT);
            // A one-shot delayed message; handleMessage does not queue another, so periodic
            // refresh needs startPendingRefresh to be called again.
            sendMessageDelayed(message, (refreshInterval <= 0 ? REFRESH_INTERVAL: refreshInterval));
        }

        public void stopPendingRefresh() {
            // Like start, this returns early while logged out and leaves the queue untouched.
            if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())){
                return;
            }
            // Removing the message cancels a fetch that has not yet fired; a fetch already running
            // is not affected.
            if (hasMessages(MSG_REFRESH_CARGO_COUNT)) {
                Ymmlog.i(TAG, "====stopPendingRefresh");
                removeMessages(MSG_REFRESH_CARGO_COUNT);
            }
        }

        /**
         * Only read when startPendingRefresh next queues a message; a message already queued keeps
         * its old delay.
         */
        public void setRefreshInterval(long refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_CARGO_COUNT) {
                Ymmlog.i(TAG, "=presenterWeakReference.get()" + (presenterWeakReference.get() != null));
                // The weak reference may already be cleared if the presenter was collected, in
                // which case the message does nothing.
                if (presenterWeakReference.get() != null) {
                    Ymmlog.i(TAG, "====getSubscribeLines");
                    // Passes a null context and no broadcast flag, so the timed fetch updates the
                    // cache and view but does not send the lines broadcast.
                    presenterWeakReference.get().getSubscribeLines(null);
                }
            }
        }
    }

    /**
     * Built during field initialization with this; safe to do before the constructor body because
     * the handler only stores a weak reference.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);
    /**
     * Time of the last channel fetch in milliseconds, used by fetchCargoChannel to drop manual
     * refreshes that come too soon after the previous one.
     */
    private long mLastFetchChannelTime = 0;

    public SubscribePresenter(SubscribeView view) {
        this.view = view;
        subscribeModel = new SubscribeModel();
    }

    /**
     * Only drops the view; a queued refresh is not cancelled here, and its fetch still updates the
     * cache while skipping the UI.
     */
    public void detach() {
        this.view = null;
    }

    /**
     * Same fetch without the subscribe-lines broadcast.
     */
    public void getSubscribeLines(final Context context) {
        getSubscribeLines(context,false);
    }

    //是否需要请求减距上传配置
    private boolean isNeedRequestShortDistanceConfig = true;

    /**
     * Logs the start, asks the model for the lines, then updates cache, broadcasts and view;
     * needSubscribeLinesBroadcast only controls whether other modules receive the line list.
     */
    public void getSubscribeLines(final Context context, final boolean needSubscribeLinesBroadcast) {
        Ymmlog.i("eric_subscribe", "getSubscribeLines");
        CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_3)
                .setUrl("/cargo-notify-app/subscribeGroup/getSubscribe")
                .setData(" 开始请求 ")
                .build();
        subscribeModel.getSubscribeLines(context, new SimpleDataStream<SubscribeModel.SubscribeLineResp>(context) {
            @Override
            public void onPostData(SubscribeModel.SubscribeLineResp resp) {
                // A non-null response replaces the cached count and data; a null one falls back to
                // the last cached response so the view still has something to show.
                if (resp != null) {
                    //缓存订阅线路数量及数据
                    List<SubscribeLine> lineList = resp.getList();
                    // A missing list is stored as a count of 0.
                    int size = (lineList == null) ? 0 : lineList.size();
                    SubscribeCookies.saveSubscribeLineCount(size);
                    SubscribeCookies.saveSubscribeLineData(resp);
                } else {
                    resp = SubscribeCookies.getSubscribeLineData();
                }

                // The cache is written before this check, so a detached presenter still keeps the
                // cache current.
                if (view == null || resp == null) {
                    return;
                }
                if (needSubscribeLinesBroadcast){
                    sendSubscribeLinesBroadcast(resp);
                }
                // The member-status broadcast goes out on every delivered response, unlike the
                // lines broadcast.
                sendIsVipBroadcastReceiver(resp);
                view.showSimpleSubscribeLine(resp);
                // Stores true only when pushTrigger equals 1; any other value stores false.
                SubscribeCookies.saveGoodsNotifyFlag(resp.getPushTrigger() == 1);
                view.triggerCheck();
            }

            @Override
            public void onPostError(ErrorInfo info) {
                CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("/cargo-notify-app/subscribeGroup/getSubscribe")
                        .setData(info != null ? info.getMessage() : "")
                        .build();

                if (view == null) {
                    return;
                }
                SubscribeModel.SubscribeLineResp resp = SubscribeCookies.getSubscribeLineData();
                // Falls back to the cached lines only when both a cached response exists and the
                // view already holds a broadcast response; otherwise it shows the error message,
                // or the fixed network text when info is null.
                if (resp == null || (view.getCargoNewBoradcastResponse() == null)) {
                    if (info != null) {
                        view.showError(info.getMessage());
                    } else {
                        view.showError("网络异常");
                    }
                } else {
                    view.showSimpleSubscribeLine(resp);
                }
            }

            @Override
            public void onPostComplete() {
                if (view == null) {
                    return;
                }
                // Runs after either data or error, so the loading indicator is hidden whichever
                // way the fetch ends.
                view.hideLoading();
            }
        });
    }

    /**
     * Logs the tap, converts the line's start and end code strings to integer lists, asks the
     * server whether a nearby tab applies, then opens the line cargo list.
     */
    public void handleSubscribeLineClick(final Context context, final SubscribeLine data, final boolean showGuide) {
        CMModuleHelper.getTracker().tap("subscribe_hall", "view_subscribe")
                .region("routeInfo")
                .param("subscribe_id", data.getSearchIds())
                .track();
        Ymmlog.i("subscribe_hall", "subscribelineholder get subscribeLineEvent");
        final List<Integer> startCodes = SubscribeUtils.placeCodeStrToList(data.getStarts());
        final List<Integer> endCodes = SubscribeUtils.placeCodeStrToList(data.getEnds());

        // If either side yields no codes the method logs and returns before showing loading, so
        // the tap has no visible effect.
        if (CollectionUtil.isEmpty(startCodes) || CollectionUtil.isEmpty(endCodes)) {
            Ymmlog.i("subscribe_hall", "onClickSubLineEvent startCodes:" + JsonUtil.toJson(startCodes) + "endCodes:" + JsonUtil.toJson(endCodes));
            return;
        }
        if (view != null) {
            view.showLoading();
        }
        // Every outcome of this request leads to exactly one navigation; only a successful result
        // with needShowTab true chooses the nearby list.
        NearTabModel.checkTab(startCodes, endCodes).enqueue(new YmmBizCallback<JsonResult<NearTabModel.Result>>() {
            @Override
            public void onBizSuccess(JsonResult<NearTabModel.Result> result) {
                if (view != null) {
                    view.hideLoading();
                }
                // A failed or empty result is treated like needShowTab false and opens the plain
                // list.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    if (result.getData().needShowTab()) {
                        Ymmlog.i("subscribe_hall", "subscribelineholder checkTab onBizSuccess 2");
                        jumpToSubscribeLineCargoList(context, data, startCodes, endCodes, true,showGuide);
                    } else {
                        Ymmlog.i("subscribe_hall", "subscribelineholder checkTab onBizSuccess 3");
                        jumpToSubscribeLineCargoList(context, data, startCodes, endCodes, false,showGuide);
                    }
                } else {
                    Ymmlog.i("subscribe_hall", "subscribelineholder checkTab onBizSuccess 1");
                    jumpToSubscribeLineCargoList(context, data, startCodes, endCodes, false,showGuide);
                }
            }

            @Override
            public void onError(Call<JsonResult<NearTabModel.Result>> call, ErrorInfo info) {
                super.onError(call, info);
                Ymmlog.i("subscribe_hall", "subscribelineholder checkTab onerror");
                // Navigation happens first and loading is hidden afterwards, mirroring the success
                // path in reverse order.
                jumpToSubscribeLineCargoList(context, data, startCodes, endCodes, false,showGuide);
                if (null != view) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * nearTabCargo picks the nearby-list route instead of the plain line-list route; all other
     * parameters are the same for both.
     */
    private void jumpToSubscribeLineCargoList(Context context, SubscribeLine subscribeLine, List<Integer> startCodes, List<Integer> endCodes, boolean nearTabCargo,boolean showGuide) {
        String key = "ymm://cargomatch/linelist";
        if (nearTabCargo) {
            key = "ymm://cargomatch/linenearbylist";
        }

        // The line is serialized to JSON with Gson, showGuide becomes "1" or "0", and the code
        // lists are joined back into strings by SubscribeUtils, e.g. starts [310100, 320100]
        // become one string parameter.
        XRouter.resolve(context,
                Uri.parse(key).buildUpon()
                        .appendQueryParameter("pageName", "subscribe_hall")
                        .appendQueryParameter("data", new Gson().toJson(subscribeLine))
                        .appendQueryParameter("show",  showGuide ? "1" : "0")
                        .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                        .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                        .appendQueryParameter("amh-refer-spm", SpmUtil.spm("subscribe_hall", "routeInfo", "view_subscribe"))
                        .build())
                .start(context);

    }


    //大厅企业货源模块信息获取
    public void getNewCargoHall() {
        // Builds the company-cargo request, attaching the last successful location only when one
        // exists; without it userLocation stays unset.
        CompanyConsignmentRequest request = new CompanyConsignmentRequest();
        CompanyConsignmentLocation param = new CompanyConsignmentLocation();
        LocationInfo location = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (location != null) {
            param.lat = location.getLatitude();
            param.lon = location.getLongitude();
            request.userLocation = param;
        }
        CMModuleHelper.getNetwork().getService(CMApi.class).newCargoHall(request).enqueue(new BizCallback<BizObjResponse<CompanyConsignmentBean>>() {
            @Override
            public void onBizSuccess(BizObjResponse<CompanyConsignmentBean> response) {
                // Any non-success response passes null to the view so the company section is
                // updated either way.
                if (response != null && response.isSuccess() && view != null) {
                    view.showCompanyConsignment(response.getData());
                }else {
                    if (view != null) {
                        view.showCompanyConsignment(null);
                    }
                }
            }

            @Override
            public void onError(com.mb.lib.network.core.Call<BizObjResponse<CompanyConsignmentBean>> call, com.mb.lib.network.error.ErrorInfo info) {
                // Network errors end here without calling the view, so the section keeps whatever
                // it showed before.
                super.onError(call, info);
            }
        });
    }

    public void getSubscribeLinesAdd(final Context context) {
        // The consignor client never requests recommended lines.
        if (ClientUtil.isConsignorClient()) {
            return;
        }
        CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_3)
                .setUrl("/ymm-cargo-search-app/suggest/routeLines")
                .setData(" 司机召回-获取订阅推荐 ")
                .build();
        subscribeModel.getSubscribeLinesAdd(context, new SimpleDataStream<SubscribeLineAddResp>(context) {
            @Override
            public void onPostData(SubscribeLineAddResp resp) {
                if (view == null) {
                    return;
                }
                // resp is passed through as received, including null.
                view.showSubscribeLineAdd(resp);
            }

            @Override
            public void onPostError(ErrorInfo info) {
                CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_3)
                        .setUrl("/ymm-cargo-search-app/suggest/routeLines")
                        .setData(" 司机召回-获取订阅推荐 " + (info != null ? info.getMessage() : ""))
                        .build();
                if (view == null) {
                    return;
                }
                // An error is reported to the view as a null result, the same value an empty
                // response would give.
                view.showSubscribeLineAdd(null);
            }

            @Override
            public void onPostComplete() {
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }
        });
    }

    public void subscribe(final Context context, SubscribeRecommendLine recommendLine) {
        // The view checks whether adding one more line would pass the subscription limit; a true
        // result stops the request.
        if (view.showSubscribeLineExceedLimitToast(1)) {
            return;
        }

        // Scene comes from SubscribeGuideV3Config and the trailing int argument is fixed at 0.
        subscribeModel.subscribe(context, recommendLine.getLclType(), recommendLine.getStarts(), recommendLine.getEnds(),
                recommendLine.getTruckTypes(), recommendLine.getTruckLengths(), SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene(), 0,
                new SimpleDataStream<JsonResult<SubscribeData>>(context) {
                    @Override
                    public void onPostData(JsonResult<SubscribeData> subscribeDataJsonResult) {
                        // The plain event asks listeners to reload lines; the sticky event stays
                        // on the bus so a subscriber that registers later still receives the last
                        // success result.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(subscribeDataJsonResult));
                    }

                    @Override
                    public void onPostError(ErrorInfo info) {
                        super.onPostError(info);
                    }

                    @Override
                    public void onPostComplete() {
                    }
                });
    }

    /**
     * 批量订阅线路
     *
     * @param context       上下文
     * @param list          需要订阅的线路组
     */
    public void subscribeBatch(final Context context, List<SubscribeLineBatchBean> list) {
        // The limit check counts every line in the batch, e.g. three beans ask whether three more
        // lines fit.
        if (view.showSubscribeLineExceedLimitToast(list.size())) {
            return;
        }
        subscribeModel.subscribeBatch(context, list, 0, new SimpleDataStream<JsonResult<SubscribeData>>(context) {
            @Override
            public void onPostData(JsonResult<SubscribeData> subscribeDataJsonResult) {
                // Only the batch path shows a success toast before posting the same two events as
                // single subscribe.
                UiTools.showToast(context, "订阅成功");
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                EventBus.getDefault().postSticky(new SubscribeSuccessEvent(subscribeDataJsonResult));
            }

            @Override
            public void onPostError(ErrorInfo info) {
                super.onPostError(info);
            }

            @Override
            public void onPostComplete() {
            }
        });
    }

    public void recoverSubscribeLine(final Context context, List<SubscribeGroupRequest> subscribeGroup) {
        // Restores groups without any limit check, then posts the same refresh and sticky success
        // events as subscribe.
        subscribeModel.recoverSubscribeLine(context, subscribeGroup, new SimpleDataStream<JsonResult<SubscribeData>>(context) {
            @Override
            public void onPostData(JsonResult<SubscribeData> subscribeDataJsonResult) {
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                EventBus.getDefault().postSticky(new SubscribeSuccessEvent(subscribeDataJsonResult));
            }

            @Override
            public void onPostError(ErrorInfo info) {
                super.onPostError(info);
            }

            @Override
            public void onPostComplete() {
            }
        });
    }

    public void getSubtractionRoutes() {
        // Runs only when the subscribe gray switch is on and the tip may still be shown.
        if (!NewUserGuideUtil.isSubscribeGray() || !NewUserGuideUtil.canShowSubscribeTip()) {
            return;
        }
        CargoOkApi.getSubtractionRoutes().enqueue(new YmmBizCallback<SubtractionRoutesResponse>() {
            @Override
            public void onComplete(Call<SubtractionRoutesResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(SubtractionRoutesResponse response) {
                if (view == null) {
                    return;
                }
                // An empty list leaves the view untouched; otherwise the view receives the data as
                // a JSON string.
                if (CollectionUtil.isNotEmpty(response.data)) {
                    view.setSubscribeData(JsonUtil.toJson(response.data));
                }
            }

            @Override
            public void onError(Call<SubtractionRoutesResponse> call, ErrorInfo info) {
                super.onError(call, info);
            }
        });
    }

    protected boolean isDriver() {
        // True only when the client type reported by AppInfoService equals 7.
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    public void enablePush(final Context context, final boolean enable, final boolean isAccurate, final boolean isShowGuide) {
        // The model sends the new switch state; on success the view is refreshed and a guide or
        // bubble may follow, and on error the list is just redrawn.
        subscribeModel.enablePush(context, enable, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
            @Override
            public void onPostData(SubscribeModel.SubPushConfig data) {
                if (view == null) {
                    return;
                }
                // The tips popup needs both the show-window flag and tips content.
                if (data.isShowWindow() && data.getTips() != null) {
                    //弹具体tips
                    view.showTruckStickPop(data.getTips());
                }
                // Passes false for the middle flag, where enableShortPush passes true.
                view.showSwitchSound(enable, false, isAccurate);
                view.invalidateList();
                if (data.getData() != null) {
                    SubscribeCancelBean values = data.getData();
                    // isShowGuide chooses between showing the guide tips here and refetching
                    // channels below; exactly one of them happens when data is present.
                    if (isShowGuide) {
                        view.guideTips(values);
                    }

                    handleHomeRecommendSwitchHint(values.homeRecommendSwitchHint);
                }
                //重新请求频道接口
                if (!isShowGuide) {
                    // isManualRefresh is false, so the two-second debounce in fetchCargoChannel
                    // does not apply.
                    fetchCargoChannel(false);
                }
                // Posted after the view updates so other listeners learn that the push setting
                // changed.
                EventBus.getDefault().post(new EnablePushEvent());
            }

            @Override
            public void onPostError(ErrorInfo info) {
                super.onPostError(info);
                if (view == null) {
                    return;
                }
                // Redraws the list after a failed switch.
                view.invalidateList();
            }

        });
    }


    public void enableShortPush(final Context context, PushShortSwitchEvent event) {
        // The requested state is read from the event before the call so the success callback can
        // show it.
        final boolean enable = event.isChecked();
        subscribeModel.enableShortPush(context, event, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
            @Override
            public void onPostData(SubscribeModel.SubPushConfig data) {
                if (view == null) {
                    return;
                }
                view.showSwitchSound(enable, true, false);
                view.invalidateList();
                view.notifyShortEnable();
                EventBus.getDefault().post(new EnablePushEvent());

            }

            @Override
            public void onPostError(ErrorInfo info) {
                // Error code -15 takes a separate branch that shows a window instead of running
                // the default error handling, and it does not redraw the list.
                if (info.getErrorCode() == -15) {
                    if (view == null) {
                        return;
                    }
                    if (info.getResponse() == null || info.getResponse().body() == null) {
                        return;
                    }
                    // The error response body is read as the same config type the success path
                    // receives.
                    SubscribeModel.SubPushConfig subPushShortConfig = (SubscribeModel.SubPushConfig) info.getResponse().body();
                    if (subPushShortConfig == null || TextUtils.isEmpty(subPushShortConfig.getErrorMsg())) {
                        // The built-in text is used only when the body carries no error message;
                        // otherwise the server's message is shown.
                        view.showManagerWindow("\u7531\u4e8e\u60a8\u7684\u8d23\u4efb\u53d6\u6d88\u8ba2\u5355\u8fc7\u591a\uff0c\u5df2\u7ecf\u7981\u7528\u60a8\u542c\u5355\u529f\u80fd\uff0c\u5c06\u57282020-07-27\u89e3\u7981\uff01");
                    } else {
                        view.showManagerWindow(subPushShortConfig.getErrorMsg());
                    }
                } else {
                    super.onPostError(info);
                    if (view == null) {
                        return;
                    }
                    view.invalidateList();
                }
            }
        });
    }

    /**
     * 开关某个订阅线路的声音提醒
     */
    public void enableLinePush(final Context context, final boolean isPushSubscribe, String searchIds, final String groupId, String extParams) {
        // isPushSubscribe is the line's current state, so the request sends its opposite; e.g.
        // true turns sound off and picks the sound-off toast.
        subscribeModel.enableLinePush(context, groupId, searchIds, extParams, !isPushSubscribe, new YmmBizCallback<JsonResult>(context) {
            @Override
            public void onBizSuccess(JsonResult response) {
                String msg;
                if (isPushSubscribe) {
                    msg = context.getString(R.string.toast_subscribe_push_sound_off);
                } else {
                    msg = context.getString(R.string.toast_subscribe_push_sound_on);
                    //处理返回的homeRecommendSwitchHint信息
                    if (view != null && response.getData() != null) {
                        // Response data is untyped, so it is converted to SubscribeCancelBean by a
                        // JSON round trip before its hint is read.
                        SubscribeCancelBean bean = JsonUtil.fromJson(JsonUtil.toJson(response.getData()), SubscribeCancelBean.class);
                        if (bean != null) {
                            handleHomeRecommendSwitchHint(bean.homeRecommendSwitchHint);
                        }
                    }
                }
                // The toast text travels inside the refresh event rather than being shown here.
                EventBus.getDefault().post(new SubscribeLineRefreshEvent(msg));
            }
        });
    }

    /**
     * Counts exposures in per-user storage and shows the bubble while the stored count is below
     * hint.exposureTimes; with exposureTimes 3 the bubble shows on three calls (stored 0, 1, 2)
     * and is then suppressed.
     */
    private void handleHomeRecommendSwitchHint(SubscribeCancelBean.HomeRecommendSwitchHint hint) {
        //首页订阅推荐按钮提示
        if (hint != null && hint.showRecommendBubble()) {
            // A missing key reads as 0, so a new user starts with no exposures.
            int exposureTimes = CMStorageHelper.INSTANCE.userStorage().get("home_recommend_switch_hint_exposure_times", Integer.valueOf(0));
            if (exposureTimes < hint.exposureTimes) {
                view.showHomeRecommendSwitchHint(hint);
                CMStorageHelper.INSTANCE.userStorage().put("home_recommend_switch_hint_exposure_times", exposureTimes + 1);
            }
        }
    }

    /**
     * 修改通知设置
     */
    public void switchBroadcastSetting(Context context, int navigationType, int function, String id, boolean status) {
        // On success channels are refetched without the debounce, since isManualRefresh is false.
        subscribeModel.switchBroadcastSetting(context, navigationType, function, id, status, new SimpleDataStream<JsonResult>(context) {
            @Override
            public void onPostData(JsonResult response) {
                //重新请求频道接口
                fetchCargoChannel(false);
            }
        });
    }


    // 解除订阅
    public void unsubscribeLine(Context context, SubscribeLine data) {
        // Loading is shown up front and hidden in onComplete, which runs after either success or
        // error.
        if (null != view) {
            view.showLoading();
        }

        subscribeModel.unsubscribeLine(context, data.getSearchIds(), data.getGroupId(), new YmmBizCallback<JsonResult>(context) {
            @Override
            public void onBizSuccess(JsonResult response) {
                if (null == view) {
                    return;
                }
                Ymmlog.i("subscribe_hall", "SubscribePresenter-unscribeLine-onPostData");
                // The view removes the line only after the server confirms; an error leaves it in
                // the list.
                view.remove();
            }

            @Override
            public void onError(Call<JsonResult> call, ErrorInfo info) {
                super.onError(call, info);
            }

            @Override
            public void onComplete(Call<JsonResult> call) {
                super.onComplete(call);
                if (null == view) {
                    return;
                }
                view.hideLoading();
            }
        });

    }

    public void unsubscribeLineBatch(Context context, List<SubscribeGroupRequest> reqList) {
        if (null != view) {
            view.showLoading();
        }
        subscribeModel.unsubscribeLineBatch(context, reqList, new YmmBizCallback<JsonResult>(context) {
            @Override
            public void onBizSuccess(JsonResult response) {
                if (null == view) {
                    return;
                }
                // Unlike single unsubscribe, the batch path shows a success toast before removing.
                UiTools.showToast(context, "清理成功");
                view.remove();
            }

            @Override
            public void onError(Call<JsonResult> call, ErrorInfo info) {
                super.onError(call, info);
            }

            @Override
            public void onComplete(Call<JsonResult> call) {
                super.onComplete(call);
                if (null == view) {
                    return;
                }
                view.hideLoading();
            }
        });
    }


    //获取减距上传配置，只请求一次
    public void fetchShortDistanceConfig(final Context context) {
        // Runs once per presenter: the flag is cleared before the request, so a failed request is
        // not retried by later calls.
        if (!isNeedRequestShortDistanceConfig) {
            return;
        }
        isNeedRequestShortDistanceConfig = false;
        LocationInfo mlocation = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());


        Place mPlace = null;
        Place mDistrictId = null;
        if (mlocation != null) {

            // Both lookups use the same province, city and district strings from the last
            // successful location.
            mPlace = PlaceManager.getInstance(context).getCityByString(mlocation.getProvince(), mlocation.getCity(), mlocation.getDistrict());
            mDistrictId = PlaceManager.getInstance(context).getDistrictByString(mlocation.getProvince(), mlocation.getCity(), mlocation.getDistrict());
        }
        //城市或区县未知时默认传0
        HashMap<String, Integer> queryMap = new HashMap<>();
        // Both ids must resolve; if only the district fails, the resolved city id is also sent as
        // 0.
        if (mPlace == null || mDistrictId == null) {
            queryMap.put("cityId", 0);
            queryMap.put("districtId", 0);
        } else {
            queryMap.put("cityId", mPlace.getCode());
            queryMap.put("districtId", mDistrictId.getCode());
        }

        CMModuleHelper.getNetwork().getService(CMApi.class).requestConfigDeliveryForHall(queryMap).enqueue(new BizCallback<BizObjResponse<ListenOrderStatusGrayResp>>() {

            // Marks the config as initialized even when the request fails, leaving the stored
            // dispatch switch as it was.
            public boolean interceptError(com.mb.lib.network.error.ErrorInfo errorInfo) {
                Ymmlog.i("SDConfigHall", "onBizSuccess interceptError");
                ShortDistanceConfigHelper.INSTANCE.setConfigInit(true);
                return true;
            }

            @Override
            public void onBizSuccess(BizObjResponse<ListenOrderStatusGrayResp> response) {
                // The gray flag is stored only when the nested gray response is present,
                // independent of the dispatch flag below.
                if (response != null && response.isSuccess() && response.getData() != null && response.getData().listenOrderStatusGrayResponse != null) {
                    Ymmlog.i("SDConfigHall", "onBizSuccess hitGray:" + response.getData().listenOrderStatusGrayResponse.hitGray);
                    CMModuleHelper.getStorage().put("ShortDistanceConfigGray", response.getData().listenOrderStatusGrayResponse.hitGray);
                }

                if (response != null && response.isSuccess() && response.getData() != null) {
                    Ymmlog.i("SDConfigHall", "onBizSuccess acceptDispatchFlag:" + response.getData().acceptDispatchFlag);
                    ShortDistanceConfigHelper.INSTANCE.setConfigInit(true);
                    // acceptDispatchFlag is a Boolean, so both false and null set the switch off.
                    if (Boolean.TRUE.equals(response.getData().acceptDispatchFlag)) {
                        //显示 打开
                        ShortDistanceConfigHelper.INSTANCE.setDispatchSwitch(true);
                    } else {
                        //显示 关闭
                        ShortDistanceConfigHelper.INSTANCE.setDispatchSwitch(false);
                    }
                }
            }

            @Override
            public void onError(com.mb.lib.network.core.Call<BizObjResponse<ListenOrderStatusGrayResp>> call, com.mb.lib.network.error.ErrorInfo info) {
                super.onError(call, info);
            }
        });
    }

    /**
     * Debounces manual refreshes: with the last fetch at 10000 ms, a manual call at 11500 ms gives
     * 1500 < 2000 and returns; non-manual calls always go through and still update the timestamp.
     */
    public void fetchCargoChannel(boolean isManualRefresh) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Math.abs also blocks the fetch if the clock has moved backwards by less than two
        // seconds.
        if (isManualRefresh && Math.abs(currentTimeMillis - mLastFetchChannelTime) < 2 * 1000) {
            return;
        }
        mLastFetchChannelTime = currentTimeMillis;

        // The nearby location and city come from NearbyChannelUtil, separately from the device's
        // own last location below.
        Location nearbyLocation = NearbyChannelUtil.getValidateLocation();
        String nearbyCity = NearbyChannelUtil.getValidateCity();

        Location currentLocation = null;
        String currentCity = "";
        LocationInfo tmpLocationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());
        // Without a last location the request sends a null location and an empty city.
        if (tmpLocationInfo != null) {
            currentLocation = new Location(tmpLocationInfo.getLatitude(), tmpLocationInfo.getLongitude());
            currentCity = tmpLocationInfo.getCity();
        }

        CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_3)
                .setUrl("ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig")
                .setData(" 订阅大厅频道接口 ")
                .build();
        CargoChannelModel.fetchCargoChannel(currentLocation, currentCity, nearbyLocation, nearbyCity, new YmmSilentCallback<CargoChannelModel.CargoChannelResponse>() {
            @Override
            public void onBizSuccess(CargoChannelModel.CargoChannelResponse response) {
                if (view == null) {
                    return;
                }
                // The second argument is always false from this call site.
                view.showCargoChannel(response,false);
            }

            @Override
            public void onError(Call<CargoChannelModel.CargoChannelResponse> call, ErrorInfo info) {
                super.onError(call, info);
                CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_3_2)
                        .setUrl("ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig")
                        .setData(" 订阅大厅频道接口 " + (info != null ? info.getMessage() : ""))
                        .build();
                if (view == null) {
                    return;
                }
                view.showError(info.getMessage());
            }
        }, 0 , "subscribe");
    }


    public void setRefreshInterval(long refreshInterval) {
        // Stored on the handler; takes effect the next time startIntervalRefresh queues a fetch.
        refreshHandler.setRefreshInterval(refreshInterval);
    }

    public void stopIntervalRefresh() {
        // Cancels a queued refresh; ignored while logged out.
        refreshHandler.stopPendingRefresh();
    }

    public void startIntervalRefresh() {
        // Queues one delayed fetch, replacing any already queued.
        refreshHandler.startPendingRefresh();
    }

    /**
     * 订阅线路拉取后，通知其他模块订阅数据已更新
     */
    private void sendSubscribeLinesBroadcast(SubscribeModel.SubscribeLineResp data) {
        // A null response sends nothing; a null list still sends the intent, just without the line
        // extra.
        if (data == null) {
            return;
        }
        Intent intent = new Intent("com.lorvonix.action.subscribe_lines_refresh");
        if (data.getList() != null) {
            // The list is copied into an ArrayList because the parcelable array extra needs that
            // type.
            intent.putParcelableArrayListExtra("subscribeLineData", new ArrayList<>(data.getList()));
        }
        // LocalBroadcastManager delivers only to receivers inside this app process.
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }



    private void sendIsVipBroadcastReceiver(SubscribeModel.SubscribeLineResp data){
        if (data == null){
            return;
        }
        // Sends the member flag, reminder title, reminder text and purchase URL from the response
        // under fixed extra keys.
        Intent intent = new Intent("com.lorvonix.action.cargo_no_vip_message");
        intent.putExtra("no_vip_flag", data.getShipperMemberFlag());
        intent.putExtra("no_vip_title", data.getNotShipperMemberRemindTitle());
        intent.putExtra("no_vip_text", data.getNotShipperMemberRemindText());
        intent.putExtra("no_schema_text", data.getBuyShipperMemberUrl());
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }

}
