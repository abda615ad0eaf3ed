/*
 * A banner that recommends subscribing to a route, or enabling voice push for it, based on a
 * server-provided RecommendSubscribe. setData decides whether the banner shows, stores the
 * recommendation, and sets routeAction. The action button then sends a click to addRoute,
 * openVoice or updateRoute according to that code. Each request uses fields of the stored route
 * and hides the banner on success. Adding a route also posts EventBus events so other screens can
 * refresh.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.mb.cargomatch.biz.search.subscribe.util.SubscribeNetHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.switches.interfaces.BroadcastDataCallback;
import com.mb.cargomatch.common.switches.model.BroadcastSwitch;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅路线推荐banner
 */
public class RouteRecommendView extends LinearLayout {

    /**
     * Set only when setData receives a showable recommendation. Clicks can happen only while the
     * banner is visible, which happens after this is set.
     */
    private CargoesWithRecommendsResponse.RecommendSubscribe mData;

    private TextView tv_route;
    private TextView tv_action;

    /**
     * 推荐订阅行为
     * -1 不展示
     * 0  订阅（+添加线路）
     * 1  开启播报
     * 2  修改线路
     */
    private int routeAction = -1;

    /**
     * Page name used for every tracking event here, so it should be set before setData logs the
     * view event.
     */
    private String pageName;

    /**
     * Used only by openVoice to enable line push.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();

    public RouteRecommendView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RouteRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RouteRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RouteRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Child views come from layout_route_component. The banner starts hidden until setData
        // sees a recommendation that can be shown.
        inflate(context, R.layout.layout_route_component, this);
        tv_route = (TextView) findViewById(R.id.tv_route);
        tv_action = (TextView) findViewById(R.id.tv_action);
        tv_action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the same view id within the fast-click window are ignored, so
                // one tap sends at most one network request.
                if (ConfigableFastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // The request is chosen by the action code received from the server. Any other
                // code, including -1, does nothing.
                if (routeAction == 0) {
                    CMModuleHelper.getTracker().tap(pageName, "add_line").track();
                    addRoute();
                } else if (routeAction == 1) {
                    CMModuleHelper.getTracker().tap(pageName, "open_voice").track();
                    openVoice();
                } else if (routeAction == 2) {
                    updateRoute();
                }
            }
        });
        setVisibility(View.GONE);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setData(CargoesWithRecommendsResponse.RecommendSubscribe recommendSubscribe) {
        // The banner hides and keeps the previous data when the recommendation is missing, is
        // flagged not to show, or has no route.
        if (recommendSubscribe == null
                || !recommendSubscribe.showRouteFlag
                || recommendSubscribe.subscribeRoute == null) {
            setVisibility(View.GONE);
            return;
        }
        mData = recommendSubscribe;
        setVisibility(View.VISIBLE);
        //推荐订阅行为
        routeAction = recommendSubscribe.routeAction;
        // Every code except 0, including 2, is tracked as the open-voice exposure.
        NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), pageName,
                routeAction == 0 ? "add_line_view" : "open_voice_view",
                routeAction == 0 ? "add_line_view" : "open_voice_view"
        ).track();

        StringBuffer sb = new StringBuffer();
        // Builds the route text as starting city names, an arrow, then ending city names, for
        // example "A/B ⇀ C ".
        sb.append(getCityName(recommendSubscribe.subscribeRoute.starts))
                .append(" ⇀ ")
                .append(getCityName(recommendSubscribe.subscribeRoute.ends))
                .append(" ");
        tv_route.setText(sb.toString());

        // Action 1 gets the voice-broadcast label. Codes 0 and 2 get the subscribe label.
        tv_action.setText(routeAction == 1 ? "开启播报" : "+ 订阅");
    }

    /**
     * Turns a comma-separated list of numeric place ids into short place names joined by "/", so
     * "1,2" becomes the names of places 1 and 2. An empty or null string gives "", and a
     * non-numeric id throws NumberFormatException.
     */
    private String getCityName(String cityIds) {
        if (TextUtils.isEmpty(cityIds)) {
            return "";
        }
        String[] ids = cityIds.split(",");
        StringBuffer cityName = new StringBuffer();
        for (int i = 0; i < ids.length; i++) {
            if (i != 0) {
                cityName.append("/");
            }
            int id = Integer.parseInt(ids[i]);
            cityName.append(PlaceManager.getInstance(getContext()).getPlace(id).getShortName());
        }
        return cityName.toString();
    }

    /**
     * 更新订阅路线
     */
    private void updateRoute() {
        // Sends the whole stored route, with -1 and the recommendation source tag, as an update to
        // an existing subscription.
        SubscribeNetHelper.INSTANCE.subscribeUpdate(mData.subscribeRoute.starts, mData.subscribeRoute.ends, mData.subscribeRoute.truckLengths,
                mData.subscribeRoute.truckTypes, mData.subscribeRoute.searchIds, mData.subscribeRoute.groupId, -1, "ROUTE_RECOMMEND_AROUND_V1",
                new BizSafeCallback<BaseResponse>(getContext()) {
                    @Override
                    public void onBizSuccess(BaseResponse object) {
                        // When the gray float frame switch is 1, all switch statuses are queried
                        // again. The data returned is ignored, so the call only triggers the
                        // refresh.
                        int switchFrame = SwitchHelper.INSTANCE.getGrayFloatFrameSwitch();
                        if (switchFrame == 1) {
                            SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                                @Override
                                public void onData(BroadcastSwitch data) {
                                }
                            });
                        }
                        UiTools.showToast(RouteRecommendView.this.getContext(), "订阅成功");
                        // On success the banner hides. No tap is tracked for updates, unlike add
                        // and voice.
                        RouteRecommendView.this.setVisibility(GONE);
                    }
                });
    }

    /**
     * 添加订阅路线
     */
    private void addRoute() {
        // Adds a new subscription from the recommended starts, ends, truck lengths, truck types
        // and less-than-load type, tagged with the same source as the update.
        SubscribeNetHelper.INSTANCE.subscribeAdd(mData.subscribeRoute.starts, mData.subscribeRoute.ends,
                "ROUTE_RECOMMEND_AROUND_V1", mData.subscribeRoute.truckLengths,
                mData.subscribeRoute.truckTypes,
                mData.subscribeRoute.lclType,
                new BizSafeCallback<BizObjResponse<SubscribeData>>(getContext()) {

                    @Override
                    public void onError(Call<BizObjResponse<SubscribeData>> call, ErrorInfo error) {
                        // A business result code of 10 opens a route dialog page through the
                        // router with the route fields as query parameters. Any other error gets
                        // the callback's default handling.
                        if (error != null
                                && error.bizResponse() != null
                                && error.bizResponse().getResult() == 10) {
                            // Concatenating with "" turns a null field into the text "null"
                            // instead of failing.
                            String starts = mData.subscribeRoute.starts + "";
                            String ends = mData.subscribeRoute.ends + "";
                            String truckLengths = mData.subscribeRoute.truckLengths + "";
                            String truckTypes = mData.subscribeRoute.truckTypes + "";
                            String lclTypeStr = mData.subscribeRoute.lclType + "";
                            Uri uri = Uri.parse("ymm://rn.cargomatch/subscriberoutedialog?theme=2")
                                    .buildUpon()
                                    .appendQueryParameter("starts", starts)
                                    .appendQueryParameter("ends", ends)
                                    .appendQueryParameter("truckLengths", truckLengths)
                                    .appendQueryParameter("truckTypes", truckTypes)
                                    .appendQueryParameter("lclType", lclTypeStr)
                                    .build();
                            XRouter.resolve(RouteRecommendView.this.getContext(), uri)
                                    .start(RouteRecommendView.this.getContext());
                        } else {
                            super.onError(call, error);
                        }
                    }

                    @Override
                    public void onBizSuccess(BizObjResponse<SubscribeData> object) {
                        int switchFrame = SwitchHelper.INSTANCE.getGrayFloatFrameSwitch();
                        if (switchFrame == 1) {
                            SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                                @Override
                                public void onData(BroadcastSwitch data) {
                                }
                            });
                        }
                        UiTools.showToast(RouteRecommendView.this.getContext(), "订阅成功");
                        // One event asks listeners to refresh their subscription lines. The sticky
                        // success event, carrying the task code or "" when the response has no
                        // data, is also delivered to subscribers that register later.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(object != null && object.getData() != null ? object.getData().taskCode : ""));
                        RouteRecommendView.this.setVisibility(GONE);
                        CMModuleHelper.getTracker().tap(pageName, "add_line_close").track();
                    }
                });
    }

    /**
     * 开启新货播报
     */
    private void openVoice() {
        // Enables push for the route's saved search ids and group. The empty string and true are
        // fixed arguments for every call.
        subscribeModel.enableLinePush(getContext(), mData.subscribeRoute.searchIds, mData.subscribeRoute.groupId, "", true,
                new YmmBizCallback<JsonResult>(getContext()) {
                    @Override
                    public void onBizSuccess(JsonResult data) {
                        int switchFrame = SwitchHelper.INSTANCE.getGrayFloatFrameSwitch();
                        if (switchFrame == 1) {
                            SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                                @Override
                                public void onData(BroadcastSwitch data) {
                                }
                            });
                        }
                        UiTools.showToast(RouteRecommendView.this.getContext(), "新货播报已开启");
                        RouteRecommendView.this.setVisibility(GONE);
                        // Success is tracked with the same close event name as a successful add.
                        CMModuleHelper.getTracker().tap(pageName, "add_line_close").track();
                    }
                }
        );
    }
}
