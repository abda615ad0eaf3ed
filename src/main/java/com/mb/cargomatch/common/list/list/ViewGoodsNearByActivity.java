/*
 * Shows the cargo list for one subscribed route, with two title-bar tabs: the start city alone,
 * and the route with its surroundings. Each tab is a ViewGoodsFragment found by tag, and each gets
 * a NewViewGoodsPresenter when it is first shown. onCreate reads the route ids, the SubscribeLine
 * and the filter values from the Intent, or from the saved Bundle on recreation, and then builds
 * the title bar, the sort menu and the truck filter menu. When an AB test is hit, it also builds
 * the extra filter selector and its hint bar. Presenters read filters back through the
 * CargoFilterForViewGoods getters and hear of changes through mFilterObserver. The broadcast icon
 * toggles route push, showing the new state at once and rolling it back if the request fails.
 */
package com.mb.cargomatch.common.list.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.mb.cargomatch.biz.search.subscribe.manager.SubscribeNewCargoBizHelper;
import com.mb.cargomatch.biz.search.viewgoods.NewViewGoodsPresenter;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.mb.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.mb.cargomatch.common.list.net.ViewGoodsSearchNet;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.mb.cargomatch.common.serverconfig.config.SubscribeSettingConfig;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.switches.interfaces.BroadcastDataCallback;
import com.mb.cargomatch.common.switches.model.BroadcastSwitch;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.NearTabPop;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.filter.SortResetHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.views.FilterLineHintView;
import com.mb.cargomatch.common.ui.filter.selector.extra.AllNewExtraFilterSelector;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.NearByAdBanner;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargomatch.util.FilterHintHelper;
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.cargomatch.common.utils.TitleBarUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.mb.framework.MBModule;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;

/**
 * Implements CargoFilterForViewGoods so presenters can pull the current truck, cargo and sort
 * values from the pickers kept here, and IPage so the tracker gets a page alias that follows the
 * selected tab.
 */
public class ViewGoodsNearByActivity extends CommonCargoActivity implements CargoFilterForViewGoods, IPage {

    private static final String TAG = "Cargoes";
    /**
     * Gates the LogUtil.d calls in the fragment switch methods and in onSaveInstanceState.
     */
    private static final boolean DEBUG = true;

    /**
     * Keys of the Intent extras read in onCreate. ARG_TRUCK_TYPES and ARG_TRUCK_LENGTHS have the
     * same string values as KEY_TRUCK_TYPES and KEY_TRUCK_LENGTHS, which are used in the saved
     * Bundle.
     */
    protected static final String ARG_INCOMMING_PARAM = "incomingParam";
    protected static final String ARG_PAGE_SOURCE = "pageSource";
    protected static final String ARG_SOURCE = "source";
    protected static final String ARG_START = "start";
    protected static final String ARG_END = "end";
    protected static final String ARG_STARTS = "starts";
    protected static final String ARG_ENDS = "ends";
    protected static final String ARG_SUBSCRIBE_ID = "subId";
    protected static final String ARG_TRUCK_TYPES = "tTypes";
    protected static final String ARG_TRUCK_LENGTHS = "tLengths";
    protected static final String ARG_AROUND_START = "aroundStart";
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate when a saved state
     * exists; KEY_TAB holds TAB_INCLUDE or TAB_EXCLUDE.
     */
    private static final String KEY_TAB = "tab";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";

    private static final String KEY_LOADING_TIME = "loading_time";
    private static final String KEY_CARGO_TYPES = "cargo_types";
    private static final String KEY_CARGO_WEIGHT = "cargo_weight";
    private static final String KEY_CARGO_PROPERTY = "cargo_property";
    private static final String KEY_CARGO_TAGS = "cargo_tags";
    /**
     * Used both as an Intent extra key on a fresh launch and as a Bundle key on restore.
     */
    public static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";

    /**
     * Tab indexes as passed to titleBar.setTabs: index 0 is the start-city tab and index 1 is the
     * surroundings tab.
     */
    public static final int TAB_EXCLUDE = 0;
    public static final int TAB_INCLUDE = 1;
    /**
     * FragmentManager tags that let the switch methods find and reuse the two fragments instead of
     * adding them again.
     */
    private static final String TAG_EXCLUDE_NEARBY = "exclude";
    private static final String TAG_INCLUDE_NEARBY = "include";
    /**
     * Request code for the subscription settings screen; onActivityResult only acts on this code
     * together with RESULT_OK.
     */
    private int REQUEST_CODE_CONTROL_SUBSCRIBE = 0;

    /**
     * Both default to -1 when the extra is missing; mStartCityId is then replaced by the first
     * entry of the starts list when that list is given.
     */
    private int mStartCityId;
    private int mEndCityId;
    /**
     * After onCreate each list holds either the Intent's list of city ids or the single start or
     * end id, which may be -1. Presenters and getStarts/getEnds use these same list objects.
     */
    protected final List<Integer> mStarts = new ArrayList<>();
    protected final List<Integer> mEnds = new ArrayList<>();
    /**
     * Backing list for getTruckTypes; on every call its first slot is overwritten with the
     * picker's first truck type.
     */
    private final List<Integer> mTruckTypes = new ArrayList<>();
    private TruckLengthAndTypePickerHelper mTruckPickerHelper;
    private CargoShortcutPicker mShortcutPicker;
    private TextView mTruckPicker;
    private OrderMethodPickerHelper mOrderFilterHelper;
    private TextView mOrderFilterPicker;
    private IntelligenceDrainageView mIntelligenceDrainageView;
    private TruckStickTip tip;
    private AllNewExtraFilterSelector mExtraFilterSelector;
    private FilterLineHintView mFilterHint;

    private MBPageTracker mTracker;

    private Context mContext;

    /**
     * Set by a presenter through setFilterObserver; receives sort, condition and extra-filter
     * changes from the pickers on this page.
     */
    private CargoFilterForViewGoods.Observer mFilterObserver;
    /**
     * Passed to IntelligenceDrainageView when an existing fragment is shown again, one per tab.
     */
    private CargoesWithRecommendsResponse.TopBanner topBannerCity;
    private CargoesWithRecommendsResponse.TopBanner topBannerSurround;
    private String mIncomingParam;
    private String mSource;

    private AppBarLayout mAppBarLayout;
    private EmptyAdBanner mBanner;
    private NearByAdBanner rateAdHolder;
    /**
     * Set to true by the rate ad's dismiss listener.
     */
    private boolean isDismissRateAd = false;
    private TextView mSubscribeTxt;
    private ImageView mSubscribeImg;
    private SubscribeModel subscribeModel;
    /**
     * Decides getPageAlias and the page name given to the pickers; it is flipped in the tab
     * listener before the new fragment is shown.
     */
    protected boolean currentTabIsNearby = false;
    /**
     * Stays true until the first tab callback has run, so the tab switch page-view pair is not
     * tracked for that first selection.
     */
    private boolean isFirst = true;
    /**
     * Set by enableLinePush's onError and cleared on success; the icon click handler reads it to
     * realign the push flag with the icon.
     */
    private boolean isFail;
    private RelativeLayout mSubscribeLayout;
    private SubscribeLinePopupHelper subscribeLinePopupHelper;


    protected TextView mTvNear;
    private boolean mIsPushOpen;
    protected SubscribeId mSubscribeId;
    private SubscribeLine mSubscribeLine;
    protected String mPageSource;
    private CargoCommonTitleBar titleBar;
    private NearTabPop mNearPop;

    /**
     * When true, the chosen sort order and its time are stored per subscribe line; when false,
     * they are stored once for the whole page.
     */
    private boolean mIsHitSortTypeLine = false;

    /**
     * Tracking page names for the start-city tab and the surroundings tab; getPageAlias returns
     * one of them.
     */
    public static String PAGE_NAME = "subscribe_cargolist";
    public static String NEARBY_PAGE_NAME = "surround_subscribe";

    /**
     * Tracker module info taken from the module named by CMModuleHelper.
     */
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    /**
     * The alias changes with the selected tab, so pv and pvDuration events tracked after a tab
     * switch are reported under the new page.
     */
    @Override
    public String getPageAlias() {
        if (currentTabIsNearby) {
            return NEARBY_PAGE_NAME;
        } else {
            return PAGE_NAME;
        }
    }

    /**
     * Tracks a page view with the line type parsed from the page source.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mTracker != null) {
            mTracker.pv(true).param("Linetype", getLineType()).track();
        }
    }

    /**
     * Clears the start-city fragment's user-visible hint before the page-duration event is
     * tracked.
     */
    @Override
    protected void onStop() {
        super.onStop();
        transmitViewGoodsVisible(false);
        if (mTracker != null) {
            mTracker.pvDuration(true).param("Linetype", getLineType()).track();
        }
    }

    /**
     * Parses mPageSource as an int and falls back to 1 when it is null or not a number; for
     * example "3" gives 3 and "abc" gives 1.
     */
    private int getLineType() {
        return Numbers.parseIntegerSafely(mPageSource, 1);
    }

    /**
     * The order of setup matters here: the sort-line flag is read before the sort menu is built,
     * the truck picker helper exists before the filter values are written into it, and the filter
     * views are found before the AB test shows or hides them.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.cargo_activity_find_goods_nearby);
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);

        // Acquires a wake lock that onDestroy releases with the same call passing false; the two
        // calls must stay paired.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(true);
        // If the lookup throws, mIsHitSortTypeLine stays false and the sort order is kept
        // page-wide. The flag must be read before initOrderMethodMenu runs.
        try {
            mIsHitSortTypeLine = FilterDataHelper.INSTANCE.getIsHitSortTypeLine(getPageAlias());
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscribeModel = new SubscribeModel();
        Intent intent = getIntent();
        if (intent != null) {
            mPageSource = intent.getStringExtra(ARG_PAGE_SOURCE);
            mStartCityId = intent.getIntExtra(ARG_START, -1);
            mEndCityId = intent.getIntExtra(ARG_END, -1);
            mSubscribeId = intent.getParcelableExtra(ARG_SUBSCRIBE_ID);
            mSource = intent.getStringExtra(ARG_SOURCE);
            mIncomingParam = intent.getStringExtra(ARG_INCOMMING_PARAM);
            // A missing extra becomes an empty SubscribeLine, so later calls such as isPushOpened,
            // getGroupId and getSearchIds in the cache keys always have an object to work on.
            mSubscribeLine = getIntent().getParcelableExtra("extra_subscribe");
            if (mSubscribeLine == null) {
                mSubscribeLine = new SubscribeLine();
            }
            mIsPushOpen = mSubscribeLine.isPushOpened();
            mSubscribeLayout = findViewById(R.id.subscribe_layout);
            mSubscribeTxt = findViewById(R.id.subscribe_txt);
            mSubscribeImg = findViewById(R.id.subscribe_broadcast);
            // The icon's selected state mirrors whether push is open for this line.
            mSubscribeImg.setSelected(mIsPushOpen);
            // When the notify flag is off, the icon is forced to the gray, unselected state
            // whatever the line's push state is.
            if (SubscribeCookies.getGoodsNotifyFlag()) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon);
                } else {
                    mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon_hcb);
                }
            } else {
                // 当通知权限拒绝时，直接置为false。
                mSubscribeImg.setSelected(false);
                mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
            }
            // An unselected icon shows the popup anchored to the subscribe layout.
            if (!mSubscribeImg.isSelected()) {
                showPopWindow();
            }
            // A non-empty starts list wins over ARG_START and its first id becomes mStartCityId;
            // for example [101, 205] gives mStartCityId 101. Without it, the single start id,
            // possibly -1, becomes the only entry.
            List<Integer> starts = intent.getIntegerArrayListExtra(ARG_STARTS);
            if (CollectionUtil.isNotEmpty(starts)) {
                mStarts.addAll(starts);
                mStartCityId = mStarts.get(0);
            } else {
                mStarts.add(mStartCityId);
            }
            List<Integer> ends = intent.getIntegerArrayListExtra(ARG_ENDS);
            if (CollectionUtil.isNotEmpty(ends)) {
                mEnds.addAll(ends);
            } else {
                mEnds.add(mEndCityId);
            }
        }
        // Becomes the label of the first tab; it stays empty when there is no valid start id.
        String currentTabName = "";

        // The place is looked up before the id is checked, but it is only read when mStartCityId
        // is 0 or more.
        Place startPlace = PlaceManager.getInstance(this).getPlace(mStartCityId);


        mAppBarLayout = findViewById(R.id.appBarLayout);
        mBanner = findViewById(R.id.empty_banner);
        mIntelligenceDrainageView = findViewById(R.id.intelligence_entrance_widget);
        // The near-tab popup is bound to the app bar and the title bar, shown after the tabs are
        // set, dismissed when the surroundings tab is picked, and dismissed again in onDestroy.
        mNearPop = new NearTabPop(this, "near_tab_view_goods");

        mNearPop.setNeedShow(true);
        mNearPop.bindAppBarLayout(mAppBarLayout);
        if (mStartCityId >= 0) {
            currentTabName = startPlace.getShortName();
            // Shows the route as the formatted starts and ends joined by an arrow.
            mSubscribeTxt.setText(formatStartAndEndPlaces(SubscribeUtils.formatPlace(this, mStarts),
                    SubscribeUtils.formatPlace(this, mEnds)));
        }


        mTvNear = findViewById(R.id.tv_near);
        vNearLayout = findViewById(R.id.cargo_near_layout);
        vLayout = findViewById(R.id.ad_layout);
        titleBar = new CargoCommonTitleBar(this);
        rateAdHolder = new NearByAdBanner(this);
        // The title bar goes into cargo_near_layout; the right button with id 16 is removed and
        // then re-added below as either the history entry or the settings entry.
        vNearLayout.addView(titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        titleBar.setLeftBack(this);
        titleBar.removeRightButtons(16);
        titleBar.hideBottomDividerLine();
        vLayout.addView(rateAdHolder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The dismiss callback only records that the rate ad was closed; onShow does nothing.
        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                isDismissRateAd = true;
            }
        });

        //判断是否命中实验，不命中则显示原有的right头部
        if(SubscribeSettingConfig.getConfig().isHitGray()){
            //设置找货记录
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "history_list_entrance").region("Navigation").track();
            titleBar.addTextBtn(16, "找货记录",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TitleBarUtil.jumpToHistory(ViewGoodsNearByActivity.this,PAGE_NAME);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "history_list_entrance").region("Navigation").track();
                        }
                    });

        }else {
            //设置订阅设置
            if (mSubscribeId != null && mSubscribeId.isValid()) {
                // The settings button is only added when a valid subscribe id came with the
                // Intent.
                titleBar.addTextBtn(16, getString(R.string.setting),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Top2BottomService top2BottomService = ApiManager.getImpl(Top2BottomService.class);
                                // The settings screen is opened for a result; onActivityResult
                                // finishes this page if the line was deleted, or otherwise applies
                                // the returned push state.
                                Intent intent = top2BottomService.subscriptionSetting(ViewGoodsNearByActivity.this, mSubscribeLine);
                                ApiManager.getImpl(IPluginController.class).startActivityForResult(ViewGoodsNearByActivity.this, intent,
                                        REQUEST_CODE_CONTROL_SUBSCRIBE, null);
                                CMModuleHelper.getTracker().tap(PAGE_NAME, "setting").region("topBar").track();
                            }
                        });
            }

        }

        mNearPop.bindTitleBar(titleBar);


        // Builds the sort menu, which reads mIsHitSortTypeLine and the SortResetHelper reset flag.
        initOrderMethodMenu();

        // Creates mTruckPickerHelper and reads titleBar, so it must run after titleBar is built
        // and before any setLcl or setter call below.
        initTruckLengthAndTypeMenu();
        // The load style defaults to no limit. lcl keeps the Intent value as the baseline that a
        // restored value is compared against in the check further down.
        int tLoadStyle = intent.getIntExtra(KEY_TRUCK_LOAD_STYLE, PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);

        int lcl = tLoadStyle;
        String cargoTags = String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
        mTruckPickerHelper.setLcl(tLoadStyle);
        String loadingTime = String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);
        String cargoTypes = String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);
        //货属性
        String cargoProperty = String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key);
        //货重
        String cargoWeight = String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        boolean isAroundStart = false;
        List<Integer> types = null;
        List<TruckLengthOpt> lengths = null;
        // A null Bundle means a fresh launch, so the tab and truck filters come from the Intent.
        // Otherwise the saved tab, truck types, lengths, load style and cargo filters override the
        // Intent, and each missing key falls back to the value computed above.
        if (arg0 == null) {
            isAroundStart = intent.getBooleanExtra(ARG_AROUND_START, false);
            types = intent.getIntegerArrayListExtra(ARG_TRUCK_TYPES);
            lengths = intent.getParcelableArrayListExtra(ARG_TRUCK_LENGTHS);
        } else {
            isAroundStart = arg0.getInt(KEY_TAB, TAB_EXCLUDE) == TAB_INCLUDE;
            types = arg0.getIntegerArrayList(KEY_TRUCK_TYPES);
            lengths = arg0.getParcelableArrayList(KEY_TRUCK_LENGTHS);
            tLoadStyle = arg0.getInt(KEY_TRUCK_LOAD_STYLE, lcl);
            mTruckPickerHelper.setLcl(tLoadStyle);
            cargoTags = arg0.getString(KEY_CARGO_TAGS, cargoTags);
            loadingTime = arg0.getString(KEY_LOADING_TIME, loadingTime);
            cargoTypes = arg0.getString(KEY_CARGO_TYPES, cargoTypes);
            cargoWeight = arg0.getString(KEY_CARGO_WEIGHT, cargoWeight);
            cargoProperty = arg0.getString(KEY_CARGO_PROPERTY, cargoProperty);
            mTruckPickerHelper.setCargoTags(cargoTags);
            mTruckPickerHelper.setLoadingTime(loadingTime);
            mTruckPickerHelper.setCargoTypes(cargoTypes);
            mTruckPickerHelper.setCargoWeight(cargoWeight);

            LogUtil.d(TAG,
                    "restoring saved-instance-state: type: " + types + " length: " + lengths);
        }
        // Non-null types replace both the picker's selection and the cached mTruckTypes list.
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
        // The picker's selected state is only recomputed when some value differs from its no-limit
        // default. Cargo tags are passed to isHaveFilter as null here, so they do not count
        // towards the highlight.
        if ((lengths != null && !lengths.isEmpty())
                || (types != null && !types.isEmpty())
                || tLoadStyle != lcl
                || !loadingTime.equals(String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key))
                || !cargoTypes.equals(String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key))
                || !cargoWeight.equals(String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key))
        ) {
            if (TruckLengthAndTypeUtils.isHaveFilter(lengths, types, tLoadStyle, null, loadingTime, cargoTypes, cargoWeight, cargoProperty)) {
                mTruckPicker.setSelected(true);
            } else {
                mTruckPicker.setSelected(false);
            }
        }

        // Must run before the AB test branch, which calls setVisibility on both views.
        initExtraAndHintView();
        //判断是否命中ab实验
        if (AbTestHelper.INSTANCE.isUseViewGoodsNewFilter()) {
            mExtraFilterSelector.setVisibility(View.VISIBLE);
            mFilterHint.setVisibility(View.VISIBLE);
            mShortcutPicker.setVisibility(View.GONE);
            mTruckPicker.setVisibility(View.GONE);
            initExtra(types, lengths, tLoadStyle);
        } else {
            mExtraFilterSelector.setVisibility(View.GONE);
            mFilterHint.setVisibility(View.GONE);
        }

        // The first tab is the start city's short name and the second label comes from the dynamic
        // config.
        final String[] tabNames = {
                currentTabName,
                CargoDynamicConfigDataSource.getInstance().getTabName()
        };
        // The tab restored from the Bundle or taken from ARG_AROUND_START is selected first, and
        // the listener shows and hooks up the matching fragment.
        titleBar.setTabs(tabNames, isAroundStart ? TAB_INCLUDE : TAB_EXCLUDE, new CargoCommonTitleBar.OnTabChoseListener() {
            @Override
            public void onTabChose(int index, String value) {
                // For each tab, pvDuration is tracked under the old alias before
                // currentTabIsNearby changes, and pv under the new alias after it; swapping these
                // steps would file both events under the same page.
                if (index == 0) {
                    //附近找货 事件
                    if (mTracker != null && !isFirst) {
                        mTracker.pvDuration(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).param("Linetype", getLineType()).track();
                    }
                    currentTabIsNearby = false;
                    shiftPageName();
                    switchToFragmentExcludeNearby();
                    Map<String, String> map = new ArrayMap<>();
                    map.put("tab_name", "start_city");
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("start_city_tab").param(map).tap().enqueue();
                    onClickCityTab();
                    if (!mSubscribeImg.isSelected()) {
                        showPopWindow();
                    }
                    if (mTracker != null && !isFirst) {
                        mTracker.pv(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).param("Linetype", getLineType()).track();
                    }
                    isFirst = false;
                    // Only the start-city fragment gets the user-visible hint, set to true here
                    // and to false when the surroundings tab is chosen.
                    transmitViewGoodsVisible(true);
                } else if (index == 1) {
                    //附近找货 事件
                    if (mTracker != null && !isFirst) {
                        mTracker.pvDuration(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).param("Linetype", getLineType()).track();
                    }
                    currentTabIsNearby = true;
                    shiftPageName();
                    switchToFragmentIncludeNearby();
                    Map<String, String> map = new ArrayMap<>();
                    map.put("tab_name", "surroundings");
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("start_city_tab").param(map).tap().enqueue();
                    onClickNearTab();
                    // 为保持统一，切换至出发地模式，红点强制消失
                    mNearPop.dismiss(true);
                    hidePopWindow();
                    if (mTracker != null && !isFirst) {
                        mTracker.pv(false).referSpm(SpmUtil.spm(getPageAlias(), "", "start_city_tab")).param("Linetype", getLineType()).track();
                    }
                    isFirst = false;
                    transmitViewGoodsVisible(false);
                }
                // The truck picker reports a different source page for each tab.
                if (mTruckPickerHelper != null) {
                    mTruckPickerHelper.setSourcePage(index == 0 ? "subscribe" : "subscribe_arround");
                }
            }
        });
        // Shows the near-tab popup after the tabs exist, since it was bound to the title bar
        // above.
        mNearPop.show();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("nearby").view().enqueue();

        // Loads the empty-state banner, whose ad id depends on the client-app check.
        initData();

        mSubscribeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays one 50 ms pulse: a pattern of 0 ms wait and 50 ms on, with repeat index -1
                // meaning no repeat.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(new long[]{0, 50}, -1);
                // The icon shows the target state before the request finishes. A failure in
                // enableLinePush switches it back to the state from before the tap.
                if (mSubscribeImg.isSelected()) {
                    mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                    // The flag is set to the state before the tap, 1 when the icon was selected
                    // and 0 when it was not, the same mapping updatePushState uses; enableLinePush
                    // then reads it as isPushOpened and asks for the opposite.
                    mSubscribeLine.setPushSubscribe(1);
                } else {
                    hidePopWindow();
                    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                    } else {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                    }
                    mSubscribeLine.setPushSubscribe(0);
                }
                // After a failed request the flag follows the icon, which onError put back.
                if (isFail) {
                    mSubscribeLine.setPushSubscribe(mSubscribeImg.isSelected() ? 1 : 0);
                }
                // The selection flips before the request is sent; enableLinePush's onError sets it
                // back to the old value.
                mSubscribeImg.setSelected(!mSubscribeImg.isSelected());
                enableLinePush(ViewGoodsNearByActivity.this, mSubscribeLine, "");
            }
        });

        // Runs after the shortcut picker exists; page source "3" hides sub_layout and the shortcut
        // picker.
        initViewByPageSource();
        // The receiver is created by a field initializer, so it already exists here; onDestroy
        // unregisters it.
        if (accountStateReceiver != null) {
            accountStateReceiver.register(this);
        }
    }

    private void initViewByPageSource() {
        if ("3".equals(mPageSource)) {
            findViewById(R.id.sub_layout).setVisibility(View.GONE);
            mShortcutPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread; of the BaseEvent types, only MainSearchAndAroundEvent is handled,
     * and it is forwarded to the empty banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseEvent event) {


        if (event instanceof MainSearchAndAroundEvent) {
            mBanner.changeEvent((MainSearchAndAroundEvent) event, mBanner);
        }

    }


    /**
     * Only logout acts: it tells the extra filter selector that the account status changed.
     */
    private AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
        @Override
        public void onLogin(AccountService accountService, int i) {

        }

        @Override
        public void onLogout(AccountService accountService, int i) {
            if (mExtraFilterSelector != null) {
                mExtraFilterSelector.onAccountStatusChanged(true);
            }


        }
    };


    private FrameLayout vNearLayout;
    private FrameLayout vLayout;

    private void initData() {

        // The banner id is picked by the client-app check.
        mBanner.emptyUpdateBanner(com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isYMMApp() ? 28514 : 28515);
    }

    /**
     * isPushOpened is read once before the request, and the request asks for its opposite. Success
     * stores the new state on mSubscribeLine, posts a SubscribeLineRefreshEvent carrying the toast
     * text, clears isFail, and when the gray switch equals 1 re-queries all switches. Turning push
     * off also shows the popup again.
     */
    private void enableLinePush(Context context, SubscribeLine subscribeLine, String activityFrom) {
        final boolean isPushOpened = subscribeLine.isPushOpened();
        subscribeModel.enableLinePush(context, subscribeLine.getSearchIds(), subscribeLine.getGroupId(), activityFrom,
                !isPushOpened, new YmmBizCallback<JsonResult>(context) {

                    @Override
                    public void onBizSuccess(JsonResult result) {
                        String msg;
                        if (isPushOpened) {
                            showPopWindow();
                            msg = context.getString(R.string.toast_subscribe_push_sound_off);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "voice_switch").param("is_open", 0).track();
                            // Success writes the final flag value: 0 after turning push off and 1
                            // after turning it on.
                            mSubscribeLine.setPushSubscribe(0);
                        } else {
                            msg = context.getString(R.string.toast_subscribe_push_sound_on);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "voice_switch").param("is_open", 1).track();
                            mSubscribeLine.setPushSubscribe(1);
                        }
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent(msg));
                        isFail = false;
                        //查询开关状态
                        if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
                            SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                                @Override
                                public void onData(BroadcastSwitch broadcastSwitch) {

                                }
                            });
                        }
                    }

                    // A failed request puts the icon back to the push state from before the
                    // tap, which the request left as it was, and sets isFail.
                    @Override
                    public void onError(Call<JsonResult> call, ErrorInfo errorInfo) {
                        hidePopWindow();
                        mSubscribeImg.setSelected(isPushOpened);
                        if (!isPushOpened) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                        } else if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                        } else {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                        }
                        isFail = true;
                        super.onError(call, errorInfo);
                    }
                });
    }

    /**
     * Gives both pickers the tracking page name of the current tab; currentTabIsNearby must
     * already be updated when this runs.
     */
    private void shiftPageName() {
        mShortcutPicker.setPageName(currentTabIsNearby ? ViewGoodsNearByActivity.NEARBY_PAGE_NAME : ViewGoodsNearByActivity.PAGE_NAME);
        mTruckPickerHelper.setPageName(currentTabIsNearby ? ViewGoodsNearByActivity.NEARBY_PAGE_NAME : ViewGoodsNearByActivity.PAGE_NAME);
    }

    /**
     * The subscribe layout is only hidden when mTvNear exists, since both views change together.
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

    /**
     * Reverse of onClickNearTab: the route bar comes back and the nearby label is hidden.
     */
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
     * When the sort menu is turned off, it returns early and leaves mOrderFilterHelper null.
     * Otherwise the default sort is the per-line saved value when mIsHitSortTypeLine is set, or
     * the page-wide default. A pending reset replaces it with the server-configured sort type or
     * the first list entry, and that choice is saved with a timestamp.
     */
    private void initOrderMethodMenu() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) return;
        mOrderFilterPicker = (TextView) findViewById(R.id.tv_order_filter);
        mOrderFilterPicker.setVisibility(View.VISIBLE);
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get()))
            mOrderFilterPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color));
        else {
            mOrderFilterPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color_hcb));
        }
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            Drawable orderArrow = PluginCargoContextUtil.get().getResources()
                    .getDrawable(R.drawable.btn_top_tab_arrow);
            // The bounds start at 5,5 and end at the minimum size, so the drawn arrow is 5px
            // narrower and shorter than its minimum size; a 24x24 drawable gets a 19x19 area.
            orderArrow.setBounds(5, 5, orderArrow.getMinimumWidth(),
                    orderArrow.getMinimumHeight());
            mOrderFilterPicker.setCompoundDrawables(null, null, orderArrow, null);
        } else {
            Drawable orderArrow = PluginCargoContextUtil.get().getResources()
                    .getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            orderArrow.setBounds(5, 5, orderArrow.getMinimumWidth(),
                    orderArrow.getMinimumHeight());
            mOrderFilterPicker.setCompoundDrawables(null, null, orderArrow, null);
        }

        mOrderFilterPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderFilterHelper != null) {
                    mOrderFilterHelper.toggle(v);
                }
            }
        });
        OrderMethodBean defaultOrderBean = null;
        List<OrderMethodBean> orderList = OrderByMethodUtil.getOrderMethodBeanList();
        if (mIsHitSortTypeLine) {
            defaultOrderBean = getDefaultMethodBeanByLine(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, orderList);
        } else {
            defaultOrderBean = OrderByMethodUtil.getDefaultMethodBean(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, orderList);
            if (SortResetHelper.INSTANCE.isViewGoodsSortNeedReset()) {
                if (SortResetHelper.INSTANCE.getMSubCargoSortConfigData() != null && SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType() != null) {
                    // The loop has no break, so the last entry matching the configured sort type
                    // wins; with no match, the page default stays.
                    for (int i = 0; i < orderList.size(); i++) {
                        if (orderList.get(i) != null && orderList.get(i).getOrderTypeValue() != null && orderList.get(i).getOrderTypeValue().equals(
                                SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType())) {
                            defaultOrderBean = orderList.get(i);
                        }
                    }
                } else {
                    // With no configured sort type, the reset falls back to the first list entry,
                    // or to the bean default when the list is empty.
                    defaultOrderBean = OrderMethodBean.getDefaultBean();
                    if (CollectionUtil.isNotEmpty(orderList)) {
                        defaultOrderBean = orderList.get(0);
                    }
                }
                storeLastOrderTimeByAllLine();
                OrderByMethodUtil.saveLastOrderMethod(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, defaultOrderBean.getOrderTypeValue());
            }
        }
        // Cleared after both branches; getDefaultMethodBeanByLine reads the flag first, so this
        // must stay after the default is picked.
        SortResetHelper.INSTANCE.setViewGoodsSortNeedReset(false);
        // When display scaling is on, the picker gets a scaled context proxy for the plugin
        // package instead of the activity.
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        mOrderFilterHelper = new OrderMethodPickerHelper(mContext, defaultOrderBean,
                orderList, getActivity(), PAGE_NAME);
        mOrderFilterHelper.setFocusable(false);
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
            @Override
            public void onShow() {
                mOrderFilterPicker.setSelected(true);
            }

            // A pick updates the shown title, tells the presenter's observer, and saves the value
            // and its time, per line or page-wide following mIsHitSortTypeLine.
            @Override
            public void onPick(OrderMethodBean orderMethodBean) {
                if (orderMethodBean != null) {
                    mOrderFilterPicker.setText(getFinalSortTitle(orderMethodBean.getSortOrderTitle()));
                    if (mFilterObserver != null) {
                        mFilterObserver.onOrderMethodChange(orderMethodBean.getOrderTypeValue());
                    }
                    if (mIsHitSortTypeLine) {
                        storeLastOrderByLine(orderMethodBean.getOrderTypeValue());
                        storeLastOrderTimeByLine();
                    } else {
                        OrderByMethodUtil.saveLastOrderMethod(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, orderMethodBean.getOrderTypeValue());
                        storeLastOrderTimeByAllLine();
                    }
                }
            }

            @Override
            public void onDismiss() {
                mOrderFilterPicker.setSelected(false);
            }
        });
        // The button text is only set when some default bean was resolved.
        if (defaultOrderBean != null) {
            mOrderFilterPicker.setText(getFinalSortTitle(defaultOrderBean.getSortOrderTitle()));
        }
    }

    /**
     * Per-line key built as userId-groupId-searchIds in their string forms; for user 7, group 3
     * and searchIds "12,34" it is "7-3-12,34".
     */
    private String getCacheOrderKeyByLine() {
        return CMAccountHelper.INSTANCE.getUserId() + "-" + mSubscribeLine.getGroupId() + "-" + mSubscribeLine.getSearchIds();
    }

    /**
     * The same per-line key with "TIME" appended, for example "7-3-12,34TIME".
     */
    private String getCacheTimeKeyByLine() {
        return getCacheOrderKeyByLine() + "TIME";
    }

    /**
     * One key per user for the page-wide sort time, for example "7ALL-TIME".
     */
    private String getCacheTimeKeyAllLine() {
        return CMAccountHelper.INSTANCE.getUserId() + "ALL-TIME";
    }

    /**
     * Times come from AdjustTime.get(); the matching getters return 0 when nothing was stored.
     */
    private void storeLastOrderTimeByAllLine() {
        CMStorageHelper.INSTANCE.userStorage().put(getCacheTimeKeyAllLine(), AdjustTime.get());
    }

    private long getLastOrderTimeByAllLine() {
        return CMStorageHelper.INSTANCE.userStorage().get(getCacheTimeKeyAllLine(), 0L);
    }

    private void storeLastOrderTimeByLine() {
        CMStorageHelper.INSTANCE.userStorage().put(getCacheTimeKeyByLine(), AdjustTime.get());
    }

    private long getLastOrderTimeByLine() {
        return CMStorageHelper.INSTANCE.userStorage().get(getCacheTimeKeyByLine(), 0L);

    }

    private void storeLastOrderByLine(String orderValue) {
        CMStorageHelper.INSTANCE.userStorage().put(getCacheOrderKeyByLine(), orderValue);
    }

    private String getLastOrderByLine() {
        // Returns an empty string when this line has no saved sort.
        return CMStorageHelper.INSTANCE.userStorage().get(getCacheOrderKeyByLine(), "");
    }

    /**
     * With a null or empty list it returns the bean default without touching storage. Otherwise it
     * takes the entry whose value equals this line's saved sort, or the first entry. A pending
     * reset overrides this with the configured sort type, matched against a freshly fetched method
     * list, or with the first entry, and saves the result and its time for the line.
     */
    public OrderMethodBean getDefaultMethodBeanByLine(String tag, List<OrderMethodBean> list) {
        OrderMethodBean orderMethodBean = OrderMethodBean.getDefaultBean();
        if (list != null && list.size() > 0) {
            String lastMethod = getLastOrderByLine();
            List<OrderMethodBean> orderList = OrderByMethodUtil.getOrderMethodBeanList();
            boolean isHit = false;
            for (int i = 0; i < list.size(); i++) {
                // Each entry's order type value is compared with equals, so the list is expected
                // to hold no null values here.
                if (list.get(i).getOrderTypeValue().equals(lastMethod)) {
                    isHit = true;
                    orderMethodBean = list.get(i);
                    break;
                }
            }
            if (!isHit) {
                orderMethodBean = list.get(0);
            }
            if (SortResetHelper.INSTANCE.isViewGoodsSortNeedReset()) {
                if (SortResetHelper.INSTANCE.getMSubCargoSortConfigData() != null && SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType() != null) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (orderList.get(i) != null && orderList.get(i).getOrderTypeValue() != null && orderList.get(i).getOrderTypeValue().equals(
                                SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType())) {
                            orderMethodBean = orderList.get(i);
                        }
                    }

                } else {
                    orderMethodBean = list.get(0);
                }
                storeLastOrderTimeByLine();
                storeLastOrderByLine(orderMethodBean.getOrderTypeValue());
            }
            return orderMethodBean;
        }
        return orderMethodBean;
    }

    /**
     * On the driver client, titles longer than two characters are cut to their first two, so
     * "abcd" becomes "ab". Empty or null titles and other clients keep the title as given.
     */
    private String getFinalSortTitle(String title) {
        String finalSort = title;
        if (!TextUtils.isEmpty(title) && ClientUtil.isDriverClient() && finalSort.length() > 2) {
            finalSort = finalSort.substring(0, 2);
        }
        return finalSort;
    }



    /**
     * Only finds the two views; initExtra wires them up later when the AB test is hit.
     */
    private void initExtraAndHintView(){
        mExtraFilterSelector = findViewById(R.id.extra_filter_selector);
        mFilterHint = findViewById(R.id.filter_hint);
    }

    /**
     * Does nothing if either view is missing. The selector always gets data built from the initial
     * filters, while the hint bar gets the hint variant, which is null when no filter is set, so
     * notifyHint clears it.
     */
    private void initExtra(List<Integer> tTypes, List<TruckLengthOpt> tLengths, int trucUserStly){
        if(mExtraFilterSelector == null || mFilterHint == null){
            return;
        }
        mExtraFilterSelector.init(getPageAlias());

        mExtraFilterSelector.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int index, Map<String, String> data) {
                updateFilterAndHintFromExtraChanged();
            }
        });
        initHint();
        mExtraFilterSelector.setSelectedData(buildInitExtraData(false, tTypes, tLengths, trucUserStly));
        notifyHint(buildInitExtraData(true, tTypes, tLengths, trucUserStly));
    }

    /**
     * Finds the hint view again before initialising it. Edits made in the hint bar are merged into
     * the selector's current data through FilterHintHelper and then applied by
     * updateFilterFromHintChanged.
     */
    private void initHint(){
        mFilterHint = findViewById(R.id.filter_hint);

        mFilterHint.init(getPageAlias());

        mFilterHint.setDataChangeListener(new IFilterLineHintView.LineHintListener() {
            @Override
            public void onDataChanged(int index, HashMap<String, String> newData) {

                if(mExtraFilterSelector == null || mFilterHint == null){
                    return;
                }
                ExtraFilterData oldData = mExtraFilterSelector.getSelectedData();
                ExtraFilterData newDataFinal = FilterHintHelper.INSTANCE.trasferHint2ExtraFilterData(oldData, mFilterHint.getSelectedData());
                updateFilterFromHintChanged(newDataFinal);
            }
        });
    }

    /**
     * Turns the initial truck filters into ExtraFilterData. Lengths are kept only for
     * TruckLengthOptValue entries whose value is not -1, and whole numbers drop their fraction:
     * 6.0f gives "6" and 4.2f gives "4.2". Null and -1 types are skipped, and a load style of -1
     * leaves useCarTypeResult unset.
     */
    private ExtraFilterData buildInitExtraData(boolean isForHint, List<Integer> tTypes, List<TruckLengthOpt> tLengths, int truckUseStyle){
        ExtraFilterData extraFilterData = new ExtraFilterData();
        extraFilterData.truckLengthResult = new TruckLengthResult();
        List<String> truckLengthList = new ArrayList<>();

        if(tLengths != null){
            for(int i = 0; i < tLengths.size(); i++){
                if (tLengths.get(i) instanceof TruckLengthOptValue) {
                    if(((TruckLengthOptValue)tLengths.get(i)).getValue() != -1){
                        float fv = ((TruckLengthOptValue)tLengths.get(i)).getValue();
                        double dv = fv;
                        // Ceil equals floor only for whole values, which are then printed as an
                        // int.
                        if (Math.ceil(dv) == Math.floor(dv)) {
                            truckLengthList.add(String.valueOf((int) fv));
                        } else {
                            truckLengthList.add(String.valueOf(fv));
                        }
                    }
                }
            }
        }
        extraFilterData.truckLengthResult.truckLengthList = truckLengthList;

        extraFilterData.truckTypeResult = new TruckTypeResult();

        List<String> truckTypeList = new ArrayList<>();
        if(tTypes != null){
            for(int i = 0; i < tTypes.size(); i++){
                if(tTypes.get(i) != null && tTypes.get(i).intValue() != -1){
                    truckTypeList.add(String.valueOf(tTypes.get(i)));
                }
            }

        }
        extraFilterData.truckTypeResult.truckTypeList = truckTypeList;

        if(truckUseStyle != -1){
            extraFilterData.useCarTypeResult = new UseCarTypeResult();
            List<String> truckUseStyleList = new ArrayList<>();
            truckUseStyleList.add(String.valueOf(truckUseStyle));
            extraFilterData.useCarTypeResult.useCarType = truckUseStyleList;
        }

        // Only the hint variant collapses to null when nothing is set; the selector variant always
        // returns an object, possibly with empty lists.
        if(isForHint){

            if(CollectionUtil.isEmpty(truckLengthList) &&
                    CollectionUtil.isEmpty(truckTypeList)&&
                    truckUseStyle == -1){
                extraFilterData = null;
            }
        }


        return extraFilterData;
    }
    /**
     * try change filterdata and hint data
     */
    private void updateFilterAndHintFromExtraChanged(){
        ExtraFilterData data = null;
        if(mExtraFilterSelector != null){
            data = mExtraFilterSelector.getSelectedData();
        }

        // The observer is told first, then the hint bar is rebuilt from the same selector data,
        // which may be null.
        if(mFilterObserver != null){
            mFilterObserver.onExtraChange(data);
        }
        notifyHint(data);

    }

    /**
     * update filter from filter hint changed
     */
    private void updateFilterFromHintChanged(ExtraFilterData data){
        // The hint bar is not renotified here, because the change came from it.
        if(mExtraFilterSelector != null){
            mExtraFilterSelector.setSelectedData(data);
        }

        if(mFilterObserver != null){
            mFilterObserver.onExtraChange(data);
        }
    }

    /**
     * update hint data
     */
    private void notifyHint(ExtraFilterData extraFilterData){

        // Null data clears the hint bar; any other data is turned into hint items with
        // FilterHintHelper.
        if(extraFilterData == null && mFilterHint != null){
            mFilterHint.setSelectedData(null);
        }else {
            if(mFilterHint != null){
                mFilterHint.setSelectedData(FilterHintHelper.INSTANCE.buildHintDataFromExtraFilterDataV2(extraFilterData));
            }

        }
    }



    /**
     * Builds the truck length and type picker. It shares the shortcut picker, and every cargo
     * sub-filter is switched on: tags, property, load style, loading time, type and weight. Both
     * the length and type lists use choice mode 2, and lengths accept range filters.
     */
    private void initTruckLengthAndTypeMenu() {
        mTruckPicker = (TextView) findViewById(R.id.tv_truck_length_and_type);
        mShortcutPicker = (CargoShortcutPicker) findViewById(R.id.shortcut_picker);
        mShortcutPicker.setPageName(getPageAlias());
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get()))
            mTruckPicker.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_place_text_color));
        else {
            mTruckPicker.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.selector_place_text_color_hcb));
        }
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            Drawable truckArrow = PluginCargoContextUtil.get().getResources()
                    .getDrawable(R.drawable.btn_top_tab_arrow);
            truckArrow.setBounds(5, 5, truckArrow.getMinimumWidth(),
                    truckArrow.getMinimumHeight());
            mTruckPicker.setCompoundDrawables(null, null, truckArrow, null);
        } else {
            Drawable truckArrow = PluginCargoContextUtil.get().getResources()
                    .getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            truckArrow.setBounds(5, 5, truckArrow.getMinimumWidth(),
                    truckArrow.getMinimumHeight());
            mTruckPicker.setCompoundDrawables(null, null, truckArrow, null);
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
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(
                mContext, PAGE_NAME);
        mTruckPickerHelper.setShortcutPicker(mShortcutPicker);
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);

        mTruckPickerHelper.setTruckLengthSupportRangeFilter(true);
        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterCargoProperty(true);
        mTruckPickerHelper.setFilterLcl(true);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);

        // The tab index is read when the helper is built; the tab listener sets the source page
        // again on every tab change.
        mTruckPickerHelper.setSourcePage(titleBar.getCurrentTabIndex() == 0 ? "subscribe" : "subscribe_arround");

        mTruckPickerHelper
                .setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
                    @Override
                    public void onShow() {
                    }

                    // Turns the pick into a TruckLength and an array of type ids, passes both with
                    // the cargo values to the observer with a null volume, and highlights the
                    // picker when the result reports a filter.
                    @Override
                    public void onPick(PickResult result) {
                        TruckLength.Builder tBuilder = new TruckLength.Builder();
                        for (Pair<TruckLengthOpt, String> pair : result.getTruckLengths()) {
                            tBuilder.add(pair.first);
                        }
                        TruckLength truckLength = tBuilder.build();
                        Integer[] truckTypeArray = new Integer[result.getTruckTypes().size()];

                        for (int i = 0; i < result.getTruckTypes().size(); i++) {
                            truckTypeArray[i] = result.getTruckTypes().get(i).first;
                        }
                        if (mFilterObserver != null) {
                            mFilterObserver.onConditionSetChange(truckLength, result.getLcl(), result.getCargoProperty(), result.getCargoTags(), result.getLoadingTime(), result.getCargoTypes(), result.getCargoWeight(), null, truckTypeArray);
                        }
                        if(result.isHaveFitler()){
                            mTruckPicker.setSelected(true);
                        }else {
                            mTruckPicker.setSelected(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Hook for building a tab's fragment from its tracking page name and source.
     */
    protected ViewGoodsFragment createFragment(String pageName, String source) {
        return ViewGoodsFragment.newInstance(pageName, source);
    }

    /**
     * The presenter's network call and page name use getPageAlias() as it is when the presenter is
     * created, which follows currentTabIsNearby at that moment. Guide blocks update or hide the
     * shortcut picker's hint, and each response hides the rate ad.
     */
    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view, List<Integer> starts,
                                                          List<Integer> ends, boolean isIncludeNearBy, SubscribeId subId) {
        NewViewGoodsPresenter presenter = new NewViewGoodsPresenter(view, starts,
                ends, isIncludeNearBy, subId, mPageSource);
        presenter.setCall(new ViewGoodsSearchNet(getPageAlias(), this));
        presenter.setSourceAndInComingParam(mSource, mIncomingParam);
        presenter.setPageName(getPageAlias());
        presenter.setGuideBlockCallback(new NewViewGoodsPresenter.GuideBlockCallback() {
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
        presenter.setmOnResponseCallBack(new NewViewGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean success, MBCargoStandardResponse response) {
                // Extra component info is only handled for non-null responses, but the rate ad is
                // hidden in every case.
                if (response != null) {
                    ExtraComponentUtil.INSTANCE.dealExtraComponentInfoWithStandardDS(ViewGoodsNearByActivity.this,response,PAGE_NAME);
                }
                rateAdHolder.setVisibility(View.GONE);
            }
        });
        return presenter;
    }

    /**
     * Only the start-city fragment gets the hint, and only once it is added.
     */
    private void transmitViewGoodsVisible(boolean isShowing) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (f != null && f.isAdded()) {
            f.setUserVisibleHint(isShowing);
        }
    }

    /**
     * Shows the start-city fragment, adding it on first use, and hides the surroundings fragment
     * in one transaction. commitAllowingStateLoss lets the commit run even after the state has
     * been saved. The presenter is then set directly on the fragment object without waiting for
     * the commit.
     */
    private void switchToFragmentExcludeNearby() {
        if (DEBUG)
            LogUtil.d(TAG, "switchToFragmentExcludeNearby()");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewGoodsFragment excludeFragment = (ViewGoodsFragment) fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (excludeFragment != null) {
            ft.show(excludeFragment);
        } else {
            excludeFragment = createFragment(PAGE_NAME, "start_city");
            ft.add(R.id.fragment_container, excludeFragment, TAG_EXCLUDE_NEARBY);
        }
        ViewGoodsFragment includeFragment = (ViewGoodsFragment) fm.findFragmentByTag(TAG_INCLUDE_NEARBY);
        if (includeFragment != null) {
            ft.hide(includeFragment);
        }
        ft.commitAllowingStateLoss();
        // A new presenter in the new-filter variant is bound without a request and then asked to
        // request with the selector's current data. An existing presenter instead refreshes the
        // drainage view and gets the current extra data again.
        if (excludeFragment.getPresenter() == null) {
            excludeFragment.setPresenter(createPresenter(excludeFragment, mStarts, mEnds, false, mSubscribeId));
            if (mExtraFilterSelector != null && mExtraFilterSelector.getVisibility() == View.VISIBLE) {
                if (excludeFragment.getPresenter() instanceof NewViewGoodsPresenter) {
                    ((NewViewGoodsPresenter) excludeFragment.getPresenter()).bindFilterWithoutRequest(this);
                    ((NewViewGoodsPresenter) excludeFragment.getPresenter()).initExtraDataAndRequest(mExtraFilterSelector.getSelectedData());
                }
            }
        } else {
            if (mIntelligenceDrainageView != null) {
                mIntelligenceDrainageView.initData(getPageAlias(), topBannerCity);
            }
            if (mFilterObserver != null) {
                if (excludeFragment.getPresenter() instanceof NewViewGoodsPresenter) {
                    if (mExtraFilterSelector != null && mExtraFilterSelector.getVisibility() == View.VISIBLE) {
                        ((NewViewGoodsPresenter) excludeFragment.getPresenter()).bindFilterWithoutRequest(this);
                        ((NewViewGoodsPresenter) excludeFragment.getPresenter()).onExtraChange(mExtraFilterSelector.getSelectedData());
                    }
                }
            }

        }
        // An already existing surroundings fragment without a presenter also gets one, built with
        // isIncludeNearBy false replaced by true.
        if (includeFragment != null && includeFragment.getPresenter() == null) {
            includeFragment.setPresenter(createPresenter(includeFragment, mStarts, mEnds, true, mSubscribeId));
        }

        // In the old filter layout, the filter is bound through the presenter's own filter
        // observer.
        if (mExtraFilterSelector == null || mExtraFilterSelector.getVisibility() != View.VISIBLE) {
            ((ViewGoodsContract.Presenter) excludeFragment.getPresenter()).getFilterObserver().bindFilter(this);
        }

    }

    /**
     * Mirror of switchToFragmentExcludeNearby for the surroundings tab. Here the
     * existing-presenter branch sends the selector data through mFilterObserver instead of calling
     * the presenter directly.
     */
    private void switchToFragmentIncludeNearby() {
        if (DEBUG)
            LogUtil.d(TAG, "switchToFragmentIncludeNearby()");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ViewGoodsFragment includeFragment = (ViewGoodsFragment) fm.findFragmentByTag(TAG_INCLUDE_NEARBY);
        if (includeFragment != null) {
            ft.show(includeFragment);
        } else {
            includeFragment = createFragment(NEARBY_PAGE_NAME, "surroundings");
            ft.add(R.id.fragment_container, includeFragment, TAG_INCLUDE_NEARBY);
        }
        ViewGoodsFragment excludeFragment = (ViewGoodsFragment) fm.findFragmentByTag(TAG_EXCLUDE_NEARBY);
        if (excludeFragment != null) {
            ft.hide(excludeFragment);
        }
        ft.commitAllowingStateLoss();
        if (includeFragment.getPresenter() == null) {
            includeFragment.setPresenter(createPresenter(includeFragment, mStarts, mEnds, true, mSubscribeId));
            if (mExtraFilterSelector != null && mExtraFilterSelector.getVisibility() == View.VISIBLE) {
                if (includeFragment.getPresenter() instanceof NewViewGoodsPresenter) {
                    ((NewViewGoodsPresenter) includeFragment.getPresenter()).bindFilterWithoutRequest(this);
                    ((NewViewGoodsPresenter) includeFragment.getPresenter()).initExtraDataAndRequest(mExtraFilterSelector.getSelectedData());
                }
            }
        } else {
            if (mIntelligenceDrainageView != null) {
                mIntelligenceDrainageView.initData(getPageAlias(), topBannerSurround);
            }
            if (mFilterObserver != null) {

                if (includeFragment.getPresenter() instanceof NewViewGoodsPresenter) {
                    if (mExtraFilterSelector != null && mExtraFilterSelector.getVisibility() == View.VISIBLE) {
                        ((NewViewGoodsPresenter) includeFragment.getPresenter()).bindFilterWithoutRequest(this);
                        mFilterObserver.onExtraChange(mExtraFilterSelector.getSelectedData());
                    }
                }
            }
        }
        // Gives an already existing start-city fragment a presenter if it has none yet.
        if (excludeFragment != null && excludeFragment.getPresenter() == null) {
            excludeFragment.setPresenter(createPresenter(excludeFragment, mStarts, mEnds, false, mSubscribeId));
        }

        if (mExtraFilterSelector == null || mExtraFilterSelector.getVisibility() != View.VISIBLE) {
            ((ViewGoodsContract.Presenter) includeFragment.getPresenter()).getFilterObserver().bindFilter(this);
        }

    }

    /**
     * For example "A" and "B" give "A  →  B", with two spaces on each side of the arrow.
     */
    private SpannableStringBuilder formatStartAndEndPlaces(String start, String end) {
        return new SpannableStringBuilder().append(start).append("  →  ").append(end);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the tab, truck types, lengths, load style and cargo filters under the keys
        // onCreate reads on restore. Lists that are not already ArrayLists are copied, because the
        // Bundle puts need ArrayList.
        outState.putInt(KEY_TAB, titleBar.getCurrentTabIndex() == TAB_INCLUDE ? TAB_INCLUDE : TAB_EXCLUDE);
        List<Integer> types = getTruckTypes();
        outState.putIntegerArrayList(KEY_TRUCK_TYPES, types instanceof ArrayList
                ? (ArrayList<Integer>) types : new ArrayList<>(types));
        List<TruckLengthOpt> lengths = getTruckLengths().asList();
        outState.putParcelableArrayList(KEY_TRUCK_LENGTHS, lengths instanceof ArrayList
                ? (ArrayList<TruckLengthOpt>) lengths : new ArrayList<>(lengths));
        outState.putInt(KEY_TRUCK_LOAD_STYLE, getTruckLoadStyle());
        outState.putString(KEY_CARGO_TAGS, getCargoTags());
        outState.putString(KEY_LOADING_TIME, getLoadingTime());
        outState.putString(KEY_CARGO_TYPES, getCargoTypes());
        outState.putString(KEY_CARGO_WEIGHT, getCargoWeight());
        outState.putString(KEY_CARGO_PROPERTY, getCargoProperty());

        if (DEBUG)
            LogUtil.d(TAG, "saving instance-state: type: " + getTruckTypes()
                    + " length: " + getTruckLengths() + " tLoadStyle: " + getTruckLoadStyle()
                    + " cargoTags: " + getCargoTags() + " loadingTime: " + getLoadingTime()
                    + " cargoTypes: " + getCargoTypes() + " cargoWeight: " + getCargoWeight());
        super.onSaveInstanceState(outState);
    }

    /**
     * This page supplies no volume value; it always returns null.
     */
    @Override
    public String getCargoVolume() {
        return null;
    }

    /**
     * These getters read straight from mTruckPickerHelper, so they need onCreate to have built it.
     */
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
    public String getCargoProperty() {
        return mTruckPickerHelper.getCargoProperty();
    }

    /**
     * Returns the live list held here; changes made by callers are visible to this activity.
     */
    @Override
    public List<Integer> getStarts() {
        return mStarts;
    }

    @Override
    public List<Integer> getEnds() {
        return mEnds;
    }

    /**
     * Only the first slot tracks the picker: with a cached [3, 5] and the picker's first type 7,
     * it returns [7, 5]. The picker's type list must not be empty.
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
     * Builds a new TruckLength from the picker's options on every call.
     */
    @Override
    public TruckLength getTruckLengths() {
        TruckLength.Builder tBuilder = new TruckLength.Builder();
        for (TruckLengthOpt opt : mTruckPickerHelper.getTruckLength()) {
            tBuilder.add(opt);
        }
        return tBuilder.build();
    }

    /**
     * Returns an empty string when the sort menu is turned off or its helper was never built.
     */
    @Override
    public String getOrderMethod() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) return "";
        String method = "";
        if (mOrderFilterHelper != null) {
            method = mOrderFilterHelper.getOrderMethod();
        }
        return method;
    }

    @Override
    public int getTruckLoadStyle() {
        return mTruckPickerHelper.getLcl();
    }

    @Override
    public String getCargoTags() {
        return mTruckPickerHelper.getCargoTags();
    }

    @Override
    public Observer getFilterObserver() {
        return mFilterObserver;
    }

    @Override
    public void setFilterObserver(Observer filterObserver) {
        this.mFilterObserver = filterObserver;
    }

    /**
     * Loads the cargo tag choices into the picker, then recomputes the highlight with all filters,
     * including tags.
     */
    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> list) {
        if (mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(list);
        }
        if (TruckLengthAndTypeUtils.isHaveFilter(mTruckPickerHelper.getTruckLength(), mTruckPickerHelper.getTruckType(), mTruckPickerHelper.getLcl(), mTruckPickerHelper.getCargoTags(), mTruckPickerHelper.getLoadingTime(), mTruckPickerHelper.getCargoTypes(), mTruckPickerHelper.getCargoWeight(), mTruckPickerHelper.getCargoProperty())) {
            mTruckPicker.setSelected(true);
        } else {
            mTruckPicker.setSelected(false);
        }
    }

    /**
     * Applies a push state from the settings screen: the flag (1 for pushed), the icon selection
     * and its drawable. It leaves isFail as it is.
     */
    private void updatePushState(boolean isPushed) {
        mSubscribeLine.setPushSubscribe(isPushed ? 1 : 0);
        mSubscribeImg.setSelected(isPushed);
        if (isPushed) {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon);
            } else {
                mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon_hcb);
            }
        } else {
            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK the returned Intent is read directly; a deleted line closes this page.
        if (requestCode == REQUEST_CODE_CONTROL_SUBSCRIBE && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("extra_is_deleted", false)) {
                finish();
            } else {
                boolean isPushed = data.getBooleanExtra("extra_push_subscribe", false);
                updatePushState(isPushed);
            }
        }
    }

    /**
     * Tears down in this order before super: the account receiver, the near-tab popup, the
     * exposure ids recorded for this list, and the wake lock taken in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (accountStateReceiver != null) {
            accountStateReceiver.unregister();
        }
        if (mNearPop != null) {
            mNearPop.dismiss(false);
        }
        MultiCargoExposureHelper.INSTANCE.clearViewGoodsExposureCargoId();
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(false);
        super.onDestroy();
    }

    /**
     * The popup helper is created on first use and reused after that.
     */
    private void showPopWindow() {
        if (subscribeLinePopupHelper == null) {
            subscribeLinePopupHelper = new SubscribeLinePopupHelper();
        }
        subscribeLinePopupHelper.showPopWindow(this, mSubscribeLayout);
    }

    /**
     * Does nothing if the popup was never shown.
     */
    private void hidePopWindow() {
        if (subscribeLinePopupHelper != null) {
            subscribeLinePopupHelper.hidePopWindow();
        }
    }

}
