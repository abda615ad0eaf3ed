/*
 * Hosts the cargo-search screen. It inflates one of two layouts chosen by an A/B flag and wires a
 * filter view whose selections it reads back through the getters below. It fills a title bar with
 * tab ids fetched from the server. When the filter reports a change, OnDataChanged routes it by
 * code to handlers that refetch tabs and pass start, end, sort or condition values to the observer
 * set by setFilterObserver. Choosing a tab stores currentSelectedTab and calls the switchFragment
 * hook. switchToSearchFragment shows one of two tagged child list fragments, gives each a
 * presenter and keeps a weak reference to the visible one.
 */
package com.lorvonix.biz.cargomatch.biz.findgoods;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.plugin.CargoMatchBaseFragment;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabResponse;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoMainSearchHelper;
import com.lorvonix.biz.cargomatch.ui.filter.container.AllNewCargoListFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.container.CargoListFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找货/附近页面容器页
 */
public class CargoListNearbyContainerFragment extends CargoMatchBaseFragment implements View.OnClickListener, CargoFilterForFindGoods, DataChangeListener {
    /**
     * 找货页+附近
     */
    public static final String NEARBY_FRAGMENT_PAGE_NAME = "surround_cargolist";
    /**
     * Tab ids as they arrive in the server tab list; refreshTabs maps each known id to a title,
     * and PAGE_NAME is also the page reported for tab taps.
     */
    public static final String PAGE_NAME = "cargolist";
    /**
     * Choosing this tab still switches content, but the tab list is not refetched and no tap is
     * tracked.
     */
    public static final String NEW_USERS_PAGE = "new_users_page";

    protected static final String TAG = "SearchCargoes";
    /**
     * Bundle key whose saved value is TAB_EXCLUDE or TAB_INCLUDE.
     */
    private static final String KEY_TAB = "tab";
    /**
     * 找货tab
     */
    public static final int TAB_EXCLUDE = 0;
    /**
     * 周边tab
     */
    public static final int TAB_INCLUDE = 1;

    /**
     * Tags of child fragments in the child FragmentManager; switchToSearchFragment finds existing
     * instances only by these strings.
     */
    public static final String TAG_EXCLUDE_NEARBY = "exclude";
    public static final String TAG_INCLUDE_NEARBY = "include";
    public static final String TAG_NEW_USERS_PAGE = "newuser";

    /**
     * Set in onViewCreated; true only when the saved tab value was TAB_INCLUDE.
     */
    private boolean includeNearby = false; // 默认找货fragment

    protected CargoCommonTitleBar titleBar;
    protected boolean mTabVisible;
    /**
     * Null until initNewFilter runs; isFilterDataNull guards the reads of its selected data.
     */
    protected IFilterView mFilterClfv;
    /**
     * Id of the chosen tab, taken from currentTabs; null until the first refreshTabs.
     */
    protected String currentSelectedTab;
    protected boolean currentTabIsNearby;
    /**
     * Last applied tab list, compared as JSON text to detect a change.
     */
    protected List<String> currentTabs;
    /**
     * Weak, so the container does not keep the child's presenter alive; OnDataChanged checks both
     * the reference and its referent for null.
     */
    protected WeakReference<FindGoodsContract.Presenter> mCurrentPresenterRef;
    /**
     * Receiver of filter changes; the change handlers return early while it is null.
     */
    protected CargoFilterForFindGoods.Observer mFilterObserver;

    @Override
    public CargoFilterForFindGoods.Observer getFilterObserver() {
        return mFilterObserver;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Uses the same A/B flag as initNewFilter, so the view found under clfv_filter has the
        // type that branch casts to.
        View view = getOutterInflater().inflate(AbTestHelper.INSTANCE.isUseNewFilterView()
                ? R.layout.fragment_cargo_list_nearby_container_new : R.layout.fragment_cargo_list_nearby_container, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No bundle, or any saved value other than TAB_INCLUDE, gives false.
        includeNearby = savedInstanceState != null && savedInstanceState.getInt(KEY_TAB, TAB_EXCLUDE) == TAB_INCLUDE;
        initTitleNumLimit(view);
        initNewFilter(view);

        // currentTabs is still null, so this one-tab list counts as changed: PAGE_NAME becomes
        // selected and refreshTabs fires the listener itself, which calls switchFragment and
        // fetchTabs to load the server tabs.
        refreshTabs(new ArrayList(Arrays.asList(PAGE_NAME)), currentSelectedTab);
    }

    private void initTitleNumLimit(@NonNull View view) {
        titleBar = view.findViewById(R.id.common_title_bar);
        DisplayMetrics newMetrics = getOutterContext().getResources().getDisplayMetrics();
        float density = newMetrics.density;
        int limitNum;
        // Title width by screen density: for example, density 1.5 gives 6 ems, 2.75 gives 8, and 3
        // or more gives 10.
        if (density < 2) {
            limitNum = 6;
        } else if (density < 3) {
            limitNum = 8;
        } else {
            limitNum = 10;
        }
        titleBar.setMaxTitleEms(limitNum);
    }

    private void initNewFilter(@NonNull View view) {
        if (AbTestHelper.INSTANCE.isUseNewFilterView()) {
            AllNewCargoListFilterView allNewCargoListFilterView = view.findViewById(R.id.clfv_filter);
            allNewCargoListFilterView.setVisibility(View.VISIBLE);
            mFilterClfv = allNewCargoListFilterView;
        } else {
            CargoListFilterView cargoListFilterView = view.findViewById(R.id.clfv_filter);
            cargoListFilterView.setVisibility(View.VISIBLE);
            mFilterClfv = cargoListFilterView;
        }
        // Filter edits come back through OnDataChanged.
        mFilterClfv.setDataChangeListener(this);

    }

    /**
     * 刷新tab展示
     *
     * @param tabs         需要展示的tabs
     * @param defaultOrder 默认选中项
     */
    private synchronized void refreshTabs(final List<String> tabs, String defaultOrder) {
        // A null or empty list leaves the tabs and the selection as they were.
        if (CollectionUtil.isEmpty(tabs)) {
            return;
        }
        // Same ids in the same order count as unchanged even in a new list object; reordered ids
        // count as changed.
        boolean changed = !JsonUtil.toJson(tabs).equals(JsonUtil.toJson(currentTabs));
        currentTabs = tabs;
        if (changed) {
            // The server default is kept only if it is in the new list; for example, tabs
            // [cargolist, surround_cargolist] with an empty default select cargolist.
            boolean currentTabInBack = TextUtils.isEmpty(defaultOrder) || !currentTabs.contains(defaultOrder);
            currentSelectedTab = currentTabInBack ? currentTabs.get(0) : defaultOrder;
        }
        // An id other than the three known ones leaves its title slot null.
        String names[] = new String[currentTabs.size()];
        for (int i = 0; i < currentTabs.size(); i++) {
            if (PAGE_NAME.equals(currentTabs.get(i))) {
                names[i] = getLeftTabName(currentTabs);
            } else if (NEARBY_FRAGMENT_PAGE_NAME.equals(currentTabs.get(i))) {
                names[i] = "周边货源";
            } else if (NEW_USERS_PAGE.equals(currentTabs.get(i))) {
                names[i] = "新人专区";
            }
        }
        CargoCommonTitleBar.OnTabChoseListener listener = new CargoCommonTitleBar.OnTabChoseListener() {

            @Override
            public void onTabChose(int index, String name) {
                // Reads the currentTabs field at click time, so the index maps into the latest
                // list applied.
                currentSelectedTab = currentTabs.get(index);

                onTabClicked();
                Map<String, Object> param = new ArrayMap<>();
                // Every tab other than PAGE_NAME is reported as surroundings, and the refer call
                // below runs before the new-user check.
                String tabName = PAGE_NAME.equals(currentSelectedTab) ? "start_city" : "surroundings";
                param.put("tab_name", tabName);
                if (getActivity() != null && getActivity().getIntent() != null) {
                    ReferUtil.referTapSpmToTab(getActivity().getIntent(), currentSelectedTab, tabName, "start_city_tab");
                }
                // Runs before the new-user return so that tab still swaps the content.
                switchFragment();
                if (NEW_USERS_PAGE.equals(currentSelectedTab)) {//新人页 不刷新tab 不发送埋点
                    return;
                }
                // Each non-new-user choice refetches tabs, and a successful response comes back
                // into refreshTabs.
                fetchTabs();
                CMModuleHelper.getTracker()
                        .tap(PAGE_NAME, "start_city_tab")
                        .param(param)
                        .track();
            }
        };
        // Falls back to index 0 when the selected id is not in the list.
        titleBar.setTabs(names, currentTabs.indexOf(currentSelectedTab) == -1 ? 0
                : currentTabs.indexOf(currentSelectedTab), listener);
        // A single tab gives the user nothing to click, so a changed one-tab list selects it here;
        // since the listener refetches, an identical response stops the chain because changed is
        // then false.
        if (changed && names.length == 1) {
            listener.onTabChose(0, names[0]);
        }
    }

    /**
     * Builds the title of the PAGE_NAME tab from the start and end filters.
     */
    private String getLeftTabName(List<String> startCityLabelList) {
        String provinceName;
        // A positive loading distance means a nearby search, so the start part is a fixed label
        // instead of city names.
        if (getLoadingDistance() > 0) {
            provinceName = "附近";
        } else {
            provinceName = getEndPositionTitle(ListConvertHelper.INSTANCE.convertIntCodes2Places(getStarts()));
        }

        // With more than one tab only the start part is shown.
        if (startCityLabelList.size() > 1) {
            return provinceName;
        }
        // With no distance ranges the title is start then arrow then end; for example, starts A
        // and B with end C give "A,B → C".
        if (isFilterDataNull() || mFilterClfv.getSelectedData().startCityResult == null
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.distances)) {
            provinceName += " → " + getEndPositionTitle(ListConvertHelper.INSTANCE.convertIntCodes2Places(getEnds()));
        } else {
            // With distance ranges set, the label is fixed when no end places are chosen;
            // otherwise it is joined to the end names.
            if (mFilterClfv.getSelectedData().endCityResult == null || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.places)) {
                provinceName = "附近出发";
            } else {
                provinceName = "附近-" + getEndPositionTitle(ListConvertHelper.INSTANCE.convertIntCodes2Places(getEnds()));
            }
        }
        return provinceName;
    }

    @Override
    protected String getPageName() {
        // Page name for the base class follows currentTabIsNearby.
        return currentTabIsNearby ? NEARBY_FRAGMENT_PAGE_NAME : PAGE_NAME;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 供业务方子类继承
     */
    public void switchFragment() {

    }

    /**
     * True only while attached and not detached.
     */
    protected boolean isActive() {
        return isAdded() && !isDetached();
    }


    /**
     * The child gets this container's outer context before it is added.
     */
    protected FindGoodsFragment createFragment(String page, String channel) {
        FindGoodsFragment fragment = FindGoodsFragment.newInstance(page, channel);
        fragment.setOutterContext(getOutterContext());
        return fragment;
    }

    /**
     * 业务方重写
     */
    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View view, boolean isInclude) {
        return new FindGoodsPresenter(view, isInclude);
    }

    /**
     * 切换找货fragment
     * 此函数为方便业务方重载而设计
     * 如果要修改切换TAB表现,重写
     */
    public void switchToSearchFragment() {
        // An empty id or PAGE_NAME picks the exclude fragment; any other id, the new-user id
        // included, picks the include fragment.
        boolean isDefaultTab = TextUtils.isEmpty(currentSelectedTab) || PAGE_NAME.equals(currentSelectedTab);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Reuses a fragment found by tag and creates one only on first use, with the channel
        // matching the tab.
        FindGoodsFragment fragment = (FindGoodsFragment) fm.findFragmentByTag(isDefaultTab ? TAG_EXCLUDE_NEARBY : TAG_INCLUDE_NEARBY);
        if (fragment == null) {
            fragment = createFragment(PAGE_NAME, isDefaultTab ? "start_city" : "surroundings");
            ft.add(R.id.fl_container, fragment, isDefaultTab ? TAG_EXCLUDE_NEARBY : TAG_INCLUDE_NEARBY);
        } else {
            ft.show(fragment);
        }
        // The other search fragment, whichever tag it has, is hidden along with the new-user page.
        FindGoodsFragment including = (FindGoodsFragment) fm.findFragmentByTag(isDefaultTab ? TAG_INCLUDE_NEARBY : TAG_EXCLUDE_NEARBY);
        if (including != null) {
            ft.hide(including);
        }
        Fragment newuser = fm.findFragmentByTag(TAG_NEW_USERS_PAGE);
        if (newuser != null) {
            ft.hide(newuser);
        }
        // Allowing state loss keeps a switch after onSaveInstanceState from throwing; such a
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
        // Presenters are attached after commit: the shown fragment gets include = !isDefaultTab
        // and the hidden one the opposite.
        if (fragment.getPresenter() == null) {
            fragment.setPresenter(createPresenter(fragment, !isDefaultTab));
        }
        if (including != null && including.getPresenter() == null) {
            including.setPresenter(createPresenter(including, isDefaultTab));
        }
        // Only the visible fragment's presenter is tracked, and this container is bound as its
        // filter source so it reads values through the getters here.
        mCurrentPresenterRef = new WeakReference<>((FindGoodsContract.Presenter) fragment.getPresenter());
        if (mCurrentPresenterRef.get().getFilterObserver() != null) {
            mCurrentPresenterRef.get().getFilterObserver().bindFilter(this);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only tab index 1 is saved as TAB_INCLUDE; index 0, 2 or any other saves TAB_EXCLUDE.
        int currentTabIndex = titleBar.getCurrentTabIndex();
        outState.putInt(KEY_TAB, currentTabIndex == TAB_INCLUDE ? TAB_INCLUDE : TAB_EXCLUDE);
        super.onSaveInstanceState(outState);
    }

    protected void fetchTabs() {
        List<Integer> starts = getStarts();
        // getStarts returns [0] when no start is chosen, so that case, like an empty list, uses
        // the last city from SubscribeCookies.
        if (CollectionUtil.isEmpty(starts) || starts.get(0) == 0) {
            starts = new ArrayList(Arrays.asList(
                    SubscribeCookies.getLastCityId()));
        }
        IntradayCargoMainSearchHelper.INSTANCE.fetchChannel(getOutterContext(), starts, getEnds(),
                new BizSafeCallback<MainSearchTabResponse>(getOutterContext()) {
                    @Override
                    public void onBizSuccess(MainSearchTabResponse response) {
                        // Drops the result if the activity is gone or the list is empty, keeping
                        // the current tabs.
                        if (!LifecycleUtils.isActivate(getActivity())
                                || response == null
                                || CollectionUtil.isEmpty(response.getTabList())) {
                            return;
                        }

                        refreshTabs(response.getTabList(), response.getDefautTab());
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        if (!LifecycleUtils.isActivate(getActivity())) {
                            return;
                        }
                        // On a request error the first tab is selected.
                        titleBar.checkTab(0);
                    }
                });
    }

    /**
     * Hook run on a tab choice before the refer call and switchFragment.
     */
    protected void onTabClicked() {
    }

    /**
     * 处理冷链筛选
     */
    protected void checkColdFilter() {
        // Lets the helper rewrite the truck types, writes the data back to the filter, then
        // notifies the observer.
        if (isFilterDataNull()) {
            return;
        }

        FilterSelectedData selectedData = mFilterClfv.getSelectedData();
        selectedData.truckTypeResult = IntradayCargoMainSearchHelper.INSTANCE.checkColdTruckTypes(selectedData.truckTypeResult);
        mFilterClfv.setSelectedData(selectedData);
        onExtraFilterResult();
    }

    protected void updateTimeFilter() {
        if (isFilterDataNull()) {
            return;
        }
        // Same pattern: the helper returns updated selected data, which is written back before
        // notifying.
        mFilterClfv.setSelectedData(IntradayCargoMainSearchHelper.INSTANCE.
                updateTimeFilter(mFilterClfv.getSelectedData()));
        onExtraFilterResult();
    }



    @Override
    public String getCargoVolume() {
        // No cargo volume is reported from this container.
        return null;
    }

    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> attributeBeans) {

    }



    @Override
    public void OnDataChanged(int dataChanged, Map<String, String> metaParam) {
        // Any filter change turns voice search off in the current presenter before the change is
        // handled.
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null
                && mCurrentPresenterRef.get() instanceof FindGoodsContract.Presenter) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        // 1:出发地 2:目的地 3:排序 4:其他筛选 5:出发地和目的地 6:车长
        if (dataChanged == 2) {
            endNewFilter();
            onExtraFilterResult();
        } else if (dataChanged == 1) {
            startNewFilter();
            onExtraFilterResult();
        } else if (dataChanged == 3) {
            onSortChanged();
        } else if (dataChanged == 4) {
            onExtraFilterResult();
        } else if (dataChanged == 5) {
            onStartAndEndChanged();
            onExtraFilterResult();
        } else if (dataChanged == 6) {
            // Code 6 bypasses the observer and goes straight to the presenter; for example,
            // lengths "4.2" and "6.8" become two TruckLengthOptValue entries.
            TruckLength truckLength = getTruckLengths();
            List<TruckLengthOpt> valueList = new ArrayList<>();
            if (truckLength != null && CollectionUtil.isNotEmpty(truckLength.getPoints())) {
                for (Float item : truckLength.getPoints()) {
                    valueList.add(new TruckLengthOptValue(item));
                }
            }
            if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
                mCurrentPresenterRef.get().optionsChange(getStarts(), getEnds(), valueList, getTruckTypes());
            }
        }
    }

    /**
     * True when the filter view is missing or has no selected data; most getters then return their
     * default values.
     */
    protected boolean isFilterDataNull() {
        return mFilterClfv == null || mFilterClfv.getSelectedData() == null;
    }

    protected void startNewFilter() {
        if (isFilterDataNull() || mFilterObserver == null) {
            return;
        }
        // City ids of the start selection; the distance read next decides whether a nearby start
        // is set.
        Integer[] startCityIds = mFilterClfv.getSelectedData().startCityResult.getCityIds();

        int distance = getLoadingDistance();
        // No city ids and no distance means nothing to search by, so nothing is sent.
        if (startCityIds == null && distance == -1) {
            return;
        }

        // A first id of 0 means no city was chosen, so the user is told and nothing is sent.
        if (startCityIds != null && startCityIds[0] == 0) {
            UiTools.showToast(getContext(), "请选择至少一个出发地");
            return;
        }
        // Tabs are refetched for the new start before the observer hears of it.
        fetchTabs();
        mFilterObserver.onStartChange(distance, startCityIds);
    }

    protected void endNewFilter() {
        if (isFilterDataNull() || mFilterObserver == null) return;
        fetchTabs();
        // Stores the end selection's surrounding info in a static field of NearbyPlaceParams,
        // visible to other users of that class.
        NearbyPlaceParams.allExpandLine = mFilterClfv.getSelectedData().endCityResult.surroundingGeneralizationInfo;
        // getTransportDistances returns null here, so the observer gets null distances.
        mFilterObserver.onEndChange(getTransportDistances(), mFilterClfv.getSelectedData().endCityResult.getCityIds());
    }

    private void onSortChanged() {
        if (mFilterObserver == null || isFilterDataNull()) {
            return;
        }
        // A missing or empty sort value sends nothing.
        if (mFilterClfv.getSelectedData().sortResult == null
                || TextUtils.isEmpty(mFilterClfv.getSelectedData().sortResult.sortValue)) {
            return;
        }
        mFilterObserver.onOrderMethodChange(mFilterClfv.getSelectedData().sortResult.sortValue);
    }

    protected void onExtraFilterResult() {
        if (mFilterObserver == null || isFilterDataNull()) {
            return;
        }

        List<Integer> typeList = getTruckTypes();
        // Stays empty only when the type list is null or empty; when no type is chosen
        // getTruckTypes gives [-1], so the array is [-1].
        Integer[] typeArray = new Integer[0];
        if (!CollectionUtil.isEmpty(typeList)) {
            typeArray = new Integer[typeList.size()];
            typeList.toArray(typeArray);
        }
        String attr = null;
        if (mFilterClfv.getSelectedData().cargoAttributionResult != null
                && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().cargoAttributionResult.cargoAttributionList)) {
            // Only the first cargo attribution is passed on.
            attr = mFilterClfv.getSelectedData().cargoAttributionResult.cargoAttributionList.get(0);
        }
        // A new empty map is passed for the extra parameters on each call.
        mFilterObserver.onConditionSetChange(getTruckLengths(), getTruckLoadStyle(), attr, getCargoTags(), getLoadingTime(), getCargoTypes(), getCargoWeight(), new HashMap<String, String>(), getScreenItemCodes(),typeArray);
    }

    protected void onStartAndEndChanged() {
        if (mFilterObserver == null || isFilterDataNull()) {
            return;
        }
        // Both ends must be set and non-empty, or the combined change is not sent.
        if (mFilterClfv.getSelectedData().startCityResult == null || mFilterClfv.getSelectedData().endCityResult == null) {
            return;
        }
        if (CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.getPlaces()) || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.getPlaces())) {
            return;
        }
        fetchTabs();
        mFilterObserver.onStartEndChange(Arrays.asList(mFilterClfv.getSelectedData().startCityResult.getCityIds()), Arrays.asList(mFilterClfv.getSelectedData().endCityResult.getCityIds()));
    }

    /**
     * Used for start and end titles alike; for example, places A and B give "A,B", and an empty or
     * null list gives "".
     */
    protected String getEndPositionTitle(List<Place> endPositionList) {
        if (CollectionUtil.isEmpty(endPositionList)) {
            return "";
        }
        StringBuilder provinceBuilder = new StringBuilder();
        for (int i = 0; i < endPositionList.size(); i++) {
            if (i != 0) {
                provinceBuilder.append(",");
            }
            provinceBuilder.append(endPositionList.get(i).getShortName());
        }
        return provinceBuilder.toString();
    }

    public List<String> getScreenItemCodes() {
        // Joins the goods-quality and exclusive-rights codes in that order; the result is never
        // null.
        if (isFilterDataNull() || (mFilterClfv.getSelectedData().goodsQualityResult == null && mFilterClfv.getSelectedData().exclusiveRightsResult == null)) {
            return new ArrayList<>();
        } else {
            List<String> screenItemCodes = new ArrayList<>();
            if (mFilterClfv.getSelectedData().goodsQualityResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().goodsQualityResult.goodsQualityList)) {
                screenItemCodes.addAll(mFilterClfv.getSelectedData().goodsQualityResult.goodsQualityList);
            }
            if (mFilterClfv.getSelectedData().exclusiveRightsResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().exclusiveRightsResult.exclusiveRightsList)) {
                screenItemCodes.addAll(mFilterClfv.getSelectedData().exclusiveRightsResult.exclusiveRightsList);
            }
            return screenItemCodes;
        }
    }

    @Override
    public int getLoadingDistance() {
        // Parses the start distance string, giving -1 when no distance is set.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().startCityResult != null && !TextUtils.isEmpty(mFilterClfv.getSelectedData().startCityResult.getDistance()) ? Integer.valueOf(mFilterClfv.getSelectedData().startCityResult.getDistance()) : -1;
    }

    @Override
    public List<String> getTransportDistances() {
        return null;
    }


    @Override
    public List<Integer> getStarts() {
        // Falls back to [0] when no start places are chosen; fetchTabs and startNewFilter treat 0
        // as no city.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().startCityResult != null
                && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.places) ?
                ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterClfv.getSelectedData().startCityResult.places) :
                new ArrayList<>(Arrays.asList(0));
    }

    @Override
    public List<Integer> getEnds() {
        // Falls back to [0] when no end places are chosen.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().endCityResult != null
                && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.places)
                ? ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterClfv.getSelectedData().endCityResult.places) :
                new ArrayList<>(Collections.singletonList(0));
    }

    @Override
    public List<Integer> getTruckTypes() {
        // Falls back to [-1] when there is no truck type result.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().truckTypeResult != null
                ? ListConvertHelper.INSTANCE.convertString2Int(mFilterClfv.getSelectedData().truckTypeResult.truckTypeList)
                : new ArrayList<>(Collections.singletonList(-1));
    }

    @Override
    public TruckLength getTruckLengths() {
        // Null when no lengths are chosen; otherwise each string is parsed as a float into the
        // builder.
        if (isFilterDataNull() || mFilterClfv.getSelectedData().truckLengthResult == null || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().truckLengthResult.truckLengthList)) {
            return null;
        }
        TruckLength.Builder builder = new TruckLength.Builder();
        for (String value : mFilterClfv.getSelectedData().truckLengthResult.truckLengthList) {
            TruckLengthOptValue length = new TruckLengthOptValue(Float.valueOf(value));
            builder.add(length);
        }
        return builder.build();
    }

    @Override
    public String getOrderMethod() {
        // "DEFAULT" when no sort result exists.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().sortResult != null ? mFilterClfv.getSelectedData().sortResult.sortValue : "DEFAULT";
    }

    @Override
    public String getLoadingTime() {
        // "-1" stands for unset here and in the two string getters that follow.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().loadTimeResult != null ? mFilterClfv.getSelectedData().loadTimeResult.getLoadTimeStr() : "-1";
    }

    @Override
    public String getCargoTypes() {
        return !isFilterDataNull() && mFilterClfv.getSelectedData().cargoTypeResult != null ? mFilterClfv.getSelectedData().cargoTypeResult.getCargoTypeStr() : "-1";
    }

    @Override
    public String getCargoWeight() {
        return !isFilterDataNull() && mFilterClfv.getSelectedData().cargoWeightResult != null ? mFilterClfv.getSelectedData().cargoWeightResult.getCargoWeightStr() : "-1";
    }

    @Override
    public int getTruckLoadStyle() {
        // Parses only the first use-car type; -1 when none is chosen.
        return !isFilterDataNull() && mFilterClfv.getSelectedData().useCarTypeResult != null
                && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().useCarTypeResult.useCarType) ?
                Integer.valueOf(mFilterClfv.getSelectedData().useCarTypeResult.useCarType.get(0)) : -1;
    }

    @Override
    public String getCargoTags() {
        if (isFilterDataNull() || mFilterClfv.getSelectedData().searchOnlyResult == null
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().searchOnlyResult.searchOnlyList)) {
            return "-1";
        }

        // Only the FilterDataHelper.MYB_UNIQ key is passed through; any other tag set gives "-1".
        return mFilterClfv.getSelectedData().searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key) ? FilterDataHelper.MYB_UNIQ.key : "-1";
    }


    /**
     * Until this is called, the filter change handlers return without notifying anyone.
     */
    public void setFilterObserver(CargoFilterForFindGoods.Observer filterObserver) {
        this.mFilterObserver = filterObserver;
    }

}
