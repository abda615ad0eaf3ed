/*
 * Implements a filter bar for a cargo search list. It has four picker labels (start, destination,
 * truck/cargo filter and sort order) and a swap icon. Each label opens a popup picker helper built
 * by initFilter. When a helper reports a pick, its listener updates this view's state
 * (startCityId, mEnds or endCityId, mLoadingDistance, mTransportDistances) and the label text,
 * then forwards a FilterListenerBean tagged with a FILTER_* constant to the FilterListener. The
 * restore and preset methods instead write the helpers directly and push conditions to the
 * CargoFilterForFindGoods.Observer. Because the helpers, mActivity and mTitleBar are only set by
 * initFilter, it must run before most other methods; each place here that changes startCityId also
 * copies it into the static NearbyPlaceParams.startCityCode.
 */
package com.lorvonix.biz.cargo.impl.widget;

import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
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
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationMultiPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.StartCityPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.ViewLocation;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.UserIntentionEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.PopWindowIntevalUtil;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.FilterListenerBean;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is its own click listener, so one onClick handles all five clickable children by
 * comparing view ids.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
    protected TextView mStartPicker;
    protected TextView mEndPicker;
    protected ImageView mTransferIv;
    protected TextView mTruckPicker;
    protected TextView mOrderFilterPicker;
    /**
     * Passed as historyPosition to the start picker, so start history is kept apart from
     * destination history, which both destination helpers share under CITY_PICKER_END_POSITION.
     */
    public static final String CITY_PICKER_START_POSITION = "XFindGoodsContainerFragment_START";
    public static final String CITY_PICKER_END_POSITION = "XFindGoodsContainerFragment_END";
    /**
     * Name of the preferences file that getPreferences moves the activity's private preferences
     * into and then reads from.
     */
    public static final String SHARED_PREF_FILE_NAME = "search_cargo_list_sharedpref";

    protected static final String DEF_ENDS_STR = "";
    /**
     * Separator that toArrayList splits saved destination ids on, e.g. "110&120" becomes [110,
     * 120].
     */
    protected static final String REGEX_ENDS_STR = "&";
    protected StartCityPickerHelper mStartPlaceHelper;
    protected DestinationMultiPickerHelper mMultiEndHelper;
    protected DestinationSinglePickerHelper placeSinglePickerHelper;
    protected TruckLengthAndTypePickerHelper mTruckPickerHelper;
    protected OrderMethodPickerHelper mOrderFilterHelper;
    private CargoShortcutPicker mCargoShortcutPicker;//货源展示工具条收拾相关
    /**
     * Each onPick, and the swap, writes exactly one of these into FilterListenerBean.type so the
     * FilterListener can tell which path fired.
     */
    public static final int FILTER_START_PICK = 0;
    public static final int FILTER_END_PICK = 1;
    public static final int FILTER_ORDER_PICK = 2;
    public static final int FILTER_TRUCK_PICK = 3;
    public static final int FILTER_TRANSFER = 4;
    public static final int FILTER_SINGLE_END_PICK = 6;
    /**
     * Read only when initTruckLengthAndTypeMenu constructs the truck helper, so setTruckSource has
     * no effect on a helper that already exists.
     */
    private String mTruckSource;

    //上次货车搜索条件保存
    protected static final String KEY_LAST_TRUCK_TYPES = "tTypes";
    /**
     * The truck lengths are stored as JSON of a TruckLength, and the truck types under tTypes as a
     * JSON integer list; setLastSelect parses both back with JsonUtil.
     */
    protected static final String KEY_LAST_TRUCK_LENGTHS = "tLengths";
    protected static final String KEY_LAST_TRUCK_LOAD_STYLE = "LTL_KEY";
    protected static final String KEY_LAST_CARGO_TAGS = "cargo_tags";
    protected static final String KEY_LAST_CARGO_WEIGHT = "cargo_weight";
    protected static final String KEY_LAST_CARGO_TYPES = "cargo_types";
    protected static final String KEY_LAST_LOADING_TIME = "loading_time";
    protected static final String KEY_LAST_CARGO_PROPERTY = "cargo_property";
    /**
     * restoreEndCity reads this key as an '&'-joined string and restoreSingleEndCity reads it as
     * an int, so the stored type has to match the destination mode being restored.
     */
    protected static final String KEY_LAST_ENDS = "ends";

    /**
     * Set at the end of initFilter; setPageName checks it so it does not push a name into helpers
     * that have not been created yet.
     */
    public boolean mInited;
    private CargoCommonTitleBar mTitleBar;
    /**
     * Current start code. After a loading-distance pick it holds the nation root place code
     * instead of a city (see the start onPick).
     */
    protected int startCityId;
    private Activity mActivity;
    private boolean isSelectSingleEnd; //单条目的地选择
    private int endCityId;              //单条模式时目的地的城市ID

    /**
     * Null until the first truck pick; each later pick overwrites it, and
     * getLastTrckLengthPickResult exposes it.
     */
    public PickResult mLastTrckLengthPickResult;

    /**
     * setFilterItems and setSelectRegionFilter call this without a null check, so it must be set
     * before either runs; the other callers tolerate null.
     */
    public CargoFilterForFindGoods.Observer mFilterObserver;
    private String mPageName;
    private FilterListener mListener;

    /**
     * The context passed to initFilter. It is used for place lookups, helper construction and
     * toasts, separately from the context the view was inflated with.
     */
    private Context mOutterContext;

    /**
     * When true, a destination click rebuilds the multi helper on a picker-type mismatch instead
     * of switching its type, and the single helper is never opened.
     */
    private boolean mNearByContainer;

    private boolean isLargeCargo = false;
    /**
     * Destination codes in multi mode. initFilter, initEndFilterMenu and an empty restoreEndCity
     * all seed it with a single 0. It is emptied when transport distances replace city
     * destinations.
     */
    protected ArrayList<Integer> mEnds = new ArrayList<>();
    protected ArrayList<Integer> mEndNearBys = new ArrayList<>();
    /**
     * Holds the start's loading distance key. LOADING_DISTANCE_ALL.key is the initial value, and
     * the start onPick compares against it to tell a city pick from a distance pick; the swap and
     * voice paths write -1 when they set a city start.
     */
    protected int mLoadingDistance = PluginCargoConfiguration.LOADING_DISTANCE_ALL.key;
    /**
     * Transport-distance keys chosen in place of destination cities. The destination onPick stores
     * the result's own list object here, while the setters copy into the current list.
     */
    protected List<String> mTransportDistances = new ArrayList<>();

    /**
     * All four constructors only inflate the layout and find the views; no helper exists until
     * initFilter.
     */
    public FilterView(Context context) {
        super(context);
        init(context, null, 0,0);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0,0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr,0);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The start, destination and order picks call this listener without a null check, so set it
     * before those pickers can fire; the truck pick and the swap tolerate null.
     */
    public void setFilterListener(FilterListener listener){
        mListener = listener;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates the layout with this LinearLayout as its parent and caches the five clickable
        // children that onClick tells apart by id.
        inflate(context, R.layout.layout_filter_component, this);
        mStartPicker = findViewById(R.id.tv_start);
        mEndPicker = findViewById(R.id.tv_end);
        mTransferIv = findViewById(R.id.iv_transfer);
        mTruckPicker = findViewById(R.id.tv_truck_length_and_type);
        mOrderFilterPicker = findViewById(R.id.tv_order_filter);
    }

    /**
     * 初始化界面选项
     */
    public void initFilter(Context context, String pageName, String truckSource, CargoShortcutPicker cargoShortcutPicker, Activity activity, CargoCommonTitleBar titleBar, boolean isSelectSingleEnd, boolean nearByContainer) {
        // mEnds is reset to the single default 0 before the helpers are rebuilt, so a repeated
        // initFilter does not keep the old destinations.
        mEnds.clear();
        mEnds.add(0);
        mNearByContainer = nearByContainer;
        mPageName = pageName;
        mTruckSource = truckSource;
        // These fields must be assigned before the init*Menu calls below: the helpers are built
        // with mOutterContext, mActivity and mPageName, and getStartCityPickerType reads
        // mTitleBar.
        mOutterContext = context;
        mCargoShortcutPicker = cargoShortcutPicker;
        mActivity = activity;
        mTitleBar = titleBar;

        // A single selector color list is shared by all four labels, so setSelected(true) on a
        // label changes its color while its picker is open or a filter is active.
        ColorStateList startUnselectColor = ContextCompat.getColorStateList(context, R.color.selector_place_text_color);

        mStartPicker.setTextColor(startUnselectColor);
        mEndPicker.setTextColor(startUnselectColor);
        mTruckPicker.setTextColor(startUnselectColor);
        mOrderFilterPicker.setTextColor(startUnselectColor);

        mStartPicker.setOnClickListener(this);
        mTransferIv.setOnClickListener(this);
        mEndPicker.setOnClickListener(this);
        mTruckPicker.setOnClickListener(this);
        mOrderFilterPicker.setOnClickListener(this);

        initStartFilterMenu();
        // Assigned before the branch so getSelectEnds and transStartEnd follow the same mode. This
        // call builds only one of the two destination helpers.
        this.isSelectSingleEnd = isSelectSingleEnd;
        if (isSelectSingleEnd) {
            initSingleEndFilterMenu();
        } else {
            initEndFilterMenu();
        }
        // The order menu may return early and leave mOrderFilterHelper null. The truck menu is
        // built last because it takes mCargoShortcutPicker and mTruckSource, which are set above.
        initOrderMethodMenu();
        initTruckLengthAndTypeMenu();
        mInited = true;
    }

    public void setFilterObserver(CargoFilterForFindGoods.Observer mFilterObserver) {
        this.mFilterObserver = mFilterObserver;
    }


    public void setPageName(String pageName) {
        // Before initFilter only the field is updated, and the helpers read it when they are
        // built. Afterwards the name is also pushed into each helper; the start helper, truck
        // helper and shortcut picker are used without null checks.
        mPageName = pageName;
        if (!mInited) {
            return;
        }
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

    public void setTruckSource(String source) {
        mTruckSource = source;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start) {
            // The start picker type depends on the current tab and remote config, so it is
            // rechecked on every open and switched in place before toggling.
            if (mStartPlaceHelper.getPickerType() != getStartCityPickerType()) {
                mStartPlaceHelper.switchPickerType(getStartCityPickerType());
            }
            mStartPlaceHelper.toggle(mStartPicker);
            reportClickSelect("start");
        } else if (id == R.id.tv_end) {
            // In the nearby container the multi helper is rebuilt on a type mismatch.
            // initEndFilterMenu also resets mEnds to the single 0 and attaches a new listener.
            if (mNearByContainer) {
                if (mMultiEndHelper != null) {
                    if (mMultiEndHelper.getPickerType() != getEndCityPickerType()) {
                        initEndFilterMenu();
                    }
                    mMultiEndHelper.toggle(mEndPicker);
                }

            } else {
                // Outside the nearby container the single helper is used when it exists, otherwise
                // the multi helper; in both cases the type is switched in place.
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
        } else if (id == R.id.tv_truck_length_and_type) {
            if (mTruckPickerHelper != null) {
                // Tab index 0 reports "cargolist" and any other tab reports "cargolist_arround";
                // mTitleBar must already be set.
                mTruckPickerHelper.setSourcePage(mTitleBar.getCurrentTabIndex() == 0 ? "cargolist" : "cargolist_arround");
                mTruckPickerHelper.toggle(mTruckPicker);
            }
            reportClickSelect("filter");
        } else if (id == R.id.tv_order_filter) {
            if (mOrderFilterHelper != null) {
                mOrderFilterHelper.toggle(mOrderFilterPicker);
            }
            YmmLogger.commonLog()
                    .page(mPageName)
                    .elementId("order")
                    .tap()
                    .enqueue();
            reportClickSelect("order");
        } else if (id == R.id.iv_transfer) {
            // setTrans sets tag "0" when a swap is not possible. Any other tag, including no tag
            // before setTrans has ever run, performs the swap.
            if ("0".equals(mTransferIv.getTag())) {
                ToastUtil.showToast(mOutterContext, "当前选项不支持调换");
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("city_shift_disabled")
                        .tap()
                        .enqueue();
            } else {
                transStartEnd();
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("city_shift_enabled")
                        .tap()
                        .enqueue();
            }
        }
    }


    public void setTrans() {
        // The icon is shown only when remote config allows swapping and both place labels are not
        // GONE. Because the decision reads label text, call this after the labels have been
        // updated.
        if (checkTransCan() && mStartPicker.getVisibility() != View.GONE && mEndPicker.getVisibility() != View.GONE) {
            mTransferIv.setVisibility(View.VISIBLE);
            String start = mStartPicker.getText().toString();
            String end = mEndPicker.getText().toString();
            // The swap is marked disabled (tag "0") for more than one destination, an end label of
            // "全国" or "目的地", or a start label of "附近". For example, mEnds=[110,120] gives
            // icon_arrow_one and tag "0"; one city at each end gives icon_arrow_two and tag "1".
            if ((CollectionUtil.isNotEmpty(mEnds) && mEnds.size() > 1) || "全国".equals(end) || "目的地".equals(end) || "附近".equals(start)) {
                mTransferIv.setImageResource(R.drawable.icon_arrow_one);
                mTransferIv.setTag("0");
            } else {
                mTransferIv.setImageResource(R.drawable.icon_arrow_two);
                mTransferIv.setTag("1");
            }
        } else {
            mTransferIv.setVisibility(View.GONE);
        }
    }

    public boolean isNearByStarterOrCountryEnd() {
        // Decided from the label text alone, using the same "附近" text that the distance restore
        // methods write, so it reflects whatever text was written last.
        boolean isNearByStarter = "附近".equals(mStartPicker.getText().toString());
        boolean isCountryAllEnd = "全国".equals(mEndPicker.getText().toString());
        return isNearByStarter || isCountryAllEnd;
    }


    public void setLastSelect() {
        // Restores the truck and cargo filters from saved preferences. After the first call,
        // getPreferences returns the cached instance, so the repeated calls below read the same
        // file.
        SharedPreferences preferences = getPreferences();
        String truckTypeStr = preferences.getString(KEY_LAST_TRUCK_TYPES, null);
        List<Integer> truckTypes = null;
        if (truckTypeStr != null) {
            // The anonymous TypeToken subclass gives JsonUtil the List<Integer> element type,
            // which a plain class literal would not carry.
            truckTypes = JsonUtil.fromJson(truckTypeStr, new TypeToken<List<Integer>>() {
            }.getType());
        }
        // A missing or empty saved list is skipped, so the helper keeps its current truck types;
        // the same applies to lengths below.
        if (truckTypes != null && !truckTypes.isEmpty()) {
            mTruckPickerHelper.setTruckType(truckTypes);
        }
        String truckLengthStr = getPreferences().getString(KEY_LAST_TRUCK_LENGTHS, null);
        TruckLength truckLength = null;
        if (truckLengthStr != null) {
            truckLength = JsonUtil.fromJson(truckLengthStr, TruckLength.class);
        }
        if (truckLength != null && !truckLength.isEmpty()) {
            mTruckPickerHelper.setTruckLength(truckLength.asList());
        }

        // Missing keys fall back to the NO_LIMIT configuration keys, so load style, loading time,
        // cargo type, weight and property are pushed to the helper even when nothing was saved.
        int lcl = getPreferences().getInt(KEY_LAST_TRUCK_LOAD_STYLE, PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        mTruckPickerHelper.setLcl(lcl);
        String tags = getPreferences().getString(KEY_LAST_CARGO_TAGS, String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key));
        String loadingTime = getPreferences().getString(KEY_LAST_LOADING_TIME, String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key));
        mTruckPickerHelper.setLoadingTime(loadingTime);
        String cargoType = getPreferences().getString(KEY_LAST_CARGO_TYPES, String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key));
        mTruckPickerHelper.setCargoTypes(cargoType);
        String cargoWeight = getPreferences().getString(KEY_LAST_CARGO_WEIGHT, String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key));
        mTruckPickerHelper.setCargoWeight(cargoWeight);
        String cargoProperty = getPreferences().getString(KEY_LAST_CARGO_PROPERTY, String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key));
        mTruckPickerHelper.setCargoProperty(cargoProperty);
        // The string defaults are non-empty, so in practice isHaveFilter decides the label state;
        // cargo tags are passed as null there. The selected state is left unchanged only when
        // every one of the tested values is empty.
        if ((truckLength != null && !truckLength.isEmpty()) || (truckTypes != null && !truckTypes.isEmpty()) || !TextUtils.isEmpty(loadingTime) || !TextUtils.isEmpty(cargoType) || !TextUtils.isEmpty(cargoWeight)) {
            boolean haveFilter = TruckLengthAndTypeUtils.isHaveFilter(truckLength != null ? truckLength.asList() : null, truckTypes, lcl, null, loadingTime, cargoType, cargoWeight);
            if (haveFilter) {
                mTruckPicker.setSelected(true);
            } else {
                mTruckPicker.setSelected(false);
            }
        }
    }

    public String getSelectEnds() {
        // Single mode returns endCityId as text, giving "0" when nothing is set. Multi mode joins
        // the non-null codes with commas, e.g. [110, null, 120] gives "110,120", and an empty list
        // gives "".
        if (isSelectSingleEnd) {
            return String.valueOf(endCityId);
        } else {
            if (CollectionUtil.isNotEmpty(mEnds)) {
                StringBuilder endBuilder = new StringBuilder();
                for (Integer end : mEnds) {
                    if (end != null) {
                        // A comma is added only once the builder already holds a code, so the
                        // result never starts with a separator.
                        if (!TextUtils.isEmpty(endBuilder)) {
                            endBuilder.append(",");
                        }
                        endBuilder.append(end);
                    }
                }
                return endBuilder.toString();
            }
            return "";
        }
    }

    public void onClickCityTab() {
        // Reverses onClickNearTab for the three labels; the truck label and the swap icon are not
        // touched.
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

    public void setFilterItems(CargoesWithRecommendsResponse.FilterItem filterItem) {
        // startList is parsed as one code. If it does not resolve to a valid place, the start
        // helper, label and startCityId keep their old values.
        Place place = PlaceManager.getInstance(mOutterContext).getPlace(NumberUtil.getInteger(filterItem.startList));
        if (place.isValid()) {
            mStartPlaceHelper.pickPlace(place);
            mStartPlaceHelper.getViewImpl().storeToHistory(place);
            mStartPlaceHelper.getViewImpl().refreshHistoryViews();
            mStartPicker.setText(place.getShortName());
            NearbyPlaceParams.startCityCode = startCityId = NumberUtil.getInteger(filterItem.startList);
        }

        // bizEnds keeps every parsed code, but labels use only the valid places. mEnds is replaced
        // only if at least one place is valid, and it then takes all parsed codes; for example
        // "110,999" with 999 invalid labels just 110 but stores [110, 999].
        List<Integer> bizEnds = new ArrayList<>();
        if (!TextUtils.isEmpty(filterItem.endList)) {
            List<Place> endPlaces = new ArrayList<>();
            for (String end : filterItem.endList.split(",")) {
                bizEnds.add(Numbers.parseIntegerSafely(end));
                Place endPlace = PlaceManager.getInstance(mOutterContext).getPlace(NumberUtil.getInteger(end));
                if (endPlace.isValid()) {
                    endPlaces.add(endPlace);
                }
            }
            if (CollectionUtil.isNotEmpty(endPlaces)) {
                // Uses mMultiEndHelper without a null check, so this path assumes the view was
                // initialised in multi-destination mode.
                mMultiEndHelper.pickPlace(endPlaces);
                mMultiEndHelper.getViewImpl().storeToHistory(endPlaces);
                mEndPicker.setText(getEndPositionTitle(endPlaces));
                mEnds.clear();
                mEnds.addAll(bizEnds);
            }
        }

        // Recomputed after both place labels have been written, because setTrans decides from
        // their text.
        setTrans();

        if (!TextUtils.isEmpty(filterItem.orderBy)) {
            // The label and the helper selection come from the same OrderByMethodUtil lookup. The
            // value is saved with a timestamp under the class name plus "coldorder", the key
            // getDefaultDates reads, so it becomes the next default. mOrderFilterHelper is assumed
            // to exist here.
            mOrderFilterPicker.setText(OrderByMethodUtil.getOrderMethodBean(filterItem.orderBy).getSortOrderTitle());
            mOrderFilterHelper.setSelectedMethod(OrderByMethodUtil.getOrderMethodBean(filterItem.orderBy));
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(this.getClass().getName() + "coldorder", filterItem.orderBy);

        }
        // Loading time is applied even when empty, unlike the weight, cargo category, truck type
        // and truck length fields below, which are skipped when empty.
        mTruckPickerHelper.setLoadingTime(filterItem.loadDateTimeType);
        if (!TextUtils.isEmpty(filterItem.rangeTruckWeight)) {
            mTruckPickerHelper.setCargoWeight(filterItem.rangeTruckWeight);
        }
        if (!TextUtils.isEmpty(filterItem.cargoCategoryList)) {
            mTruckPickerHelper.setCargoTypes(filterItem.cargoCategoryList);
        }
        if (!TextUtils.isEmpty(filterItem.truckTypeList)) {
            List<Integer> bizTrucks = new ArrayList<>();
            if (!TextUtils.isEmpty(filterItem.truckTypeList)) {
                for (String type : filterItem.truckTypeList.split(",")) {
                    bizTrucks.add(NumberUtil.getInteger(type));
                }
            }
            if (CollectionUtil.isNotEmpty(bizTrucks)) {
                mTruckPickerHelper.setTruckType(bizTrucks);
            }
        }
        // Declared outside the branch so the TruckLength sent to the observer below is built from
        // the same parsed values, e.g. "4.2,6.8" gives two TruckLengthOptValue entries.
        List<TruckLengthOpt> bizLengths = new ArrayList<>();
        if (!TextUtils.isEmpty(filterItem.truckLengthList)) {
            if (!TextUtils.isEmpty(filterItem.truckLengthList)) {
                for (String length : filterItem.truckLengthList.split(",")) {
                    bizLengths.add(new TruckLengthOptValue(Numbers.parseFloatSafely(length)));
                }
            }
            if (CollectionUtil.isNotEmpty(bizLengths)) {
                mTruckPickerHelper.setTruckLength(bizLengths);
            }
        }
        // Cargo tags are applied unconditionally; onlyLclCargo is boxed, so a missing value leaves
        // the helper's lcl setting alone.
        mTruckPickerHelper.setCargoTags(filterItem.cargoTagList);

        if (filterItem.onlyLclCargo != null) {
            mTruckPickerHelper.setLcl(filterItem.onlyLclCargo);
        }

        // An empty builder is used when no lengths were given. The remaining arguments are read
        // back from the helpers, so the observer sees the state after the setters above.
        TruckLength.Builder truckLengthBulder = new TruckLength.Builder();
        if (CollectionUtil.isNotEmpty(bizLengths)) {
            for (TruckLengthOpt opt : bizLengths) {
                truckLengthBulder.add(opt);
            }
        }
        TruckLength truckLength = truckLengthBulder.build();
        mFilterObserver.onConditionSetChangeNoRefresh(
                NumberUtil.getInteger(filterItem.startList),
                bizEnds,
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

    protected String getEndPositionTitle(List<Place> places) {
        // Joins short names with commas, e.g. two places give "A,B". A null or empty list gives
        // "".
        if (CollectionUtil.isEmpty(places)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < places.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append(places.get(i).getShortName());
        }
        return builder.toString();
    }

    public void setUserIntentionSelect(UserIntentionEvent event) {
        UserIntentionInfoReq info = event.data;
        // Without request data the event is ignored entirely.
        if (info == null) {
            return;
        }
        mTruckPickerHelper.setTruckType(info.truckTypes);
        if (info.truckLengths != null) {
            mTruckPickerHelper.setTruckLength(info.truckLengths.floatValue());
        }
        // startCityId is set even when no short name is found for the place; in that case only the
        // label keeps its old text.
        NearbyPlaceParams.startCityCode = startCityId = info.start;
        Place startPlace = PlaceManager.getInstance(mOutterContext).getPlace(startCityId);
        if (startPlace != null && !TextUtils.isEmpty(startPlace.getShortName())) {
            mStartPicker.setText(startPlace.getShortName());
        }
        // The end label takes the event's text as given; it is not derived from the codes parsed
        // below.
        mEndPicker.setText(event.end);
        // Each entry is parsed on its own and unparsable ones are dropped because endCode stays
        // -1, e.g. "110,x,120" gives [110, 120]. An empty ends string leaves mEnds empty, with no
        // default 0.
        mEnds.clear();
        if (!TextUtils.isEmpty(info.ends)) {
            String[] endStrs = info.ends.split(",");
            for (int i = 0; i < endStrs.length; i++) {
                int endCode = -1;
                try {
                    endCode = Integer.parseInt(endStrs[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (endCode != -1) {
                    mEnds.add(endCode);
                }
            }
        }

        if (!TextUtils.isEmpty(info.cargoTypes)) {
            mTruckPickerHelper.setCargoTypes(info.cargoTypes);
        }
        // An lclType of -1 leaves the helper's current setting.
        if (info.lclType != -1) {
            mTruckPickerHelper.setLcl(info.lclType);
        }

        // Cleared because city destinations from the intention are now in effect.
        mTransportDistances.clear();
        if (mFilterObserver != null) {
            // The observer gets only the intention's single truck length and truck type, not the
            // helper's full length and type selection.
            TruckLength.Builder truckLength = new TruckLength.Builder();
            if (info.truckLengths != null) {
                TruckLengthOptValue optValue = new TruckLengthOptValue(info.truckLengths.floatValue());
                truckLength.add(optValue);
            }
            List<Integer> truckTypes = new ArrayList<>();
            truckTypes.add(info.truckTypes);
            mFilterObserver.onConditionSetChangeNoRefresh(info.start,
                    mEnds,
                    truckLength.build(),
                    getOrderMethod(),
                    mTruckPickerHelper.getLcl(),
                    mTruckPickerHelper.getCargoTags(),
                    mTruckPickerHelper.getLoadingTime(),
                    mTruckPickerHelper.getCargoTypes(),
                    mTruckPickerHelper.getCargoWeight(),
                    truckTypes,
                    true);
        }
    }

    public void onClickNearTab() {
        // Hides the three labels. setTrans requires both place labels not to be GONE, so the swap
        // icon disappears at the next setTrans call.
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
        // Swapping is allowed only when the "startAndEndTransposition" config value is exactly
        // "1"; any other value, including null, disables it.
        return "1".equals(CargoDynamicConfigDataSource.getInstance().getIsNewDriver("startAndEndTransposition"));
    }


    public boolean shouldShowGuide(String key) {
        // An absent key decodes to true, so a guide keeps showing until something stores false
        // under its key in the default MMKV instance.
        return MMKV.defaultMMKV().decodeBool(key, true);
    }

    private void reportClickSelect(String type) {
        // Logs which label was tapped ("start", "end", "filter" or "order") together with
        // getFilterValue, which is read after the picker was toggled.
        Map<String, Object> map = new ArrayMap<>();
        map.put("condition", type);
        map.put("filter_value", getFilterValue());
        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("filter")
                .tap()
                .param(map)
                .enqueue();
    }

    public String getFilterValue() {
        // Builds JSON such as {"startList":"110","endList":"120,130"} from the helpers' selected
        // places, not from startCityId or mEnds. If a JSON put fails, "" is returned.
        JSONObject json = new JSONObject();
        String value = "";
        String start = "";
        String end = "";
        if (mStartPlaceHelper.getSelectedPlace() != null) {
            start = String.valueOf(mStartPlaceHelper.getSelectedPlace().getCode());
        }
        // When both destination helpers exist, the multi helper's places are used; the single
        // helper is read only when the multi helper is null.
        if (mMultiEndHelper != null) {
            List<Place> endPlaces = mMultiEndHelper.getSelectedPlaces();
            StringBuilder endLog = new StringBuilder();
            for (int i = 0; i < endPlaces.size(); i++) {
                endLog.append(endPlaces.get(i).getCode());
                // A comma goes only between codes, so one place gives just its code.
                if (i < endPlaces.size() - 1) {
                    endLog.append(",");
                }
            }
            end = endLog.toString();
        } else if (placeSinglePickerHelper != null) {
            end = String.valueOf(placeSinglePickerHelper.getSelectedPlace().getCode());
        }
        try {
            json.put("startList", start);
            json.put("endList", end);
            value = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 出发地筛选
     */
    protected void initStartFilterMenu() {
        // Each call builds a new helper with a new listener, replacing any earlier one. The picker
        // type is fixed at construction, and onClick switches it later if the tab or config
        // changes.
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.isShowHistory = true;
        params.historyPosition = CITY_PICKER_START_POSITION;
        params.requiredStyle = 6;
        params.isAutoSelect = true;
        params.isLoad = true;
        mStartPlaceHelper = new StartCityPickerHelper(mOutterContext, getStartCityPickerType(), params, mActivity, mPageName);
        mStartPlaceHelper.setFocusable(false);
        mStartPlaceHelper.setOnPickListener(new StartCityPickerHelper.OnPickListener() {
            @Override
            public void onPick(StartCityPickerHelper.PickResult result) {
                Ymmlog.i(mPageName, "initStartFilterMenu-onPick" + JsonUtil.toJson(result));
                mStartPicker.setText(result.toString());
                // A distance pick other than ALL sets startCityId to the nation root code, because
                // the start is then a radius rather than a city; a city pick uses the picked
                // place's code.
                if (result.distance != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key) {
                    startCityId = PlaceManager.getInstance(mOutterContext).getNationRootPlace().getCode();
                } else {
                    startCityId = result.place.getCode();
                }
                NearbyPlaceParams.startCityCode = startCityId;
                // The distance is recorded in both branches, so it holds ALL after a city pick.
                mLoadingDistance = result.distance;
                FilterListenerBean filterListenerBean = new FilterListenerBean();
                filterListenerBean.type = FILTER_START_PICK;
                filterListenerBean.result = result;
                mListener.onFilter(filterListenerBean);
            }

            @Override
            public void onShow() {
                // Selected state follows the popup, so the label is highlighted through the shared
                // color selector only while the picker is open.
                mStartPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mStartPicker.setSelected(false);
            }
        });
    }

    protected CityPickerType getStartCityPickerType() {
        // TYPE_SHOW_ALL is used only when loading distance is enabled and the first tab (index 0)
        // is active; otherwise the picker shows cities only.
        if (FindGoodsNearbyUtils.isShowLoadingDistance() && mTitleBar.getCurrentTabIndex() == 0) {
            return CityPickerType.TYPE_SHOW_ALL;
        }
        return CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    protected CityPickerType getEndCityPickerType() {
        // The destination picker type depends only on the transport-distance config, not on the
        // current tab.
        if (FindGoodsNearbyUtils.isShowTransportDistance()) {
            return CityPickerType.TYPE_SHOW_ALL;
        }
        return CityPickerType.TYPE_SHOW_CITY_ONLY;
    }

    protected void initEndFilterMenu() {
        // mEnds is reset to the single 0 on every build, so when onClick or setReceive rebuilds
        // this helper after a type change, the destination codes kept in mEnds are reset.
        mEnds.clear();
        mEnds.add(0);
        PlaceMultiPickerParams params = new PlaceMultiPickerParams();
        params.isShowHistory = true;
        params.historyPosition = CITY_PICKER_END_POSITION;
        params.isSelectAllNation = true;
        params.isAutoSelect = true;
        mMultiEndHelper = new DestinationMultiPickerHelper(mOutterContext, getEndCityPickerType(), params, mActivity, mPageName);
        mMultiEndHelper.setFocusable(false);
        mMultiEndHelper.setOnPickListener(new DestinationMultiPickerHelper.OnPickListener() {
            @Override
            public void onPick(DestinationMultiPickerHelper.PickResult result) {
                mEndPicker.setText(result.toString());
                // A null distances list means cities were picked: mEnds takes their codes and
                // distances are cleared. Otherwise mEnds is emptied and the distance list is
                // stored, so after a pick at most one of the two holds entries.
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

                // Unlike the single-destination pick, this listener does not notify
                // mFilterObserver; only the FilterListener is told.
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

    private void initOrderMethodMenu() {
        // When the sort menu is disabled, the label stays as laid out and mOrderFilterHelper stays
        // null; getOrderMethod then returns "".
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return;
        }
        mOrderFilterPicker.setVisibility(VISIBLE);
        List<OrderMethodBean> methods = new ArrayList<>();
        // The choices are mapped one-to-one from the page's sort list, using each item's value and
        // key.
        for (FilterItemData data : FilterDataHelper.INSTANCE.getSortList(mPageName)) {
            methods.add(new OrderMethodBean(data.value, data.key));
        }
        OrderMethodBean defaultOrder = getDefaultDates();
        mOrderFilterHelper = new OrderMethodPickerHelper(mOutterContext, defaultOrder, methods, mActivity, mPageName);
        mOrderFilterHelper.setFocusable(false);
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
            @Override
            public void onPick(OrderMethodBean orderMethod) {
                if (orderMethod != null) {
                    mOrderFilterPicker.setText(orderMethod.getSortOrderTitle());
                    // The chosen type is saved with a timestamp under the same key getDefaultDates
                    // reads, so the pick is used as the default on the next build.
                    SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(FilterView.this.getClass().getName() + "coldorder", orderMethod.getOrderTypeValue());
                    FilterListenerBean filterListenerBean = new FilterListenerBean();
                    filterListenerBean.type = FILTER_ORDER_PICK;
                    filterListenerBean.orderValue = orderMethod.getOrderTypeValue();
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
        // The label shows the default chosen by getDefaultDates before the user picks anything.
        if (defaultOrder != null) {
            mOrderFilterPicker.setText(defaultOrder.getSortOrderTitle());
        }
    }

    private OrderMethodBean getDefaultDates() {
        // Chooses the initial sort order. A saved value is looked up with the reset time as
        // cutoff, or with null when the reset time is still in the future; a missing reset time
        // counts as 0.
        List<FilterItemData> defaultDataList = FilterDataHelper.INSTANCE.getSortList(mPageName);
        List<String> selectList = FilterDataHelper.INSTANCE.getSortDefaultSeletedList(mPageName);
        Long time = FilterDataHelper.INSTANCE.getResetDefaultTime(mPageName);
        if (time == null) {
            time = 0L;
        }
        if (System.currentTimeMillis() < time) {
            time = null;
        }
        String value = SpecialDataStorageHelper.INSTANCE.getDataIfAfterTime(this.getClass().getName() + "coldorder", time);
        // Without a saved value, the first entry of the page's default-selected list is used,
        // otherwise the key of the first sort item.
        if (TextUtils.isEmpty(value)) {
            if (!CollectionUtil.isEmpty(selectList)) {
                value = selectList.get(0);
            } else if (!CollectionUtil.isEmpty(selectList) && System.currentTimeMillis() > time) {
                value = selectList.get(0);
            } else if (!CollectionUtil.isEmpty(defaultDataList) && defaultDataList.get(0) != null) {
                value = defaultDataList.get(0).key;
            } else {
                value = null;
            }
        }

        OrderMethodBean currentOrder = null;
        // The chosen value must match a sort item key. If none matches, e.g. a saved key no longer
        // offered, the first sort item is returned.
        for (FilterItemData defaultData : defaultDataList) {
            if (value.equals(defaultData.key)) {
                currentOrder = new OrderMethodBean(defaultData.value, defaultData.key);
                break;
            }
        }
        if (currentOrder == null) {
            currentOrder = new OrderMethodBean(defaultDataList.get(0).value, defaultDataList.get(0).key);
        }
        return currentOrder;
    }


    /**
     * 单条目的地选择
     */
    protected void initSingleEndFilterMenu() {
        // Configured like the multi picker but for one destination, and it shares the destination
        // history position with it.
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.isShowHistory = true;
        params.historyPosition = CITY_PICKER_END_POSITION;
        params.isSelectAllNation = true;
        params.isAutoSelect = true;
        placeSinglePickerHelper = new DestinationSinglePickerHelper(mOutterContext, getEndCityPickerType(), params, mActivity, mPageName);
        placeSinglePickerHelper.setFocusable(false);
        placeSinglePickerHelper.setOnPickListener(new DestinationSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(DestinationSinglePickerHelper.PickResult result) {
                // A city pick sets endCityId to the place code and clears distances. A distance
                // pick stores the distances and sets endCityId to the nation root code.
                if (result.distances == null) {
                    endCityId = result.place.getCode();
                    mTransportDistances.clear();
                } else {
                    mTransportDistances = result.distances;
                    endCityId = PlaceManager.getInstance(mOutterContext).getNationRootPlace().getCode();
                }

                mEndPicker.setText(result.toString());
                // Unlike the multi listener, this one tells the observer right away through
                // onEndChange, before the FilterListener is called.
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

    public void setReceive() {
        // Rebuilds the start and multi helpers only when their configured picker type no longer
        // matches; the single helper is left as is. A rebuilt multi helper resets mEnds to the
        // single 0.
        if (mStartPlaceHelper != null) {
            if (mStartPlaceHelper.getPickerType() != getStartCityPickerType()) {
                initStartFilterMenu();
            }
        }
        if (mMultiEndHelper != null) {
            if (mMultiEndHelper.getPickerType() != getEndCityPickerType()) {
                initEndFilterMenu();
            }
        }

    }

    /**
     * 排序是否需要查询定位货源
     */
    public boolean isCheckLoacation() {
        // && binds tighter than ||, so this reads as (start helper exists && loading distance is
        // not ALL) || order is by distance. The order method is read whenever the first
        // part is false.
        return mStartPlaceHelper != null && mStartPlaceHelper.getLoadingDistance() != PluginCargoConfiguration.LOADING_DISTANCE_ALL.key
                || OrderByMethodUtil.ORDER_BY_DISTANCE.equals(getOrderMethod()) ;
    }

    //-------------------车长及车型-------------------//

    private void initTruckLengthAndTypeMenu() {
        // Builds the combined truck length, truck type and cargo filter picker with all five
        // filters enabled. The cargo property filter is switched separately through setLargeCargo.
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(mOutterContext, mPageName, true, mTruckSource);
        mTruckPickerHelper.setShortcutPicker(mCargoShortcutPicker);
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
                // The label is selected only while the result reports an active filter, so
                // clearing every filter removes the highlight.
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
                // Recorded after every truck pick, including one that clears all filters.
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

    protected void transStartEnd() {
        // Returns early when mEnds is empty, whichever destination mode is active.
        if (CollectionUtil.isEmpty(mEnds)) {
            return;
        }

        // The old start is kept so it can become the new destination.
        int rawStartCode = startCityId;
        // The new start is endCityId in single mode or the first destination in multi mode. For
        // example, start 110 with mEnds [120] becomes start 120 with mEnds [110].
        NearbyPlaceParams.startCityCode = startCityId = isSelectSingleEnd ? endCityId : mEnds.get(0);
        Place place = PlaceManager.getInstance(mOutterContext).getPlace(startCityId);
        if (place.isValid()) {
            mStartPlaceHelper.pickPlace(place);
            mStartPlaceHelper.getViewImpl().storeToHistory(place);
            mStartPlaceHelper.getViewImpl().refreshHistoryViews();
            mStartPicker.setText(place.getShortName());
        }
        // Set to -1, as the voice paths also do when they set a city start.
        mLoadingDistance = -1;
        if (isSelectSingleEnd) {
            endCityId = rawStartCode;
            Place singleDestPlace = PlaceManager.getInstance(mOutterContext).getPlace(endCityId);
            if (singleDestPlace.isValid()) {
                placeSinglePickerHelper.pickPlace(singleDestPlace);
                mEndPicker.setText(singleDestPlace.getShortName());
            }
        } else {
            mEnds.clear();
            mEnds.add(rawStartCode);
        }
        // Cleared because the new destination is a city code.
        mTransportDistances.clear();
        List<Place> bizDestPlaces = new ArrayList<>();
        if (!isSelectSingleEnd && CollectionUtil.isNotEmpty(mEnds)) {
            for (Integer dest : mEnds) {
                Place destPlace = PlaceManager.getInstance(mOutterContext).getPlace(dest);
                if (destPlace.isValid()) bizDestPlaces.add(destPlace);
            }
            // Only reached in multi-destination mode, where mMultiEndHelper exists.
            mMultiEndHelper.pickPlace(bizDestPlaces);
            mMultiEndHelper.getViewImpl().storeToHistory(bizDestPlaces);
            mEndPicker.setText(getEndPositionTitle(bizDestPlaces));
        }

        List<Integer> integerStarts = new ArrayList<>();
        integerStarts.add(startCityId);
        Integer[] endCityArray = new Integer[mEnds.size()];
        for (int i = 0; i < mEnds.size(); i++) {
            endCityArray[i] = mEnds.get(i);
        }
        // In single mode the observer gets separate start and end calls; in multi mode it gets one
        // call with a one-element start list and mEnds.
        if (mFilterObserver != null) {
            if (isSelectSingleEnd) {
                mFilterObserver.onStartChange(mLoadingDistance, startCityId);
                mFilterObserver.onEndChange(mTransportDistances, endCityId);
            } else {
                mFilterObserver.onStartEndChange(integerStarts, mEnds);
            }
        }
        FilterListenerBean filterListenerBean = new FilterListenerBean();
        filterListenerBean.type = FILTER_TRANSFER;
        if (mListener != null) {
            mListener.onFilter(filterListenerBean);
        }
    }

    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> beans) {
        // After new tag source data is set, the label state is recomputed from every helper value,
        // including cargo property, which setLastSelect does not pass.
        if (mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(beans);
        }
        boolean haveFilter = TruckLengthAndTypeUtils.isHaveFilter(mTruckPickerHelper.getTruckLength(), mTruckPickerHelper.getTruckType(), mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(), mTruckPickerHelper.getLoadingTime(), mTruckPickerHelper.getCargoTypes(), mTruckPickerHelper.getCargoWeight(), mTruckPickerHelper.getCargoProperty());
        if (haveFilter) {
            mTruckPicker.setSelected(true);
        } else {
            mTruckPicker.setSelected(false);
        }
    }

    /**
     * 排序方式的Filter选择
     */
    public String getOrderMethod() {
        // Returns "" when the sort menu is disabled and no helper was built.
        if (mOrderFilterHelper != null) {
            return mOrderFilterHelper.getOrderMethod();
        }
        return "";
    }

    /**
     * These getters delegate to the truck helper without a null check, so they require initFilter
     * to have run.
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

    public void restoreEndCity() {
        // Reads the '&'-joined codes. A missing or empty value falls back to the single 0,
        // matching initFilter's default; for example "110&abc&120" restores [110, 120].
        ArrayList<Integer> ends = toArrayList(getPreferences().getString(KEY_LAST_ENDS, ""));
        if (ends == null) {
            ends = new ArrayList<>();
        }
        if (ends.size() == 0) {
            ends.add(0);
        }
        mEnds.clear();
        // mEnds takes every parsed code, but the helper and label receive only the valid places;
        // the multi helper must exist.
        mEnds.addAll(ends);
        List<Place> destPlaces = new ArrayList<>();
        for (Integer id : ends) {
            Place place = PlaceManager.getInstance(mOutterContext).getPlace(id);
            if (place.isValid()) {
                destPlaces.add(place);
            }
        }
        mMultiEndHelper.pickPlace(destPlaces);
        mEndPicker.setText(getEndPositionTitle(destPlaces));
    }

    public void restoreSingleEndCity() {
        // A missing key gives 0, and a negative stored value is ignored. Unlike restoreEndCity,
        // the place is picked without a validity check.
        int endCityId = getPreferences().getInt(KEY_LAST_ENDS, 0);
        if (endCityId >= 0) {
            this.endCityId = endCityId;
            Place place = PlaceManager.getInstance(mOutterContext).getPlace(endCityId);
            placeSinglePickerHelper.pickPlace(place);
            mEndPicker.setText(place.getShortName());
        }
    }

    public void restoreStartCityDistance(int distance, int fid) {
        // Puts the start into distance mode: the label is set to "附近" and fid is stored as the
        // start code before the observer is told.
        mLoadingDistance = distance;
        startCityId = fid;
        NearbyPlaceParams.startCityCode = startCityId;
        mStartPlaceHelper.pickDistance(mLoadingDistance);
        mStartPicker.setText("附近");

        if (mFilterObserver != null) {
            mFilterObserver.onStartChange(mLoadingDistance, startCityId);
        }
    }

    public void restoreStartCity(Place place, int fid) {
        mStartPlaceHelper.pickPlace(place);
        mStartPicker.setText(place.getShortName());

        startCityId = fid;
        NearbyPlaceParams.startCityCode = startCityId;
        // This is the only start setter here that also writes FindGoodsMenuCookies.startCity.
        // mLoadingDistance is not changed, so the observer receives whatever distance was last
        // held.
        FindGoodsMenuCookies.startCity = startCityId;
        if (mFilterObserver != null) {
            mFilterObserver.onStartChange(mLoadingDistance, fid);
        }
    }

    public void setVoiceOption(VoiceToOptionModel.Option result) {
        //  更新视图
        if (result.isShouldUpdateStart()) {
            NearbyPlaceParams.startCityCode = startCityId = result.getStartCode();
            mLoadingDistance = -1;
            mStartPlaceHelper.pickPlace(result.getStartCode());
            mStartPicker.setText(mStartPlaceHelper.getSelectedPlace().getShortName());
        }
        if (result.isShouldUpdateEnd()) {
            // Voice destinations replace mEnds and clear distances, keeping the rule that city
            // codes and distances are not held together.
            mEnds.clear();
            mEnds.addAll(result.getEndCodes());
            mMultiEndHelper.pickPlace(result.getEndPlaces());
            mEndPicker.setText(result.getEndPlacesToString());
            mTransportDistances.clear();
        }
        // Recomputed after any place changes so the swap icon matches the new labels.
        setTrans();
        if (result.isShouldUpdateLength()) {
            mTruckPickerHelper.setTruckLength(result.getTruckLenthOpts());
        }
        if (result.isShouldUpdateTypes()) {
            mTruckPickerHelper.setTruckType(result.getTruckTypes(), true);
        }
    }

    public void setSingleVoiceOption(VoiceToOptionModel.Option result) {
        //  更新视图
        if (result.isShouldUpdateStart()) {
            NearbyPlaceParams.startCityCode = startCityId = result.getStartCode();
            mLoadingDistance = -1;
            mStartPlaceHelper.pickPlace(result.getStartCode());
            mStartPicker.setText(mStartPlaceHelper.getSelectedPlace().getShortName());
        }
        if (result.isShouldUpdateEnd()) {
            endCityId = result.getEndPlaceCode();
            placeSinglePickerHelper.pickPlace(result.getEndPlaceCode());
            mEndPicker.setText(result.getEndPlacesToString());
            mTransportDistances.clear();
        }
        if (result.isShouldUpdateLength()) {
            mTruckPickerHelper.setTruckLength(result.getTruckLenthOpts());
        }
        if (result.isShouldUpdateTypes()) {
            mTruckPickerHelper.setTruckType(result.getTruckTypes(), true);
        }
    }

    public boolean isFilterShow() {
        // True if any helper that exists has its popup showing; helpers that were never built are
        // skipped.
        boolean isShow = false;
        if (mStartPlaceHelper != null) {
            isShow = isShow || mStartPlaceHelper.isShowing();
        }
        if (mMultiEndHelper != null) {
            isShow = isShow || mMultiEndHelper.isShowing();
        }
        if (placeSinglePickerHelper != null) {
            isShow = isShow || placeSinglePickerHelper.isShowing();
        }
        if (mOrderFilterHelper != null) {
            isShow = isShow || mOrderFilterHelper.isShowing();
        }
        if (mTruckPickerHelper != null) {
            isShow = isShow || mTruckPickerHelper.isShowing();
        }
        return isShow;
    }

    public ArrayList<ViewLocation> getGuideData(String type) {
        ArrayList<ViewLocation> data = new ArrayList<>();
        // One entry is added per visible label, in the order start, end, order, filter, each
        // tagged with its label name.
        if ("should_show_newdriver_filter_guide".equals(type)) {
            if (mStartPicker.getVisibility() == VISIBLE) {
                data.add(addGuide("start_city", mStartPicker));
            }
            if (mEndPicker.getVisibility() == VISIBLE) {
                data.add(addGuide("end_city", mEndPicker));
            }
            if (mOrderFilterPicker.getVisibility() == VISIBLE) {
                data.add(addGuide("order_method", mOrderFilterPicker));
            }
            if (mTruckPicker.getVisibility() == VISIBLE) {
                data.add(addGuide("filter", mTruckPicker));
            }
        } else if ("share_truck_top_entrance".equals(type)
                || "share_Truck_Cross_Entrance".equals(type)) {
            // For the share entrances, two untagged positions at this view's left edge are
            // returned: first its bottom (top plus height), then its top.
            int[] location = new int[2];
            getLocationOnScreen(location);
            ViewLocation viewLocation = new ViewLocation();
            viewLocation.left = location[0];
            viewLocation.top = location[1] + getHeight();
            data.add(viewLocation);

            viewLocation = new ViewLocation();
            viewLocation.left = location[0];
            viewLocation.top = location[1];
            data.add(viewLocation);
        } else {
            // Any other type returns the start label position, whether or not that label is
            // visible.
            data.add(addGuide("start_city", mStartPicker));
        }

        return data;
    }

    private ViewLocation addGuide(String type, View view) {
        // Records the view's top-left corner in screen coordinates and tags it so callers can tell
        // the entries apart.
        ViewLocation viewLocation = new ViewLocation();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        viewLocation.left = location[0];
        viewLocation.top = location[1];
        viewLocation.tag = type;
        return viewLocation;
    }

    private ArrayList<Integer> toArrayList(String str) {
        // Never returns null. Pieces that are not integers are skipped silently.
        ArrayList<Integer> result = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        String[] values = str.split(REGEX_ENDS_STR);
        // Input made only of separators, such as "&", splits into an empty array and returns an
        // empty list.
        if (values.length == 0) {
            return result;
        }
        for (String value : values) {
            try {
                result.add(Integer.valueOf(value));
            } catch (NumberFormatException ingore) {
            }
        }
        return result;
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

    public void setLoadingDistanceConfig(int distance) {
        // Updates only the helper, the distance field and the "附近" label; unlike
        // restoreStartCityDistance it leaves startCityId and the observer alone.
        mStartPlaceHelper.pickDistance(distance);
        mLoadingDistance = distance;
        mStartPicker.setText("附近");
    }

    public void setPickPlace(Place place) {
        // Updates only the helper and the label; startCityId and mLoadingDistance keep their
        // values.
        mStartPlaceHelper.pickPlace(place);
        mStartPicker.setText(place.getShortName());
    }

    public void setTransPortDistances(List<String> distances) {
        // Copies into the current list. Passing the list returned by getTransportDistances would
        // empty it before the copy.
        mTransportDistances.clear();
        mTransportDistances.addAll(distances);
        mMultiEndHelper.pickDistance(mTransportDistances);
        // City destinations are cleared because distances replace them, and the label shows the
        // distance names instead.
        mEnds.clear();
        mEndPicker.setText(getTransportDistanceText(mTransportDistances));
    }

    public void setSingleTransPortDistances(List<String> distances) {
        mTransportDistances.clear();
        mTransportDistances.addAll(distances);
        placeSinglePickerHelper.pickDistance(mTransportDistances);
        // Distances set this way leave endCityId at 0, whereas a distance pick in the single
        // picker sets it to the nation root code.
        endCityId = 0;
        mEndPicker.setText(getTransportDistanceText(mTransportDistances));
    }

    private String getTransportDistanceText(List<String> distances) {
        if (CollectionUtil.isEmpty(distances)) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Each key is looked up in the transport-distance table and the names are joined with
        // commas; an empty list gives "".
        for (int i = 0; i < distances.size(); i++) {
            if (text.length() != 0) {
                text.append(",");
            }
            text.append(PluginCargoConfiguration.transportDistanceApi().get(distances.get(i)));
        }
        return text.toString();
    }

    public int getStartCityId() {
        return startCityId;
    }

    public ArrayList<Integer> getEnds() {
        // Returns the live list, so changes made by a caller change this view's destination state.
        return mEnds;
    }

    public int getEndCityId() {
        return endCityId;
    }

    public void setLargeCargo(boolean isLargeCargo) {
        // Stored in the field and used to switch the cargo property filter on the truck helper,
        // which must exist.
        this.isLargeCargo = isLargeCargo;
        mTruckPickerHelper.setFilterCargoProperty(isLargeCargo);
    }

    public int getLoadingDistance() {
        return mLoadingDistance;
    }

    public void setLoadingDistance(int mLoadingDistance) {
        // Changes only the field; the start helper and label keep showing the old choice.
        this.mLoadingDistance = mLoadingDistance;
    }

    public void setStartCityId(int startCityId) {
        this.startCityId = startCityId;
        // Also copied into the static NearbyPlaceParams.startCityCode, as every start change in
        // this class does.
        NearbyPlaceParams.startCityCode = startCityId;
    }

    public void setEndCityId(int endCityId) {
        this.endCityId = endCityId;
    }

    public List<String> getTransportDistances() {
        return mTransportDistances;
    }

    public void onDestory() {
        // Only the start and multi-destination popups are hidden here.
        if (mStartPlaceHelper != null) {
            mStartPlaceHelper.hideView();
        }
        if (mMultiEndHelper != null) {
            mMultiEndHelper.hideView();
        }
    }

    /**
     * Null until the first getPreferences call, after which it caches the shared file instance.
     */
    private SharedPreferences mPreferences;

    public SharedPreferences getPreferences() {
        if (mPreferences == null) {
            // On first use, every entry of the activity's private preferences is copied into the
            // app-wide SHARED_PREF_FILE_NAME file, the activity file is cleared, and the shared
            // file is cached; mActivity must already be set by initFilter.
            mPreferences = mActivity.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences prefs = PluginCargoContextUtil.get().getSharedPreferences(FilterView.SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE);

            Map<String, ?> map = mPreferences.getAll();
            Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
            SharedPreferences.Editor editor = prefs.edit();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> entry = iterator.next();
                String key = entry.getKey();
                Object object = entry.getValue();
                // Only String, Integer, Boolean, Float and Long values are copied. Values of any
                // other type, such as string sets, are not copied, and the clear below removes
                // them as well.
                if (object instanceof String) {
                    editor.putString(key, (String) object);
                } else if (object instanceof Integer) {
                    editor.putInt(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) object);
                } else if (object instanceof Float) {
                    editor.putFloat(key, (Float) object);
                } else if (object instanceof Long) {
                    editor.putLong(key, (Long) object);
                }
            }
            // apply() updates the in-memory copy at once and writes to disk later, so reads
            // through prefs right after this see the copied values.
            editor.apply();

            // Each new FilterView repeats the copy on its first call, but finds nothing left
            // unless the activity file was written again.
            mPreferences.edit().clear().apply();

            mPreferences = prefs;
        }

        return mPreferences;
    }

    public TextView getStartPicker() {
        return mStartPicker;
    }

    public void setFilterCargoTag(boolean b) {
        mTruckPickerHelper.setFilterCargoTag(b);
    }

    public void setFilterCargoType(boolean b) {
        mTruckPickerHelper.setFilterCargoType(b);
    }

    public void clearTransports() {
        // Clears only the distance list; the labels and helpers keep showing what they had.
        mTransportDistances.clear();
    }

    public PickResult getLastTrckLengthPickResult() {
        return mLastTrckLengthPickResult;
    }

    public void setSelectRegionFilter(RegionFilter regionFilter) {
        // A null filter is ignored. A start is applied only when loadCity is positive and resolves
        // to a valid place.
        if (regionFilter == null) {
            return;
        }
        PlaceManager placeManager = PlaceManager.getInstance(mOutterContext);
        if (regionFilter.loadCity > 0) {
            Place startPlace = placeManager.getPlace(regionFilter.loadCity);
            if (startPlace.isValid()) {
                mStartPlaceHelper.pickPlace(startPlace);
                mStartPlaceHelper.getViewImpl().storeToHistory(startPlace);
                mStartPlaceHelper.getViewImpl().refreshHistoryViews();
                mStartPicker.setText(startPlace.getShortName());
                NearbyPlaceParams.startCityCode = startCityId = regionFilter.loadCity;
            }
        }


        if (CollectionUtil.isNotEmpty(regionFilter.unloadCity)) {
            List<Place> endPlaces = new ArrayList<>();
            // Null ids and invalid places are left out of the labels, but mEnds takes the list as
            // given, nulls included. getSelectEnds skips the nulls when joining.
            for (Integer endId : regionFilter.unloadCity) {
                if (endId != null) {
                    Place place = placeManager.getPlace(endId);
                    if (place.isValid()) {
                        endPlaces.add(place);
                    }
                }

            }
            if (CollectionUtil.isNotEmpty(endPlaces)) {
                mMultiEndHelper.pickPlace(endPlaces);
                mMultiEndHelper.getViewImpl().storeToHistory(endPlaces);
                mEndPicker.setText(getEndPositionTitle(endPlaces));
                mEnds.clear();
                mEnds.addAll(regionFilter.unloadCity);
            }
        }

        setTrans();

        mTruckPickerHelper.setLoadingTime(regionFilter.getLoadTime());
        // The truck label is marked selected after any region preset, whether or not a loading
        // time was given.
        mTruckPicker.setSelected(true);

        // The observer gets the raw loadCity and unloadCity even if they were not applied to the
        // view, no truck length, and the sort helper's method, so the sort helper must exist.
        mFilterObserver.onConditionSetChangeNoRefresh(
                regionFilter.loadCity,
                regionFilter.unloadCity,
                null,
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
     * One callback for every filter change. Its type selects the filled field: start sets result,
     * end sets endResult, single end sets endSingleResule, order sets orderValue, truck sets
     * truckResult, and the swap sets none.
     */
    public interface FilterListener {
        void onFilter(FilterListenerBean filterListenerBean);
    }

    /**
     * Region preset consumed by setSelectRegionFilter: one load city code, load dates, and a list
     * of unload city codes.
     */
    public static class RegionFilter {
        public int loadCity;
        public List<Integer> loadDate;
        public List<Integer> unloadCity;

        public String getLoadTime() {
            // Each non-null date is multiplied by 100 and joined with commas, then the trailing
            // comma is cut off; for example [1, null, 2] gives "100,200", and a null or empty list
            // gives "".
            StringBuilder sb = new StringBuilder();
            if (CollectionUtil.isNotEmpty(loadDate)) {
                for (Integer date : loadDate) {
                    if (date != null) {
                        sb.append(date * 100);
                        sb.append(",");
                    }
                }
            }
            return TextUtils.isEmpty(sb) ? "" : sb.substring(0, sb.length() - 1);
        }

    }

}
