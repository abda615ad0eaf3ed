/*
 * Shows a recommended subscription route as "start ⇀ end" with a single action button in a top
 * banner. setData decides whether the view is visible, stores the route and the action code, and
 * logs an exposure event. The click listener then sends the request that matches that code: add a
 * subscription, switch on new-cargo voice push, or update an existing subscription. Every success
 * path shows a toast and hides the view, and the add path also posts refresh events on EventBus.
 * setPageName should run before setData and before any click, since pageName is the page for every
 * tracker call.
 */
package com.mb.cargomatch.common.ui.components.topbanerv2;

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
import com.mb.cargomatch.common.list.list.model.TopBannerV2;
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
 * 订阅路线推荐组件
 */
public class RouteRecommendViewV2 extends LinearLayout {

    private TextView tv_route, tv_action;

    /**
     * Page name for every exposure and tap event; it stays null until setPageName is called.
     */
    private String pageName;

    // 0 添加路线 1 打开播报 2 订阅更新，默认为-1
    private int routeAction = -1;

    /**
     * Route from the last banner that setData accepted. The click handlers read its fields
     * directly, so a click only makes sense after such a banner.
     */
    private CargoesWithRecommendsResponse.RecommendSubscribe.SubscribeRoute mData;
    private SubscribeModel subscribeModel = new SubscribeModel();

    public RouteRecommendViewV2(Context context) {
        super(context);
        init(context, null, 0 ,0);
    }

    public RouteRecommendViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0 ,0);
    }

    public RouteRecommendViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr ,0);
    }

    public RouteRecommendViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr ,defStyleRes);
    }

    /**
     * Inflates the layout into this view, binds the button and starts hidden, so nothing shows
     * until setData accepts a banner. The four constructors differ only in what they pass to the
     * superclass.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View.inflate(context, R.layout.layout_route_component, this);
        tv_route = findViewById(R.id.tv_route);
        tv_action = findViewById(R.id.tv_action);

        tv_action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps on the same view id are dropped, so one tap sends at most one
                // request.
                if (ConfigableFastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (routeAction == 0) {
                    // 添加路线
                    CMModuleHelper.getTracker().tap(pageName, "add_line").track();
                    addRoute();
                } else if (routeAction == 1) {
                    // 开启播报
                    CMModuleHelper.getTracker().tap(pageName, "open_voice").track();
                    openVoice();
                } else if (routeAction == 2) {
                    // The update action logs no tap event, unlike the other two.
                    updateRoute();
                }
            }
        });
        setVisibility(GONE);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setData(TopBannerV2 item) {
        // A missing level of the banner, or a false show flag, hides the view. mData and
        // routeAction keep their values from the previous banner.
        if (item == null || item.getBannerInfo() == null || !item.getBannerInfo().getShowRouteFlag() || item.getBannerInfo().getSubscribeRoute() == null) {
            setVisibility(GONE);
            return;
        }
        mData = item.getBannerInfo().getSubscribeRoute();
        setVisibility(VISIBLE);

        routeAction = item.getBannerInfo().getRouteAction();
        // Code 0 reports "add_line_view" for both event arguments; every other code, including 2,
        // reports "open_voice_view".
        NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), pageName, routeAction == 0 ? "add_line_view" : "open_voice_view", routeAction != 0 ? "open_voice_view" : "add_line_view").track();

        StringBuffer content = new StringBuffer();
        // Each end is a comma-separated list of place ids, rendered by getCityName and followed by
        // a trailing space.
        content.append(getCityName(mData.starts)).append(" ⇀ ").append(getCityName(mData.ends)).append(" ");
        tv_route.setText(content.toString());
        // Only code 1 gets the voice-push label; codes 0 and 2 both show the subscribe label.
        tv_action.setText(routeAction == 1 ? "开启播报" : "+ 订阅");
    }

    /**
     * Turns a comma-separated id list into short place names joined by "/". For example, "12,34"
     * becomes the short name of place 12, then "/", then the short name of place 34. An empty or
     * null input returns null, and each part must parse as an int.
     */
    private String getCityName(String start) {
        if (TextUtils.isEmpty(start)) {
            return null;
        }
        String[] sList = start.split(",");
        int id = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sList.length; i++) {
            if (i != 0) {
                sb.append("/");
            }
            id = Integer.parseInt(sList[i]);
            sb.append(PlaceManager.getInstance(getContext()).getPlace(id).getShortName());
        }
        return sb.toString();
    }


    private void updateRoute() {
        // Sends the whole stored route, including search ids and group id, with -1 and the same
        // source tag as addRoute. Only success is overridden, so failures get BizSafeCallback's
        // default handling.
        SubscribeNetHelper.INSTANCE.subscribeUpdate(mData.starts, mData.ends, mData.truckLengths, mData.truckTypes, mData.searchIds, mData.groupId, -1, "ROUTE_RECOMMEND_AROUND_V1", new BizSafeCallback<BaseResponse>(getContext()) {
            @Override
            public void onBizSuccess(BaseResponse baseResponse) {
                // When the gray float-frame switch reads 1, all switch statuses are queried again,
                // and the callback ignores the result.
                if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
                    SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                        @Override
                        public void onData(BroadcastSwitch broadcastSwitch) {
                            // nothing to do here
                        }
                    });
                }
                UiTools.showToast(RouteRecommendViewV2.this.getContext(), "订阅成功");
                // Hiding after success keeps the same request from being sent twice from this
                // banner.
                setVisibility(GONE);
            }
        });
    }

    private void addRoute() {
        // The add request takes the source tag plus the route, truck and LCL fields; both success
        // and error are handled here.
        SubscribeNetHelper.INSTANCE.subscribeAdd(mData.starts, mData.ends, "ROUTE_RECOMMEND_AROUND_V1", mData.truckLengths, mData.truckTypes, mData.lclType, new BizSafeCallback<BizObjResponse<SubscribeData>>(getContext()) {
            @Override
            public void onBizSuccess(BizObjResponse<SubscribeData> baseResponse) {
                if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
                    SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                        @Override
                        public void onData(BroadcastSwitch broadcastSwitch) {
                            // nothing to do here
                        }
                    });
                }
                UiTools.showToast(RouteRecommendViewV2.this.getContext(), "订阅成功");
                // Posts a plain refresh event and a sticky success event. The sticky one carries
                // the response's task code, or "" when the response or its data is null, and stays
                // on the bus for subscribers that register later.
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                EventBus.getDefault().postSticky(new SubscribeSuccessEvent(baseResponse != null && baseResponse.getData() != null ? baseResponse.getData().taskCode : ""));
                setVisibility(GONE);
                CMModuleHelper.getTracker().tap(pageName, "add_line_close").track();
            }

            @Override
            public void onError(Call<BizObjResponse<SubscribeData>> call, ErrorInfo errorInfo) {
                // Business result code 10 opens a dialog page instead of the default error
                // handling. Any other or missing result goes to super.
                if (errorInfo != null && errorInfo.bizResponse() != null && errorInfo.bizResponse().getResult() == 10) {
                    // 弹框提示
                    String starts = mData.starts + "";
                    String ends = mData.ends + "";
                    String truckLengths = mData.truckLengths + "";
                    String truckTypes = mData.truckTypes + "";
                    String lclType = mData.lclType + "";

                    // Starts from a router URI that already has a theme parameter and adds the
                    // five route fields as encoded query parameters. XRouter then resolves and
                    // starts it.
                    Uri uri = Uri.parse("ymm://rn.cargomatch/subscriberoutedialog?theme=2")
                            .buildUpon()
                            .appendQueryParameter("starts", starts).appendQueryParameter("ends", ends)
                            .appendQueryParameter("truckLengths", truckLengths).appendQueryParameter("truckTypes", truckTypes)
                            .appendQueryParameter("lclType", lclType).build();

                    XRouter.resolve(RouteRecommendViewV2.this.getContext(), uri)
                            .start(RouteRecommendViewV2.this.getContext());
                } else {
                    super.onError(call, errorInfo);
                }
            }
        });
    }

    private void openVoice() {
        // Turns on line push for the stored search ids and group id, passing an empty string and
        // true; only success is overridden.
        subscribeModel.enableLinePush(getContext(), mData.searchIds, mData.groupId, "", true, new YmmBizCallback<JsonResult>(getContext()) {
            @Override
            public void onBizSuccess(JsonResult t) {
                if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
                    SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                        @Override
                        public void onData(BroadcastSwitch broadcastSwitch) {
                            // nothing to do here
                        }
                    });
                }
                UiTools.showToast(RouteRecommendViewV2.this.getContext(), "新货播报已开启");
                setVisibility(GONE);
                // Reports the same "add_line_close" tap as a successful add.
                CMModuleHelper.getTracker().tap(pageName, "add_line_close").track();
            }
        });
    }
}
