/*
 * Drives the nearby short-distance cargo screen, where a driver turns "listening" for nearby cargo
 * on or off and sees matching cargo, an income panel and several floating entries. The fragment
 * inflates its layout, hosts a ShortDistanceBroadcastHistoryFragment as the list, and hands list
 * loading, push switching and income fetching to a NearByCargoPresenter, which calls back into
 * showCargoChannel, setDriverIncomeData and showSwitchSound. The shared fields mNotifyOpen, mInit
 * and mIsCurrentTabVisible decide which header layout shows and whether refreshes run. Turning
 * listening on goes through checkPermission, locate, checkNotification, changeBroadcastState and
 * finally enablePush. EventBus events and a home-tab broadcast trigger refreshes of the floating
 * bar, filters and list.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.mmkv.MMKV;
import com.solnorix.phantom.communication.PhantomUtils;
import com.fentadex.ymm.widget.statusview.LoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.ColdStartDialogFinishEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshNearByFloatingBarEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceFloatingBarEvent;
import com.lorvonix.biz.cargo.impl.bean.ShortAdressExpendEvent;
import com.lorvonix.biz.cargo.impl.common.Cookies;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickUploadDialog;
import com.lorvonix.biz.cargo.impl.common.util.PluginServiceSource;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.plugin.CargoMatchBaseFragment;
import com.lorvonix.biz.cargo.impl.util.LoginUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.lorvonix.biz.cargo.impl.widget.BottomShortDistanceLocationBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargo.impl.widget.NearbyOrderView;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShortAutoEanableEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ShortCarSureHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.list.ShortDistanceCertificationHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfoList;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.DriverShortIncomeResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.NearbyShortDistanceHeader;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceAdRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceCargoListAdvert;
import com.lorvonix.biz.cargomatch.common.list.menu.HeatFilterPickerHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HeatMapConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ShortOtherConfig;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.statusbar.IFragmentStatusbar;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.NotificationManagerHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.callback.IMMsgAllCountUpdateListener;
import com.lorvonix.lib.lib_im_service.data.MsgCountBean;
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.place.service.PlaceService;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.lorvonix.lib.xavier.XRouter;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 附近货源fragment
 */
public class NearByCargoFragment extends CargoMatchBaseFragment implements View.OnClickListener, IMainTabFragment, IFragmentStatusbar {
    /**
     * Extra key under which buildIntent stores the integer type.
     */
    public static final String ARG_TYPE = "type";
    /**
     * Request code used when openGps launches the system location-source settings screen.
     */
    private static final int RQ_GPS = 0x24;
    /**
     * Request code used when the message button starts the inbox screen for a result.
     */
    private static final int RQ_INBOX = 0x23;
    /**
     * Preference key for the auto-listen flag: initView reads it into mAutoFlag, and updateContent
     * rewrites it from the server's automaticListenSwitch.
     */
    private static final String NEARBYCARGOFRAGMENT_AUTO_FLAY = "NEARBYCARGOFRAGMENT_AUTO_FLAY";
    public static final String MODULE_NAME = "cargomatch";
    public static final String BIZ_NAME = "shortDistance";
    /**
     * Page name used for every log event, the floating bar, the location bar, the picker helper
     * and the child list fragment, so all of them report under one page.
     */
    public static final String PAGE_NAME = "New_MonitorList";
    public static final String POSITION_PAGE_NAME = "New_MonitorList";
    public static final String INCOME_NAME = "driver_income";
    /**
     * Day-level date pattern: isCanAutoShortEnable formats two timestamps with it and compares the
     * strings, so any two times on the same calendar day count as equal.
     */
    public static String timeFormat = "yyyy-MM-dd";

    /**
     * Created in initViewGoodsFragment and shared with the child list fragment. Many methods
     * dereference it without a null check, so they may only run after onViewCreated.
     */
    private NearByCargoPresenter mPresenter;
    private CargoCommonTitleBtn inboxBtn;
    /**
     * Latest message-count snapshot from the chat service. It repaints the inbox badge and is
     * passed to the click report when the inbox opens.
     */
    private MsgCountBean bean;
    private ShortDistanceBroadcastHistoryFragment mContentfragment;
    /**
     * Created lazily by getDefaultCityId on its first reverse-geocode, then reused.
     */
    private GeocodeSearchHelper mGeocodeSearchHelper;
    private FrameLayout mBtnBack;
    private LinearLayout mHeatmapLL;
    private LinearLayout mScanLL;
    private ImageView mScanIv;
    private TextView mScanTv;
    private ImageView mHeatmapIv;
    private TextView mHeatmapTv;
    private TextView mTitleTv;
    private ImageView mOpenNotifyIv;
    private RelativeLayout mCheckLL;
    private ImageView mCircleIv;
    private LinearLayout mListenerLL;
    private TextView mListenerTv;
    private FrameLayout mFragmentContainer;
    /**
     * Registered in onStart and unregistered in onStop, so it only hears home-tab broadcasts while
     * the fragment is started.
     */
    private RefreshReceiver mRefreshReceiver;
    private MBPlaceholderView mPlaceHolderView;
    private StatusView mStatusView;
    /**
     * Tracks whether the loading status view is shown: showLoading sets it and hideLoading clears
     * it.
     */
    private boolean isLoading;
    /**
     * Registered with the chat service the first time requestInboxCount obtains the service, and
     * unregistered and cleared in onDestroy.
     */
    private IMMsgAllCountUpdateListener mMsgListener = null;
    /**
     * Latitude of the last successful fix from locate. It stays 0 until one arrives and is sent
     * with the push-switch event.
     */
    private double mLat;
    private double mLon;
    /**
     * Home tab tag from the most recent broadcast; isCurrentTab compares it.
     */
    private String mCurrentTabName;
    private BottomShortDistanceLocationBar mLocationInfoRl;
    /**
     * In-memory listening state. It is seeded from the persisted flag in initView and afterwards
     * changed only by updateNotifyState, which compares it with the persisted flag to detect a
     * real switch.
     */
    private boolean mNotifyOpen;
    /**
     * Comes from the channel response's driverIncomeEnable; while false, income statistics are
     * never fetched.
     */
    private boolean mIncomeEnable;
    /**
     * 0:light
     * 1:noLight
     * 2:黑白的情况
     */
    private int theme = 0;
    private ImageView mFilterIv;
    private TextView mFilterTv;
    private LinearLayout mFilterLL;
    /**
     * Set only by onTabVisible. It gates the floating-bar events, fetchData, the auto permission
     * check in onStart and the navigation thumbnail.
     */
    private boolean mIsCurrentTabVisible;
    /**
     * City code from the last successful locate, resolved either from province and city names or
     * by reverse geocoding; sent with the push-switch event.
     */
    private int mCityId;
    private TextView mStatusListenTv;
    private TextView mOrderRealTv;
    private TextView mOrderTargetTv;
    private TextView mIncomeRealTv;
    private TextView mIncomeTargetTv;
    private RelativeLayout mIncomeDetailRl;
    private TextView mIncomeTargetGo;
    private TextView mIncomeNotifyTv;
    private LinearLayout mIncomeLL;
    private LinearLayout mTargetCompleLL;
    private TextView mTargetCompleTv;
    private LinearLayout mTargetStatusLL;
    private LinearLayout mIncomeTargetLL;
    /**
     * Only overwritten by a non-empty URL from the income response, so an earlier URL survives a
     * response that lacks one.
     */
    private String mIncomeDetailUrl;
    private DriverShortIncomeResponse mDriverShortIncomeResponse;
    private ShortCargoUtil mUtil;
    private HeatFilterPickerHelper mPickerHelper;
    /**
     * When true, isCanAutoEnable skips the once-per-day limit on automatic listening.
     */
    private boolean mAutoFlag;
    private ImageView mShortDistanceOrderGuide;
    private NearbyOrderView mHistoryLL;
    private ShortDistanceFloatingBar mShortDistanceFloatingBar;
    private Gson mGson = new Gson();
    /**
     * One header object shared with the list: onGetResponseBeforeRender puts it at index 0 of the
     * first cargo block, and updateListHeaderData swaps in a fresh response and redraws position
     * 0.
     */
    private NearbyShortDistanceHeader mListHeader = new NearbyShortDistanceHeader();
    /**
     * Parsed nearbyShortDistance channel data from showCargoChannel. When null, updateContent
     * leaves the screen as it is.
     */
    private CargoNewBoradcastShortResponse mCargoShortResponse;
    /**
     * Static, so it is shared by every instance. It is read from ThemeUtil when the view is
     * created and again after each floating-bar response, and the theme lookups skip their work
     * while it is empty.
     */
    public static String mPageTheme = "";
    /**
     * True once showFloatingWindow has loaded a guide image. It lets updateNotifyState show or
     * hide the guide when listening changes, and lets hideFloatingWindow act.
     */
    private boolean mShowShortDistanceGuide = false;
    /**
     * Set when the driver opens income details or the target editor. fetchData consumes it once to
     * reload the income figures after the driver returns.
     */
    private boolean needRefreshIncome;
    /**
     * Set at the end of onViewCreated. updateNotifyState ignores every call made before it is set.
     */
    private boolean mInit = false;
    private SubscribeModel subscribeModel;
    /**
     * A/B value passed as canScroll to checkPermission from onStart and setTabParam. When true,
     * that flow runs without showing error dialogs.
     */
    private boolean mShortDialogSwitch = false;
    /**
     * Whether the navigation thumbnail is shown or hidden with tab visibility. It is seeded from
     * config in initData and the presenter can overwrite it through enableNavigationShow.
     */
    private boolean displayNavigationEnable = false;
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;
    public static final int THEME_BLACK_AND_WHITE = 2;

    /**
     * Public no-argument constructor, which the Android framework needs in order to recreate the
     * fragment.
     */
    public NearByCargoFragment() {
    }

    /**
     * Packs the type into an Intent aimed at this class under ARG_TYPE.
     */
    public static Intent buildIntent(Context context, int type) {
        Intent intent = new Intent(context, NearByCargoFragment.class);
        intent.putExtra(ARG_TYPE, type);
        return intent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the base class's outer inflater rather than the inflater passed in.
        return getOutterInflater().inflate(R.layout.fragment_nearby_cargo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Caches the stored theme first, so the filter and listen-button theme lookups made during
        // setup have a value to use.
        mPageTheme = ThemeUtil.getTheme();
        // Order matters here. Views must exist before anything touches them. The presenter from
        // initViewGoodsFragment must exist before initData. mPickerHelper must exist before
        // getShortFilterInfo feeds it data. mInit is set last so updateNotifyState calls made
        // during setup are ignored.
        initView(view);
        requestInboxCount();
        initViewGoodsFragment();
        initPickHelper();
        getShortFilterInfo(true);
        initData();
        mInit = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the status view from its current parent, so it does not stay attached to the
        // torn-down view hierarchy.
        if (mStatusView != null && mStatusView.getParent() != null) {
            ((ViewGroup) mStatusView.getParent()).removeView(mStatusView);
        }
    }

    @SuppressLint("NewApi")
    private void initView(View view) {
        // Binds every header, income and entry view, sets this fragment as their click listener,
        // and then applies the initial state from config and stored flags.
        mShortDistanceFloatingBar = view.findViewById(R.id.short_distance_floating_bar);
        mShortDistanceFloatingBar.setPageName(PAGE_NAME);
        mRefreshReceiver = new RefreshReceiver();
        inboxBtn = (CargoCommonTitleBtn) view.findViewById(R.id.btn_message);
        mFilterLL = (LinearLayout) view.findViewById(R.id.ll_filter);
        mFilterIv = (ImageView) view.findViewById(R.id.iv_filter);
        mFilterTv = (TextView) view.findViewById(R.id.tv_filter);
        mHeatmapLL = (LinearLayout) view.findViewById(R.id.ll_heatmap);
        mHeatmapLL.setOnClickListener(this);
        mScanLL = (LinearLayout) view.findViewById(R.id.ll_scan);
        mScanIv = (ImageView) view.findViewById(R.id.iv_scan);
        mScanTv = (TextView) view.findViewById(R.id.tv_scan);
        mScanLL.setOnClickListener(this);
        mHeatmapIv = (ImageView) view.findViewById(R.id.iv_heatmap);
        mHeatmapTv = (TextView) view.findViewById(R.id.tv_heatmap);
        mHistoryLL = (NearbyOrderView) view.findViewById(R.id.ll_history);
        mTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mOpenNotifyIv = (ImageView) view.findViewById(R.id.iv_open_notify);
        mCheckLL = (RelativeLayout) view.findViewById(R.id.layout_check);
        mCircleIv = (ImageView) view.findViewById(R.id.iv_circle_icon);
        mListenerLL = (LinearLayout) view.findViewById(R.id.ll_listener_notify);
        mListenerTv = (TextView) view.findViewById(R.id.tv_open_listener);
        mFragmentContainer = view.findViewById(R.id.fragment_container);
        mStatusListenTv = (TextView) view.findViewById(R.id.tv_status_display);
        mOrderRealTv = (TextView) view.findViewById(R.id.tv_order_real);
        mOrderTargetTv = (TextView) view.findViewById(R.id.tv_order_target);
        mIncomeRealTv = (TextView) view.findViewById(R.id.tv_income_real);
        mIncomeTargetTv = (TextView) view.findViewById(R.id.tv_income_target);
        mIncomeDetailRl = (RelativeLayout) view.findViewById(R.id.rl_income);
        mIncomeTargetGo = (TextView) view.findViewById(R.id.iv_income_target_go);
        mIncomeNotifyTv = (TextView) view.findViewById(R.id.tv_income_notify);
        mIncomeTargetLL = (LinearLayout) view.findViewById(R.id.ll_target_status);
        mTargetCompleTv = (TextView) view.findViewById(R.id.tv_target_complete);
        mTargetStatusLL = (LinearLayout) view.findViewById(R.id.ll_target_show);
        mIncomeLL = (LinearLayout) view.findViewById(R.id.ll_income);
        inboxBtn.setText("消息");
        inboxBtn.setTextColor(Color.parseColor("#333333"));
        inboxBtn.setOnClickListener(this);
        mFilterLL.setOnClickListener(this);
        mListenerTv.setOnClickListener(this);
        mCheckLL.setOnClickListener(this);
        mIncomeDetailRl.setOnClickListener(this);
        mIncomeTargetGo.setOnClickListener(this);
        mLocationInfoRl = (BottomShortDistanceLocationBar) view.findViewById(R.id.rl_location_info);
        mShortDistanceOrderGuide = view.findViewById(R.id.short_distance_order_guide);
        mShortDistanceOrderGuide.setOnClickListener(this);
        mLocationInfoRl.setPageName(PAGE_NAME);
        // When the bottom location bar gets a new fix, the list scrolls back to the top and
        // reloads for the new position. A failed fix changes nothing.
        mLocationInfoRl.setLocationCallback(new BottomShortDistanceLocationBar.LocationCallBack() {
            @Override
            public void locationSuccess() {
                mPresenter.backToTopAndRefresh();
            }

            @Override
            public void locationFailed() {
            }
        });
        // The heat-map entry follows server config here, and initData may hide it again when the
        // order-check entry replaces it.
        boolean heatMapEnable = HeatMapConfig.getConfig().isHeatMapEnable();
        setMapVisible(heatMapEnable ? View.VISIBLE : View.GONE);
        // Seeds the listening state from the persisted flag. updateTitleInfo right below uses it
        // to choose the listening or resting header.
        mNotifyOpen = SubscribeCookies.getGoodsNotifyShortFlag();
        mLocationInfoRl.setOnClickListener(this);
        updateTitleInfo();
        mUtil = new ShortCargoUtil();
        mAutoFlag = SubscribeCookies.showData(NEARBYCARGOFRAGMENT_AUTO_FLAY);
        // The placeholder is created before the status view because the status view is built on
        // top of it.
        mPlaceHolderView = addPlaceHolderView(view);
        mStatusView = new StatusView.Builder().addProvider(new LoadingViewProvider("正在刷新")).build(mPlaceHolderView);
    }

    private void initPickHelper() {
        mPickerHelper = new HeatFilterPickerHelper(getOutterContext(), getActivity(), PAGE_NAME);
        // Both confirm and clear send the selection to the presenter, as the active filter and as
        // its cached copy. A confirm that changed nothing skips the log but still re-applies the
        // theme and the selection.
        mPickerHelper.setOnPickListener(new HeatFilterPickerHelper.OnPickListener() {
            @Override
            public void onPick(HashMap<String, String> select, boolean change) {
                mPickerHelper.hideView();
                if (!change) {
                    setFilterTheme(mPageTheme, change);
                } else {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("NewMonitorL_FilterConfirm_btn")
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .param("monitor_status", mNotifyOpen ? "听单中" : "休息中")
                            .param("ShortD_Fliter_Value", select)
                            .tap()
                            .enqueue();
                    setFilterTheme(mPageTheme, change);
                }
                mPresenter.setSelect(select);
                mPresenter.setSelectItemsCache(select);
            }

            @Override
            public void onShow() {
                // Re-themes from the icon's selected state, which updateFilterTheme keeps in step
                // with whether a filter is active.
                setFilterTheme(mPageTheme, mFilterIv.isSelected());
            }

            @Override
            public void onDismiss() {
                setFilterTheme(mPageTheme, mFilterIv.isSelected());
            }

            @Override
            public void onClearFilter(HashMap<String, String> select) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("NewMonitorL_FilterClear_btn")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .tap()
                        .enqueue();
                // Clearing closes the picker, resets the filter look to unselected and hands the
                // presenter the cleared selection.
                mPickerHelper.hideView();
                setFilterTheme(mPageTheme, false);
                mPresenter.setSelect(select);
                mPresenter.setSelectItemsCache(select);
            }
        });

    }

    public void setMapVisible(int visible) {
        // Does nothing before initView has bound the heat-map view. A view event is logged only
        // when the entry becomes visible, always reported with the listening status.
        if (mHeatmapLL != null) {
            mHeatmapLL.setVisibility(visible);
            if (visible == View.VISIBLE) {
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("NewMonitorL_HotSpot_pageview")
                        .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId())
                        .param("monitor_status", "听单中")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .view()
                        .enqueue();
            }
        }

    }

    private void setThemeStyle(String themeStyle) {
        // Does nothing while no page theme is known. Otherwise it looks up the listen button's
        // theme and posts the change onto the button, so the view is updated on the UI thread. An
        // unparsable colour string makes Color.parseColor throw, and the catch keeps the default
        // background.
        if (!TextUtils.isEmpty(themeStyle)) {
            Ymmlog.i("themeStyle", "setThemeStyle");
            ThemeManager.getThemeConfig(themeStyle, "cargoMatch_nearbyCargo_view_openListenerView", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                    try {
                        mListenerTv.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mListenerTv.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(25), Color.parseColor(themeStyle.backgroundColor), true, 0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setFilterTheme(String themeStyle, boolean change) {

        // Skipped entirely while the page theme is empty, so the filter entry keeps its current
        // look. Otherwise the theme result is posted onto the filter icon so updateFilterTheme
        // runs on the UI thread.
        if (!TextUtils.isEmpty(themeStyle)) {
            Ymmlog.i("themeStyle-cargoMatch_nearbyCargo_view_filter", "setFilterTheme " + change);
            ThemeManager.getThemeConfig(themeStyle, "cargoMatch_nearbyCargo_view_filter", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle-cargoMatch_nearbyCargo_view_filter", JsonUtils.toJson(themeStyle));
                    mFilterIv.post(new Runnable() {
                        @Override
                        public void run() {
                            updateFilterTheme(themeStyle, change);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setOutterContext(Context context) {
        // Besides storing the outer context, passes it to ShortDistanceCertificationHelper so the
        // certification prompt can use it.
        super.setOutterContext(context);
        ShortDistanceCertificationHelper.setOuterContext(context);
    }

    private void updateFilterTheme(ThemeStyle themeStyle, boolean change) {
        // With no active filter, restores the fixed grey text and bundled icon and clears the
        // selected state. With an active filter, uses the theme's text colour and loads the theme
        // image through Glide as the icon background. A bad colour string is caught and only
        // logged.
        try {
            if (!change) {
                mFilterTv.setTextColor(Color.parseColor("#333333"));
                mFilterIv.setSelected(false);
                mFilterIv.setBackground(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.icon_short_distance_nearby_filter));
            } else {
                mFilterTv.setTextColor(Color.parseColor(themeStyle.textColor));
                mFilterIv.setSelected(true);
                Glide.with(getOutterContext()).load(themeStyle.image).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Ymmlog.i("hana", themeStyle.image + (resource == null));
                        mFilterIv.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Ymmlog.i("hana", "onfail " + themeStyle.image);
                        super.onLoadFailed(errorDrawable);
                    }
                });
            }
        } catch (Exception e) {
            Ymmlog.i("hana", e.getMessage());
        }
    }

    private void initViewGoodsFragment() {
        // Reuses a list fragment already in the container, as after recreation, and only adds a
        // new one when none is found. commitAllowingStateLoss lets the add go through even after
        // state has been saved.
        FragmentManager childFragmentManager = getChildFragmentManager();
        mContentfragment = (ShortDistanceBroadcastHistoryFragment) childFragmentManager.findFragmentById(R.id.fragment_container);
        if (mContentfragment == null) {
            mContentfragment = ShortDistanceBroadcastHistoryFragment.newInstance(PAGE_NAME, null);
            mContentfragment.setOutterContext(getOutterContext());
            childFragmentManager.beginTransaction().add(R.id.fragment_container, mContentfragment).commitAllowingStateLoss();
        }
        // The presenter drives the child list and reports back through the callbacks set below.
        // The list fragment gets the same presenter at the end of this method.
        mPresenter = new NearByCargoPresenter(getOutterContext(), mContentfragment,false);
        // A final copy of the fragment reference is needed because the anonymous callback cannot
        // capture a field that may be reassigned.
        ShortDistanceBroadcastHistoryFragment finalFragment = mContentfragment;
        mPresenter.setWarnTextCallback(new NearByCargoPresenter.OnWarnTextCallback() {
            @Override
            public void onWarnText(String text) {
            }

            @Override
            public void onWarnDismiss() {

            }
        });
        mPresenter.setNoMoreCallback(new NearByCargoPresenter.OnNoMoreCallback() {
            @Override
            public void onNoMore() {
                // When the presenter runs out of pages, the list shows its fixed end-of-list text.
                finalFragment.setNoMoreText("已经全部加载完毕");
            }
        });
        mPresenter.setOnPushCallback(new NearByCargoPresenter.OnPushCallback() {
            @Override
            public void onShowSwitchSound(boolean currentSwitchOn) {
                showSwitchSound(currentSwitchOn);
            }

            @Override
            public void onShowTruckStickPop(TruckStickTip tip) {
                showTruckStickPop(tip);
            }
        });

        mPresenter.setOnLocationCallback(new NearByCargoPresenter.OnLocationCallback() {
            @Override
            public void getLocation() {
                // The presenter's locate request is only honoured when location permission is
                // already granted; no permission prompt is shown from here.
                if (checkLocationPermission()) {
                    requestLocation();
                }
            }

            @Override
            public boolean getLocationPermission() {
                // Both conditions must hold: the GPS provider must be enabled and location
                // permission granted. Missing either one returns false.
                boolean hasPermission = checkLocationPermission();
                boolean openGps = checkGps();
                if (!openGps) {
                    return false;
                }
                if (!hasPermission) {
                    return false;
                }
                return true;
            }

            @Override
            public void showLocationInvalidDialog(String text) {
                // The dialog is skipped when the outer context is no longer active. Its positive
                // button opens this app's system settings page.
                if (LifecycleUtils.isActive(getOutterContext())) {
                    new XWAlertDialog.Builder(getOutterContext())
                            .setMessage(text)
                            .setMessageGravity(Gravity.CENTER)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    jumpAppSettings(getOutterContext());
                                }
                            })
                            .create().show();

                }
            }

            @Override
            public void showLocationInvalidToast(String text) {
                ToastUtil.showToast(getOutterContext(), text, Toast.LENGTH_LONG);
            }
        });

        mPresenter.setmOnResponseCallBack(new NearByCargoPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponseBeforeRender(boolean isSucc, CargoesWithRecommendsResponse response) {
                // Before the list draws, the shared header object is inserted at index 0 of the
                // first block's cargo list, so position 0 always holds the header that
                // updateListHeaderData refreshes. Failed or empty responses are left unchanged.
                Ymmlog.i(PAGE_NAME + "onGetResponse", JsonUtils.toJson(mCargoShortResponse));
                if (isSucc && response != null && CollectionUtil.isNotEmpty(response.getList()) && response.getList().get(0) != null) {
                    List list = ((CargosBlock) response.getList().get(0)).getCargoList();
                    if (CollectionUtil.isEmpty(list)) {
                        list = new ArrayList<>();
                    }
                    list.add(0, mListHeader);
                    Ymmlog.i(PAGE_NAME + "cargoList", JsonUtils.toJson(list));
                }
            }

            @Override
            public void onGetResponseAfterRender(boolean isSucc, CargoesWithRecommendsResponse response) {
            }
        });

        mPresenter.setOnShortDistanceGuideCallback(new NearByCargoPresenter.OnShortDistanceOrderGuideCallback() {
            @Override
            public void hideGuide() {
                // Both guide callbacks are posted onto the guide view, so the visibility changes
                // run on the UI thread whatever thread the presenter calls from.
                mShortDistanceOrderGuide.post(new Runnable() {
                    @Override
                    public void run() {
                        hideFloatingWindow();
                    }
                });
            }

            @Override
            public void showGuide(String imageUrl, String routeUrl, int type) {
                mShortDistanceOrderGuide.post(new Runnable() {
                    @Override
                    public void run() {
                        showFloatingWindow(imageUrl, routeUrl, type, null);
                    }
                });

            }

            @Override
            public void enableNavigationShow(boolean enable) {
                // Lets the presenter override the config value that onStart, onStop and
                // onTabVisible check before showing or hiding the navigation thumbnail.
                displayNavigationEnable = enable;
            }
        });

        mContentfragment.setPresenter(mPresenter);
    }

    public void showLoading() {
        // Shows the loading overlay on the placeholder and records the state. showCargoChannel and
        // onCargoChannelError hide it again.
        isLoading = true;
        mStatusView.show("status_loading");
    }

    public void hideLoading() {
        isLoading = false;
        mStatusView.hide("status_loading");
    }

    public void hideFloatingWindow() {
        // Only acts when a guide was actually shown, so repeated hides are harmless.
        if (!mShowShortDistanceGuide) {
            return;
        }
        if (mShortDistanceOrderGuide != null) {
            mShortDistanceOrderGuide.setVisibility(View.GONE);
        }
        mShowShortDistanceGuide = false;
    }

    private void showFloatingWindow(String imageUrl, String routeUrl, int type, Map<String, Object> otherParams) {
        if (mShortDistanceOrderGuide == null) {
            return;
        }
        // The route, type and advert id are stored as view tags because the click handler and
        // updateNotifyState read them back later. They are written before the guide is flagged as
        // shown.
        mShortDistanceOrderGuide.setTag(R.id.guide_view_route_url_tag, routeUrl);
        mShortDistanceOrderGuide.setTag(R.id.guide_view_type_tag, type);
        // The guide is only made visible while listening. The image is loaded and the shown flag
        // set regardless, so updateNotifyState can reveal the guide when listening turns on.
        if (mNotifyOpen) {
            // type 0: advert guide, type 1: listening entrance
            if (type == 0) {
                // otherParams is read only for type 0; onAdvertRefresh supplies it with the
                // advertId entry.
                String advertId = (String) otherParams.get("advertId");
                mShortDistanceOrderGuide.setTag(R.id.guide_view_advert_id_tag, advertId);
                CMModuleHelper.getTracker().exposure(PAGE_NAME, "NewMonitorL_introentry_view")
                        .param("location_city", SubscribeCookies.getLastCityId())
                        .param("SD_downstream", routeUrl)
                        .param("ad_id", advertId)
                        .track();
            } else if (type == 1){
                // For the listening-entrance type, the exposure is logged only when the guide was
                // not already visible, so repeated calls do not log it twice.
                if(mShortDistanceOrderGuide.getVisibility() != View.VISIBLE) {
                    CMModuleHelper.getTracker().exposure(PAGE_NAME, "horn_entrance_view")
                            .param("location_city", SubscribeCookies.getLastCityId())
                            .track();
                }
            }
            mShortDistanceOrderGuide.setVisibility(View.VISIBLE);
        }
        ImageLoader.with(PluginCargoContextUtil.get()).load(imageUrl).into(mShortDistanceOrderGuide);
        mShowShortDistanceGuide = true;
    }

    private void requestLocation() {
        // Asks for one location fix. On success the bottom bar shows the address; on failure it
        // shows a prompt telling the driver to tap the relocate button.
        ApiManager.getImpl(LocationService.class).getLocationManager().locateOnce(getOutterContext(), new OnLocationResultListener() {
            @Override
            public void onGetLocationResult(LocationInfo locationInfo) {
                if (locationInfo.isSuccess()) {
                    mLocationInfoRl.setLocationInfo(locationInfo.getAddress());
                } else {
                    locationInfo.getErrorMessage();
                    locationFailed();
                }
            }
        });
    }

    private void initData() {
        // Reads the shared short-distance config. When orderTakingCheckFlag is 1, the order-check
        // entry replaces the heat-map entry in the same slot, with its icon and text from config.
        ShortOtherConfig config = CMModuleHelper.getConfigHelper().getConfig(1800);
        if (config!=null&&config.orderTakingCheckFlag == 1) {
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "Order_detection").track();
            mScanLL.setVisibility(View.VISIBLE);
            mHeatmapLL.setVisibility(View.GONE);
            ImageLoader.with(getOutterContext()).load(config.orderTakingCheckIcon).into(mScanIv);
            mScanTv.setText(config.orderTakingCheckDesc);
        }
        if (config != null) {
            displayNavigationEnable = config.suspendingNavigationEnable == 1;
        }
        // With listening on, a fix is requested so the location bar fills in. With listening off,
        // or no presenter, the list and location bar are hidden.
        if (mPresenter != null && SubscribeCookies.getGoodsNotifyShortFlag()) {
            requestLocation();
        } else {
            mFragmentContainer.setVisibility(View.GONE);
            mLocationInfoRl.setVisibility(View.GONE);
            Ymmlog.i(PAGE_NAME, "initData: mLocationInfoRl set GONE");
        }
        mShortDialogSwitch = AbTestHelper.INSTANCE.getShortDialogSwitch();
        // The channel fetch answers through showCargoChannel or onCargoChannelError, which fill in
        // the rest of the screen.
        mPresenter.fetchCargoChannel(this);
    }

    private void locationFailed() {
        mLocationInfoRl.setLocationInfo("暂未取到当前定位，请点击右边按钮重新定位");
    }

    public void showTruckStickPop(TruckStickTip tip) {
        // Shows the truck-sticker upload dialog the presenter asked for, built from the tip it
        // passed.
        new TruckStickUploadDialog(getOutterContext(), tip).show();
    }

    public void showSwitchSound(boolean currentSwitchOn) {
        // Called by the presenter after a switch attempt. Switching off with income enabled
        // reloads the statistics. The screen then re-syncs from the persisted flag, so it only
        // changes if the flag now differs from mNotifyOpen.
        ToastUtil.showToast(getOutterContext(), currentSwitchOn ? "您已开启听单" : "您已停止听单", Toast.LENGTH_LONG);
        if (!currentSwitchOn && mIncomeEnable) {
            mPresenter.fetchIncomeStatistics(this);
        }
        Ymmlog.i(PAGE_NAME, "showSwitchSound:" + currentSwitchOn);
        updateNotifyState(SubscribeCookies.getGoodsNotifyShortFlag());
    }

    private void refreshLocationUpload(boolean isOpen) {
        // Publishes the listening status as a JSONObject on the default EventBus, with eventName
        // PostListenBoardcastStatusByType and data {type: 1, status}. Only subscribers registered
        // for JSONObject receive it.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", "PostListenBoardcastStatusByType");
            JSONObject jsonDetailobject = new JSONObject();
            jsonDetailobject.put("type", 1);
            jsonDetailobject.put("status", isOpen);
            jsonObject.put("data", jsonDetailobject);
            EventBus.getDefault().post(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateNotifyState(boolean isOpen) {
        Ymmlog.i(PAGE_NAME, "updateNotifyState,mInit:" + mInit + ",mNotifyOpen:" + mNotifyOpen + ",notifyOpen:" + isOpen);
        // Acts only after setup and only on a real change. For example, with mNotifyOpen false and
        // isOpen true: the status is broadcast, the listening header appears, a loaded guide shows
        // with its exposure logged, and the list reloads, a fix is requested and the floating bar
        // refreshes. Going from true to false only switches the header and hides the guide.
        if (mInit && mNotifyOpen != isOpen) {
            mNotifyOpen = isOpen;
            refreshLocationUpload(mNotifyOpen);
            updateTitleInfo();
            if (mShowShortDistanceGuide) {
                mShortDistanceOrderGuide.setVisibility(mNotifyOpen ? View.VISIBLE : View.GONE);
                if (mNotifyOpen) {
                    // The type tag is always set by showFloatingWindow before
                    // mShowShortDistanceGuide becomes true, so this unboxing has a value.
                    final int type = (Integer)mShortDistanceOrderGuide.getTag(R.id.guide_view_type_tag);
                    if (type == 0) {
                        YmmLogger.commonLog()
                                .page(PAGE_NAME)
                                .elementId("NewMonitorL_introentry_view")
                                .param("location_city", SubscribeCookies.getLastCityId())
                                .param("SD_downstream", ((String)mShortDistanceOrderGuide.getTag(R.id.guide_view_route_url_tag)))
                                .param("ad_id",((String)mShortDistanceOrderGuide.getTag(R.id.guide_view_advert_id_tag)))
                                .view()
                                .enqueue();
                    } else {
                        CMModuleHelper.getTracker().exposure(PAGE_NAME, "horn_entrance_view")
                                .param("location_city", SubscribeCookies.getLastCityId())
                                .track();
                    }
                }
            }
            if (mNotifyOpen) {
                mPresenter.requestData(true);
                requestLocation();
                showShortDistanceFloatingBar(0);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(BaseEvent event) {
        // Floating-bar refresh events are ignored while the tab is hidden. The value passed
        // becomes the request's close field: 0 for the short-distance refresh, 1 for the nearby
        // refresh.
        if (event instanceof RefreshShortDistanceFloatingBarEvent && mIsCurrentTabVisible) {
            showShortDistanceFloatingBar(0);
        } else if (event instanceof RefreshNearByFloatingBarEvent && mIsCurrentTabVisible) {
            showShortDistanceFloatingBar(1);
        }
        if (event instanceof GoodsPublishNotifyEvent) {
            GoodsPublishNotifyEvent goodsPublishNotifyEvent = (GoodsPublishNotifyEvent) event;
            Ymmlog.i(PAGE_NAME + "onEvent", "receive GoodsPublishNotifyEvent,flag is" + SubscribeCookies.getGoodsNotifyShortFlag() + goodsPublishNotifyEvent.cargoId + goodsPublishNotifyEvent.isShortDistance());
            // A newly published cargo only prompts a list refresh when listening is on and the
            // cargo is short distance.
            if (SubscribeCookies.getGoodsNotifyShortFlag() && goodsPublishNotifyEvent.isShortDistance()) {
                mPresenter.refreshListIfNeeded();
            }
        }
        if (event instanceof ShortAdressExpendEvent) {
            // An address-expansion event drops every filter: picker selection, filter look and
            // presenter selection are all reset before the list reloads unfiltered.
            mPickerHelper.clearSelected();
            setFilterTheme(mPageTheme, false);
            mPresenter.resetSelect();
            mPresenter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onAdvertRefresh(NearByCargoFloatingWindowManager.AdvertRefreshEvent event) {
        // A null advert hides the guide. Otherwise the advert is shown as a type 0 guide carrying
        // its advertId for exposure and click logging.
        ShortDistanceCargoListAdvert advert = event.advert;
        if (advert == null) {
            hideFloatingWindow();
        } else {
            Map<String, Object> otherParams = new HashMap<>();
            otherParams.put("advertId", advert.advertId);
            showFloatingWindow(advert.imageUrl, advert.jumpUrl, 0, otherParams);
        }
    }

    public void showShortDistanceFloatingBar(int status) {
        // Logged-out users get no request at all. The request reports city, listening status and
        // whether the certification prompt has yet to show, and asks for a fresh advert list when
        // the window manager needs one.
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            return;
        }
        ShortDistanceAdRequest request = new ShortDistanceAdRequest();
        request.cityId = SubscribeCookies.getLastCityId();
        request.close = status;
        request.driverStatus = mNotifyOpen ? 1 : 0;
        request.nearbyShortDistanceEnable = true;
        request.shortDistanceCertification = !ShortDistanceCertificationHelper.hasShowed();
        request.shortDistanceAdvertsRefreshFlag = NearByCargoFloatingWindowManager.getInstance().needToUpdateAdvertiseList();
        // The request is built first, but nothing is sent when the bar view is missing.
        if (mShortDistanceFloatingBar == null) return;
        mShortDistanceFloatingBar.setReferPageName(PAGE_NAME);
        CargoOkApi.shortDistanceGetListBar(request).enqueue(new YmmBizCallback<AddInfoBarResp>() {
            @Override
            public void onComplete(Call<AddInfoBarResp> call) {
                super.onComplete(call);
            }

            @Override
            public void onBizSuccess(AddInfoBarResp resp) {
                // Any non-null response also updates the stored page theme, then re-themes the
                // listen button with it.
                if (resp != null) {
                    ThemeUtil.storeTheme(resp.pageTheme);
                    mPageTheme = ThemeUtil.getTheme();
                    setThemeStyle(mPageTheme);
                }
                // needShow 0 hides the bar. Otherwise one variant is shown, in this order:
                // add-info bar first, then list-info for list or car-paper responses, then the
                // scroll bar.
                if (resp == null || resp.needShow == 0) {
                    mShortDistanceFloatingBar.setVisibility(View.GONE);
                } else {
                    mShortDistanceFloatingBar.setVisibility(View.VISIBLE);
                    if (resp.isShowAddInfo()) {
                        mShortDistanceFloatingBar.showAddInfoBar(resp, false);
                    } else if (resp.isShowListInfo() || resp.isCarPaper()) {
                        mShortDistanceFloatingBar.showListInfoBar(resp, false);
                    } else if (resp.isShowScroll()) {
                        mShortDistanceFloatingBar.showScrollBar(resp);
                    }
                }
                if (resp == null) {
                    return;
                }
                // The advert list and certification prompt are updated after the bar whenever a
                // response arrived. A null response stops before this point.
                NearByCargoFloatingWindowManager.getInstance().updateAdvertiseList(resp.shortDistanceCargoListAdverts);
                ShortDistanceCertificationHelper.showShortDistanceCertification(getOutterContext(), resp, PAGE_NAME);
            }

            @Override
            public void onError(Call<AddInfoBarResp> call, ErrorInfo error) {
                super.onError(call, error);
                // A failed request hides the bar rather than leaving stale content on screen.
                mShortDistanceFloatingBar.setVisibility(View.GONE);
            }
        });
    }

    private void updateTitleInfo() {
        // Switches the header between the two states. Listening shows the status pill, filter,
        // list and location bar; resting shows the title, open-listener button and history view.
        // Whichever of the scan or heat-map entries the config shows gets a right margin of 65dp
        // while listening, leaving room for the filter, and 20dp otherwise.
        Ymmlog.i(PAGE_NAME, "updateTitleInfo mNotifyOpen:" + mNotifyOpen);
        ShortOtherConfig config = CMModuleHelper.getConfigHelper().getConfig(1800);
        if (mNotifyOpen) {
            mTitleTv.setVisibility(View.GONE);
            mCheckLL.setVisibility(View.VISIBLE);
            mListenerLL.setVisibility(View.GONE);
            mHistoryLL.setVisibility(View.GONE);
            mFilterLL.setVisibility(View.VISIBLE);
            if(config!=null&& config.orderTakingCheckFlag == 1){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScanLL.getLayoutParams();
                params.rightMargin = ConvertUtil.dp2px(65);
                mScanLL.setLayoutParams(params);
            }else{
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeatmapLL.getLayoutParams();
                params.rightMargin = ConvertUtil.dp2px(65);
                mHeatmapLL.setLayoutParams(params);
            }
            mFragmentContainer.setVisibility(View.VISIBLE);
            mLocationInfoRl.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mCheckLL.setVisibility(View.GONE);
            mListenerLL.setVisibility(View.VISIBLE);
            if(config!=null&& config.orderTakingCheckFlag == 1){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScanLL.getLayoutParams();
                params.rightMargin = ConvertUtil.dp2px(20);
                mScanLL.setLayoutParams(params);
            }else{
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeatmapLL.getLayoutParams();
                params.rightMargin = ConvertUtil.dp2px(20);
                mHeatmapLL.setLayoutParams(params);
            }

            mHistoryLL.setVisibility(View.VISIBLE);
            mFilterLL.setVisibility(View.GONE);
            mFragmentContainer.setVisibility(View.GONE);
            mLocationInfoRl.setVisibility(View.GONE);
        }

    }


    private boolean isThemeBlackAndWhite() {
        // True only for theme value 2.
        return theme == THEME_BLACK_AND_WHITE;
    }

    private boolean isThemeLight() {
        // Counts every theme except dark (1) as light, so black-and-white (2) also returns true.
        return theme != THEME_DARK;
    }

    private void requestInboxCount() {
        // Skipped when logged out. Otherwise the chat service is fetched asynchronously, a count
        // listener is registered only the first time, and the current count is read at once so the
        // badge is right before any update arrives.
        if (!ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            return;
        }
        PluginServiceSource.service(PluginCargoContextUtil.get(), IChatDataSourceService.class, false)
                .subscribe(new Consumer<IChatDataSourceService>() {
                    @Override
                    public void accept(IChatDataSourceService service) throws Exception {
                        if (mMsgListener == null) {
                            //注册消息监听器
                            mMsgListener = new IMMsgAllCountUpdateListener() {
                                @Override
                                public void onAllMsgCountStatus(MsgCountBean data) {
                                    bean = data;
                                    TitleBarUtil.updateImStatus(bean, inboxBtn);
                                }
                            };
                            service.registerMsgCountUpdateListener(mMsgListener);
                        }

                        bean = service.getGlobalMsgCountInfo();
                        TitleBarUtil.updateImStatus(bean, inboxBtn);

                    }
                });
    }

    private void getShortFilterInfo(boolean requestServerIfNull) {
        // Reads the cached filter list from MMKV under SHORT_FILTER. When it holds items, they
        // feed the picker, and the current selection is pushed out while listening. Without cached
        // items, and only when requestServerIfNull is true and the user is logged in, it starts a
        // tab-config fetch and, while listening, a list reload.
        ShortFilterInfoList data = MMKV.defaultMMKV().decodeParcelable("SHORT_FILTER", ShortFilterInfoList.class);
        if (data != null && CollectionUtil.isNotEmpty(data.getMList())) {
            Ymmlog.i(PAGE_NAME, "getShortFilterInfo  set filter data");
            mPickerHelper.setData(data.getMList());
            if (mPresenter != null && SubscribeCookies.getGoodsNotifyShortFlag()) {
                mPickerHelper.returnResult(true);
            }
        } else {
            if (requestServerIfNull && ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get())) {
                NewConfigUtil.getTabsConfig();
                if (mPresenter != null && SubscribeCookies.getGoodsNotifyShortFlag())
                    mPresenter.requestData(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAutoNotifyEvent(ShortAutoEanableEvent shortAutoEanableEvent) {
        Ymmlog.i(PAGE_NAME, "receive auto notifyevent");
        if (shortAutoEanableEvent != null) {
            // Only type 1 acts. It simulates a tap on the open-listener button and records the
            // current time, which makes isCanAutoShortEnable refuse another automatic attempt on
            // the same day.
            if (shortAutoEanableEvent.mType == 1) {
                Ymmlog.i(PAGE_NAME, "receive auto notifyevent continue");
                mListenerTv.callOnClick();
                SubscribeCookies.updateLongData("key_nearbycargo_last_show_time", AdjustTime.get());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers with EventBus only if not already registered, since onResume runs many times
        // but unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the floating window manager's order and refetches visible-tab data each time the
        // fragment resumes.
        NearByCargoFloatingWindowManager.getInstance().resetOrder();
        fetchData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregisterReceiver call in onStop.
        getContext().registerReceiver(mRefreshReceiver, new IntentFilter("com.solnorix.intent.action.HomeFragmentLifeListener"));
        // Returning to a visible tab while resting starts the permission flow again, silently or
        // with dialogs depending on mShortDialogSwitch.
        if (mIsCurrentTabVisible && !mNotifyOpen) {
            checkPermission(mShortDialogSwitch);
        }
        if(mIsCurrentTabVisible && displayNavigationEnable) {
            openOrHideNavigation(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the receiver registered in onStart, and hides the navigation thumbnail if it
        // is enabled.
        getContext().unregisterReceiver(mRefreshReceiver);
        if(displayNavigationEnable) {
            openOrHideNavigation(false);
        }
    }

    public static boolean checkLocationPermission() {
        // Checks without prompting, using the plugin context so it can be called statically. Any
        // Throwable from the checker is treated as not granted.
        boolean hasLocate = false;
        try {
            hasLocate = PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        } catch (Throwable allException) {
            return false;
        }
        return hasLocate;
    }

    public void setTabParam(String param) {
        // Expects a JSON string. Unparsable input is logged and ignored. A non-empty bizType is
        // dispatched; without one, the string is read as a route bean, and fromPage "ordertesting"
        // starts the listening permission flow.
        Ymmlog.i("setTabParam", param);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(param);
        } catch (Exception e) {
            Ymmlog.i("setTabParam", e.getMessage());
        }
        if (jsonObject == null) return;
        String bizType = jsonObject.optString("bizType");
        if (!TextUtils.isEmpty(bizType)) {
            dispatchJumpBizType(bizType, jsonObject);
        } else {
            TabMainRouteBean tabMainRouteBean = JsonUtil.fromJson(param, TabMainRouteBean.class);
            if (tabMainRouteBean != null && !StringUtil.isEmpty(tabMainRouteBean.fromPage)
                    && tabMainRouteBean.fromPage.equals("ordertesting")) {
                checkPermission(mShortDialogSwitch);
            }
        }
    }

    private void fetchData() {
        // Does nothing while the tab is hidden. needRefreshIncome is cleared before the fetch, so
        // the income figures reload at most once per return from the income pages.
        if (mIsCurrentTabVisible) {
            showShortDistanceFloatingBar(0);
            if (needRefreshIncome) {
                needRefreshIncome = false;
                if (mIncomeEnable) {
                    mPresenter.fetchIncomeStatistics(this);
                }
            }
            mPresenter.fetchCargoChannel(this);
        }
    }

    private void dispatchJumpBizType(String bizType, JSONObject jsonObject) {
        Ymmlog.i("setTabParam", bizType);
        // The bizType match ignores case; other values are only logged.
        if ("showAddressExpandNotify".equalsIgnoreCase(bizType)) {
            ShortAddressExpandHelper.showAddressExpandNotify(jsonObject, getOutterContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColdStartFinsh(ColdStartDialogFinishEvent coldStartDialogFinishEvent) {
        // After the cold-start dialogs finish, a pending address-expansion notice is shown from
        // the cached cold-start data, if the helper says one is due.
        Ymmlog.i("onColdStartFinsh", "isNeedShow" + ShortAddressExpandHelper.isNeedShowColdAddressNotification());
        if (ShortAddressExpandHelper.isNeedShowColdAddressNotification()) {
            ShortAddressExpandHelper.showAddressExpandNotify(ShortAddressExpandHelper.getAddressExpandedColdStartCacheData(), getOutterContext());
        }
    }

    public void onTabVisible(final boolean isVisible) {
        // Visibility is recorded before updateNotifyState, because the floating-bar refresh that
        // method may start depends on the current state. The log uses pageview on show and
        // pageview_stay_duration on hide.
        mIsCurrentTabVisible = isVisible;
        updateNotifyState(SubscribeCookies.getGoodsNotifyShortFlag());
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(isVisible ? "pageview" : "pageview_stay_duration")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .param("monitor_status", mNotifyOpen ? "听单中" : "休息中")
                .view()
                .enqueue();
        Ymmlog.i(PAGE_NAME, "onTabVisible:" + isVisible);
        if (isVisible) {
            // Automatic listening is attempted only when isCanAutoEnable allows it and permission
            // and GPS are both already available; no prompt is shown from here.
            if (mUtil != null && isCanAutoEnable()
                    && checkLocationPermission()
                    && checkGps()) {
                mUtil.locate(false, getContext(), PAGE_NAME, 1);
            }
            if (mPresenter != null) {
                mPresenter.fetchCargoChannel(this);
            }
            showShortDistanceFloatingBar(0);
        } else {
            NearByCargoFloatingWindowManager.getInstance().resetOrder();
        }
        // When the thumbnail feature is enabled, it follows tab visibility.
        if(displayNavigationEnable) {
            openOrHideNavigation(isVisible);
        }
    }

    private void openOrHideNavigation(boolean isVisible) {
        // Calls the native bridge with module shortdistance, business navi and a show or hide
        // method. The result callback ignores the outcome.
        Map<String, String> param = new HashMap<>(4);
        param.put("module", "shortdistance");
        param.put("business", "navi");
        param.put("method", isVisible ? "showNaviThumbnailView" : "hideNaviThumbnailView");
        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(getContext(), param, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> result) {

            }
        });
    }

    private boolean isCanAutoShortEnable() {
        // A stored value of 0 means no automatic switch has been recorded, so the answer is true.
        // Otherwise both times are formatted as yyyy-MM-dd in the default time zone. A record from
        // earlier today gives the same string and returns false; one from any earlier day returns
        // true.
        long lastShowSwitchSoundTime = SubscribeCookies.getLongData("key_nearbycargo_last_show_time");
        if (lastShowSwitchSoundTime == 0) {
            Ymmlog.i(PAGE_NAME, "isCanAutoShortEnable -isLastSwitchOff" + lastShowSwitchSoundTime);
            return true;
        }
        String lastClickTime = new SimpleDateFormat(timeFormat).format(lastShowSwitchSoundTime);
        if (TextUtils.isEmpty(lastClickTime)) {
            Ymmlog.i(PAGE_NAME, "isCanAutoShortEnable -lastClickTime" + lastClickTime);
            return true;
        }
        Ymmlog.i(PAGE_NAME, "isCanAutoShortEnable " + AdjustTime.get() + "-");
        return !lastClickTime.equals(new SimpleDateFormat(timeFormat).format(AdjustTime.get()));
    }

    private boolean isCanAutoEnable() {
        // Both branches need the tab visible and listening off. When mAutoFlag is false, it also
        // needs isCanAutoShortEnable. For example: visible, resting, mAutoFlag false, already
        // auto-enabled today gives false; the same with mAutoFlag true gives true.
        return mAutoFlag ? !(!mIsCurrentTabVisible || mNotifyOpen) : !(!mIsCurrentTabVisible || mNotifyOpen || !isCanAutoShortEnable());
    }

    @Override
    public void onClick(View v) {
        // Clicks from logged-out users stop here, before any branch runs.
        if (!LoginUtil.checkLoginOnClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_message) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("NewMonitorL_MessageCenter_btn")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
            // Opens the inbox with this page as referPageName and reports the click with the
            // current message counts.
            Intent intent = XRouter.resolve(v.getContext(), UriFactory.inbox()).route();
            intent.putExtra("referPageName", PAGE_NAME);
            startActivityForResult(intent, RQ_INBOX);
            TitleBarUtil.reportClickInbox(bean, PAGE_NAME);
        } else if (v.getId() == R.id.ll_filter) {
            // The address-expansion check runs before the picker opens. Without picker data, only
            // the local cache is tried, never the server, and the picker opens only if that
            // produced data.
            ShortAddressExpandHelper.checkShortAdressExpend(mPickerHelper);
            if (mPickerHelper != null) {
                if (mPickerHelper.hasData()) {
                    mPickerHelper.toggle(mFilterLL);
                } else {
                    Ymmlog.i(PAGE_NAME, "onclick get filter data");
                    getShortFilterInfo(false);
                    if (mPickerHelper.hasData()) {
                        Ymmlog.i(PAGE_NAME, "onclick show filter data");
                        mPickerHelper.toggle(mFilterLL);
                    }
                }
            }
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("NewMonitorL_Filter_btn")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
        } else if (v.getId() == R.id.layout_check) {
            // The status pill can only turn listening off, and does so directly. Turning on goes
            // through the permission, location and notification checks behind the open-listener
            // button.
            if (mNotifyOpen) {
                changeBroadcastState(!mNotifyOpen);
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("NewMonitorL_ListenOff_btn")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .tap()
                        .enqueue();
            }
        } else if (v.getId() == R.id.tv_open_listener) {
            Ymmlog.i(PAGE_NAME, "onclick-tv_open_listener" + mNotifyOpen);
            // The car-confirmation popup shows at most once: the flag is cleared before it opens,
            // and the permission flow starts when it is dismissed. Later taps go straight to the
            // permission flow.
            if (SubscribeCookies.getShortCarSureFlag()) {
                SubscribeCookies.saveShortCarSureFlag(false);
                ShortCarSureHelper.getPopConfig(getOutterContext(), new ShortCarSureHelper.DialogListener() {
                    @Override
                    public void onDismiss() {
                        checkPermission(false);
                    }
                });
            } else {
                checkPermission(false);
            }
        } else if (v.getId() == R.id.rl_income) {
            // Opens income details only when a URL was received, and marks the figures for reload
            // on return.
            if (!TextUtils.isEmpty(mIncomeDetailUrl)) {
                YmmLogger.commonLog().page(INCOME_NAME).elementId("enter_details").tap().enqueue();
                IntentUtil.start(mIncomeDetailUrl);
                needRefreshIncome = true;
            }
        } else if (v.getId() == R.id.iv_income_target_go) {
            // Opens the target editor with the current order and income aims, with operatetype
            // "1".
            if (mDriverShortIncomeResponse != null && mDriverShortIncomeResponse.bean != null) {
                YmmLogger.commonLog().page(INCOME_NAME).elementId("set_goals2").tap().enqueue();
                IntentUtil.start(getRnIncomdeSchema(mDriverShortIncomeResponse.bean.orderAim + "", mDriverShortIncomeResponse.bean.incomeAim + "", "1"));
                needRefreshIncome = true;
            }
        } else if (v.getId() == R.id.ll_heatmap) {
            if (mLocationInfoRl != null) {
                mLocationInfoRl.mapEvent(v, mPageTheme);
            }
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("NewMonitorL_HotSpot_btn")
                    .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId())
                    .param("monitor_status", "听单中")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
        } else if (v.getId() == R.id.ll_scan) {
            // Opens the order-check page from config. The slide animations are looked up by name
            // in the host app's resources; getIdentifier returns 0 when a name is missing, so the
            // transition is only overridden when both are found.
            ShortOtherConfig config = CMModuleHelper.getConfigHelper().getConfig(1800);
            if (config != null) {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "Order_detection_btn")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .track();
                Resources resources = PhantomUtils.getHostContext(getContext()).getResources();
                String packageName= PhantomUtils.getHostContext(getContext()).getPackageName();
                int animIn =  resources.getIdentifier("cargo_anim_slide_in_right","anim",packageName);
                int animOut = resources.getIdentifier("cargo_anim_slide_stay","anim", packageName);
                XRouter.resolve(getOutterContext(), config.orderTakingCheckUrl).start(getOutterContext());
                if (animIn > 0&&animOut>0){
                    getActivity().overridePendingTransition(animIn, animOut);
                }

            }
        } else if (v.getId() == R.id.short_distance_order_guide) {
            // Reads back the route, type and advert id that showFloatingWindow stored as tags. The
            // route opens when present, and the click is logged as an advert click for type 0 or
            // an entrance click for type 1.
            String jumpUrl = (String)mShortDistanceOrderGuide.getTag(R.id.guide_view_route_url_tag);
            int type = (Integer)mShortDistanceOrderGuide.getTag(R.id.guide_view_type_tag);
            if (!TextUtils.isEmpty(jumpUrl)) {
                IntentUtil.start(jumpUrl);
            }
            if (type == 0) {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "NewMonitorL_introentry_click")
                        .param("location_city", SubscribeCookies.getLastCityId())
                        .param("SD_downstream", (String)mShortDistanceOrderGuide.getTag(R.id.guide_view_route_url_tag))
                        .param("ad_id", (String)mShortDistanceOrderGuide.getTag(R.id.guide_view_advert_id_tag))
                        .track();
            } else if (type == 1) {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "horn_entrance_click")
                        .param("location_city", SubscribeCookies.getLastCityId())
                        .track();
            }

        }
    }

    private MBPlaceholderView addPlaceHolderView(View view) {
        // Adds the placeholder to the view tree and gives its action button blue text and a blue
        // outline. Tapping refresh shows the loading overlay, reloads the list and refetches
        // channel, bar and income data.
        MBPlaceholderView placeHolderView = PlaceHolderUtil.addHolderViewToParent(view, getOutterContext());
        TextView tvAction = placeHolderView.getTvAction();
        tvAction.setTextColor(Color.parseColor("#0154FE"));
        tvAction.setBackground(DrawableUtil.getGradientDrawable(0, 8, 2, Color.parseColor("#0154FE")));
        if (placeHolderView != null) {
            placeHolderView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
                @Override
                public void onRefresh(View view) {
                    showLoading();
                    mPresenter.refresh();
                    fetchData();
                }
            });
        }
        return placeHolderView;
    }

    private void hidePlaceHolderView() {
        // Called by updateContent once channel data is available, to uncover the real screen.
        if (mPlaceHolderView != null) {
            mPlaceHolderView.setVisibility(View.GONE);
        }
    }

    private void checkPermission(boolean canScroll) {
        // canScroll true runs the flow silently: every error dialog below is skipped. Without
        // network only the toast appears and nothing is logged. If GPS is off, the GPS dialog
        // shows. If permission is held, it locates. Otherwise it requests permission and locates
        // on grant, or shows the app-settings dialog on denial.
        if (!isNetworkAvailable()) {
            Ymmlog.i(PAGE_NAME, "onclick-openlisten-no net");
            return;
        }
        boolean needGps = checkLocationPermission();
        if (!checkGps()) {
            if (!canScroll) {
                showGpsErrDialog();
            }
        } else if (needGps) {
            locate(canScroll);
        } else {
            PermissionChecker.checkWithRequest(getContext(), new Action() {
                @Override
                public void onGranted(List<String> permissions) {
                    locate(canScroll);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    if (!canScroll) {
                        showAppPermissionErrDialog();
                    }
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("NewMonitorL_MonitorOn_btn")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .tap()
                .enqueue();

    }

    private void showAppPermissionErrDialog() {
        // Dialog whose positive button opens this app's settings page, used when location
        // permission was denied.
        showGpsDialog(false);
    }

    private void showGpsErrDialog() {
        // Dialog whose positive button opens the system location settings, used when GPS is off.
        showGpsDialog(true);
    }


    private void locate(boolean canScroll) {
        // A fix with latitude or longitude exactly 0 counts as a failure. On success, the
        // coordinates and location are saved. With province and city names, the city code comes
        // from PlaceService; without them it comes from reverse geocoding. Either way
        // checkNotification follows.
        ApiManager.getImpl(LocationService.class).getLocationManager().locateOnce(getOutterContext(), "cargo_short_broadcast", new OnLocationResultListener() {
            @Override
            public void onGetLocationResult(LocationInfo info) {
                if (info != null && info.isSuccess() && info.getLatitude() != 0 && info.getLongitude() != 0) {
                    mLat = info.getLatitude();
                    mLon = info.getLongitude();
                    Cookies.saveLocation(info);
                    String province = info.getProvince();
                    String city = info.getCity();
                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                        mCityId = ApiManager.getImpl(PlaceService.class).getPlaceByStr(province, city, null).getCode();
                        checkNotification(canScroll);
                    } else {
                        getDefaultCityId(mLat, mLon, canScroll);
                    }
                } else {
                    if (info != null) {
                        // Failures are reported to monitoring with the error message and code, or
                        // a fixed message when no info came back. The failure dialog is skipped in
                        // silent mode.
                        CMModuleHelper.getTracker().monitor("open_listener", "locate", MonitorEvent.ERROR)
                                .param("error_msg", info.getErrorMessage())
                                .param("error_code", info.getErrorCode())
                                .track();
                    } else {
                        CMModuleHelper.getTracker().monitor("open_listener", "locate", MonitorEvent.ERROR)
                                .param("error_msg", "locationInfo is null")
                                .track();
                    }
                    Ymmlog.w("locate", "locate fail! locationInfo:" + info);
                    if (!canScroll) {
                        showGrayDialog(getOutterContext().getString(R.string.locate_fail));
                    }
                }
            }
        });
    }

    private void getDefaultCityId(double lat, double lon, boolean canScroll) {
        // Note that the helper takes longitude before latitude. A null place ends the flow without
        // any message.
        if (mGeocodeSearchHelper == null) {
            mGeocodeSearchHelper = new GeocodeSearchHelper(getOutterContext());
        }
        mGeocodeSearchHelper.getCityFromLonLat(lon, lat, new GeocodeSearchHelper.OnPlaceGetted() {
            @Override
            public void onPlaceGetted(Place place) {
                if (place != null) {
                    mCityId = place.getCode();
                    checkNotification(canScroll);
                }
            }
        });
    }

    private void checkNotification(boolean canScroll) {
        Context context = getContext();
        // Stops when the fragment is detached. With notifications off, the flow ends, after a
        // dialog unless silent. With them on, listening is flipped from its current state, which
        // for this flow means turned on.
        if (context == null) return;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            if (!canScroll) {
                showNotifyDialog();
            }
        } else {
            changeBroadcastState(!mNotifyOpen);
        }
    }

    private void showNotifyDialog() {
        if (LifecycleUtils.isActive(getOutterContext())) {
            // Both buttons still flip listening; the positive button also opens the notification
            // settings. The dialog manager records a page view on show and button 1 or 2 on close.
            new XWAlertDialog.Builder(getOutterContext())
                    .setMessage("不错过每一单，请打开系统通知")
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeBroadcastState(!mNotifyOpen);
                            ApiManager.getImpl(DialogManagerService.class)
                                    .tracker()
                                    .close(200428, 1);
                        }
                    })
                    .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeBroadcastState(!mNotifyOpen);
                            NotificationManagerHelper.enterNotificationSettingActivity(getOutterContext());
                            ApiManager.getImpl(DialogManagerService.class)
                                    .tracker()
                                    .close(200428, 2);
                        }
                    })
                    .create().show();

            ApiManager.getImpl(DialogManagerService.class)
                    .tracker()
                    .pv(200428);
        }
    }

    private void showGpsDialog(boolean openGps) {
        // The message text comes from config. The positive button opens GPS settings or the
        // app-settings page depending on openGps, and the dialog manager records the view and the
        // button pressed.
        String desc = NewConfigUtil.getLocationTip();
        if (LifecycleUtils.isActive(getOutterContext())) {
            new XWAlertDialog.Builder(getOutterContext())
                    .setMessage(desc)
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiManager.getImpl(DialogManagerService.class)
                                    .tracker()
                                    .close(200427, 1);
                        }
                    })
                    .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (openGps) {
                                openGps();
                            } else {
                                jumpAppSettings(getOutterContext());
                            }
                            ApiManager.getImpl(DialogManagerService.class)
                                    .tracker()
                                    .close(200427, 2);
                        }
                    })
                    .create().show();
            ApiManager.getImpl(DialogManagerService.class)
                    .tracker()
                    .pv(200427);
        }
    }

    public void showCargoChannel(CargoChannelModel.CargoChannelResponse entity) {
        // Resets the parsed data, then scans the channel list. Only the nearbyShortDistance entry
        // with supportFeature 1 is parsed, from its extraTips JSON. The block after the switch
        // runs for every entity while a parsed response is held. It persists the display count and
        // the switch flag, where switchStatus "1" means listening. It then updates the screen
        // state and either fetches income or hides the income panel.
        hideLoading();
        if (entity != null && !CollectionUtil.isEmpty(entity.list)) {
            mCargoShortResponse = null;
            if (CollectionUtil.isNotEmpty(entity.list)) {
                CargoChannelModel.CargoChannelEntity channelEntity;
                for (Iterator<CargoChannelModel.CargoChannelEntity> iterator = entity.list.iterator(); iterator.hasNext(); ) {
                    channelEntity = iterator.next();
                    switch (channelEntity.channelName) {
                        case "nearbyShortDistance":
                            mCargoShortResponse = channelEntity.supportFeature == 1 ? mGson.fromJson(channelEntity.extraTips, CargoNewBoradcastShortResponse.class) : null;
                            break;
                        default:
                            break;
                    }

                    if (mCargoShortResponse != null) {
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_BROADCAST_COUNTS",
                                NumberUtil.getInteger(mCargoShortResponse.showCargoCount, 2));

                        // The flag is saved before updateNotifyState so that later reads of the
                        // persisted flag agree with the state just applied.
                        SubscribeCookies.saveGoodsNotifyShortFlag("1".equals(mCargoShortResponse.switchStatus));
                        Ymmlog.i(PAGE_NAME, "showCargoChannel:" + mCargoShortResponse.switchStatus);
                        updateNotifyState("1".equals(mCargoShortResponse.switchStatus));
                        mIncomeEnable = mCargoShortResponse.driverIncomeEnable;
                        if (mIncomeEnable) {
                            mPresenter.fetchIncomeStatistics(this);
                        } else {
                            mIncomeLL.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Runs even when nothing was parsed; updateContent then returns without changes.
        updateContent();
    }

    public void onCargoChannelError(String msg) {
        // Shows the error placeholder with the server message, or a fixed retry hint when the
        // message is empty.
        hideLoading();
        if (getActivity() != null) {
            getActivity().isFinishing();
        }
        PlaceHolderUtil.showError(getContext(), mPlaceHolderView, TextUtils.isEmpty(msg) ? "刷新一下试试吧" : msg);
    }

    public void setDriverIncomeData(DriverShortIncomeResponse response) {
        // A missing response or bean hides the income panel. With a target set (setTargetStatus
        // 1), the set-target button hides and both targets show, with the not-accomplished text
        // unless the target is accomplished. Without a target, the set-target button and
        // noTargetDes show instead.
        if (response == null || response.bean == null) {
            mIncomeLL.setVisibility(View.GONE);
            return;
        }
        YmmLogger.commonLog().page(INCOME_NAME).elementId("module_exposure").view().enqueue();
        mIncomeLL.setVisibility(View.VISIBLE);
        mDriverShortIncomeResponse = response;

        if (response.bean.setTargetStatus == 1) {
            mIncomeTargetGo.setVisibility(View.GONE);
            mOrderTargetTv.setVisibility(View.VISIBLE);
            mIncomeTargetTv.setVisibility(View.VISIBLE);
            if (response.bean.targetAccomplishStatus == 1) {
                mIncomeNotifyTv.setVisibility(View.GONE);
            } else {
                mIncomeNotifyTv.setVisibility(View.VISIBLE);
                mIncomeNotifyTv.setText(response.bean.targetNotAccomplishDes);

            }
        } else {
            mIncomeNotifyTv.setVisibility(View.VISIBLE);
            mIncomeTargetGo.setVisibility(View.VISIBLE);
            mOrderTargetTv.setVisibility(View.GONE);
            mIncomeTargetTv.setVisibility(View.GONE);
            mIncomeNotifyTv.setText(response.bean.noTargetDes);
        }

        if (response.bean.targetAccomplishStatus == 1) {
            mIncomeTargetLL.setVisibility(View.VISIBLE);
            mTargetCompleTv.setText(response.bean.targetAccomplishDes);

        } else {
            mIncomeTargetLL.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(response.bean.incomeDetailUrl)) {
            mIncomeDetailUrl = response.bean.incomeDetailUrl;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTargetStatusLL.getLayoutParams();
        // The accomplished banner takes vertical space, so the status row drops further:
        // accomplished gives 34dp, otherwise 18dp.
        layoutParams.topMargin = ConvertUtil.dp2px(response.bean.targetAccomplishStatus == 1 ? 34 : 18);
        mTargetStatusLL.setLayoutParams(layoutParams);

        mOrderRealTv.setText(response.bean.orderNum + "");
        mOrderTargetTv.setText(getTarget(true, response.bean.orderAim + ""));
        mIncomeRealTv.setText(response.bean.incomeNum);
        mIncomeTargetTv.setText(getTarget(false, response.bean.incomeAim + ""));
    }

    private SpannableString getTarget(boolean needTarget, String num) {
        // Prefixes the number with a two-character label. The first character gets a grey span and
        // index 2 onward, the number, gets orange. For example, num "30" produces a four-character
        // string whose last two characters are orange.
        String realOrderDes = String.format("目标%s", num);
        SpannableString realOrder = new SpannableString(realOrderDes);
        realOrder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        realOrder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA871E")), 2, realOrder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return realOrder;
    }


    /**
     * The route already ends with "&", so the key/value pairs appended by getRnIncomdeSchema
     * continue its query string.
     */
    private static final String SHORT_INCOME_STATICS_ROUTE = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=editmyincomegoalmodal&biztype=editmyincomegoalmodal&";

    /**
     * 打开司机收入编辑入口
     */
    private String getRnIncomdeSchema(String orderAim, String incomeAim, String operateType) {
        // Appends the three encoded pairs, then trims the final "&". For example, aims "5" and
        // "800" with type "1" give the base plus orderaim=5&incomeaim=800&operatetype=1. Returns
        // null if building fails.
        String route = null;
        try {
            StringBuilder builder = new StringBuilder(SHORT_INCOME_STATICS_ROUTE);
            builder.append(generateKV("orderaim", orderAim));
            builder.append(generateKV("incomeaim", incomeAim));
            builder.append(generateKV("operatetype", operateType));
            route = builder.toString();
            if (route.endsWith("&")) {
                route = route.substring(0, route.length() - 1);
            }
            Ymmlog.i(PAGE_NAME, "income rn route==>" + route);
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.e(PAGE_NAME, "income rn route==>" + e.getMessage());
        }
        return route;
    }

    private String encode(String s) {
        // Empty input becomes "", and other input is UTF-8 URL-encoded. If the encoding were
        // unsupported, the raw string would be returned unencoded.
        if (TextUtils.isEmpty(s)) return "";
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return s;
    }

    private StringBuilder generateKV(String key, String value) {
        // Returns key=encodedValue followed by "&", ready for direct appending.
        return new StringBuilder(key).append("=").append(encode(value)).append("&");
    }

    public void updateListHeaderData() {
        // The header sits at list position 0, so only that item is redrawn after the new channel
        // data is attached.
        mListHeader.mCargoShortResponse = mCargoShortResponse;
        mContentfragment.notifyListDataUpdate(0);
    }

    private void updateContent() {
        // 显示货源
        if (mCargoShortResponse != null) {
            hidePlaceHolderView();
            updateTitleInfo();
            if (mCargoShortResponse != null) {
                mHistoryLL.setCargoChannel(mCargoShortResponse);
                updateListHeaderData();
                if (!TextUtils.isEmpty(mCargoShortResponse.nearbyImageUrl)) {
                    ImageLoader.with(getContext()).load(UrlReaderAdapter.get().getImageUrl(mCargoShortResponse.nearbyImageUrl))
                            .placeHolder(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.icon_short_notify_nearby))
                            .errorPlaceHolder(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.icon_short_notify_nearby)).into(mOpenNotifyIv);
                }
                if (!TextUtils.isEmpty(mCargoShortResponse.nearbyShortDistanceCloseTip)) {
                    mListenerTv.setText(mCargoShortResponse.nearbyShortDistanceCloseTip);
                }
                if (!TextUtils.isEmpty(mCargoShortResponse.nearbyShortDistanceOpenTip)) {
                    mStatusListenTv.setText(mCargoShortResponse.nearbyShortDistanceOpenTip);
                }
                if (!TextUtils.isEmpty(mCargoShortResponse.tabTitle)) {
                    mTitleTv.setText(mCargoShortResponse.tabTitle);
                }
                // Stores the server's auto-listen switch both in memory and in preferences, so
                // initView sees it on the next launch.
                mAutoFlag = mCargoShortResponse.automaticListenSwitch == 1;
                SubscribeCookies.updateSaveData(NEARBYCARGOFRAGMENT_AUTO_FLAY, mAutoFlag);
                if (!TextUtils.isEmpty(mPageTheme)) {
                    Ymmlog.i("themeStyle", "setThemeStyle");
                    // Themes the listening status pill, its text and its dot from the page theme.
                    // The change is posted to the pill for the UI thread, and a bad colour string
                    // leaves the old look in place.
                    ThemeManager.getThemeConfig(mPageTheme, "cargoMatch_shortDistance_view_listeningView", new ThemeManager.IThemeCallBack() {
                        @Override
                        public void callBack(ThemeStyle themeStyle) {
                            Ymmlog.i("themeStyle", JsonUtils.toJson(themeStyle));
                            mCheckLL.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mCheckLL.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(16), Color.parseColor(themeStyle.backgroundColor), false, ConvertUtil.dp2px(1)));
                                        mStatusListenTv.setTextColor(Color.parseColor(themeStyle.textColor));
                                        mCircleIv.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(6), Color.parseColor(themeStyle.backgroundColor), true, 0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    });
                }
            }
        }
    }

    public void openGps() {
        // Opens the system location-source settings screen for a result.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, RQ_GPS);
    }

    public void jumpAppSettings(Context context) {
        // Opens this app's details page in system settings. If that launch throws, it opens the
        // general settings screen instead.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static boolean checkGps() {
        // Only the GPS provider is checked; network-based location alone counts as off. A missing
        // LocationManager also returns false.
        LocationManager locationManager = (LocationManager) PluginCargoContextUtil.get().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return gps;
        }
        return false;
    }

    private void changeBroadcastState(final boolean isOpen) {
        // Identity authentication is checked except for app client type 7, and a failed check ends
        // here. The membership right CargoMsgPush is also required.
        if (ApiManager.getImpl(AppInfoService.class).getAppClientType() != 7) {
            if (!ApiManager.getImpl(IAuthenticateService.class).checkStatus(getActivity(), true))
                return;
        }
        if (!ApiManager.getImpl(MembershipStoreService.class).checkRights(getOutterContext(), "CargoMsgPush"))
            return;
        boolean notificationOpen = NotificationManagerCompat.from(getOutterContext()).areNotificationsEnabled();
        // Turning on with notifications off posts the notification-dialog event but still goes on
        // to send the switch request.
        if (!notificationOpen && isOpen) {
            EventBus.getDefault().post(new SubscribeHeaderHolder.ShowNotificationDialogEvent());
        }
        // The last known city and coordinates travel with the switch request.
        enablePush(PAGE_NAME, new SubscribeHeaderHolder.PushShortSwitchEvent(isOpen, false, mCityId, mLat, mLon));

    }

    private boolean isNetworkAvailable() {
        // Shows a short toast when there is no network and returns the result, so callers can
        // simply stop.
        boolean networkAvaible = NetworkUtil.isNetworkAvaible(getOutterContext());
        if (!networkAvaible) {
            ToastUtil.newToast(PluginCargoContextUtil.get(), "您的网络断了，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return networkAvaible;
    }

    private void showGrayDialog(String content) {
        // Single-button information dialog; its button only closes it.
        new XWAlertDialog.Builder(getOutterContext())
                .setMessage(content)
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    private void enablePush(String referPageName, SubscribeHeaderHolder.PushShortSwitchEvent pushSwitchEvent) {
        // Logs the requested direction as on or off under the given page, or PAGE_NAME when it is
        // empty, then lets the presenter perform the switch.
        YmmLogger.commonLog()
                .page(StringUtil.isEmpty(referPageName) ? PAGE_NAME : referPageName)
                .elementId("switch_control")
                .tap()
                .param("turn_flag", pushSwitchEvent.isChecked() ? "on" : "off")
                .enqueue();

        mPresenter.enablePush(getOutterContext(), pushSwitchEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter, unregisters the chat listener if one was registered and leaves
        // EventBus. The EventBus unregistration pairs with the registration in onResume.
        if (mPresenter != null) {
            mPresenter.release();
        }
        if (mMsgListener != null) {
            ApiManager.getImpl(IChatDataSourceService.class).unregisterMsgCountUpdateListener(mMsgListener);
            mMsgListener = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false, so key presses are never consumed here.
        return false;
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    private boolean isCurrentTab() {
        // True when the last home-tab broadcast named the nearby-cargo tab.
        return "TAB_YMM_NEARBY_CARGOES".equals(mCurrentTabName);
    }

    public int getFragmentStatusbarColor() {
        // Returns -1 as this fragment's status bar colour.
        return -1;
    }

    private class RefreshReceiver extends BroadcastReceiver {
        /**
         * On a home-tab broadcast, records the tab tag. When the tag names this tab, the list
         * scrolls to the top and reloads. The tab tap is logged for every matching broadcast,
         * whichever tab it named.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.solnorix.intent.action.HomeFragmentLifeListener")) {
                String tabName = intent.getStringExtra("HomeTabTag");
                mCurrentTabName = tabName;
                if (isCurrentTab()) {
                    Ymmlog.i(PAGE_NAME, "RefreshReceiver-is now tab");
                    mPresenter.backToTopAndRefresh();
                }
                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("NewMonitorL_CargoNearbyTab_btn")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .tap()
                        .enqueue();
            }
        }
    }
}
