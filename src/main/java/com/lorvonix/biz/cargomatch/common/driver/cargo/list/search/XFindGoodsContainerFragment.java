package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.AccuracyRefreshTopEvent;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.FastFilterEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationMultiPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.DriverNewGuideActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorFindGoodsPresenter;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargo.impl.util.BottomBarUtil;
import com.lorvonix.biz.cargo.impl.util.FloatingBarUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.UserIntentionEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.NewGuideNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.VoiceShakeHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomSubscribeGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListContainerFragment;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SwitchTabRequest;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceHelper;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.host.api.ITradeBargainService;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.order.UnReadMsgCountListener;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.data.UserProfile;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.AdjustTime;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 司机侧列表页
 */
public class XFindGoodsContainerFragment extends CargoListContainerFragment implements ActivityStack.ShowStateCallback {
    private VoiceHelper mVoiceHelper;
    private RelativeLayout mRlVoice;
    private VoiceShakeHelper voiceShakeHelper;
    private BottomSubscribeGuideView mBottomSubscribeGuideView;
    private MsgNotificationView mBottomMsgGuideView;
    private static final int QUOTE_HISTORY_LIST = 1568;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isFragmentVisible = false;
    private boolean isShowDialog = false;
    private boolean isParentTabVisible = false;
    private int mCurrentTab;
    private UnReadMsgCountListener mTradeListener = null;

    private DestinationMultiPickerHelper mMultiEndHelper;

    @Override
    protected PlacePickerParams createEndPickerParams() {
        // 固定选多个
        return createEndPickerParams_2();
    }

    @Override
    protected void initLastSavedStates() {
        if (FindGoodsNearbyUtils.isShowTransportDistance()) {
            String json = getPreferences().getString("transport_distance", "");
            List<String> values = TextUtils.isEmpty(json) ? null : JsonUtil.<List<String>>fromJson(json,
                    new TypeToken<List<String>>() {
                    }.getType());
            if (CollectionUtil.isNotEmpty(values) && !values.contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key))
                mFilterWidget.setTransPortDistances(values);
            else {
                mFilterWidget.clearTransports();
                restoreEndCity();
            }
        } else {
            mFilterWidget.clearTransports();
            restoreEndCity();
        }
    }

    @Override
    protected void endFilter() {
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        mFilterWidget.setTrans();
        updateTitle();
        ArrayList<Integer> endCodes = mFilterWidget.getEnds();
        Integer[] endIds = new Integer[endCodes.size()];
        for (int i = 0; i < endCodes.size(); i++) {
            endIds[i] = endCodes.get(i);
        }
        if (mFilterObserver != null) {
            mFilterObserver.onEndChange(mFilterWidget.getTransportDistances(), endIds);
        }
        getPreferences().edit().putString("transport_distance", JsonUtil.toJson(mFilterWidget.getTransportDistances()))
                        .putString("ends", endsToString(endIds))
                        .apply();
    }

    private void restoreEndCity() {
        mFilterWidget.restoreEndCity();
    }

    protected PlaceMultiPickerParams createEndPickerParams_2() {
        PlaceMultiPickerParams placePickerParams = new PlaceMultiPickerParams();
        placePickerParams.isShowHistory = true;
        placePickerParams.historyPosition = "XFindGoodsContainerFragment_END";
        return placePickerParams;
    }

    @Override
    protected void setTrans() {
        mFilterWidget.setTrans();
    }

    @Override
    protected void transStartEnd() {
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        updateTitle();
        ArrayList<Integer> endCodes = mFilterWidget.getEnds();
        Integer[] endIds = new Integer[endCodes.size()];
        for (int i = 0; i < endCodes.size(); i++) {
            endIds[i] = endCodes.get(i);
        }
        getPreferences().edit().putInt("loading_distance", mFilterWidget.getLoadingDistance()).apply();
        getPreferences().edit().putString("transport_distance", JsonUtil.toJson(mFilterWidget.getTransportDistances()))
                        .putString("ends", endsToString(endIds))
                        .apply();
        FindGoodsMenuCookies.startCity = mFilterWidget.getStartCityId();
    }

    private static final int DEFAULT_CITY_SH = 310100;
    private static Disposable mAccuracyDisposable;
    private boolean isResume;

    public void onTabVisible(boolean visible) {
        isFragmentVisible = visible;
        if (visible) {
            if (NewUserGuideUtil.canShowUseCollect()) {
                Ymmlog.i("USECOLLECT", "onTabVisible - show use collect");
                NewUserGuideUtil.updateUseCollectShow(AdjustTime.get());
                IntentUtil.start(getOutterContext(), NewUserGuideUtil.USE_COLLECT_ROUTE_RN);
            } else {
                PopUtil.getAuctionResultPop(false, getActivity());
                FloatingBarUtil.switchTab(getOutterContext(), new SwitchTabRequest("fastCarMarginQuit"));
            }
        }
    }

    public void refresh() {
        checkStartCity();
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().scrollToTopAndRefresh();
        }
    }

    public void setTabName(int tabName) {
        mCurrentTab = tabName;
        if (canStartTimer()) {
            startTimer();
        } else {
            cancelTimer();
        }
    }

    protected void setParentTabVisible(boolean visible) {
        isParentTabVisible = visible;
        showGuide();
        if (NewUserGuideUtil.showDynamicColdCargoFilter()) {
            checkColdFilter();
        }
        if (canStartTimer()) {
            startTimer();
        } else {
            cancelTimer();
        }
    }

    @Override
    public List<Integer> getEnds() {
        return mFilterWidget.getEnds();
    }

    public void checkStartCity() {
        if (!isAdded()) {
            return;
        }
        if (null != mFilterWidget
                && null != mFilterWidget.getStartPickerHelper()
                && (null == mFilterWidget.getStartPickerHelper().getSelectedPlace()
                || 0 == mFilterWidget.getStartPickerHelper().getSelectedPlace().getCode())
                && mFilterWidget.getStartPickerHelper().getLoadingDistance() == PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            boolean showTransport = FindGoodsNearbyUtils.isShowLoadingDistance();
            if (showTransport) {
                int defaultValue = getPreferences().getInt("loading_distance", 0);
                if (defaultValue == 0) {
                    int rightRangeIndex = PluginCargoConfiguration.loadingDistanceApi().arrayValues().length;
                    if (rightRangeIndex > 0) {
                        defaultValue = PluginCargoConfiguration.loadingDistanceApi().keyAt(rightRangeIndex - 1);
                    }
                }
                if (defaultValue != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                    mFilterWidget.setStartCityId(0);
                    mFilterWidget.setLoadingDistanceConfig(defaultValue);
                    if (null != mFilterObserver) {
                        mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
                    }
                } else {
                    mFilterWidget.setLoadingDistance(PluginCargoConfiguration.LOADING_DISTANCE_ALL.key);
                    restoreStartCity();
                }
            } else {
                mFilterWidget.setLoadingDistance(PluginCargoConfiguration.LOADING_DISTANCE_ALL.key);
                restoreStartCity();
            }

            updateTitle();
            setTrans();
        }
    }

    private void restoreStartCity() {
        int cityId = DEFAULT_CITY_SH;
        UserProfile account;
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext())
                && null != (account = ApiManager.getImpl(AccountService.class).getAccount())
                && account.getLocation() > 0) {
            cityId = account.getLocation();
        }
        if (SubscribeCookies.getLastCityId() > 0) {
            cityId = SubscribeCookies.getLastCityId();
        }
        if (FindGoodsMenuCookies.startCity > 0) {
            cityId = FindGoodsMenuCookies.startCity;
        }
        //小货车上线灰度
        if (ClientUtil.isDriverClient()
                && CargoDynamicConfigDataSource.getInstance().isSmallTruck()
                && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {
            mFilterWidget.setLoadingDistanceConfig(20);
            if (null != mFilterObserver) {
                mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
            }
        } else if (checkStartDriver(cityId, mFilterWidget.getLoadingDistance())) {
            Place place = PlaceManager.getInstance(getOutterContext()).getPlace(cityId);
            mFilterWidget.setPickPlace(place);
            mFilterWidget.setStartCityId(cityId);
            FindGoodsMenuCookies.startCity = mFilterWidget.getStartCityId();
            if (null != mFilterObserver) {
                mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), cityId);
            }
        }
    }

    private boolean checkStartDriver(int cityCode, int loadingDistance) {
        boolean result = (cityCode > 0 || loadingDistance > 0);
        if (result) {
            switchToFragmentExcludeNearby();
        }
        return result;
    }

    public XFindGoodsContainerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("main_search_hcb_driver");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getOutterInflater().inflate(R.layout.cargo_activity_x_find_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFilterWidget.setFilterCargoTag(true);
        titleBar.setVisibility(View.GONE);
        if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()
                && ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            mBottomSubscribeGuideView = view.findViewById(R.id.view_subscribe_guide);
            mBottomMsgGuideView = view.findViewById(R.id.view_msg_guide);
        }
        setTrans();
        initQuoteCargoEntrance(view);
        initVoice(view);
        refresh();
        CallLogBiz.uploadHistory(getActivity());
        ActivityStack.getInstance().addShowStateCallback(this);
    }

    private void initVoice(View pVoice) {
        mVoiceHelper = new VoiceHelper(getOutterContext());
        voiceShakeHelper = new VoiceShakeHelper();
        voiceShakeHelper.setTargetView(pVoice.findViewById(R.id.iv_voice));
        mRlVoice = pVoice.findViewById(R.id.rl_voice);
        if (!mVoiceHelper.isOpen()) {
            mRlVoice.setVisibility(View.GONE);
        } else {
            mRlVoice.setVisibility(View.VISIBLE);
            YmmLogger.commonLog().page("cargolist").elementId("voicesearch").view().enqueue();
        }
        mRlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionChecker.checkWithRequest(getActivity(), new Action() {
                    @Override
                    public void onGranted(List<String> permission) {
                        mVoiceHelper.setVoiceToOptionCallback(new VoiceHelper.OnVoiceToOptionCallback() {
                            @Override
                            public void onStart() {
                                voiceShakeHelper.clickVoice();
                            }

                            @Override
                            public void onResult(VoiceToOptionModel.Option option) {
                                mFilterWidget.setVoiceOption(option);
                                if (option.isShouldUpdateStart() || option.isShouldUpdateEnd()) {
                                    mFilterWidget.setLoadingDistance(PluginCargoConfiguration.LOADING_DISTANCE_ALL.key);
                                    updateTitle();
                                }
                                if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                                    mCurrentPresenterRef.get().optionsChange(option.getStartCodes(), option.getEndCodes(), option.getTruckLenthOpts(), option.getTruckTypes());
                                } else {
                                    if (option.isShouldUpdateStart()) {
                                        checkStart(option.getStartCode(), -1);
                                    }
                                }
                            }
                        }).startListen(true);
                    }

                    @Override
                    public void onDenied(List<String> permission) {
                        ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.VOICE);
                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    private boolean shouldNewDirverGuide() {
        return !TextUtils.isEmpty(getGuideType());
    }

    private void showNewDirverGuide(boolean isFilterIcon) {
        if (canShowGuide() && shouldNewDirverGuide()) {
            startGuide();
        }
    }

    private void startGuide() {
        String guideType = getGuideType();
        ApiManager.getImpl(IPluginController.class).startActivity(getContext(), DriverCargoIntentBuilder.replacePackage(DriverNewGuideActivity.buildIntent(getContext(), getGuideData(guideType), guideType)));
    }

    private String getGuideType() {
        if (ClientUtil.isDriverClient() && ApiManager.getImpl(AccountService.class).isLogin(getContext()) && !isFilterPopShow()) {
            if ("0".equals(CargoDynamicConfigDataSource.getInstance().getIsNewDriver("isNewcomer"))) {
                return "";
            }
            if (shouldShowNewDriverGuide("should_show_newdriver_filter_guide")) {
                return "should_show_newdriver_filter_guide";
            } else if (shouldShowNewDriverGuide("should_show_newdriver_call_guide")) {
                return "should_show_newdriver_call_guide";
            } else if (shouldShowNewDriverGuide("should_show_newdriver_cargo_guide")) {
                return "should_show_newdriver_cargo_guide";
            } else if (shouldShowNewDriverGuide("share_truck_top_entrance") && shouldShowNewDriverGuide("share_Truck_Cross_Entrance")) {
                if (NewUserGuideUtil.isShowShareTruckEntranceGuide("share_truck_top_entrance")) {
                    return "share_truck_top_entrance";
                } else if (NewUserGuideUtil.isShowShareTruckEntranceGuide("share_Truck_Cross_Entrance")) {
                    return "share_Truck_Cross_Entrance";
                }
            }
        }
        return "";
    }

    private boolean isFilterPopShow() {
        return mFilterWidget.isFilterShow();
    }

    private ArrayList<ViewLocation> getGuideData(String type) {
        return mFilterWidget.getGuideData(type);
    }

    public boolean shouldShowNewDriverGuide(String type) {
        return MMKV.defaultMMKV().decodeBool(type, true);
    }

    public void updateShowNewDriverGuide(String type) {
        MMKV.defaultMMKV().encode(type, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeNewGuideNotifyEvent(NewGuideNotifyEvent newGuideNotifyEvent) {
        if ("should_show_newdriver_filter_guide".equals(newGuideNotifyEvent.guideType)) {
            updateShowNewDriverGuide("should_show_newdriver_filter_guide");
            if (canShowGuide() && shouldNewDirverGuide()) {
                showNewDirverGuide(false);
            }
        } else if ("should_show_newdriver_call_guide".equals(newGuideNotifyEvent.guideType)) {
            updateShowNewDriverGuide("should_show_newdriver_call_guide");
            if (canShowGuide() && shouldNewDirverGuide()) {
                showNewDirverGuide(false);
            }
        } else if ("should_show_newdriver_cargo_guide".equals(newGuideNotifyEvent.guideType)) {
            updateShowNewDriverGuide("should_show_newdriver_cargo_guide");
            if (canShowGuide() && shouldNewDirverGuide()) {
                showNewDirverGuide(false);
            }
        } else if ("share_truck_top_entrance".equals(newGuideNotifyEvent.guideType)) {
            updateShowNewDriverGuide("share_truck_top_entrance");
        } else if ("share_Truck_Cross_Entrance".equals(newGuideNotifyEvent.guideType)) {
            updateShowNewDriverGuide("share_Truck_Cross_Entrance");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeUseIntention(UserIntentionEvent userIntentionEvent) {
        UserIntentionEvent event = EventBus.getDefault().getStickyEvent(UserIntentionEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        mFilterWidget.setUserIntentionSelect(event);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof FastFilterEvent) {
            if (ClientUtil.isDriverClient() && isDriverCargoTab()) {
                FastFilterEvent baseEvent = (FastFilterEvent) event;
                if (baseEvent.isLoadingAnyTime()) {
                    updateTimeFilter();
                } else if (baseEvent.isSameCity()) {
                    sameCity();
                }
                refresh();
            }
        } else if (event instanceof ShowBottomSysNotiViewEvent) {
            if (null != mBottomMsgGuideView) {
                mBottomMsgGuideView.show("cargolist");
            }
        } else if (event instanceof ShowBottomSubscribeGuideViewEvent) {
            if (null != mBottomMsgGuideView) {
                mBottomMsgGuideView.setVisibility(View.GONE);
            }
        } else if (event instanceof AccuracyRefreshTopEvent) {
            if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                mCurrentPresenterRef.get().scrollToTopAndRefresh();
            }
        }
    }

    @Override
    protected boolean isSingleEnd() {
        return false;
    }

    private boolean canShowGuide() {
        if (null != getOutterContext() && getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity) {
            return isFragmentVisible && isResume;
        } else {
            return isFragmentVisible && isParentTabVisible && isResume;
        }
    }

    private void initQuoteCargoEntrance(View rootView) {
        if (null == mTradeListener) {
            mTradeListener = new UnReadMsgCountListener() {
                @Override
                public void unReadMsgCountChange(int count) {
                    showQuoteUnread(count);
                }
            };
        }
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.order")) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.order", new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String pluginName) {
                    ApiManager.getImpl(ITradeBargainService.class).registerUnReadMsgCountListener(mTradeListener);
                    ApiManager.getImpl(ITradeBargainService.class).getUnReadMsgCountAsync(new UnReadMsgCountListener() {
                        @Override
                        public void unReadMsgCountChange(int count) {
                            showQuoteUnread(count);
                        }
                    });
                }

                @Override
                public void onLoadFail(String pluginName, String errorMessage) {

                }
            });
        } else {
            ApiManager.getImpl(ITradeBargainService.class).registerUnReadMsgCountListener(mTradeListener);
            ApiManager.getImpl(ITradeBargainService.class).getUnReadMsgCountAsync(new UnReadMsgCountListener() {
                @Override
                public void unReadMsgCountChange(int count) {
                    showQuoteUnread(count);
                }
            });
        }
    }

    private void showQuoteUnread(int count) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != iQuoteCountListener) {
                        iQuoteCountListener.onUpdate(count);
                    }
                }
            });
        }
    }

    @Override
    public void onShowStateChanged(boolean show) {
        Ymmlog.i("findGoods-onShowStateChanged", "show:" + show + "isFragmentVisible" + isFragmentVisible);
        if (show && isFragmentVisible) {
            PopUtil.requestLcPush();
        }
    }

    interface IQuoteCountListener {
        void onUpdate(int count);
    }

    private IQuoteCountListener iQuoteCountListener;

    public void setQuoteCountListenter(IQuoteCountListener listener) {
        iQuoteCountListener = listener;
    }

    @Override
    protected FindGoodsFragment createFragment() {
        DriverFindGoodsFragment fragment = DriverFindGoodsFragment.newInstance(getPageName(), null);
        fragment.setOutterContext(getOutterContext());
        fragment.addOnScrollQuoteEnterListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (NewConfigUtil.isAgreementGuideOpen()) {
                        BottomAgreementGuideView.foldBar("cargolist");
                    }
                    //列表滑动时底部气泡消失掉
                    if (null != mBottomMsgGuideView && mBottomMsgGuideView.getVisibility() == View.VISIBLE) {
                        mBottomMsgGuideView.setVisibility(View.GONE);
                        mBottomMsgGuideView.close();
                    }
                }
            }
        });
        return fragment;
    }

    @Override
    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View view, boolean isScrollToTop) {
        ConsignorFindGoodsPresenter presenter = new ConsignorFindGoodsPresenter(view, isScrollToTop);
        presenter.setOnResponseCallBack(new DriverFindGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean isRefresh, CargoesWithRecommendsResponse response) {
                EventBus.getDefault().post(new RateAdRefershEvent(response.getTips(),
                        getStarts(), getEnds()));
                if (isRefresh) {
                    if (SubscribeGuideV3Config.getConfig().isBottomSubscribeGuideGray()
                            && null != mBottomSubscribeGuideView && mBottomSubscribeGuideView.needShow()) {
                        boolean needShow = !mFilterWidget.isNearByStarterOrCountryEnd()
                                && BottomBarUtil.needShowSubscribeGuide(getStarts(), getEnds());
                        Ymmlog.i("cargolist-BottomSubscribeGuideView-needShowSubscribeGuide:",
                                needShow + "-start-" + getStarts() + "end-" + getEnds() + "-isNearByStarterOrCountryEnd:" + mFilterWidget.isNearByStarterOrCountryEnd());
                        if (needShow) {
                            mBottomSubscribeGuideView.show(getStarts(), getEnds());
                        } else if (mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                            mBottomSubscribeGuideView.close();
                        }
                    } else {
                        if (null != mBottomSubscribeGuideView && mBottomSubscribeGuideView.getVisibility() == View.VISIBLE) {
                            mBottomSubscribeGuideView.close();
                        }
                    }
                }

                setFilterItems(response.filterItem);
            }
        });
        return presenter;
    }

    private void setFilterItems(CargoesWithRecommendsResponse.FilterItem filterItem) {
        if (filterItem == null) {
            return;
        }
        mFilterWidget.setFilterItems(filterItem);
    }

    @Override
    public String getCargoTags() {
        return String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActivityStack.getInstance().removeShowStateCallback(this);
        mVoiceHelper.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        voiceShakeHelper.start();
        if (canStartTimer()) {
            startTimer();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeCargoListRefreshEvent event) {
        SubscribeCargoListRefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent.class);
        if (null != stickyEvent) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        voiceShakeHelper.cancel();
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTradeListener != null) {
            if (ApiManager.getImpl(ITradeBargainService.class) != null) {
                ApiManager.getImpl(ITradeBargainService.class).unRegisterUnReadMsgCountListener(mTradeListener);
            }
            mTradeListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CargoRecommendUtil.getInstance().register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CargoRecommendUtil.getInstance().unRegister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            }, 500);
            CargoRecommendUtil.getInstance().handleShown();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 引导层
     */
    private void showGuide() {
        if (!canShowGuide()) {
            return;
        }
        if (shouldNewDirverGuide()) {
            showNewDirverGuide(false);
            return;
        }
        if (NewUserGuideUtil.showColdCargoFilterGuide()) {
            updateColdFilter();
        }
    }

    public String getPageAlias() {
        return "cargolist";
    }

    public interface IRxNext {
        void doNext(long aLong);
    }

    private void startTimer() {
        final boolean isShowNewDriverGuider = NewUserGuideUtil.isShowNewDriverGuider();
        if (isShowNewDriverGuider) {
            long time = CargoDynamicConfigDataSource.getInstance().getCargoListShowTime() * 1000;
            RxTimer.timer(time <= 0 ? 0 : time, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    //计时完成后
                    cancelTimer();
                    if (canStartTimer()) {
                        PopUtil.startNewUserActivityPromotionFromList();
                    }
                }
            });
        }
    }

    private void cancelTimer() {
        RxTimer.cancel();
    }

    private boolean canStartTimer() {
        if (null != getOutterContext() && getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity) {
            return isFragmentVisible && isResume && isDriverCargoTab();
        } else {
            return isFragmentVisible && isParentTabVisible && isResume && isDriverCargoTab();
        }
    }

    private boolean isDriverCargoTab() {
        return mCurrentTab == 1;
    }

    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> cargoTags) {
    }

    @Override
    protected void updateTitle() {

    }

    @Override
    public String getCargoVolume() {
        return null;
    }
}
