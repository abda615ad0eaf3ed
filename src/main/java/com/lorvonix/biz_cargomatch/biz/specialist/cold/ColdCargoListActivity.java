/*
 * Shows the cold-transport cargo list: a base list activity hosting a ViewGoodsFragment driven by
 * a SearchCargoPresenter, with a ColdCargoFilterView, a title bar with a more menu, three advert
 * views in a collapsing app bar and a floating entry to the cold home page. Each search result
 * reaches onGetResult, which picks an empty-state look from the response and then shows a popup
 * anchored on the filter view. The second header banner appears only when its ad data arrived and
 * the latest quick-filter selection contains "specialOffer". That selection is stored by a
 * listener that requestData installs only when an A/B flag is on and the special-offer request
 * returns data.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.request.EmptyRq;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.ui.CustomPopWindow;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IDataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.AppBarStateChangeListener;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteResponse;
import com.lorvonix.biz_cargomatch.restapi.CMApi;
import com.lorvonix.biz_cargomatch.ui.filter.container.ColdCargoFilterView;
import com.lorvonix.biz_cargomatch.ui.popup.ColdCargoListPopup;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.banner.AdvertisementBanner;
import com.lorvonix.lib.advert.view.marquee.AdvertisementMarqueeTextView;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

/**
 * 冷运货源列表页
 */
public class ColdCargoListActivity extends BaseListActivity {
    /**
     * Scheme link opened through XRouter by the floating go-home entry in initFloatView.
     */
    private static final String COLD_HOME_ACTIVITY
            = "ymm://rn.transaction/coldtruck?contenttype=1&amh-refer-spm=cold_storage_cargo_list";

    private LinearLayout mGoColdHomeLL;

    private CargoCommonTitleBar mTitlebarCct;

    private AppBarLayout appBarLayout;

    /**
     * These two flags let the adverts be hidden once on collapse and re-shown only on a later
     * expand; the first EXPANDED event after opening re-shows nothing.
     */
    private boolean isFirstShow = true;
    private boolean isAppbarExpand = true;
    private AdvertisementMarqueeTextView mAdvertMarquee;
    private AdvertisementBanner mHeaderAdvertBanner;
    private AdvertisementBanner mHeaderSecondAdvertBanner;
    private ColdCargoFilterView filterView;
    /**
     * Latest quick-filter values reported by the filter view; stays null until requestData's
     * listener receives a change, and while null the second banner is kept hidden.
     */
    private List<String> mFastFilerResult;


    /**
     * Stores the uri as a string under the base class's PARAMS_URI key.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, ColdCargoListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        return intent;
    }

    private ViewGoodsFragment mViewGoodsFragment;

    /**
     * Creates the list fragment, attaches it to fragment_container and pairs it with a
     * SearchCargoPresenter; the presenter gets mOnClickListener, so its clicks also open the city
     * chooser.
     */
    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mViewGoodsFragment).commit();
        SearchCargoPresenter searchCargoPresenter = new SearchCargoPresenter(mViewGoodsFragment, getPageName());
        searchCargoPresenter.setOnClickListener(mOnClickListener);
        mViewGoodsFragment.setPresenter(searchCargoPresenter);
        return searchCargoPresenter;
    }

    @Override
    protected IFilterView getFilterView() {
        // Kept in a field because requestData later installs its change listener on this view.
        filterView = findViewById(R.id.cfv_filter);
        filterView.init(getPageName());
        return filterView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cold_cargo_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        appBarLayout = findViewById(R.id.appBarLayout);
        mTitlebarCct = findViewById(R.id.cct_titlebar);
        mAdvertMarquee = findViewById(R.id.advert_marquee);
        mHeaderAdvertBanner = findViewById(R.id.advert_header_banner);
        mHeaderSecondAdvertBanner = findViewById(R.id.advert_header_second_banner);
        mGoColdHomeLL = findViewById(R.id.ll_go_cold_home);
        // Starts with the special-offer banner's container hidden; only the filter listener or the
        // banner's state callback can show it later.
        setSpecialOfferBannerVisibility(View.GONE);
    }

    @Override
    public void initEvents() {
        initTitle();

        mAdvertMarquee.bindLifecycle(this);
        // Each advert view is bound to the activity lifecycle and loads one ad position id, chosen
        // between two values by the isYMMApp check.
        mAdvertMarquee.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{
                AppClientUtil.isYMMApp(ContextUtil.get()) ? 28462 : 28461}).builder());

        mHeaderAdvertBanner.bindLifecycle(this);
        mHeaderAdvertBanner.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{
                AppClientUtil.isYMMApp(ContextUtil.get()) ? 28387 : 28388}).builder());
        // Data state 1 shows the banner's parent container and any other state hides it, so the
        // surrounding frame appears and disappears with the banner.
        mHeaderAdvertBanner.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int state) {
                ((View) mHeaderAdvertBanner.getParent()).setVisibility((state == 1) ? View.VISIBLE : View.GONE);
            }
        });

        mHeaderSecondAdvertBanner.bindLifecycle(this);
        mHeaderSecondAdvertBanner.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{
                AppClientUtil.isYMMApp(ContextUtil.get()) ? 28460 : 28459}).builder());

        mHeaderSecondAdvertBanner.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int state) {
                // Example: state 1 with mFastFilerResult ["specialOffer"] shows the parent; state
                // 1 with a null or different selection goes through
                // setSpecialOfferBannerVisibility to hide it; any other state hides the parent
                // directly.
                if (state == 1) {
                    if (CollectionUtil.isNotEmpty(mFastFilerResult) && mFastFilerResult.contains("specialOffer")) {
                        ((View) mHeaderSecondAdvertBanner.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        setSpecialOfferBannerVisibility(View.GONE);
                    }
                } else {
                    ((View) mHeaderSecondAdvertBanner.getParent()).setVisibility(View.GONE);
                }
            }
        });

        // Trace: opening expanded re-shows nothing and clears isFirstShow; collapsing with
        // isAppbarExpand true hides marquee and first banner; expanding again re-shows both.
        // Repeated COLLAPSED events do nothing, and the second banner is never touched here.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    if (!isFirstShow && !isAppbarExpand) {
                        setManualAdvertVisible(mAdvertMarquee, true);
                        setManualAdvertVisible(mHeaderAdvertBanner, true);
                    }
                    isAppbarExpand = true;
                    isFirstShow = false;
                } else if (state == State.COLLAPSED) {
                    if (isAppbarExpand) {
                        setManualAdvertVisible(mAdvertMarquee, false);
                        setManualAdvertVisible(mHeaderAdvertBanner, false);
                    }
                    isAppbarExpand = false;
                }
            }
        });
        initFloatView();

        // The special-offer request, and with it the filter change listener, exist only when the
        // cold new-filter A/B flag is on.
        if (AbTestHelper.INSTANCE.isOpenColdNewFilter()) {
            requestData();
        }
    }

    /**
     * Ignores null views and views not currently VISIBLE, so an advert hidden for lack of data is
     * never marked manually visible.
     */
    private void setManualAdvertVisible(AbsComputeDurationAdvertView advertView, boolean isVisible) {
        if (advertView == null || advertView.getVisibility() != View.VISIBLE) {
            return;
        }
        advertView.setManualVisible(isVisible);
    }

    private CustomPopWindow mCustomPopWindow;

    /**
     * 标题栏
     */
    private void initTitle() {
        String title = "冷运货源";
        // Falls back to the default title unless the input uri carries a non-empty title query
        // parameter.
        if (getInputParamUri() != null && !TextUtils.isEmpty(getInputParamUri().getQueryParameter("title"))) {
            title = getInputParamUri().getQueryParameter("title");
        }
        mTitlebarCct.setTitle(title);
        mTitlebarCct.setLeftBack(this);
        CargoCommonTitleBtn cargoCommonTitleBtn = mTitlebarCct.addTextBtn(16, R.string.src_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FastClickUtil drops rapid repeat taps keyed on the view id.
                if (FastClickUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // When the display is scaled, the menu is built on a scaled plugin context proxy
                // instead of the activity; either way the context is cast to Activity.
                Context context = ScaleDisplayUtils.isScaled()
                        ? ScaleDisplayUtils.createScaledPluginContextProxy(ColdCargoListActivity.this, PluginUtil.getPackageName())
                        : ColdCargoListActivity.this;
                // The previous popup is passed in and the returned one kept, so later taps work on
                // the same field and both item handlers can hide it.
                mCustomPopWindow = TitleBarUtil.showColdCargoListRightMenu((Activity) context,
                        mCustomPopWindow, (CargoCommonTitleBtn) view,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // First menu item hides the menu and routes to the orders list
                                // scheme.
                                TitleBarUtil.hideRightMenu(mCustomPopWindow);
                                Uri parse = Uri.parse("ymm://trade/myorders?ordertype=1&forceselect=true&opensource=1");
                                Intent intent = Router.route(ColdCargoListActivity.this, parse);
                                startNewPage(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Second menu item hides the menu and opens the records page built
                                // by DriverCargoIntentBuilder.
                                TitleBarUtil.hideRightMenu(mCustomPopWindow);
                                Intent intent = DriverCargoIntentBuilder.get().records(ColdCargoListActivity.this);
                                startNewPage(intent);
                            }
                        });
            }
        });

        cargoCommonTitleBtn.setBtnTextColor(R.color.text_333333);
        cargoCommonTitleBtn.setBtnTxtSize(16);
    }

    /**
     * Skips null intents; otherwise tags the intent with this page name as referrer before
     * starting it.
     */
    private void startNewPage(Intent intent) {
        if (intent == null) {
            return;
        }
        ReferUtil.referPVSpm(intent, getPageName());
        startActivity(intent);
    }

    private void initFloatView() {
        mGoColdHomeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Opens COLD_HOME_ACTIVITY, ignoring fast repeat taps.
                XRouter.resolve(ColdCargoListActivity.this, COLD_HOME_ACTIVITY).start(ColdCargoListActivity.this);
            }
        });
    }

    /**
     * Only a successful response with non-null data installs the filter change listener; without
     * it, filter changes never update mFastFilerResult or the special-offer banner.
     */
    private void requestData() {
        CMModuleHelper.getNetwork()
                .getService(CMApi.class)
                .getColdCargoSpecialOffer(new EmptyRq())
                .enqueue(new BizSafeCallback<SpecialOfferRouteResponse>(this) {
                    @Override
                    public void onBizSuccess(SpecialOfferRouteResponse response) {
                        if (response != null && response.data != null) {
                            filterView.setOnActionListener(new IDataChangeListener<String, List<String>>() {
                                @Override
                                public void onChanged(String key, List<String> value) {
                                    // Example: value ["specialOffer"] shows the banner and hands
                                    // response.data to the filter; an empty or null value, or one
                                    // without "specialOffer", hides it and clears the server
                                    // filter data with null.
                                    mFastFilerResult = value;
                                    if (CollectionUtil.isNotEmpty(value) && value.contains("specialOffer")) {
                                        setSpecialOfferBannerVisibility(View.VISIBLE);
                                        filterView.setServerFilterData(response.data);
                                    } else {
                                        setSpecialOfferBannerVisibility(View.GONE);
                                        filterView.setServerFilterData(null);
                                    }
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Default empty state for the cold list: fixed image and label, extra text lines hidden, and a
     * button that reuses mOnClickListener to open the city chooser.
     */
    private void showCommonEmptyView() {
        XwEmptyLayout emptyView = mViewGoodsFragment.getEmptyView();
        if (isColdCargoList() && emptyView != null) {
            emptyView.setImageResource(R.drawable.cold_empty_background);
            emptyView.setLabel("该线路货源已被抢光");
            emptyView.getTextView2().setVisibility(View.GONE);
            emptyView.getTextView3().setVisibility(View.GONE);
            emptyView.getButton().setVisibility(View.VISIBLE);
            emptyView.setButtonText("修改出发地");
            emptyView.setButtonBackground(R.drawable.bg_color_fa871e_radius_6);
            emptyView.getButton().setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Uses the server's empty-window title and tips, falling back to the common view when both are
     * empty. An empty title leaves the previous label in place, tips toggle the second text line,
     * and the button and third line are hidden. Callers pass only responses whose empty-window
     * info is non-null.
     */
    private void showSpecialEmptyView(CargoesWithRecommendsResponse response) {
        XwEmptyLayout emptyView = mViewGoodsFragment.getEmptyView();
        if (isColdCargoList() && emptyView != null && response != null) {
            emptyView.setImageResource(R.drawable.cold_empty_background);
            if (TextUtils.isEmpty(response.getEmptyWindowInfo().title)
                    && TextUtils.isEmpty(response.getEmptyWindowInfo().tips)) {
                showCommonEmptyView();
                return;
            }
            if (!TextUtils.isEmpty(response.getEmptyWindowInfo().title)) {
                emptyView.setLabel(response.getEmptyWindowInfo().title);
            }
            if (!TextUtils.isEmpty(response.getEmptyWindowInfo().tips)) {
                emptyView.getTextView2().setVisibility(View.VISIBLE);
                emptyView.setDescription(response.getEmptyWindowInfo().tips);
            } else {
                emptyView.getTextView2().setVisibility(View.GONE);
            }
            emptyView.getTextView3().setVisibility(View.GONE);
            emptyView.getButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetResult(boolean isSuccess, Object response) {
        super.onGetResult(isSuccess, response);
        if (response instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse cargoesWithRecommendsResponse = (CargoesWithRecommendsResponse) response;
            if (cargoesWithRecommendsResponse.getEmptyWindowInfo() != null) {
                showSpecialEmptyView(cargoesWithRecommendsResponse);
            } else {
                showCommonEmptyView();
            }
        } else {
            showCommonEmptyView();
        }
        showPopup();
    }

    @Override
    protected void onDestroy() {
        // Releases the popup only if one was ever created.
        super.onDestroy();
        if (mPopup != null) {
            mPopup.onFinish();
        }
    }

    private ColdCargoListPopup mPopup;

    /**
     * Creates the popup lazily and reuses it; it is anchored on mFilterIfv, which must be a
     * LinearLayout for the cast to succeed.
     */
    private void showPopup() {
        if (mPopup == null) {
            mPopup = new ColdCargoListPopup();
        }
        mPopup.showPopup(this, (LinearLayout) mFilterIfv);
    }


    /**
     * Shared by the presenter and the empty-state button; acts only for the cold list page name
     * with a ColdCargoFilterView, opening the city chooser and reporting a line_change tap.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPageName.equals("cold_storage_cargo_list")) {
                if (mFilterIfv != null && mFilterIfv instanceof ColdCargoFilterView) {
                    ColdCargoFilterView coldCargoFilterView = (ColdCargoFilterView) mFilterIfv;
                    coldCargoFilterView.startCityChooserAction();
                    CMModuleHelper.getTracker().tap("cold_storage_cargo_list", "line_change").track();
                }
            }
        }
    };

    /**
     * Checks mPageName rather than getPageName's constant; both empty-view methods do nothing
     * unless this holds.
     */
    private boolean isColdCargoList() {
        return "cold_storage_cargo_list".equals(mPageName);
    }

    @Override
    protected String getPageName() {
        return "cold_storage_cargo_list";
    }

    @Override
    protected boolean supportBigFont() {
        return false;
    }

    /**
     * 设置 特惠线路服务器数据顶栏
     */
    private void setSpecialOfferBannerVisibility(int visibility) {
        // Null before initViews assigns it. When the banner itself is VISIBLE, its parent takes
        // the requested visibility and manual visibility follows; otherwise the parent is hidden,
        // so a VISIBLE request on a hidden banner still hides the container.
        if (mHeaderSecondAdvertBanner == null) {
            return;
        }
        if (mHeaderSecondAdvertBanner.getVisibility() == View.VISIBLE) {
            ((View) mHeaderSecondAdvertBanner.getParent()).setVisibility(visibility);
            setManualAdvertVisible(mHeaderSecondAdvertBanner, visibility == View.VISIBLE);
        } else {
            ((View) mHeaderSecondAdvertBanner.getParent()).setVisibility(View.GONE);
        }
    }
}
