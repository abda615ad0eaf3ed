/*
 * Runs a main-tab cargo list screen. It creates a child DriverFindGoodsFragment, picks one of two
 * presenters and pours each list response into the banner and entrance widgets above the list.
 * Lifecycle calls, tab changes, broadcasts and BaseEvents are passed to a StrategyUtil, which
 * holds the guide, title, ad and bottom-view helpers built in onViewCreated. onStart and onStop
 * pair the EventBus, local-broadcast and recommend registrations, so events arrive only while the
 * fragment is started. Filter edits from cross-filter events, carpool mode, router entries and a
 * configurable cold-truck-type dialog all go through mFilterClfv, mostly when it is an
 * AllNewCargoListFilterView.
 */
package com.mb.cargomatch.biz.search.intradaycargo.ui;

import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverFindGoodsFragment;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.cargomatch.R;
import com.mb.cargomatch.base.config.CMConfigUtil;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendhistory.helper.AddFreightListener;
import com.mb.cargomatch.biz.recommend.recommendhistory.helper.RecommendHistoryAddFreightCargoBizHandlerKt;
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz_cargomatch.biz.findgoods.adapter.HelperAdapter;
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.AppBarStateChangeListener;
import com.mb.cargomatch.biz.search.intradaycargo.dialog.ColdConfig;
import com.mb.cargomatch.biz.search.intradaycargo.dialog.IntradayCargoColdDialogInfo;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoAdHelper;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoBottomViewHelper;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoGuideHelper;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoMainSearchHelper;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoTitleHelper;
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.StrategyUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.event.InnerEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.event.ShowBottomApexNoticeEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.model.CrossFilterEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.NewGuideNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckEntranceEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckGuideNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.CargoRecommendUtil;
import com.mb.cargomatch.biz.search.subscribe.manager.SubscribeBizHelper;
import com.mb.cargomatch.biz.search.viewgoods.ViewGoodsBuildRequestUtil;
import com.lorvonix.biz_cargomatch.ui.widgets.cold.ColdCargoEntranceView;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.mb.cargomatch.common.floatview.inside.lcl.component.LclFloatView;
import com.mb.cargomatch.common.list.list.ExtraComponentUtil;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.mb.cargomatch.common.list.list.MultiSearchPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabRequest;
import com.mb.cargomatch.common.list.list.model.TopBannerV2;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.mb.cargomatch.common.list.net.ViewGoodsSearchNet;
import com.mb.cargomatch.common.list.viewholder.CargoPriorityHolder;
import com.lorvonix.biz.cargo.impl.bean.AccuracyRefreshTopEvent;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.FastFilterEvent;
import com.lorvonix.biz.cargomatch.model.list.CloseCommonAlertReq;
import com.mb.cargomatch.common.model.model.JumpToMultiFromRouter;
import com.mb.cargomatch.common.network.CMApi;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.mb.cargomatch.common.ui.components.AddPriceGuideHelper;
import com.mb.cargomatch.common.ui.components.AddPriceView;
import com.mb.cargomatch.common.ui.components.CommonSuggestView;
import com.mb.cargomatch.common.ui.components.FloatView;
import com.mb.cargomatch.common.ui.components.ListenOrderView;
import com.mb.cargomatch.common.ui.components.LocateView;
import com.mb.cargomatch.common.ui.components.LtlView;
import com.mb.cargomatch.common.ui.components.MultiSearchDataHelper;
import com.mb.cargomatch.common.ui.components.RouteRecommendView;
import com.mb.cargomatch.common.ui.components.TopBannerActionCallback;
import com.mb.cargomatch.common.ui.components.TopBannerViewCallback;
import com.mb.cargomatch.common.ui.components.WeChatView;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.ViewLocation;
import com.mb.cargomatch.common.ui.filter.container.AllNewCargoListFilterView;
import com.mb.cargomatch.common.ui.filter.container.AllNewFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.mb.cargomatch.common.ui.filter.data.result.MoreResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterCancelEvent;
import com.mb.cargomatch.common.ui.filter.selector.extra.AllNewExtraFilterSelector;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.cargomatch.common.utils.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.common.utils.ConfigDataHelper;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.util.FloatingBarUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.common.utils.LocationUtil;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.mb.cargomatch.common.utils.PopUpPageUtil;
import com.mb.cargomatch.common.utils.PopUtil;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.lorvonix.biz.cargo.impl.mht.enternotice.PrivateCargoDialogCheckUtil;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.statusbar.IFragmentStatusbar;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.merge.ui.Refreshable;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.IContainer;
import com.lorvonix.lib.util.AdjustTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverFindGoodsPresenter;

/**
 * @Description附近货源页面模块的Fragment
 */

public class IntradayCargoFragment extends IntradayCargoNearbyContainerFragment
        implements ViewGoodsFragment.InnerEventCallback, IMainTabFragment, IFragmentStatusbar, Refreshable, ActivityStack.ShowStateCallback, IContainer {
    /**
     * True from onViewCreated until onDestroyView. onRefresh and the ad helper's isViewCreated
     * callback read it, so no refresh starts before the list view exists or after it is gone.
     */
    private boolean mViewCreated = false;
    /**
     * A createPresenter call creates only one of presenter and multiSearchPresenter. presenter
     * stays null when the standard-list scene matches, which is why the share-truck and router
     * handlers check it before use.
     */
    private DriverFindGoodsPresenter presenter;
    private MultiSearchPresenter multiSearchPresenter;
    boolean isLogin = false;
    /**
     * Receives every lifecycle call, tab change, broadcast and BaseEvent from this fragment. The
     * helpers registered with it in onViewCreated can react without this class calling each of
     * them.
     */
    private StrategyUtil todayCargoStrategyUtil = new StrategyUtil();
    private RefreshReceiver refreshReceiver;
    /**
     * Its pending callbacks and messages are all dropped in onDestroy.
     */
    private Handler mHandlerHistory = new Handler();
    private AppBarLayout appBarLayout;
    /**
     * Works with isAppbarExpand for the ad image. The first EXPANDED report only clears this flag,
     * so the ad image is forced visible only when the bar expands again after a collapse.
     */
    private boolean isFirstShow = true;
    private boolean isAppbarExpand = true;
    /**
     * Set on the first visible tab change, so the latest location is fetched once per fragment
     * instance and not on every return to the tab.
     */
    private boolean hasLocated = false;
    /**
     * Cleared after the first home-tab broadcast for the driver cargo tab, so
     * checkFirstTruckLengthFilter can run only while handling that first broadcast.
     */
    private boolean isFirstInitFilter = true;
    private RouteRecommendView routeWidget;
    private ColdCargoEntranceView coldCargoEntranceView;
    private IntelligenceDrainageView intelligenceDrainageView;
    private LocateView locateView;
    private WeChatView weChatView;

    private AddPriceView addPriceView;
    private CommonSuggestView commonSuggestView;
    /**
     * Set by the suggest view's 1002 action or by a ShareTruckEntranceEvent with business code 2,
     * and cleared by action 1003. It is passed to CommonSuggestView.setData and blocks the carpool
     * exposure track while the user is in carpool mode.
     */
    private boolean isInCarpool;

    private ListenOrderView listenOrderView;
    private LtlView ltlView;
    private LinearLayout topBannerContainer;
    public ImageView mCollectionAnimationImageView;
    /**
     * Banner data kept for an add-price guide whose display has been put off. onResume shows it
     * once isFirstShowGuide is true.
     */
    private CargoesWithRecommendsResponse.TopBanner.BannerInfo addPriceGuideInfo;
    public boolean isResume;
    /**
     * Has three states. It is null until the first add-price guide decision, true when a guide
     * arrives before the fragment has resumed (so onResume shows it), and false once a guide has
     * been posted.
     */
    private Boolean isFirstShowGuide;
    /**
     * True only while the top banner container holds an addPriceGuide banner that asks for its
     * guide. dismissEntrance uses it to decide whether to hide the container too.
     */
    private boolean isAddPriceViewShow;
    private IntradayCargoAdHelper adHelper;
    /**
     * Tab tag from the latest home-tab broadcast. isDriverCargoTab compares against it, so that
     * check stays false until the first broadcast arrives.
     */
    private String mCurrentTabName;
    private static final String CC_DIALOG_CONFIG = "S_todayCargoCCFilterConfig";
    /**
     * Fallback city id for sameCity. A missing stored city, or a stored city equal to this value,
     * makes sameCity return without changing the filter.
     */
    private static final int DEFAULT_CITY_SH = 310100;
    /**
     * Static, so it is shared by all instances. showTruckLengthPop requests the truck-info
     * confirmation at most once while this class stays loaded.
     */
    private static boolean isShowTruckLengthPop = false;

    /**
     * Registered in onCreate and unregistered in onDestroy. It tells the new filter view about
     * account changes, passing false on login and true on logout, and ignores other filter view
     * types.
     */
    private AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
        @Override
        public void onLogin(AccountService service, int type) {
            if (mFilterClfv instanceof AllNewCargoListFilterView) {
                ((AllNewCargoListFilterView) mFilterClfv).onAccountStatusChanged(false);
            }
        }

        @Override
        public void onLogout(AccountService service, int type) {
            if (mFilterClfv instanceof AllNewCargoListFilterView) {
                ((AllNewCargoListFilterView) mFilterClfv).onAccountStatusChanged(true);
            }
        }
    };

    /**
     * The call-log check runs on every refresh request, but the list refresh is skipped until the
     * view has been created.
     */
    @Override
    public void onRefresh() {
        todayCargoTitleHelper.checkCallLog();
        if (mViewCreated) {
            refresh();
        }
    }

    /**
     * Delegates to whichever presenter mCurrentPresenterRef holds now. With no presenter, or a
     * reference that yields null, nothing happens. Broadcasts, events, location checks and the
     * float-view click all go through here.
     */
    public void refresh() {
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().scrollToTopAndRefresh();
        }
    }

    /**
     * Sets the main filter's start city to the last city saved by the subscribe module, then
     * restarts filtering. Example: getLastCityId() returns 0, so lastCity becomes DEFAULT_CITY_SH
     * and the method returns early. The city is replaced only when filter data exists and already
     * has a start-city result.
     */
    private void sameCity() {
        int lastCity = SubscribeCookies.getLastCityId() > 0 ? SubscribeCookies.getLastCityId() : DEFAULT_CITY_SH;
        if (lastCity == DEFAULT_CITY_SH) {
            return;
        }
        if (!isFilterDataNull() && mFilterClfv.getSelectedData().startCityResult != null) {
            FilterSelectedData filterSelectedData = mFilterClfv.getSelectedData();
            // Writes the city to the menu cookies as well, then swaps in a new PlacePickResult
            // holding the single place looked up by that id, and stores the edited selection back
            // on the filter view.
            FindGoodsMenuCookies.startCity = lastCity;
            filterSelectedData.startCityResult = new PlacePickResult();
            filterSelectedData.startCityResult.places = new ArrayList<>(Arrays.asList(PlaceManager.getInstance(ContextUtil.get()).getPlace(lastCity)));
            mFilterClfv.setSelectedData(filterSelectedData);
            startNewFilter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the outer inflater from the base class, not the one passed in. It also
        // records the login state into isLogin at view creation. AppClientUtil.isYMMApp() chooses
        // between two layouts.
        LayoutInflater inflaterNew = getOutterInflater();
        isLogin = ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get());
        return inflaterNew.inflate(
                AppClientUtil.isYMMApp() ? R.layout.activity_ymm_driver_x_find_goods_new :
                        R.layout.activity_hcb_driver_x_find_goods_new, container, false);
    }

    /**
     * 这里不调用 super，直接创建 DriverFindGoodsFragment
     */
    @Override
    protected FindGoodsFragment createFragment(String pageName, String tabName) {
        // Builds the child list fragment and connects it back to this screen. Scroll states go to
        // the bottom-view helper, shortcut lists from responses go to the filter view, and inner
        // events come back through getInnerEvent.
        Ymmlog.i("TRACKING-LIST-TIME", "DriverFindGoodsFragment-newInstance-pageName:" + pageName + "tabName:" + tabName);
        DriverFindGoodsFragment fragmentInstance = DriverFindGoodsFragment.newInstance(pageName, tabName);
        fragmentInstance.setOutterContext(getOutterContext());
        fragmentInstance.addOnScrollQuoteEnterListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the scroll state is forwarded. onScrolled does nothing beyond the default
                // behaviour.
                todayCargoBottomViewHelper.onScrollStateChanged(newState);
            }
        });
        fragmentInstance.setShortCutRefreshListener(new DriverFindGoodsFragment.OnShortCutRefreshListener() {
            @Override
            public void onRefresh(CargoesWithRecommendsResponse.ShortcutList[] response) {
                mFilterClfv.setShortcutFilter(response);
            }
        });
        // The load page count from the reorder A/B config is applied only when it is 1 to 7. For
        // example, 3 is passed to setReciprocalCargoToRefresh, while 0 or 8 leaves the child at
        // its default.
        AbTestHelper.ReorderAbConfig mCurrentReorderConfig = AbTestHelper.INSTANCE.getCargoReorderConfig();
        // page_num > 0 && page_num < 8
        if (mCurrentReorderConfig.getLoadPage_num() > 0 && mCurrentReorderConfig.getLoadPage_num() < 8) {
            fragmentInstance.setReciprocalCargoToRefresh(mCurrentReorderConfig.getLoadPage_num());
        }
        fragmentInstance.setInnerEventCallback(this);
        return fragmentInstance;
    }

    /**
     * Sends a close request for one alert type through CMApi. The success callback changes nothing
     * on screen, so a caller that must hide a view does it itself, as the suggest view's 1001
     * action does.
     */
    public void closeCommonAlert(CloseCommonAlertReq request) {
        CMModuleHelper.getNetwork().getService(CMApi.class)
                .closeCommonAlert(request)
                .enqueue(new BizSafeCallback<BizObjResponse<BaseResponse>>(getOutterContext()) {
                    @Override
                    public void onBizSuccess(BizObjResponse<BaseResponse> response) {

                    }
                });

    }

    /**
     * Creates a MultiSearchPresenter when the configured access-scene list contains this page's
     * BFF business name; otherwise creates a DriverFindGoodsPresenter. Each presenter's response
     * callback does the same work. On success it clears the share-truck entrance guide flag and
     * shows the float view. It then forwards the response to the strategy helpers, handles extra
     * components, records the truck-length mismatch and fills the top widgets.
     */
    @Override
    protected FindGoodsContract.Presenter
    createPresenter(FindGoodsContract.View view, boolean isInit) {


        if (CollectionUtil.isNotEmpty(ConfigDataHelper.INSTANCE.getMBStandardListConfigAccessScene()) &&
                ConfigDataHelper.INSTANCE.getMBStandardListConfigAccessScene().contains(ListPageNameConstant.getBusinessPartyNameForBffSearch(getPageName()))) {
            multiSearchPresenter = new MultiSearchPresenter(view, isInit);
            // The standard presenter loads through ViewGoodsSearchNet for the cargolist page,
            // using the outer context.
            multiSearchPresenter.setCall(new ViewGoodsSearchNet("cargolist", getOutterContext()));

            multiSearchPresenter.setOnStandardDSRespCallBack(new MultiSearchPresenter.OnStandardDSRespCallBack() {

                @Override
                public void onGetRespWithStandardDS(boolean isSuccess, MBCargoStandardResponse response) {
                    if (isSuccess) {
                        NewUserGuideUtil.clearShareTruckEntranceGuideFlag();
                        LclFloatView.getInstance(getOutterContext()).showView("cargolist");
                    }

                    todayCargoStrategyUtil.onGetRespWithStandardDS(isSuccess, response);
                    if(response != null){
                        ExtraComponentUtil.INSTANCE.dealExtraComponentInfoWithStandardDS(getOutterContext(), response, getPageName());
                        // The mismatch value has three states. True stores AdjustTime.get() under
                        // the per-user kMainFilterClearTruckLength key, false stores 0, and null
                        // leaves the stored value as it was.
                        Boolean truckLengthNotMatch = ExtraComponentUtil.INSTANCE.dealSelectTruckLengthNotMatchWithStandardDS(response);
                        if (truckLengthNotMatch != null) {
                            if(truckLengthNotMatch){
                                CMModuleHelper.getStorage().put("kMainFilterClearTruckLength"+ ApiManager.getImpl(AccountService.class).getUserId(),AdjustTime.get());
                            }else{
                                CMModuleHelper.getStorage().put("kMainFilterClearTruckLength"+ ApiManager.getImpl(AccountService.class).getUserId(),0);
                            }
                        }
                    }

                    // Banners show only on the cargolist sub-tab. Any other sub-tab hides the
                    // whole container, even after a successful response.
                    if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                        topBannerContainer.setVisibility(View.GONE);
                    } else {
                        if(isSuccess){
                            MultiSearchDataHelper.INSTANCE.dealTopBanner(getOutterContext(),
                                    response,
                                    topBannerContainer,
                                    getPageName(), new TopBannerViewCallback() {
                                        @Override
                                        public void onDealTobBanner(TopBannerV2 topBannerV2) {
                                            // Reset on every banner result. It is set again only
                                            // for an addPriceGuide banner whose info asks to show
                                            // the guide, which dismissEntrance relies on later.
                                            isAddPriceViewShow = false;
                                            if (topBannerV2 != null && "addPriceGuide".equals(topBannerV2.getType()) && topBannerV2.getBannerInfo() != null && topBannerV2.getBannerInfo().getShowGuide()) {
                                                isAddPriceViewShow = true;
                                                // The standard-model banner is copied into the older
                                                // BannerInfo type, which is what
                                                // AddPriceGuideHelper.showGuide and the guide
                                                // onResume defers receive.
                                                addPriceGuideInfo = new CargoesWithRecommendsResponse.TopBanner.BannerInfo();
                                                addPriceGuideInfo.jumpUrl = topBannerV2.getBannerInfo().getJumpUrl();
                                                addPriceGuideInfo.text = topBannerV2.getBannerInfo().getText();
                                                addPriceGuideInfo.headImageList = topBannerV2.getBannerInfo().getHeadImageList();
                                                // A guide that arrives before the first resume is
                                                // put off: isFirstShowGuide becomes true and
                                                // onResume shows it. Otherwise the guide is posted
                                                // 300 ms later, positioned 20 dp above the
                                                // container's Y at that moment.
                                                if (isFirstShowGuide == null && !isResume) {
                                                    isFirstShowGuide = true;
                                                } else {
                                                    isFirstShowGuide = false;
                                                    topBannerContainer.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            AddPriceGuideHelper.INSTANCE.showGuide((Activity) getOutterContext(), 0, (int) topBannerContainer.getY() - ConvertUtil.dp2px(20), addPriceGuideInfo);
                                                        }
                                                    }, 300);
                                                }
                                            }
                                        }
                                    },
                                    new TopBannerActionCallback() {
                                        @Override
                                        public void onAction(int actionCode) {
                                            // Action 1001 restores the router line on the filter
                                            // view and requests again. Other action codes are
                                            // ignored here.
                                            if (actionCode == 1001) {// 撤销
                                                if (mFilterClfv instanceof AllNewCargoListFilterView) {
                                                    ((AllNewCargoListFilterView) mFilterClfv).recoverRouterLineAndRequest();
                                                }
                                            }
                                        }
                                    });
                        }

                    }

                    // Cleared after every standard response. setTabParam sets it to true for a
                    // common-router entry, so the flag stays true only until the next response.
                    if (mFilterClfv instanceof AllNewCargoListFilterView) {
                        ((AllNewCargoListFilterView) mFilterClfv).setRouterCancelSave(false);
                    }

                }
            });
            return multiSearchPresenter;
        }else {
            // Older response path. Each widget below gets data only for a successful, non-null
            // response and is then hidden when the selected sub-tab is not cargolist.
            presenter = new DriverFindGoodsPresenter(view, isInit);
            presenter.setmOnResponseCallBack(new DriverFindGoodsPresenter.OnResponseCallBack() {
                @Override
                public void onGetResponse(boolean isSuccess, final CargoesWithRecommendsResponse response) {
                    if (isSuccess) {
                        NewUserGuideUtil.clearShareTruckEntranceGuideFlag();
                        LclFloatView.getInstance(getOutterContext()).showView("cargolist");
                    }

                    todayCargoStrategyUtil.onGetResponse(isSuccess, response);
                    if (response != null) {
                        ExtraComponentUtil.INSTANCE.dealExtraComponentInfo(getOutterContext(), response.extraComponentInfo, getPageName());
                        // Uses the same per-user storage rule for the mismatch flag as the
                        // standard path.
                        if (response.selectTruckLengthNotMatch != null) {
                            if (response.selectTruckLengthNotMatch) {
                                CMModuleHelper.getStorage().put("kMainFilterClearTruckLength"+ ApiManager.getImpl(AccountService.class).getUserId(),AdjustTime.get());
                            } else {
                                CMModuleHelper.getStorage().put("kMainFilterClearTruckLength"+ ApiManager.getImpl(AccountService.class).getUserId(),0);
                            }
                        }
                    }
                    if (routeWidget != null && response != null && isSuccess) {
                        routeWidget.setPageName(getPageName());
                        // The route widget receives the recommended subscription data, and its
                        // page name is set before the data.
                        routeWidget.setData(response.recommendSubscribeDto);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            routeWidget.setVisibility(View.GONE);
                        }
                    }

                    if (commonSuggestView != null && isSuccess && response != null) {
                        commonSuggestView.setPageName(getPageName());
                        commonSuggestView.setData(response.topBannerVO, isInCarpool);
                        // A new action callback is installed on every response. Its branches call
                        // presenter directly, which is non-null here because this path assigned it
                        // before setting the response callback.
                        commonSuggestView.setActionCallBack(new CommonSuggestView.ActionCallBack() {
                            @Override
                            public void onAction(int actionCode, CargoesWithRecommendsResponse.TopBanner data) {
                                switch (actionCode) {
                                    case 1001: // 关闭共享
                                        CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool_colse").track();
                                        // Action 1001 closes the shared-truck top entrance: it
                                        // tracks the tap, sends the close request and hides the
                                        // view locally, without waiting for the server.
                                        CloseCommonAlertReq request = new CloseCommonAlertReq("shareTruckTopEntrance");
                                        closeCommonAlert(request);
                                        commonSuggestView.setVisibility(View.GONE);

                                        break;
                                    case 1002:
                                        // The carpool flag is set for any 1002 action. The
                                        // share-truck status, the filter's carpool search
                                        // parameters and the tab refresh apply only to a type 1
                                        // banner that has banner info.
                                        isInCarpool = true;
                                        if (data != null && data.bannerInfo != null && data.type == 1) {
                                            CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam searchParam = data.bannerInfo.searchParam;
                                            presenter.setmShareTruckStatus(1);
                                            if (mFilterClfv instanceof AllNewCargoListFilterView) {
                                                ((AllNewCargoListFilterView) mFilterClfv).carpoolOnTheWay(searchParam);
                                            }
                                            onRefreshTab();
                                        }
                                        CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpool_click").track();
                                        break;
                                    case 1003: // 一键退出
                                        // Leaving carpool always resets the flag, resets the
                                        // share-truck status to 0 and hides the view. The filter
                                        // rollback, optional quit toast, tab refresh and quit
                                        // track need a type 1 banner with info.
                                        isInCarpool = false;
                                        presenter.setmShareTruckStatus(0);
                                        if (commonSuggestView != null) {
                                            commonSuggestView.setVisibility(View.GONE);
                                        }
                                        if (data != null && data.bannerInfo != null && data.type == 1) {
                                            if (mFilterClfv instanceof AllNewCargoListFilterView) {
                                                ((AllNewCargoListFilterView) mFilterClfv).cancelCarpoolOnTheWay();
                                            }
                                            if (!TextUtils.isEmpty(data.bannerInfo.quitToast)) {
                                                ToastUtil.showToast(getOutterContext(), data.bannerInfo.quitToast);
                                            }
                                            onRefreshTab();
                                            CMModuleHelper.getTracker().tap("cargolist", "onTheWayCarpoolTypa_quit").track();
                                        }
                                        break;
                                }
                            }
                        });
                        // Hidden again after setData when another sub-tab is selected, so filling
                        // it never shows it outside cargolist.
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            commonSuggestView.setVisibility(View.GONE);
                        }
                        //曝光预埋
                        if (!isInCarpool && response.topBannerVO != null && response.topBannerVO.bannerInfo != null && response.topBannerVO.bannerInfo.searchParam != null) {
                            // Runs only outside carpool mode and only when the banner carries
                            // search parameters. The serialized parameters are added to the view
                            // id and also sent as intent_precid.
                            NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), "cargolist", "onTheWayCarpool_view", "onTheWayCarpool_view" + JsonUtil.toJson(response.topBannerVO.bannerInfo.searchParam))
                                    .param("intent_precid", JsonUtil.toJson(response.topBannerVO.bannerInfo.searchParam)).track();
                        }
                    }

                    if (coldCargoEntranceView != null && response != null && isSuccess) {
                        // The cold-cargo entrance, intelligence, locate, listen-order, WeChat and
                        // LTL widgets all read the same topBannerVO and follow the same sub-tab
                        // hiding rule.
                        coldCargoEntranceView.setData(response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            coldCargoEntranceView.setVisibility(View.GONE);
                        }
                    }

                    if (intelligenceDrainageView != null && response != null && isSuccess) {
                        intelligenceDrainageView.initData("cargolist", response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            intelligenceDrainageView.setVisibility(View.GONE);
                        }
                    }

                    if (locateView != null && response != null && isSuccess) {
                        locateView.setPageName("cargolist");
                        locateView.setData(response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            locateView.setVisibility(View.GONE);
                        }
                    }

                    if (listenOrderView != null && response != null && isSuccess) {
                        listenOrderView.setPageName("cargolist");
                        listenOrderView.setData(response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            listenOrderView.setVisibility(View.GONE);
                        }
                    }

                    if (weChatView != null && response != null && isSuccess) {
                        weChatView.setPageName("cargolist");
                        weChatView.setData(response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            weChatView.setVisibility(View.GONE);
                        }
                    }
                    if (ltlView != null && response != null && isSuccess) {
                        ltlView.setPageName("cargolist");
                        ltlView.setData(response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            ltlView.setVisibility(View.GONE);
                        }
                    }
                     if (addPriceView != null && response != null && isSuccess) {
                        addPriceView.setPageName("cargolist");
                        addPriceView.setData(response.topBannerVO);
                        if (!TextUtils.equals(currentSelectedTab, "cargolist")) {
                            addPriceView.setVisibility(View.GONE);
                        }
                        // Uses the same put-off guide rule as the standard path, except that the
                        // response's own BannerInfo is stored. The delayed runnable reads the
                        // final response captured by this callback.
                        if (response.topBannerVO != null && response.topBannerVO.bannerInfo != null && response.topBannerVO.bannerInfo.showGuide) {
                            if (isFirstShowGuide == null && !isResume) {
                                isFirstShowGuide = true;
                                addPriceGuideInfo = response.topBannerVO.bannerInfo;
                            } else {
                                isFirstShowGuide = false;
                                addPriceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddPriceGuideHelper.INSTANCE.showGuide((Activity) getOutterContext(), 0, (int) addPriceView.getY() - ConvertUtil.dp2px(20), response.topBannerVO.bannerInfo);

                                    }
                                }, 300);
                            }

                        }
                    }
                }
            });
        }
        return presenter;
    }

    @Override
    public void setOutterContext(Context outterContext) {
        super.setOutterContext(outterContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Strategy helpers get onCreate before any view exists. The account receiver registers
        // only when getContext() is non-null.
        super.onCreate(savedInstanceState);
        todayCargoStrategyUtil.onCreate();
        if (accountStateReceiver != null && getContext() != null) {
            accountStateReceiver.register(getContext());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Everything registered here is undone in onStop, so broadcasts, recommend callbacks and
        // EventBus events are delivered only while started. refreshReceiver is created in
        // onViewCreated, which runs before onStart.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("com.solnorix.intent.action.HomeFragmentLifeListener"));
        CargoRecommendUtil.getInstance().register(this);
        EventBus.getDefault().register(this);
        todayCargoStrategyUtil.onStart();
    }

    protected boolean mIsInit;

    @Override
    public void onResume() {
        super.onResume();
        // mResumeCount, from the base class, is incremented on every resume for this log line.
        Ymmlog.i("cargolist_onResume", "nearby" + (mResumeCount++));
        // Read by the guide checks in onResume and in the response callbacks, and by the guide
        // helper's canShowGuide.
        isResume = true;
        if (isDriverCargoTab()) {
            scrollAdState(true);
        }
        if (ApiManager.getImpl(AccountService.class).isLogin(getActivity())) {
            PrivateCargoDialogCheckUtil.showNoticeWhenEnterR(getActivity());
        }
        // A static flag set from outside this class. It is cleared before refreshing, so each time
        // it is set causes exactly one refresh here.
        if (CargoPriorityHolder.NEED_RRSFRESH) {
            CargoPriorityHolder.NEED_RRSFRESH = false;
            refresh();
        }
        todayCargoStrategyUtil.onResume();
        // Float-view restore and the child's visible hint happen only when this tab is visible.
        // They are matched by onPause hiding the float view and onStop sending false.
        if (mTabVisible) {
            LclFloatView.getInstance(getOutterContext()).restoreView("cargolist");
            transmitVisible(true);
        }
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            if (mTabVisible) {
                ((AllNewCargoListFilterView) mFilterClfv).setVoiceVisible(true);
            }
        }
        CMModuleHelper.getTrackHelper().cMlog("cargolist", TrackUtils.CMTrackType.TYPE_1).build();
        // Shows the add-price guide that the response callbacks put off. It needs isFirstShowGuide
        // true, the tab visible and resumed, the driver cargo tab current, and addPriceView
        // visible. Setting the flag false afterwards keeps it to a single showing.
        if(isFirstShowGuide != null && mTabVisible && isResume && isDriverCargoTab() && isFirstShowGuide){
            if(addPriceView != null && addPriceView.getVisibility() == View.VISIBLE){
                addPriceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AddPriceGuideHelper.INSTANCE.showGuide((Activity) getOutterContext(), 0, (int) addPriceView.getY() - ConvertUtil.dp2px(20), addPriceGuideInfo);

                    }
                }, 300);
                isFirstShowGuide = false;
            }
        }

    }


    /**
     * Acts on one event name only. It hides the route recommendation widget and tracks its close.
     * has() is checked before getString, so a missing key never reaches the catch block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject event) {
        if (event == null) {
            return;
        }

        try {
            if (event.has("eventName") && TextUtils.equals(event.getString("eventName"), "ReplaceSubscribeRouteSuccessNotification")) {
                if (routeWidget != null) {
                    routeWidget.setVisibility(View.GONE);
                    CMModuleHelper.getTracker().tap(getPageName(), "add_line_close").track();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The sticky event is removed as soon as it is handled. onStart registers again after every
     * onStop, so a sticky event left in place would be delivered again and trigger a refresh on
     * each start. The current sticky instance is looked up, and the parameter is not used.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeCargoListRefreshEvent subscribeCargoListRefreshEvent) {
        SubscribeCargoListRefreshEvent event = EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        refresh();
    }


    /**
     * Passes any object to the strategy helpers held by todayCargoStrategyUtil.
     */
    public void sendEvent(Object obj) {
        todayCargoStrategyUtil.onEvent(obj);
    }

    /**
     * Every BaseEvent reaches the strategy helpers first. A FastFilterEvent acts only on the
     * driver client when the current tab is not the nearby one. Load-any-time updates the time
     * filter, otherwise same-city runs sameCity, and the list refreshes either way, even when
     * neither flag is set. AccuracyRefreshTopEvent scrolls the current list to the top and reloads
     * it.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(final BaseEvent event) {
        sendEvent(event);
        if (event instanceof FastFilterEvent) {
            if (ClientUtil.isDriverClient() && !currentTabIsNearby) {
                FastFilterEvent fastFilterEvent = (FastFilterEvent) event;
                if (fastFilterEvent.isLoadingAnyTime()) {
                    updateTimeFilter();
                } else if (fastFilterEvent.isSameCity()) {
                    sameCity();
                }
                refresh();
            }
        } else if (event instanceof AccuracyRefreshTopEvent) {
            if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                mCurrentPresenterRef.get().scrollToTopAndRefresh();
            }
        }
    }

    /**
     * Shows the guide type named in the event. The helper is null until onViewCreated runs, so
     * earlier events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeNewGuideNotifyEvent(NewGuideNotifyEvent event) {
        if (event == null) {
            return;
        }
        if (todayCargoGuideHelper != null) {
            todayCargoGuideHelper.showGuide(event.guideType);
        }
    }

    /**
     * The guide attempt waits 300 ms on the main looper. The helper field is read again when the
     * runnable runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShareTruckGuideNotifyEvent(ShareTruckGuideNotifyEvent event) {
        if (event == null) {
            return;
        }
        if (todayCargoGuideHelper != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    todayCargoGuideHelper.tryShowGuide();
                }
            }, 300);

        }
    }

    /**
     * When the full filter is cancelled, the common filter view cancels its shortcut and
     * refreshes. Other filter view types ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListEvent(AllNewFilterCancelEvent allNewFilterCancelEvent) {
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            ((AllNewCargoListFilterView) mFilterClfv).getCommonFilterView().cancelShortCutAndRefresh();
        }
    }

    /**
     * Business code 1 sends the close request for the cross entrance. Code 2 enters carpool mode
     * with the event's search parameters, updating share-truck status only when the older
     * presenter exists. Other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShareTruckEntranceEvent(ShareTruckEntranceEvent event) {
        if (event == null) {
            return;
        }
        if (event.businessCode == 1) {
            CloseCommonAlertReq closeCommonAlertReq = new CloseCommonAlertReq("shareTruckCrossEntrance");
            closeCommonAlert(closeCommonAlertReq);
        } else if (event.businessCode == 2) {
            isInCarpool = true;
            if (presenter != null) {
                presenter.setmShareTruckStatus(1);
            }
            if (mFilterClfv instanceof AllNewCargoListFilterView) {
                ((AllNewCargoListFilterView) mFilterClfv).carpoolOnTheWay(event.searchParam);
            }
        }
    }

    /**
     * Animates a snapshot bitmap from the tapped position toward the extra-filter selector while
     * it shrinks and fades. It returns early when an offset, the bitmap or the image view is
     * missing. The image is first placed at the event offsets, raised by 60 dp. With no selector,
     * the horizontal target is 330 dp.
     */
    public void onFilterAnimation(CrossFilterEvent event) {
        if (event.getXOffset() == null || event.getYOffset() == null || event.getBitmap() == null) {
            return;
        }
        if (mCollectionAnimationImageView == null) {
            return;
        }
        mCollectionAnimationImageView.setImageBitmap(event.getBitmap());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCollectionAnimationImageView.getLayoutParams();
        layoutParams.setMargins(event.getXOffset(), event.getYOffset() - ScreenUtils.dp2px(getOutterContext(), 60f), 0, 0);
        mCollectionAnimationImageView.setLayoutParams(layoutParams);
        // For a negative yOffset the move is downward by its size plus 60 dp; otherwise it is
        // upward by yOffset minus 60 dp. Example: 500 px with 60 dp at 180 px gives toY -320.
        int toY = event.getYOffset() < 0 ? -1 * event.getYOffset() + ScreenUtils.dp2px(getOutterContext(), 60f) : (event.getYOffset() - ScreenUtils.dp2px(getOutterContext(), 60f)) * -1;
        int toX = ConvertUtil.dp2px(330);
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            AllNewExtraFilterSelector extraFilterSelector = ((AllNewCargoListFilterView) mFilterClfv).getCommonFilterView().getExtraSelector();
            if (extraFilterSelector != null) {
                int[] location = new int[2];
                extraFilterSelector.getLocationInWindow(location);
                // When a selector exists, toX is its horizontal centre in window coordinates. toY
                // becomes -(yOffset - selectorTop - selectorHeight); for example 900, 300 and 120
                // give -480.
                toX = location[0] + extraFilterSelector.getWidth() / 2;
                toY = (event.getYOffset() - location[1] - extraFilterSelector.getHeight()) * -1;
            }
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, toX, 0, toY);
        translateAnimation.setDuration(400l);
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
        alphaAnimation.setDuration(400l);
        translateAnimation.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.01f, 1, 0.01f);
        scaleAnimation.setDuration(400l);
        scaleAnimation.setFillAfter(true);
        // The set shares one interpolator. Scale to 1%, translation and fade to 0.1 alpha all run
        // together for 400 ms. The listener shows the image when the set starts and hides it when
        // it ends.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCollectionAnimationImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mCollectionAnimationImageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mCollectionAnimationImageView.startAnimation(animationSet);
    }

    /**
     * Ignores events with no function type, and any filter view that is not an
     * AllNewCargoListFilterView. The current extra-filter selection is edited in place by
     * dealCrossFilterData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeCrossFilterEvent(CrossFilterEvent event) {
        if (event == null || event.getFunctionType() == null) {
            return;
        }
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            ExtraFilterData extraFilterSelectedData = ((AllNewCargoListFilterView) mFilterClfv).getExtraFilterSelectedData();
            dealCrossFilterData(event, extraFilterSelectedData);
        }
    }

    private void dealCrossFilterData(CrossFilterEvent event, ExtraFilterData extraFilterSelectedData) {
        if (event.getFunctionType() == null) {
            return;
        }
        // Function type 101 adds each item to the selection and 102 removes each item. Other types
        // and a null item list do nothing. After editing, the fly animation starts and the edited
        // selection is confirmed on the filter view, which applies it.
        if (event.getFunctionType() == 101) {
            if (event.getFilterData() != null) {
                for (int i = 0; i < event.getFilterData().size(); i++) {
                    dealAddDataByTypeFromCross(event.getFilterData().get(i), extraFilterSelectedData);
                }
                if (mFilterClfv instanceof AllNewCargoListFilterView) {
                    onFilterAnimation(event);
                    ((AllNewCargoListFilterView) mFilterClfv).onConfirm(extraFilterSelectedData);
                }
            }
        } else if (event.getFunctionType() == 102) {
            if (event.getFilterData() != null) {
                for (int i = 0; i < event.getFilterData().size(); i++) {
                    dealDeleteDataByTypeFromCross(event.getFilterData().get(i), extraFilterSelectedData);
                }
                if (mFilterClfv instanceof AllNewCargoListFilterView) {
                    onFilterAnimation(event);
                    ((AllNewCargoListFilterView) mFilterClfv).onConfirm(extraFilterSelectedData);
                }
            }
        }
    }

    /**
     * Removes an item's key from the list that matches its type string. A missing result object or
     * list is skipped, and an unknown type does nothing. The numeric type strings 101 to 105 map
     * to exclusive rights, goods quality, goods category, goods property and the more list.
     */
    private void dealDeleteDataByTypeFromCross(FilterItemData filterItemData, ExtraFilterData extraFilterSelectedData) {
        switch (filterItemData.type) {
            case "truckLength":
                if (extraFilterSelectedData.truckLengthResult != null && extraFilterSelectedData.truckLengthResult.truckLengthList != null) {
                    extraFilterSelectedData.truckLengthResult.truckLengthList.remove(filterItemData.key);
                }
                break;
            case "truckType":
                if (extraFilterSelectedData.truckTypeResult != null && extraFilterSelectedData.truckTypeResult.truckTypeList != null) {
                    extraFilterSelectedData.truckTypeResult.truckTypeList.remove(filterItemData.key);
                }
                break;
            case "residueWeight":
                if (extraFilterSelectedData.cargoWeightResult != null && extraFilterSelectedData.cargoWeightResult.cargoWeightList != null) {
                    extraFilterSelectedData.cargoWeightResult.cargoWeightList.remove(filterItemData.key);
                }
                break;
            case "cargoCapacityRange":
                if (extraFilterSelectedData.cargoCapacityResult != null && extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList != null) {
                    // Capacity entries go through convertCapacityList before removal, and the
                    // converted list replaces oldCargoVolumeList, so the stored list ends up in
                    // converted form. A null conversion leaves the field unchanged.
                    if (ViewGoodsBuildRequestUtil.INSTANCE.convertCapacityList(extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList) != null) {
                        List<String> list = ViewGoodsBuildRequestUtil.INSTANCE.convertCapacityList(extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList);
                        if (list != null) {
                            list.remove(filterItemData.key);
                        }
                        extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList = list;
                    }
                }
                break;
            case "loadingTime":
                if (extraFilterSelectedData.loadTimeResult != null && extraFilterSelectedData.loadTimeResult.loadTimeList != null) {
                    extraFilterSelectedData.loadTimeResult.loadTimeList.remove(filterItemData.key);
                }
                break;
            case "cargoType":
                if (extraFilterSelectedData.cargoTypeResult != null && extraFilterSelectedData.cargoTypeResult.cargoTypeList != null) {
                    extraFilterSelectedData.cargoTypeResult.cargoTypeList.remove(filterItemData.key);
                }
                break;
            case "cargoAttribution":
                if (extraFilterSelectedData.cargoAttributionResult != null && extraFilterSelectedData.cargoAttributionResult.cargoAttributionList != null) {
                    extraFilterSelectedData.cargoAttributionResult.cargoAttributionList.remove(filterItemData.key);
                }
                break;
            case "useCarType":
                if (extraFilterSelectedData.useCarTypeResult != null && extraFilterSelectedData.useCarTypeResult.useCarType != null) {
                    extraFilterSelectedData.useCarTypeResult.useCarType.remove(filterItemData.key);
                }
                break;
            case "101":
                if (extraFilterSelectedData.exclusiveRightsResult != null && extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList != null) {
                    extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList.remove(filterItemData.key);
                }
                break;
            case "102":
                if (extraFilterSelectedData.goodsQualityResult != null && extraFilterSelectedData.goodsQualityResult.goodsQualityList != null) {
                    extraFilterSelectedData.goodsQualityResult.goodsQualityList.remove(filterItemData.key);
                }
                break;
            case "103":
                if (extraFilterSelectedData.goodsCategoryResult != null && extraFilterSelectedData.goodsCategoryResult.goodsCategoryList != null) {
                    extraFilterSelectedData.goodsCategoryResult.goodsCategoryList.remove(filterItemData.key);
                }
                break;
            case "104":
                if (extraFilterSelectedData.goodsPropertyResult != null && extraFilterSelectedData.goodsPropertyResult.goodsPropertyList != null) {
                    extraFilterSelectedData.goodsPropertyResult.goodsPropertyList.remove(filterItemData.key);
                }
                break;
            case "105":

                if (extraFilterSelectedData.moreResult != null && extraFilterSelectedData.moreResult.moreList != null) {
                    extraFilterSelectedData.moreResult.moreList.remove(filterItemData.key);
                }
                break;
        }
    }

    /**
     * Adds the item's key under its type, creating the result object and its list when either is
     * missing. Keys are appended with no duplicate check, so a key already present is stored
     * twice. Type strings map as in dealDeleteDataByTypeFromCross, and unknown types are ignored.
     */
    private void dealAddDataByTypeFromCross(FilterItemData filterItemData, ExtraFilterData extraFilterSelectedData) {
        switch (filterItemData.type) {
            case "truckLength":
                if (extraFilterSelectedData.truckLengthResult == null) {
                    extraFilterSelectedData.truckLengthResult = new TruckLengthResult();
                    extraFilterSelectedData.truckLengthResult.truckLengthList = new ArrayList<>();
                    extraFilterSelectedData.truckLengthResult.truckLengthList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.truckLengthResult.truckLengthList == null) {
                        extraFilterSelectedData.truckLengthResult.truckLengthList = new ArrayList<>();
                        extraFilterSelectedData.truckLengthResult.truckLengthList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.truckLengthResult.truckLengthList.add(filterItemData.key);
                    }
                }
                break;
            case "truckType":
                if (extraFilterSelectedData.truckTypeResult == null) {
                    extraFilterSelectedData.truckTypeResult = new TruckTypeResult();
                    extraFilterSelectedData.truckTypeResult.truckTypeList = new ArrayList<>();
                    extraFilterSelectedData.truckTypeResult.truckTypeList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.truckTypeResult.truckTypeList == null) {
                        extraFilterSelectedData.truckTypeResult.truckTypeList = new ArrayList<>();
                        extraFilterSelectedData.truckTypeResult.truckTypeList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.truckTypeResult.truckTypeList.add(filterItemData.key);
                    }
                }
                break;
            case "residueWeight":
                if (extraFilterSelectedData.cargoWeightResult == null) {
                    extraFilterSelectedData.cargoWeightResult = new CargoWeightResult();
                    extraFilterSelectedData.cargoWeightResult.cargoWeightList = new ArrayList<>();
                    extraFilterSelectedData.cargoWeightResult.cargoWeightList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.cargoWeightResult.cargoWeightList == null) {
                        extraFilterSelectedData.cargoWeightResult.cargoWeightList = new ArrayList<>();
                        extraFilterSelectedData.cargoWeightResult.cargoWeightList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.cargoWeightResult.cargoWeightList.add(filterItemData.key);
                    }
                }
                break;
            // Unlike removal, the capacity key is appended to oldCargoVolumeList as it is, without
            // going through convertCapacityList.
            case "cargoCapacityRange":
                if (extraFilterSelectedData.cargoCapacityResult == null) {
                    extraFilterSelectedData.cargoCapacityResult = new CargoVolumeResult();
                    extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList = new ArrayList<>();
                    extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList == null) {
                        extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList = new ArrayList<>();
                        extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.cargoCapacityResult.oldCargoVolumeList.add(filterItemData.key);
                    }
                }
                break;
            case "loadingTime":
                if (extraFilterSelectedData.loadTimeResult == null) {
                    extraFilterSelectedData.loadTimeResult = new LoadTimeResult();
                    extraFilterSelectedData.loadTimeResult.loadTimeList = new ArrayList<>();
                    extraFilterSelectedData.loadTimeResult.loadTimeList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.loadTimeResult.loadTimeList == null) {
                        extraFilterSelectedData.loadTimeResult.loadTimeList = new ArrayList<>();
                        extraFilterSelectedData.loadTimeResult.loadTimeList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.loadTimeResult.loadTimeList.add(filterItemData.key);
                    }
                }
                break;
            case "cargoType":
                if (extraFilterSelectedData.cargoTypeResult == null) {
                    extraFilterSelectedData.cargoTypeResult = new CargoTypeResult();
                    extraFilterSelectedData.cargoTypeResult.cargoTypeList = new ArrayList<>();
                    extraFilterSelectedData.cargoTypeResult.cargoTypeList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.cargoTypeResult.cargoTypeList == null) {
                        extraFilterSelectedData.cargoTypeResult.cargoTypeList = new ArrayList<>();
                        extraFilterSelectedData.cargoTypeResult.cargoTypeList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.cargoTypeResult.cargoTypeList.add(filterItemData.key);
                    }
                }
                break;
            case "cargoAttribution":
                if (extraFilterSelectedData.cargoAttributionResult == null) {
                    extraFilterSelectedData.cargoAttributionResult = new CargoAttributionResult();
                    extraFilterSelectedData.cargoAttributionResult.cargoAttributionList = new ArrayList<>();
                    extraFilterSelectedData.cargoAttributionResult.cargoAttributionList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.cargoAttributionResult.cargoAttributionList == null) {
                        extraFilterSelectedData.cargoAttributionResult.cargoAttributionList = new ArrayList<>();
                        extraFilterSelectedData.cargoAttributionResult.cargoAttributionList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.cargoAttributionResult.cargoAttributionList.add(filterItemData.key);
                    }
                }
                break;
            case "useCarType":
                if (extraFilterSelectedData.useCarTypeResult == null) {
                    extraFilterSelectedData.useCarTypeResult = new UseCarTypeResult();
                    extraFilterSelectedData.useCarTypeResult.useCarType = new ArrayList<>();
                    extraFilterSelectedData.useCarTypeResult.useCarType.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.useCarTypeResult.useCarType == null) {
                        extraFilterSelectedData.useCarTypeResult.useCarType = new ArrayList<>();
                        extraFilterSelectedData.useCarTypeResult.useCarType.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.useCarTypeResult.useCarType.add(filterItemData.key);
                    }
                }
                break;
            case "101":
                if (extraFilterSelectedData.exclusiveRightsResult == null) {
                    extraFilterSelectedData.exclusiveRightsResult = new ExclusiveRightsResult();
                    extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList = new ArrayList<>();
                    extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList == null) {
                        extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList = new ArrayList<>();
                        extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.exclusiveRightsResult.exclusiveRightsList.add(filterItemData.key);
                    }
                }
                break;
            case "102":
                if (extraFilterSelectedData.goodsQualityResult == null) {
                    extraFilterSelectedData.goodsQualityResult = new GoodsQualityResult();
                    extraFilterSelectedData.goodsQualityResult.goodsQualityList = new ArrayList<>();
                    extraFilterSelectedData.goodsQualityResult.goodsQualityList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.goodsQualityResult.goodsQualityList == null) {
                        extraFilterSelectedData.goodsQualityResult.goodsQualityList = new ArrayList<>();
                        extraFilterSelectedData.goodsQualityResult.goodsQualityList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.goodsQualityResult.goodsQualityList.add(filterItemData.key);
                    }
                }
                break;
            case "103":
                if (extraFilterSelectedData.goodsCategoryResult == null) {
                    extraFilterSelectedData.goodsCategoryResult = new GoodsCategoryResult();
                    extraFilterSelectedData.goodsCategoryResult.goodsCategoryList = new ArrayList<>();
                    extraFilterSelectedData.goodsCategoryResult.goodsCategoryList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.goodsCategoryResult.goodsCategoryList == null) {
                        extraFilterSelectedData.goodsCategoryResult.goodsCategoryList = new ArrayList<>();
                        extraFilterSelectedData.goodsCategoryResult.goodsCategoryList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.goodsCategoryResult.goodsCategoryList.add(filterItemData.key);
                    }
                }
                break;
            case "104":
                if (extraFilterSelectedData.goodsPropertyResult == null) {
                    extraFilterSelectedData.goodsPropertyResult = new GoodsPropertyResult();
                    extraFilterSelectedData.goodsPropertyResult.goodsPropertyList = new ArrayList<>();
                    extraFilterSelectedData.goodsPropertyResult.goodsPropertyList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.goodsPropertyResult.goodsPropertyList == null) {
                        extraFilterSelectedData.goodsPropertyResult.goodsPropertyList = new ArrayList<>();
                        extraFilterSelectedData.goodsPropertyResult.goodsPropertyList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.goodsPropertyResult.goodsPropertyList.add(filterItemData.key);
                    }
                }
                break;
            case "105":
                if (extraFilterSelectedData.moreResult == null) {
                    extraFilterSelectedData.moreResult = new MoreResult();
                    extraFilterSelectedData.moreResult.moreList = new ArrayList<>();
                    extraFilterSelectedData.moreResult.moreList.add(filterItemData.key);
                } else {
                    if (extraFilterSelectedData.moreResult.moreList == null) {
                        extraFilterSelectedData.moreResult.moreList = new ArrayList<>();
                        extraFilterSelectedData.moreResult.moreList.add(filterItemData.key);
                    } else {
                        extraFilterSelectedData.moreResult.moreList.add(filterItemData.key);
                    }
                }
                break;
        }
    }

    /**
     * Reverses onResume. isResume becomes false, which blocks guides that check it, the ad helper
     * is told the page is hidden, the float view is hidden and a pause track is logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        scrollAdState(false);
        todayCargoStrategyUtil.onPause();
        LclFloatView.getInstance(getOutterContext()).hideView();
        CMModuleHelper.getTrackHelper().cMlog("cargolist", TrackUtils.CMTrackType.TYPE_7).build();
    }

    /**
     * The voice entry is hidden, and the child fragment told it is invisible, only when this tab
     * was visible, matching onResume. Then every registration made in onStart is removed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            if (mTabVisible) {
                ((AllNewCargoListFilterView) mFilterClfv).setVoiceVisible(false);
            }
        }
        if (mTabVisible) {
            transmitVisible(false);
        }
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        CargoRecommendUtil.getInstance().unRegister(this);
        todayCargoStrategyUtil.onStop();
    }

    /**
     * The account receiver is unregistered before super.onDestroy. After it, the strategy helpers
     * are told, history-handler messages and all TimeUtil timers are cancelled, and the show-state
     * callback added in onViewCreated is removed.
     */
    @Override
    public void onDestroy() {
        if (accountStateReceiver != null) {
            accountStateReceiver.unregister();
        }
        super.onDestroy();
        todayCargoStrategyUtil.onDestroy();
        mHandlerHistory.removeCallbacksAndMessages(null);
        TimeUtil.cancelAllTimers();
        ActivityStack.getInstance().removeShowStateCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so onRefresh and the ad helper stop treating the list view as present.
        mViewCreated = false;
        todayCargoStrategyUtil.onDestroyView();
    }

    /**
     * Does nothing until onViewCreated has created adHelper, so an early resume or broadcast is
     * harmless.
     */
    private void scrollAdState(boolean isVisibleToUser) {
        if (adHelper != null) {
            adHelper.scrollAdState(isVisibleToUser);
        }
    }

    @Override
    protected boolean isVisibleToUser() {
        return mTabVisible;
    }

    @Override
    protected void onRNEventReceived(String event, Object params) {

    }

    private JumpToMultiFromRouter jumpToMultiFromRouter = null;

    /**
     * Parses router parameters into jumpToMultiFromRouter; if parsing throws, the field keeps its
     * earlier value. A voice entry takes priority over a common entry. The next driver-cargo-tab
     * broadcast reads the stored object, applies its filters and clears it.
     */
    @Override
    public void setTabParam(String tabParam) {
        try {
            jumpToMultiFromRouter = JsonUtil.fromJson(tabParam, JumpToMultiFromRouter.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jumpToMultiFromRouter != null) {
            if (null != jumpToMultiFromRouter.getIntelligenceVoice()) {
                if(presenter != null){
                    // 语音进入 筛选塞条件
                    presenter.setFromVoiceRobot(true);
                }
                if(multiSearchPresenter != null){
                    // 语音进入 筛选塞条件
                    multiSearchPresenter.setFromVoiceRobot(true);
                }
            }else if (null != jumpToMultiFromRouter.getCommon()) {
                // Marks the common-router entry on this fragment, on the filter view (so the
                // router cancel state is saved) and on the standard presenter when one exists. The
                // older presenter gets only the voice flag.
                setFromCommonRouter(true); // 进入 筛选塞条件
                if (mFilterClfv instanceof AllNewCargoListFilterView) {
                    ((AllNewCargoListFilterView) mFilterClfv).setRouterCancelSave(true);
                }
                if(multiSearchPresenter != null){
                    // 路由进入 筛选塞条件
                    multiSearchPresenter.setFromCommonRouter(true);
                }
            }
        }
    }

    /**
     * On show, it marks the child list as initialised and, if the config passes, creates and
     * registers the cold dialog info with DialogManagerService once. The manager later calls
     * onShow, which runs checkIfNeedColdDialog. Strategy helpers are notified while mTabVisible
     * still holds the old value; it is updated right after.
     */
    @Override
    public void onTabVisible(boolean isVisible) {
        if (!isVisible) {
            NewUserGuideUtil.clearShareTruckEntranceGuideFlag();
            LclFloatView.getInstance(getOutterContext()).hideView();
        } else {
            setMainSearchInitOrTabClicked();
            if (checkColdDialogConfig(getCCDialogConfig()) && coldDialogInfo == null) {
                coldDialogInfo = new IntradayCargoColdDialogInfo(new IntradayCargoColdDialogInfo.OnColdDialogListener() {
                    @Override
                    public void onShow() {
                        checkIfNeedColdDialog();
                    }
                });
                ApiManager.getImpl(DialogManagerService.class).register(coldDialogInfo);
            }
        }
        todayCargoStrategyUtil.onStatusChange(isVisible, null);
        mTabVisible = isVisible;
        if (mTabVisible && !hasLocated) {
            hasLocated = true;
            LocationUtil.INSTANCE.fetchLatestLocationInfo("XfindGoodsFirstInit");
        }

        // The child list fragment is created on first need. switchFragment returns unless the tab
        // is visible, so a hide never creates it.
        if (isAdded() && CollectionUtil.isEmpty(getChildFragmentManager().getFragments())) {
            switchFragment();
        }

        if (adHelper != null) {
            adHelper.onVisibleChanged(isVisible);
        }
        // The current sub-tab's child, the filter voice entry and the subscribe helper's wake-lock
        // call all follow this visibility value.
        transmitVisible(isVisible);
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            ((AllNewCargoListFilterView) mFilterClfv).setVoiceVisible(isVisible);
        }
        SubscribeBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(isVisible);
        if (isVisible) {
            // On show, the use-collect RN page opens when allowed and its show time is stored.
            // Otherwise the truck-length confirmation runs (once per class load), followed by the
            // floating bar tab switch.
            if (NewUserGuideUtil.canShowUseCollect()) {
                Ymmlog.i("USECOLLECT", "onTabVisible - show use collect");
                NewUserGuideUtil.updateUseCollectShow(AdjustTime.get());
                IntentUtil.start(getOutterContext(), NewUserGuideUtil.USE_COLLECT_ROUTE_RN);
            } else {
                showTruckLengthPop(this);
                FloatingBarUtil.switchTab(getOutterContext(), new SwitchTabRequest("fastCarMarginQuit"));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a true hint is passed on, telling the recommend helper that the page has been
        // shown.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            CargoRecommendUtil.getInstance().handleShown();
        }
    }

    @Override
    public void onShowStateChanged(boolean isShow) {
        Ymmlog.i("findGoods-onShowStateChanged", "show:" + isShow + "isFragmentVisible" + mTabVisible);
        // A push request goes out only when the activity stack reports shown and this tab is also
        // visible.
        if (isShow && mTabVisible) {
            PopUtil.requestLcPush();
        }
    }

    @Override
    public String getContentPageName() {
        // Reports the selected sub-tab, such as cargolist or surround_cargolist, as the content
        // page name.
        return currentSelectedTab;
    }

    @Override
    public int getFragmentStatusbarColor() {
        // The status bar colour depends on CMUtil.isYMMApp(): an orange hex for that flavor, white
        // otherwise.
        return Color.parseColor(CMUtil.INSTANCE.isYMMApp()? "#FF7000" : "#ffffff");
    }

    private void checkLocation() {
        // Asks for distance when the loading distance is set (not -1) or the order method is
        // DISTANCE, using request code 1002. Success reloads the list. Location failure, denied
        // permission and no network each show their own empty view on the current presenter, when
        // one exists.
        FindGoodsHelper.check(getOutterContext(), true, getLoadingDistance() != -1 || "DISTANCE".equals(getOrderMethod()), this, 1002, new FindGoodsHelper.OnCheckListener() {
            @Override
            public void onCheckFinish() {
                refresh();
            }

            @Override
            public void onLocFailure() {
                if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                    mCurrentPresenterRef.get().showLocFailureEmptyView();
                }
            }

            @Override
            public void onLocPermissionDenied() {
                if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                    mCurrentPresenterRef.get().showLocPermissionDeniedEmptyView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                    mCurrentPresenterRef.get().showNetworkExceptionEmptyView();
                }
            }
        }, "cargolist");
    }

    public interface IRxNext {
        void doNext(final long second);
    }

    /**
     * Reacts to the home-tab lifecycle broadcast. The tab tag is stored first, so isDriverCargoTab
     * reflects this broadcast. For the driver cargo tab, router filters from setTabParam take
     * priority over the cold, daily and first-time truck-length filters. Strategy helpers get
     * every broadcast with this action, whatever the tab.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.solnorix.intent.action.HomeFragmentLifeListener")) {
                String tabTag = intent.getStringExtra("HomeTabTag");
                // True only when the extra equals 1. A missing extra defaults to 0 and counts as
                // automatic.
                boolean isManualClicked = intent.getIntExtra("isManualClicked", 0) == 1;

                mCurrentTabName = tabTag;
                if (isDriverCargoTab()) {
                    if(isManualClicked){
                        PopUpPageUtil.INSTANCE.checkShowPopUpPage(getOutterContext(), 1,true);
                    }
                    scrollAdState(true);
                    // 通过路由跳转进入时，先应用路由带入的筛选条件
                    if(jumpToMultiFromRouter != null){
                            checkVoiceFilter(jumpToMultiFromRouter);
                            jumpToMultiFromRouter = null;
                    } else {
                        if (NewUserGuideUtil.showDynamicColdCargoFilter()) {
                            checkColdFilter();
                        }
                        checkDailyFirstFilter();
                        checkDailyFirstFilterChoose();
                        // 仅首次进入时检查车长筛选
                        if (isFirstInitFilter) {
                            checkFirstTruckLengthFilter();
                        }
                    }
                    // Cleared on the first driver-tab broadcast, router entries included, so the
                    // truck-length check can run only during that first broadcast.
                    isFirstInitFilter = false;
                    // Bottom pop and agreement guide appear only when neither the subscribe guide
                    // nor the message guide is already showing at the bottom.
                    if (!mIsBottomSubscribeGuideViewShow && !todayCargoBottomViewHelper.isShowBottomMsgGuideView()) {
                        BottomBarUtil.getDirectOrderPop();
                        showBottomAgreementGuideView();
                    }

                    // A HomeTabVisible extra of 1, which is also the default, triggers the
                    // location check and then a refresh. Any other value pauses the ad.
                    if (intent.getIntExtra("HomeTabVisible", 1) == 1) {
                        checkLocation();
                    } else {
                        scrollAdState(false);
                    }
                    // When the cold dialog config still passes and the info object exists, its
                    // dialog data is inserted again.
                    if (checkColdDialogConfig(getCCDialogConfig())) {
                        if (coldDialogInfo != null) {
                            coldDialogInfo.insertDialogInfoData();
                        }
                    }
                }
                todayCargoStrategyUtil.refreshReceiver(context, intent);
            }
        }
    }

    /**
     * Switching sub-tab hides the route, suggest, cold entrance, add-price, WeChat, LTL and banner
     * views. It then passes the newly selected sub-tab to the filter view and the strategy
     * helpers.
     */
    @Override
    protected void onTabClicked() {
        super.onTabClicked();
        if (routeWidget != null) {
            routeWidget.setVisibility(View.GONE);
        }
        if (commonSuggestView != null) {
            commonSuggestView.setVisibility(View.GONE);
        }
        if (coldCargoEntranceView != null) {
            coldCargoEntranceView.setVisibility(View.GONE);
        }

        if (addPriceView != null) {
            addPriceView.setVisibility(View.GONE);
        }
        if (weChatView != null) {
            weChatView.setVisibility(View.GONE);
        }
        if (ltlView != null) {
            ltlView.setVisibility(View.GONE);
        }
        if(topBannerContainer != null){
            topBannerContainer.setVisibility(View.GONE);
        }
        if(mFilterClfv != null){
            ((AllNewCargoListFilterView) mFilterClfv).swithTab(currentSelectedTab);
        }
        todayCargoStrategyUtil.onTabClicked(currentSelectedTab);
    }

    public boolean isDriverCargoTab() {
        // mCurrentTabName comes from the home-tab broadcast, so this is false until the first
        // broadcast names the driver cargo tab.
        return "TAB_YMM_DRIVER_CARGOES".equals(mCurrentTabName);
    }

    @Override
    public void switchFragment() {
        // Does nothing while the tab is hidden; onTabVisible calls it again once the tab becomes
        // visible.
        if (!mTabVisible) {
            return;
        }
        switchToSearchFragment();
    }

    @Override
    public void switchToSearchFragment() {
        super.switchToSearchFragment();
        // After switching, the visible hints of the child fragments are set to match the selected
        // sub-tab.
        transmitVisibleAndInvisible();
    }

    /**
     * Marks the child tagged exclude as initialised or tab-clicked when it is a FindGoodsFragment,
     * before the next load. Nothing happens if the fragment is not added.
     */
    private void setMainSearchInitOrTabClicked() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag("exclude");
            if (fragment instanceof FindGoodsFragment) {
                ((FindGoodsFragment) fragment).setmIsInitOrTabClicked(true);
            }
        }
    }

    /**
     * The cargolist sub-tab maps to the child tagged exclude, and surround_cargolist to include.
     * The hidden child gets false before the shown child gets true, and any other sub-tab name
     * changes nothing.
     */
    private void transmitVisibleAndInvisible() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag("exclude");
            Fragment fragmentInclude = fm.findFragmentByTag("include");
            if (TextUtils.equals(currentSelectedTab, "cargolist")) {
                if (fragmentInclude != null && fragmentInclude.isAdded()) {
                    fragmentInclude.setUserVisibleHint(false);
                }
                if (fragment != null && fragment.isAdded()) {
                    fragment.setUserVisibleHint(true);
                }
            } else if (TextUtils.equals(currentSelectedTab, "surround_cargolist")) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.setUserVisibleHint(false);
                }
                if (fragmentInclude != null && fragmentInclude.isAdded()) {
                    fragmentInclude.setUserVisibleHint(true);
                }
            }
        }
    }

    /**
     * Only the child for the current sub-tab receives the hint. An unknown sub-tab name, or a
     * child not added yet, is skipped.
     */
    private void transmitVisible(boolean visible) {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            Fragment fragment = null;
            if (TextUtils.equals(currentSelectedTab, "cargolist")) {
                fragment = fm.findFragmentByTag("exclude");
            } else if (TextUtils.equals(currentSelectedTab, "surround_cargolist")) {
                fragment = fm.findFragmentByTag("include");
            }
            if (fragment != null && fragment.isAdded()) {
                fragment.setUserVisibleHint(visible);
            }
        }
    }

    /**
     * Requests the truck-info confirmation only for an IntradayCargoFragment with a logged-in
     * account. The static flag is set before the request, so later calls skip it even if this one
     * shows nothing.
     */
    public static void showTruckLengthPop(Fragment outterfragment) {
        if (outterfragment instanceof IntradayCargoFragment) {
            if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get()) && !isShowTruckLengthPop) {
                isShowTruckLengthPop = true;
                ApiManager.getImpl(AuthCheckerService.class).checkConfirmTruckInfo(
                        outterfragment.getActivity(), "cargolist", null);
            }
        }
    }

    private MBDialog chooseColdDialog;
    private IntradayCargoColdDialogInfo coldDialogInfo;

    private ColdConfig getCCDialogConfig() {
        // Reads the cold dialog config by its fixed key; a null result disables the dialog through
        // checkColdDialogConfig.
        return CMConfigUtil.INSTANCE.getConfig(CC_DIALOG_CONFIG, ColdConfig.class);
    }

    /**
     * Passes only when every text and list field is filled in, the gray flag is on, an exposure
     * cap is set and the per-user shown count is below that cap. Example: cap 3 and stored count 2
     * pass; one more showing makes the count 3 and later checks fail.
     */
    private boolean checkColdDialogConfig(ColdConfig config) {
        if (config != null && config.isGray() && !CollectionUtil.isEmpty(config.getTruckType()) &&
                !TextUtils.isEmpty(config.getTitle()) && !TextUtils.isEmpty(config.getContent()) &&
                !TextUtils.isEmpty(config.getRejectButton()) && !TextUtils.isEmpty(config.getAcceptButton()) &&
                config.getExposureCount() != null &&
                !CollectionUtil.isEmpty(config.getCheckTruckType()) &&
                ((int) CMModuleHelper.getStorage().get("todayCargoCCFilter_currentCount" + ApiManager.getImpl(AccountService.class).getUserId(), 0)) < config.getExposureCount()) {
            return true;
        }
        return false;
    }

    /**
     * Runs when the dialog manager reaches the cold dialog. It checks the config again and needs
     * the new filter view. It shows the dialog only when the user has not already selected any of
     * the check truck types. Every path that shows nothing calls finish on coldDialogInfo; a shown
     * dialog calls it from its buttons.
     */
    private void checkIfNeedColdDialog() {
        ColdConfig config = getCCDialogConfig();
        if (!checkColdDialogConfig(config)) {
            if (coldDialogInfo != null) {
                coldDialogInfo.finish();
            }
            return;
        }
        if (mFilterClfv instanceof AllNewCargoListFilterView) {
            ExtraFilterData currentFilterData = ((AllNewCargoListFilterView) mFilterClfv).getExtraFilterSelectedData();
            boolean notContainColdTruckType = true;
            if (currentFilterData != null && currentFilterData.truckTypeResult != null
                    && currentFilterData.truckTypeResult.truckTypeList != null) {
                if (config.getCheckTruckType() == null) {
                    if (coldDialogInfo != null) {
                        coldDialogInfo.finish();
                    }
                    return;
                }
                // Example: check types A and B, current selection B and C. B matches, so nothing
                // is pre-filtered and the current filter is kept.
                for (int i = 0; i < config.getCheckTruckType().size(); i++) {
                    if (currentFilterData.truckTypeResult.truckTypeList.contains(config.getCheckTruckType().get(i))) {
                        // 存在则直接不发预筛选，也就是保持原筛选
                        notContainColdTruckType = false;
                    }
                }
            }
            // The proposed filter reuses the current selection, or a new one when there is none.
            // Its truck type list becomes a new list copied from the config's truck types.
            ExtraFilterData extraFilterSelectedData = new ExtraFilterData();
            if (currentFilterData == null) {
                currentFilterData = extraFilterSelectedData;
            }
            if (currentFilterData.truckTypeResult == null) {
                currentFilterData.truckTypeResult = new TruckTypeResult();
            }
            currentFilterData.truckTypeResult.truckTypeList = new ArrayList<>(config.getTruckType());
            if (notContainColdTruckType) {
                // A dialog already on screen is not built again; instead finish is called for this
                // turn.
                if (chooseColdDialog == null) {
                    ExtraFilterData result = currentFilterData;
                    chooseColdDialog = MBCommonDialogHelper.info()
                            .isNeedShowX(false)
                            .setMaxLines(10)
                            .setTitle(config.getTitle())
                            .setContent(config.getContent())
                            .addButton(new NegativeButton() {
                                @Override
                                public String buttonText() {
                                    return config.getRejectButton();
                                }

                                @Override
                                public void onClick(MBDialog dialog) {
                                    super.onClick(dialog);
                                    if (coldDialogInfo != null) {
                                        coldDialogInfo.finish();
                                    }
                                    chooseColdDialog = null;
                                    CMModuleHelper.getTracker().tap("popup", "close").param("popupCode", IntradayCargoColdDialogInfo.Companion.getPopId()).track();
                                }
                            })
                            .addButton(new PositiveButton() {
                                @Override
                                public String buttonText() {
                                    return config.getAcceptButton();
                                }

                                @Override
                                public void onClick(MBDialog dialog) {
                                    // Accepting dismisses the dialog before the proposed filter is
                                    // confirmed. The reject button relies on the default button
                                    // behaviour from super.onClick.
                                    dialog.dismiss();
                                    ((AllNewCargoListFilterView) mFilterClfv).onConfirm(result);
                                    if (coldDialogInfo != null) {
                                        coldDialogInfo.finish();
                                    }
                                    chooseColdDialog = null;
                                    CMModuleHelper.getTracker().tap("popup", "click").param("popupCode", IntradayCargoColdDialogInfo.Companion.getPopId()).track();

                                }
                            }).build(getActivity());
                    chooseColdDialog.show();
                    CMModuleHelper.getTracker().exposure("popup", "exposure").param("popupCode", IntradayCargoColdDialogInfo.Companion.getPopId()).track();
                    // The per-user exposure count goes up by one each time the dialog is shown,
                    // whatever the user then chooses. Example: 0 becomes 1, and with a cap of 1
                    // the config check fails next time.
                    int finalCount = (int) CMModuleHelper.getStorage().get("todayCargoCCFilter_currentCount" + ApiManager.getImpl(AccountService.class).getUserId(), 0) + 1;
                    CMModuleHelper.getStorage().put("todayCargoCCFilter_currentCount" + ApiManager.getImpl(AccountService.class).getUserId(), finalCount);
                } else {
                    if (coldDialogInfo != null) {
                        coldDialogInfo.finish();
                    }
                }
            } else {
                if (coldDialogInfo != null) {
                    coldDialogInfo.finish();
                }
                return;
            }
        } else {
            if (coldDialogInfo != null) {
                coldDialogInfo.finish();
            }
            return;
        }
    }

    /**
     * Shows the ad image again only on a re-expand after a collapse, and hides it only on a change
     * from expanded to collapsed. Repeated reports of the same state change nothing.
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (state == State.EXPANDED) {
                if (!isFirstShow && !isAppbarExpand) {
                    if (adHelper != null) {
                        adHelper.setAdvertisementImageViewManualVisible(true);
                    }
                }
                isAppbarExpand = true;
                isFirstShow = false;

            } else if (state == State.COLLAPSED) {
                if (isAppbarExpand) {
                    if (adHelper != null) {
                        adHelper.setAdvertisementImageViewManualVisible(false);
                    }
                }
                isAppbarExpand = false;
            }
        }
    };
    private IntradayCargoGuideHelper todayCargoGuideHelper;
    private IntradayCargoTitleHelper todayCargoTitleHelper;
    private IntradayCargoBottomViewHelper todayCargoBottomViewHelper;
    private FloatView mFloatView;

    /**
     * Finds the app bar and widgets, builds the four helpers and registers them with
     * todayCargoStrategyUtil. It then marks the view created, creates the broadcast receiver and
     * triggers the first refresh. The helpers share one HelperAdapter, and their page-name
     * callbacks return the selected sub-tab.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);

        // Requests the truck-length confirmation at once only when the main tab opens by default
        // at this cargo fragment's position. Otherwise onTabVisible may request it later.
        if (ApiManager.getImpl(MaintabService.class).getMainTabCreateDefaultPos() == ApiManager.getImpl(MaintabService.class).getMainTabPos(
                "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "findCargoFragment")) {
            showTruckLengthPop(this);
        }

        final HelperAdapter filterAdapter = new HelperAdapter(this);
        todayCargoGuideHelper = new IntradayCargoGuideHelper(this, new IntradayCargoGuideHelper.Listener() {
            @Override
            public String getPageName() {
                return currentSelectedTab;
            }

            @Override
            public boolean isFilterPopShow() {
                return false;
            }

            @Override
            public ArrayList<ViewLocation> getGuideData(String type) {
                // Share-truck guides get two points from the filter view's screen position: its
                // bottom edge, then its top edge. Example: a view at (0, 200) with height 120
                // gives (0, 320) and (0, 200).
                if ("share_truck_top_entrance".equals(type) || "share_Truck_Cross_Entrance".equals(type)) {
                    if(mFilterClfv == null){
                        return null;
                    }
                    ArrayList<ViewLocation> viewLocations = new ArrayList<>();
                    int[] location = new int[2];
                    ((AllNewCargoListFilterView) mFilterClfv).getLocationOnScreen(location);
                    int height = ((AllNewCargoListFilterView) mFilterClfv).getHeight();
                    ViewLocation viewLocation = new ViewLocation();
                    viewLocation.left = location[0];
                    viewLocation.top = location[1] + height;
                    viewLocations.add(viewLocation);
                    ViewLocation viewLocationTip = new ViewLocation();
                    viewLocationTip.left = location[0];
                    viewLocationTip.top = location[1];
                    viewLocations.add(viewLocationTip);
                    return viewLocations;
                }
                // Other guide types take their positions from the filter view's first child, cast
                // to AllNewFilterView; with no filter view the result is null.
                return mFilterClfv != null ? IntradayCargoMainSearchHelper.INSTANCE.getGuideData((AllNewFilterView) ((AllNewCargoListFilterView) mFilterClfv).getChildAt(0)) : null;
            }

            @Override
            public boolean canShowGuide() {
                // Guides show only while the tab is visible, the fragment is resumed and the
                // driver cargo tab is current.
                return mTabVisible && isResume && isDriverCargoTab();
            }
        });
        todayCargoGuideHelper.setHelperAdapter(filterAdapter);

        todayCargoTitleHelper = new IntradayCargoTitleHelper(this, titleBar, getOutterContext(), currentSelectedTab);

        adHelper = new IntradayCargoAdHelper(this);
        adHelper.setFilterAdapter(filterAdapter);
        adHelper.setCallback(new IntradayCargoAdHelper.Callback() {
            @Override
            public String getPageName() {
                return currentSelectedTab;
            }

            @Override
            public boolean isViewCreated() {
                return mViewCreated;
            }

            @Override
            public FilterSelectedData getSelectedData() {
                return isFilterDataNull() ? null : mFilterClfv.getSelectedData();
            }
        });

        todayCargoBottomViewHelper = new IntradayCargoBottomViewHelper(this);
        todayCargoBottomViewHelper.setFilterAdapter(filterAdapter);
        // The agreement guide view is attached only when the agreement guide is enabled in config
        // and the user is logged in; otherwise the helper never receives it.
        if (ConfigConditions.isAgreementGuideOpen() && ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            mBottomAgreementGuideView = view.findViewById(R.id.view_agreement_guide);
            todayCargoBottomViewHelper.setmBottomAgreementGuideView(mBottomAgreementGuideView);
        }
        mFloatView = view.findViewById(R.id.second_view);

        todayCargoBottomViewHelper.setCallback(new IntradayCargoBottomViewHelper.Callback() {
            @Override
            public String getPageName() {
                return currentSelectedTab;
            }
        });

        // From here on the four helpers receive lifecycle, tab and event calls through
        // todayCargoStrategyUtil, not from this class directly.
        todayCargoStrategyUtil.addStrategy(todayCargoGuideHelper);
        todayCargoStrategyUtil.addStrategy(todayCargoTitleHelper);
        todayCargoStrategyUtil.addStrategy(adHelper);
        todayCargoStrategyUtil.addStrategy(todayCargoBottomViewHelper);

        routeWidget = view.findViewById(R.id.route_widget);
        commonSuggestView = view.findViewById(R.id.common_suggest_widget);
        locateView = view.findViewById(R.id.locate_widget);
        addPriceView = view.findViewById(R.id.add_price_widget);
        weChatView = view.findViewById(R.id.wechat_widget);
        ltlView = view.findViewById(R.id.ltl_widget);
        topBannerContainer = view.findViewById(R.id.top_banner_container);

        listenOrderView = view.findViewById(R.id.listen_order_widget);
        coldCargoEntranceView = view.findViewById(R.id.cold_cargo_entrance);
        intelligenceDrainageView = view.findViewById(R.id.intelligence_entrance_widget);
        mCollectionAnimationImageView = view.findViewById(R.id.collection_animation);

        // mViewCreated and refreshReceiver are set before refresh() runs and before onStart
        // registers the receiver.
        mViewCreated = true;
        refreshReceiver = new RefreshReceiver();
        refresh();
        PrivateCargoDialogCheckUtil.firstEnterPage(getOutterContext());
        CallLogBiz.uploadHistory(getActivity());
        // Matched by removeShowStateCallback in onDestroy, so onShowStateChanged is called only
        // between these two points.
        ActivityStack.getInstance().addShowStateCallback(this);
        todayCargoStrategyUtil.onViewCreated(view);
        RecommendHistoryAddFreightCargoBizHandlerKt.registerAddFreightListener(addFreightListener);
    }

    @Override
    public void getInnerEvent(InnerEvent event) {
        // Only ShowBottomApexNoticeEvent is handled; all other inner events from the child list
        // are ignored.
        if (event instanceof ShowBottomApexNoticeEvent) {
            handleBottomApexEvent((ShowBottomApexNoticeEvent) event);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes key presses, so back and other keys go to normal handling.
        return false;
    }


    /**
     * Acts only when the event's page name equals this page's name. The float view shows the guide
     * text and starts a 10-second countdown. A tap hides it, refreshes the list and tracks the
     * tap.
     */
    private void handleBottomApexEvent(ShowBottomApexNoticeEvent event) {
        if (mFloatView != null && !StringUtil.isEmpty(event.getPageName()) && event.getPageName().equals(getPageName())) {
            mFloatView.setContent(event.getGuideText(), event.getGuideTimeSeconds());
            mFloatView.setPageName(getPageName());
            mFloatView.startCountDown(10);
            mFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFloatView.setVisibility(View.GONE);
                    refresh();
                    CMModuleHelper.getTracker().tap(getPageName(), "tip_dispatch").region("Contents").track();
                }
            });
        }
    }

    private AddFreightListener addFreightListener = new AddFreightListener() {
        @Override
        public void updateRedDot(boolean hasRedPoint) {
            // When the record-number gray flag is on, the history button shows a count, which is 0
            // when there is no red point. Otherwise it shows a plain red dot.
            if (todayCargoTitleHelper != null) {
                if (ListenV2Config.Companion.isFindGoodRecordNumGray()) {
                    todayCargoTitleHelper.updateHistoryBtnRedNumber(hasRedPoint ? RecommendHistoryAddFreightCargoBizHandlerKt.getRedPointNumber() : 0);
                } else {
                    todayCargoTitleHelper.updateHistoryBtnRedPoint(hasRedPoint);
                }
            }
        }

        @Override
        public void dismissEntrance() {
            // Hides the add-price widget and closes its guide. The banner container is hidden only
            // when it is showing the add-price guide banner, after which the flag is reset.
            if(addPriceView != null){
                addPriceView.setVisibility(View.GONE);
                AddPriceGuideHelper.INSTANCE.dialogDismiss();
            }
            if(topBannerContainer != null && isAddPriceViewShow){
                topBannerContainer.setVisibility(View.GONE);
                isAddPriceViewShow = false;
                AddPriceGuideHelper.INSTANCE.dialogDismiss();
            }
        }
    };

}
