/*
 * A horizontal widget that shows one recommended subscription route as start and end city names,
 * with a single action button. It stays hidden until setData receives a showable recommendation.
 * setData stores the recommendation and its routeAction code, and the click listener later reads
 * that code to add a route subscription, turn on voice push for the line, or update a
 * subscription. Each successful request shows a toast and hides the view again. pageName must be
 * set before setData or a click, because every tracking event reads it.
 */
package com.lorvonix.biz_cargomatch.ui.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.util.SubscribeNetHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 路线推荐组件
 * <p>
 * {@see com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.RecommendSubscribe#routeAction}
 */
public class RouteRecommendView extends LinearLayout {
    /**
     * Used only by openVoice to turn on push for the recommended line.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();
    private CargoesWithRecommendsResponse.RecommendSubscribe mData;
    private TextView tv_route;
    private TextView tv_action;
    /**
     * Stays -1 until setData accepts data, so no click branch runs before mData is set. The click
     * handler maps 0 to add, 1 to voice and 2 to update.
     */
    private int routeAction = -1;
    private String pageName;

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

    /**
     * Inflating with this view as the parent attaches the layout's children, so the findViewById
     * lookups below find the two text views. The attribute and style arguments are not read here.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.layout_route_component, this);
        tv_route = findViewById(R.id.tv_route);
        tv_action = findViewById(R.id.tv_action);

        tv_action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other code, including the initial -1, makes the tap do nothing. The update
                // branch sends no tap event.
                if (routeAction == 0) {
                    //添加订阅
                    CMModuleHelper.getTracker().tap(pageName, "add_line").track();
                    addRoute();
                } else if (routeAction == 1) {
                    // 开启语音订阅
                    CMModuleHelper.getTracker().tap(pageName, "open_voice").track();
                    openVoice();
                } else if (routeAction == 2) {
                    //更新订阅
                    updateRoute();
                }
            }
        });
        // The view starts hidden so that an empty recommendation never shows.
        setVisibility(GONE);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setData(CargoesWithRecommendsResponse.RecommendSubscribe data) {
        // A null recommendation, a false flag or a missing route hides the view and keeps any
        // earlier mData and routeAction unchanged.
        if (data == null || !data.showRouteFlag || data.subscribeRoute == null) {
            setVisibility(GONE);
            return;
        }
        this.mData = data;
        setVisibility(VISIBLE);

        // Only code 0 reports the add-line exposure, so codes 1 and 2 both report open_voice_view.
        CMModuleHelper.getTracker().exposure(pageName, data.routeAction == 0 ? "add_line_view" : "open_voice_view").track();

        this.routeAction = data.routeAction;
        StringBuffer stringBuffer = new StringBuffer();
        // For example, starts "1,2" and ends "3" give "A/B ⇀ C " with a trailing space, where each
        // letter is the short name that PlaceManager returns for that id.
        stringBuffer.append(getCityName(data.subscribeRoute.starts)).append(" ⇀ ").append(getCityName(data.subscribeRoute.ends)).append(" ");
        tv_route.setText(stringBuffer.toString());
        // Only code 1 gets the broadcast label, so codes 0 and 2 both show the subscribe label.
        tv_action.setText(routeAction == 1 ? "开启播报" : "+ 订阅");
    }

    /**
     * Takes a comma-separated list of integer city ids and joins their short names with "/". A
     * null or empty input returns "".
     */
    private String getCityName(String cityIds) {
        if (TextUtils.isEmpty(cityIds)) {
            return "";
        }
        String[] split = cityIds.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            if (i != 0) {
                stringBuffer.append("/");
            }
            // Each part must be a plain integer. A part with a space, as in "1, 2", or an empty
            // part makes parseInt throw NumberFormatException.
            int cityId = Integer.parseInt(split[i]);
            stringBuffer.append(PlaceManager.getInstance(getContext()).getPlace(cityId).getShortName());

        }
        return stringBuffer.toString();
    }

    private void updateRoute() {
        Context context = getContext();
        // Sends the route fields with -1 and the recommendation source tag. Only success is
        // overridden, so failures go to BizSafeCallback's own handling.
        SubscribeNetHelper.INSTANCE.subscribeUpdate(mData.subscribeRoute.starts, mData.subscribeRoute.ends,
                mData.subscribeRoute.truckLengths, mData.subscribeRoute.truckTypes,
                mData.subscribeRoute.searchIds, mData.subscribeRoute.groupId, -1, "ROUTE_RECOMMEND_AROUND_V1",
                new BizSafeCallback<BaseResponse>(context) {

                    @Override
                    public void onBizSuccess(BaseResponse result) {
                        UiTools.showToast(RouteRecommendView.this.getContext(), "订阅成功");
                        setVisibility(GONE);
                    }
                });
    }

    private void addRoute() {
        // Adds a new subscription from the route fields with the same source tag used by
        // updateRoute.
        SubscribeNetHelper.INSTANCE.subscribeAdd(
                mData.subscribeRoute.starts,
                mData.subscribeRoute.ends,
                "ROUTE_RECOMMEND_AROUND_V1",
                mData.subscribeRoute.truckLengths,
                mData.subscribeRoute.truckTypes,
                mData.subscribeRoute.lclType,
                new BizSafeCallback<BizObjResponse<SubscribeData>>(getContext()) {
                    @Override
                    public void onBizSuccess(BizObjResponse<SubscribeData> result) {
                        UiTools.showToast(RouteRecommendView.this.getContext(), "订阅成功");
                        // Asks any listeners to refresh their subscribed line lists.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        // Posted as sticky, so subscribers that register later still receive it.
                        // The task code becomes "" when the response or its data is null.
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(result == null || result.getData() == null ? "" : result.getData().taskCode));
                        setVisibility(GONE);
                        CMModuleHelper.getTracker().tap(pageName, "add_line_close").track();
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        // Only a business response with result code 10 gets special handling.
                        // Every other error, and an error without a business response, goes to the
                        // default handling.
                        if (error != null && error.bizResponse() != null) {
                            if (error.bizResponse().getResult() == 10) {
                                // String concatenation turns each field into text, so a null field
                                // becomes the string "null" in the query.
                                String starts = "" + mData.subscribeRoute.starts;
                                String ends = "" + mData.subscribeRoute.ends;
                                String truckLengths = "" + mData.subscribeRoute.truckLengths;
                                String truckTypes = "" + mData.subscribeRoute.truckTypes;
                                String lclType = "" + mData.subscribeRoute.lclType;
                                // Builds the route dialog link by adding the five route values as
                                // query parameters to the fixed theme parameter.
                                Uri uri = Uri.parse("ymm://rn.cargomatch/subscriberoutedialog?theme=2").buildUpon()
                                        .appendQueryParameter("starts", starts)
                                        .appendQueryParameter("ends", ends)
                                        .appendQueryParameter("truckLengths", truckLengths)
                                        .appendQueryParameter("truckTypes", truckTypes)
                                        .appendQueryParameter("lclType", lclType)
                                        .build();
                                // XRouter resolves the link and starts it from this view's
                                // context.
                                XRouter.resolve(RouteRecommendView.this.getContext(), uri).start(RouteRecommendView.this.getContext());
                            } else {
                                super.onError(call, error);
                            }
                        } else {
                            super.onError(call, error);
                        }
                    }
                });
    }

    private void openVoice() {
        // Turns on push for the route's search ids and group, passing an empty string and true as
        // they are given. Only success is overridden here.
        subscribeModel.enableLinePush(getContext(),mData.subscribeRoute.searchIds,mData.subscribeRoute.groupId,"",true,new YmmBizCallback<JsonResult>(getContext()){
            @Override
            public void onBizSuccess(JsonResult result) {
                UiTools.showToast(RouteRecommendView.this.getContext(), "新货播报已开启");
                setVisibility(GONE);
                CMModuleHelper.getTracker().tap(pageName, "add_line_close").track();

            }
        });
    }
}
