/*
 * Provides a filter bar for a cargo list, with four tappable labels (start city, destination,
 * truck and cargo filters, sort order) and a swap icon. Each label opens a popup picker helper.
 * Callers must run initFilter after construction, because it builds the helpers and most public
 * methods use them directly. Picks come back through each helper's OnPickListener. They update the
 * shared selection fields (startCityId, mEnds or endCityId, mLoadingDistance, mTransportDistances)
 * and are passed on through FilterListener.onFilter, and on some paths through the
 * CargoFilterForFindGoods.Observer. Saved selections are read from the SharedPreferences returned
 * by getPreferences, which moves the activity-private preferences into a shared file on first use.
 */
package com.mb.cargomatch.common.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.UserIntentionEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.mb.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.list.list.model.FilterListenerBean;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.mb.cargomatch.common.ui.components.citychooser.DestinationMultiPickerHelper;
import com.mb.cargomatch.common.ui.components.citychooser.DestinationSinglePickerHelper;
import com.mb.cargomatch.common.ui.components.citychooser.StartCityPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.ViewLocation;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.mb.cargomatch.common.utils.PopWindowIntevalUtil;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All five child views register this instance as their click listener in initFilter, so every tap
 * on the bar goes through the single onClick below and is told apart by view id.
 */
public class FilterView
        extends LinearLayout
        implements View.OnClickListener {

    /**
     * Holds the same name as the literal that getPreferences uses as the target file when it moves
     * the old activity preferences.
     */
    public static final String SHARED_PREF_FILE_NAME = "search_cargo_list_sharedpref";

    /**
     * Keys into the preferences from getPreferences. restoreEndCity reads this key as a string
     * joined with REGEX_ENDS_STR, and restoreSingleEndCity reads it with getInt.
     */
    protected static final String KEY_LAST_ENDS = "ends";
    protected static final String KEY_LAST_TRUCK_TYPES = "tTypes";

    protected static final String KEY_LAST_TRUCK_LENGTHS = "tLengths";
    /**
     * Holds an int load style, which setLastSelect reads with getInt and a no-limit default.
     */
    protected static final String KEY_LAST_TRUCK_LOAD_STYLE = "LTL_KEY";
    protected static final String KEY_LAST_CARGO_TAGS = "cargo_tags";
    protected static final String KEY_LAST_LOADING_TIME = "loading_time";
    protected static final String KEY_LAST_CARGO_TYPES = "cargo_types";
    protected static final String KEY_LAST_CARGO_WEIGHT = "cargo_weight";
    protected static final String KEY_LAST_CARGO_PROPERTY = "cargo_property";

    /**
     * Type codes written into FilterListenerBean.type so the FilterListener can tell which picker
     * or action produced a callback. Each code is set in exactly one place in this class.
     */
    public static final int FILTER_START_PICK = 0;
    public static final int FILTER_END_PICK = 1;
    public static final int FILTER_ORDER_PICK = 2;
    public static final int FILTER_TRUCK_PICK = 3;
    public static final int FILTER_TRANSFER = 4;
    public static final int FILTER_SINGLE_END_PICK = 6;

    /**
     * Passed to String.split, which takes a regular expression; "&" has no special meaning there,
     * so it splits on the literal character.
     */
    protected static final String REGEX_ENDS_STR = "&";
    /**
     * Default for a missing KEY_LAST_ENDS value. toArrayList turns it into an empty list, and
     * restoreEndCity then replaces that with the single placeholder 0.
     */
    protected static final String DEF_ENDS_STR = "";

    protected TextView mStartPicker;
    protected TextView mEndPicker;
    protected ImageView mTransferIv;

    protected TextView mOrderFilterPicker;
    protected TextView mTruckPicker;
    /**
     * Destination city codes in multi-end mode. initFilter and initEndFilterMenu reset it to [0].
     * It is emptied when transport distances are chosen instead of cities. getEnds returns this
     * same list object, so changes a caller makes show up here.
     */
    protected ArrayList<Integer> mEnds = new ArrayList<>();
    protected ArrayList<Integer> mEndNearBys = new ArrayList<>();
    /**
     * The LOADING_DISTANCE_ALL key means no nearby radius is set. The start picker's onPick
     * compares against it, and swap and voice selection write -1 here.
     */
    protected int mLoadingDistance = (int) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
    /**
     * Distance keys picked on the destination picker in place of cities, cleared whenever concrete
     * cities are picked. The end pick callbacks replace the list object itself, so a list obtained
     * earlier from getTransportDistances stops following it after such a pick.
     */
    protected List<String> mTransportDistances = new ArrayList<>();

    /**
     * initFilter builds only one of the two destination helpers, depending on isSelectSingleEnd.
     * The other stays null, which is why most destination code checks both for null.
     */
    protected DestinationMultiPickerHelper mMultiEndHelper;
    protected DestinationSinglePickerHelper placeSinglePickerHelper;
    protected StartCityPickerHelper mStartPlaceHelper;
    /**
     * Stays null when initOrderMethodMenu returns early, so every use outside setFilterItems,
     * setUserIntentionSelect and setSelectRegionFilter is null-checked.
     */
    protected OrderMethodPickerHelper mOrderFilterHelper;
    protected TruckLengthAndTypePickerHelper mTruckPickerHelper;
    /**
     * Filled lazily by getPreferences, which also runs the one-time preference move.
     */
    private SharedPreferences mPreferences;

    /**
     * Code of the picked start city. When a nearby distance is picked instead, it holds the nation
     * root place code and the radius goes to mLoadingDistance.
     */
    protected int startCityId;
    /**
     * Used only in single-end mode. getSelectEnds returns it, and setSingleTransPortDistances sets
     * it to 0.
     */
    private int endCityId;
    private FilterListener mListener;
    /**
     * When true, destination clicks always use the multi-end helper and rebuild it if its picker
     * type no longer matches.
     */
    private boolean mNearByContainer;
    private String mPageName;
    private CargoShortcutPicker mCargoShortcutPicker;
    private Activity mActivity;
    /**
     * Set at the end of initFilter. setPageName uses it to skip helper updates while the helpers
     * do not exist yet.
     */
    public boolean mInited = false;
    private CargoCommonTitleBar mTitleBar;
    /**
     * Decides whether getSelectEnds reports endCityId or the joined mEnds list.
     */
    private boolean isSelectSingleEnd;
    private String mTruckSource;
    private Context mOutterContext;
    public CargoFilterForFindGoods.Observer mFilterObserver;
    /**
     * These equal the historyPosition literals passed to the start and destination picker params
     * in the init menu methods.
     */
    public static final String CITY_PICKER_START_POSITION = "XFindGoodsContainerFragment_START";
    public static final String CITY_PICKER_END_POSITION = "XFindGoodsContainerFragment_END";
    /**
     * The last result from the truck picker. It stays null until the user first picks there.
     */
    public PickResult mLastTrckLengthPickResult;

    /**
     * The start, multi-end, single-end and order pick callbacks call the listener without a null
     * check, so it must be set before the user can pick there.
     */
    public void setFilterListener(
            FilterListener listener) {
        mListener = listener;
    }

    /**
     * Written only by setLargeCargo, which also turns on the cargo property section of the truck
     * picker.
     */
    private boolean isLargeCargo = false;

    /**
     * Every constructor forwards to init, which only inflates the layout and finds the child
     * views. The picker helpers are created later by initFilter.
     */
    public FilterView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The attrs and style arguments are accepted but not read. Only the inflated child views are
     * looked up.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View.inflate(context, R.layout.layout_filter_component, this);
        mStartPicker = findViewById(R.id.tv_start);
        mEndPicker = findViewById(R.id.tv_end);
        mTransferIv = findViewById(R.id.iv_transfer);
        mTruckPicker = findViewById(R.id.tv_truck_length_and_type);
        mOrderFilterPicker = findViewById(R.id.tv_order_filter);
    }

    /**
     * Fields are assigned before the helpers are built because the helper constructors take
     * mOutterContext, mActivity and mPageName. getStartCityPickerType reads mTitleBar, so titleBar
     * must not be null.
     */
    public void initFilter(
            Context outterContext,
            String pageName,
            String truckSource,
            CargoShortcutPicker cargoShortcutPicker,
            Activity activity,
            CargoCommonTitleBar titleBar,
            boolean isSelectSingleEnd,
            boolean isNearByContainer) {
        // Resets the destination list to the same single 0 placeholder that initEndFilterMenu and
        // restoreEndCity use.
        mEnds.clear();
        mEnds.add(0);
        this.mNearByContainer = isNearByContainer;
        mPageName = pageName;
        mTruckSource = truckSource;
        mOutterContext = outterContext;
        mCargoShortcutPicker = cargoShortcutPicker;
        mActivity = activity;
        this.mTitleBar = titleBar;
        // A color state list lets each label's text color follow its view state, including the
        // selected flag that the picker onShow/onDismiss callbacks and the filter checks toggle.
        ColorStateList textColorSelector = ContextCompat.getColorStateList(outterContext, R.color.selector_place_text_color);
        mStartPicker.setTextColor(textColorSelector);
        mEndPicker.setTextColor(textColorSelector);
        mTruckPicker.setTextColor(textColorSelector);
        mOrderFilterPicker.setTextColor(textColorSelector);

        mStartPicker.setOnClickListener(this);
        mTransferIv.setOnClickListener(this);
        mEndPicker.setOnClickListener(this);
        mTruckPicker.setOnClickListener(this);
        mOrderFilterPicker.setOnClickListener(this);

        // The start menu does not read isSelectSingleEnd, so that flag only needs assigning before
        // the destination menu choice below.
        initStartFilterMenu();
        this.isSelectSingleEnd = isSelectSingleEnd;
        if (isSelectSingleEnd) {
            initSingleEndFilterMenu();
        } else {
            initEndFilterMenu();
        }

        // May leave mOrderFilterHelper null. The truck menu is built last and reads
        // mCargoShortcutPicker and mTruckSource, which were stored above.
        initOrderMethodMenu();
        initTruckLengthAndTypeMenu();
        mInited = true;
    }

    public void setFilterObserver(CargoFilterForFindGoods.Observer filterObserver) {
        mFilterObserver = filterObserver;
    }


    /**
     * Before initFilter only the field changes, and initFilter then overwrites it with its own
     * pageName argument. After init, the name is pushed into every helper that exists.
     */
    public void setPageName(String pageName) {
        mPageName = pageName;
        if (!mInited) {
            return;
        }
        // The truck helper, the start helper and the shortcut picker are used without null checks,
        // so after init they are expected to be present.
        mTruckPickerHelper.setPageName(pageName);
        if (mOrderFilterHelper != null) {
            mOrderFilterHelper.setPageName(pageName);
        }
        mStartPlaceHelper.setPageName(pageName);
        if (mMultiEndHelper != null) {
            mMultiEndHelper.setPageName(pageName);
        }
        if (placeSinglePickerHelper != null) {
            placeSinglePickerHelper.setPageName(pageName);
        }
        mCargoShortcutPicker.setPageName(pageName);
    }

    public void setTruckSource(String truckSource) {
        mTruckSource = truckSource;
    }

    @Override
    public void onClick(View v) {
        // Sends the tap to the matching picker by view id. Each branch except the swap icon also
        // reports a filter tap event with the current selection.
        int id = v.getId();
        if (id == R.id.tv_start) { // 选择起点
            // The start picker type depends on the current title bar tab and on remote config, so
            // it is checked again on every open and switched before toggling.
            if (mStartPlaceHelper.getPickerType() != getStartCityPickerType()) {
                mStartPlaceHelper.switchPickerType(getStartCityPickerType());
            }
            mStartPlaceHelper.toggle(mStartPicker);
            reportClickSelect("start");
        } else if (id == R.id.tv_end) { // 选择终点
            // In the nearby container, a changed picker type rebuilds the multi-end helper with
            // initEndFilterMenu instead of switching its type, which also resets mEnds to [0].
            if (mNearByContainer) {
                if (mMultiEndHelper != null) {
                    if (mMultiEndHelper.getPickerType() != getEndCityPickerType()) {
                       initEndFilterMenu();
                    }
                    mMultiEndHelper.toggle(mEndPicker);
                }

            } else {
                // Outside the nearby container the single-end helper takes priority whenever it
                // exists.
                if (placeSinglePickerHelper != null) {
                    if (placeSinglePickerHelper.getPickerType() != getEndCityPickerType()) {
                        placeSinglePickerHelper.switchPickerType(getEndCityPickerType());
                    }
                    placeSinglePickerHelper.toggle(mEndPicker);
                } else if (mMultiEndHelper != null) {
                    if (mMultiEndHelper.getPickerType() != getEndCityPickerType()) {
                        mMultiEndHelper.switchPickerType(getEndCityPickerType());
                    }
                    mMultiEndHelper.toggle(mEndPicker);
                }
            }
            reportClickSelect("end");
        } else if (id == R.id.tv_truck_length_and_type) { // 选择车长车型
            if (mTruckPickerHelper != null) {
                // Tab index 0 gives source page "cargolist" and any other tab gives
                // "cargolist_arround", read fresh on each tap.
                mTruckPickerHelper.setSourcePage(mTitleBar.getCurrentTabIndex() == 0 ? "cargolist" : "cargolist_arround");
                mTruckPickerHelper.toggle(mTruckPicker);
            }
            reportClickSelect("filter");
        } else if (id == R.id.tv_order_filter) { // 选择排序条件
            if (mOrderFilterHelper != null) {
                mOrderFilterHelper.toggle(mOrderFilterPicker);
            }
            // Logs an extra "order" tap element before the shared filter report.
            YmmLogger.commonLog().page(mPageName).elementId("order").tap().enqueue();
            reportClickSelect("order");

        } else if (id == R.id.iv_transfer) { //起始点交换
            // setTrans sets the tag to "0" when swapping is not supported. Any other tag,
            // including null before setTrans has ever run, lets the swap go ahead.
            if ("0".equals(mTransferIv.getTag())) {
                // The toast tells the user the current selection cannot be swapped.
                ToastUtil.showToast(mOutterContext,"当前选项不支持调换");
                //不支持点击，点击打印日志
                YmmLogger.commonLog().page(mPageName).elementId("city_shift_disabled").tap().enqueue();
            } else {
                transStartEnd();
                YmmLogger.commonLog().page(mPageName).elementId("city_shift_enabled").tap().enqueue();
            }
        }
    }

    /**
     * The swap icon shows only when the remote flag allows it and both place labels are not GONE
     * (onClickNearTab hides them). Whether it is enabled is then decided from the labels' text and
     * the end count.
     */
    public void setTrans() {
        if (checkTransCan() && mStartPicker.getVisibility() != GONE
                && mEndPicker.getVisibility() != GONE) {
            mTransferIv.setVisibility(VISIBLE);
            String startCity = mStartPicker.getText().toString();
            String endCity = mEndPicker.getText().toString();
            // 多个终点、全国、目的地或附近时不支持调换
            if ((CollectionUtil.isNotEmpty(mEnds) && mEnds.size() > 1) || "全国".equals(endCity) || "目的地".equals(endCity) || "附近".equals(startCity)) {
                mTransferIv.setImageResource(R.drawable.icon_arrow_one);
                mTransferIv.setTag("0");
            } else {
                mTransferIv.setImageResource(R.drawable.icon_arrow_two);
                mTransferIv.setTag("1");
            }
        } else {
            mTransferIv.setVisibility(GONE);
        }
    }

    /**
     * 是否选中的是附近的起点或全国的终点
     */
    public boolean isNearByStarterOrCountryEnd() {
        // The answer comes only from the displayed label text, so it is right only once the picker
        // callbacks or restore methods have set those labels.
        return "附近".equals(mStartPicker.getText().toString()) || "全国".equals(mEndPicker.getText().toString());
    }

    /**
     * Restores the saved truck and cargo filter values into the truck helper. It needs initFilter
     * to have built mTruckPickerHelper, and it reads through getPreferences, which may move the
     * old preferences first.
     */
    public void setLastSelect() {
        // 恢复历史选择的车长车型
        List<Integer> truckTypes = null;
        String tTypeJson = getPreferences().getString(KEY_LAST_TRUCK_TYPES, null);
        if (tTypeJson != null) {
            // The anonymous TypeToken subclass keeps the generic List<Integer> type at runtime, so
            // JsonUtil can build the list with Integer elements.
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            truckTypes = JsonUtil.fromJson(tTypeJson, type);
        }

        if (truckTypes != null && !truckTypes.isEmpty()) {
            mTruckPickerHelper.setTruckType(truckTypes);
        }
        List<TruckLengthOpt> truckLengths = null;
        String string = getPreferences().getString(KEY_LAST_TRUCK_LENGTHS, null);
        TruckLength truckLength = null;
        if (string != null) {
            truckLength = JsonUtil.fromJson(string, TruckLength.class);
        }

        // Saved lengths are applied only when the JSON decodes into a non-empty TruckLength.
        if (truckLength != null && !truckLength.isEmpty()) {
            truckLengths = truckLength.asList();
            mTruckPickerHelper.setTruckLength(truckLengths);
        }

        int lt_style = getPreferences().getInt(KEY_LAST_TRUCK_LOAD_STYLE, (int) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        mTruckPickerHelper.setLcl(lt_style);

        getPreferences().getString(KEY_LAST_CARGO_TAGS, String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key));
        // Each string value defaults to String.valueOf of its no-limit configuration key when
        // nothing has been saved.
        String loadingTime = getPreferences().getString(KEY_LAST_LOADING_TIME, String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key));
        mTruckPickerHelper.setLoadingTime(loadingTime);

        String cargoType = getPreferences().getString(KEY_LAST_CARGO_TYPES, String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key));
        mTruckPickerHelper.setCargoTypes(cargoType);

        String cargoWeight = getPreferences().getString(KEY_LAST_CARGO_WEIGHT, String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key));
        mTruckPickerHelper.setCargoWeight(cargoWeight);

        String cargoProperty = getPreferences().getString(KEY_LAST_CARGO_PROPERTY, String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key));
        mTruckPickerHelper.setCargoProperty(cargoProperty);
        //车长车型是否改变
        if ((truckLength != null && !truckLength.isEmpty()) || (truckTypes != null && !truckTypes.isEmpty()) || !TextUtils.isEmpty(loadingTime) || !TextUtils.isEmpty(cargoType) || !TextUtils.isEmpty(cargoWeight)) {
            if (TruckLengthAndTypeUtils.isHaveFilter(truckLength != null ? truckLength.asList() : truckLengths, truckTypes,
                    lt_style, null, loadingTime, cargoType, cargoWeight)) {
                mTruckPicker.setSelected(true);
            } else {
                mTruckPicker.setSelected(false);
            }
        }
    }

    /**
     * Parses an "&"-joined id string and skips parts that are not numbers. For example, "12&ab&34"
     * gives [12, 34]. Empty input gives an empty list, and "&" alone splits to a zero-length array
     * (trailing empty parts are dropped), which also gives an empty list.
     */
    private ArrayList<Integer> toArrayList(String string) {
        ArrayList<Integer> mEndStartIds = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return mEndStartIds;
        }
        String[] idsStrings = string.split(REGEX_ENDS_STR);
        if (idsStrings.length == 0) {
            return mEndStartIds;
        }
        for (String s : idsStrings) {
            try {
                mEndStartIds.add(Integer.valueOf(s));
            } catch (NumberFormatException e) {

            }
        }
        return mEndStartIds;
    }

    public String getSelectEnds() {
        // Single-end mode reports the one code, for example "0" before any pick. Multi-end mode
        // joins the non-null codes with commas, so [11, null, 12] becomes "11,12". An empty list
        // gives "".
        if (isSelectSingleEnd) {
            return String.valueOf(endCityId);
        } else {
            if (CollectionUtil.isNotEmpty(mEnds)) {
                StringBuilder builder = new StringBuilder();
                for (Integer integer : mEnds) {
                    if (integer != null) {
                        // A comma goes in front of every code except the first one added, and the
                        // test is on the builder's length, so a skipped null does not leave a
                        // stray comma.
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append(",");
                        }
                        builder.append(integer);
                    }
                }
                return builder.toString();
            }
        }
        return "";
    }

    /**
     * Undoes onClickNearTab. setTrans reads these visibilities to decide whether the swap icon
     * shows.
     */
    public void onClickCityTab() {
        if (mStartPicker != null) {
            mStartPicker.setVisibility(View.VISIBLE);
        }
        if (mEndPicker != null) {
            mEndPicker.setVisibility(View.VISIBLE);
        }
        if (mOrderFilterPicker != null) {
            mOrderFilterPicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a filter item from a list response to every picker. It then reports the full
     * condition set to mFilterObserver without asking for a refresh. This needs the multi-end
     * helper, the order helper and the observer to be non-null whenever the matching fields are
     * present.
     */
    public void setFilterItems(CargoesWithRecommendsResponse.FilterItem filterItem) {
        Place startPlace = PlaceManager.getInstance(mOutterContext).getPlace(NumberUtil.getInteger(filterItem.startList));
        // The start label and helper change only when the place lookup is valid, but the observer
        // below still gets the raw startList code.
        if (startPlace.isValid()) {
            mStartPlaceHelper.pickPlace(startPlace);
            mStartPlaceHelper.getViewImpl().storeToHistory(startPlace);
            mStartPlaceHelper.getViewImpl().refreshHistoryViews();

            mStartPicker.setText(startPlace.getShortName());
            startCityId = NumberUtil.getInteger(filterItem.startList);
        }

        List<Integer> endCodeList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterItem.endList)) {
            List<Place> endList = new ArrayList<>();
            // endCodeList keeps every parsed code, even codes whose place is invalid. Only valid
            // places are shown, but mEnds and the observer get the full list.
            for (String s : filterItem.endList.split(",")) {
                endCodeList.add(Numbers.parseIntegerSafely(s));
                Place endPlace = PlaceManager.getInstance(mOutterContext).getPlace(NumberUtil.getInteger(s));
                if (endPlace.isValid()) {
                    endList.add(endPlace);
                }
            }
            // If no end place is valid, mEnds and the label keep their previous values.
            if (CollectionUtil.isNotEmpty(endList)) {
                mMultiEndHelper.pickPlace(endList);
                mMultiEndHelper.getViewImpl().storeToHistory(endList);
                mEndPicker.setText(getEndPositionTitle(endList));
                mEnds.clear();
                mEnds.addAll(endCodeList);
            }
        }
        // Runs after the labels and mEnds are updated, because setTrans decides from them.
        setTrans();
        if (!TextUtils.isEmpty(filterItem.orderBy)) {
            mOrderFilterPicker.setText(
                    OrderByMethodUtil.getOrderMethodBean(filterItem.orderBy).getSortOrderTitle());
            mOrderFilterHelper.setSelectedMethod(OrderByMethodUtil.getOrderMethodBean(filterItem.orderBy));
            // Stores the order under the same class-name key that getDefaultDates reads back, so
            // later-built order menus can start from it.
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(this.getClass().getName()+"coldorder",filterItem.orderBy);
        }
        // The loading time is applied even when the item's value is empty, unlike weight, cargo
        // types, truck types and lengths, which are applied only when present.
        mTruckPickerHelper.setLoadingTime(filterItem.loadDateTimeType);
        if (!TextUtils.isEmpty(filterItem.rangeTruckWeight)) {
            mTruckPickerHelper.setCargoWeight(filterItem.rangeTruckWeight);
        }
        if (!TextUtils.isEmpty(filterItem.cargoCategoryList)) {
            mTruckPickerHelper.setCargoTypes(filterItem.cargoCategoryList);
        }
        if (!TextUtils.isEmpty(filterItem.truckTypeList)) {
            List<Integer> truckTypeIdList = new ArrayList<>();
            if (!TextUtils.isEmpty(filterItem.truckTypeList)) {
                for (String s : filterItem.truckTypeList.split(",")) {
                    truckTypeIdList.add(NumberUtil.getInteger(s));
                }
            }
            if (CollectionUtil.isNotEmpty(truckTypeIdList)) {
                mTruckPickerHelper.setTruckType(truckTypeIdList);
            }
        }

        List<TruckLengthOpt> truckLengthOptList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterItem.truckLengthList)) {
            if (!TextUtils.isEmpty(filterItem.truckLengthList)) {
                for (String s : filterItem.truckLengthList.split(",")) {
                    // Each comma-separated length is parsed as a float and wrapped in a
                    // TruckLengthOptValue. These same options are reused below to build the
                    // TruckLength sent to the observer.
                    truckLengthOptList.add(new TruckLengthOptValue(Numbers.parseFloatSafely(s)));
                }
            }

            if (CollectionUtil.isNotEmpty(truckLengthOptList)) {
                mTruckPickerHelper.setTruckLength(truckLengthOptList);
            }
        }

        mTruckPickerHelper.setCargoTags(filterItem.cargoTagList);
        if (filterItem.onlyLclCargo != null) {
            mTruckPickerHelper.setLcl(filterItem.onlyLclCargo);
        }
        //同步筛选条件
        TruckLength.Builder truckLengthBuilder = new TruckLength.Builder();
        if (CollectionUtil.isNotEmpty(truckLengthOptList)) {
            for (TruckLengthOpt truckLengthOpt : truckLengthOptList) {
                truckLengthBuilder.add(truckLengthOpt);
            }
        }
        TruckLength truckLength = truckLengthBuilder.build();
        // The last argument is false here, while setUserIntentionSelect passes true. The other
        // values are read back from the helpers after they were updated above.
        mFilterObserver.onConditionSetChangeNoRefresh(NumberUtil.getInteger(filterItem.startList),
                endCodeList,
                truckLength,
                mOrderFilterHelper.getOrderMethod(),
                mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(),
                mTruckPickerHelper.getLoadingTime(),
                mTruckPickerHelper.getCargoTypes(),
                mTruckPickerHelper.getCargoWeight(),
                mTruckPickerHelper.getTruckType(),
                false);
    }


    /**
     * Joins the short names with commas, so two places give "A,B". A null or empty list gives "".
     */
    protected String getEndPositionTitle(List<Place> endPositions) {
        if (CollectionUtil.isEmpty(endPositions)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < endPositions.size(); i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(endPositions.get(i).getShortName());
            }
            return builder.toString();
        }
    }


    /**
     * Applies a pushed user intention. Null data leaves everything unchanged. The end label comes
     * from the event's own end text, not from looked-up places, and only one truck type and at
     * most one length are set.
     */
    public void setUserIntentionSelect(UserIntentionEvent intentionEvent) {

        UserIntentionInfoReq userIntentionInfoReq = intentionEvent.data;
        if (userIntentionInfoReq == null) {
            return;
        }
        mTruckPickerHelper.setTruckType(userIntentionInfoReq.truckTypes);

        if (userIntentionInfoReq.truckLengths != null) {
            mTruckPickerHelper.setTruckLength(userIntentionInfoReq.truckLengths.floatValue());
        }
        startCityId = userIntentionInfoReq.start;
        // 显示起点名称
        Place startPlace = PlaceManager.getInstance(mOutterContext).getPlace(startCityId);
        // The label changes only when a place with a non-empty short name comes back, but
        // startCityId has already been replaced.
        if (startPlace != null && !TextUtils.isEmpty(startPlace.getShortName())) {
            mStartPicker.setText(startPlace.getShortName());
        }
        mEndPicker.setText(intentionEvent.end);

        mEnds.clear();
        if (!TextUtils.isEmpty(userIntentionInfoReq.ends)) {
            // Entries that are not numbers are logged and skipped because city_id stays -1, which
            // also means a literal "-1" is skipped. For example, "11,ab,12" gives mEnds = [11,
            // 12].
            String[] string = userIntentionInfoReq.ends.split(",");
            for (int i = 0; i < string.length; i++) {
                int city_id = -1;
                try {
                    city_id = Integer.parseInt(string[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (city_id != -1) {
                    mEnds.add(city_id);
                }
            }
        }

        if (!TextUtils.isEmpty(userIntentionInfoReq.cargoTypes)) {
            mTruckPickerHelper.setCargoTypes(userIntentionInfoReq.cargoTypes);
        }

        // A value of -1 leaves the current load style setting in the helper unchanged.
        if (userIntentionInfoReq.lclType != -1) {
            mTruckPickerHelper.setLcl(userIntentionInfoReq.lclType);
        }

        // The ends are now concrete cities, so any earlier distance selection is dropped.
        mTransportDistances.clear();
        //保存筛选条件
        if (mFilterObserver != null) {
            TruckLength.Builder builder = new TruckLength.Builder();
            if (userIntentionInfoReq.truckLengths != null) {
                builder.add(new TruckLengthOptValue(userIntentionInfoReq.truckLengths.floatValue()));
            }
            TruckLength truckLength = builder.build();
            List<Integer> truckTypeList = new ArrayList<>();
            // The observer gets a one-element list holding the intention's single truck type, not
            // the helper's current type list.
            truckTypeList.add(userIntentionInfoReq.truckTypes);
            mFilterObserver.onConditionSetChangeNoRefresh(userIntentionInfoReq.start,
                    mEnds,
                    truckLength,
                    mOrderFilterHelper.getOrderMethod(),
                    mTruckPickerHelper.getLcl(),
                    mTruckPickerHelper.getCargoTags(),
                    mTruckPickerHelper.getLoadingTime(),
                    mTruckPickerHelper.getCargoTypes(),
                    mTruckPickerHelper.getCargoWeight(),
                    truckTypeList,
                    true
            );
        }
    }

    /**
     * Hides the start, destination and order labels on the nearby tab. setTrans then hides the
     * swap icon because the place labels are GONE.
     */
    public void onClickNearTab() {
        if (mStartPicker != null) {
            mStartPicker.setVisibility(View.GONE);
        }
        if (mEndPicker != null) {
            mEndPicker.setVisibility(View.GONE);
        }
        if (mOrderFilterPicker != null) {
            mOrderFilterPicker.setVisibility(View.GONE);
        }
    }

    public boolean checkTransCan() {
        // Swapping is allowed only when the dynamic config value for "startAndEndTransposition"
        // equals "1".
        return "1".equals(CargoDynamicConfigDataSource.getInstance().getIsNewDriver("startAndEndTransposition"));
    }

    public boolean shouldShowGuide(String key) {
        // Reads from the default MMKV store with a default of true, so a guide counts as due until
        // false is stored under its key.
        return MMKV.defaultMMKV().decodeBool(key, true);
    }

    /**
     * Runs after the picker toggle in onClick, so filter_value records the selection as it was
     * before any new pick from the popup that just opened.
     */
    private void reportClickSelect(String condition) {
        Map<String, String> params = new ArrayMap<>();
        params.put("condition", condition);
        params.put("filter_value", getFilterValue());
        YmmLogger.commonLog().page(mPageName).elementId("filter").tap().param(params).enqueue();
    }

    /**
     * Builds JSON such as {"startList":"11","endList":"12,13"} from the helpers' selected places.
     * The multi-end helper is used when it exists, otherwise the single-end helper. If a
     * JSONException happens, the result is "".
     */
    public String getFilterValue() {
        JSONObject object = new JSONObject();

        String value = "";
        String startList = "";
        String endList = "";
        startList = mStartPlaceHelper.getSelectedPlace() != null ? String.valueOf(mStartPlaceHelper.getSelectedPlace().getCode()) : "";

        if (mMultiEndHelper != null) {
            List<Place> selectedPlaces = mMultiEndHelper.getSelectedPlaces();
            StringBuilder endListStr = new StringBuilder();
            // Codes are joined with commas and no trailing separator; a comma goes after every
            // code except the last one.
            for (int i = 0; i < selectedPlaces.size(); i++) {
                endListStr.append(selectedPlaces.get(i).getCode());
                if (i < selectedPlaces.size() - 1) {
                    endListStr.append(",");
                }
            }
            endList = endListStr.toString();

        } else if (placeSinglePickerHelper != null) {
            endList = String.valueOf(placeSinglePickerHelper.getSelectedPlace().getCode());
        }

        try {
            object.put("startList", startList);
            object.put("endList", endList);
            value = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Creates a new start helper on each call. setReceive calls it again when the picker type
     * changes, replacing the earlier helper and its listener.
     */
    protected void initStartFilterMenu() {
        PlaceSinglePickerParams pickerParams = new PlaceSinglePickerParams();
        pickerParams.isShowHistory = true;
        pickerParams.historyPosition = "XFindGoodsContainerFragment_START";
        pickerParams.requiredStyle = 6;
        pickerParams.isAutoSelect = true;
        pickerParams.isLoad = true;
        mStartPlaceHelper = new StartCityPickerHelper(mOutterContext, getStartCityPickerType(), pickerParams, mActivity, mPageName);
        mStartPlaceHelper.setFocusable(false);
        mStartPlaceHelper.setOnPickListener(new StartCityPickerHelper.OnPickListener() {
            @Override
            public void onPick(StartCityPickerHelper.PickResult result) {
                Ymmlog.i(mPageName, "initStartFilterMenu-onPick" + JsonUtil.toJson(result));

                mStartPicker.setText(result.toString());
                // The all-distances key means a city was chosen, so its code becomes startCityId.
                // Any other distance is a nearby radius, so startCityId falls back to the nation
                // root code and the radius is kept in mLoadingDistance.
                if (result.distance == (int) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                    startCityId = result.place.getCode();
                } else {
                    startCityId = PlaceManager.getInstance(mOutterContext).getNationRootPlace().getCode();
                }
                mLoadingDistance = result.distance;
                FilterListenerBean filterListenerBean = new FilterListenerBean();
                filterListenerBean.type = FILTER_START_PICK;
                filterListenerBean.result = result;
                mListener.onFilter(filterListenerBean);
            }

            @Override
            public void onShow() {
                mStartPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mStartPicker.setSelected(false);
            }
        });
    }

    protected CityPickerType getStartCityPickerType() {
        boolean showNear = FindGoodsNearbyUtils.isShowLoadingDistance();
        // The nearby option appears only when the loading-distance config is on and the title bar
        // is on tab 0; any other case shows cities only.
        return showNear && mTitleBar.getCurrentTabIndex() == 0
                ? CityPickerType.TYPE_SHOW_ALL
                : CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    protected CityPickerType getEndCityPickerType() {
        boolean showNear = FindGoodsNearbyUtils.isShowTransportDistance();
        // The destination picker type depends only on the transport-distance config, not on the
        // current tab.
        return showNear
                ? CityPickerType.TYPE_SHOW_ALL
                : CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    /**
     * Rebuilding resets mEnds to [0] and creates a new helper, so the previous helper's picked
     * destinations do not carry over.
     */
    protected void initEndFilterMenu() {
        mEnds.clear();
        mEnds.add(0);
        PlaceMultiPickerParams pickerParams = new PlaceMultiPickerParams();
        pickerParams.isShowHistory = true;
        pickerParams.historyPosition = "XFindGoodsContainerFragment_END";
        pickerParams.isSelectAllNation = true;
        pickerParams.isAutoSelect = true;
        mMultiEndHelper = new DestinationMultiPickerHelper(mOutterContext, getEndCityPickerType(), pickerParams, mActivity, mPageName);
        mMultiEndHelper.setFocusable(false);
        mMultiEndHelper.setOnPickListener(new DestinationMultiPickerHelper.OnPickListener() {
            @Override
            public void onPick(DestinationMultiPickerHelper.PickResult result) {
                mEndPicker.setText(result.toString());
                // A null distances list means cities were picked, so their codes replace mEnds.
                // Otherwise mEnds is emptied and the result's distance list replaces
                // mTransportDistances.
                if (result.distances == null) {
                    mEnds.clear();
                    for (Place place : result.places) {
                        mEnds.add(place.getCode());
                    }
                    mTransportDistances.clear();
                } else {
                    mEnds.clear();
                    mTransportDistances = result.distances;
                }
                FilterListenerBean filterListenerBean = new FilterListenerBean();
                filterListenerBean.type = FILTER_END_PICK;
                filterListenerBean.endResult = result;
                mListener.onFilter(filterListenerBean);
            }

            @Override
            public void onShow() {
                mEndPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mEndPicker.setSelected(false);
            }
        });
    }

    /**
     * When the order menu is turned off, the method returns before the label is made visible or
     * the helper is created, so mOrderFilterHelper stays null.
     */
    private void initOrderMethodMenu() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return;
        }
        mOrderFilterPicker.setVisibility(View.VISIBLE);
        List<OrderMethodBean> list = new ArrayList<>();
        List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(mPageName);
        // Each sort item's value and key become an OrderMethodBean. getDefaultDates builds its
        // beans the same way, so the default can match an item in this list.
        for (FilterItemData filterItemData : sortList) {
            list.add(new OrderMethodBean(filterItemData.value, filterItemData.key));
        }
        OrderMethodBean defaultDates = getDefaultDates();

        mOrderFilterHelper = new OrderMethodPickerHelper(mOutterContext, defaultDates, list, mActivity, mPageName);
        mOrderFilterHelper.setFocusable(false);
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
            @Override
            public void onPick(OrderMethodBean result) {
                if (result != null) {
                    mOrderFilterPicker.setText(result.getSortOrderTitle());
                    // Saves the chosen order value with a timestamp under the class-name key that
                    // getDefaultDates reads on the next build.
                    SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(FilterView.this.getClass().getName() + "coldorder", result.getOrderTypeValue());

                    FilterListenerBean filterListenerBean = new FilterListenerBean();
                    filterListenerBean.type = FILTER_ORDER_PICK;
                    filterListenerBean.orderValue = result.getOrderTypeValue();
                    mListener.onFilter(filterListenerBean);
                }
            }

            @Override
            public void onShow() {
                mOrderFilterPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mOrderFilterPicker.setSelected(false);
            }
        });

        if (defaultDates != null) {
            mOrderFilterPicker.setText(defaultDates.getSortOrderTitle());
        }
    }

    /**
     * Picks the starting sort option. It first tries the saved choice, then the first configured
     * default, then the first sort item's key, and finally looks that key up in sortList. An
     * unmatched key falls back to the first item, so sortList must not be empty.
     */
    private OrderMethodBean getDefaultDates() {
        List<FilterItemData> sortList = FilterDataHelper.INSTANCE.getSortList(mPageName);
        List<String> sortDefaultSeletedList = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName);
        Long resetDefaultTime = FilterDataHelper.INSTANCE.getResetDefaultTime(mPageName);
        // A missing reset time counts as 0.
        resetDefaultTime = resetDefaultTime == null ? 0 : resetDefaultTime;

        // When the reset time is still in the future, null is passed as the time bound. Otherwise
        // the reset time itself is passed to the stored-data lookup.
        String result = SpecialDataStorageHelper.INSTANCE.getDataIfAfterTime(this.getClass().getName() + "coldorder", System.currentTimeMillis() < resetDefaultTime ? null : resetDefaultTime);
        if (TextUtils.isEmpty(result)) {
            if (!CollectionUtil.isEmpty(sortDefaultSeletedList)) {
                result = sortDefaultSeletedList.get(0);
            } else if (!CollectionUtil.isEmpty(sortDefaultSeletedList) && System.currentTimeMillis() > resetDefaultTime) {
                result = sortDefaultSeletedList.get(0);
            } else if (!CollectionUtil.isEmpty(sortList) && sortList.get(0) != null) {
                result = sortList.get(0).key;
            } else {
                result = null;
            }
        }
        OrderMethodBean orderMethodBean = null;
        for (FilterItemData filterItemData : sortList) {
            if (result.equals(filterItemData.key)) {
                orderMethodBean = new OrderMethodBean(filterItemData.value, filterItemData.key);
                break;
            }
        }
        if (orderMethodBean == null) {
            orderMethodBean = new OrderMethodBean(sortList.get(0).value, sortList.get(0).key);
        }
        return orderMethodBean;
    }

    /**
     * Single-end variant of the destination picker. It reports the new end to
     * mFilterObserver.onEndChange before notifying the FilterListener.
     */
    protected void initSingleEndFilterMenu() {
        PlaceSinglePickerParams pickerParams = new PlaceSinglePickerParams();
        pickerParams.isShowHistory = true;
        pickerParams.historyPosition = "XFindGoodsContainerFragment_END";
        pickerParams.isSelectAllNation = true;
        pickerParams.isAutoSelect = true;
        placeSinglePickerHelper = new DestinationSinglePickerHelper(mOutterContext, getEndCityPickerType(), pickerParams, mActivity, mPageName);
        placeSinglePickerHelper.setFocusable(false);
        placeSinglePickerHelper.setOnPickListener(new DestinationSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(final DestinationSinglePickerHelper.PickResult result) {
                // A null distances list means a city was picked, so its code becomes endCityId.
                // Otherwise the distance list is stored and endCityId falls back to the nation
                // root code.
                if (result.distances == null) {
                    endCityId = result.place.getCode();
                    mTransportDistances.clear();
                } else {
                    mTransportDistances = result.distances;
                    endCityId = PlaceManager.getInstance(mOutterContext).getNationRootPlace().getCode();
                }
                mEndPicker.setText(result.toString());
                if (mFilterObserver != null) {
                    mFilterObserver.onEndChange(mTransportDistances, endCityId);
                }
                FilterListenerBean filterListenerBean = new FilterListenerBean();
                filterListenerBean.type = FILTER_SINGLE_END_PICK;
                filterListenerBean.endSingleResule = result;
                mListener.onFilter(filterListenerBean);
            }

            @Override
            public void onShow() {
                mEndPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mEndPicker.setSelected(false);
            }
        });
    }

    /**
     * Rebuilds the start and multi-end helpers when config changes their required picker type.
     * Rebuilding the multi-end helper also resets mEnds to [0]. The single-end helper is not
     * rebuilt here; onClick switches its type instead.
     */
    public void setReceive() {
        if (mStartPlaceHelper != null && mStartPlaceHelper.getPickerType() != getStartCityPickerType()) {
            initStartFilterMenu();
        }
        if (mMultiEndHelper != null && mMultiEndHelper.getPickerType() != getEndCityPickerType()) {
            initEndFilterMenu();
        }
    }


    public boolean isCheckLoacation() {
        // Asks the start helper for its distance instead of reading mLoadingDistance. The result
        // is true when a nearby radius is active or when the order is by distance.
        if (mStartPlaceHelper != null && mStartPlaceHelper.getLoadingDistance() != (int) PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
            return true;
        }
        if (OrderByMethodUtil.ORDER_BY_DISTANCE.equals(getOrderMethod())) {
            return true;
        }
        return false;
    }

    /**
     * Sets up the truck helper with multi-select length and type, range length filtering, and the
     * tag, load style, loading time, cargo type and weight sections. Cargo property is turned on
     * separately by setLargeCargo.
     */
    private void initTruckLengthAndTypeMenu() {
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(mOutterContext, mPageName, true, mTruckSource);
        mTruckPickerHelper.setShortcutPicker(mCargoShortcutPicker);
        // 车长、车型均为多选
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);
        mTruckPickerHelper.setTruckLengthSupportRangeFilter(true);
        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterLcl(true);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);
        mTruckPickerHelper.setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                // The highlight follows whether the picked result has any active filter. The
                // result is also kept for getLastTrckLengthPickResult.
                if (result.isHaveFitler()) {
                    mTruckPicker.setSelected(true);
                } else {
                    mTruckPicker.setSelected(false);
                }
                mLastTrckLengthPickResult = result;
                FilterListenerBean filterListenerBean = new FilterListenerBean();
                filterListenerBean.type = FILTER_TRUCK_PICK;
                filterListenerBean.truckResult = result;
                if (mListener != null) {
                    mListener.onFilter(filterListenerBean);
                }
                // Records that a filter was used, for the pop-up interval helper.
                PopWindowIntevalUtil.saveSatisfyPopIsUsedFilter();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Swaps the start with the first destination. For example, start 11 and ends [12] become start
     * 12 and ends [11]. setTrans disables the icon whenever more than one end is selected. An
     * empty mEnds makes this do nothing, and the multi-end helper must exist.
     */
    protected void transStartEnd() {
        if (CollectionUtil.isEmpty(mEnds)) {
            return;
        }
        int oldStartId = startCityId;
        startCityId = mEnds.get(0);
        Place startPlace = PlaceManager.getInstance(mOutterContext).getPlace(startCityId);
        // startCityId is already replaced before this check, so an invalid place changes the
        // stored code but leaves the old start label.
        if (startPlace.isValid()) {
            mStartPlaceHelper.pickPlace(startPlace);
            mStartPlaceHelper.getViewImpl().storeToHistory(startPlace);
            mStartPlaceHelper.getViewImpl().refreshHistoryViews();
            mStartPicker.setText(startPlace.getShortName());
        }
        // -1 marks the new start as a plain city rather than a nearby radius, and the old
        // distances are cleared because the new end is a city.
        mLoadingDistance = -1;
        mEnds.clear();
        mEnds.add(oldStartId);
        mTransportDistances.clear();
        List<Place> placeList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(mEnds)) {
            for (Integer end : mEnds) {
                Place endPlace = PlaceManager.getInstance(mOutterContext).getPlace(end);
                if (endPlace.isValid()) {
                    placeList.add(endPlace);
                }
            }
            mMultiEndHelper.pickPlace(placeList);
            mMultiEndHelper.getViewImpl().storeToHistory(placeList);
            mEndPicker.setText(getEndPositionTitle(placeList));
        }
        List<Integer> startCityIds = new ArrayList<>();
        startCityIds.add(startCityId);
        Integer[] endStartIds = new Integer[mEnds.size()];
        for (int i = 0; i < mEnds.size(); i++) {
            endStartIds[i] = mEnds.get(i);
        }
        // The observer hears about the swap first, then the FilterListener gets a FILTER_TRANSFER
        // bean that carries no result data.
        if (mFilterObserver != null) {
            mFilterObserver.onStartEndChange(startCityIds, mEnds);
        }

        FilterListenerBean filterListenerBean = new FilterListenerBean();
        filterListenerBean.type = FILTER_TRANSFER;
        if (mListener != null) {
            mListener.onFilter(filterListenerBean);
        }

    }

    /**
     * Region selection data applied by setSelectRegionFilter: one load city, the unload city codes
     * and the load date values.
     */
    public static class RegionFilter {
        public int loadCity;
        public List<Integer> unloadCity;
        public List<Integer> loadDate;

        /**
         * Multiplies each non-null date by 100 and joins the results with commas, dropping the
         * trailing comma. For example, [1, 3] gives "100,300", and an empty or null list gives "".
         */
        public String getLoadTime() {
            StringBuilder builder = new StringBuilder();
            if (CollectionUtil.isNotEmpty(loadDate)) {
                for (Integer integer : loadDate) {
                    if (integer != null) {
                        builder.append(integer * 100);
                        builder.append(",");
                    }
                }
            }
            return TextUtils.isEmpty(builder) ? "" : builder.substring(0, builder.length() - 1);
        }
    }

    public interface FilterListener {
        void onFilter(FilterListenerBean bean);
    }

    /**
     * Refreshes the cargo tag options, then recomputes the truck label highlight from all current
     * helper values, including cargo tags and cargo property.
     */
    public void updateFilterCargoTags(
            List<AttributeBean<Integer, String>> beans) {
        if (mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(beans);
        }
        if (TruckLengthAndTypeUtils.isHaveFilter(
                mTruckPickerHelper.getTruckLength(),
                mTruckPickerHelper.getTruckType(),
                mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(),
                mTruckPickerHelper.getLoadingTime(),
                mTruckPickerHelper.getCargoTypes(),
                mTruckPickerHelper.getCargoWeight(),
                mTruckPickerHelper.getCargoProperty())) {
            mTruckPicker.setSelected(true);
        } else {
            mTruckPicker.setSelected(false);
        }
    }

    /**
     * Returns "" when the order menu was not created.
     */
    public String getOrderMethod() {
        if (mOrderFilterHelper != null) {
            return mOrderFilterHelper.getOrderMethod();
        }
        return "";
    }

    /**
     * These getters delegate to the truck helper, so they need initFilter to have run first.
     */
    public String getLoadingTime() {
        return mTruckPickerHelper.getLoadingTime();
    }

    public String getCargoTypes() {
        return mTruckPickerHelper.getCargoTypes();
    }

    public String getCargoWeight() {
        return mTruckPickerHelper.getCargoWeight();
    }

    public int getLcl() {
        return mTruckPickerHelper.getLcl();
    }

    public String getCargoTags() {
        return mTruckPickerHelper.getCargoTags();
    }

    public List<Integer> getTruckType() {
        return mTruckPickerHelper.getTruckType();
    }

    public TruckLengthAndTypePickerHelper getTruckHelper() {
        return mTruckPickerHelper;
    }

    public TextView getTruckView() {
        return mTruckPicker;
    }

    //恢复多个终点的选择状态
    public void restoreEndCity() {
        // Reads the saved "&"-joined end codes; with no saved value this falls back to [0]. For
        // example, "11&12" sets mEnds to [11, 12]. Only valid places are picked and shown, there
        // is no setTrans call and no observer is notified, and this needs the multi-end helper.
        ArrayList<Integer> ends = toArrayList(getPreferences().getString(KEY_LAST_ENDS, DEF_ENDS_STR));
        if (ends == null) {
            ends = new ArrayList<Integer>();
        }
        if (ends.size() == 0) {
            ends.add(0);
        }

        mEnds.clear();
        mEnds.addAll(ends);

        List<Place> placeList = new ArrayList<>();
        for (Integer end : ends) {
            Place endPlace = PlaceManager.getInstance(mOutterContext).getPlace(end);
            if (endPlace.isValid()) {
                placeList.add(endPlace);
            }
        }
        mMultiEndHelper.pickPlace(placeList);
        mEndPicker.setText(getEndPositionTitle(placeList));
    }

    //恢复一个终点的选择状态
    public void restoreSingleEndCity() {
        // Reads the key as an int defaulting to 0, and any value of 0 or more is applied. The
        // looked-up place is picked and its short name shown without a validity check, and this
        // needs the single-end helper.
        int end = getPreferences().getInt(KEY_LAST_ENDS, 0);
        if (end >= 0) {
            endCityId = end;
            Place endPlace = PlaceManager.getInstance(mOutterContext).getPlace(endCityId);
            placeSinglePickerHelper.pickPlace(endPlace);
            mEndPicker.setText(endPlace.getShortName());
        }
    }

    /**
     * Puts the start picker into nearby mode with the given radius, shows the nearby label and
     * reports the radius and code to the observer.
     */
    public void restoreStartCityDistance(int distance, int code) {
        mLoadingDistance = distance;
        startCityId = code;
        mStartPlaceHelper.pickDistance(distance);
        mStartPicker.setText("附近");

        if (mFilterObserver != null) {
            mFilterObserver.onStartChange(mLoadingDistance, startCityId);
        }
    }

    /**
     * Also writes the static FindGoodsMenuCookies.startCity. It keeps the current mLoadingDistance
     * when notifying the observer.
     */
    public void restoreStartCity(Place place, int code) {
        mStartPlaceHelper.pickPlace(place);
        mStartPicker.setText(place.getShortName());

        startCityId = code;
        FindGoodsMenuCookies.startCity = code;
        if (mFilterObserver != null) {
            mFilterObserver.onStartChange(mLoadingDistance, startCityId);
        }
    }

    /**
     * Applies options parsed from voice input for multi-end mode. A new start resets
     * mLoadingDistance to -1, marking a plain city, and new ends replace mEnds and clear
     * distances. No FilterListener or observer is notified.
     */
    public void setVoiceOption(VoiceToOptionModel.Option option) {
        if (option.isShouldUpdateStart()) {
            startCityId = option.getStartCode();
            mLoadingDistance = -1;
            mStartPlaceHelper.pickPlace(option.getStartCode());
            mStartPicker.setText(mStartPlaceHelper.getSelectedPlace().getShortName());
        }
        if (option.isShouldUpdateEnd()) {
            mEnds.clear();
            mEnds.addAll(option.getEndCodes());
            mMultiEndHelper.pickPlace(option.getEndPlaces());
            mEndPicker.setText(option.getEndPlacesToString());
            mTransportDistances.clear();
        }
        setTrans();
        if (option.isShouldUpdateLength()) {
            mTruckPickerHelper.setTruckLength(option.getTruckLenthOpts());
        }
        if (option.isShouldUpdateTypes()) {
            mTruckPickerHelper.setTruckType(option.getTruckTypes(), true);
        }
    }

    /**
     * Single-end version of setVoiceOption. It sets endCityId instead of mEnds and does not call
     * setTrans.
     */
    public void setSingleVoiceOption(VoiceToOptionModel.Option option) {
        if (option.isShouldUpdateStart()) {
            startCityId = option.getStartCode();
            mLoadingDistance = -1;
            mStartPlaceHelper.pickPlace(option.getStartCode());
            mStartPicker.setText(mStartPlaceHelper.getSelectedPlace().getShortName());
        }
        if (option.isShouldUpdateEnd()) {
            endCityId = option.getEndPlaceCode();
            placeSinglePickerHelper.pickPlace(option.getEndPlaceCode());
            mEndPicker.setText(option.getEndPlacesToString());
            mTransportDistances.clear();
        }
        if (option.isShouldUpdateLength()) {
            mTruckPickerHelper.setTruckLength(option.getTruckLenthOpts());
        }
        if (option.isShouldUpdateTypes()) {
            mTruckPickerHelper.setTruckType(option.getTruckTypes(), true);
        }
    }

    /**
     * Returns true while any of the popup pickers is showing.
     */
    public boolean isFilterShow() {
        boolean mStartPickerShow = mStartPlaceHelper != null && mStartPlaceHelper.isShowing();
        boolean mEndPickerShow = (mMultiEndHelper != null && mMultiEndHelper.isShowing())
                || (placeSinglePickerHelper != null && placeSinglePickerHelper.isShowing());
        boolean mOrderFilterPickerShow = mOrderFilterHelper != null && mOrderFilterHelper.isShowing();
        boolean mTruckPickerShow = mTruckPickerHelper != null && mTruckPickerHelper.isShowing();
        return mStartPickerShow || mEndPickerShow || mOrderFilterPickerShow || mTruckPickerShow;
    }

    public ArrayList<ViewLocation> getGuideData(String tag) {
        ArrayList<ViewLocation> guideLocations = new ArrayList<>();
        // Both share-truck tags give two points, this bar's bottom-left and top-left on screen.
        // Any other tag gives one point at the start label, tagged "start_city". Before layout the
        // positions and height read as zero.
        if ("share_truck_top_entrance".equals(tag) || "share_Truck_Cross_Entrance".equals(tag)) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            ViewLocation bottomLocation = new ViewLocation();
            bottomLocation.left = location[0];
            bottomLocation.top = location[1] + getHeight();
            guideLocations.add(bottomLocation);
            ViewLocation location2 = new ViewLocation();
            location2.left = location[0];
            location2.top = location[1];
            guideLocations.add(location2);
        } else {
            guideLocations.add(addGuide("start_city", mStartPicker));
        }
        return guideLocations;
    }

    private ViewLocation addGuide(String tag, View view) {
        ViewLocation bottomLocation = new ViewLocation();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bottomLocation.left = location[0];
        bottomLocation.top = location[1];
        bottomLocation.tag = tag;
        return bottomLocation;
    }

    public StartCityPickerHelper getStartPickerHelper() {
        return mStartPlaceHelper;
    }

    public DestinationMultiPickerHelper getMultiEndHelper() {
        return mMultiEndHelper;
    }

    public DestinationSinglePickerHelper getSingleEndHelper() {
        return placeSinglePickerHelper;
    }

    /**
     * Sets nearby mode like restoreStartCityDistance but leaves startCityId unchanged and notifies
     * no observer.
     */
    public void setLoadingDistanceConfig(int disctanceConfig) {
        mStartPlaceHelper.pickDistance(disctanceConfig);
        mLoadingDistance = disctanceConfig;
        mStartPicker.setText("附近");
    }

    /**
     * Updates only the helper and the label; startCityId is not changed.
     */
    public void setPickPlace(Place startPlace) {
        mStartPlaceHelper.pickPlace(startPlace);
        mStartPicker.setText(startPlace.getShortName());
    }


    /**
     * Copies into the existing list instead of replacing it, then empties mEnds, so getSelectEnds
     * reports "" in multi-end mode afterwards.
     */
    public void setTransPortDistances(List<String> distances) {
        mTransportDistances.clear();
        mTransportDistances.addAll(distances);
        mMultiEndHelper.pickDistance(mTransportDistances);
        mEnds.clear();

        mEndPicker.setText(getTransportDistanceText(mTransportDistances));
    }

    public void setSingleTransPortDistances(List<String> distances) {
        mTransportDistances.clear();
        mTransportDistances.addAll(distances);
        placeSinglePickerHelper.pickDistance(mTransportDistances);
        // Sets endCityId to 0 alongside the single-end distance pick, where the picker callback
        // would use the nation root code instead.
        endCityId = 0;
        mEndPicker.setText(getTransportDistanceText(mTransportDistances));
    }

    /**
     * Turns each distance key into its label through the configured transport-distance lookup and
     * joins the labels with commas. An empty list gives "".
     */
    private String getTransportDistanceText(List<String> values) {
        if (CollectionUtil.isEmpty(values)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(PluginCargoConfiguration.transportDistanceApi().get(values.get(i)));

            }
            return builder.toString();
        }
    }

    public int getStartCityId() {
        return startCityId;
    }

    /**
     * Returns the live list, so a caller's changes alter this view's destination state.
     */
    public ArrayList<Integer> getEnds() {
        return mEnds;
    }

    public int getEndCityId() {
        return endCityId;
    }

    public void setLargeCargo(boolean value) {
        isLargeCargo = value;
        mTruckPickerHelper.setFilterCargoProperty(value);
    }

    public int getLoadingDistance() {
        return mLoadingDistance;
    }

    public void setLoadingDistance(int loadingDistance) {
        this.mLoadingDistance = loadingDistance;
    }

    public void setStartCityId(int startCityId) {
        this.startCityId = startCityId;
    }

    public void setEndCityId(int endCityId) {
        this.endCityId = endCityId;
    }

    public List<String> getTransportDistances() {
        return mTransportDistances;
    }

    /**
     * Hides only the start and multi-end popups.
     */
    public void onDestory() {
        if (mStartPlaceHelper != null) {
            mStartPlaceHelper.hideView();
        }
        if (mMultiEndHelper != null) {
            mMultiEndHelper.hideView();
        }
    }

    /**
     * On first call, copies every String, Integer, Boolean, Float and Long entry from the
     * activity's private preferences into the shared "search_cargo_list_sharedpref" file, then
     * clears the old file and caches the shared one. Other value types are not copied. mActivity
     * must already be set by initFilter.
     */
    public SharedPreferences getPreferences() {
        if (mPreferences == null) {
            mPreferences = mActivity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences targetPreferences = PluginCargoContextUtil.get().getSharedPreferences("search_cargo_list_sharedpref"
                    , Context.MODE_PRIVATE);
            //迁移sp
            Map<String, ?> old = mPreferences.getAll();
            Iterator<? extends Map.Entry<String, ?>> iterator = old.entrySet().iterator();
            SharedPreferences.Editor editor = targetPreferences.edit();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> next = iterator.next();
                String key = next.getKey();
                Object value = next.getValue();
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
            // apply writes to memory at once and to disk later, so the copied values can be read
            // right away in this process even before the disk write finishes.
            editor.apply();
            // The old file is cleared after copying, so later FilterView instances find nothing
            // left to move.
            mPreferences.edit().clear().apply();
            mPreferences = targetPreferences;
        }
        return mPreferences;
    }

    public TextView getStartPicker() {
        return mStartPicker;
    }

    public void setFilterCargoTag(boolean filterCargoTag) {
        mTruckPickerHelper.setFilterCargoTag(filterCargoTag);
    }


    public void setFilterCargoType(boolean filterCargoType) {
        mTruckPickerHelper.setFilterCargoType(filterCargoType);
    }

    /**
     * Clears only the distance list; the destination label and helper selection stay as they are.
     */
    public void clearTransports() {
        mTransportDistances.clear();
    }

    public PickResult getLastTrckLengthPickResult() {
        return mLastTrckLengthPickResult;
    }


    /**
     * Applies a region selection. The start is set only for a positive, valid load city. The ends
     * are set only when at least one unload place is valid, and then mEnds takes the full
     * unloadCity list, nulls included. The truck label is always marked selected, and the observer
     * gets the raw region values with no truck length.
     */
    public void setSelectRegionFilter(RegionFilter region) {
        if (region == null) {
            return;
        }
        //起始点区域
        PlaceManager placeManager = PlaceManager.getInstance(mOutterContext);
        if (region.loadCity > 0) {
            Place startPlace = placeManager.getPlace(region.loadCity);
            if (startPlace.isValid()) {
                mStartPlaceHelper.pickPlace(startPlace);
                mStartPlaceHelper.getViewImpl().storeToHistory(startPlace);
                mStartPlaceHelper.getViewImpl().refreshHistoryViews();
                mStartPicker.setText(startPlace.getShortName());
                startCityId = region.loadCity;
            }
        }
        if (CollectionUtil.isNotEmpty(region.unloadCity)) {
            List<Place> endList = new ArrayList<>();
            for (Integer placeCode : region.unloadCity) {
                if (placeCode != null) {
                    Place endPlace =placeManager.getPlace(placeCode);
                    if (endPlace.isValid()) {
                        endList.add(endPlace);
                    }
                }
            }
            if (CollectionUtil.isNotEmpty(endList)) {
                mMultiEndHelper.pickPlace(endList);
                mMultiEndHelper.getViewImpl().storeToHistory(endList);
                mEndPicker.setText(getEndPositionTitle(endList));
                mEnds.clear();
                mEnds.addAll(region.unloadCity);
            }
        }
        setTrans();
        // The region's dates become the loading time filter through RegionFilter.getLoadTime, for
        // example [1, 3] giving "100,300".
        mTruckPickerHelper.setLoadingTime(region.getLoadTime());
        mTruckPicker.setSelected(true);
        mFilterObserver.onConditionSetChangeNoRefresh(region.loadCity,
                region.unloadCity,
                null,
                mOrderFilterHelper.getOrderMethod(),
                mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(),
                mTruckPickerHelper.getLoadingTime(),
                mTruckPickerHelper.getCargoTypes(),
                mTruckPickerHelper.getCargoWeight(),
                mTruckPickerHelper.getTruckType(),false);
    }


}
