/*
 * Runs a consignor's cargo screen with up to three title-bar tabs: the filterable cargo list from
 * the base container, an embedded subscription list, and a pager of three upstream-order list
 * fragments whose tab labels show counts from the server. onCreateView inflates the three panels,
 * adds the subscription child, builds the pager and asks the server whether the third title tab
 * exists. That answer rebuilds the title bar, requests the order counts and may post a one-time
 * guide event on EventBus. Choosing a title tab switches which panel is visible and whether the
 * member ad guide shows. Two broadcast receivers, live between onStart and onStop, react to the
 * host tab becoming visible and to membership status, while filter choices are saved to the base
 * class's preferences.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.fentadex.ymm.widget.ControllableViewPager;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.RequestService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.request.UpstreamOrderModel;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderCountResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListItem;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderTabExistResp;
import com.lorvonix.biz.cargo.impl.consignor.ui.ConsignorSubscribeFragment;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdMemberHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListContainerFragment;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.maintab.IMainTabFragment;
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
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to its own order pager for page changes and takes visibility callbacks from the main tab
 * host through onTabVisible.
 */
public class CargoesAndSubscribeContainerFragment extends CargoListContainerFragment implements ViewPager.OnPageChangeListener, IMainTabFragment {
    /**
     * Bundle keys for saved filter state; onSaveInstanceState writes the same strings inline, so
     * the two places have to be kept in step.
     */
    private static final String KEY_CARGO_TAGS = "cargoTags";
    private static final String KEY_CARGO_TYPES = "cargoTypes";
    private static final String KEY_CARGO_WEIGHT = "cargoWeight";
    private static final String KEY_END = "end";
    private static final String KEY_LOADING_TIME = "loadingTime";
    private static final String KEY_START = "start";
    private static final String KEY_TRADE_INSURANCE = "insurance";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    private static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    /**
     * The three upstream list fragments in adapter order; onPageSelected indexes it by pager
     * position, so its order must match the adapter's.
     */
    private AbsPagerFragment[] absPagerFragment;
    /**
     * Same array last passed to setUpFragments, exposed to subclasses through getPagerFrags.
     */
    private AbsPagerFragment[] mFrags;
    /**
     * Last visibility reported by onTabVisible; combined with title index 1 to decide whether the
     * subscription list counts as shown.
     */
    private boolean isVisibleUser;
    private TabLayout mTabLayout;
    private SimplePagerFragAdapter<AbsPagerFragment> mFragAdapter;
    private ControllableViewPager mViewPager;
    private TabChangeReceiver tabChangeReceiver;
    private NoVipReceiver mNoVipReceiver;
    private View mViewNoVip;
    private LinearLayout cargo_orderlist;
    private LinearLayout upstream_orderlist;
    private LinearLayout subscribe_list_container;
    private ConsignorSubscribeFragment subscribeFragment;
    private RelativeLayout mRlContainer;
    private AdMemberHolder adHolder;
    private View view;
    /**
     * Last service_name seen by TabChangeReceiver; NoVipReceiver refetches the title tabs only
     * when this names the cargo tab.
     */
    private String tabNameForVip;
    private int choosePos;
    /**
     * Title-bar tab index: 0 cargo list, 1 subscription list, 2 upstream orders. onCreateView also
     * passes it to setCurrentItem, so its starting value 0 opens the first order page.
     */
    private int mCurrentTabIndex = 0;
    /**
     * One callback is shared by every fetchOrderCounts request; on success it relabels the three
     * pager tabs in fixed order, and on error the labels stay as they were.
     */
    private YmmBizCallback<UpstreamOrderCountResp> countCallback = new YmmBizCallback<UpstreamOrderCountResp>(getContext()) {
        @Override
        public void onBizSuccess(@Nullable UpstreamOrderCountResp payload) {
            // updateTabs touches mTabLayout, so a reply that arrives after the fragment stops
            // being active is dropped.
            if (payload != null && isActive()) {
                updateTabs(getTabText(1, payload.shuntingTruckNum),
                        getTabText(2, payload.transportNum),
                        getTabText(3, payload.finishNum)
                );
            }
        }

        @Override
        public void onError(@Nullable Call call, @NonNull ErrorInfo error) {

        }
    };

    /**
     * The end city is picked with single-city parameters built by createEndPickerParams_2.
     */
    @Override
    protected PlacePickerParams createEndPickerParams() {
        return createEndPickerParams_2();
    }

    /**
     * Arguments are set to an empty bundle; nothing is read back from them here.
     */
    public static CargoesAndSubscribeContainerFragment newInstance() {
        CargoesAndSubscribeContainerFragment fragment = new CargoesAndSubscribeContainerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTabParam(@Nullable String tabParam) {

    }

    /**
     * Re-derives the start filter first, so the reload uses the defaulted start city or distance;
     * the presenter reference may be unset or empty, in which case only the filter is updated.
     */
    public void refresh() {
        checkStartCity();

        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().scrollToTopAndRefresh();
        }
    }

    /**
     * Restores the saved transport distances when that feature is shown. If the stored JSON is
     * missing, empty or parses to an empty list such as "[]", distances are cleared and the single
     * saved end city is restored instead, as when the feature is off.
     */
    @Override
    protected void initLastSavedStates() {
        if (FindGoodsNearbyUtils.isShowTransportDistance()) {
            String json = getPreferences().getString("transport_distance", "");
            List<String> transportDistances = null;
            if (!TextUtils.isEmpty(json)) {
                transportDistances = JsonUtil.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }

            if (CollectionUtil.isNotEmpty(transportDistances)) {
                mFilterWidget.setSingleTransPortDistances(transportDistances);
            } else {
                mFilterWidget.clearTransports();
                restoreEndCity();
            }
        } else {
            mFilterWidget.clearTransports();
            restoreEndCity();
        }
    }


    /**
     * Persists the end city under "ends" and the distances as JSON under "transport_distance", the
     * key initLastSavedStates reads back; apply writes in the background.
     */
    @Override
    protected void endFilter() {
        updateTitle();
        getPreferences().edit()
                .putInt("ends", mFilterWidget.getEndCityId())
                .putString("transport_distance", JsonUtil.toJson(mFilterWidget.getTransportDistances()))
                .apply();
    }

    private void restoreEndCity() {
        mFilterWidget.restoreSingleEndCity();
    }

    /**
     * The history position string groups this picker's history entries, and isShowHistory lets the
     * picker list them.
     */
    protected PlaceSinglePickerParams createEndPickerParams_2() {
        PlaceSinglePickerParams range = new PlaceSinglePickerParams();
        range.isShowHistory = true;
        range.historyPosition = "XFindGoodsContainerFragment_END";
        return range;
    }

    /**
     * Does nothing unless the fragment is attached, the start picker exists, no start place is
     * chosen (null or code 0), and the loading distance is the all-distance key. Only then does it
     * pick a default start: a saved or configured loading distance, or else a restored start city.
     */
    public void checkStartCity() {
        if (!isAdded()) {
            return;
        }

        if (mFilterWidget == null || mFilterWidget.getStartPickerHelper() == null) {
            return;
        } else if (mFilterWidget.getStartPickerHelper().getSelectedPlace() != null
                && mFilterWidget.getStartPickerHelper().getSelectedPlace().getCode() != 0) {
            return;
        } else if (mFilterWidget.getStartPickerHelper().getLoadingDistance() != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            return;
        }

        if (FindGoodsNearbyUtils.isShowLoadingDistance()) {
            // 0 means no distance has been saved yet, so the last entry of the configured distance
            // list is used. With an empty list, lastDistance stays 0 and is compared with the
            // all-distance key as it is.
            int lastDistance = getPreferences().getInt("loading_distance", 0);

            if (lastDistance == 0) {
                int size = PluginCargoConfiguration.loadingDistanceApi().arrayValues().length;
                if (size > 0) {
                    lastDistance = PluginCargoConfiguration.loadingDistanceApi().keyAt(size - 1);
                }
            }

            // A specific distance replaces the start city with id 0 and notifies the observer with
            // both distance and city; the all-distance key falls back to a concrete start city.
            if (lastDistance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                mFilterWidget.setStartCityId(0);
                mFilterWidget.setLoadingDistanceConfig(lastDistance);
                if (mFilterObserver != null) {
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

    }

    /**
     * A positive start city from the menu cookies wins over the subscription cookie's last city,
     * and checkStart must accept that city with the current loading distance before the picker and
     * observer are updated.
     */
    private void restoreStartCity() {
        int cityId = SubscribeCookies.getLastCityId();
        if (FindGoodsMenuCookies.startCity > 0) {
            cityId = FindGoodsMenuCookies.startCity;
        }
        if (checkStart(cityId, mFilterWidget.getLoadingDistance())) {
            Place place = PlaceManager.getInstance(getOutterContext()).getPlace(cityId);
            mFilterWidget.setPickPlace(place);
            mFilterWidget.setStartCityId(cityId);
            if (mFilterObserver != null) {
                mFilterObserver.onStartChange(cityId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveMessage is only delivered while
        // the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for every Long posted to the default bus; the value is ignored,
     * and it only triggers a fresh tab-existence request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Long agentGuidePage) {
        getUpstreamOrderTabExist();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the outer inflater, so resources come from the host context that
        // getOutterContext also supplies to children.
        View view = getOutterInflater().inflate(R.layout.fragment_cargoes_and_subscribe_container, container, false);
        this.view = view;
        if (view != null) {
            upstream_orderlist = view.findViewById(R.id.upstream_orderlist);
            cargo_orderlist = view.findViewById(R.id.cargo_orderlist);
            subscribe_list_container = view.findViewById(R.id.subscribe_list_container);
            // The subscription child is created or reused before the pager is built; its container
            // must already be found, since the child is added into it.
            createSubscribeFragment();
            mViewNoVip = view.findViewById(R.id.view_no_vip);
            mRlContainer = view.findViewById(R.id.rl_container);
            mTabLayout = view.findViewById(R.id.tab_order_list);
            mViewPager = view.findViewById(R.id.pager_order_list);
            mViewPager.setSwipeEnabled(true);
            mViewPager.addOnPageChangeListener(this);
            // The adapter uses the child fragment manager, so the order pages live and are
            // restored with this fragment.
            mFragAdapter = new SimplePagerFragAdapter<>(getChildFragmentManager());
            //更新tab
            getUpstreamOrderTabExist();
            // The pager starts with count-free labels; updateTabs must run after setUpFragments,
            // because setupWithViewPager is what creates the tabs it relabels.
            setUpFragments(mCurrentTabIndex, getInitialFragments());
            updateTabs(getInitialTabText());
            setCurrentItem(mCurrentTabIndex);
        }
        return this.view;
    }

    /**
     * 获取订单Tab配置为了更新配货大厅的Title
     */
    private void getUpstreamOrderTabExist() {
        // A non-null payload rebuilds the title with or without the third tab and then fetches
        // order counts. A null payload or a failure shows only the two fixed tabs and skips the
        // count request.
        UpstreamOrderModel.getUpstreamOrderTabExistData(getOutterContext(), new UpstreamOrderModel.UpstreamOrderTabExistDataCallBack() {
            @Override
            public void onSuccessFetch(@Nullable UpstreamOrderTabExistResp payload) {
                if (payload != null) {
                    // 更新
                    updateTitle(payload.exist, payload.documentText);
                    fetchOrderCounts();
                    //首次进入配货大厅弹窗引导（通过Tab是否显示来判断）
                    if (payload.exist) {
                        // The flag defaults to true in the "UpstreamPageConfig" store and is set
                        // to false right after posting, so the guide event is posted once per
                        // store, and only when the third tab exists.
                        boolean isFirstInUpstreamPage = (boolean) SharedPreferenceUtil.get(getOutterContext(), "UpstreamPageConfig"
                                , "isFirstInUpstreamPage", true);
                        if (isFirstInUpstreamPage) {
                            EventBus.getDefault().post(payload.agentGuidePage);
                            SharedPreferenceUtil.put(getOutterContext(), "UpstreamPageConfig"
                                    , "isFirstInUpstreamPage", false);
                        }
                    }
                } else {
                    //无数据时只显示默认的两个Tab
                    updateTitle(false, "");
                }
            }

            @Override
            public void onFailFetch() {
                //失败时只显示默认的两个Tab
                updateTitle(false, "");
            }
        });
    }

    @NonNull
    private CharSequence[] getInitialTabText() {
        // Count 0 is passed for each type, so the starting labels carry no number.
        return new CharSequence[]{
                getTabText(1),
                getTabText(2),
                getTabText(3),
        };
    }

    private CharSequence getTabText(int type) {
        return getTabText(type, 0);
    }

    /**
     * Types 1, 2 and 3 map to the three order states in pager order; any other type falls back to
     * the label of type 2.
     */
    private CharSequence getTabText(int type, int count) {
        switch (type) {
            case 1:
                return formatTabText("调车中", count);
            case 2:
                return formatTabText("运输中", count);
            case 3:
                return formatTabText("已结束", count);
            default:
                return formatTabText("运输中", count);
        }
    }

    /**
     * A count of 0 returns the bare label. Otherwise the count goes in parentheses after it: 5
     * gives "label(5)", 150 gives "label(99+)", and a negative count is printed as it is.
     */
    private String formatTabText(String text, int count) {
        if (count == 0) {
            return text;
        }

        return String.format(text + "(%s)", counts(count));
    }

    private String counts(int count) {
        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    @NonNull
    private AbsPagerFragment[] getInitialFragments() {
        Context ctx = getOutterContext();
        absPagerFragment = new AbsPagerFragment[]{
                UpstreamOrderListFragment.getInstance(1).setSubOutContext(ctx),
                UpstreamOrderListFragment.getInstance(2).setSubOutContext(ctx),
                UpstreamOrderListFragment.getInstance(3).setSubOutContext(ctx)
        };
        return absPagerFragment;
    }

    /**
     * The request is queued asynchronously, and its result arrives in countCallback.
     */
    public void fetchOrderCounts() {
        ServiceManager.getService(RequestService.class)
                .getOrderCount(new EmptyRequest()).enqueue(countCallback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mFilterWidget is only used after super.onViewCreated, which the base class needs in
        // order to set it up.
        super.onViewCreated(view, savedInstanceState);

        mFilterWidget.setFilterCargoTag(true);
        mFilterWidget.setFilterCargoType(false);
        tabChangeReceiver = new TabChangeReceiver();
        mNoVipReceiver = new NoVipReceiver();
        // The ad holder is built on the scroll-message view and starts with the member guide,
        // matching title index 0.
        adHolder = AdMemberHolder.GENERATOR.generate(view.findViewById(R.id.rl_scroll_message));
        adHolder.fetchGuide(getOutterContext(), 2, 209, getStarts());
        // The listener is set through a static method of the list fragment class rather than on
        // each page, so a count-refresh request from any order page refetches this container's
        // counts.
        UpstreamOrderListFragment.setOnRefreshOrderCountListener(new UpstreamOrderListFragment.RefreshOrderCountListener() {
            @Override
            public void onRefreshOrderCountListener() {
                fetchOrderCounts();
            }
        });
    }

    @Override
    public List<Integer> getEnds() {
        List<Integer> list = new ArrayList<>();
        list.add(mFilterWidget.getEndCityId());
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host-tab receiver goes on the context and the membership receiver on the local
        // broadcast manager; onStop unregisters both, so they must stay paired.
        getContext().registerReceiver(tabChangeReceiver, new IntentFilter("com.wlqq4consignor.intent.action.HomeFragmentLifeListener"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mNoVipReceiver, new IntentFilter("com.lorvonix.action.cargo_no_vip"));
    }


    @Override
    public void onResume() {
        // Reapplies the ad guide for the title tab last chosen.
        super.onResume();
        //处理广告
        reqMember(mCurrentTabIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
        getContext().unregisterReceiver(tabChangeReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mNoVipReceiver);
    }


    @Override
    protected FindGoodsFragment createFragment() {
        ConsignorFindGoodsFragment fragment = ConsignorFindGoodsFragment.newInstance(getPageName(), null);
        // The cargo list fragment gets the outer context so that it uses the same host resources
        // as this container.
        fragment.setOutterContext(getOutterContext());
        return fragment;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("start", mFilterWidget.getStartCityId());
        outState.putInt("end", mFilterWidget.getEndCityId());

        List<Integer> truckTypes = getTruckTypes();
        // putIntegerArrayList needs an ArrayList, so any other List type is copied into one first.
        outState.putIntegerArrayList("tTypes", truckTypes instanceof ArrayList ? (ArrayList) truckTypes : new ArrayList<>(truckTypes));
        // Truck lengths are saved as a JSON string rather than a typed list.
        outState.putString("tLengths", JsonUtil.toJson(getTruckLengths()));
        outState.putInt("tLoadStyle", getTruckLoadStyle());

        outState.putString("cargoTags", getCargoTags());
        outState.putString("loadingTime", getLoadingTime());
        outState.putString("cargoTypes", getCargoTypes());
        outState.putString("cargoWeight", getCargoWeight());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View view, boolean showFixPriceView) {
        ConsignorFindGoodsPresenter presenter = new ConsignorFindGoodsPresenter(view, showFixPriceView);
        // A guide block from the presenter shows as a hint on the shortcut picker, a null block
        // hides the hint, and nothing happens when no picker exists.
        presenter.setGuideBlockCallback(new FindGoodsPresenter.GuideBlockCallback() {
            @Override
            public void onGetGuideBlock(GuideBlock guideBlock) {
                if (mShortcutPicker != null) {
                    if (guideBlock != null) {
                        mShortcutPicker.setHint(guideBlock);
                    } else {
                        mShortcutPicker.hideHint();
                    }
                }
            }
        });

        return presenter;
    }

    @Override
    public String getCargoTags() {
        return String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
    }

    @Override
    public String getCargoVolume() {
        return null;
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
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> attributeBeans) {

    }

    @Override
    protected void updateTitle() {

    }

    @Override
    protected boolean isSingleEnd() {
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes key events.
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        YmmLogger.commonLog()
                .page("upstream_order_list")
                .elementId("pageview")
                .view()
                .param("position", position)
                .enqueue();
        absPagerFragment[position].onFirstLoaded();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            UpstreamOrderListItem item = new UpstreamOrderListItem();
            EventBus.getDefault().post(item);
        }
    }

    /**
     * Clears the adapter before re-adding, so a repeated call replaces the pages instead of
     * appending. Every page is marked as a first page.
     */
    private void setUpFragments(int index, AbsPagerFragment... frags) {
        mFrags = frags;

        //将fragment添加入Adapter，再将Adapter添加到ViewPager中，最后大管家TabLayout管理TabItem
        mFragAdapter.clearAll();
        for (int i = 0; i < frags.length; i++) {
            frags[i].setFirstPage(true);
            mFragAdapter.add(frags[i]);
        }
        mViewPager.setAdapter(mFragAdapter);
        // setupWithViewPager creates one tab per adapter page, and the fixed mode with fill
        // gravity spreads them across the width.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // 缓存除当前页外的全部页面
        mViewPager.setOffscreenPageLimit(mFragAdapter.getCount() - 1);
    }

    protected AbsPagerFragment[] getPagerFrags() {
        return this.mFrags;
    }

    /**
     * Labels apply by position, and texts beyond the current tab count are skipped by the null
     * check.
     */
    protected void updateTabs(CharSequence... texts) {
        for (int i = 0; i < texts.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(texts[i]);
            }
        }
    }

    private void setCurrentItem(int newCurrentItem) {
        // Switches without the scroll animation.
        mViewPager.setCurrentItem(newCurrentItem, false);
    }

    /**
     * The subscription list is told it is visible only when the host tab is visible and title
     * index 1 is chosen.
     */
    public void onTabVisible(boolean isVisibleUser) {
        this.isVisibleUser = isVisibleUser;
        if (subscribeFragment != null) {
            subscribeFragment.onTabVisible(mCurrentTabIndex == 1 && isVisibleUser);
        }
    }

    private void scrollAdState(boolean isScroll) {
        if (adHolder != null) {
            adHolder.scrollAdState(isScroll);
        }
    }

    /**
     * After recreation the child manager may already hold a restored subscription fragment;
     * reusing it avoids a second copy in the container. commitAllowingStateLoss allows the add
     * even after state has been saved.
     */
    private void createSubscribeFragment() {
        if (getChildFragmentManager().findFragmentById(R.id.subscribe_list_container) instanceof ConsignorSubscribeFragment) {
            subscribeFragment = (ConsignorSubscribeFragment) getChildFragmentManager().findFragmentById(R.id.subscribe_list_container);
            subscribeFragment.setOutterContext(getOutterContext());
            return;
        }
        subscribeFragment = ConsignorSubscribeFragment.newInstance(false);
        subscribeFragment.setOutterContext(getOutterContext());
        getChildFragmentManager().beginTransaction()
                .add(R.id.subscribe_list_container, subscribeFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Rebuilds the title tabs with index 0 selected; the third label is the server's text and
     * appears only when hasTab is true.
     */
    private void updateTitle(boolean hasTab, String upstreamText) {

        String[] tab = hasTab ? new String[]{"当天货源", "配货大厅", upstreamText} : new String[]{"当天货源", "配货大厅"};
        titleBar.setTabs(tab, 0, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int index, String tab) {
                // The index is stored before the visibility checks, so the subscription fragment
                // and reqMember both see the new choice.
                mCurrentTabIndex = index;
                if (subscribeFragment != null) {
                    subscribeFragment.onTabVisible(isVisibleUser && mCurrentTabIndex == 1);
                }
                // Exactly one of the three panels is visible for indexes 0 to 2; any other index
                // leaves visibility unchanged.
                if (index == 0) {
                    cargo_orderlist.setVisibility(View.VISIBLE);
                    subscribe_list_container.setVisibility(View.GONE);
                    upstream_orderlist.setVisibility(View.GONE);
                } else if (index == 1) {
                    cargo_orderlist.setVisibility(View.GONE);
                    subscribe_list_container.setVisibility(View.VISIBLE);
                    upstream_orderlist.setVisibility(View.GONE);
                } else if (index == 2) {
                    cargo_orderlist.setVisibility(View.GONE);
                    subscribe_list_container.setVisibility(View.GONE);
                    upstream_orderlist.setVisibility(View.VISIBLE);
                }
                choosePos = index;
                reqMember(index);
            }
        });
    }

    /**
     * Only title index 0 fetches the member guide, with the same fixed arguments as onViewCreated;
     * indexes 1 and 2 hide it.
     */
    private void reqMember(int index) {
        if (adHolder != null) {
            if (index == 0) {
                adHolder.fetchGuide(getOutterContext(), 2, 209, getStarts());
            } else if (index == 1) {
                adHolder.hideMemberGuide();
            } else if (index == 2) {
                adHolder.hideMemberGuide();
            }
        }
    }

    /**
     * Each host-tab broadcast records the tab name. The cargo tab turns ad scrolling on, and any
     * other tab turns it off. Only a "visible" event on the cargo tab realigns the picker types,
     * runs the location, permission and network check, and reapplies the ad guide.
     */
    private class TabChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wlqq4consignor.intent.action.HomeFragmentLifeListener")) {
                String stringExtra = intent.getStringExtra("service_name");
                tabNameForVip = stringExtra;

                if ("TAB_NAME_CARGOES".equals(stringExtra)) {
                    scrollAdState(true);
                    if ("visible".equals(intent.getStringExtra("event"))) {
                        if (mFilterWidget != null && mFilterWidget.getStartPickerHelper() != null && mFilterWidget.getStartPickerHelper().getPickerType() != getStartCityPickerType()) {
                            mFilterWidget.getStartPickerHelper().switchPickerType(getStartCityPickerType());
                        }

                        if (mFilterWidget != null && mFilterWidget.getSingleEndHelper() != null && mFilterWidget.getSingleEndHelper().getPickerType() != getEndCityPickerType()) {
                            mFilterWidget.getSingleEndHelper().switchPickerType(getEndCityPickerType());
                        }

                        // Location is needed when the start uses a specific loading distance or
                        // the list is sorted by distance; for example, the all-distance key with
                        // distance sorting still makes this true.
                        boolean hasDistance = (mFilterWidget != null && mFilterWidget.getStartPickerHelper() != null && mFilterWidget.getStartPickerHelper().getLoadingDistance() != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key)
                                || (mFilterWidget != null && OrderByMethodUtil.ORDER_BY_DISTANCE.equals(mFilterWidget.getOrderMethod()));
                        // A successful check reloads through refresh; each failure kind asks the
                        // current presenter, when present, for its own empty view.
                        FindGoodsHelper.check(getOutterContext(), true, hasDistance, CargoesAndSubscribeContainerFragment.this, 1002, new FindGoodsHelper.OnCheckListener() {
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
                        }, getPageName());
                        reqMember(mCurrentTabIndex);
                    }
                } else {
                    scrollAdState(false);
                }
            }
        }
    }

    /**
     * Reacts only to the cargo membership action. Non-members get a placeholder in place of the
     * lists, filled from the intent extras; members get the lists back, and the title tabs are
     * refetched when the host last reported the cargo tab and title index 0 is chosen.
     */
    private class NoVipReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.lorvonix.action.cargo_no_vip".equals(intent.getAction())) {
                return;
            }

            //0 表示非会员
            int noVipFlag = intent.getIntExtra("no_vip_flag", 0);
            if (noVipFlag == 0) {
                // Without the placeholder view nothing changes, not even the title.
                if (mViewNoVip == null) {
                    return;
                }
                if (titleBar != null) {
                    titleBar.setTitle("找货");
                }
                upstream_orderlist.setVisibility(View.GONE);
                mRlContainer.setVisibility(View.GONE);

                mViewNoVip.setVisibility(View.VISIBLE);

                String title = intent.getStringExtra("no_vip_title");
                String text = intent.getStringExtra("no_vip_text");
                final String schema = intent.getStringExtra("no_schema_text");
                TextView tvTitle = mViewNoVip.findViewById(R.id.tv_title);
                TextView tvContent = mViewNoVip.findViewById(R.id.tv_content);
                TextView btnOpen = mViewNoVip.findViewById(R.id.btn_open);
                tvTitle.setText(title);
                tvContent.setText(text);

                if (AppClientUtil.isHCBApp()) {
                    btnOpen.setBackgroundResource(R.drawable.shape_btn_open_member_hcb);
                }

                btnOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty schema or a detached fragment makes the click do nothing, and
                        // so does a route that yields no intent.
                        if (!TextUtils.isEmpty(schema) && getContext() != null) {
                            Intent startIntent = Router.route(getContext(), Uri.parse(schema));
                            if (startIntent != null) {
                                startActivity(startIntent);
                            }
                        }
                    }
                });

            } else {
                // Restores the list container hidden by the non-member branch; upstream_orderlist
                // is left as it is and follows the next title tab choice.
                mViewNoVip.setVisibility(View.GONE);
                mRlContainer.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(tabNameForVip) && "TAB_NAME_CARGOES".equals(tabNameForVip)) {
                    if (titleBar != null && titleBar.getCurrentTabIndex() == 0) {
                        getUpstreamOrderTabExist();
                    }
                }

            }
        }
    }
}
