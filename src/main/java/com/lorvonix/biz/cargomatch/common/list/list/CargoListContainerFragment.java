/*
 * Abstract base fragment that hosts the find-goods list. It inflates a container layout, wires a
 * FilterView and shortcut picker, restores the start city and loading distance, and swaps two
 * child pages inside R.id.fl_container: a FindGoodsFragment tagged "exclude", or an
 * InvalidStartFragment when no usable start exists. Filter events from the FilterView listener go
 * to the registered CargoFilterForFindGoods.Observer and are then saved to a shared-preferences
 * file reached through getPreferences. The interface getters read live values from mFilterWidget,
 * so they only work after onViewCreated. Subclasses supply end-city handling, the title and
 * restoring other saved state.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.widget.FilterView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.model.FilterListenerBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.list.list.search.InvalidStartFragment;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 寻货列表容器
 */
public abstract class CargoListContainerFragment extends PluginTabFragment implements View.OnClickListener, CargoFilterForFindGoods {

    protected static final boolean DEBUG = true;
    /**
     * Log tag used by LogUtil in this class.
     */
    protected static final String TAG = "SearchCargoes";

    /**
     * Preference keys for the last chosen filter values. Here only the loading distance is read
     * back; truckFilter writes the truck, load-style, time, type and weight keys. It writes tags
     * under KEY_CARGO_TAGS, whose value equals KEY_LAST_CARGO_TAGS, so both name the same entry.
     */
    protected static final String KEY_LAST_CARGO_TAGS = "cargo_tags";
    protected static final String KEY_LAST_LOADING_DISTANCE = "loading_distance";
    protected static final String KEY_LAST_TRANSPORT_DISTANCES = "transport_distance";
    public static final String KEY_LAST_TRUCK_TYPES = "tTypes";
    protected static final String KEY_LAST_TRUCK_LOAD_STYLE = "LTL_KEY";
    public static final String KEY_LAST_TRUCK_LENGTHS = "tLengths";
    protected static final String KEY_LAST_ENDS = "ends";
    protected static final String KEY_LAST_ORDER_METHOD = "order_by_page_find_goods";

    protected static final String KEY_LAST_CARGO_TYPES = "cargo_types";
    protected static final String KEY_LAST_CARGO_WEIGHT = "cargo_weight";
    public static final String KEY_LAST_LOADING_TIME = "loading_time";

    /**
     * History keys for the city pickers; createStartPickerParams passes the start one as
     * historyPosition.
     */
    protected static final String CITY_PICKER_START_POSITION = "XFindGoodsContainerFragment_START";
    protected static final String CITY_PICKER_END_POSITION = "XFindGoodsContainerFragment_END";

    /**
     * Assigned in onViewCreated; most getters below dereference it without a null check, so they
     * must not run before the view exists.
     */
    protected FilterView mFilterWidget;
    /**
     * Receives start, order and condition changes. It is set through setFilterObserver, which also
     * hands it to the widget, and checkStart nulls it when the invalid-start page is shown.
     */
    protected CargoFilterForFindGoods.Observer mFilterObserver;

    /**
     * Weak handle to the presenter of the visible list page; switchToFragmentExcludeNearby sets it
     * and checkStart clears it.
     */
    protected WeakReference<FindGoodsContract.Presenter> mCurrentPresenterRef;

    /**
     * endsToString joins ids with "&" and toArrayList splits on it, so the two round-trip: ends 3
     * and 5 become "3&5" and back [3, 5]. No ends gives DEF_ENDS_STR.
     */
    protected static final String DEF_ENDS_STR = "";
    protected static final String REGEX_ENDS_STR = "&";
    /**
     * Default page name from getPageName; initFilter also receives it directly as a fixed value.
     */
    public static final String PAGE_NAME = "cargolist";
    /**
     * Target file of getPreferences, which moves the activity's own preferences into it.
     */
    public static final String SHARED_PREF_FILE_NAME = "search_cargo_list_sharedpref";
    /**
     * Child-fragment tags used to find the list page and the invalid-start page in the child
     * FragmentManager.
     */
    private static final String TAG_EXCLUDE_NEARBY = "exclude";
    private static final String TAG_INVALID_START = "invalid_start";

    /**
     * Built in onCreate, so it is ready by onViewCreated, where it turns a start city id into a
     * Place.
     */
    protected PlaceDataInterface mPlaceManager;

    //切换起始城市选择器
    protected CargoShortcutPicker mShortcutPicker;
    protected CargoCommonTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists; createPlaceManager resolves its context through
        // getOutterContext, which falls back to the activity.
        mPlaceManager = createPlaceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the outer inflater so layout resources resolve against the outer
        // context when one is set; the fragment manager attaches the view, hence false.
        View view = getOutterInflater().inflate(R.layout.fragment_cargo_list_container, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These ids must exist in fragment_cargo_list_container, because the widget and picker are
        // used below without null checks.
        mFilterWidget = view.findViewById(R.id.filter_widght);
        mShortcutPicker = view.findViewById(R.id.shortcut_picker);
        mShortcutPicker.setPageName(getPageName());
        titleBar = view.findViewById(R.id.common_title_bar);

        // The widget gets both the overridable page name and the fixed PAGE_NAME, plus isSingleEnd
        // from the subclass.
        mFilterWidget.initFilter(getOutterContext(),
                getPageName(),
                PAGE_NAME,
                mShortcutPicker,
                getActivity(),
                titleBar, isSingleEnd(), false);

        // Both branches pick the start city the same way: the last subscribed city, replaced by
        // FindGoodsMenuCookies.startCity when that is positive.
        int start;
        int loadDistance;
        if (isNeedInitLoadingDistance()) {
            // A stored 0 means no saved distance. Then the last configured key is used; with three
            // configured distances that is keyAt(2).
            loadDistance = getPreferences().getInt(KEY_LAST_LOADING_DISTANCE, 0);

            if (loadDistance == 0) {
                final int distanceCount = PluginCargoConfiguration.loadingDistanceApi().arrayValues().length;
                if (distanceCount > 0) {
                    loadDistance = (int) PluginCargoConfiguration.loadingDistanceApi().keyAt(distanceCount - 1);
                }
            }

            start = SubscribeCookies.getLastCityId();
            if (FindGoodsMenuCookies.startCity > 0) {
                start = FindGoodsMenuCookies.startCity;
            }

            // For driver clients with both small-truck flags, the distance is fixed at 20 and the
            // observer is told directly. checkStart is skipped, so isStartValid stays true and the
            // list page is added below even for start 0.
            if (ClientUtil.isDriverClient() && CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {

                mFilterWidget.setStartCityId(start);
                mFilterWidget.setLoadingDistanceConfig(20);
                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
                }
            } else if (checkStart(start, loadDistance)) {
                if (loadDistance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                    mFilterWidget.setStartCityId(start);
                    mFilterWidget.setLoadingDistanceConfig(loadDistance);
                } else {
                    mFilterWidget.setStartCityId(start);
                    Place place = mPlaceManager.getPlace(start);
                    mFilterWidget.setPickPlace(place);
                    mFilterWidget.setLoadingDistance(loadDistance);
                }
            } else {
                // checkStart has already shown the invalid-start page; the flag stops
                // onViewCreated from adding the list page at its end.
                isStartValid = false;
            }
        } else {
            start = SubscribeCookies.getLastCityId();
            if (FindGoodsMenuCookies.startCity > 0) {
                start = FindGoodsMenuCookies.startCity;
            }

            if (ClientUtil.isDriverClient() && CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {

                mFilterWidget.setStartCityId(start);
                mFilterWidget.setLoadingDistanceConfig(20);
                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), mFilterWidget.getStartCityId());
                }
            } else if (checkStart(start, PluginCargoConfiguration.LOADING_DISTANCE_ALL.key)) {
                mFilterWidget.setStartCityId(start);
                Place place = mPlaceManager.getPlace(start);
                mFilterWidget.setPickPlace(place);
            } else {
                isStartValid = false;
            }
        }

        // Runs after the start city is applied, so subclasses restore the remaining filters on a
        // widget that already has its start.
        initLastSavedStates();

        setTrans();

        // Maps bean.type to handlers: 0 start, 1 and 6 end, 4 swap start and end, 2 order (only a
        // non-empty value), 3 truck and conditions (only a non-null result). Other types and null
        // beans are ignored.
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
                    case 1:
                    case 6:
                        endFilter();
                        break;
                    case 4:
                        transStartEnd();
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(bean.orderValue)) {
                            orderFilter(bean.orderValue);
                        }
                        break;
                    case 3:
                        if (bean.truckResult != null) {
                            truckFilter(bean.truckResult);
                        }
                    default:
                        break;
                }
            }
        });
        updateTitle();
        mFilterWidget.setLastSelect();

        // When the start was invalid, the invalid-start page stays and no list page is created
        // here.
        if (isStartValid) {
            LogUtil.d(TAG, "Switch to left tab on view created.");
            switchToFragmentExcludeNearby();
        }
    }

    /**
     * Hook deciding whether onViewCreated restores a saved loading distance; the default follows
     * the nearby-goods setting.
     */
    protected boolean isNeedInitLoadingDistance() {
        return FindGoodsNearbyUtils.isShowLoadingDistance();
    }

    /**
     * Forwards the chosen order value only; it is not saved here.
     */
    private void orderFilter(String orderValue) {
        if (mFilterObserver != null) {
            mFilterObserver.onOrderMethodChange(orderValue);
        }
    }

    /**
     * Each truck length is taken from the first member of its pair and each truck type id
     * likewise; the string halves are dropped. Types (2,"a"),(5,"b") become [2, 5], which is saved
     * as JSON after the observer is told. The observer's seventh argument is passed as null.
     */
    private void truckFilter(PickResult result) {
        TruckLength.Builder tB = new TruckLength.Builder();
        for (Pair<TruckLengthOpt, String> item : result.getTruckLengths()) {
            tB.add(item.first);
        }

        TruckLength tl = tB.build();
        Integer[] tTypes = new Integer[result.getTruckTypes().size()];
        for (int i = 0; i < result.getTruckTypes().size(); i++) {
            tTypes[i] = result.getTruckTypes().get(i).first;
        }

        if (mFilterObserver != null) {
            mFilterObserver.onConditionSetChange(
                    tl,
                    result.getLcl(),
                    result.getCargoTags(),
                    result.getLoadingTime(),
                    result.getCargoTypes(),
                    result.getCargoWeight(),
                    null,
                    tTypes);
        }
        // Marks the current search as not voice-driven, since the filter was changed by hand.
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }
        // Saved after the observer is notified; apply writes asynchronously.
        getPreferences().edit()
                .putString(KEY_LAST_TRUCK_TYPES, JsonUtil.toJson(tTypes))
                .putString(KEY_LAST_TRUCK_LENGTHS, JsonUtil.toJson(tl))
                .putInt(KEY_LAST_TRUCK_LOAD_STYLE, result.getLcl())
                .putString(KEY_CARGO_TAGS, result.getCargoTags())
                .putString(KEY_LAST_LOADING_TIME, result.getLoadingTime())
                .putString(KEY_LAST_CARGO_TYPES, result.getCargoTypes())
                .putString(KEY_LAST_CARGO_WEIGHT, result.getCargoWeight())
                .apply();
    }

    /**
     * Returns ids in order with "&" between them, e.g. (12, 34) gives "12&34". A null element is
     * appended as "null", which toArrayList later skips.
     */
    protected String endsToString(Integer... ends) {
        if (ends == null || ends.length == 0) {
            return DEF_ENDS_STR;
        } else {
            boolean first = true;
            StringBuilder sb = new StringBuilder();
            for (Integer end : ends) {
                if (first) {
                    first = false;
                } else {
                    sb.append(REGEX_ENDS_STR);
                }
                sb.append(end);
            }
            return sb.toString();
        }
    }

    /**
     * Private keys; KEY_TRUCK_TYPES and KEY_TRUCK_LENGTHS hold the same values as the public
     * KEY_LAST_ ones, so they address the same entries.
     */
    private static final String KEY_START = "start";
    private static final String KEY_END = "end";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    private static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    private static final String KEY_CARGO_TAGS = "cargo_tags";

    /**
     * After the first getPreferences call this holds the shared file, not the activity's
     * preferences.
     */
    private SharedPreferences mPreferences;

    // 首次访问时把 Activity 偏好迁移到共享文件，并清空旧偏好
    protected SharedPreferences getPreferences() {
        // Needs an attached activity. String, Integer, Boolean, Float and Long entries are copied,
        // replacing any entry with the same key in the shared file; for example an activity entry
        // loading_distance=50 becomes 50 in the shared file.
        if (mPreferences == null) {
            mPreferences = getActivity().getPreferences(Context.MODE_PRIVATE);

            final SharedPreferences preferences = PluginCargoContextUtil.get().getSharedPreferences(SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE);
            final Set<? extends Map.Entry<String, ?>> entrySet = mPreferences.getAll().entrySet();
            final SharedPreferences.Editor editor = preferences.edit();
            for (Iterator<? extends Map.Entry<String, ?>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                final Map.Entry<String, ?> entry = iterator.next();
                String key = entry.getKey();
                final Object value = entry.getValue();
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
            // Copy is applied before the clear. Once the activity preferences are empty, later
            // fragment instances copy nothing, and this instance keeps returning the cached shared
            // file.
            editor.apply();
            mPreferences.edit().clear().apply();
            mPreferences = preferences;
        }
        return mPreferences;
    }

    /**
     * Called once from onViewCreated after the start city is set.
     */
    protected abstract void initLastSavedStates();

    /**
     * Looks up each key's label through transportDistanceApi and joins with commas: keys k1,k2
     * with labels L1,L2 give "L1,L2". A null or empty list gives "".
     */
    protected String getTransportDistanceText(List<String> transportDistances) {
        if (CollectionUtil.isEmpty(transportDistances)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < transportDistances.size(); i++) {
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(PluginCargoConfiguration.transportDistanceApi().get(transportDistances.get(i)));
        }

        return sb.toString();
    }

    /**
     * Joins the short names with commas; a null or empty list gives "".
     */
    protected String getEndPositionTitle(List<Place> ends) {
        if (CollectionUtil.isEmpty(ends)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ends.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(ends.get(i).getShortName());
        }
        return sb.toString();
    }

    /**
     * The start picker shows every level only when loading distance is shown; the end picker
     * follows the transport-distance setting instead.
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

    /**
     * Called in onViewCreated and after every start change in startFilter.
     */
    protected abstract void updateTitle();

    /**
     * Empty hook run for filter event type 4.
     */
    protected void transStartEnd() {

    }

    /**
     * Empty hook run once in onViewCreated before the filter listener is set.
     */
    protected void setTrans() {

    }

    /**
     * The observer is told only when checkStart finds a start. The title, the cookie and the saved
     * distance are updated either way; when the invalid page was just shown, checkStart has
     * already nulled the observer.
     */
    private void startFilter() {
        if (mCurrentPresenterRef != null && mCurrentPresenterRef.get() != null) {
            mCurrentPresenterRef.get().setVoiceSearch(false);
        }

        int start = mFilterWidget.getStartCityId();
        int loadingDistance = mFilterWidget.getLoadingDistance();

        if (checkStart(start, loadingDistance)) {
            if (mFilterObserver != null) {
                mFilterObserver.onStartChange(loadingDistance, start);
            }
        }
        updateTitle();

        // onViewCreated reads this back as the preferred start, so the choice is kept when the
        // view is rebuilt.
        FindGoodsMenuCookies.startCity = start;

        getPreferences().edit().putInt(KEY_LAST_LOADING_DISTANCE, loadingDistance).apply();
    }

    protected abstract void endFilter();

    protected abstract PlacePickerParams createEndPickerParams();

    /**
     * Single-choice start picker with history kept under the start key.
     */
    protected PlaceSinglePickerParams createStartPickerParams() {
        final PlaceSinglePickerParams pickerParams = new PlaceSinglePickerParams();
        pickerParams.isShowHistory = true;
        pickerParams.historyPosition = CITY_PICKER_START_POSITION;
        pickerParams.requiredStyle = 6;
        return pickerParams;
    }

    @Override
    public int getLoadingDistance() {
        return mFilterWidget.getLoadingDistance();
    }

    @Override
    public List<String> getTransportDistances() {
        return mFilterWidget.getTransportDistances();
    }

    /**
     * One-element list reused by getStarts; slot 0 is overwritten with the widget's current start
     * on each call, so every caller gets the same instance.
     */
    private final List<Integer> mStarts = new ArrayList<>(1);

    @Override
    public List<Integer> getStarts() {
        if (mStarts.size() == 0) {
            mStarts.add(mFilterWidget.getStartCityId());
        } else {
            mStarts.set(0, mFilterWidget.getStartCityId());
        }
        return mStarts;
    }

    @Override
    abstract public List<Integer> getEnds();

    @Override
    public List<Integer> getTruckTypes() {
        return mFilterWidget.getTruckType();
    }

    /**
     * Builds a fresh TruckLength on each call; a null helper or empty length list gives whatever
     * an empty builder builds.
     */
    @Override
    public TruckLength getTruckLengths() {
        TruckLength.Builder tB = new TruckLength.Builder();
        if (mFilterWidget.getTruckHelper() != null) {
            if (CollectionUtil.isNotEmpty(mFilterWidget.getTruckHelper().getTruckLength())) {
                for (TruckLengthOpt item : mFilterWidget.getTruckHelper().getTruckLength()) {
                    tB.add(item);
                }
            }
        }
        return tB.build();
    }

    /**
     * Gives "" when the order menu is not shown or the widget does not exist yet; this is the only
     * getter here that checks the widget for null.
     */
    @Override
    public String getOrderMethod() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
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
    public String getCargoTags() {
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
     * Before onViewCreated only the field is set; the widget is updated only once it exists.
     */
    @Override
    public void setFilterObserver(Observer observer) {
        mFilterObserver = observer;
        if (mFilterWidget != null) {
            mFilterWidget.setFilterObserver(observer);
        }
    }

    /**
     * Cleared in onViewCreated when the start check fails and read only at its end; nothing here
     * sets it back to true.
     */
    protected boolean isStartValid = true;

    /**
     * True only while the fragment is added and not detached.
     */
    protected boolean isActive() {
        return isAdded() && !isDetached();
    }

    /**
     * The list page receives the page name and a null second argument.
     */
    protected FindGoodsFragment createFragment() {
        return FindGoodsFragment.newInstance(getPageName(), null);
    }

    /**
     * The guide-block callback shows the hint for a block or hides it when the block is null, and
     * does nothing if the picker is gone.
     */
    protected FindGoodsContract.Presenter createPresenter(FindGoodsContract.View view, boolean hasInvalidStart) {
        FindGoodsPresenter presenter = new FindGoodsPresenter(view, hasInvalidStart);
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

    protected PlaceDataInterface createPlaceManager() {
        return PlaceManager.getInstance(getOutterContext());
    }

    /**
     * A start exists when the city id or the distance is above zero, e.g. city 0 with distance 50
     * passes. Only two cases act. A start while the invalid page is visible switches back to the
     * list. No start while that page is not visible shows it. In the other two cases no page
     * changes.
     */
    protected boolean checkStart(int startCityId, int loadingDistance) {
        final boolean hasStart = startCityId > 0 || loadingDistance > 0;
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_INVALID_START);
        boolean inVisible = fragment != null && fragment.isVisible();

        if (hasStart && inVisible) {
            switchToFragmentExcludeNearby();
        } else if (!hasStart && !inVisible) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A hidden invalid page is reused and gets the current outer context; otherwise a new
            // one is added under its tag.
            if (fragment != null) {
                ((InvalidStartFragment) fragment).setOutterContext(getOutterContext());
                transaction.show(fragment);
            } else {
                fragment = new InvalidStartFragment();
                ((InvalidStartFragment) fragment).setOutterContext(getOutterContext());
                transaction.add(R.id.fl_container, fragment, TAG_INVALID_START);
            }

            FindGoodsFragment findGoods = (FindGoodsFragment) fragmentManager.findFragmentByTag(TAG_EXCLUDE_NEARBY);
            if (findGoods != null) {
                transaction.hide(findGoods);
                // The hidden list page still gets a presenter, created with hasInvalidStart false.
                if (findGoods.getPresenter() == null) {
                    findGoods.setPresenter(createPresenter(findGoods, false));
                }
            }
            // commitAllowingStateLoss lets this run after state is saved; the transaction runs
            // later, not here.
            transaction.commitAllowingStateLoss();
            if (mCurrentPresenterRef != null) {
                mCurrentPresenterRef.clear();
            }
            // Also clears the widget's observer, so filter changes stop reaching the old list
            // while the invalid page is shown.
            setFilterObserver(null);
        }

        return hasStart;
    }

    protected abstract boolean isSingleEnd();

    /**
     * Shows or creates the list page, hides the invalid page, then makes sure the list has a
     * presenter and binds this fragment as its filter source.
     */
    protected void switchToFragmentExcludeNearby() {
        LogUtil.d(TAG, "switchToFragmentExcludeNearby()");
        FragmentManager fragmentManager = getChildFragmentManager();
        // An invalid-start page that checkStart has only just added is found, and hidden, once its add has run.
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FindGoodsFragment findGoods = (FindGoodsFragment) fragmentManager.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (findGoods != null) {
            transaction.show(findGoods);
        } else {
            findGoods = createFragment();
            transaction.add(R.id.fl_container, findGoods, TAG_EXCLUDE_NEARBY);
        }

        Fragment fragment = fragmentManager.findFragmentByTag(TAG_INVALID_START);
        if (fragment != null) {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        // Runs right after commit, before a newly added page has been attached, so a new page gets
        // its presenter here.
        if (findGoods.getPresenter() == null) {
            findGoods.setPresenter(createPresenter(findGoods, false));
        }
        // The page's own reference keeps the presenter alive, so get() is non-null immediately
        // after.
        mCurrentPresenterRef = new WeakReference<FindGoodsContract.Presenter>((FindGoodsContract.Presenter) findGoods.getPresenter());
        // Lets the presenter's observer pull filter values back through this fragment's getters.
        if (mCurrentPresenterRef.get().getFilterObserver() != null) {
            mCurrentPresenterRef.get().getFilterObserver().bindFilter(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mFilterWidget != null) {
            // The widget is released before the fragment's own teardown.
            mFilterWidget.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Subclasses may override; the value reaches the shortcut picker, initFilter and
     * createFragment.
     */
    protected String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void setOutterContext(Context outterContext) {
        // Set this before onCreate, because createPlaceManager reads the outer context there.
        this.outterContext = outterContext;
    }

    @Override
    public LayoutInflater getOutterInflater() {
        if (getOutterContext() != null) {
            // Cloned into the outer context so inflated views use its resources; with no outer
            // context the activity's inflater is used.
            return LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext());
        }
        return LayoutInflater.from(getActivity());
    }

    @Override
    public Context getOutterContext() {
        if (outterContext != null) {
            return outterContext;
        } else {
            return getActivity();
        }
    }

    /**
     * Splits on "&" and drops pieces that are not integers: "3&x&5" gives [3, 5], and an empty or
     * null string gives an empty list.
     */
    protected ArrayList<Integer> toArrayList(String pref) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        if (TextUtils.isEmpty(pref)) {
            return result;
        }
        String[] items = pref.split(REGEX_ENDS_STR);
        // Happens for input made only of separators, such as "&&", since split drops trailing
        // empty pieces.
        if (items.length == 0) {
            return result;
        }
        for (String item : items) {
            try {
                result.add(Integer.valueOf(item));
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    protected void updateColdFilter() {
        // The three guide helpers pass the widget's truck helper, truck view and current observer
        // to NewUserGuideUtil.
        NewUserGuideUtil.updateColdFilter(mFilterWidget.getTruckHelper(), mFilterWidget.getTruckView(), mFilterObserver);
    }

    protected void updateTimeFilter() {
        NewUserGuideUtil.updateTimeFilter(mFilterWidget.getTruckHelper(), mFilterWidget.getTruckView(), mFilterObserver);
    }

    protected void checkColdFilter() {
        NewUserGuideUtil.checkColdFilter(mFilterWidget.getTruckHelper(), mFilterWidget.getTruckView(), mFilterObserver);
    }

    /**
     * Resets the start to the last subscribed city while keeping the current distance. The city id
     * is above zero here, so checkStart always passes; its role is to bring back the list if the
     * invalid page is showing. Unlike startFilter, it neither updates the title nor saves the
     * distance.
     */
    protected void sameCity() {
        if (SubscribeCookies.getLastCityId() > 0) {
            int cityId = SubscribeCookies.getLastCityId();
            int loadingDistance = mFilterWidget.getLoadingDistance();
            if (checkStart(cityId, loadingDistance)) {
                Place place = PlaceManager.getInstance(getOutterContext()).getPlace(cityId);
                mFilterWidget.setPickPlace(place);
                mFilterWidget.setStartCityId(cityId);
                FindGoodsMenuCookies.startCity = mFilterWidget.getStartCityId();

                if (mFilterObserver != null) {
                    mFilterObserver.onStartChange(mFilterWidget.getLoadingDistance(), cityId);
                }
            }
        }
    }
}
