/*
 * Presenter for a subscription hall screen: it asks SubscribeModel, CMApi, CargoOkApi and
 * CargoChannelModel for subscribed lines, recommended lines, cargo channels, push settings and
 * gray flags, then passes the results to a SubscribeView. All of these calls are asynchronous, and
 * every callback that uses the view checks it first, because detach() may have cleared it
 * meanwhile. Shared state is small: the view, the last non-empty channel reply, the time of the
 * last channel fetch and a one-time flag for the short-distance config. Subscribed lines are also
 * cached in SubscribeCookies and sent out as local broadcasts. A static RefreshHandler can
 * schedule one delayed reload of the lines.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mb.lib.network.core.BizCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.EnablePushEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentLocation;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubtractionRoutesResponse;
import com.lorvonix.biz.cargomatch.common.list.menu.NearbyChannelUtil;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargomatch.model.subscribe.ListenOrderStatusGrayResp;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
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
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.util.logger.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubscribePresenter {

    /**
     * Set by the constructor and cleared only by detach(); stays null after that, so later network
     * replies update nothing on screen.
     */
    private        SubscribeView                                view;
    /**
     * Created in the constructor, so it uses the Looper of the thread that builds the presenter,
     * and delayed refreshes run on that thread.
     */
    private        RefreshHandler                               refreshHandler;
    private        SubscribeModel                               subscribeModel;
    private        int                                          pageNumber = 1;
    private        CargoChannelModel.CargoChannelResponse       mCargoChannelResponse;
    /**
     * Milliseconds since the epoch. Zero means no fetch has happened yet, so the first throttled
     * call always passes the two-second check.
     */
    private        long                                         mLastFetchChannelTime       = 0;//保存上次获取渠道的时间
    public static  String                                       SET_SWITCH_OPT4             = "SET_SWITCH_OPT4";
    public static  String                                       DEL_ROUTE_OPT4              = "DEL_ROUTE_OPT4";
    private        int                                          mCarpoolGray;
    private        boolean                                      isNeedRequestShortDistanceConfig = true;
    private CommonConfig mConfig;

    /**
     * Only drops the view. A refresh already queued in refreshHandler stays queued; call
     * stopIntervalRefresh() to cancel it.
     */
    public void detach() {
        view = null;
    }

    public SubscribePresenter(SubscribeView subscribeView) {
        this.refreshHandler = new RefreshHandler(this);
        this.view = subscribeView;
        this.subscribeModel = new SubscribeModel();
    }

    /**
     * Records the gray value and loads the lines without the local lines broadcast.
     */
    public void getSubscribeLines(final Context context, int carpoolGray) {
        mCarpoolGray = carpoolGray;
        getSubscribeLines(context, false, carpoolGray);
    }

    /**
     * Reads the lines through the model, caches them in SubscribeCookies, then updates the view
     * and sends local broadcasts. needSubscribeLinesBroadcast controls only the lines broadcast;
     * the member broadcast goes out on every reply that reaches the view.
     */
    public void getSubscribeLines(final Context context, final boolean needSubscribeLinesBroadcast, final int carpoolGray) {
        Ymmlog.i("eric_subscribe", "getSubscribeLines");
        subscribeModel.getSubscribeLines(context, new SimpleDataStream<SubscribeModel.SubscribeLineResp>(context) {

            @Override
            public void onPostData(SubscribeModel.SubscribeLineResp subscribeLineResp) {
                if (subscribeLineResp != null) {//成功
                    List<SubscribeLine> lines = subscribeLineResp.getList();
                    // A null list is saved as a count of 0, so readers of the count never see a
                    // stale value.
                    SubscribeCookies.saveSubscribeLineCount(lines == null ? 0 : lines.size());
                    SubscribeCookies.saveSubscribeLineData(subscribeLineResp);
                } else {//失败
                    // A null reply is treated as a failure and replaced by the last cached reply,
                    // which may itself be null.
                    subscribeLineResp = SubscribeCookies.getSubscribeLineData();
                }
                // The cache is updated before this check, so a response that arrives after detach
                // still refreshes the stored lines. Without a cached copy there is nothing to show.
                if (view == null || subscribeLineResp == null) {
                    return;
                }
                if (needSubscribeLinesBroadcast) {
                    sendSubscribeLinesBroadcast(subscribeLineResp);
                }
                sendIsVipBroadcastReceiver(subscribeLineResp);
                view.showSimpleSubscribeLine(subscribeLineResp);
                // Only a pushTrigger of exactly 1 stores true; 0, 2 or any other value stores
                // false.
                SubscribeCookies.saveGoodsNotifyFlag(subscribeLineResp.getPushTrigger() == 1);
                view.triggerCheck();
            }

            @Override
            public void onPostError(ErrorInfo errorInfo) {
                if (view == null) {
                    return;
                }
                // The cached lines are shown on error only when the view also already holds a
                // broadcast response. Otherwise the error text is shown, falling back to a fixed
                // message when no ErrorInfo is given.
                SubscribeModel.SubscribeLineResp resp = SubscribeCookies.getSubscribeLineData();//尝试获取缓存的订阅服务数据
                if (null != resp && null != view.getCargoNewBoradcastResponse()) {
                    view.showSimpleSubscribeLine(resp);
                } else {
                    if (errorInfo != null) {
                        view.showError(errorInfo.getMessage());
                    } else {
                        view.showError("网络异常");
                    }
                }
            }

            @Override
            public void onPostComplete() {
                // Hides the loading indicator when the stream reports completion, no matter which
                // of the two other callbacks ran.
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }

        }, carpoolGray);
    }

    /**
     * 请求数据
     */
    public void getNewCargoHall() {
        // The request carries userLocation only when a last successful fix exists. Without one it
        // is sent with that field left unset.
        CompanyConsignmentRequest request = new CompanyConsignmentRequest();
        CompanyConsignmentLocation location = new CompanyConsignmentLocation();

        //定位
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());

        if (locationInfo != null) {
            location.lat = locationInfo.getLatitude();
            location.lon = locationInfo.getLongitude();
            request.userLocation = location;
        }
        CMModuleHelper
                .getNetwork()
                .getService(CMApi.class)
                .newCargoHall(request)
                .enqueue(new BizCallback<BizObjResponse<CompanyConsignmentBean>>() {
                    @Override
                    public void onBizSuccess(BizObjResponse<CompanyConsignmentBean> response) {
                        // A null or unsuccessful response still reaches the view as null, so the
                        // view can clear any consignment block it shows.
                        if (response != null && response.isSuccess() && view != null) {
                            view.showCompanyConsignment((CompanyConsignmentBean) response.getData());
                        } else {
                            if (view != null) {
                                view.showCompanyConsignment(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, com.mb.lib.network.error.ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                    }
                });
    }

    /**
     * Loads the "add a subscription" suggestions. Nothing is sent for the consignor client, or
     * while the server config has no recommend scene.
     */
    public void getSubscribeLinesAdd(Context context) {
        if (ClientUtil.isConsignorClient()) {//货主态没有订阅运力推荐
            return;
        }
        if (TextUtils.isEmpty(SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene())) {//如果还没有场景标签的话，则不请求
            return;
        }
        subscribeModel.getSubscribeLinesAdd(context, new SimpleDataStream<SubscribeLineAddResp>(context) {

            @Override
            public void onPostData(SubscribeLineAddResp subscribeLineAddResp) {
                if (view == null) {
                    return;
                }
                view.showSubscribeLineAdd(subscribeLineAddResp);
            }

            @Override
            public void onPostError(ErrorInfo errorInfo) {
                if (view == null) {
                    return;
                }
                // On error the view gets null, the same value it would get for an empty reply, so
                // one code path clears the block.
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

    /**
     * Both the gray switch and the tip cool-down check must pass before the request goes out.
     */
    public void getSubtractionRoutes() {
        boolean isSubscribeGray = NewUserGuideUtil.isSubscribeGray();//优化运力灰度开关
        boolean showTip = NewUserGuideUtil.canShowSubscribeTip();//优化运力不在冷淡期
        if (!isSubscribeGray || !showTip) return;
        CargoOkApi.getSubtractionRoutes().enqueue(new YmmBizCallback<SubtractionRoutesResponse>() {

            @Override
            public void onComplete(com.lorvonix.lib.network.core.Call call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(SubtractionRoutesResponse response) {
                if (view == null) {
                    return;
                }
                //同步数据给订阅页面
                if (CollectionUtil.isNotEmpty(response.data)) {
                    // The route list is handed to the view as a JSON string, and only when it has
                    // entries. An empty list leaves whatever the view already holds.
                    view.setSubscribeData(JsonUtil.toJson(response.data));
                }
            }

            @Override
            public void onError(com.lorvonix.lib.network.core.Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }

    /**
     * True only when the app info service reports client type 7.
     */
    protected boolean isDriver() {
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        return appInfoService.getAppClientType() == 7;
    }

    /**
     * Uses the model's cached recommendation when there is one. That path never goes to the
     * network, and it shows the data only when the context is an Activity that is not finishing. A
     * null or non-Activity context gets nothing.
     */
    public void fetchRecommendLine(Context context) {
        RecommendLineResponse rsp = subscribeModel.getCachedRecommendLine();
        if (rsp != null) {
            //从缓存中读取数据
            LogUtils.i("recommond====%s", "no use to fetch");
            if (context != null) {
                //如果是Activity，需要check validate
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        if (view == null) {
                            return;
                        }
                        view.showRecommondLine(rsp);
                    }
                }
            }
            return;
        }
        //内存中没有数据
        subscribeModel.fetchRecommendLine(context, new SimpleDataStream<RecommendLineResponse>() {
            @Override
            public void onPostData(RecommendLineResponse recommendLineResponse) {
                if (view == null) {
                    return;
                }
                view.showRecommondLine(recommendLineResponse);

                //埋点，上报推荐线路进入曝光
                if (recommendLineResponse.getLines() != null) {
                    for (RecommendSubscrbeLineItemBean line : recommendLineResponse.getLines()) {
                        reportItemOnView(line);
                    }
                }
            }
        });
    }

    /**
     * Logs one view event per recommended line, with its start and end values. Null entries are
     * skipped.
     */
    private void reportItemOnView(RecommendSubscrbeLineItemBean line) {
        if (line == null) {
            return;
        }
        YmmLogger.commonLog()
                .page("subscribe_hall")
                .elementId("recommendation")
                .view()
                .param("start", line.getStart())
                .param("end", line.getEnd())
                .enqueue();
    }

    /**
     * Toggles the order push setting. On success the view shows the new switch state. A guide is
     * shown only when isShowGuide is true and the reply has data. When no guide is wanted, the
     * channels are fetched again without the time check. EnablePushEvent is posted in every case
     * that reaches the view.
     */
    public void enablePush(Context context, boolean soundEnable, boolean isAccurate, boolean isShowGuide) {
        subscribeModel.enablePush(context, soundEnable, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
            @Override
            public void onPostData(SubscribeModel.SubPushConfig subPushConfig) {
                if (null == view) {
                    return;
                }
                // The sticky pop-up needs both the window flag and non-null tips; either alone
                // shows nothing.
                if (subPushConfig.isShowWindow() && subPushConfig.getTips() != null) {
                    view.showTruckStickPop(subPushConfig.getTips());
                }
                view.showSwitchSound(soundEnable, false, isAccurate);
                view.invalidateList();
                if (subPushConfig.getData() != null && isShowGuide) {
                    // The data payload is cast to SubscribeCancelBean, so the model must return
                    // that type in this field.
                    SubscribeCancelBean subscribeCancelBean = (SubscribeCancelBean) subPushConfig.getData();
                    view.guideTips(subscribeCancelBean);
                }
                // 不需要显示引导提示时才刷新频道
                if (!isShowGuide) {
                    fetchCargoChannel(false);
                }
                EventBus.getDefault().post(new EnablePushEvent());
            }

            @Override
            public void onPostError(ErrorInfo errorInfo) {
                super.onPostError(errorInfo);
                if (view == null) {
                    return;
                }
                // Redraws the list after a failure so the switch no longer shows the requested
                // state.
                view.invalidateList();
            }
        });
    }

    /**
     * Short-distance version of the push toggle. The checked state is read from the event before
     * the request, and that value is what the view shows on success.
     */
    public void enableShortPush(Context context, final SubscribeHeaderHolder.PushShortSwitchEvent pushSwitchEvent) {
        final boolean soundEnable = pushSwitchEvent.isChecked();
        subscribeModel.enableShortPush(context, pushSwitchEvent, new SimpleDataStream<SubscribeModel.SubPushConfig>(context) {
            @Override
            public void onPostData(SubscribeModel.SubPushConfig subPushConfig) {
                if (null == view) {
                    return;
                }
                // Unlike enablePush, this passes true as the second flag and false for accuracy,
                // and it also notifies the view that short push is on.
                view.showSwitchSound(soundEnable, true, false);
                view.invalidateList();
                view.notifyShortEnable();
                EventBus.getDefault().post(new EnablePushEvent());
            }

            @Override
            public void onPostError(ErrorInfo errorInfo) {
                // Error code -15 takes its own branch. It shows a manager window with the server's
                // message, or a fixed text when the body has none. It skips the default error
                // handling and the list redraw.
                if (errorInfo.getErrorCode() == -15) {
                    if (null == view) {
                        return;
                    }
                    // With no response or no body, the -15 branch shows nothing at all.
                    if (errorInfo.getResponse() != null && errorInfo.getResponse().body() != null) {
                        SubscribeModel.SubPushConfig body = (SubscribeModel.SubPushConfig) errorInfo.getResponse().body();
                        if (body != null && !TextUtils.isEmpty(body.getErrorMsg())) {
                            view.showManagerWindow(body.getErrorMsg());
                        } else {
                            view.showManagerWindow("由于您的责任取消订单过多，已经禁用您听单功能，将在2020-07-27解禁！");
                        }
                    }
                } else {
                    super.onPostError(errorInfo);
                    if (null == view) {
                        return;
                    }
                    view.invalidateList();
                }
            }
        });
    }

    /**
     * The model gets the inverse of isPushSubscribe. The toast text follows the old state: true
     * gives the sound-off message, false the sound-on message. Success is reported through a
     * SubscribeLineRefreshEvent on EventBus, not through the view, so it still fires after detach.
     */
    public void enableLinePush(final Context context, final boolean isPushSubscribe, String subscribeIds, String groupIds, String branchCodes) {
        subscribeModel.enableLinePush(context, groupIds, subscribeIds, branchCodes, !isPushSubscribe, new YmmBizCallback<JsonResult>(context) {

            @Override
            public void onBizSuccess(JsonResult response) {
                String tips = isPushSubscribe ? context.getString(R.string.toast_subscribe_push_sound_off) : context.getString(R.string.toast_subscribe_push_sound_on);
                EventBus.getDefault().post(new SubscribeLineRefreshEvent(tips));
            }
        });
    }

    /**
     * On success the only follow-up is an unthrottled channel reload, so the channel list shows
     * the new setting.
     */
    public void switchBroadcastSetting(final Context context, final int isDrawBox, final int isNewPush, final String code, final boolean isOpen) {
        subscribeModel.switchBroadcastSetting(context, isDrawBox, isNewPush, code, isOpen, new SimpleDataStream<JsonResult>(context) {
            @Override
            public void onPostData(JsonResult result) {
                fetchCargoChannel(false);
            }
        });
    }

    /**
     * Shows loading before the request. On success it removes the line from the view. Loading is
     * hidden in onComplete, after the base class has run.
     */
    public void unscribeLine(Context context, final SubscribeLine subscribeLine) {
        if (view != null) {
            view.showLoading();
        }
        // The line is identified to the server by its search ids together with its group id.
        subscribeModel.unscribeLine(context, subscribeLine.getSearchIds(), subscribeLine.getGroupId(), new YmmBizCallback<JsonResult>(context) {

            @Override
            public void onBizSuccess(JsonResult response) {
                if (view == null) {
                    return;
                }
                Ymmlog.i("subscribe_hall", "SubscribePresenter-unscribeLine-onPostData");
                view.remove(subscribeLine);
            }

            @Override
            public void onError(com.lorvonix.lib.network.core.Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }

            @Override
            public void onComplete(com.lorvonix.lib.network.core.Call call) {
                super.onComplete(call);
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Subscribes to a recommended line by sending its start and end as strings. On success it
     * shows a confirmation, removes the recommendation and reloads the subscribed lines, so the
     * new line appears.
     */
    public void subscribe(final Context context, final RecommendSubscrbeLineItemBean recommondLine, int carpoolGray) {
        if (view != null) {
            view.showLoading();
        }

        subscribeModel.subscribe(context, String.valueOf(recommondLine.getStart()), String.valueOf(recommondLine.getEnd()), new SimpleDataStream<JsonResult<SubscribeData>>(context) {

            @Override
            public void onPostData(JsonResult<SubscribeData> jsonResult) {
                if (view == null) {
                    return;
                }
                view.showSubscribeResult(context.getString(R.string.subscribe_success));
                view.remove(recommondLine);
                // Goes through the two-argument overload, which also records carpoolGray and sends
                // no lines broadcast.
                getSubscribeLines(context, carpoolGray);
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

    /**
     * Runs at most once per presenter instance.
     */
    public void fetchShortDistanceConfig(Context context) {
        //  已请求过, 不在请求
        if (!isNeedRequestShortDistanceConfig) {
            return;
        }
        // The flag is cleared before the request, so a failed request is not retried by later
        // calls.
        isNeedRequestShortDistanceConfig = false;

        // 定位相关
        Place city = null;
        Place district = null;

        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.getApplication());
        if (locationInfo != null) {
            city = PlaceManager.getInstance(context)
                    .getCityByString(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict());

            district = PlaceManager.getInstance(context)
                    .getDistrictByString(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict());
        }

        HashMap<String, Integer> param = new HashMap<>();
        // The city and district codes are sent only as a pair. If either lookup fails, or there is
        // no location, both are sent as 0.
        if (city == null || district == null) {
            param.put("cityId", 0);
            param.put("districtId", 0);
        } else {
            param.put("cityId", city.getCode());
            param.put("districtId", district.getCode());
        }

        CMModuleHelper.getNetwork()
                .getService(CMApi.class)
                .requestConfigDeliveryForHall(param)
                .enqueue(new BizCallback<BizObjResponse<ListenOrderStatusGrayResp>>() {
                    // Returns true for every error.
                    public boolean interceptError(com.mb.lib.network.error.ErrorInfo errorInfo) {
                        return true;
                    }

                    @Override
                    public void onBizSuccess(BizObjResponse<ListenOrderStatusGrayResp> response) {
                        if (response != null && response.isSuccess()) {
                            ListenOrderStatusGrayResp listenOrderStatusGrayResp = (ListenOrderStatusGrayResp) response.getData();
                            // The cast happens first, but the null check here comes before any
                            // field is read. The gray value is written to module storage only when
                            // the nested response exists.
                            if (response.getData() != null && listenOrderStatusGrayResp.listenOrderStatusGrayResponse != null) {
                                Ymmlog.i("SDConfigHall", "onBizSuccess hitGray:" + listenOrderStatusGrayResp.listenOrderStatusGrayResponse.hitGray);
                                CMModuleHelper.getStorage().put("ShortDistanceConfigGray", listenOrderStatusGrayResp.listenOrderStatusGrayResponse.hitGray);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, com.mb.lib.network.error.ErrorInfo errorInfo) {
                        super.onError(call, errorInfo);
                    }

                });
    }

    /**
     * 获取货源渠道
     *
     * @param checkTime 是否限制两次获取的最小间隔
     */
    public void fetchCargoChannel(boolean checkTime) {
        // A sample at 10,000 ms and a checked call at 11,500 ms differ by 1,500, which is under
        // 2,000, so the call returns. At 12,000 ms the difference is exactly 2,000 and the fetch
        // goes ahead. Math.abs also blocks a call when the clock has moved back by less than two
        // seconds.
        long now = System.currentTimeMillis();
        if (checkTime && Math.abs(now - mLastFetchChannelTime) < 2 * 1000) {
            return;
        }
        // The time is stored before the request goes out, so the two-second window counts
        // attempts, not successes.
        mLastFetchChannelTime = now;

        Location nearbyLocation = NearbyChannelUtil.getValidateLocation();
        String validatePoiCityId = NearbyChannelUtil.getValidateCity();
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        Location currLocation = null;
        // With no location fix, the city goes out as an empty string and the current location as
        // null.
        String city = "";
        LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.getApplication());
        if (locationInfo != null) {
            currLocation = new Location(locationInfo.getLatitude(), locationInfo.getLongitude());
            city = locationInfo.getCity();
        }

        CargoChannelModel.fetchCargoChannel(currLocation, city, nearbyLocation, validatePoiCityId, new YmmSilentCallback<CargoChannelModel.CargoChannelResponse>() {
            @Override
            public void onBizSuccess(CargoChannelModel.CargoChannelResponse response) {
                if (view == null) {
                    return;
                }

                //如果渠道信息有效，保存一份；否则，不变更，之前的渠道信息还有可能有效
                if (response != null && CollectionUtil.isNotEmpty(response.list)) {
                    mCargoChannelResponse = response;
                }
                // The view gets every reply, even an empty or null one, while the saved copy
                // changes only for a non-empty list.
                view.showCargoChannel(response, false);
            }

            @Override
            public void onError(com.lorvonix.lib.network.core.Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                if (view == null) {
                    return;
                }
                // Channel errors are shown to the user with the message taken from ErrorInfo.
                view.showError(errorInfo.getMessage());
            }
        }, 0, "subscribe");

    }

    /**
     * Static, so it holds no hidden link to the presenter. The presenter is reached only through
     * the weak reference below.
     */
    private static class RefreshHandler extends Handler {

        /**
         * The only message type the handler acts on. Any other what value is ignored.
         */
        private static final int     MSG_REFRESH_CARGO_COUNT = 0x2;

        private static final String  TAG = "SubscribePresenter-RefreshHandler";

        /**
         * Two minutes, 2 × 60 × 1000 = 120,000 ms, used whenever no positive interval has been
         * set.
         */
        private static final long    REFRESH_INTERVAL  = 2 * 60 * 1000;
        /**
         * Zero until setRefreshInterval is called. Zero and negative values both fall back to
         * REFRESH_INTERVAL.
         */
        private              long    refreshInterval;
        /**
         * The gray value saved at scheduling time and passed on when the refresh fires.
         */
        private              int     mCarpoolGray;

        /**
         * A queued message does not keep the presenter alive. If it has been collected, the
         * message does nothing.
         */
        private WeakReference<SubscribePresenter> presenterWeakReference;

        public RefreshHandler(SubscribePresenter presenter) {
            this.presenterWeakReference = new WeakReference<SubscribePresenter>(presenter);
        }

        public void startPendingRefresh(int carpoolGray) {
            // A logged-out user returns here before the queue is touched, so an already pending
            // refresh stays scheduled.
            if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) return;
            // Removing the pending message first means repeated calls restart the countdown and
            // never stack up several refreshes.
            if (hasMessages(MSG_REFRESH_CARGO_COUNT)) {
                removeMessages(MSG_REFRESH_CARGO_COUNT);
            }
            Ymmlog.i(TAG, "====startPendingRefresh");
            mCarpoolGray = carpoolGray;
            Message msg = Message.obtain(this, MSG_REFRESH_CARGO_COUNT);
            // For example, setRefreshInterval(30000) gives a 30-second delay, while
            // setRefreshInterval(0) gives 120,000 ms.
            sendMessageDelayed(msg, refreshInterval > 0 ? refreshInterval : REFRESH_INTERVAL);
        }

        public void stopPendingRefresh() {
            // Any queued refresh is removed, whether or not the user is logged in.
            if (hasMessages(MSG_REFRESH_CARGO_COUNT)) {
                Ymmlog.i(TAG, "====stopPendingRefresh");
                removeMessages(MSG_REFRESH_CARGO_COUNT);
            }
        }

        public void setRefreshInterval(long refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        @Override
        public void handleMessage(Message msg) {
            // A single refresh per scheduling. Nothing here queues the next message, so another
            // reload happens only after startIntervalRefresh is called again.
            if (msg.what == MSG_REFRESH_CARGO_COUNT) {
                Ymmlog.i(TAG, "=presenterWeakReference.get()" + (presenterWeakReference.get() != null));
                if (presenterWeakReference.get() != null) {
                    Ymmlog.i(TAG, "====getSubscribeLines");
                    presenterWeakReference.get().getSubscribeLines(null, mCarpoolGray);
                }
            }
        }
    }

    /**
     * Hands the interval in milliseconds to the handler. It takes effect the next time a refresh
     * is scheduled; a message already queued keeps its old delay.
     */
    public void setRefreshInterval(long regularRequestCounterpartMsgInterval) {
        refreshHandler.setRefreshInterval(regularRequestCounterpartMsgInterval);
    }

    /**
     * Cancels a queued refresh. This is separate from detach().
     */
    public void stopIntervalRefresh() {
        refreshHandler.stopPendingRefresh();
    }

    /**
     * Schedules one delayed reload of the subscribed lines, replacing any reload already pending.
     */
    public void startIntervalRefresh(int carpoolGray) {
        refreshHandler.startPendingRefresh(carpoolGray);
    }

    /**
     * Sends the lines inside the app through LocalBroadcastManager. The list is copied into an
     * ArrayList because the Intent extra requires that type. When the list is null, the Intent
     * carries no lines extra at all.
     */
    private void sendSubscribeLinesBroadcast(SubscribeModel.SubscribeLineResp resp) {
        if (resp == null) return;
        Intent intent = new Intent("com.lorvonix.action.subscribe_lines_refresh");
        if (resp.getList() != null) {
            intent.putParcelableArrayListExtra("subscribeLineData", new ArrayList<>(resp.getList()));
        }
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }

    /**
     * Sends the shipper-member flag, the reminder title and text, and the purchase link in one
     * local broadcast. All four extras are set even when their values are null.
     */
    private void sendIsVipBroadcastReceiver(SubscribeModel.SubscribeLineResp resp) {
        if (resp == null) return;
        Intent intent = new Intent("com.lorvonix.action.cargo_no_vip_message");
        intent.putExtra("no_vip_flag", resp.getShipperMemberFlag());
        intent.putExtra("no_vip_title", resp.getNotShipperMemberRemindTitle());
        intent.putExtra("no_vip_text", resp.getNotShipperMemberRemindText());
        intent.putExtra("no_schema_text", resp.getBuyShipperMemberUrl());
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent);
    }
}
