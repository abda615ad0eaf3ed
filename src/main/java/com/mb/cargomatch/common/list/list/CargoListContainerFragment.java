/*
 * Hosts the cargo search screen: it wires a filter bar widget and a shortcut picker, restores the
 * start city and loading distance when the view is created, and swaps the child container between
 * an invalid-start fragment and a cargo search fragment. Filter events from the widget are
 * dispatched by type code to handlers that notify the registered Observer and save the choice to
 * shared preferences. The CargoFilterForFindGoods getters read live widget state, so they need
 * onViewCreated to have run first. Subclasses supply the ends, the title, saved-state restore and
 * the end picker params. onCreate must create the place manager before onViewCreated looks places
 * up.
 */
package com.mb.cargomatch.common.list.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.mb.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.model.FilterListenerBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.search.InvalidStartFragment;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.FilterView;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceDataInterface;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;

public abstract class CargoListContainerFragment extends PluginTabFragment implements View.OnClickListener,
        CargoFilterForFindGoods {

    private static final String KEY_START = "start";
    private static final String KEY_END = "end";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    private static final String KEY_CARGO_TAGS = "cargo_tags";
    private static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    /**
     * Single-element list reused by getStarts, which refreshes element 0 from the widget on every
     * call instead of allocating a new list.
     */
    private final List<Integer> mStarts = new ArrayList<>(1);

    private static final String TAG_INVALID_START = "invalid_start";
    private static final String TAG_EXCLUDE_NEARBY = "exclude";
    protected static final boolean DEBUG = true;
    protected static final String TAG = "SearchCargoes";

    protected PlaceDataInterface mPlaceManager;

    protected FilterView mFilterWidget;
    protected CargoCommonTitleBar titleBar;
    protected CargoShortcutPicker mShortcutPicker;
    protected WeakReference<FindGoodsContract.Presenter> mCurrentPresenterRef;

    protected CargoFilterForFindGoods.Observer mFilterObserver;

    /**
     * In this class it is only written false, in onViewCreated, when checkStart rejects the
     * restored start; that skips the initial switch to the search fragment.
     */
    protected boolean isStartValid = true;//当前是否按照有效出发地查询
    private SharedPreferences mPreferences;
    //CityPicker 历史记录
    protected static final String CITY_PICKER_START_POSITION = "XFindGoodsContainerFragment_START";
    protected static final String CITY_PICKER_END_POSITION = "XFindGoodsContainerFragment_END";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated because view setup looks places up through it;
        // subclasses can swap the source by overriding createPlaceManager.
        mPlaceManager = createPlaceManager();
    }

    protected PlaceDataInterface createPlaceManager() {
        return PlaceManager.getInstance(getOutterContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through the outer inflater so layout resources resolve against the plugin
        // context; attachToRoot is false because the fragment manager attaches the view.
        View rootView = getOutterInflater().inflate(R.layout.fragment_cargo_list_container, container, false);
        return rootView;
    }

    public static final String PAGE_NAME = "cargolist";

    protected String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These three views must exist in the inflated layout, since every later widget call
        // dereferences them without null checks.
        mFilterWidget = view.findViewById(R.id.filter_widght);

        mShortcutPicker = view.findViewById(R.id.shortcut_picker);
        mShortcutPicker.setPageName(getPageName());
        titleBar = view.findViewById(R.id.common_title_bar);

        //init filter
        mFilterWidget.initFilter(getOutterContext(), getPageName(), PAGE_NAME, mShortcutPicker, getActivity(), titleBar, isSingleEnd(), false);

        // Two restore paths: with the loading-distance feature shown, a saved or default distance
        // is combined with the start city; otherwise only a start city is picked.
        if (isNeedInitLoadingDistance()) {
            //restore last loading distance
            int nearbyDistance = getPreferences().getInt(KEY_LAST_LOADING_DISTANCE, 0);
            // A stored 0 means no distance was saved, so the key of the last configured
            // loading-distance entry is used; with three entries that is keyAt(2). With no entries
            // it stays 0.
            if (nearbyDistance == 0) {//first use, find nearby goods
                nearbyDistance = PluginCargoConfiguration.loadingDistanceApi().arrayValues().length > 0
                        ? (int) PluginCargoConfiguration.loadingDistanceApi().keyAt(PluginCargoConfiguration.loadingDistanceApi().arrayValues().length - 1)
                        : 0;
            }

            // A positive start city already chosen in this session's menu cookie wins over the
            // last subscribed city.
            int startCityId = SubscribeCookies.getLastCityId();
            if (FindGoodsMenuCookies.startCity > 0) {
                startCityId = FindGoodsMenuCookies.startCity;
            }
            // Small-truck drivers skip checkStart and get a fixed distance of 20. The observer is
            // notified directly because no filter event fires here, and that only happens if an
            // observer was registered before the view was created.
            if (ClientUtil.isDriverClient()
                    && CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {
                //小货车司机，使用固定装货距离
                mFilterWidget.setStartCityId(startCityId);
                mFilterWidget.setLoadingDistanceConfig(20);
                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
                }
            } else {
                //普通逻辑
                if (checkStart(startCityId, nearbyDistance)) {
                    // Any distance other than the "all" key means nearby mode keyed by distance;
                    // the "all" key means a specific city is picked, so its Place is loaded and
                    // shown.
                    if (nearbyDistance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {//nearby mode
                        mFilterWidget.setStartCityId(startCityId);
                        mFilterWidget.setLoadingDistanceConfig(nearbyDistance);
                    } else {//自选城市
                        mFilterWidget.setStartCityId(startCityId);
                        Place place = mPlaceManager.getPlace(startCityId);
                        mFilterWidget.setPickPlace(place);
                        mFilterWidget.setLoadingDistance(nearbyDistance);
                    }
                } else {
                    // checkStart has already put the invalid-start fragment in the container, so
                    // the search fragment is not attached below.
                    isStartValid = false;
                }
            }

        } else {
            // Same start-city priority as above, but validity is checked with the "all" distance
            // key, so the outcome depends on that key and on whether the city id is positive.
            int startCityId = SubscribeCookies.getLastCityId();
            if (FindGoodsMenuCookies.startCity > 0) {
                startCityId = FindGoodsMenuCookies.startCity;
            }
            if (ClientUtil.isDriverClient() && CargoDynamicConfigDataSource.getInstance().isSmallTruck()
                    && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {
                //小货车司机，使用固定装货距离
                mFilterWidget.setStartCityId(startCityId);
                mFilterWidget.setLoadingDistanceConfig(20);
                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
                }
            } else {
                //手动选择城市
                if (checkStart(startCityId, PluginCargoConfiguration.LOADING_DISTANCE_ALL.key)) {
                    mFilterWidget.setStartCityId(startCityId);
                    Place place = mPlaceManager.getPlace(startCityId);
                    mFilterWidget.setPickPlace(place);
                } else {
                    isStartValid = false;
                }
            }
        }

        // Subclass hooks run after the start state is restored and before the filter listener is
        // attached.
        initLastSavedStates();
        setTrans();
        // Type codes: 0 start, 1 and 6 end, 2 order, 3 truck, 4 swap start and end. Other codes,
        // an empty order value and a null truck result are ignored.
        mFilterWidget.setFilterListener(new FilterView.FilterListener() {
            @Override
            public void onFilter(FilterListenerBean bean) {
                if (bean == null) {
                    return;
                }
                switch (bean.type) {
                    case 0:
                        startFilter();
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(bean.orderValue)) {
                            orderFilter(bean.orderValue);
                        }
                        break;
                    case 4:
                        transStartEnd();
                        break;
                    case 3:
                        if (bean.truckResult != null) {
                            truckFilter(bean.truckResult);
                        }
                        break;
                    case 1:
                    case 6:
                        endFilter();
                        break;
                }
            }
        });

        updateTitle();

        mFilterWidget.setLastSelect();

        // Only a valid start attaches the search fragment; otherwise the invalid-start fragment
        // stays.
        if (isStartValid) {
            LogUtil.d(TAG, "Switch to left tab on view created.");
            switchToFragmentExcludeNearby();
        }
    }

    /**
     * Overridable so a subclass can force either restore branch in onViewCreated.
     */
    protected boolean isNeedInitLoadingDistance() {
        return FindGoodsNearbyUtils.isShowLoadingDistance();
    }

    /**
     * The order method is only forwarded here; unlike the truck and start filters it is not
     * written to preferences.
     */
    private void orderFilter(String orderMethod) {
        if (mFilterObserver != null) {
            mFilterObserver.onOrderMethodChange(orderMethod);
        }
    }

    /**
     * The first element of each Pair is taken as the value: TruckLengthOpt for lengths, an Integer
     * id for types. For example, type pairs with firsts 1 and 5 give truckTypes [1, 5], stored as
     * a JSON array.
     */
    private void truckFilter(PickResult result) {
        TruckLength.Builder builder = new TruckLength.Builder();
        for (Pair pair : result.getTruckLengths()) {
            builder.add((TruckLengthOpt) pair.first);
        }
        TruckLength truckLength = builder.build();
        Integer[] truckTypes = new Integer[result.getTruckTypes().size()];
        for (int i = 0; i < result.getTruckTypes().size(); i++) {
            truckTypes[i] = (Integer) ((Pair) result.getTruckTypes().get(i)).first;
        }
        if (mFilterObserver != null) {
            // The seventh argument is always null from this path; all other values come straight
            // from the pick result.
            mFilterObserver.onConditionSetChange(truckLength, result.getLcl(), result.getCargoTags(),
                    result.getLoadingTime(), result.getCargoTypes(), result.getCargoWeight(), null, truckTypes);
        }
        // A manual filter change turns voice search off on the current presenter, if it is still
        // reachable through the weak reference.
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        // Every truck-related value is saved with apply(), so the write is asynchronous, and the
        // keys are the ones subclasses can read back when restoring.
        getPreferences().edit().putString(KEY_LAST_TRUCK_TYPES, JsonUtil.toJson(truckTypes))
                .putString(KEY_LAST_TRUCK_LENGTHS, JsonUtil.toJson(truckLength))
                .putInt(KEY_LAST_TRUCK_LOAD_STYLE, result.getLcl())
                .putString(KEY_LAST_CARGO_TAGS, result.getCargoTags())
                .putString(KEY_LAST_LOADING_TIME, result.getLoadingTime())
                .putString(KEY_LAST_CARGO_TYPES, result.getCargoTypes())
                .putString(KEY_LAST_CARGO_WEIGHT, result.getCargoWeight())
                .apply();
    }

    /**
     * Joins ends with "&", so [12, 34] gives "12&34"; null or empty input gives the empty default
     * string, and a null element is written as "null".
     */
    protected String endsToString(Integer... ends) {
        if (ends == null || ends.length == 0) {
            return DEF_ENDS_STR;
        }
        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Integer e : ends) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(REGEX_ENDS_STR);
            }
            sb.append(e);
        }
        return sb.toString();
    }

    /**
     * Inverse of endsToString: "12&x&34" gives [12, 34], because pieces that are not integers are
     * silently dropped. Empty or null input gives an empty list.
     */
    protected ArrayList<Integer> toArrayList(String ends) {
        ArrayList<Integer> values = new ArrayList<>();
        if (TextUtils.isEmpty(ends)) {
            return values;
        }
        String[] ss = ends.split(REGEX_ENDS_STR);
        if (ss.length == 0) {
            return values;
        }
        for (String item : ss) {
            try {
                int i = Integer.valueOf(item);
                values.add(i);
            } catch (NumberFormatException ignored) {
            }
        }
        return values;
    }

    /**
     * On the first call per instance, this copies every String, Integer, Boolean, Float and Long
     * entry from the activity's private preferences into the shared named file, then clears the
     * activity preferences and caches the named file. String sets are not copied. getActivity must
     * be non-null on that first call.
     */
    protected SharedPreferences getPreferences() {
        if (mPreferences == null) {
            mPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences sharedPreferences = PluginCargoContextUtil.get().getSharedPreferences(
                    SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE);
            //COPY数据
            Set<? extends Map.Entry<String, ?>> allEntries = mPreferences.getAll().entrySet();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (Map.Entry<String, ?> entry : allEntries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                }
            }
            editor.apply();
            // Clearing the old store after copying stops a later fragment instance from copying
            // stale values over newer ones in the named file.
            mPreferences.edit().clear().apply();
            mPreferences = sharedPreferences;
        }
        return mPreferences;
    }

    /**
     * Some of these strings equal the KEY_ constants above ("cargo_tags", "tTypes", "tLengths"),
     * so both names address the same preference entries.
     */
    public static final String SHARED_PREF_FILE_NAME = "search_cargo_list_sharedpref";
    protected static final String KEY_LAST_LOADING_DISTANCE = "loading_distance";
    public static final String KEY_LAST_LOADING_TIME = "loading_time";
    protected static final String KEY_LAST_CARGO_TAGS = "cargo_tags";
    protected static final String KEY_LAST_ENDS = "ends";
    protected static final String KEY_LAST_ORDER_METHOD = "order_by_page_find_goods";
    protected static final String KEY_LAST_TRANSPORT_DISTANCES = "transport_distance";
    protected static final String KEY_LAST_TRUCK_LOAD_STYLE = "LTL_KEY";
    // 货物种类/重量
    protected static final String KEY_LAST_CARGO_TYPES = "cargo_types";
    protected static final String KEY_LAST_CARGO_WEIGHT = "cargo_weight";

    public static final String KEY_LAST_TRUCK_TYPES = "tTypes";
    public static final String KEY_LAST_TRUCK_LENGTHS = "tLengths";
    protected static final String REGEX_ENDS_STR = "&";
    protected static final String DEF_ENDS_STR = "";

    protected abstract void initLastSavedStates();

    protected abstract void updateTitle();
    /**
     * Empty hook called once from onViewCreated; subclasses override it to set up the start/end
     * swap control.
     */
    protected
    void setTrans() {

    }

    /**
     * Empty by default; runs when the filter widget reports event type 4.
     */
    protected
    void transStartEnd() {

    }

    protected abstract void endFilter();

    /**
     * Maps each stored distance key to its configured label and joins them with commas. The
     * separator test uses the builder length, so an empty first label means the next label gets no
     * leading comma.
     */
    protected String getTransportDistanceText(List<String> distances) {
        if (CollectionUtil.isEmpty(distances)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < distances.size(); i++) {
            if (result.length() != 0) {
                result.append(",");
            }
            result.append(PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
        }
        return result.toString();
    }

    /**
     * Joins the places' short names with commas; a null or empty list gives "".
     */
    protected String getEndPositionTitle(List<Place> places) {
        if (CollectionUtil.isEmpty(places)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < places.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(places.get(i).getShortName());
        }
        return sb.toString();
    }

    /**
     * The start picker offers everything when the loading-distance feature is shown, otherwise
     * cities only; the end picker follows the same rule using the transport-distance flag.
     */
    protected CityPickerType getStartCityPickerType() {
        if (FindGoodsNearbyUtils.isShowLoadingDistance()) {
            return CityPickerType.TYPE_SHOW_ALL;
        } else {
            return CityPickerType.TYPE_SHOW_CITY_ONLY;
        }
    }

    protected CityPickerType getEndCityPickerType() {
        if (FindGoodsNearbyUtils.isShowTransportDistance()) {
            return CityPickerType.TYPE_SHOW_ALL;
        } else {
            return CityPickerType.TYPE_SHOW_CITY_ONLY;
        }
    }

    protected abstract boolean isSingleEnd();

    protected abstract PlacePickerParams createEndPickerParams();

    /**
     * History is stored under CITY_PICKER_START_POSITION, so recent start picks reappear the next
     * time the picker opens.
     */
    protected PlaceSinglePickerParams createStartPickerParams() {
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.isShowHistory = true;
        params.historyPosition = CITY_PICKER_START_POSITION;
        params.requiredStyle = 6;
        return params;
    }

    /**
     * checkStart may swap the child fragments as a side effect. The observer hears about the start
     * only when it is valid, but the title, the cookie and the saved distance are updated either
     * way. The local isStartValid shadows the field, which stays unchanged.
     */
    private
    void startFilter() {
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        int startCityId = mFilterWidget.getStartCityId();
        int loadingDistance = mFilterWidget.getLoadingDistance();
        boolean isStartValid = checkStart(startCityId, loadingDistance);
        if (isStartValid) {
            if (mFilterObserver != null) {
                mFilterObserver.onStartChange(loadingDistance, startCityId);
            }
        }

        updateTitle();

        // Kept in the static cookie so the next onViewCreated prefers this city over the last
        // subscribed one.
        FindGoodsMenuCookies.startCity = startCityId;

        getPreferences().edit().putInt(KEY_LAST_LOADING_DISTANCE, loadingDistance).apply();
    }

    @Override
    public
    int getLoadingDistance() {
        return mFilterWidget.getLoadingDistance();
    }

    @Override
    public
    List<String> getTransportDistances() {
        return mFilterWidget.getTransportDistances();
    }

    @Override
    public abstract List<Integer> getEnds();

    /**
     * Returns the same list object each time, so a caller keeping a reference sees later
     * overwrites of element 0.
     */
    @Override
    public
    List<Integer> getStarts() {
        if (mStarts.size() == 0) {
            mStarts.add(mFilterWidget.getStartCityId());
        } else {
            mStarts.set(0, mFilterWidget.getStartCityId());
        }
        return mStarts;
    }

    @Override
    public
    List<Integer> getTruckTypes() {
        return mFilterWidget.getTruckType();
    }

    /**
     * A fresh TruckLength is built on each call; with no truck helper or no lengths it comes from
     * an empty builder.
     */
    @Override
    public
    TruckLength getTruckLengths() {
        TruckLength.Builder builder = new TruckLength.Builder();
        if (mFilterWidget.getTruckHelper() != null && CollectionUtil.isNotEmpty(mFilterWidget.getTruckHelper().getTruckLength())) {
            for (TruckLengthOpt truckLengthOpt : mFilterWidget.getTruckHelper().getTruckLength()) {
                builder.add(truckLengthOpt);
            }
        }
        return builder.build();
    }

    /**
     * When the filter menu is not shown, the order method is always "", whatever the widget holds.
     */
    @Override
    public
    String getOrderMethod() {
        if(!OrderByMethodUtil.willShowCargoFilterMenu()){
            return "";
        }
        if (mFilterWidget != null) {
            return mFilterWidget.getOrderMethod();
        }
        return "";
    }

    @Override
    public int getTruckLoadStyle() {
        return mFilterWidget.getLcl();
    }

    @Override
    public
    String getCargoTags() {
        return mFilterWidget.getCargoTags();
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
    public Observer getFilterObserver() {
        return mFilterObserver;
    }

    /**
     * The observer is pushed into the widget only once the view exists; checkStart passes null
     * here when it shows the invalid-start fragment.
     */
    @Override
    public void setFilterObserver(Observer showTruckFilter) {
        mFilterObserver = showTruckFilter;
        if (mFilterWidget != null) {
            mFilterWidget.setFilterObserver(showTruckFilter);
        }
    }

    protected boolean isActive() {
        return isAdded() && !isDetached();
    }

    protected FindGoodsFragment createFragment() {
        return FindGoodsFragment.newInstance(getPageName(), null);
    }

    /**
     * The guide block from the presenter drives the shortcut picker hint: a block shows it, null
     * hides it.
     */
    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View view, boolean isNearbyMode) {
        FindGoodsPresenter presenter = new FindGoodsPresenter(view, isNearbyMode);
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

    /**
     * A start is valid when the city id or the loading distance is positive: city 0 with distance
     * 0 is invalid, city 0 with distance 30 is valid. Fragments change only on a state flip, and
     * the other two combinations leave the container as it is.
     */
    protected boolean checkStart(int startCityId, int loadingDistance) {
        boolean hasValidStart = startCityId > 0 || loadingDistance > 0;

        FragmentManager fm = getChildFragmentManager();
        Fragment invalidFragment = fm.findFragmentByTag(TAG_INVALID_START);
        boolean isShowInvalidStart = invalidFragment != null && invalidFragment.isVisible();
        if (hasValidStart && isShowInvalidStart) {//有有效出发地 的情况下以及显示错误的出发地fragment
            switchToFragmentExcludeNearby();
        } else if (!hasValidStart && !isShowInvalidStart) {//无有效出发地以及没显示无效的出发地fragment的情况下
            // Shows or adds the invalid-start fragment and hides the search fragment, giving it a
            // presenter if it has none so it is ready when shown again.
            final FragmentTransaction ft = fm.beginTransaction();
            if (invalidFragment != null) {
                ((InvalidStartFragment) invalidFragment).setOutterContext(getOutterContext());
                ft.show(invalidFragment);
            } else {
                // The outer context is set before the fragment is added, so it can inflate with
                // plugin resources.
                invalidFragment = new InvalidStartFragment();
                ((InvalidStartFragment) invalidFragment).setOutterContext(getOutterContext());
                ft.add(R.id.fl_container, invalidFragment, TAG_INVALID_START);
            }
            Fragment excludeNearby = fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
            if (excludeNearby != null) {
                ft.hide(excludeNearby);
                FindGoodsFragment findGoodsFragment = (FindGoodsFragment) excludeNearby;
                if (findGoodsFragment.getPresenter() == null) {
                    findGoodsFragment.setPresenter(createPresenter(findGoodsFragment, false));
                }
            }
            // The commit is asynchronous and allows state loss, so it can run after state is
            // saved, and tag lookups made right afterwards may not see the change yet.
            ft.commitAllowingStateLoss();

            // With the presenter reference cleared and the observer nulled, filter changes reach
            // no presenter or observer until the search fragment is switched back in and binds
            // this container again.
            if (mCurrentPresenterRef != null) {
                mCurrentPresenterRef.clear();
            }
            setFilterObserver(null);
        }

        return hasValidStart;
    }

    /**
     * Shows the tagged search fragment or creates and adds it, hides the invalid-start fragment,
     * then makes sure the fragment has a presenter and binds this container as the filter source
     * for that presenter's observer.
     */
    protected void switchToFragmentExcludeNearby() {
        LogUtil.d(TAG, "switchToFragmentExcludeNearby()");
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        FindGoodsFragment findGoodsFragment = (FindGoodsFragment) fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (findGoodsFragment != null) {
            ft.show(findGoodsFragment);
        } else {
            findGoodsFragment = createFragment();
            ft.add(R.id.fl_container, findGoodsFragment, TAG_EXCLUDE_NEARBY);
        }

        Fragment invalidFragment = fm.findFragmentByTag(TAG_INVALID_START);
        if (invalidFragment != null) {
            ft.hide(invalidFragment);
        }
        ft.commitAllowingStateLoss();

        // The presenter is set right after the asynchronous commit, so it is attached before the
        // fragment's view is created.
        if (findGoodsFragment.getPresenter() == null) {
            findGoodsFragment.setPresenter(createPresenter(findGoodsFragment, false));
        }
        // Held weakly so this container does not keep the presenter alive once its fragment has
        // gone.
        mCurrentPresenterRef = new WeakReference<>((FindGoodsContract.Presenter) findGoodsFragment.getPresenter());
        if (mCurrentPresenterRef.get().getFilterObserver() != null) {
            mCurrentPresenterRef.get().getFilterObserver().bindFilter(CargoListContainerFragment.this);
        }
    }

    @Override
    public void onDestroy() {
        // The widget is released before the superclass tears the fragment down.
        if (mFilterWidget != null) {
            mFilterWidget.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // No view ids are handled, so every click falls through to the default case.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void setOutterContext(Context pluginContext) {
        // The plugin context stored here takes precedence over the activity in getOutterContext
        // and getOutterInflater.
        this.outterContext = pluginContext;
    }

    @Override
    public LayoutInflater getOutterInflater() {
        if (getOutterContext() != null) {
            // cloneInContext makes inflated views use the plugin context; with no outer context
            // the activity's inflater is used instead.
            return LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext());
        } else {
            return LayoutInflater.from(getActivity());
        }
    }

    @Override
    public Context getOutterContext() {
        // Falls back to the activity, which is null while the fragment is detached.
        if (outterContext != null) {
            return outterContext;
        } else {
            return getActivity();
        }
    }


    protected void updateColdFilter() {
        // These three helpers pass the widget's truck helper, truck view and current observer to
        // NewUserGuideUtil.
        NewUserGuideUtil.updateColdFilter(mFilterWidget.getTruckHelper(), mFilterWidget.getTruckView(), mFilterObserver);
    }

    protected void updateTimeFilter() {
        NewUserGuideUtil.updateTimeFilter(mFilterWidget.getTruckHelper(), mFilterWidget.getTruckView(), mFilterObserver);
    }

    protected void checkColdFilter() {
        NewUserGuideUtil.checkColdFilter(mFilterWidget.getTruckHelper(), mFilterWidget.getTruckView(), mFilterObserver);
    }

    protected void sameCity() {
        // Resets the start to the last subscribed city, if it is positive, while keeping the
        // current loading distance. Unlike startFilter, it neither saves the distance nor updates
        // the title, and on an invalid start it changes nothing besides what checkStart does to
        // the fragments.
        if (SubscribeCookies.getLastCityId() > 0) {
            int startCityCode = SubscribeCookies.getLastCityId();
            boolean isStartValid = checkStart(startCityCode, mFilterWidget.getLoadingDistance());
            if (isStartValid) {
                Place start = PlaceManager.getInstance(getOutterContext()).getPlace(startCityCode);
                mFilterWidget.setPickPlace(start);
                mFilterWidget.setStartCityId(startCityCode);
                FindGoodsMenuCookies.startCity = mFilterWidget.getStartCityId();
                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), startCityCode);
                }
            }
        }
    }


}
