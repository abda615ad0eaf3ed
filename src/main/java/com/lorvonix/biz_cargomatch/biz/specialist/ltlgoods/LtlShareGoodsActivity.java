/*
 * Runs a goods-list screen on BaseListActivity, where a ViewGoodsFragment shows results loaded by
 * a SearchCargoPresenter. The launch URI in the intent presets the filter and may set the title.
 * Each result also feeds the route recommendation widget, and load-more results refresh the list
 * header from the selected start cities. Between onStart and onStop the activity listens on
 * EventBus for a JSON event that hides that widget. The view fields stay null until initViews
 * runs, so initEvents and initTitle depend on it having run first.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.container.LtlFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.cargomatch.ui.list.tools.SpecialListUrlResolver;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.guide.LtlGuideDialog;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.guide.LtlHintView;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.orderhint.LtlOrderAssociateView;
import com.lorvonix.biz_cargomatch.ui.widgets.RouteRecommendView;
import com.lorvonix.biz_cargomatch.ui.widgets.list.ListHeaderContainer;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LtlShareGoodsActivity extends BaseListActivity {
    private RelativeLayout mContainerRl;
    private ListHeaderContainer mHeaderLhc;
    private LtlOrderAssociateView mOrderHintLohv;
    private CargoCommonTitleBar mTitlebarCct;
    private RouteRecommendView routeWidget;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ltl_share_cargo_list;
    }

    /**
     * uri must be non-null, since toString is called on it; it travels as a string extra under
     * PARAMS_URI.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        AppMethodBeat.i(218505);
        Intent intent = new Intent(context, LtlShareGoodsActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        AppMethodBeat.o(218505);
        return intent;
    }

    @Override
    protected boolean supportBigFont() {
        AppMethodBeat.i(218508);
        boolean isLogin = ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get());
        AppMethodBeat.o(218508);
        return isLogin;
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        AppMethodBeat.i(218506);
        ViewGoodsFragment fragment = ViewGoodsFragment.newInstance(this.mPageName, null);
        // commit schedules the transaction rather than running it at once, so the fragment may not
        // be attached yet when the presenter is built. The presenter takes the fragment as its
        // view, the fragment takes the presenter, and the presenter goes back to the base class.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        SearchCargoPresenter presenter = new SearchCargoPresenter(fragment, getPageName());
        fragment.setPresenter(presenter);
        AppMethodBeat.o(218506);
        return presenter;
    }

    @Override
    protected IFilterView getFilterView() {
        AppMethodBeat.i(218507);
        // The layout must place an LtlFilterView at lfv_filter, or this cast throws
        // ClassCastException.
        LtlFilterView view = (LtlFilterView) findViewById(R.id.lfv_filter);
        view.init(this.mPageName);
        view.setVisibility(View.VISIBLE);
        // The selection is preset from the launch URI only when one exists; otherwise no preset is
        // applied.
        if (getInputParamUri() != null) {
            view.setSelectedData(SpecialListUrlResolver.INSTANCE.getDataFromUri(getInputParamUri()));
        }
        AppMethodBeat.o(218507);
        return view;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(218509);
        super.initViews();
        this.mContainerRl = (RelativeLayout) findViewById(R.id.rl_container);
        this.mTitlebarCct = (CargoCommonTitleBar) findViewById(R.id.cct_titlebar);
        this.mHeaderLhc = (ListHeaderContainer) findViewById(R.id.lhc_header);
        this.mOrderHintLohv = (LtlOrderAssociateView) findViewById(R.id.lohv_order_hint);
        this.routeWidget = (RouteRecommendView) findViewById(R.id.route_widget);
        this.mOrderHintLohv.init(this.mPageName);
        AppMethodBeat.o(218509);
    }

    @Override
    public void initEvents() {
        AppMethodBeat.i(218510);
        initTitle();
        new LtlGuideDialog(this).show();
        this.mOrderHintLohv.bindAndRefresh(this.mFilterIfv);
        // The filter view is cast to ViewGroup here, so LtlFilterView must be one; the hint gets
        // the container and the filter as its views.
        new LtlHintView(this).show(this.mContainerRl, (ViewGroup) findViewById(R.id.lfv_filter));
        AppMethodBeat.o(218510);
    }

    private void initTitle() {
        AppMethodBeat.i(218511);
        String titleStr = "整车零担专区";
        // The default title stays unless the URI exists and has a non-empty title parameter: a URI
        // ending ?title=Fresh gives Fresh, while ?title= or no parameter keeps the default.
        if (!(getInputParamUri() == null || TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")))) {
            titleStr = getInputParamUri().getQueryParameter("title");
        }
        this.mTitlebarCct.setTitle(titleStr);
        this.mTitlebarCct.addTextBtn(16, getString(R.string.src_history_log), new View.OnClickListener() {
            // Logs a tap on the history_logs element for this page, then opens the history screen
            // for the same page.
            public void onClick(View v) {
                AppMethodBeat.i(218504);
                YmmLogger.commonLog()
                        .page(LtlShareGoodsActivity.this.mPageName)
                        .elementId("history_logs")
                        .tap()
                        .enqueue();
                TitleBarUtil.jumpToHistory(LtlShareGoodsActivity.this, LtlShareGoodsActivity.this.mPageName);
                AppMethodBeat.o(218504);
            }
        });
        this.mTitlebarCct.setLeftBack(this);
        AppMethodBeat.o(218511);
    }

    @Override
    public void onGetResult(boolean isLoadingMore, Object data) {
        AppMethodBeat.i(218512);
        // Base handling runs first; then every result, first page or more, is offered to the route
        // widget.
        super.onGetResult(isLoadingMore, data);
        setRouteWidgetData(data);
        if (isLoadingMore) {
            // The header gets the start-city places of the current selection, or null when there
            // is no selection or no start-city result.
            FilterSelectedData selectedData = this.mFilterIfv.getSelectedData();
            this.mHeaderLhc.showWithPlaces(this.mPageName,
                    (selectedData == null || selectedData.startCityResult == null)
                            ? null
                            : selectedData.startCityResult.places);
        }
        AppMethodBeat.o(218512);
    }

    private void setRouteWidgetData(Object o) {
        AppMethodBeat.i(218513);
        // Only CargoesWithRecommendsResponse results carry recommendSubscribeDto, so other result
        // types and a missing route widget leave the widget as it is; the page name is set before
        // each data update.
        if ((o instanceof CargoesWithRecommendsResponse) && this.routeWidget != null) {
            this.routeWidget.setPageName(getPageName());
            this.routeWidget.setData(((CargoesWithRecommendsResponse) o).recommendSubscribeDto);
        }
        AppMethodBeat.o(218513);
    }

    @Override
    protected void onNewChanged(int reason, Map<String, String> changed) {
        AppMethodBeat.i(218514);
        super.onNewChanged(reason, changed);
        // After the base class handles the filter change, the current selection goes to
        // LtlHintView for its last-used-time check.
        LtlHintView.checkAndSaveLastUsedTime(getSelectedData());
        AppMethodBeat.o(218514);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(218515);
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps one registration at a time,
        // which EventBus requires, and limits events to while the activity is started.
        EventBus.getDefault().register(this);
        AppMethodBeat.o(218515);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(218516);
        super.onStop();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(218516);
    }

    /**
     * Runs on the main thread because it changes view visibility. Only an eventName of
     * ReplaceSubscribeRouteSuccessNotification hides the route widget and records an
     * add_line_close tap; other names and events without eventName are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObject) {
        AppMethodBeat.i(218517);
        if (jsonObject == null) {
            // Ends the trace bracket before the early return so every AppMethodBeat.i here has its
            // matching o.
            AppMethodBeat.o(218517);
            return;
        }
        try {
            if (jsonObject.has("eventName")) {
                String str = jsonObject.getString("eventName");
                if (TextUtils.equals(str, "ReplaceSubscribeRouteSuccessNotification") && this.routeWidget != null) {
                    this.routeWidget.setVisibility(View.GONE);
                    CMModuleHelper.getTracker().tap(getPageName(), "add_line_close").track();
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        AppMethodBeat.o(218517);
    }

    @Override
    protected String getPageName() {
        return "ltl_share_goods_list";
    }
}
