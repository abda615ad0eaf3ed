/*
 * Hosts a subscribed-route cargo list with two tabs: one for the start city only and one that
 * includes the surrounding area. Each tab is a tagged fragment with its own presenter, created
 * lazily and then shown or hidden. The activity itself serves as the shared filter source: the
 * order-method picker and the truck length/type picker write their choices into helpers, and the
 * activity reads those helpers back through the CargoFilterForViewGoods getters and pushes changes
 * to the bound Observer. It also manages the route's push-notification toggle, optimistically
 * flipping the icon and rolling it back on request failure. A once-per-day reminder bubble is
 * shown under the route header. Filter and tab state survive recreation through
 * onSaveInstanceState.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.NearTabPop;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeNewCargoBizHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.NearByAdBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the filter source (CargoFilterForViewGoods) and the tracked page (IPage) for the
 * two cargo tabs; getPageAlias switches between the two page names as the tab changes.
 */
public class ViewGoodsNearByActivity extends CommonCargoActivity
        implements CargoFilterForViewGoods, IPage {

    /**
     * Tracking alias for the start-city tab; getPageAlias, shiftPageName and the logging calls all
     * read it.
     */
    public static String PAGE_NAME = "subscribe_cargolist";
    /**
     * Tracking alias for the surrounding-area tab, returned by getPageAlias while
     * currentTabIsNearby is true.
     */
    public static String NEARBY_PAGE_NAME = "surround_subscribe";
    private static final String TAG = "Cargoes";
    /**
     * Keys from here through the truck and subscribe keys are read from the launching Intent; the
     * KEY_ constants name saved-instance-state entries. KEY_TRUCK_TYPES and KEY_TRUCK_LENGTHS hold
     * the same strings as the matching ARG_ keys, so onCreate reads them from both the Intent and
     * the Bundle.
     */
    protected static final String ARG_STARTS = "starts";
    protected static final String ARG_ENDS = "ends";
    protected static final String ARG_START = "start";
    protected static final String ARG_TRUCK_TYPES = "tTypes";
    protected static final String ARG_TRUCK_LENGTHS = "tLengths";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    public static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    private static final String KEY_CARGO_TAGS = "cargo_tags";
    private static final String KEY_LOADING_TIME = "loading_time";
    private static final String KEY_CARGO_TYPES = "cargo_types";
    private static final String KEY_CARGO_WEIGHT = "cargo_weight";
    private static final String KEY_CARGO_PROPERTY = "cargo_property";
    private static final String KEY_TAB = "tab";
    protected static final String ARG_END = "end";
    protected static final String ARG_AROUND_START = "aroundStart";
    protected static final String ARG_SUBSCRIBE_ID = "subId";
    /**
     * Fragment tags used by the FragmentManager to find an already-added tab fragment, so a tab
     * switch reuses it instead of adding a second one.
     */
    private static final String TAG_INCLUDE_NEARBY = "include";
    private static final String TAG_EXCLUDE_NEARBY = "exclude";

    /**
     * Set to true, so the switch methods always write their debug log line.
     */
    private static final boolean DEBUG = true;

    /**
     * Receives filter changes from both pickers. It is whatever was last passed to
     * setFilterObserver, and null until then, which is why every notify call checks it.
     */
    private CargoFilterForViewGoods.Observer mFilterObserver;
    private TextView mOrderFilterPicker;
    private TruckLengthAndTypePickerHelper mTruckPickerHelper;
    private TextView mTruckPicker;

    private AppBarLayout mAppBarLayout;

    private CargoShortcutPicker mShortcutPicker;
    private RelativeLayout mSubscribeLayout;
    private ImageView mSubscribeImg;
    private TextView mSubscribeTxt;

    /**
     * Request code for the subscription settings screen; onActivityResult matches against it.
     */
    private int REQUEST_CODE_CONTROL_SUBSCRIBE = 0;

    /**
     * Route being viewed. onCreate replaces a missing extra with a new empty line, so later code
     * can call it without a null check. Its push flag is kept in step with the broadcast icon.
     */
    private SubscribeLine mSubscribeLine;

    private OrderMethodPickerHelper mOrderFilterHelper;

    private SubscribeModel subscribeModel;
    /**
     * Set once a push-on request succeeds. After that, choosing the city tab no longer tries to
     * show the reminder bubble.
     */
    private boolean isClick;

    private Context mContext;

    /**
     * Starting city used for the first tab label. It becomes the first entry of the starts list
     * when the Intent carries one, otherwise the single start extra (-1 when absent).
     */
    private int mStartCityId;
    private int mEndCityId;
    /**
     * Filled once in onCreate and passed by reference to every presenter and returned from
     * getStarts and getEnds, so every holder sees the same list objects.
     */
    protected final List<Integer> mStarts = new ArrayList<>();
    protected final List<Integer> mEnds = new ArrayList<>();
    private final List<Integer> mTruckTypes = new ArrayList<>();

    /**
     * Tab positions passed to onTabChose and stored under KEY_TAB: 0 is the start-city list and 1
     * the list including nearby areas.
     */
    public static final int TAB_EXCLUDE = 0;
    public static final int TAB_INCLUDE = 1;

    private MBPageTracker mTracker;

    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return mFilterObserver;
    }

    @Override
    public void setFilterObserver(CargoFilterForViewGoods.Observer filterObserver) {
        this.mFilterObserver = filterObserver;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    /**
     * Reads currentTabIsNearby at call time, so the alias changes as soon as the tab listener
     * flips that flag.
     */
    @Override
    public String getPageAlias() {
        if (currentTabIsNearby) {
            return NEARBY_PAGE_NAME;
        } else {
            return PAGE_NAME;
        }

    }

    private CargoCommonTitleBar titleBar;
    private FrameLayout vLayout;
    private FrameLayout vNearLayout;
    private HintBubbleView mHintHbv;
    protected TextView mTvNear;
    private EmptyAdBanner mBanner;
    private PopupWindow mPopWindow;
    private boolean mIsPushOpen;
    private NearByAdBanner rateAdHolder;
    private TruckStickTip tip;
    /**
     * Becomes true when the user dismisses the rate ad. After that, onGetResponse keeps the ad
     * hidden even when a later response carries tips.
     */
    private boolean isDismissRateAd = false;
    private IntelligenceDrainageView mIntelligenceDrainageView;
    /**
     * Tab state behind getPageAlias and behind which cached top banner onGetResponse fills.
     */
    protected boolean currentTabIsNearby = false;
    /**
     * Last top banner seen per tab, so switching back to a tab whose presenter already exists can
     * repopulate the drainage view without waiting for a new response.
     */
    private CargoesWithRecommendsResponse.TopBanner topBannerSurround;
    private CargoesWithRecommendsResponse.TopBanner topBannerCity;
    private NearTabPop mNearPop;
    protected SubscribeId mSubscribeId;

    /**
     * Each resume records a page view and each pause records the view duration, both under the
     * current alias.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mTracker != null) {
            mTracker.pv(true).track();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTracker != null) {
            mTracker.pvDuration(true).track();
        }
    }

    /**
     * The order of setup matters: views and pickers are created before the saved or Intent filter
     * values are applied to mTruckPickerHelper, tabs are set after that, and the reminder
     * timestamp is saved only at the very end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_find_goods_nearby);
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
        // Takes the short-distance wake lock; onDestroy releases it with false, so each created
        // instance takes and gives back one lock.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(true);
        subscribeModel = new SubscribeModel();

        Intent intent = getIntent();
        if (intent != null) {
            mStartCityId = intent.getIntExtra(ARG_START, -1);
            mEndCityId = intent.getIntExtra(ARG_END, -1);
            mSubscribeId = intent.getParcelableExtra(ARG_SUBSCRIBE_ID);
            // A missing route extra becomes an empty line, so the push flag below and later calls
            // always have an object to use.
            mSubscribeLine = getIntent().getParcelableExtra("extra_subscribe");
            if (mSubscribeLine == null) {
                mSubscribeLine = new SubscribeLine();
            }
            mIsPushOpen = mSubscribeLine.isPushOpened();
            mSubscribeLayout = findViewById(R.id.subscribe_layout);
            mSubscribeTxt = findViewById(R.id.subscribe_txt);
            mSubscribeImg = findViewById(R.id.subscribe_broadcast);
            mSubscribeImg.setSelected(mIsPushOpen);
            // When the goods-notify flag is off the icon is forced unselected and gray, whatever
            // the line's own push flag says.
            if (SubscribeCookies.getGoodsNotifyFlag()) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon);
                } else {
                    mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon_hcb);

                }
            } else {
                mSubscribeImg.setSelected(false);
                mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
            }

            // An unselected icon means push is off for this route. If getDataCurrentDay returns
            // null for the key, the reminder bubble is shown. This check runs before the timestamp
            // save at the end of onCreate, so it can fire on that first visit.
            if (!mSubscribeImg.isSelected()) {
                String time = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getClass() + "SUBSCRIBE_LAST_SHOWN_TIME");
                if (time == null) {
                    showPopWindow();
                }
            }
            // A non-empty list extra wins and its first entry becomes the start city, e.g. starts
            // [12, 34] gives mStartCityId 12. Otherwise the single ID is used, giving [-1] when no
            // start extra was passed.
            ArrayList<Integer> starts = intent.getIntegerArrayListExtra(ARG_STARTS);
            if (CollectionUtil.isNotEmpty(starts)) {
                mStarts.addAll(starts);
                mStartCityId = mStarts.get(0);
            } else {
                mStarts.add(mStartCityId);
            }
            ArrayList<Integer> ends = intent.getIntegerArrayListExtra(ARG_ENDS);
            if (CollectionUtil.isNotEmpty(ends)) {
                mEnds.addAll(ends);
            } else {
                mEnds.add(mEndCityId);
            }
        }

        Place start = PlaceManager.getInstance(this).getPlace(mStartCityId);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        mBanner = findViewById(R.id.empty_banner);
        mIntelligenceDrainageView = findViewById(R.id.intelligence_entrance_widget);

        mNearPop = new NearTabPop(this, "near_tab_view_goods");
        mNearPop.setNeedShow(true);
        mNearPop.bindAppBarLayout(mAppBarLayout);

        String cityName = "";
        // A negative start ID leaves the first tab label empty and the route header text unset.
        if (mStartCityId >= 0) {
            cityName = start.getShortName();
            mSubscribeTxt.setText(
                    formatStartAndEndPlaces(SubscribeUtils.formatPlace(this, mStarts), SubscribeUtils.formatPlace(this, mEnds)));
        }

        mTvNear = findViewById(R.id.tv_near);
        vNearLayout = findViewById(R.id.cargo_near_layout);
        vLayout = findViewById(R.id.ad_layout);

        titleBar = new CargoCommonTitleBar(this);
        rateAdHolder = new NearByAdBanner(this);

        vNearLayout.addView(titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        titleBar.setLeftBack(this);

        // The same argument 16 is passed to removeRightButtons here and to addTextBtn below.
        titleBar.removeRightButtons(16);
        titleBar.hideBottomDividerLine();

        vLayout.addView(rateAdHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Only onDismiss matters: it sets isDismissRateAd, which onGetResponse then checks.
        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                isDismissRateAd = true;
            }
        });

        // The settings button appears only for a valid subscribe ID. Its result comes back in
        // onActivityResult.
        if (mSubscribeId != null && mSubscribeId.isValid()) {
            titleBar.addTextBtn(16, getString(R.string.setting), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = CargoIntentAdapter.get().subscriptionSetting(ViewGoodsNearByActivity.this, mSubscribeLine);
                    ApiManager.getImpl(IPluginController.class).startActivityForResult(ViewGoodsNearByActivity.this, intent, REQUEST_CODE_CONTROL_SUBSCRIBE, null);
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "setting")
                            .region("topBar")
                            .track();
                }
            });
        }

        mNearPop.bindTitleBar(titleBar);

        // Both menu setups must run here, before the filter restoration below, because that code
        // calls mTruckPickerHelper and mTruckPicker directly.
        initOrderMethodMenu();

        initTruckLengthAndTypeMenu();

        // The Intent's load-style extra falls back to the no-limit key. The other filter defaults
        // are the no-limit keys turned into strings, so they can be compared with what the Bundle
        // restores.
        int tLoadStyle = intent.getIntExtra(KEY_TRUCK_LOAD_STYLE, (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        String cargoTags = String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
        mTruckPickerHelper.setLcl(tLoadStyle);
        String loadingTime = String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);
        String cargoTypes = String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);
        String cargoProperty = String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key);
        String cargoWeight = String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        int activeTabIndex = 0;
        List<Integer> types = null;
        List<TruckLengthOpt> lengths = null;
        int restoredLoadStyle;
        String restoredLoadingTime;
        String restoredCargoTypes;
        String restoredCargoWeight;
        // On a fresh start only the tab, the truck types and the truck lengths come from the
        // Intent, and the restored* values equal the defaults. After recreation every filter value
        // comes from the Bundle and is written back into the picker helper.
        if (savedInstanceState == null) {
            // Opening with the around-start flag set selects tab 1 (surrounding area) as the first
            // tab.
            activeTabIndex = intent.getBooleanExtra(ARG_AROUND_START, false) ? 1 : 0;
            types = intent.getIntegerArrayListExtra(KEY_TRUCK_TYPES);
            lengths = intent.getParcelableArrayListExtra(KEY_TRUCK_LENGTHS);
            restoredLoadStyle = tLoadStyle;
            restoredLoadingTime = loadingTime;
            restoredCargoTypes = cargoTypes;
            restoredCargoWeight = cargoWeight;
        } else {
            activeTabIndex = savedInstanceState.getInt(KEY_TAB, 0) == 1 ? 1 : 0;
            types = savedInstanceState.getIntegerArrayList(KEY_TRUCK_TYPES);
            lengths = savedInstanceState.getParcelableArrayList(KEY_TRUCK_LENGTHS);

            restoredLoadStyle = savedInstanceState.getInt(KEY_TRUCK_LOAD_STYLE, tLoadStyle);
            mTruckPickerHelper.setLcl(restoredLoadStyle);
            cargoTags = savedInstanceState.getString(KEY_CARGO_TAGS, cargoTags);
            restoredLoadingTime = savedInstanceState.getString(KEY_LOADING_TIME, loadingTime);
            restoredCargoTypes = savedInstanceState.getString(KEY_CARGO_TYPES, cargoTypes);
            restoredCargoWeight = savedInstanceState.getString(KEY_CARGO_WEIGHT, cargoWeight);
            cargoProperty = savedInstanceState.getString(KEY_CARGO_PROPERTY, cargoProperty);
            mTruckPickerHelper.setCargoTags(cargoTags);
            mTruckPickerHelper.setLoadingTime(restoredLoadingTime);
            mTruckPickerHelper.setCargoTypes(restoredCargoTypes);
            mTruckPickerHelper.setCargoWeight(restoredCargoWeight);
            LogUtil.d(TAG, "restoring saved-instance-state: type: " + types + " length: " + lengths);
        }
        // mTruckTypes is a separate copy that getTruckTypes later updates at index 0.
        if (types != null) {
            mTruckPickerHelper.setTruckType(types);
            mTruckTypes.clear();
            mTruckTypes.addAll(types);
        }
        if (lengths != null) {
            mTruckPickerHelper.setTruckLength(lengths);
        }
        if (cargoProperty != null) {
            mTruckPickerHelper.setCargoProperty(cargoProperty);
        }
        // The picker highlight is only recomputed when something differs from the defaults.
        // Example: a fresh start with no type or length extras keeps every restored* value equal
        // to its default, so this block is skipped. A start with types [3] enters it and lets
        // isHaveFilter decide. Cargo tags and cargo property are not part of this check, and null
        // is passed for tags below.
        if ((lengths != null && !lengths.isEmpty() || (types != null && !types.isEmpty()) || restoredLoadStyle != tLoadStyle
                || !loadingTime.equals(restoredLoadingTime) || !cargoTypes.equals(restoredCargoTypes)
                || !cargoWeight.equals(restoredCargoWeight))) {
            if (TruckLengthAndTypeUtils.isHaveFilter(lengths, types, restoredLoadStyle, null, restoredLoadingTime, restoredCargoTypes, restoredCargoWeight, cargoProperty)) {
                mTruckPicker.setSelected(true);
            } else {
                mTruckPicker.setSelected(false);
            }
        }

        // The tab labels are the start city's short name and the configured nearby tab name, and
        // activeTabIndex picks the first selection. All tab switching, fragment swapping and page
        // tracking run through this listener.
        titleBar.setTabs(new String[]{cityName, CargoDynamicConfigDataSource.getInstance().getTabName()}, activeTabIndex, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int position, String desc) {
                // pvDuration runs before currentTabIsNearby changes, and pv runs after it, so the
                // time spent is credited to the tab being left and the new view to the tab being
                // entered. isFirst keeps both calls from firing on the first selection.
                if (position == TAB_EXCLUDE) {
                    // 同城货源
                    if (mTracker != null && !isFirst) {
                        mTracker.pvDuration(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).track();
                    }

                    currentTabIsNearby = false;
                    // The page names are updated before the fragment switch, so the pickers report
                    // the new tab's alias.
                    shiftPageName();
                    switchToFragmentExcludeNearby();

                    Map<String, Object> param = new ArrayMap<>();
                    param.put("tab_name", "start_city");

                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("start_city_tab")
                            .param(param)
                            .tap()
                            .enqueue();

                    onClickCityTab();

                    // The reminder bubble is retried on the city tab only if push was never
                    // switched on in this session and the icon shows push off.
                    if (!isClick) {
                        if (!mSubscribeImg.isSelected()) {
                            String time = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(ViewGoodsNearByActivity.this.getClass() + "SUBSCRIBE_LAST_SHOWN_TIME");
                            if (time == null) {
                                showPopWindow();
                            }
                        }
                    }

                    if (mTracker != null && !isFirst) {
                        mTracker.pv(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).track();
                    }
                    isFirst = false;
                } else if (position == TAB_INCLUDE) {
                    // 周边货源
                    if (mTracker != null && !isFirst) {
                        mTracker.pvDuration(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).track();
                    }

                    currentTabIsNearby = true;
                    shiftPageName();
                    switchToFragmentIncludeNearby();

                    Map<String, Object> param = new ArrayMap<>();
                    param.put("tab_name", "surroundings");

                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("start_city_tab")
                            .param(param)
                            .tap()
                            .enqueue();

                    onClickNearTab();
                    // The delay matches the 500 ms delay showPopWindow uses before showing, and
                    // clears the route bubble off the nearby tab, which hides the route header.
                    mNearPop.dismiss(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopWindow != null && mPopWindow.isShowing()) {
                                mPopWindow.dismiss();
                            }
                        }
                    }, 500);

                    if (mTracker != null && !isFirst) {
                        mTracker.pv(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).track();
                    }
                    isFirst = false;
                }
                // Truck picker requests are labelled by tab: "subscribe" for the start-city tab
                // and "subscribe_arround" for the nearby tab.
                if (mTruckPickerHelper != null) {
                    mTruckPickerHelper.setSourcePage(position == TAB_EXCLUDE ? "subscribe" : "subscribe_arround");
                }
            }
        });

        mNearPop.show();

        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("nearby")
                .view()
                .enqueue();
        // Requests the empty-list banner. The numeric ID depends on which app build isYMMApp
        // reports.
        initData();
        mSubscribeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pattern {0, 50} with repeat -1 means no delay, then a single 50 ms buzz.
                Vibrator buzzer = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                buzzer.vibrate(new long[]{0, 50}, -1);
                // Before flipping, the line's push flag is set to the current state (1 while the
                // icon is selected, 0 otherwise), because enableLinePush sends the opposite of
                // isPushOpened.
                if (mSubscribeImg.isSelected()) {
                    mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                    mSubscribeLine.setPushSubscribe(1);
                } else {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                    } else {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                    }
                    mSubscribeLine.setPushSubscribe(0);
                }
                // After a failed request the line follows the icon, which onError put back to
                // the state from before that tap.
                if (isFail) {
                    mSubscribeLine.setPushSubscribe(mSubscribeImg.isSelected() ? 1 : 0);
                }
                // The icon selection flips before the server answers. onError puts the selection
                // and the image back.
                mSubscribeImg.setSelected(!mSubscribeImg.isSelected());
                enableLinePush(ViewGoodsNearByActivity.this, mSubscribeLine, "");
            }
        });
        // Marks the reminder as seen for the day after the checks above have run, so later calls
        // in the same day find a stored value.
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getClass() + "SUBSCRIBE_LAST_SHOWN_TIME", String.valueOf(AdjustTime.get()));
    }

    private void initData() {
        mBanner.emptyUpdateBanner(com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isYMMApp() ? 28375 : 28376);

    }

    /**
     * Captures the push state before the request and asks the server to switch it. onError
     * restores the icon from that captured value. onBizSuccess sets the line to the new state,
     * posts a refresh event carrying the toast text, and stores the reminder timestamp.
     */
    private void enableLinePush(Context context, SubscribeLine subscribe, String source) {
        final boolean isPushSubscribe = subscribe.isPushOpened();
        // The new state sent is !isPushSubscribe. For example, a line with push on sends false,
        // and success then stores 0 on the line.
        subscribeModel.enableLinePush(context, subscribe.getSearchIds(), subscribe.getGroupId(), source, !isPushSubscribe,
                new YmmBizCallback<JsonResult>(context) {
                    @Override
                    public void onError(Call<JsonResult> call, ErrorInfo errorInfo) {
                        // Posted with the same 500 ms delay as the bubble's delayed show.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPopWindow != null && mPopWindow.isShowing()) {
                                    mPopWindow.dismiss();
                                }
                            }
                        }, 500);
                        // The icon goes back to the push state from before the tap, which the failed
                        // request left as it was.
                        mSubscribeImg.setSelected(isPushSubscribe);
                        if (!isPushSubscribe) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                        } else if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                        } else {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                        }
                        // Marks the failure, which the next tap in the click listener checks.
                        isFail = true;
                        super.onError(call, errorInfo);
                    }

                    @Override
                    public void onBizSuccess(JsonResult result) {
                        String text;
                        // Success when turning push off may bring the reminder bubble back.
                        // Success when turning it on sets isClick, which stops the city-tab retry.
                        if (isPushSubscribe) {
                            String time = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getClass() + "SUBSCRIBE_LAST_SHOWN_TIME");
                            if (time == null) {
                                showPopWindow();
                            }

                            text = context.getString(R.string.toast_subscribe_push_sound_off);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "voice_switch")
                                    .param("is_open", 0)
                                    .track();

                            mSubscribeLine.setPushSubscribe(0);
                        } else {
                            isClick = true;
                            text = context.getString(R.string.toast_subscribe_push_sound_on);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "voice_switch")
                                    .param("is_open", 1)
                                    .track();

                            mSubscribeLine.setPushSubscribe(1);
                        }

                        // Other screens listening on EventBus receive the toast text through this
                        // event.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent(text));

                        isFail = false;

                        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getClass() + "SUBSCRIBE_LAST_SHOWN_TIME", String.valueOf(AdjustTime.get()));

                    }


                });
    }

    /**
     * Runs on the main thread. Only MainSearchAndAroundEvent is passed on to the banner; other
     * BaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventBus(BaseEvent event) {

        if (event instanceof MainSearchAndAroundEvent) {
            MainSearchAndAroundEvent ev = (MainSearchAndAroundEvent) event;
            mBanner.changeEvent(ev, mBanner);
        }
    }

    /**
     * Keeps the shortcut picker and the truck picker tracking under the same alias as
     * getPageAlias.
     */
    private void shiftPageName() {
        mShortcutPicker.setPageName(currentTabIsNearby ? NEARBY_PAGE_NAME : PAGE_NAME);
        mTruckPickerHelper.setPageName(currentTabIsNearby ? NEARBY_PAGE_NAME : PAGE_NAME);
    }

    /**
     * The nearby tab shows the near label in place of the route header. The mTvNear check also
     * covers mSubscribeLayout, which is toggled alongside it.
     */
    protected void onClickNearTab() {
        if (mTvNear != null) {
            mTvNear.setVisibility(View.VISIBLE);
            mSubscribeLayout.setVisibility(View.GONE);
        }
        if (mBanner != null) {
            mBanner.onClickNearTab();
        }
    }

    protected void onClickCityTab() {
        if (mTvNear != null) {
            mSubscribeLayout.setVisibility(View.VISIBLE);
            mTvNear.setVisibility(View.GONE);
        }
        if (mBanner != null) {
            mBanner.onClickCityTab();
        }
    }

    /**
     * When the order menu is turned off this returns first, leaving mOrderFilterPicker and
     * mOrderFilterHelper null. getOrderMethod then returns "".
     */
    private void initOrderMethodMenu() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return;
        }

        mOrderFilterPicker = findViewById(R.id.tv_order_filter);
        mOrderFilterPicker.setVisibility(View.VISIBLE);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mOrderFilterPicker.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.selector_place_text_color));

            Drawable drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow);
            // Bounds start at (5, 5) and end at the drawable's minimum size. A 20×20 arrow is
            // therefore drawn in a 15×15 box, shifted right and down.
            drawable.setBounds(5, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mOrderFilterPicker.setCompoundDrawables(null, null, drawable, null);

        } else {
            mOrderFilterPicker.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.selector_place_text_color_hcb));

            Drawable drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            drawable.setBounds(5, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mOrderFilterPicker.setCompoundDrawables(null, null, drawable, null);
        }

        mOrderFilterPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderFilterHelper != null) {
                    mOrderFilterHelper.toggle(v);
                }
            }
        });

        List<OrderMethodBean> orderMethodBeanList = OrderByMethodUtil.getOrderMethodBeanList();
        // The initial order method is the saved or default one for the view-goods page, and it
        // sets the picker's starting label at the end.
        OrderMethodBean initData = OrderByMethodUtil.getDefaultMethodBean(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, orderMethodBeanList);

        // With display scaling on, the picker popups are built on a scaled context proxy for the
        // plugin package. initTruckLengthAndTypeMenu makes the same choice again and overwrites
        // mContext.
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        mOrderFilterHelper = new OrderMethodPickerHelper(mContext, initData, orderMethodBeanList, getActivity(), PAGE_NAME);
        mOrderFilterHelper.setFocusable(false);
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
            @Override
            public void onPick(OrderMethodBean result) {
                if (result != null) {
                    mOrderFilterPicker.setText(result.getSortOrderTitle());
                    if (mFilterObserver != null) {
                        mFilterObserver.onOrderMethodChange(result.getOrderTypeValue());
                    }
                    OrderByMethodUtil.saveLastOrderMethod(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, result.getOrderTypeValue());
                }
            }

            // The selected state drives the colour state list and arrow while the popup is open.
            @Override
            public void onShow() {
                mOrderFilterPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mOrderFilterPicker.setSelected(false);
            }
        });

        if (initData != null) {
            mOrderFilterPicker.setText(initData.getSortOrderTitle());
        }
    }

    /**
     * Must run before anything reads mTruckPickerHelper. It calls titleBar.getCurrentTabIndex(),
     * so titleBar must already exist, and the source page set here is reset by each later tab
     * choice.
     */
    private void initTruckLengthAndTypeMenu() {
        mTruckPicker = findViewById(R.id.tv_truck_length_and_type);
        mShortcutPicker = findViewById(R.id.shortcut_picker);
        mShortcutPicker.setPageName(getPageAlias());
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTruckPicker.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_place_text_color));
            Drawable drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow);

            drawable.setBounds(5, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTruckPicker.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTruckPicker.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_place_text_color_hcb));

            Drawable drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            drawable.setBounds(5, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            mTruckPicker.setCompoundDrawables(null, null, drawable, null);
        }
        mTruckPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTruckPickerHelper != null) {
                    mTruckPickerHelper.toggle(v);
                }
            }
        });
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(mContext, PAGE_NAME);
        mTruckPickerHelper.setShortcutPicker(mShortcutPicker);
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);
        // Every filter group on this page is turned on: tags, property, load style, loading time,
        // cargo type and weight.
        mTruckPickerHelper.setTruckLengthSupportRangeFilter(true); // 支持车长区间筛选

        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterCargoProperty(true);
        mTruckPickerHelper.setFilterLcl(true);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);
        mTruckPickerHelper.setSourcePage(titleBar.getCurrentTabIndex() == TAB_EXCLUDE ? "subscribe" : "subscribe_arround");
        mTruckPickerHelper.setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                TruckLength.Builder builder = new TruckLength.Builder();
                for (Pair<TruckLengthOpt, ?> pair : result.getTruckLengths()) {
                    builder.add(pair.first);
                }
                TruckLength length = builder.build();
                Integer[] types = new Integer[result.getTruckTypes().size()];
                for (int i = 0; i < result.getTruckTypes().size(); ++i) {
                    types[i] = result.getTruckTypes().get(i).first;
                }
                if (mFilterObserver != null) {
                    mFilterObserver.onConditionSetChange(length, result.getLcl(), result.getCargoProperty(), result.getCargoTags(), result.getLoadingTime(), result.getCargoTypes(), result.getCargoWeight(), null, types);
                }
                // The highlight follows the result's own filter flag, not a comparison with
                // defaults.
                if (result.isHaveFitler()) {
                    mTruckPicker.setSelected(true);
                } else {
                    mTruckPicker.setSelected(false);
                }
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
     * Protected, so a subclass can supply its own fragment or presenter for either tab.
     */
    protected ViewGoodsFragment createFragment(String pageName, String tabName) {
        return ViewGoodsFragment.newInstance(pageName, tabName);
    }

    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view,
                                                          List<Integer> starts,
                                                          List<Integer> ends,
                                                          boolean isIncludeNearby,
                                                          SubscribeId subscribeId) {
        // Each presenter gets the shared start and end lists, the tab's nearby flag and the route
        // ID, and is tagged with the alias current at creation time.
        ViewGoodsPresenter presenter = new ViewGoodsPresenter(view, starts, ends, isIncludeNearby, subscribeId);
        presenter.setPageName(getPageAlias());
        presenter.setGuideBlockCallback(new ViewGoodsPresenter.GuideBlockCallback() {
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

        presenter.setmOnResponseCallBack(new ViewGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean isIncludeNearby, CargoesWithRecommendsResponse response) {
                // The tip from each response decides the rate ad: hidden when absent or already
                // dismissed, otherwise filled with the tip.
                tip = response.getTips();
                if (tip == null || isDismissRateAd) {
                    rateAdHolder.setVisibility(View.GONE);
                } else {
                    if (rateAdHolder != null) {
                        rateAdHolder.setData(ViewGoodsNearByActivity.this, tip, PAGE_NAME);
                    }
                }
                // The top banner is cached under whichever tab currentTabIsNearby marks when the
                // response arrives, and pushed straight to the drainage view.
                if (currentTabIsNearby) {
                    topBannerSurround = response.topBannerVO;
                } else {
                    topBannerCity = response.topBannerVO;
                }

                if (mIntelligenceDrainageView != null) {
                    mIntelligenceDrainageView.initData(getPageAlias(), response.topBannerVO);
                }
            }
        });

        return presenter;
    }

    /**
     * Shows the start-city fragment and hides the nearby one in a single transaction, adding the
     * fragment under its tag on first use. commitAllowingStateLoss lets the switch go through even
     * after state has been saved.
     */
    private void switchToFragmentExcludeNearby() {
        if (DEBUG) {
            LogUtil.d(TAG, "switchToFragmentExcludeNearby()");
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();

        ViewGoodsFragment viewGoodsFragmentExcludeNearby = (ViewGoodsFragment) fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (viewGoodsFragmentExcludeNearby != null) {
            ts.show(viewGoodsFragmentExcludeNearby);
        } else {
            viewGoodsFragmentExcludeNearby = createFragment(PAGE_NAME, "start_city");
            ts.add(R.id.fragment_container, viewGoodsFragmentExcludeNearby, TAG_EXCLUDE_NEARBY);
        }

        ViewGoodsFragment viewGoodsFragmentIncludeNearby = (ViewGoodsFragment) fm.findFragmentByTag(TAG_INCLUDE_NEARBY);
        if (viewGoodsFragmentIncludeNearby != null) {
            ts.hide(viewGoodsFragmentIncludeNearby);
        }

        ts.commitAllowingStateLoss();

        // A new presenter loads data itself. A reused one already has data, so the drainage view
        // is refilled from the cached city banner.
        if (viewGoodsFragmentExcludeNearby.getPresenter() == null) {
            viewGoodsFragmentExcludeNearby.setPresenter(createPresenter(viewGoodsFragmentExcludeNearby, mStarts, mEnds, false, mSubscribeId));
        } else {
            if (mIntelligenceDrainageView != null) {
                mIntelligenceDrainageView.initData(getPageAlias(), topBannerCity);
            }
        }

        // Also gives the other tab's fragment a presenter if it exists without one.
        if (viewGoodsFragmentIncludeNearby != null && viewGoodsFragmentIncludeNearby.getPresenter() == null) {
            viewGoodsFragmentIncludeNearby.setPresenter(createPresenter(viewGoodsFragmentIncludeNearby, mStarts, mEnds, true, mSubscribeId));
        }

        ((ViewGoodsContract.Presenter) viewGoodsFragmentExcludeNearby.getPresenter()).getFilterObserver().bindFilter(this);
    }

    /**
     * Mirror of switchToFragmentExcludeNearby for the nearby tab. It uses the nearby tag, page
     * name and cached banner, and builds presenters with isIncludeNearby true.
     */
    private void switchToFragmentIncludeNearby() {
        if (DEBUG) {
            LogUtil.d(TAG, "switchToFragmentIncludeNearby()");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();

        ViewGoodsFragment viewGoodsFragmentIncludeNearby = (ViewGoodsFragment) fm.findFragmentByTag(TAG_INCLUDE_NEARBY);
        if (viewGoodsFragmentIncludeNearby != null) {
            ts.show(viewGoodsFragmentIncludeNearby);
        } else {
            viewGoodsFragmentIncludeNearby = createFragment(NEARBY_PAGE_NAME, "surroundings");
            ts.add(R.id.fragment_container, viewGoodsFragmentIncludeNearby, TAG_INCLUDE_NEARBY);
        }

        ViewGoodsFragment viewGoodsFragmentExcludeNearby = (ViewGoodsFragment) fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (viewGoodsFragmentExcludeNearby != null) {
            ts.hide(viewGoodsFragmentExcludeNearby);
        }

        ts.commitAllowingStateLoss();

        if (viewGoodsFragmentIncludeNearby.getPresenter() == null) {
            viewGoodsFragmentIncludeNearby.setPresenter(createPresenter(viewGoodsFragmentIncludeNearby, mStarts, mEnds, true, mSubscribeId));
        } else {
            if (mIntelligenceDrainageView != null) {
                mIntelligenceDrainageView.initData(getPageAlias(), topBannerSurround);
            }
        }
        if (viewGoodsFragmentExcludeNearby != null && viewGoodsFragmentExcludeNearby.getPresenter() == null) {
            viewGoodsFragmentExcludeNearby.setPresenter(createPresenter(viewGoodsFragmentExcludeNearby, mStarts, mEnds, false, mSubscribeId));
        }

        ((ViewGoodsContract.Presenter) viewGoodsFragmentIncludeNearby.getPresenter()).getFilterObserver().bindFilter(this);
    }

    /**
     * Builds the route header text, e.g. "A" and "B" become "A  →  B" with two spaces around the
     * arrow.
     */
    private SpannableStringBuilder formatStartAndEndPlaces(String start, String end) {
        return new SpannableStringBuilder()
                .append(start)
                .append("  \u2192  ")
                .append(end);
    }

    /**
     * Stores the tab as 1 or 0 and every filter value under the KEY_ names onCreate restores from.
     * Bundle array-list puts take ArrayList, so other list types are copied first.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_TAB, titleBar.getCurrentTabIndex() == 1 ? 1 : 0);

        // This local shadows the field of the same name. getTruckTypes also writes the picker's
        // first type into the field before returning it.
        List<Integer> mTruckTypes = getTruckTypes();
        if (!(mTruckTypes instanceof ArrayList)) {
            mTruckTypes = new ArrayList<>(mTruckTypes);
        }
        outState.putIntegerArrayList(KEY_TRUCK_TYPES, (ArrayList<Integer>) mTruckTypes);

        List<TruckLengthOpt> mTruckLengthsList = getTruckLengths().asList();
        if (!(mTruckLengthsList instanceof ArrayList)) {
            mTruckLengthsList = new ArrayList<>(mTruckLengthsList);
        }
        outState.putParcelableArrayList(KEY_TRUCK_LENGTHS, (ArrayList<TruckLengthOpt>) mTruckLengthsList);

        outState.putInt(KEY_TRUCK_LOAD_STYLE, getTruckLoadStyle());
        outState.putString(KEY_CARGO_TAGS, getCargoTags());
        outState.putString(KEY_LOADING_TIME, getLoadingTime());
        outState.putString(KEY_CARGO_TYPES, getCargoTypes());
        outState.putString(KEY_CARGO_WEIGHT, getCargoWeight());
        outState.putString(KEY_CARGO_PROPERTY, mTruckPickerHelper.getCargoProperty());

        LogUtil.d(TAG, "saving instance-state: type: " + getTruckTypes()
                + " length: " + getTruckLengths()
                + " tLoadStyle: " + getTruckLoadStyle()
                + " cargoTags: " + getCargoTags()
                + " loadingTime: " + getLoadingTime()
                + " cargoTypes: " + getCargoTypes()
                + " cargoWeight: " + getCargoWeight()
        );

        super.onSaveInstanceState(outState);
    }

    @Override
    public String getLoadingTime() {
        return mTruckPickerHelper.getLoadingTime();
    }

    @Override
    public String getCargoTypes() {
        return mTruckPickerHelper.getCargoTypes();
    }

    @Override
    public String getCargoWeight() {
        return mTruckPickerHelper.getCargoWeight();
    }

    @Override
    public List<Integer> getStarts() {
        return mStarts;
    }

    @Override
    public List<Integer> getEnds() {
        return mEnds;
    }

    /**
     * Only slot 0 is kept in step with the picker: an empty list gets the helper's first type
     * added, a non-empty one has index 0 overwritten. Later entries, from the Intent or a restore,
     * stay as they were.
     */
    @Override
    public List<Integer> getTruckTypes() {
        if (mTruckTypes.size() == 0) {
            mTruckTypes.add(mTruckPickerHelper.getTruckType().get(0));
        } else {
            mTruckTypes.set(0, mTruckPickerHelper.getTruckType().get(0));
        }
        return mTruckTypes;
    }

    /**
     * Rebuilt from the picker on every call, so it always reflects the current selection.
     */
    @Override
    public TruckLength getTruckLengths() {
        TruckLength.Builder builder = new TruckLength.Builder();
        for (TruckLengthOpt option : mTruckPickerHelper.getTruckLength()) {
            builder.add(option);
        }

        return builder.build();
    }

    /**
     * Returns "" when the order menu is disabled or was never set up.
     */
    @Override
    public String getOrderMethod() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return "";
        }
        if (mOrderFilterHelper != null) {
            return mOrderFilterHelper.getOrderMethod();
        } else {
            return "";
        }
    }

    @Override
    public int getTruckLoadStyle() {
        return mTruckPickerHelper.getLcl();
    }

    /**
     * Returns null on every call.
     */
    @Override
    public String getCargoVolume() {
        return null;
    }

    @Override
    public String getCargoTags() {
        return mTruckPickerHelper.getCargoTags();
    }

    /**
     * New tag data can change whether any filter counts as active, so the highlight is recomputed
     * with the full current picker state, tags included.
     */
    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> tags) {
        if (mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(tags);
        }

        if (TruckLengthAndTypeUtils.isHaveFilter(mTruckPickerHelper.getTruckLength(),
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
     * Applies a push state reported by the settings screen: the line flag (1 for on), the
     * selection and the icon are all set together.
     */
    private void updatePushState(boolean pushSubscribe) {
        mSubscribeLine.setPushSubscribe(pushSubscribe ? 1 : 0);
        mSubscribeImg.setSelected(pushSubscribe);
        if (pushSubscribe) {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon);
            } else {
                mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon_hcb);
            }
        } else {
            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
        }
    }

    /**
     * A route deleted from settings closes this screen. Otherwise the returned push flag, false
     * when absent, is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTROL_SUBSCRIBE && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("extra_is_deleted", false)) {
                finish();
            } else {
                boolean pushSubscribe = (data.getBooleanExtra("extra_push_subscribe", false));
                updatePushState(pushSubscribe);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the nearby tab pop and releases the wake lock taken in onCreate.
        if (mNearPop != null) {
            mNearPop.dismiss(false);
        }
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(false);
        super.onDestroy();
    }

    /**
     * isFail records that the last push request failed. isFirst suppresses tab tracking on the
     * first tab selection.
     */
    private boolean isFail;
    private boolean isFirst = true;

    /**
     * Builds a non-touchable bubble and shows it 500 ms later just below the route header, 10 px
     * higher than a plain drop-down. When config 46020 is missing it returns after creating the
     * window but before showing it, so later isShowing checks find it hidden.
     */
    private void showPopWindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_subscribe_bubble_view, null);
        mPopWindow = new PopupWindow(popView);
        mPopWindow.setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        mPopWindow.setTouchable(false);
        mHintHbv = popView.findViewById(R.id.hbv_hint);
        ThreeOpenSubscribeConfig config = (ThreeOpenSubscribeConfig) CMModuleHelper.getConfigHelper().getConfig(46020);
        if (config == null) {
            return;
        }
        mHintHbv.setVisibility(View.VISIBLE);
        // The bubble text comes from the config's bubbleTextForLine.
        mHintHbv.setHintTxt(config.bubbleTextForLine);
        mHintHbv.setTriangleMargin(3, 20f, 0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopWindow.showAsDropDown(mSubscribeLayout, 0, -10);
            }
        }, 500);


        // The exposure is logged when the show is scheduled, before the delayed show runs.
        CMModuleHelper.getTracker().exposure(PAGE_NAME, "vioce_toast").track();

    }

}
