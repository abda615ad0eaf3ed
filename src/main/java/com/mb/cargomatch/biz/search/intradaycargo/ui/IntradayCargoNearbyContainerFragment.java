/*
 * Hosts a cargo search list for either a start-city tab or a nearby tab, and feeds the user's
 * filter choices to whichever list is showing. The filter view reports each edit to OnDataChanged
 * with a change type. Each branch reads the current FilterSelectedData through the getters below,
 * refetches the server tab list when the route changed, and forwards the new condition to
 * mFilterObserver. The server's tabs come back through fetchTabs into refreshTabs, which rebuilds
 * the title bar and, when it changed to a single tab, fires the tab callback itself. Daily and
 * timed checks rewrite the stored selection and resend the conditions, and they keep their
 * timestamps per user in module storage.
 */
package com.mb.cargomatch.biz.search.intradaycargo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.intradaycargo.helper.IntradayCargoMainSearchHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargo.impl.plugin.CargoMatchBaseFragment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.model.list.mainsearch.MainSearchTabResponse;
import com.mb.cargomatch.common.model.model.JumpToMultiFromRouter;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.MainSearchFilterGrayConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.filter.container.AllNewCargoListFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.util.AdjustTime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements CargoFilterForFindGoods so that a list presenter can pull every current filter value
 * from the getters. Implements DataChangeListener so that the filter view can push edits into
 * OnDataChanged.
 */
public class IntradayCargoNearbyContainerFragment extends CargoMatchBaseFragment implements View.OnClickListener, CargoFilterForFindGoods, DataChangeListener {
    /**
     * The two page names also serve as tab keys in the server tab list and as the page names
     * returned by getPageName.
     */
    public static final String NEARBY_FRAGMENT_PAGE_NAME = "surround_cargolist";
    public static final String PAGE_NAME = "cargolist";
    protected static final String TAG = "SearchCargoes";
    /**
     * Bundle key written by onSaveInstanceState and read back in onViewCreated.
     */
    private static final String KEY_TAB = "tab";

    // 选择所有货物类型 key
    public static final String DAILY_CHOOSE_ALL_GOODS_TYPE = "daily_choose_all_goods_type";

    /**
     * Prefix that is joined with the user id to form the storage key for the time of the last
     * daily filter reset.
     */
    public static final String DAILY_CLEAR_FILTER = "daily_clear_filter";

    protected boolean currentTabIsNearby;
    protected boolean mTabVisible;

    public static final int TAB_EXCLUDE = 0;
    public static final int TAB_INCLUDE = 1;
    /**
     * Set only from the saved bundle, so a fresh start always has false here.
     */
    private boolean includeNearby = false;
    public static final String TAG_INCLUDE_NEARBY = "include";
    public static final String TAG_EXCLUDE_NEARBY = "exclude";

    /**
     * The tab keys from the last refreshTabs call. refreshTabs compares a new list against this
     * one to decide whether the tabs changed.
     */
    protected List<String> currentTabs;
    protected String currentSelectedTab;
    protected CargoCommonTitleBar titleBar;
    /**
     * Points at the presenter of the list fragment that switchToSearchFragment last showed. Change
     * type 6 in OnDataChanged calls into it directly.
     */
    protected WeakReference<FindGoodsContract.Presenter> mCurrentPresenterRef;
    /**
     * Stays null until initNewFilter runs, and isFilterDataNull checks this before any getter
     * reads a selection.
     */
    protected IFilterView mFilterClfv;
    /**
     * initNewFilter reads this only once, so it must be set before onViewCreated to affect the
     * filter view.
     */
    protected boolean isFromCommonRouter;

    /**
     * Inflates through the outer inflater rather than the one passed in, so the layout resolves
     * against the outer context.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getOutterInflater().inflate(R.layout.fragment_cargo_list_nearby_container, container, false);
    }

    @Override
    protected String getPageName() {
        if (currentTabIsNearby) {
            return NEARBY_FRAGMENT_PAGE_NAME;
        } else {
            return PAGE_NAME;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle or a missing key both fall back to TAB_EXCLUDE, so includeNearby is
        // true only after a save that recorded TAB_INCLUDE.
        includeNearby = savedInstanceState != null
                && savedInstanceState.getInt(KEY_TAB, TAB_EXCLUDE) == TAB_INCLUDE;

        initTitleNumLimit(view);
        initNewFilter(view);

        // Seeds the bar with the start-city tab alone so it shows a label before the server
        // answers. When this counts as a change, the single-tab rule in refreshTabs selects and
        // loads it at once.
        refreshTabs(
                new ArrayList<>(Arrays.asList(PAGE_NAME)),
                currentSelectedTab
        );
    }

    /**
     * Picks how many ems the title may take from screen density. Below 2 it is 6, from 2 up to but
     * not including 3 it is 8, and 3 or more gives 10. For example, a density of 2.75 gives 8.
     */
    private void initTitleNumLimit(View view) {
        titleBar = (CargoCommonTitleBar) view.findViewById(R.id.common_title_bar);
        float density = getOutterContext().getResources().getDisplayMetrics().density;
        int standardCount = 6;
        if (density < 2) {
            standardCount = 6;
        } else if (density < 3) {
            standardCount = 8;
        } else {
            standardCount = 10;
        }
        titleBar.setMaxTitleEms(standardCount);
    }

    private void initNewFilter(View view) {
        // This local shadows the field. The field is assigned only after the router flag and the
        // listener are set up.
        AllNewCargoListFilterView mFilterClfv = view.findViewById(R.id.clfv_filter);
        mFilterClfv.setVisibility(View.VISIBLE);

        if (isFromCommonRouter) {
            mFilterClfv.setRouterCancelSave(true);
        }

        this.mFilterClfv = mFilterClfv;
        mFilterClfv.setDataChangeListener(this);
    }

    public void setFromCommonRouter(boolean fromCommonRouter) {
        isFromCommonRouter = fromCommonRouter;
    }

    /**
     * Synchronized so that a call from onViewCreated and one from a network callback cannot
     * interleave their updates to currentTabs and currentSelectedTab.
     */
    private synchronized void refreshTabs(List<String> tabs, String defTab) {
        if (CollectionUtil.isEmpty(tabs)){
            return;
        }
        // Tab lists are compared by their JSON text. The same keys in the same order count as
        // unchanged, and then the user's current tab choice is kept.
        boolean tabChanged = !JsonUtil.toJson(tabs).equals(JsonUtil.toJson(currentTabs));
        currentTabs = tabs;
        if (tabChanged) {
            // The server default is kept only if it is one of the new tabs. For example, tabs
            // [cargolist, surround_cargolist] with a default of an unknown key select cargolist.
            if (TextUtils.isEmpty(defTab) || !currentTabs.contains(defTab)) {
                currentSelectedTab = currentTabs.get(0);
            } else {
                currentSelectedTab = defTab;
            }
        }

        // The start-city key gets a label computed from the route, and the nearby key gets fixed
        // text. Any other key leaves a null entry in the label array.
        String[] str = new String[currentTabs.size()];
        for (int i = 0; i < currentTabs.size(); i++) {
            if (PAGE_NAME.equals(currentTabs.get(i))) {
                str[i] = getLeftTabName(currentTabs);
            } else if (NEARBY_FRAGMENT_PAGE_NAME.equals(currentTabs.get(i))) {
                str[i] = "周边货源";
            }
        }
        // On a tap, the callback records the tab, runs the onTabClicked hook, writes the referral,
        // switches the list, refetches tabs and sends a tap event. The event names the tab
        // start_city or surroundings.
        CargoCommonTitleBar.OnTabChoseListener listener = new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int position, String title) {
                currentSelectedTab = currentTabs.get(position);
                onTabClicked();
                Map<String, String> attr = new ArrayMap<>();
                String tabName = PAGE_NAME.equals(currentSelectedTab) ? "start_city" : "surroundings";
                attr.put("tab_name", tabName);
                if (getActivity() != null && getActivity().getIntent() != null) {
                    ReferUtil.referTapSpmToTab(getActivity().getIntent(), currentSelectedTab, tabName, "start_city_tab");
                }
                switchFragment();
                fetchTabs();
                CMModuleHelper.getTracker().tap(PAGE_NAME, "start_city_tab").param(attr).track();
            }
        };
        // If currentSelectedTab is not in the list, the bar falls back to index 0.
        titleBar.setTabs(str,
                currentTabs.indexOf(currentSelectedTab) == -1 ? 0 : currentTabs.indexOf(currentSelectedTab),
                listener);

        // With only one tab there is nothing for the user to tap, so the callback fires itself to
        // load that tab. Its fetchTabs call comes back here, and if the server returns the same
        // list tabChanged is false, so this does not repeat.
        if (tabChanged && str.length == 1) {
            listener.onTabChose(0, str[0]);
        }
    }

    /**
     * Builds the start-city tab label. The start part is the fixed nearby text when a loading
     * distance is set, and otherwise the comma-joined short names of the starts. With several tabs
     * only the start part is used. With one tab and no distance list, the label is start, an
     * arrow, then the ends; for example, starts A,B and end C give "A,B → C". With a distance
     * list, it is the nearby text joined to the ends, or the fixed nearby-departure text when no
     * end is picked.
     */
    private String getLeftTabName(List<String> tabs) {

        String startStr;
        if (getLoadingDistance() > 0) {
            startStr = "附近";
        } else {
            startStr = getEndPositionTitle(
                    ListConvertHelper.INSTANCE.convertIntCodes2Places(getStarts())
            );
        }

        if(tabs.size() > 1){
            return startStr;
        } else {
            if (isFilterDataNull() || mFilterClfv.getSelectedData().startCityResult == null
                    || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.distances)) {
                return startStr + " → " +
                        getEndPositionTitle(
                                ListConvertHelper.INSTANCE.convertIntCodes2Places(getEnds())
                        );
            } else {
                if (mFilterClfv.getSelectedData().endCityResult != null && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.places)) {
                    return "附近-" +
                            getEndPositionTitle(
                                    ListConvertHelper.INSTANCE.convertIntCodes2Places(getEnds())
                            );
                } else {
                    return "附近出发";
                }
            }
        }
    }

    /**
     * A hook called from the tab callback before the list switches; it is empty in this class.
     */
    protected void onTabClicked() {
        //do nothing
    }

    /**
     * Both tabs use PAGE_NAME as the page name and differ only in the source type passed here. The
     * outer context is handed on so the child inflates like this fragment.
     */
    protected FindGoodsFragment createFragment(String pageName, String sorceType) {
        FindGoodsFragment nearFragment = FindGoodsFragment
                .newInstance(pageName, sorceType);
        nearFragment.setOutterContext(getOutterContext());
        return nearFragment;
    }

    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View nearView, boolean include) {
        return new FindGoodsPresenter(nearView, include);
    }

    protected boolean isActive() {
        return isAdded() && !isDetached();
    }

    /**
     * Called by the tab callback after each tab choice; in this class the body is empty.
     */
    public void switchFragment() {
        //do nothing
    }

    /**
     * Shows the list for the current tab under its tag, creating and adding it on first use, and
     * hides the other tab's list if it exists. An empty tab counts as the start-city tab. Each
     * fragment gets a presenter only once: the shown one gets include equal to !exclude, and the
     * hidden one the opposite. The shown presenter's filter observer is then bound back to this
     * fragment so that it reads the getters below.
     */
    public void switchToSearchFragment() {
        // the start city tab holds the list without nearby cargo
        boolean exclude =  TextUtils.isEmpty(currentSelectedTab) || PAGE_NAME.equals(currentSelectedTab);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        FindGoodsFragment cargoListFragment = (FindGoodsFragment) fragmentManager.findFragmentByTag(exclude ? TAG_EXCLUDE_NEARBY : TAG_INCLUDE_NEARBY);
        if (cargoListFragment == null) {
            String sourceType = exclude ? "start_city" : "surroundings";
            cargoListFragment = createFragment(PAGE_NAME, sourceType);
            transaction.add(R.id.fl_container,
                    cargoListFragment,
                    exclude ? TAG_EXCLUDE_NEARBY : TAG_INCLUDE_NEARBY);
        } else {
            transaction.show(cargoListFragment);
        }
        FindGoodsFragment includeFragment = (FindGoodsFragment)
                fragmentManager.findFragmentByTag(exclude ? TAG_INCLUDE_NEARBY : TAG_EXCLUDE_NEARBY);
        if (includeFragment != null) transaction.hide(includeFragment);

        // Commits without throwing when the state is already saved. The presenter calls below act
        // on the fragment objects directly, so they do not wait for the commit to run.
        transaction.commitAllowingStateLoss();

        if (cargoListFragment.getPresenter() == null) cargoListFragment.setPresenter(createPresenter(cargoListFragment, !exclude));
        if (includeFragment != null && includeFragment.getPresenter() == null){
            includeFragment.setPresenter(createPresenter(includeFragment, exclude));
        }
        // A presenter without a filter observer is left unbound. This fragment then receives no
        // forwarded filter changes from it.
        mCurrentPresenterRef = new WeakReference<>((FindGoodsContract.Presenter) cargoListFragment.getPresenter());
        if (mCurrentPresenterRef.get().getFilterObserver() != null) {
            mCurrentPresenterRef.get().getFilterObserver().bindFilter(IntradayCargoNearbyContainerFragment.this);
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records TAB_INCLUDE only when index 1 is current. Every other index is saved as
        // TAB_EXCLUDE.
        outState.putInt(KEY_TAB, titleBar.getCurrentTabIndex() == 1 ? TAB_INCLUDE : TAB_EXCLUDE);
        super.onSaveInstanceState(outState);
    }

    /**
     * Asks the server which tabs suit the current route. getStarts returns [0] when nothing is
     * picked, so an empty list or a leading 0 is replaced by the last subscribed city id.
     */
    protected void fetchTabs() {
        List<Integer> starts = getStarts();
        if (CollectionUtil.isEmpty(starts) || starts.get(0) == 0) {
            starts = new ArrayList<>(Arrays.asList(SubscribeCookies.getLastCityId()));
        }
        IntradayCargoMainSearchHelper.INSTANCE.fetchChannel(
                getOutterContext(),
                starts,
                getEnds(),
                new BizSafeCallback<MainSearchTabResponse>(getOutterContext()) {
                    @Override
                    public void onBizSuccess(MainSearchTabResponse response) {
                        // Drops the answer once the activity is no longer active, so a late reply
                        // cannot touch the destroyed title bar.
                        if (!LifecycleUtils.isActivate(getActivity())) {
                            return;
                        }
                        // An empty or missing tab list leaves the current tabs as they are.
                        if (response != null && !CollectionUtil.isEmpty(response.getTabList())) {
                            refreshTabs(response.getTabList(), response.getDefautTab());
                        }
                    }

                    @Override
                    public void onError(Call<MainSearchTabResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        if (!LifecycleUtils.isActivate(getActivity())) {
                            return;
                        }

                        // On failure the first tab is checked, and the current tab list is kept.
                        titleBar.checkTab(0);
                    }
                }
        );
    }

    /**
     * Returns -1 when no distance is set. Otherwise the distance text is parsed as an integer, and
     * text that is not numeric throws NumberFormatException.
     */
    @Override
    public int getLoadingDistance() {
        if (isFilterDataNull() || mFilterClfv.getSelectedData().startCityResult == null || TextUtils.isEmpty(mFilterClfv.getSelectedData().startCityResult.getDistance())) {
            return -1;
        }
        return Integer.valueOf(mFilterClfv.getSelectedData().startCityResult.getDistance());
    }

    @Override
    public List<String> getTransportDistances() {
        return null;
    }

    /**
     * Returns [0] when no start place is picked. fetchTabs treats that value as "no start".
     */
    @Override
    public List<Integer> getStarts() {
        if (isFilterDataNull() || mFilterClfv.getSelectedData().startCityResult == null
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.places)) {
            return new ArrayList<>(Arrays.asList(0));
        }

        return ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterClfv.getSelectedData().startCityResult.places);
    }

    /**
     * Returns [0] when no end place is picked, the same convention as getStarts.
     */
    @Override
    public List<Integer> getEnds() {
        if (isFilterDataNull() || mFilterClfv.getSelectedData().endCityResult == null
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.places)) {
            return new ArrayList<>(Arrays.asList(0));
        }

        return ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mFilterClfv.getSelectedData().endCityResult.places);
    }

    /**
     * Returns [-1] when no truck-type result exists. Otherwise each string is converted to an
     * integer.
     */
    @Override
    public List<Integer> getTruckTypes() {
        if (isFilterDataNull() || mFilterClfv.getSelectedData().truckTypeResult == null) {
            return  new ArrayList<>(Arrays.asList(-1));
        }

        return ListConvertHelper.INSTANCE.convertString2Int(mFilterClfv.getSelectedData().truckTypeResult.truckTypeList);
    }

    /**
     * Returns null when no lengths are picked. Otherwise each length string is parsed as a float
     * and added as one point.
     */
    @Override
    public TruckLength getTruckLengths() {
        if (isFilterDataNull() || mFilterClfv.getSelectedData().truckLengthResult == null || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().truckLengthResult.truckLengthList)) {
            return null;
        }
        TruckLength.Builder builder = new TruckLength.Builder();
        for (String truckLengh : mFilterClfv.getSelectedData().truckLengthResult.truckLengthList) {
            builder.add(new TruckLengthOptValue(Float.valueOf(truckLengh)));
        }

        return builder.build();
    }

    /**
     * The getters below return a fixed default when their part of the selection is missing:
     * "DEFAULT" for sort, "-1" for time, type and weight, and null for volume.
     */
    @Override
    public String getOrderMethod() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().sortResult == null ? "DEFAULT" : mFilterClfv.getSelectedData().sortResult.sortValue;
    }

    @Override
    public String getLoadingTime() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().loadTimeResult == null ? "-1" : mFilterClfv.getSelectedData().loadTimeResult.getLoadTimeStr();
    }

    @Override
    public String getCargoTypes() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().cargoTypeResult == null ? "-1" : mFilterClfv.getSelectedData().cargoTypeResult.getCargoTypeStr();
    }

    @Override
    public String getCargoWeight() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().cargoWeightResult == null ? "-1" : mFilterClfv.getSelectedData().cargoWeightResult.getCargoWeightStr();
    }

    @Override
    public String getCargoVolume() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().cargoVolumeResult == null ? null : mFilterClfv.getSelectedData().cargoVolumeResult.getOldCargoVolumeForList();
    }

    /**
     * Only the first use-car type is sent, parsed as an integer. An empty list or a missing result
     * gives -1.
     */
    @Override
    public int getTruckLoadStyle() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().useCarTypeResult == null || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().useCarTypeResult.useCarType) ? -1 : Integer.valueOf(mFilterClfv.getSelectedData().useCarTypeResult.useCarType.get(0));
    }

    /**
     * Only the single FilterDataHelper.MYB_UNIQ key is ever sent. Any other search-only entry, or
     * a list without that key, gives "-1".
     */
    @Override
    public String getCargoTags() {
        return isFilterDataNull() || mFilterClfv.getSelectedData().searchOnlyResult == null || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().searchOnlyResult.searchOnlyList) ||
                mFilterClfv.getSelectedData().searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key) == false ? "-1" : FilterDataHelper.MYB_UNIQ.key;
    }

    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> groupTags) {

    }

    @Override
    public String getCargoProperty() {
        return null;
    }

    @Override
    public Observer getFilterObserver() {
        return mFilterObserver;
    }

    @Override
    public void setFilterObserver(Observer observer) {
        mFilterObserver = observer;
    }

    /**
     * Set through setFilterObserver. Every forwarding method below returns early while it is still
     * null.
     */
    protected CargoFilterForFindGoods.Observer mFilterObserver;

    /**
     * Forwards a start change only when there is a city list or a distance. A city list whose
     * first id is 0 means no start was picked; it shows a toast and sends nothing. For example,
     * distance 50 with null city ids refetches tabs and calls onStartChange(50, null).
     */
    protected void startNewFilter() {
        if (isFilterDataNull() || mFilterObserver == null) return;
        Integer[] cityId = mFilterClfv.getSelectedData().startCityResult.getCityIds();
        int distance = getLoadingDistance();

        if (cityId != null || distance != -1) {
            if (cityId != null && cityId[0] == 0) {
                UiTools.showToast(getContext(), "请选择至少一个出发地");
                return;
            }
            fetchTabs();
            mFilterObserver.onStartChange(distance, cityId);
        }
    }

    /**
     * getTransportDistances is always null here, so only the end city ids carry information.
     */
    protected void endNewFilter() {
        if (isFilterDataNull() || mFilterObserver == null) return;

        fetchTabs();
        mFilterObserver.onEndChange(getTransportDistances(), mFilterClfv.getSelectedData().endCityResult.getCityIds());

    }

    /**
     * A missing or empty sort value is not forwarded.
     */
    private void onSortChanged() {
        if (mFilterObserver == null || isFilterDataNull() || mFilterClfv.getSelectedData().sortResult == null || TextUtils.isEmpty(mFilterClfv.getSelectedData().sortResult.sortValue)) return;

        mFilterObserver.onOrderMethodChange(mFilterClfv.getSelectedData().sortResult.sortValue);
    }

    /**
     * Gathers every non-route condition into one observer call. Because getTruckTypes returns [-1]
     * when no type is picked, the array sent is then {-1}, not empty. Only the first
     * cargo-attribution entry is sent, and an empty map fills the map argument.
     */
    protected void onExtraFilterResult() {
        if (mFilterObserver == null || isFilterDataNull()) return;

        List<Integer> selTruckTypes = getTruckTypes();

        Integer[] selTruckTypeN = new Integer[0];
        if (!CollectionUtil.isEmpty(selTruckTypes)) {
            selTruckTypeN = new Integer[selTruckTypes.size()];
            selTruckTypes.toArray(selTruckTypeN);
        }

        String includeAttr = null;
        if (mFilterClfv.getSelectedData().cargoAttributionResult != null && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().cargoAttributionResult.cargoAttributionList)) {
            includeAttr = mFilterClfv.getSelectedData().cargoAttributionResult.cargoAttributionList.get(0);
        }

        mFilterObserver.onConditionSetChange(
                getTruckLengths(), getTruckLoadStyle(),
                includeAttr, getCargoTags(), getLoadingTime(),
                getCargoTypes(), getCargoWeight(), getCargoVolume(),
                new HashMap<>(), getScreenItemCodes(),selTruckTypeN);
    }

    // 此处不用刷新ui
    protected void onExtraFilterResultWithoutRefresh() {
        if (mFilterObserver == null || isFilterDataNull()) return;

        List<Integer> selTruckTypes = getTruckTypes();

        Integer[] selTruckTypeN = new Integer[0];
        if (!CollectionUtil.isEmpty(selTruckTypes)) {
            selTruckTypeN = new Integer[selTruckTypes.size()];
            selTruckTypes.toArray(selTruckTypeN);
        }

        String includeAttr = null;
        if (mFilterClfv.getSelectedData().cargoAttributionResult != null && !CollectionUtil.isEmpty(mFilterClfv.getSelectedData().cargoAttributionResult.cargoAttributionList)) {
            includeAttr = mFilterClfv.getSelectedData().cargoAttributionResult.cargoAttributionList.get(0);
        }

        mFilterObserver.onConditionSetChangeNoRefresh(
                false,
                getTruckLengths(), getTruckLoadStyle(),
                includeAttr, getCargoTags(), getLoadingTime(),
                getCargoTypes(), getCargoWeight(), getCargoVolume(),
                new HashMap<>(), getScreenItemCodes(),selTruckTypeN);
    }

    protected void onRefreshTab() {
        fetchTabs();
    }

    /**
     * Forwards a route change only when both the start and end results have places. Tabs are
     * refetched first.
     */
    protected void onStartAndEndChanged() {
        if (mFilterObserver == null || isFilterDataNull() || mFilterClfv.getSelectedData().startCityResult == null
                || mFilterClfv.getSelectedData().endCityResult == null
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.getPlaces())
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.getPlaces())){
            return;
        }

        fetchTabs();
        mFilterObserver.onStartEndChange(
                Arrays.asList(mFilterClfv.getSelectedData().startCityResult.getCityIds()),
                Arrays.asList(mFilterClfv.getSelectedData().endCityResult.getCityIds())
        );
    }

    /**
     * Accepts a start given either by places or by a distance list, but still requires end places.
     * Null start city ids are passed as a null list, so the distance alone then describes the
     * start.
     */
    protected void onStartDistanceAndEndChanged() {
        if (mFilterObserver == null || isFilterDataNull() || mFilterClfv.getSelectedData().startCityResult == null
                || mFilterClfv.getSelectedData().endCityResult == null
                || (CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.getPlaces())
                    && CollectionUtil.isEmpty(mFilterClfv.getSelectedData().startCityResult.distances))
                || CollectionUtil.isEmpty(mFilterClfv.getSelectedData().endCityResult.getPlaces())){
            return;
        }

        fetchTabs();
        mFilterObserver.onStartEndLoadingDistanceChange(
                getLoadingDistance(),
                mFilterClfv.getSelectedData().startCityResult.getCityIds() == null ? null : Arrays.asList(mFilterClfv.getSelectedData().startCityResult.getCityIds()),
                Arrays.asList(mFilterClfv.getSelectedData().endCityResult.getCityIds())
        );
    }

    /**
     * Joins the short names with commas, so [A, B] gives "A,B". An empty or null list gives "".
     * Both starts and ends are labelled with this method.
     */
    protected String getEndPositionTitle(List<Place> places) {
        String endStr = "";
        if (!CollectionUtil.isEmpty(places)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < places.size(); i++) {
                if (i != 0) builder.append(",");
                builder.append(places.get(i).getShortName());
            }
            endStr = builder.toString();
        }
        return endStr;
    }

    /**
     * True while the filter view is missing or has no selection. Almost every getter falls back to
     * its default in that case.
     */
    protected boolean isFilterDataNull() {
        return mFilterClfv == null || mFilterClfv.getSelectedData() == null;
    }


    /**
     * Applies a selection handed in by the router, and replaces the whole selection so that
     * filters it does not name are cleared. A voice payload takes precedence and can set lengths,
     * types, starts and ends. Lengths and types are copied both into the selection and into the
     * extra data for the observer. A common payload of type "0" uses its own start codes, while
     * type "1" uses the last subscribed city id only when it is positive. Both paths then notify
     * the observer and refetch tabs.
     */
    protected void checkVoiceFilter(JumpToMultiFromRouter jumpToMultiFromRouter) {
        if (jumpToMultiFromRouter == null || mFilterClfv == null) {
            return;
        }

        if (jumpToMultiFromRouter.getIntelligenceVoice() != null) {
            FilterSelectedData filterSelectedData = new FilterSelectedData();
            ExtraFilterData extraFilterData = new ExtraFilterData();
            List<Integer> startId = new ArrayList<>();
            List<Integer> endId = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(jumpToMultiFromRouter.getIntelligenceVoice().getTruckLength())) {
                filterSelectedData.truckLengthResult = new TruckLengthResult();
                filterSelectedData.truckLengthResult.truckLengthList = new ArrayList<>();
                filterSelectedData.truckLengthResult.truckLengthList.addAll(jumpToMultiFromRouter.getIntelligenceVoice().getTruckLength());

                extraFilterData.truckLengthResult = new TruckLengthResult();
                extraFilterData.truckLengthResult.truckLengthList = new ArrayList<>();
                extraFilterData.truckLengthResult.truckLengthList.addAll(jumpToMultiFromRouter.getIntelligenceVoice().getTruckLength());
            }

            if (CollectionUtil.isNotEmpty(jumpToMultiFromRouter.getIntelligenceVoice().getTruckType())) {
                filterSelectedData.truckTypeResult = new TruckTypeResult();
                filterSelectedData.truckTypeResult.truckTypeList = new ArrayList<>();
                filterSelectedData.truckTypeResult.truckTypeList.addAll(jumpToMultiFromRouter.getIntelligenceVoice().getTruckType());

                extraFilterData.truckTypeResult = new TruckTypeResult();
                extraFilterData.truckTypeResult.truckTypeList = new ArrayList<>();
                extraFilterData.truckTypeResult.truckTypeList.addAll(jumpToMultiFromRouter.getIntelligenceVoice().getTruckType());
            }

            if (CollectionUtil.isNotEmpty(jumpToMultiFromRouter.getIntelligenceVoice().getStartCodes())) {
                filterSelectedData.startCityResult = new PlacePickResult();
                filterSelectedData.startCityResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(jumpToMultiFromRouter.getIntelligenceVoice().getStartCodes());
                startId = ListConvertHelper.INSTANCE.convertString2Int(jumpToMultiFromRouter.getIntelligenceVoice().getStartCodes());
            }

            if (CollectionUtil.isNotEmpty(jumpToMultiFromRouter.getIntelligenceVoice().getEndCodes())) {
                filterSelectedData.endCityResult = new PlacePickResult();
                filterSelectedData.endCityResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(jumpToMultiFromRouter.getIntelligenceVoice().getEndCodes());
                endId = ListConvertHelper.INSTANCE.convertString2Int(jumpToMultiFromRouter.getIntelligenceVoice().getEndCodes());
            }
            mFilterClfv.setSelectedData(filterSelectedData);
            onVoiceRobotFilterResult(extraFilterData, startId, endId);
            onRefreshTab();
        } else if (jumpToMultiFromRouter.getCommon() != null && jumpToMultiFromRouter.getCommon().getType() != null) {
            FilterSelectedData filterSelectedData = new FilterSelectedData();
            List<Integer> startId = new ArrayList<>();
            List<Integer> endId = new ArrayList<>();
            // 1我的本地 0 是其他
            if (jumpToMultiFromRouter.getCommon().getType().equals("0")) {
                if (CollectionUtil.isNotEmpty(jumpToMultiFromRouter.getCommon().getStartCodes())) {
                    filterSelectedData.startCityResult = new PlacePickResult();
                    filterSelectedData.startCityResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(jumpToMultiFromRouter.getCommon().getStartCodes());
                    startId = ListConvertHelper.INSTANCE.convertString2Int(jumpToMultiFromRouter.getCommon().getStartCodes());
                }
            } else if (jumpToMultiFromRouter.getCommon().getType().equals("1")) {
                // On this path only the observer receives the start id. The selection gets no
                // start result, so the filter view shows no start.
                if (SubscribeCookies.getLastCityId() > 0) {
                    startId = new ArrayList<>(Arrays.asList(SubscribeCookies.getLastCityId()));
                }
            }

            if (CollectionUtil.isNotEmpty(jumpToMultiFromRouter.getCommon().getEndCodes())) {
                filterSelectedData.endCityResult = new PlacePickResult();
                filterSelectedData.endCityResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(jumpToMultiFromRouter.getCommon().getEndCodes());
                endId = ListConvertHelper.INSTANCE.convertString2Int(jumpToMultiFromRouter.getCommon().getEndCodes());
            }
            mFilterClfv.setSelectedData(filterSelectedData);
            onVoiceRobotFilterResult(null, startId, endId);
            onRefreshTab();
        }
    }

    /**
     * extraFilterData is null for the common-router path, which carries only start and end ids.
     */
    protected void onVoiceRobotFilterResult(ExtraFilterData extraFilterData, List<Integer> startId, List<Integer> endId) {
        if (mFilterObserver == null) return;
        mFilterObserver.onVoiceRobotChange(extraFilterData, startId, endId);
    }

    //验证是否要禁用冷链
    protected void checkColdFilter() {
        if (isFilterDataNull()) return;

        // 判断参数是否需要禁用
        FilterSelectedData filterSelectedData = mFilterClfv.getSelectedData();
        filterSelectedData.truckTypeResult = IntradayCargoMainSearchHelper.INSTANCE.checkColdTruckTypes(filterSelectedData.truckTypeResult);
        mFilterClfv.setSelectedData(filterSelectedData);
        onExtraFilterResult();
    }

    //每天第一次使用筛选项
    protected void checkDailyFirstFilter() {
        if (isFilterDataNull()) return;

        // 判断实验
        if(!MainSearchFilterGrayConfig.getConfig().clearChoiceItemGray) return;

        Long filterTime = (Long) CMModuleHelper.getStorage()
                .get(DAILY_CLEAR_FILTER + ApiManager
                        .getImpl(AccountService.class)
                        .getUserId(), Long.class);
        if (filterTime != null && SpecialDataStorageHelper.isToday(filterTime)){
            return;
        }

        mFilterClfv.setSelectedData(new FilterSelectedData());
        onExtraFilterResult();
        // 存储信息
        CMModuleHelper.getStorage().put(
                DAILY_CLEAR_FILTER + ApiManager
                        .getImpl(AccountService.class)
                        .getUserId(), System.currentTimeMillis());
    }

    //每天第一次使用筛选项  默认一次全选
    protected void checkDailyFirstFilterChoose() {
        if (mFilterClfv == null) return;

        // 判断实验
        if(!ConfigConditions.hitChooseAllGoodsType()) return;

        Long filterTime = (Long) CMModuleHelper.getStorage()
                .get(DAILY_CHOOSE_ALL_GOODS_TYPE + ApiManager
                        .getImpl(AccountService.class)
                        .getUserId(), Long.class);
        if (filterTime != null && SpecialDataStorageHelper.isToday(filterTime)){
            return;
        }

        FilterSelectedData filterSelectedData = mFilterClfv.getSelectedData();
        filterSelectedData.cargoTypeResult = IntradayCargoMainSearchHelper.INSTANCE.checkAllGoodsTypes(filterSelectedData.cargoTypeResult);
        mFilterClfv.setSelectedData(filterSelectedData);

        onExtraFilterResult();
        // 存储信息
        CMModuleHelper.getStorage().put(
                DAILY_CHOOSE_ALL_GOODS_TYPE + ApiManager
                        .getImpl(AccountService.class)
                        .getUserId(), System.currentTimeMillis());
    }


    /**
     * Prefix that is joined with the user id to form the storage key for the time checked by
     * checkFirstTruckLengthFilter.
     */
    private static final String kMainFilterClearTruckLength = "kMainFilterClearTruckLength";

    // 验证筛选的车长是否需要清理
    protected void checkFirstTruckLengthFilter(){
        if(isFilterDataNull()) return;

        Long prevTimestamp  = (Long) CMModuleHelper.getStorage().get(kMainFilterClearTruckLength + ApiManager.getImpl(AccountService.class).getUserId(), Long.class);

        long currentTimestamp = AdjustTime.get();
        long durationThreshold = AbTestHelper.INSTANCE.getClearTruckLengthThreshold();

        if(prevTimestamp != null && prevTimestamp > 0 && currentTimestamp > 0  && durationThreshold >= 0){
            if((currentTimestamp - prevTimestamp) > durationThreshold * 1000L && prevTimestamp != 0){ //清空车长
                FilterSelectedData filterSelectedData = mFilterClfv.getSelectedData();
                filterSelectedData.truckLengthResult = null;
                mFilterClfv.setSelectedData(filterSelectedData);
                onExtraFilterResult();

                // Storing 0 makes the prevTimestamp > 0 test fail, so this stored value cannot
                // trigger another clear.
                CMModuleHelper.getStorage().put(kMainFilterClearTruckLength + ApiManager.getImpl(AccountService.class).getUserId(), 0);
            }
        }
    }

    // 更新时间字段，时间是根据时间选择项动态变化的
    protected void updateTimeFilter(){
        if(isFilterDataNull()) return;
        FilterSelectedData filterSelectedData = mFilterClfv.getSelectedData();
        filterSelectedData = IntradayCargoMainSearchHelper.INSTANCE.updateTimeFilter(filterSelectedData);
        mFilterClfv.setSelectedData(filterSelectedData);
        onExtraFilterResult();
    }

    /**
     * Merges the codes of five filter groups into one list. A HashSet drops duplicates and does
     * not keep their order. For example, property [a, b] and more [b] give two codes. If all five
     * groups are missing, the result is an empty list.
     */
    public List<String> getScreenItemCodes() {
        if (isFilterDataNull() || (mFilterClfv.getSelectedData().moreResult == null
                && mFilterClfv.getSelectedData().goodsPropertyResult == null
                && mFilterClfv.getSelectedData().goodsCategoryResult == null
                && mFilterClfv.getSelectedData().goodsQualityResult == null
                && mFilterClfv.getSelectedData().exclusiveRightsResult == null)) {
            return new ArrayList<>();
        }

        Set<String> screenItemCodes = new HashSet<>();

        if(mFilterClfv.getSelectedData().goodsPropertyResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().goodsPropertyResult.goodsPropertyList) ){
            screenItemCodes.addAll(mFilterClfv.getSelectedData().goodsPropertyResult.goodsPropertyList);
        }

        if(mFilterClfv.getSelectedData().goodsCategoryResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().goodsCategoryResult.goodsCategoryList) ){
            screenItemCodes.addAll(mFilterClfv.getSelectedData().goodsCategoryResult.goodsCategoryList);
        }

        if(mFilterClfv.getSelectedData().goodsQualityResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().goodsQualityResult.goodsQualityList) ){
            screenItemCodes.addAll(mFilterClfv.getSelectedData().goodsQualityResult.goodsQualityList);
        }

        if(mFilterClfv.getSelectedData().exclusiveRightsResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().exclusiveRightsResult.exclusiveRightsList) ){
            screenItemCodes.addAll(mFilterClfv.getSelectedData().exclusiveRightsResult.exclusiveRightsList);
        }

        if(mFilterClfv.getSelectedData().moreResult != null && CollectionUtil.isNotEmpty(mFilterClfv.getSelectedData().moreResult.moreList) ){
            screenItemCodes.addAll(mFilterClfv.getSelectedData().moreResult.moreList);
        }

        return new ArrayList<>(screenItemCodes);
    }

    /**
     * Change types: 1 is start, 2 is end, 3 is sort, 4 is more conditions, 5 is start and end, 6
     * is an option push, 7 is start distance and end, and 8 is a no-refresh resend. Route branches
     * send the route first and then every other condition. Any other value is ignored.
     */
    @Override
    public void OnDataChanged(int changeType, Map<String, String> valueMap) {
        if (changeType == 2) {
            //目的地
            endNewFilter();
            onExtraFilterResult();
        } else if (changeType == 1) {
            //出发地
            startNewFilter();
            onExtraFilterResult();
        } else if (changeType == 3) {
            //排序
            onSortChanged();
        } else if (changeType == 4) {
            //更多条件
            onExtraFilterResult();
        } else if (changeType == 5) {
            onStartAndEndChanged();
            onExtraFilterResult();
        } else if(changeType == 6){
            // Refetches tabs, then turns the truck-length points back into option values and sends
            // starts, ends, lengths and types to the current presenter.
            onRefreshTab();

            TruckLength truckLength = getTruckLengths();
            List<TruckLengthOpt> optList = new ArrayList<>();
            if(truckLength != null && CollectionUtil.isNotEmpty(truckLength.getPoints())){
                for(Float length : truckLength.getPoints()){
                    optList.add(new TruckLengthOptValue(length));
                }
            }
            mCurrentPresenterRef.get().optionsChange(getStarts(), getEnds(), optList, getTruckTypes());
        } else if (changeType == 7) {
            onStartDistanceAndEndChanged();
            onExtraFilterResult();
        } else if (changeType == 8) {
            // Sends the conditions through the no-refresh call and does not refetch tabs.
            onExtraFilterResultWithoutRefresh();
        }

    }

}
