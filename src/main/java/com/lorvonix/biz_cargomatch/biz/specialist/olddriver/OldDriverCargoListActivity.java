/*
 * Shows a cargo list for a set of routes handed in through the launch URI, pairing a
 * ViewGoodsFragment driven by OldDriverCargoListPresenter with a horizontal route strip, a filter
 * view and a subscribe tip layout. Query parameters of the input URI configure the page: "title",
 * "source", the "routerlist" JSON and the preselected positions. When the user picks routes on the
 * strip, the pick is saved in routeList and the presenter is asked to reload. getSelectedData then
 * copies that list into the request's ListParam. EventBus stays registered from onStart to onStop
 * so a close event from the subscribe dialog can hide the tip layout. The confirm button reports
 * routes to the server and closes the page once the response carries data.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.olddriver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route;
import com.lorvonix.biz.cargomatch.model.model.LineReportRequest;
import com.lorvonix.biz.cargomatch.model.model.LineReportResponse;
import com.lorvonix.biz.cargomatch.model.model.RenderingRoute;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.widgets.SubscribeRouteTipLayout;
import com.lorvonix.biz_cargomatch.ui.widgets.horizontallist.HorizontalRouteListView;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老司机路线的货源列表
 */
public class OldDriverCargoListActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Read only for blank-page tracking: when this query value equals "1" the tracked "source" is
     * 0, and any other value or absence gives 1.
     */
    private static final String PARAM_NEED_REPORT = "needReport";
    /**
     * Used both as the query key and as the tracking key. getSourceTrack sends "0" when the query
     * value is missing or empty.
     */
    private static final String PARAM_SOURCE = "source";
    // 主线路
    private static final String PARAM_ROUTER_LIST = "routerlist";
    // 已经选中的主线路
    private static final String PARAM_ROUTER_SELECTED_POSITION = "routerInfoDto";

    private ViewGoodsFragment mViewGoodsFragment;
    private CargoCommonTitleBar mTitlebarCct;

    private HorizontalRouteListView mRouteHrlv;
    private TextView mOpenBtn;
    private View mOpenNotifyRl;
    private TextView mSubscribeBtn;
    private SubscribeRouteTipLayout mSubscribeRouteLayout;
    /**
     * Latest selection reported by the route strip. It is null until the first onDataSelected
     * call, which is why reportLineAndFinish falls back to the strip's full route list.
     */
    private List<Route> routeList;

    /**
     * The whole launch URI travels as one string extra, so every page option lives in its query
     * string rather than in separate extras.
     */
    public static Intent buildIntent(Context from, Uri inputUri) {
        Intent nativeIntent = new Intent(from, OldDriverCargoListActivity.class);
        nativeIntent.putExtra(PARAMS_URI, inputUri.toString());
        return nativeIntent;
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        // The fragment and presenter are linked both ways: the presenter gets the fragment as its
        // view, and the fragment gets the presenter. The presenter is then returned to the base
        // class.
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mViewGoodsFragment).commit();
        OldDriverCargoListPresenter presenter = new OldDriverCargoListPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(presenter);
        return presenter;
    }

    @Override
    public void onGetResult(boolean isRefresh, Object info) {
        super.onGetResult(isRefresh, info);
        // Other result types only reach the base handling above.
        if (info instanceof CargoesWithRecommendsResponse) {
            // The tip layout's route check runs only on a refresh, not when later pages are
            // appended.
            if (isRefresh) {
                routePopCheck();
            }
            CargoesWithRecommendsResponse cargoesWithRecommendsResponse = (CargoesWithRecommendsResponse) info;
            // The empty view is reconfigured only when the server sends listEmptyShowInfo. An
            // empty title falls back to "暂无货源", an empty tip falls back to "休息…休息一下", and the
            // extra description line is cleared.
            if (cargoesWithRecommendsResponse.listEmptyShowInfo != null && mViewGoodsFragment.getEmptyView() != null) {
                XwEmptyLayout xwEmptyLayout = mViewGoodsFragment.getEmptyView();
                xwEmptyLayout.setLabel(TextUtils.isEmpty(cargoesWithRecommendsResponse.listEmptyShowInfo.title) ? "暂无货源" : cargoesWithRecommendsResponse.listEmptyShowInfo.title);
                xwEmptyLayout.setDescription(
                        TextUtils.isEmpty(cargoesWithRecommendsResponse.listEmptyShowInfo.tipContent) ? "休息…休息一下" :
                                cargoesWithRecommendsResponse.listEmptyShowInfo.tipContent);
                xwEmptyLayout.setDescriptionExtra("");
                xwEmptyLayout.setImage(cargoesWithRecommendsResponse.listEmptyShowInfo.icon);

                // Blank-page exposure records the currently selected routes and the inverted
                // needReport flag described at PARAM_NEED_REPORT.
                CMModuleHelper
                        .getTracker()
                        .exposure(getPageName(), "blankpage_view")
                        .region("cargoList")
                        .param("line_list", mRouteHrlv.getSelectedList())
                        .param("refer_spm", ReferUtil.getSpm(getIntent()))
                        .param("source", !"1".equals(getInputParamUri().getQueryParameter(PARAM_NEED_REPORT)) ? 1 : 0)
                        .track();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_driver_cargo_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitlebarCct = findViewById(R.id.cct_titlebar);
        mRouteHrlv = findViewById(R.id.hrlv_route);
        mOpenBtn = findViewById(R.id.btn_open);
        mOpenNotifyRl = findViewById(R.id.rl_open_notify);
        mSubscribeBtn = findViewById(R.id.btn_do_subscribe_line);
        mSubscribeRouteLayout = findViewById(R.id.cl_subscribe_line);
        initSubscribeLineLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initEvents() {
        // A missing or empty "title" query value gives the default "老司机线路".
        mTitlebarCct.setTitle(TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")) ? "老司机线路"
                : getInputParamUri().getQueryParameter("title"));
        mTitlebarCct.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper
                        .getTracker()
                        .tap(getPageName(), "return")
                        .region("topBar")
                        .param(getSourceTrack())
                        .track();
                finish();
            }
        });
        initRouteModule();
        mOpenNotifyRl.setVisibility(View.GONE);
        mOpenBtn.setOnClickListener(this);
        mSubscribeBtn.setOnClickListener(this);
    }

    /**
     * Runs on the main thread because it touches views. Only an event whose "eventName" is exactly
     * "NotificationOldhandDialogClose" hides the tip layout. A malformed object is logged and
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("eventName") && TextUtils.equals(jsonObject.getString("eventName"),
                    "NotificationOldhandDialogClose")) {
                hideSubscribeRouteLayout();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new map is built on each call, so callers can merge it into tracking data without sharing
     * state.
     */
    private Map<String, Object> getSourceTrack() {
        Map<String, Object> trackMap = new HashMap<>();
        String source = getInputParamUri().getQueryParameter(PARAM_SOURCE);
        trackMap.put(PARAM_SOURCE, TextUtils.isEmpty(source) ? "0" : source);
        return trackMap;
    }

    private void initRouteModule() {
        mRouteHrlv.init(getPageName(), getSourceTrack());
        mRouteHrlv.setDataListener(new HorizontalRouteListView.OnDataChangedListener() {
            @Override
            public void onDataSelected(List<Route> rends) {
                // The selection is stored before the presenter check. A later getSelectedData call
                // still picks it up even when no reload is triggered now.
                routeList = rends;
                // The presenter reference can be empty, and then the reload is skipped.
                if (mCurrentPresenterRef.get() == null) {
                    return;
                }
                ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
            }
        });

        //预选的主线路
        List<Route> allRouteList =
                JsonUtil.fromJson(getInputParamUri().getQueryParameter(PARAM_ROUTER_LIST), new TypeToken<List<Route>>() {
                }.getType());

        //已选中的主线路pos
        List<Integer> selectedPosList = JsonUtil.fromJson(getInputParamUri().getQueryParameter(PARAM_ROUTER_SELECTED_POSITION), new TypeToken<List<Integer>>() {
        }.getType());

        // The full route list and the preselected indices both come from the launch URI, so the
        // strip's first state is set entirely by the caller.
        mRouteHrlv.refresh(allRouteList, selectedPosList);
    }

    @Override
    protected IFilterView getFilterView() {
        CommonFilterView commonFilterView = findViewById(R.id.cfv_filter);
        commonFilterView.init(getPageName());
        return commonFilterView;
    }

    @Override
    public ListParam getSelectedData() {
        // The base parameters are extended with the current route selection, and the source
        // tracking entry is appended to any existing trackInfo.
        ListParam listParam = super.getSelectedData();
        listParam.routeList = routeList;
        listParam.trackInfo =
                ListItemTrackHelper.INSTANCE
                        .getBuilder(listParam.trackInfo)
                        .append(getSourceTrack())
                        .build();
        return listParam;
    }

    @Override
    protected String getPageName() {
        return "oldhand_recommend_list";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_open) {
            reportLineAndFinish();
        } else if (view.getId() == R.id.btn_do_subscribe_line) {
            showSubscribeLineDialog();
        }
    }

    private void reportLineAndFinish() {
        CMModuleHelper.getTracker()
                .tap(getPageName(), "recommand-confirm")
                .param(getSourceTrack())
                .track();
        LineReportRequest request = new LineReportRequest();
        List<Route> routeList;

        // Covers both null and empty. For example, if the user never changed the strip, routeList
        // is null and every route the strip holds is reported.
        if (CollectionUtil.isEmpty(this.routeList)) {
            routeList = mRouteHrlv.getRouteList();
        } else {
            routeList = this.routeList;
        }
        request.routeCityList = new ArrayList<>();
        // Only the start and end city codes of each route are sent.
        for (Route route : routeList) {
            RenderingRoute renderingRoute = new RenderingRoute();
            renderingRoute.startCity = route.getStartCityCode();
            renderingRoute.endCity = route.getEndCityCode();
            request.routeCityList.add(renderingRoute);
        }

        CMApi api = CMModuleHelper.getNetwork().getService(CMApi.class);
        api.reportLine(request).enqueue(new BizSafeCallback<BizObjResponse<LineReportResponse>>(this) {
            @Override
            public void onBizSuccess(BizObjResponse<LineReportResponse> response) {
                // A missing response or missing data leaves the page open with no toast. The page
                // closes only after a successful report shows the server's text.
                if (response == null || response.getData() == null) {
                    return;
                }
                ToastUtil.showToast(OldDriverCargoListActivity.this, response.getData().goodCargoUploadRouteText);
                finish();
            }
        });
    }

    private void showSubscribeLineDialog() {
        CMModuleHelper.getTracker().tap(getPageName(), "subsribe_click").track();
        // The dialog is opened by deep link. It receives the strip's full route list as JSON and
        // the raw source value; it does not receive the current selection.
        XRouter.resolve(this, Uri.parse("ymm://rn.cargomatch/oldhanddriverdialog?theme=2").buildUpon()
                .appendQueryParameter("routelist", mRouteHrlv.getAllRouteJson())
                .appendQueryParameter("source", getInputParamUri().getQueryParameter(PARAM_SOURCE))
                .build()).start(this);
    }

    private void hideSubscribeRouteLayout() {
        mSubscribeRouteLayout.setVisibility(View.GONE);
    }

    private void routePopCheck() {
        mSubscribeRouteLayout.requestRoutePopCheck();
    }

    private void initSubscribeLineLayout() {
        // The tip starts hidden. It gets the same "routerlist" routes the strip was built from,
        // plus the source and page name it needs for its own requests and tracking.
        mSubscribeRouteLayout.setVisibility(View.GONE);
        mSubscribeRouteLayout.setSource(getInputParamUri().getQueryParameter(PARAM_SOURCE));
        mSubscribeRouteLayout.setRoutes(JsonUtil.fromJson(getInputParamUri().getQueryParameter(PARAM_ROUTER_LIST), new TypeToken<List<Route>>() {
        }.getType()));
        mSubscribeRouteLayout.setPageName(getPageName());
    }
}
