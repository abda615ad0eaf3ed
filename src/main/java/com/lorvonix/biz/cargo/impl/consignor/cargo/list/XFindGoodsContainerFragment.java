/*
 * Builds the consignor cargo list screen: a filter-driven cargo list inherited from the container
 * base class, plus a separate area with three upstream order pages held in a tabbed ViewPager.
 * onCreateView inflates the layout and builds the three pages, and onViewCreated sets the filter
 * flags, voice search and the two broadcast receivers that onStart and onStop register and
 * unregister. Filter choices such as end city, transport distance and loading distance are written
 * to preferences in endFilter and read back by initLastSavedStates and checkStartCity. An
 * upstream-tab existence query runs when the default EventBus delivers a Long, or when a member
 * broadcast re-enables the list. Its answer decides whether the title bar shows two switchable
 * tabs or a title computed from the filters.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.RequestService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.UpstreamOrderModel;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderCountResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListItem;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderTabExistResp;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.VoiceShakeHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverFindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.RateAdRefershEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListContainerFragment;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceHelper;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.pager.AbsPagerFragment;
import com.lorvonix.lib.commonbusiness.merge.ui.pager.SimplePagerFragAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.scheme.Router;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the page change listener so that selecting an upstream order page logs a page view
 * and calls onFirstLoaded on that page.
 */
public class XFindGoodsContainerFragment extends CargoListContainerFragment implements ViewPager.OnPageChangeListener {

    /**
     * Argument key written by newInstance and read in onViewCreated. It decides whether the title
     * bar is shown and whether the ad holder is created.
     */
    private static final String ARG_WITH_TITLE = "with_title";
    private boolean haveTitle = false;
    private static final String KEY_TRADE_INSURANCE = "insurance";
    /**
     * Bundle keys written by onSaveInstanceState before the base class saves its own state.
     */
    private static final String KEY_START = "start";
    private static final String KEY_END = "end";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    private static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    private static final String KEY_CARGO_TAGS = "cargoTags";
    private static final String KEY_LOADING_TIME = "loadingTime";
    private static final String KEY_CARGO_TYPES = "cargoTypes";
    private static final String KEY_CARGO_WEIGHT = "cargoWeight";
    private static final String MODEL_NAME_PAGE_RENDER = "cargo_list";

    /**
     * Holds the last service_name seen by TabChangeReceiver. NoVipReceiver re-queries the upstream
     * tab only when this equals TAB_NAME_CARGOES.
     */
    private String tabNameForVip;
    private TabChangeReceiver tabChangeReceiver;
    private NoVipReceiver mNoVipReceiver;
    private View view;
    /**
     * The two list areas are toggled by the title tabs: position 0 shows the cargo list and
     * position 1 shows the upstream orders.
     */
    private LinearLayout cargo_orderlist;
    private LinearLayout upstream_orderlist;
    private RelativeLayout mRlContainer;
    private View mViewNoVip;
    private VoiceShakeHelper voiceShakeHelper;

    private TabLayout mTabLayout;
    private ControllableViewPager mViewPager;
    private SimplePagerFragAdapter<AbsPagerFragment> mFragAdapter;

    /**
     * Last title tab chosen by the user. It is passed back into setTabs so that rebuilding the
     * tabs keeps the same tab selected.
     */
    private int mLastTitlePos;
    private int mCurrentTabIndex = 0;
    /**
     * Set from the tab-existence response. While it is true, updateTitle returns early so that a
     * computed title never replaces the tabs in the title bar.
     */
    private boolean isUpstreamOrderTabExist;
    /**
     * Only created when haveTitle is true, so every use is either null-checked or gated by
     * haveTitle.
     */
    private AdMemberHolder adHolder;

    private RelativeLayout mRlVoice;
    private VoiceHelper mVoiceHelper;
    /**
     * mFrags is set by setUpFragments and absPagerFragment by getInitialFragments. In onCreateView
     * both end up holding the same three-page array, and onPageSelected indexes absPagerFragment
     * by position.
     */
    private AbsPagerFragment[] mFrags;
    private AbsPagerFragment[] absPagerFragment;
    /**
     * Null-checked in TabChangeReceiver before its picker type is switched back.
     */
    private DestinationSinglePickerHelper placeSinglePickerHelper;

    /**
     * Delegates so that the end picker receives single-choice parameters with history enabled.
     */
    @Override
    protected PlacePickerParams createEndPickerParams() {
        return createEndPickerParams_2();
    }

    /**
     * The flag travels in the arguments Bundle so that it survives fragment recreation.
     */
    public static XFindGoodsContainerFragment newInstance(boolean hasTitle) {
        XFindGoodsContainerFragment fragment = new XFindGoodsContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_WITH_TITLE, hasTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Restores the start city before refreshing so that the reload uses the restored filter. If no
     * presenter is held, only the start city is restored.
     */
    public void refresh() {
        checkStartCity();
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().scrollToTopAndRefresh();
        }
    }

    /**
     * Uses the list stored under transport_distance only when the nearby transport distance
     * feature is on. A missing string gives null and "[]" gives an empty list; in both cases, and
     * when the feature is off, transports are cleared and the single end city is restored instead.
     */
    @Override
    protected void initLastSavedStates() {
        boolean isNearbyShowTransportDistance = FindGoodsNearbyUtils.isShowTransportDistance();
        if (isNearbyShowTransportDistance) {
            String json = getPreferences().getString("transport_distance", "");
            List<String> transports = TextUtils.isEmpty(json) ? null :
                    JsonUtil.fromJson(json, new TypeToken<List<String>>() {
                    }.getType());
            if (CollectionUtil.isNotEmpty(transports)) {
                mFilterWidget.setSingleTransPortDistances(transports);
            } else {
                mFilterWidget.clearTransports();
                restoreEndCity();
            }
        } else {
            mFilterWidget.clearTransports();
            restoreEndCity();
        }
    }

    private void restoreEndCity() {
        mFilterWidget.restoreSingleEndCity();
    }

    /**
     * The history position key separates this picker's history from other pickers' history.
     */
    protected PlaceSinglePickerParams createEndPickerParams_2() {
        PlaceSinglePickerParams endPlaceParams = new PlaceSinglePickerParams();
        endPlaceParams.isShowHistory = true;
        endPlaceParams.historyPosition = "XFindGoodsContainerFragment_END";
        return endPlaceParams;
    }

    /**
     * 筛选结束后更新标题，并保存目的地和运距
     */
    @Override
    protected void endFilter() {
        // The voice search flag is cleared so that the next load is treated as a manual filter.
        // The ends and transport_distance keys written here are read back by initLastSavedStates;
        // apply writes asynchronously.
        updateTitle();
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        getPreferences().edit().putInt("ends", mFilterWidget.getEndCityId())
                .putString("transport_distance", JsonUtil.toJson(mFilterWidget.getTransportDistances()))
                .apply();
    }

    /**
     * 根据存储的数据恢复起始地点
     */
    public void checkStartCity() {
        // A detached fragment has no usable preferences or context, so the method returns without
        // restoring anything.
        if (!isAdded()) {
            return;
        }
        // Restores only when the widget and helper exist, no start place with a non-zero code is
        // selected, and the loading distance is still the ALL key. Any user-made start choice is
        // kept as it is.
        if (mFilterWidget == null
                || mFilterWidget.getStartPickerHelper() == null
                || (mFilterWidget.getStartPickerHelper().getSelectedPlace() != null
                && mFilterWidget.getStartPickerHelper().getSelectedPlace().getCode() != 0)
                || mFilterWidget.getStartPickerHelper().getLoadingDistance() != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            return;
        }

        boolean isNearbyShowLoadingDistance = FindGoodsNearbyUtils.isShowLoadingDistance();
        if (isNearbyShowLoadingDistance) {
            // A stored 0 means nothing was saved, so the last key of the loading distance config
            // is used. For example, with three entries keyAt(2) is chosen; with no entries the
            // value stays 0.
            int lastLoadingDistance = getPreferences().getInt("loading_distance", 0);
            if (lastLoadingDistance == 0) {
                int specialLen = PluginCargoConfiguration.loadingDistanceApi().arrayValues().length;
                if (specialLen > 0) {
                    lastLoadingDistance = PluginCargoConfiguration.loadingDistanceApi().keyAt(specialLen - 1);
                }
            }
            // A nearby distance replaces the city, so the start id becomes 0 and the observer
            // receives both the distance and the id 0.
            if (lastLoadingDistance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                mFilterWidget.setStartCityId(0);
                mFilterWidget.setLoadingDistanceConfig(lastLoadingDistance);
                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
                }
            } else {
                // Falls back to all distances, then restores a start city from the cookies.
                mFilterWidget.setLoadingDistance(PluginCargoConfiguration.LOADING_DISTANCE_ALL.key);
                restoreStartCity();
            }
        } else {
            mFilterWidget.setLoadingDistance(PluginCargoConfiguration.LOADING_DISTANCE_ALL.key);
            restoreStartCity();
        }
    }

    private void restoreStartCity() {
        // A positive FindGoodsMenuCookies.startCity overrides the subscription's last city; for
        // example, when it is 0 the subscription city is used. checkStart must pass before the
        // place is applied and the observer is notified.
        int lastStartCity = SubscribeCookies.getLastCityId();
        if (FindGoodsMenuCookies.startCity > 0) {
            lastStartCity = FindGoodsMenuCookies.startCity;
        }
        if (checkStart(lastStartCity, mFilterWidget.getLoadingDistance())) {
            Place place = PlaceManager.getInstance(getOutterContext()).getPlace(lastStartCity);
            mFilterWidget.setPickPlace(place);
            mFilterWidget.setStartCityId(lastStartCity);
            if (mFilterObserver != null) {
                mFilterObserver.onStartChange(lastStartCity);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("main_search_shipper");
        // Registered in onCreate and unregistered in onDestroy, so the Long subscription outlives
        // view recreation. receiveMessage touches titleBar, which onCreateView sets.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Long value itself is ignored, and any Long posted on the default bus triggers the query.
     * MAIN mode is needed because the callback changes title bar views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Long text) {
        getUpstreamOrderTabExist();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the outer inflater, so resources resolve against the outer context rather
        // than the fragment's own.
        view = getOutterInflater().inflate(R.layout.cargo_activity_x_find_goods, container, false);
        if (view != null) {

            upstream_orderlist = view.findViewById(R.id.upstream_orderlist);
            cargo_orderlist = view.findViewById(R.id.cargo_orderlist);
            mRlContainer = view.findViewById(R.id.rl_container);
            mViewNoVip = view.findViewById(R.id.view_no_vip);
            mRlContainer = view.findViewById(R.id.rl_container);
            mTabLayout = view.findViewById(R.id.tab_order_list);
            mViewPager = view.findViewById(R.id.pager_order_list);
            mViewPager.setSwipeEnabled(true);
            mViewPager.addOnPageChangeListener(this);
            // Uses the child fragment manager so that the pages are owned by this fragment.
            mFragAdapter = new SimplePagerFragAdapter<>(getChildFragmentManager());

            titleBar = view.findViewById(R.id.common_title_bar);
            titleBar.setTitle("货源列表");
            // Converts 200dp to pixels; at a density of 3 this gives 600 px.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                    getContext().getResources().getDisplayMetrics());
            titleBar.setTitleWidth(width);
            // Order matters here. setupWithViewPager creates the tabs, and only then can
            // updateTabs find them through getTabAt. setCurrentItem then jumps to page 0 without
            // animation.
            setUpFragments(mCurrentTabIndex,getInitialFragments());
            updateTabs(getInitialTabText());
            setCurrentItem(mCurrentTabIndex);
        }
        return view;
    }

    private void getUpstreamOrderTabExist() {
        UpstreamOrderModel.getUpstreamOrderTabExistData(getOutterContext(), new UpstreamOrderModel.UpstreamOrderTabExistDataCallBack() {
            @Override
            public void onSuccessFetch(UpstreamOrderTabExistResp model) {
                if (model != null) {
                    isUpstreamOrderTabExist = model.exist;
                    if (model.exist) {
                        // The first tab label is fixed and the second comes from the server's
                        // documentText.
                        String[] titles = {"货源", model.documentText};
                        titleBar.setTabs(titles, mLastTitlePos, new CargoCommonTitleBar.OnTabChoseListener() {

                            @Override
                            public void onTabChose(int pos, String content) {
                                mLastTitlePos = pos;
                                // Only positions 0 and 1 exist, and any other value leaves
                                // visibility unchanged.
                                if (pos == 0) {
                                    cargo_orderlist.setVisibility(View.VISIBLE);
                                    upstream_orderlist.setVisibility(View.GONE);
                                } else if (pos == 1) {
                                    upstream_orderlist.setVisibility(View.VISIBLE);
                                    cargo_orderlist.setVisibility(View.GONE);
                                }
                            }
                        });
                        //获取tab标签的订单数
                        fetchOrderCounts();
                        //第一次进入上游页面时发送引导页事件
                        if (SharedPreferenceUtil.get(getOutterContext(), "UpstreamPageConfig", "isFirstInUpstreamPage", true)) {
                            // The preference is flipped right after posting, so the guide event is
                            // posted only while the stored flag still reads true.
                            EventBus.getDefault().post(model.agentGuidePage);
                            SharedPreferenceUtil.put(getOutterContext(), "UpstreamPageConfig", "isFirstInUpstreamPage", false);
                        }
                    } else {
                        // isUpstreamOrderTabExist has just become false here, so updateTitle goes
                        // on to compute a title from the filters.
                        titleBar.setTitle("货源列表");
                        updateTitle();
                    }

                } else {
                    titleBar.setTitle("货源列表");
                    updateTitle();
                }

            }

            // On failure, the flag, title and tabs are left as they were.
            @Override
            public void onFailFetch() {

            }
        });
    }

    /**
     * Passes count 0, so the labels carry no numbers until fetchOrderCounts succeeds.
     */
    private CharSequence[] getInitialTabText() {
        CharSequence[] strings = {
                getTabText(1),
                getTabText(2),
                getTabText(3)
        };
        return strings;
    }

    private CharSequence getTabText(int i) {
        return this.getTabText(i, 0);
    }

    /**
     * Indexes 1, 2 and 3 map to the three status labels, and any other index reuses the label for
     * index 2.
     */
    private CharSequence getTabText(int i, int count) {
        String tagName;
        switch (i) {
            case 1:
                tagName = "调车中";
                break;
            case 2:
                tagName = "运输中";
                break;
            case 3:
                tagName = "已结束";
                break;
            default:
                tagName = "运输中";
                break;
        }
        tagName = formatTabText(tagName, count);
        return tagName;
    }

    /**
     * The label is used as a format string with "(%s)" appended. For example, 0 gives the bare
     * label, 5 gives label(5) and 150 gives label(99+).
     */
    private String formatTabText(String format, int num) {
        if (num == 0) {
            return format;
        }
        return String.format(format + "(%s)", counts(num));
    }

    private String counts(int num) {
        return num > 99 ? "99+" : String.valueOf(num);
    }



    /**
     * Creates pages for statuses 1, 2 and 3 in tab order, each with the outer context. The array
     * is kept for onPageSelected.
     */
    private AbsPagerFragment[] getInitialFragments() {
        final Context context = getOutterContext();
        this.absPagerFragment = new AbsPagerFragment[3];
        AbsPagerFragment absPagerFragment = UpstreamOrderListFragment.getInstance(1).setSubOutContext(context);
        AbsPagerFragment absPagerFragment2 = UpstreamOrderListFragment.getInstance(2).setSubOutContext(context);
        AbsPagerFragment absPagerFragment3 = UpstreamOrderListFragment.getInstance(3).setSubOutContext(context);
        this.absPagerFragment[0] = absPagerFragment;
        this.absPagerFragment[1] = absPagerFragment2;
        this.absPagerFragment[2] = absPagerFragment3;
        return this.absPagerFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the cargo tag filter and disables the cargo type filter. getCargoTags still
        // always reports the no-limit key.
        mFilterWidget.setFilterCargoTag(true);
        mFilterWidget.setFilterCargoType(false);
        initVoice(view);
        tabChangeReceiver = new TabChangeReceiver();
        mNoVipReceiver = new NoVipReceiver();
        // Defaults to false when there are no arguments or the key is missing.
        if (getArguments() != null) {
            haveTitle = getArguments().getBoolean(ARG_WITH_TITLE, haveTitle);
        }
        if (haveTitle) {
            titleBar.setVisibility(View.VISIBLE);
            // The ad holder is bound to the activity lifecycle only when an activity is attached.
            adHolder = AdMemberHolder.GENERATOR.generate(view.findViewById(R.id.rl_scroll_message));
            if (getActivity() != null) {
                adHolder.bindMarqueeLifeCycle(getActivity());
                adHolder.setMainTabPageName("maincargo");
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
        //更新订单标签数
        UpstreamOrderListFragment.setOnRefreshOrderCountListener(new UpstreamOrderListFragment.RefreshOrderCountListener() {
            @Override
            public void onRefreshOrderCountListener() {
                fetchOrderCounts();
            }
        });
    }

    @Override
    public List<Integer> getEnds() {
        List<Integer> endCityId = new ArrayList<>();
        endCityId.add(mFilterWidget.getEndCityId());
        return endCityId;
    }

    @Override
    protected void updateTitle() {
        // When the filter widget is missing, the first branch is skipped and the title is built
        // from start and end ids of 0.
        if (isUpstreamOrderTabExist) {//若上游业务存在，则不改标题
            return;
        }
        if (titleBar == null) {
            return;
        }
        // With a nearby loading distance, a set of specific transport distances (non-empty,
        // without ALL) gives the nearby-departure title. Otherwise the title is the nearby prefix
        // plus the start city's short name.
        if (mFilterWidget != null && mFilterWidget.getLoadingDistance() != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            if (mFilterWidget != null && CollectionUtil.isNotEmpty(mFilterWidget.getTransportDistances())
                    && !mFilterWidget.getTransportDistances().contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
                titleBar.setTitle("附近出发");
            } else {
                int cityId = 0;
                if (mFilterWidget != null) {
                    cityId = mFilterWidget.getStartCityId();
                }
                Place startCity = mPlaceManager.getPlace(cityId);
                titleBar.setTitle("附近 - " + startCity.getShortName());
            }
        } else {
            // With all loading distances, a start id of 0 gives the generic title. Specific
            // transport distances give "city + departure", and anything else gives "start → end".
            if (mFilterWidget != null && mFilterWidget.getStartCityId() == 0) {
                titleBar.setTitle("货源信息");
            } else {
                if (mFilterWidget != null && CollectionUtil.isNotEmpty(mFilterWidget.getTransportDistances())
                        && !mFilterWidget.getTransportDistances().contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
                    Place startCity = mPlaceManager.getPlace(mFilterWidget.getStartCityId());
                    titleBar.setTitle(startCity.getShortName() + "出发");
                } else {
                    int startCityId = 0;
                    int endCityId = 0;
                    if (mFilterWidget != null) {
                        startCityId = mFilterWidget.getStartCityId();
                        endCityId = mFilterWidget.getEndCityId();
                    }
                    String start = mPlaceManager.getPlace(startCityId).getShortName();
                    String end = mPlaceManager.getPlace(endCityId).getShortName();
                    String content = start + " → " + end;
                    if (titleBar != null) {
                        titleBar.setTitle(content);
                    }
                }
            }
        }

    }

    /**
     * 本页各种广播的注册
     */
    @Override
    public void onStart() {
        super.onStart();
        // The tab receiver uses a context-wide registration while the member receiver uses
        // LocalBroadcastManager. Both are paired with onStop, so they only fire while the fragment
        // is started.
        getContext().registerReceiver(tabChangeReceiver, new IntentFilter("com.wlqq4consignor.intent.action.HomeFragmentLifeListener"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mNoVipReceiver, new IntentFilter("com.lorvonix.action.cargo_no_vip"));
    }

    /**
     * 本页各种广播的注销
     */
    @Override
    public void onStop() {
        super.onStop();
        getContext().unregisterReceiver(tabChangeReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mNoVipReceiver);
    }

    /**
     * Reacts to home tab lifecycle broadcasts by recording the tab name, toggling ad scrolling,
     * and, when the cargo tab becomes visible, restoring picker types and running the pre-load
     * checks.
     */
    private class TabChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wlqq4consignor.intent.action.HomeFragmentLifeListener")) {
                final String serviceName = intent.getStringExtra("service_name");
                tabNameForVip = serviceName;
                if ("TAB_NAME_CARGOES".equals(serviceName)) {
                    // Ad scrolling is enabled only for the cargo tab; any other tab disables it.
                    scrollAdState(true);
                    if ("visible".equals(intent.getStringExtra("event"))) {
                        //切换回当前页面的出发地选点类型
                        if (mFilterWidget != null
                                && mFilterWidget.getStartPickerHelper() != null
                                && mFilterWidget.getStartPickerHelper().getPickerType() != getStartCityPickerType()) {
                            mFilterWidget.getStartPickerHelper().switchPickerType(getStartCityPickerType());
                        }
                        //切换回当前页面的目的地选点类型
                        if (placeSinglePickerHelper != null
                                && placeSinglePickerHelper.getPickerType() != getEndCityPickerType()) {
                            placeSinglePickerHelper.switchPickerType(getEndCityPickerType());
                        }

                        // Location is needed when a nearby loading distance is set or when the
                        // list is ordered by distance.
                        boolean needLocation = (mFilterWidget != null && mFilterWidget.getStartPickerHelper() != null
                                && mFilterWidget.getStartPickerHelper().getLoadingDistance() != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key)
                                || OrderByMethodUtil.ORDER_BY_DISTANCE.equals(mFilterWidget.getOrderMethod());
                        // Runs the environment checks with request code 1002. Success refreshes
                        // the list, and each failure shows the matching empty view in the current
                        // presenter.
                        FindGoodsHelper.check(getOutterContext(), true, needLocation,
                                XFindGoodsContainerFragment.this, 1002, new FindGoodsHelper.OnCheckListener() {
                                    @Override
                                    public void onCheckFinish() {
                                        refresh();
                                    }

                                    @Override
                                    public void onLocPermissionDenied() {
                                        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                                            mCurrentPresenterRef.get().showLocPermissionDeniedEmptyView();
                                        }
                                    }

                                    @Override
                                    public void onLocFailure() {
                                        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                                            mCurrentPresenterRef.get().showLocFailureEmptyView();
                                        }
                                    }

                                    @Override
                                    public void onNetworkUnavailable() {
                                        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                                            mCurrentPresenterRef.get().showNetworkExceptionEmptyView();
                                        }
                                    }
                                }, getPageName());
                        // Gated by haveTitle because adHolder only exists in that case.
                        if (haveTitle) {
                            adHolder.fetchGuide(getOutterContext(), 2, 209, getStarts());
                        }
                        PrintStream out = System.out;
                    } else {
                        PrintStream out = System.out;
                    }
                } else {
                    scrollAdState(false);
                    PrintStream out = System.out;
                }

            }
        }
    }

    /**
     * A no_vip_flag of 0, which is also the default when the extra is missing, replaces the lists
     * with the member panel. Any other value hides the panel and shows the list container again.
     */
    private class NoVipReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorvonix.action.cargo_no_vip".equals(intent.getAction())) {
                int noVipFlag = intent.getIntExtra("no_vip_flag", 0);
                if (noVipFlag == 0) {
                    if (mViewNoVip == null) {
                        return;
                    }
                    if (titleBar != null) {
                        titleBar.setTitle("找货");
                    }
                    upstream_orderlist.setVisibility(View.GONE);
                    mRlContainer.setVisibility(View.GONE);
                    mViewNoVip.setVisibility(View.VISIBLE);
                    final String strTitle = intent.getStringExtra("no_vip_title");
                    final String content = intent.getStringExtra("no_vip_text");
                    final String schema = intent.getStringExtra("no_schema_text");
                    TextView tvTitle = mViewNoVip.findViewById(R.id.tv_title);
                    TextView tvContent = mViewNoVip.findViewById(R.id.tv_content);
                    TextView btnOpen = mViewNoVip.findViewById(R.id.btn_open);
                    tvTitle.setText(strTitle);
                    tvContent.setText(content);
                    // In the HCB app, the open button uses its own background.
                    if (AppClientUtil.isHCBApp()) {
                        btnOpen.setBackgroundResource(R.drawable.shape_btn_open_member_hcb);
                    }
                    btnOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Routes only when a schema was sent and the fragment still has a
                            // context. A null route intent is ignored.
                            if (TextUtils.isEmpty(schema) || getContext() == null) return;
                            Intent intent = Router.route(getContext(), Uri.parse(schema));
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    mViewNoVip.setVisibility(View.GONE);
                    mRlContainer.setVisibility(View.VISIBLE);
                    // The upstream tab is re-queried only if the last tab broadcast named the
                    // cargo tab.
                    if (!TextUtils.isEmpty(tabNameForVip) && "TAB_NAME_CARGOES".equals(tabNameForVip)) {
                        getUpstreamOrderTabExist();
                    }
                }
            }


        }
    }

    @Override
    protected FindGoodsFragment createFragment() {
        // Pages are told the outer context so that they resolve resources the same way this
        // fragment does.
        ConsignorFindGoodsFragment fragment = ConsignorFindGoodsFragment.newInstance(getPageName(), null);
        fragment.setOutterContext(getOutterContext());
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Truck types are stored as an ArrayList because putIntegerArrayList needs one; null or
        // empty input becomes an empty list. Truck lengths are stored as JSON. super runs last,
        // after these keys are written.
        outState.putInt(KEY_START, mFilterWidget.getStartCityId());
        outState.putInt(KEY_END, mFilterWidget.getEndCityId());

        List<Integer> truckTypes = getTruckTypes();
        if (CollectionUtil.isEmpty(truckTypes)) {
            truckTypes = new ArrayList<>();
        }
        outState.putIntegerArrayList(KEY_TRUCK_TYPES, truckTypes instanceof ArrayList ? (ArrayList<Integer>) truckTypes : new ArrayList<>(truckTypes));
        outState.putString(KEY_TRUCK_LENGTHS, JsonUtil.toJson(getTruckLengths()));
        outState.putInt(KEY_TRUCK_LOAD_STYLE, getTruckLoadStyle());
        outState.putString(KEY_CARGO_TAGS, getCargoTags());
        outState.putString(KEY_LOADING_TIME, getLoadingTime());
        outState.putString(KEY_CARGO_TYPES, getCargoTypes());
        outState.putString(KEY_CARGO_WEIGHT, getCargoWeight());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View view, boolean isVoiceSearch) {
        // Every response, including load-more pages, posts a RateAdRefershEvent carrying the tips
        // and the current start and end lists.
        ConsignorFindGoodsPresenter presenter = new ConsignorFindGoodsPresenter(view, isVoiceSearch);
        presenter.setOnResponseCallBack(new DriverFindGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean isLoadMore, CargoesWithRecommendsResponse response) {
                RateAdRefershEvent rateAdRefershEvent = new RateAdRefershEvent(response.getTips(), getStarts(), getEnds());
                EventBus.getDefault().post(rateAdRefershEvent);
            }
        });
        return presenter;
    }

    /**
     * Tag updates are ignored, matching getCargoTags, which always returns the no-limit key as a
     * string.
     */
    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> filterCargoTags) {
    }

    @Override
    public String getCargoTags() {
        return String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
    }

    @Override
    public String getLoadingTime() {
        return mFilterWidget.getLoadingTime();
    }

    @Override
    public String getCargoTypes() {
        return mFilterWidget.getCargoTypes();
    }

    @Override
    public String getCargoWeight() {
        return mFilterWidget.getCargoWeight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Logs the page view with its position, then triggers that page's first load through the
        // array built in getInitialFragments.
        YmmLogger.commonLog().page("upstream_order_list").elementId("pageview").view().param("position", position).enqueue();
        absPagerFragment[position].onFirstLoaded();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * fragment重新回到前台时的回调
     *
     * @param hidden hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新回到首页后通知更新订单数
            UpstreamOrderListItem upstreamOrderListItem = new UpstreamOrderListItem();
            EventBus.getDefault().post(upstreamOrderListItem);
        }
    }

    /**
     * The request goes through RequestService, and the shared countCallback handles the response.
     */
    public void fetchOrderCounts() {
        EmptyRequest emptyRequest = new EmptyRequest();
        ServiceManager.getService(RequestService.class).getOrderCount(emptyRequest).enqueue(countCallback);
    }

    /**
     * Errors are ignored and the previous labels stay. On success, the tabs are relabelled with
     * the three counts only while the callback reports itself active.
     */
    private YmmBizCallback<UpstreamOrderCountResp> countCallback = new YmmBizCallback<UpstreamOrderCountResp>(getContext()) {

        @Override
        public void onError(Call call, ErrorInfo errorInfo) {

        }

        @Override
        public void onBizSuccess(UpstreamOrderCountResp upstreamOrderCountResp) {
            if (upstreamOrderCountResp != null && isActive()) {
                updateTabs(
                        getTabText(1, upstreamOrderCountResp.shuntingTruckNum),
                        getTabText(2, upstreamOrderCountResp.transportNum),
                        getTabText(3, upstreamOrderCountResp.finishNum)
                );
            }
        }
    };

    /**
     * Clears the adapter, marks each page as a first page and adds them in order, then links the
     * tabs. An offscreen limit of count minus one keeps every page alive, so three pages give a
     * limit of 2.
     */
    private void setUpFragments(int currentItem, AbsPagerFragment... fragments) {
        mFrags = fragments;
        mFragAdapter.clearAll();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i].setFirstPage(true);
            mFragAdapter.add(fragments[i]);
        }
        mViewPager.setAdapter(mFragAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.setOffscreenPageLimit(mFragAdapter.getCount() - 1);
    }

    protected AbsPagerFragment[] getPagerFrags() {
        return mFrags;
    }

    /**
     * Sets text by position. Tabs that don't exist are skipped, so extra texts have no effect.
     */
    protected void updateTabs(CharSequence... newTabs) {
        for (int i = 0; i < newTabs.length; i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setText(newTabs[i]);
            }
        }
    }

    private void setCurrentItem(int currentItem) {
        mViewPager.setCurrentItem(currentItem, false);
    }

    private void scrollAdState(boolean enable) {
        if (adHolder != null) {
            adHolder.scrollAdState(enable);
        }
    }

    /**
     * Shows the voice entry only when the helper reports it open, and logs an exposure in that
     * case. A click requests RECORD_AUDIO; if granted, it installs the result callback and starts
     * listening.
     */
    private void initVoice(View view) {
        mVoiceHelper = new VoiceHelper(getOutterContext());
        voiceShakeHelper = new VoiceShakeHelper();
        voiceShakeHelper.setTargetView(view.findViewById(R.id.iv_voice));
        mRlVoice = view.findViewById(R.id.rl_voice);
        if (mVoiceHelper.isOpen()) {
            mRlVoice.setVisibility(View.VISIBLE);
            CMModuleHelper.getTracker().exposure("cargolist", "voicesearch")
                    .region("cargoScreeningConditions").track();
        } else {
            mRlVoice.setVisibility(View.GONE);
        }

        mRlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionChecker.checkWithRequest(XFindGoodsContainerFragment.this.getActivity(), new Action() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        mVoiceHelper.setVoiceToOptionCallback(new VoiceHelper.OnVoiceToOptionCallback() {
                            @Override
                            public void onStart() {
                                voiceShakeHelper.clickVoice();
                            }

                            @Override
                            public void onResult(VoiceToOptionModel.Option option) {
                                mFilterWidget.setSingleVoiceOption(option);

                                // A spoken start or end overrides any nearby distance, so the
                                // loading distance is reset to ALL before the title is recomputed.
                                if (option.isShouldUpdateStart() || option.isShouldUpdateEnd()) {
                                    mFilterWidget.setLoadingDistance(PluginCargoConfiguration.LOADING_DISTANCE_ALL.key);
                                    updateTitle();
                                }
                                if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                                    mCurrentPresenterRef.get().optionsChange(option.getStartCodes(), option.getEndCodes(), option.getTruckLenthOpts(), option.getTruckTypes());
                                } else {
                                    // Without a presenter, only the spoken start code is validated
                                    // through checkStart, with -1 passed as the distance.
                                    if (option.isShouldUpdateStart()) {
                                        checkStart(option.getStartCode(), -1);
                                    }
                                }
                            }
                        }).startListen(true);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial, the voice permission alert is shown instead of listening.
                        ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.VOICE);
                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shake animation is started in onResume and cancelled in onPause. initVoice creates
        // it during onViewCreated, so it exists by this point.
        voiceShakeHelper.start();
        if (adHolder != null) {
            adHolder.fetchGuide(getOutterContext(), 2, 209, getStarts());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        voiceShakeHelper.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The voice helper is closed along with the view, matching its creation in initVoice.
        mVoiceHelper.close();
    }

    @Override
    protected boolean isSingleEnd() {
        return true;
    }

    @Override
    public String getCargoVolume() {
        return null;
    }


}
