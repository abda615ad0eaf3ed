/*
 * Runs the short-distance listening screen, where a driver turns order listening on or off,
 * filters and browses the broadcast list, and opens a heat map. onCreate builds the views,
 * attaches the list fragment and its presenter, and wires the callbacks. It then loads the filter
 * configuration and either locates the device or loads the off-state advert and text. Turning
 * listening on runs a chain of checks: network, GPS, location permission, a one-shot fix, city
 * lookup and the notification check, and only then changeBroadcastState hands a switch event to
 * the presenter. The presenter reports back through showSwitchSound, which rereads the stored
 * listen flag into mNotifyOpen and redraws the header, list and location bar. EventBus is
 * registered in onCreate and unregistered in onDestroy, and onEvent reacts to list, floating-bar
 * and filter-reset events in between.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceFloatingBarEvent;
import com.lorvonix.biz.cargo.impl.bean.ShortAdressExpendEvent;
import com.lorvonix.biz.cargo.impl.common.Cookies;
import com.lorvonix.biz.cargo.impl.common.check.NotificationGuide;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickUploadDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ShortFilterDataResp;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.widget.BottomShortDistanceLocationBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.list.ShortDistanceCertificationHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceAdRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceSootherTipsResponse;
import com.lorvonix.biz.cargomatch.common.list.menu.HeatFilterPickerHelper;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.tracker.service.pub.ITrackable;
import com.lorvonix.lib.tracker.service.pub.PageHelper;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.util.PackageUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortDistanceBroadcastHistoryActivity extends PluginInterceptActivity implements View.OnClickListener, ITrackable {
    public static final String ARG_TYPE = "type";
    public static final String BIZ_NAME = "shortDistance";
    public static final String MODULE_NAME = "cargomatch";
    public static final String PAGE_NAME = "ShortDistance_MonitorList";
    /**
     * The header animation URL is chosen once, at class load, from the app client type.
     * updateTitleInfo loads it only while listening is on.
     */
    private static final String DYNAMIC_VIEW_URL = AppClientUtil.isYMMApp() ? "https://image.example/boss/2019/0930/1569827261" : "https://image.example/boss/2019/0930/1569827948";
    /**
     * Static, so its value is shared by every instance of the screen. It is sent as location_city
     * in the heat map tap log.
     */
    public static String mLocationCityName;
    private FrameLayout mBtnBack;
    private LinearLayout mFilterLL;
    private ImageView mFilterIv;
    private TextView mFilterTv;
    private LinearLayout mHeatmapLL;
    private ImageView mHeatmapIv;
    private TextView mHeatmapTv;
    private LinearLayout mLayoutCheck;
    private ImageView mImgDynamic;
    private TextView mTvStatusDisplay;
    private ImageView mDepositAdIv;
    private TextView mChickenSoupTv;
    private RelativeLayout mChickenSoupRl;
    private TextView mChickenSoupAuthorTv;

    /**
     * Holds the most recent custom toast so it can be cancelled before a new one is shown, or when
     * showSwitchSound returns early.
     */
    private ToastCompat mSwitchNotifySoundToast;
    private ShortDistanceFloatingBar mShortDistanceFloatingBar;
    private ShortDistanceBroadcastHistoryPresenter mPresenter;
    private View mPostTopLayout;
    private HeatFilterPickerHelper mPickerHelper;
    private BottomShortDistanceLocationBar mLocationInfoRl;
    /**
     * Non-null only while an advert with a picture is shown in the off state. onStop uses it to
     * log the page-stop close event.
     */
    private ShortDistanceSootherTipsResponse.AdvertInfo mAdvertInfo;
    /**
     * Local copy of the stored short-distance listen flag. It is refreshed from SubscribeCookies
     * in initEvent and in showSwitchSound, never set directly from a click, so the stored flag
     * stays the source of truth.
     */
    private boolean mNotifyOpen;
    private ImageView mBackToTopIv;
    private int GPS_REQUEST_CODE = 10;
    private String TAG = "ShortDistanceBroadcastHistoryActivity";

    /**
     * Builds the launch intent and stores the type under ARG_TYPE. Callers start the screen with
     * this intent instead of building one by hand.
     */
    public static Intent buildIntent(Context context, int type) {
        AppMethodBeat.i(233222);
        Intent intent = new Intent(context, ShortDistanceBroadcastHistoryActivity.class);
        intent.putExtra(ARG_TYPE, type);

        AppMethodBeat.o(233222);
        return intent;
    }

    /**
     * Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same id.
     * Early returns call o first so the entry and exit marks stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(233223);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_broadcast_history);
        initView();
        // The fragment and presenter must exist before initData runs. initData and the filter
        // callbacks check mPresenter != null, and with a null presenter the location request would
        // be skipped even while listening is on.
        initViewGoodsFragment();
        initEvent();
        initData();
        // The creation time is recorded after setup. onDestroy logs the stay duration only when
        // this is non-zero.
        mCreateTime = System.currentTimeMillis();
        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().enqueue();
        // Resets the stored REMOVE_CARGO_ID value to -1 each time the screen is created.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", -1L);
        // Registration comes last, so onEvent, which calls mPresenter and mPickerHelper, can only
        // run once both exist.
        EventBus.getDefault().register(this);

        AppMethodBeat.o(233223);
    }

    private void initView() {
        AppMethodBeat.i(233224);
        mPostTopLayout = findViewById(R.id.layout_head);
        mBtnBack = findViewById(R.id.btn_back);
        mFilterLL = findViewById(R.id.ll_filter);
        mFilterIv = findViewById(R.id.iv_filter);
        mFilterTv = findViewById(R.id.tv_filter);
        mHeatmapLL = findViewById(R.id.ll_heatmap);
        mHeatmapLL.setOnClickListener(this);
        mHeatmapIv = findViewById(R.id.iv_heatmap);
        mHeatmapTv = findViewById(R.id.tv_heatmap);
        mLayoutCheck = findViewById(R.id.layout_check);
        mImgDynamic = findViewById(R.id.img_dynamic);
        mTvStatusDisplay = findViewById(R.id.tv_status_display);
        mShortDistanceFloatingBar = findViewById(R.id.short_distance_floating_bar);
        mLocationInfoRl = findViewById(R.id.rl_location_info);
        mLocationInfoRl.setPageName(PAGE_NAME);
        // A successful location from the bottom bar scrolls the list back to the top and refreshes
        // it through backToTop. A failure does nothing here.
        mLocationInfoRl.setLocationCallback(new BottomShortDistanceLocationBar.LocationCallBack() {
            @Override
            public void locationSuccess() {
                AppMethodBeat.i(233181);

                Ymmlog.i(TAG + "refresh", "locationSuccess-backToTop");
                backToTop();

                AppMethodBeat.o(233181);
            }

            @Override
            public void locationFailed() {

            }
        });
        mDepositAdIv = findViewById(R.id.iv_deposit_ad);
        mChickenSoupTv = findViewById(R.id.tv_chicken_soup);
        mChickenSoupRl = findViewById(R.id.rl_chicken_soup);
        mChickenSoupAuthorTv = findViewById(R.id.tv_chicken_soup_author);

        mBackToTopIv = findViewById(R.id.iv_back_to_top);
        mBackToTopIv.setOnClickListener(this);

        // The picker drives the filter. Every path through these callbacks restyles the filter
        // entry, and onPick and onClearFilter also hand the chosen map to the presenter.
        mPickerHelper = new HeatFilterPickerHelper(this, this, PAGE_NAME);
        mPickerHelper.setOnPickListener(new HeatFilterPickerHelper.OnPickListener() {
            @Override
            public void onPick(HashMap<String, String> heatFilterMap, boolean isReset) {
                AppMethodBeat.i(233203);

                mPickerHelper.hideView();
                // Only the branch where isReset is true sends the confirm tap log. Both branches
                // pass isReset straight through as the isSingle styling flag.
                if (!isReset) {
                    setFilterTheme(ThemeUtil.getTheme(), isReset);
                } else {
                    YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorList_filter_Conform").param("user_id", ((AccountService) (ApiManager.getImpl(AccountService.class))).getUserId()).param("ShortD_Fliter_Value", heatFilterMap).tap().enqueue();
                    setFilterTheme(ThemeUtil.getTheme(), isReset);
                }
                // The same map is given to the presenter twice: once as the active selection and
                // once as the cached selection.
                mPresenter.setSelect(heatFilterMap);
                mPresenter.setSelectItemsCache(heatFilterMap);

                AppMethodBeat.o(233203);
            }

            @Override
            public void onShow() {
                AppMethodBeat.i(233204);

                // On show and on dismiss the current selected state of the filter icon is reused,
                // so the styling stays as it was before the picker opened.
                setFilterTheme(ThemeUtil.getTheme(), mFilterIv.isSelected());

                AppMethodBeat.o(233204);
            }

            @Override
            public void onDismiss() {
                AppMethodBeat.i(233205);
                setFilterTheme(ThemeUtil.getTheme(), mFilterIv.isSelected());

                AppMethodBeat.o(233205);
            }

            // Clearing the filter always draws the entry unselected and passes the picker's empty
            // map to the presenter as both selection and cache.
            @Override
            public void onClearFilter(HashMap<String, String> mEmptyFilterMap) {
                AppMethodBeat.i(233206);

                YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_ListenList_Filter_Clearbtn").param("user_id", ((AccountService) (ApiManager.getImpl(AccountService.class))).getUserId()).tap().enqueue();
                mPickerHelper.hideView();
                setFilterTheme(ThemeUtil.getTheme(), false);
                mPresenter.setSelect(mEmptyFilterMap);
                mPresenter.setSelectItemsCache(mEmptyFilterMap);

                AppMethodBeat.o(233206);
            }
        });


        AppMethodBeat.o(233224);
    }

    /**
     * Fetches the theme config for the filter entry and applies it on the UI thread. When
     * themeStyle is null or empty nothing is fetched and the entry keeps its current look.
     */
    private void setFilterTheme(String themeStyle, boolean isSingle) {
        AppMethodBeat.i(233225);

        if (!TextUtils.isEmpty(themeStyle)) {
            Ymmlog.i("themeStyle-cargoMatch_shortDistance_view_filter", "setThemeStyle");
            ThemeManager.getThemeConfig(themeStyle, "cargoMatch_shortDistance_view_filter", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle style) {
                    AppMethodBeat.i(233209);

                    Ymmlog.i("themeStyle-cargoMatch_shortDistance_view_filter", JsonUtils.toJson(style));
                    // The theme callback is not assumed to arrive on the main thread, so the view
                    // update is posted with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(233208);

                            updateFilterTheme(style, isSingle);

                            AppMethodBeat.o(233208);
                        }
                    });

                    AppMethodBeat.o(233209);
                }
            });
        }

        AppMethodBeat.o(233225);
    }

    /**
     * With isSingle false the entry gets fixed grey text and the bundled icon, and style is not
     * read. With isSingle true both the text colour and the icon come from the theme.
     */
    private void updateFilterTheme(ThemeStyle style, boolean isSingle) {
        AppMethodBeat.i(233226);

        try {
            if (!isSingle) {
                mFilterTv.setTextColor(Color.parseColor("#333333"));
                mFilterIv.setSelected(false);
                mFilterIv.setBackground(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.icon_short_distance_nearby_filter));
            } else {
                // Color.parseColor throws on a null or malformed colour string. The surrounding
                // catch then leaves the rest of this branch undone.
                mFilterTv.setTextColor(Color.parseColor(style.textColor));
                mFilterIv.setSelected(true);
                // Glide loads the themed image asynchronously, bound to this activity, and sets it
                // as the icon background only when ready. Until then the previous background
                // stays.
                Glide.with(this).load(style.image).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        AppMethodBeat.i(233210);

                        mFilterIv.setBackground(resource);

                        AppMethodBeat.o(233210);
                    }
                });

            }

        } catch (Exception e) {
            // Any exception while styling is printed and swallowed, so a bad theme cannot crash
            // the screen.
            e.printStackTrace();
        }

        AppMethodBeat.o(233226);
    }

    /**
     * Sets the click listeners for the header, filter, heat map, location bar and toggle. It then
     * reads the stored listen flag and draws the header to match it.
     */
    private void initEvent() {
        AppMethodBeat.i(233227);

        mPostTopLayout.setVisibility(View.VISIBLE);
        mBtnBack.setOnClickListener(this);
        mFilterLL.setOnClickListener(this);
        mHeatmapLL.setOnClickListener(this);

        mLocationInfoRl.setOnClickListener(this);
        mLayoutCheck.setOnClickListener(this);

        mNotifyOpen = SubscribeCookies.getGoodsNotifyShortFlag();
        updateTitleInfo();

        AppMethodBeat.o(233227);
    }

    /**
     * Loads the filter configuration for the last saved city. One response carries several entries
     * that are told apart by businessType. Each entry either supplies filter options, is written
     * to shared preferences, or toggles the heat map entry.
     */
    private void getFilterData() {
        AppMethodBeat.i(233228);

        Map<String, Object> params = new HashMap<>();
        // The city comes from SubscribeCookies, not from a fresh location, so this request does
        // not wait for locate.
        params.put("cityId", SubscribeCookies.getLastCityId());

        CargoOkApi.getConfigurationTab(params).enqueue(new YmmSilentCallback<ShortFilterDataResp>() {
            @Override
            public void onComplete(Call<ShortFilterDataResp> call) {
                AppMethodBeat.i(233212);

                super.onComplete(call);

                AppMethodBeat.o(233212);
            }

            @Override
            public void onBizSuccess(ShortFilterDataResp filterDataResp) {
                AppMethodBeat.i(233213);

                // A null response or an empty list changes nothing: the picker keeps no data, and
                // the filter button then only logs its tap.
                if (filterDataResp != null && CollectionUtil.isNotEmpty(filterDataResp.list)) {
                    List<ShortFilterInfo> list = new ArrayList<>();
                    for (ShortFilterInfo filterInfo : filterDataResp.list) {

                        if (filterInfo != null){
                            // Only entries whose type is 14000 become filter options. Entries of
                            // types 16000 and 1800 are saved to the SHORT_CARGO_LOCATION
                            // preferences and are not shown.
                            if ("14000".equals(filterInfo.businessType)) {
                                list.add(filterInfo);
                            } else if ("16000".equals(filterInfo.businessType)) {
                                //实时位置上传频率间隔
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "CARGO_INTEVAL", filterInfo.interval);
                            }else if ("1800".equals(filterInfo.businessType)) {
                                //进入页面拉起推送弹窗的开关
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "ENABLE_PUSH_GRAY", filterInfo.popAutoOpenSwitch);
                            }
                        }

                        // This check runs separately from the one above, so an entry of type 15000
                        // is handled here and its enable flag shows or hides the heat map entry.
                        if (filterInfo != null) {
                            if ("15000".equals(filterInfo.businessType)) {
                                if (mHeatmapLL != null) {
                                    mHeatmapLL.setVisibility(filterInfo.enable ? View.VISIBLE : View.GONE);
                                }

                            }
                        }
                    }

                    // When there are filter options and listening is on, the picker is asked to
                    // return its result right away. While listening, the first list load goes
                    // through the filter callbacks, because initData does not request the list
                    // itself.
                    if (CollectionUtil.isNotEmpty(list)) {
                        mPickerHelper.setData(list);

                        if (mPresenter != null && SubscribeCookies.getGoodsNotifyShortFlag()) {
                            mPickerHelper.returnResult(true);
                        }
                    }
                }

                AppMethodBeat.o(233213);
            }

            @Override
            public void onError(Call<ShortFilterDataResp> call, ErrorInfo error) {
                AppMethodBeat.i(233214);

                // If the configuration cannot be loaded and listening is on, the list is requested
                // directly so the screen does not stay empty.
                if (mPresenter != null && SubscribeCookies.getGoodsNotifyShortFlag()) {
                    mPresenter.requestData(true);
                }

                AppMethodBeat.o(233214);
            }

            @Override
            public boolean interceptError(ErrorInfo error) {
                return false;
            }
        });

        AppMethodBeat.o(233228);
    }

    /**
     * Heat map, filter and toggle clicks stop when the network check fails, and isNetworkAvailable
     * shows a toast in that case. Back and back-to-top clicks need no network.
     */
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(233229);

        if (v.getId() == R.id.rl_location_info) {

        } else if (v.getId() == R.id.ll_heatmap) {
            if (!isNetworkAvailable()) {
                AppMethodBeat.o(233229);
                return;
            }
            // Permission is read first, but GPS is tested first. With GPS off the dialog appears
            // even if permission is granted, and the permission request is made only when GPS is
            // on.
            boolean permission = checkLocationPermission();
            if (!checkGps()) {
                showGpsErrDialog();
            } else if (!permission) {
                // When permission is missing, the heat map opens only after the user grants it.
                // Denial shows the same settings dialog that GPS-off shows.
                PermissionChecker.checkWithRequest(this, new Action() {
                    @Override
                    public void onGranted(List<String> permissionsList) {
                        AppMethodBeat.i(233216);

                        ApiManager.getImpl(IPluginController.class).startActivity(ShortDistanceBroadcastHistoryActivity.this, DriverCargoIntentBuilder.replacePackage(HeatMapActivity.buildIntent(ShortDistanceBroadcastHistoryActivity.this, ThemeUtil.getTheme())));

                        AppMethodBeat.o(233216);
                    }

                    @Override
                    public void onDenied(List<String> permissionsList) {
                        AppMethodBeat.i(233217);
                        showAppPermissionErrDialog();
                        AppMethodBeat.o(233217);
                    }
                }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

            } else {
                // The heat map is started through the plugin controller with a package-adjusted
                // intent, and the current theme is passed along.
                ApiManager.getImpl(IPluginController.class).startActivity(
                        this, DriverCargoIntentBuilder.replacePackage(HeatMapActivity.buildIntent(ShortDistanceBroadcastHistoryActivity.this, ThemeUtil.getTheme())));
            }
            // The heat map tap is logged whichever branch ran above, including when a dialog was
            // shown, but not when the network check returned early.
            YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("HotSpot_btn")
                    .param("location_city", mLocationCityName)
                    .param("monitor_status", !mNotifyOpen ? "休息中" : "听单中")
                    .tap().enqueue();

        } else if (v.getId() == R.id.ll_filter) {
            if (!isNetworkAvailable()) {
                AppMethodBeat.o(233229);
                return;
            }

            // The address-expand check runs before the picker opens. The picker is toggled only
            // once it holds data from getFilterData.
            ShortAddressExpandHelper.checkShortAdressExpend(mPickerHelper);

            if (mPickerHelper != null && mPickerHelper.hasData()) {
                mPickerHelper.toggle(mFilterLL);
            }
            YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorList_Filter_btn").tap().enqueue();

        } else if (v.getId() == R.id.btn_back) {
            finish();

        } else if (v.getId() == R.id.layout_check) {
            if (!isNetworkAvailable()) {
                AppMethodBeat.o(233229);
                return;
            }

            // When listening is on, the off-state advert and text are loaded before the switch is
            // requested, so they can fill in while the presenter handles the change.
            if (mNotifyOpen) {
                getSootherTips();
                changeBroadcastState(!mNotifyOpen);

                YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("CloseShortDistance_Btn")
                        .param("source", "ShortDistance_MonitorList")
                        .param("monitor_status", !mNotifyOpen ? "休息中" : "听单中")
                        .tap().enqueue();
            } else {
                if (!isNetworkAvailable()) {
                    AppMethodBeat.o(233229);
                    return;
                }
                // Turning on follows the same GPS-then-permission order as the heat map. Each
                // allowed path ends in locate, which goes on to the city lookup and the state
                // change.
                boolean permission = checkLocationPermission();
                if (!checkGps()) {
                    showGpsErrDialog();
                } else if (!permission) {
                    PermissionChecker.checkWithRequest(this, new Action() {
                        @Override
                        public void onGranted(List<String> permissionsList) {
                            AppMethodBeat.i(233218);
                            locate();

                            AppMethodBeat.o(233218);
                        }

                        @Override
                        public void onDenied(List<String> permissionsList) {
                            AppMethodBeat.i(233219);
                            showAppPermissionErrDialog();
                            AppMethodBeat.o(233219);
                        }
                    }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                } else {
                    locate();
                }

                YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_StartMonitor")
                        .param("source", "ShortDistance_MonitorList")
                        .param("monitor_status", !mNotifyOpen ? "休息中" : "听单中")
                        .tap().enqueue();
            }
        } else if (v.getId() == R.id.iv_back_to_top) {
            //回到顶部
            backToTop();
        }

        AppMethodBeat.o(233229);
    }

    /**
     * The presenter scrolls back and reloads. The button stays hidden until a
     * ShortDistanceShowBackToTopEvent asks to show it again.
     */
    private void backToTop() {
        AppMethodBeat.i(233230);

        mPresenter.backToTopAndRefresh();
        mBackToTopIv.setVisibility(View.GONE);

        AppMethodBeat.o(233230);
    }

    /**
     * The coordinates and city id from the last successful locate are sent with every switch
     * event. Before any locate they keep the default value 0.
     */
    private double mLat;
    private double mLon;

    /**
     * Takes a one-shot fix under the cargo_short_broadcast tag, saves it, and moves on to the city
     * lookup. A failed fix ends the turn-on flow silently.
     */
    private void locate() {
        AppMethodBeat.i(233231);

        LocationService locationService = ApiManager.getImpl(LocationService.class);
        locationService.getLocationManager().locateOnce(this,
                "cargo_short_broadcast",
                new OnLocationResultListener() {
                    @Override
                    public void onGetLocationResult(LocationInfo locationInfo) {
                        AppMethodBeat.i(233220);

                        // A latitude or longitude of exactly 0 counts as a failed fix even when
                        // isSuccess is true, so no coordinates are stored and the toggle does not
                        // change.
                        if (locationInfo != null && locationInfo.isSuccess() && locationInfo.getLatitude() != 0 && locationInfo.getLongitude() != 0) {
                            mLat = locationInfo.getLatitude();
                            mLon = locationInfo.getLongitude();
                            Cookies.saveLocation(locationInfo);

                            getDefaultCityId(mLat, mLon);
                        }
                        AppMethodBeat.o(233220);
                    }
                });

        AppMethodBeat.o(233231);
    }

    /**
     * 根据经纬度获取城市信息
     */
    private GeocodeSearchHelper mGeocodeSearchHelper;
    private int mCityId;

    /**
     * Looks up the city for the fix and then runs the notification check. The helper is created
     * once, with the plugin context, and reused.
     */
    private void getDefaultCityId(double lat, double lon) {
        AppMethodBeat.i(233232);

        if (mGeocodeSearchHelper == null) {
            mGeocodeSearchHelper = new GeocodeSearchHelper(PluginCargoContextUtil.get());
        }
        // The helper takes longitude before latitude, the reverse of this method's own parameter
        // order.
        mGeocodeSearchHelper.getCityFromLonLat(lon, lat, new GeocodeSearchHelper.OnPlaceGetted() {
            @Override
            public void onPlaceGetted(Place place) {
                AppMethodBeat.i(233221);

                // With no place found the flow stops, mCityId keeps its old value, and listening
                // is not switched.
                if (place == null) {
                    AppMethodBeat.o(233221);
                    return;
                }

                mCityId = place.getCode();
                checkNotification();

                AppMethodBeat.o(233221);
            }
        });

        AppMethodBeat.o(233232);
    }

    /**
     * Both outcomes end in changeBroadcastState(!mNotifyOpen). When system notifications are off,
     * the prompt dialog comes first and its buttons make the call.
     */
    private void checkNotification() {
        AppMethodBeat.i(233233);

        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            changeBroadcastState(!mNotifyOpen);
        } else {
            showNotifyDialog();
        }

        AppMethodBeat.o(233233);
    }

    private void showNotifyDialog() {
        AppMethodBeat.i(233234);

        new XWAlertDialog.Builder(this)
                .setMessage("不错过每一单，请打开系统通知")
                .setMessageGravity(Gravity.CENTER)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(233183);
                        changeBroadcastState(!mNotifyOpen);
                        AppMethodBeat.o(233183);
                    }
                })
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    // Both buttons switch the state. The positive one also opens the system
                    // notification settings for this app.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(233182);
                        changeBroadcastState(!mNotifyOpen);
                        NotificationGuide.startNotificationManagerActivity(ShortDistanceBroadcastHistoryActivity.this);
                        AppMethodBeat.o(233182);
                    }
                })
                .create_3()
                .show();

        AppMethodBeat.o(233234);
    }

    /**
     * GPS位置提示
     */
    private void showGpsErrDialog() {
        AppMethodBeat.i(233235);

        // The GPS-off prompt and the permission-denied prompt below show the same configured tip
        // text through showGpsDialog.
        String locationTip = NewConfigUtil.getLocationTip();
        showGpsDialog(locationTip);

        AppMethodBeat.o(233235);
    }

    /**
     * 权限提示
     */
    private void showAppPermissionErrDialog() {
        AppMethodBeat.i(233236);

        String locationTip = NewConfigUtil.getLocationTip();
        showGpsDialog(locationTip);

        AppMethodBeat.o(233236);
    }

    /**
     * Cancel only closes the dialog. The positive button opens this app's details page in system
     * settings.
     */
    private void showGpsDialog(String message) {
        AppMethodBeat.i(233237);

        new XWAlertDialog.Builder(this)
                .setMessage(message)
                .setMessageGravity(Gravity.CENTER)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(233184);
                        jumpAppSettings(ShortDistanceBroadcastHistoryActivity.this);

                        AppMethodBeat.o(233184);
                    }
                })
                .create_3().show();

        AppMethodBeat.o(233237);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(233238);
        super.onResume();
        // The floating bar is requested again on every resume with close set to 0, so it follows
        // changes made on other screens.
        showShortDistanceFloatingBar(0);
        AppMethodBeat.o(233238);
    }

    /**
     * Asks the server which floating bar to show, using the last saved city, the bringShow value
     * as close, and the current listen state. A logged-out user gets no request and the bar is
     * left as it is.
     */
    public void showShortDistanceFloatingBar(int bringShow) {
        AppMethodBeat.i(233239);
        //登录后再发送请求
        if (!((AccountService) (ApiManager.getImpl(AccountService.class))).isLogin(PluginCargoContextUtil.get())) {
            AppMethodBeat.o(233239);
            return;
        }

        ShortDistanceAdRequest shortDistanceAdRequest = new ShortDistanceAdRequest();
        shortDistanceAdRequest.cityId = SubscribeCookies.getLastCityId();
        shortDistanceAdRequest.close = bringShow;
        shortDistanceAdRequest.driverStatus = mNotifyOpen ? 1 : 0;
        // The certification flag is true only while the certification helper reports it has not
        // shown yet.
        shortDistanceAdRequest.shortDistanceCertification = !ShortDistanceCertificationHelper.hasShowed();

        //设置来源页面pageName
        mShortDistanceFloatingBar.setReferPageName(PageHelper.getReferPageName(this));

        // The server decides visibility. On success the bar is shown and filled according to the
        // response, and on a network or business error it is hidden.
        CargoOkApi.shortDistanceGetListBar(shortDistanceAdRequest).enqueue(new YmmBizCallback<AddInfoBarResp>() {
            @Override
            public void onComplete(Call<AddInfoBarResp> call) {
                AppMethodBeat.i(233185);

                super.onComplete(call);

                AppMethodBeat.o(233185);
            }

            @Override
            public void onBizSuccess(AddInfoBarResp resp) {
                AppMethodBeat.i(233186);

                //needShow 0 不显示
                if (resp == null || resp.needShow == 0) {
                    mShortDistanceFloatingBar.setVisibility(View.GONE);
                    AppMethodBeat.o(233186);
                    return;
                }
                mShortDistanceFloatingBar.setVisibility(View.VISIBLE);
                // The checks run in order: add-info first, then list-info or car-paper, then
                // scroll. If none match, the bar is made visible but none of these fill methods is
                // called.
                if (resp.isShowAddInfo()) {//完善信息
                    mShortDistanceFloatingBar.showAddInfoBar(resp, false);
                } else if (resp.isShowListInfo() || resp.isCarPaper()) {
                    mShortDistanceFloatingBar.showListInfoBar(resp, false);
                } else if (resp.isShowScroll()) {//走马灯方式
                    mShortDistanceFloatingBar.showScrollBar(resp);
                }

                AppMethodBeat.o(233186);
            }

            @Override
            public void onError(Call<AddInfoBarResp> call, ErrorInfo error) {
                AppMethodBeat.i(233187);

                // The parent error handling runs first, then the bar is hidden so stale content is
                // not left on screen.
                super.onError(call, error);
                mShortDistanceFloatingBar.setVisibility(View.GONE);

                AppMethodBeat.o(233187);
            }
        });

        AppMethodBeat.o(233239);
    }

    /**
     * Loads the off-state advert and text. It runs from initData when listening is off and from
     * the toggle when listening is being turned off.
     */
    private void getSootherTips() {
        AppMethodBeat.i(233240);

        CargoOkApi.shortDistanceSootherTips().enqueue(new YmmBizCallback<ShortDistanceSootherTipsResponse>() {

            @Override
            public void onComplete(Call<ShortDistanceSootherTipsResponse> call) {
                AppMethodBeat.i(233190);

                super.onComplete(call);

                AppMethodBeat.o(233190);
            }

            @Override
            public void onBizSuccess(final ShortDistanceSootherTipsResponse resp) {
                AppMethodBeat.i(233191);

                // A null response changes nothing, so the advert and text from the previous load
                // stay on screen.
                if (resp == null) {
                    AppMethodBeat.o(233191);
                    return;
                }

                // An advert without a picture clears mAdvertInfo, so onStop will not log a close
                // for it. The image view and its click listener are not touched in that case.
                if (resp.advertInfo == null || resp.advertInfo.pictureUrl == null) {
                    mAdvertInfo = null;
                } else {
                    mAdvertInfo = resp.advertInfo;
                    ImageLoader.with(ShortDistanceBroadcastHistoryActivity.this)
                            .diskCacheStrategy(ImageRequest.DiskCacheStrategy.SOURCE)
                            .load(UrlReaderAdapter.get().getImageUrl(resp.advertInfo.pictureUrl))
                            .into(mDepositAdIv);

                    // One view log is sent per loaded advert, with the not-closed close type.
                    YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOff_ad_pageview").param(createParams(resp.advertInfo, "-1")).view().enqueue();

                    // A tap opens the advert URL through jumpUrl and then sends two logs: a tap
                    // log with the not-closed type and a close log with the ad-click type.
                    mDepositAdIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(233189);

                            jumpUrl(PluginCargoContextUtil.get(), resp.advertInfo.url);
                            YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOff_ad_block").param(createParams(resp.advertInfo, "-1")).tap().enqueue();
                            YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOff_ad_close").param(createParams(resp.advertInfo, "21")).view().enqueue();

                            AppMethodBeat.o(233189);
                        }
                    });
                }

                //设置鸡汤帖，对应后台的鸡汤文字
                if (resp.sootherText != null) {
                    // The text panel is shown only when the response carries text, and hidden
                    // otherwise, so an old quote is not left behind.
                    mChickenSoupRl.setVisibility(View.VISIBLE);
                    mChickenSoupTv.setText(resp.sootherText.text);
                    mChickenSoupAuthorTv.setText(resp.sootherText.author);
                } else {
                    mChickenSoupRl.setVisibility(View.GONE);
                }

                AppMethodBeat.o(233191);
            }

            @Override
            public void onError(Call<ShortDistanceSootherTipsResponse> call, ErrorInfo error) {
                AppMethodBeat.i(233192);

                super.onError(call, error);

                AppMethodBeat.o(233192);
            }
        });

        AppMethodBeat.o(233240);
    }

    /**
     * Builds the tracking map for advert logs. user_id is always present, and the advert fields
     * are added only when advertInfo is non-null.
     */
    private Map<String, Object> createParams(ShortDistanceSootherTipsResponse.AdvertInfo advertInfo, String closeType) {
        AppMethodBeat.i(233241);

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ((AccountService) (ApiManager.getImpl(AccountService.class))).getUserId());

        if (advertInfo != null) {
            // The view id is built from the current time and the position code, so each log call
            // produces a new value.
            params.put("ad_view_id", System.currentTimeMillis() + advertInfo.positionCode);
            params.put("ad_id", String.valueOf(advertInfo.advertId));
            params.put("utmCampaign", advertInfo.utmCampaign);
            params.put("utm_campaign", advertInfo.utmCampaign);
            // close_type: -1 未关闭，21 点击广告时，22 页面停止时
            params.put("close_type", closeType);
            params.put("position_id", advertInfo.positionCode);
        }

        AppMethodBeat.o(233241);
        return params;
    }

    /**
     * Gates the switch on identity and membership checks, then sends the presenter a switch event
     * with the last known city and coordinates. A failed gate returns quietly, and any prompt is
     * left to the service behind it.
     */
    private void changeBroadcastState(boolean isChecked) {
        AppMethodBeat.i(233242);

        // The authentication check is skipped when the app client type is 7. For every other type,
        // a failed check stops the switch here.
        if (((AppInfoService) (ApiManager.getImpl(AppInfoService.class))).getAppClientType() != 7) {
            if (!((IAuthenticateService) (ApiManager.getImpl(IAuthenticateService.class))).checkStatus(this, true)) {

                AppMethodBeat.o(233242);
                return;
            }
        }

        // A failed membership rights check for CargoMsgPush stops the switch here, after the
        // authentication check has passed.
        if (!((MembershipStoreService) (ApiManager.getImpl(MembershipStoreService.class))).checkRights(this, "CargoMsgPush")) {
            AppMethodBeat.o(233242);
            return;
        }

        // When turning on with system notifications disabled, an event is posted asking for the
        // notification dialog. The switch request still goes ahead.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (isChecked) {
                EventBus.getDefault().post(new SubscribeHeaderHolder.ShowNotificationDialogEvent());
            }
        }
        // When turning off without a new locate, the event carries whatever mCityId, mLat and mLon
        // were last set to, which is 0 if locate never succeeded.
        enablePush(PAGE_NAME, new SubscribeHeaderHolder.PushShortSwitchEvent(isChecked, false, mCityId, mLat, mLon));

        AppMethodBeat.o(233242);
    }

    /**
     * Logs the switch with turn_flag on or off, then passes the event to the presenter. An empty
     * pageId falls back to PAGE_NAME for the log.
     */
    private void enablePush(String pageId, SubscribeHeaderHolder.PushShortSwitchEvent event) {
        AppMethodBeat.i(233243);

        YmmLogger.commonLog().page(StringUtil.isEmpty(pageId) ? PAGE_NAME : pageId)
                .elementId("switch_control")
                .tap()
                .param("turn_flag", event.isChecked() ? "on" : "off")
                .enqueue();

        mPresenter.enablePush(this, event);

        AppMethodBeat.o(233243);
    }

    /**
     * Runs on every stop, not only on exit. Each stop while an advert is shown sends one close log
     * with the page-stop type.
     */
    @Override
    protected void onStop() {
        AppMethodBeat.i(233244);
        super.onStop();

        if (mAdvertInfo != null) {
            YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOff_ad_close").param(createParams(mAdvertInfo, "22")).view().enqueue();
        }
        // The floating bar is told the page stopped so it can pause its own work.
        mShortDistanceFloatingBar.notifyStop();

        AppMethodBeat.o(233244);
    }

    /**
     * Called through the presenter's push callback once a switch has been handled. It skips the
     * update only when API level is 19 or higher, the screen is finishing, system notifications
     * are off and the switch was to on.
     */
    public void showSwitchSound(boolean isChecked) {
        AppMethodBeat.i(233245);

        //页面结束且系统通知关闭时，不再弹出提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isFinishing() && !NotificationManagerCompat.from(this).areNotificationsEnabled() && isChecked) {
            if (mSwitchNotifySoundToast != null) {
                mSwitchNotifySoundToast.cancel();
            }

            AppMethodBeat.o(233245);
            return;
        }

        // The toast wording follows isChecked. The screen state below follows the stored flag,
        // which is read again here.
        ToastUtil.showToast(PluginCargoContextUtil.get(), isChecked ? "您已开启听单" : "您已停止听单", Toast.LENGTH_LONG);

        // The stored flag is read again rather than taken from isChecked, so the UI matches what
        // was actually saved.
        mNotifyOpen = SubscribeCookies.getGoodsNotifyShortFlag();
        updateTitleInfo();
        // The list container and the location bar are visible only while listening is on, the same
        // rule initData applies at start-up.
        findViewById(R.id.fragment_container).setVisibility(mNotifyOpen ? View.VISIBLE : View.GONE);
        mLocationInfoRl.setVisibility(mNotifyOpen ? View.VISIBLE : View.GONE);

        // After turning on, the list is reloaded, the address is refreshed and the floating bar is
        // requested again, now with driverStatus 1.
        if (mNotifyOpen) {
            mPresenter.requestData(true);
            requestLocation();
            showShortDistanceFloatingBar(0);
        }

        AppMethodBeat.o(233245);
    }

    /**
     * Shows a centred custom toast with an icon and a message. Any earlier toast is cancelled
     * first so they do not stack.
     */
    private void showSwitchNotifySoundAlert(int iconResId, String title) {
        AppMethodBeat.i(233246);

        if (mSwitchNotifySoundToast != null) {
            mSwitchNotifySoundToast.cancel();
        }

        View view = getLayoutInflater().inflate(R.layout.alert_switch_subscribe_sound, null);
        ImageView alertIv = view.findViewById(R.id.alert_iv);
        TextView alertMessageTv = view.findViewById(R.id.alert_message_tv);

        alertIv.setImageResource(iconResId);
        alertMessageTv.setText(title);

        // The toast is kept in mSwitchNotifySoundToast so showSwitchSound can cancel it later.
        mSwitchNotifySoundToast = ToastUtil.newToast(this).setView(view).setGravity(Gravity.CENTER);
        mSwitchNotifySoundToast.show();

        AppMethodBeat.o(233246);
    }

    /**
     * 刷新订阅头部
     */
    private void updateTitleInfo() {
        AppMethodBeat.i(233247);

        // Draws the header from mNotifyOpen: animated image, toggle label, and colours that depend
        // on the client. The filter entry is shown only while listening is on.
        if (mNotifyOpen) {
            ImageLoader.with(this).load(DYNAMIC_VIEW_URL).into(mImgDynamic);
            mTvStatusDisplay.setText("关闭听单");
            // This client check uses the util.client AppClientUtil with a context, while
            // DYNAMIC_VIEW_URL uses the ymmbase AppClientUtil.
            if (com.lorvonix.lib.util.client.AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_radius_16);
                mTvStatusDisplay.setTextColor(getResources().getColor(R.color.cargo_btn_call_stroke));
            } else {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_radius_16_hcb);
                mTvStatusDisplay.setTextColor(getResources().getColor(R.color.hcb_color_primary));
            }
            mFilterLL.setVisibility(View.VISIBLE);
        } else {
            mImgDynamic.setImageResource(R.drawable.icon_white_dot);
            mTvStatusDisplay.setText("开启听单");
            if (com.lorvonix.lib.util.client.AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_close_radius_16);
            } else {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_close_radius_16_hcb);
            }
            mTvStatusDisplay.setTextColor(Color.WHITE);
            // The off state always uses white toggle text, whatever the client. Only the
            // background drawable varies by client.
            mFilterLL.setVisibility(View.GONE);
        }

        AppMethodBeat.o(233247);
    }

    /**
     * Always fetches the filter configuration. It then either requests the location, when the
     * presenter exists and listening is stored as on, or loads the off-state content and hides the
     * list.
     */
    private void initData() {
        AppMethodBeat.i(233248);
        //获取筛选数据
        getFilterData();

        //是否开启听单
        if (mPresenter != null && SubscribeCookies.getGoodsNotifyShortFlag()) {
            //城市定位
            requestLocation();
        } else {
            //获取广告位和对应文案
            getSootherTips();
            // Hiding the container and the location bar here matches the off state.
            // showSwitchSound shows them again once listening turns on.
            findViewById(R.id.fragment_container).setVisibility(View.GONE);
            mLocationInfoRl.setVisibility(View.GONE);
        }

        AppMethodBeat.o(233248);
    }

    /**
     * Attaches the list fragment and creates the presenter that links it with this activity. The
     * callbacks wired here are how the presenter reaches back into the screen.
     */
    private void initViewGoodsFragment() {
        AppMethodBeat.i(233249);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager may already hold the fragment.
        // Reusing it avoids adding a second copy to the same container.
        ShortDistanceBroadcastHistoryFragment fragment = (ShortDistanceBroadcastHistoryFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        // The add is committed with state loss allowed, so it does not throw if state was already
        // saved.
        if (fragment == null) {
            fragment = ShortDistanceBroadcastHistoryFragment.newInstance(PAGE_NAME, null);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }

        // Create the presenter
        mPresenter = new ShortDistanceBroadcastHistoryPresenter(this, fragment, false);

        mPresenter.setWarnTextCallback(new ShortDistanceBroadcastHistoryPresenter.OnWarnTextCallback() {

            @Override
            public void onWarnText(String text) {

            }

            @Override
            public void onWarnDismiss() {

            }
        });

        //没有更多数据回调
        final ShortDistanceBroadcastHistoryFragment finalFragment = fragment;
        // The final copy lets the callback reach whichever fragment was found or created above.
        mPresenter.setNoMoreCallback(new ShortDistanceBroadcastHistoryPresenter.OnNoMoreCallback() {

            @Override
            public void onNoMore() {
                AppMethodBeat.i(233194);

                finalFragment.setNoMoreText("已经全部加载完毕");

                AppMethodBeat.o(233194);
            }
        });
        // Push results come back here. showSwitchSound redraws the screen, and showTruckStickPop
        // opens the truck sticker upload dialog.
        mPresenter.setOnPushCallback(new ShortDistanceBroadcastHistoryPresenter.OnPushCallback() {

            @Override
            public void onShowSwitchSound(boolean isChecked) {
                AppMethodBeat.i(233195);

                showSwitchSound(isChecked);

                AppMethodBeat.o(233195);
            }

            @Override
            public void onShowTruckStickPop(TruckStickTip truckTipResp) {
                AppMethodBeat.i(233196);

                showTruckStickPop(truckTipResp);

                AppMethodBeat.o(233196);
            }
        });

        mPresenter.setOnLocationCallback(new ShortDistanceBroadcastHistoryPresenter.OnLocationCallback() {
            @Override
            public void getLocation() {
                AppMethodBeat.i(233199);

                // The presenter's location request is carried out only when location permission is
                // already granted. Without permission nothing happens and no prompt is shown.
                if (checkLocationPermission()) {
                    if (mLocationInfoRl != null) {
                        mLocationInfoRl.requestLocation();
                    }
                }

                AppMethodBeat.o(233199);
            }

            // Returns true only when GPS is on and location permission is granted. It never
            // prompts the user.
            @Override
            public boolean getLocationPermission() {
                AppMethodBeat.i(233200);
                boolean permission = checkLocationPermission();
                if (!checkGps()) {
                    AppMethodBeat.o(233200);
                    return false;
                } else if (!permission) {
                    AppMethodBeat.o(233200);
                    return false;
                }
                AppMethodBeat.o(233200);
                return true;
            }

            @Override
            public void showLocationInvalidDialog(String message) {
                AppMethodBeat.i(233201);

                // The dialog is skipped when the activity is no longer active, so it is never
                // shown on a finishing screen.
                if (!LifecycleUtils.isActive(ShortDistanceBroadcastHistoryActivity.this)) {
                    AppMethodBeat.o(233201);
                    return;
                }

                new XWAlertDialog.Builder(ShortDistanceBroadcastHistoryActivity.this)
                        .setMessage(message)
                        .setMessageGravity(Gravity.CENTER)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(233198);
                                // The dialog manager tracker gets the dialog id 200427 with 1 for
                                // cancel and 2 for the settings button. The page view is reported
                                // after show.
                                ApiManager.getImpl(DialogManagerService.class).tracker().close(200427, 1);
                                AppMethodBeat.o(233198);
                            }
                        })
                        .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(233197);
                                ApiManager.getImpl(DialogManagerService.class).tracker().close(200427, 2);
                                jumpAppSettings(ShortDistanceBroadcastHistoryActivity.this);
                                AppMethodBeat.o(233197);
                            }
                        })
                        .create_3()
                        .show();

                ApiManager.getImpl(DialogManagerService.class).tracker().pv(200427);

                AppMethodBeat.o(233201);
            }

            @Override
            public void showLocationInvalidToast(String message) {
                AppMethodBeat.i(233202);
                ToastUtil.showToast(ShortDistanceBroadcastHistoryActivity.this, message, Toast.LENGTH_LONG);
                AppMethodBeat.o(233202);
            }
        });
        // The fragment gets the presenter last, after every callback is set, so any presenter call
        // it makes finds them in place.
        fragment.setPresenter(mPresenter);

        AppMethodBeat.o(233249);
    }

    /**
     * Shows the truck sticker upload dialog with the tip data the presenter passed in.
     */
    public void showTruckStickPop(TruckStickTip truckTipResp) {
        AppMethodBeat.i(233250);

        TruckStickUploadDialog truckStickAlert = new TruckStickUploadDialog(this, truckTipResp);
        truckStickAlert.show();

        AppMethodBeat.o(233250);
    }

    /**
     * Set at the end of onCreate. Zero means creation never reached that point, and then no
     * duration is logged.
     */
    private long mCreateTime;

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(233251);

        // The stay time is the milliseconds from the end of onCreate to destruction. For example,
        // created at 1000 and destroyed at 61000 logs 60000.
        if (mCreateTime != 0) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview_stay_duration").view().param("stay_time", System.currentTimeMillis() - mCreateTime).enqueue();
        }

        // Unregistering before super.onDestroy stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        AppMethodBeat.o(233251);
    }

    /**
     * Runs on the main thread. Each event type is tested with its own if, so one event is checked
     * against every branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        AppMethodBeat.i(233252);
        // The list reports whether the back-to-top button should show, and backToTop hides it
        // again.
        if (event instanceof ShortDistanceShowBackToTopEvent) {
            ShortDistanceShowBackToTopEvent backToTopEvent = (ShortDistanceShowBackToTopEvent) event;
            if (mBackToTopIv != null) {
                mBackToTopIv.setVisibility(backToTopEvent.isShowBackToTop ? View.VISIBLE : View.GONE);
            }
        }
        //订阅刷新
        if (event instanceof GoodsPublishNotifyEvent && SubscribeCookies.getGoodsNotifyShortFlag()) {
            // Newly published goods refresh the list only while the stored listen flag is on. The
            // presenter decides whether a refresh is needed.
            mPresenter.refreshListIfNeeded();
        }
        if (event instanceof RefreshShortDistanceFloatingBarEvent) {
            showShortDistanceFloatingBar(0);
        }

        // An address-expand event resets the filter completely: picker selection, entry styling
        // and presenter selection, and then reloads the list.
        if (event instanceof ShortAdressExpendEvent) {
            mPickerHelper.clearSelected();
            setFilterTheme(ThemeUtil.getTheme(), false);
            mPresenter.resetSelect();
            mPresenter.refresh();
        }

        AppMethodBeat.o(233252);
    }

    /**
     * Joins the module_name string resource with the app version name. For example, a resource
     * "cargo" and version "1.2.3" give "cargo1.2.3".
     */
    public String getModule() {
        AppMethodBeat.i(233253);

        String version = PackageUtils.getVersionName(this);
        String moduleName = getResources().getString(R.string.module_name) + version;

        AppMethodBeat.o(233253);
        return moduleName;
    }


    /**
     * Does nothing for a null context or an empty URL. Network URLs are wrapped as a web page URI
     * and anything else is parsed as a URI, then routed through XRouter.
     */
    private static void jumpUrl(Context context, String url) {
        AppMethodBeat.i(233254);

        if (context == null || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(233254);
            return;
        }
        context.startActivity(XRouter.resolve(context, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url)).route());

        AppMethodBeat.o(233254);
    }


    /**
     * Returns the current network state and shows a short toast when offline, so callers can
     * simply return.
     */
    private boolean isNetworkAvailable() {
        AppMethodBeat.i(233255);

        boolean isAvailable = NetworkUtil.isNetworkAvaible(this);
        if (!isAvailable) {
            ToastUtil.newToast(PluginCargoContextUtil.get(), "您的网络断了，请检查网络设置", Toast.LENGTH_SHORT).show();
        }

        AppMethodBeat.o(233255);
        return isAvailable;
    }

    /**
     * 检查app定位权限
     */
    public static boolean checkLocationPermission() {
        AppMethodBeat.i(233256);
        try {
            // Both fine and coarse location are checked without prompting, using the plugin
            // context so the check works from static callers too.
            boolean checkWithOutRequest = PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

            AppMethodBeat.o(233256);
            return checkWithOutRequest;
        } catch (Throwable e) {
            // Any throwable from the permission check counts as not granted.
            AppMethodBeat.o(233256);
            return false;
        }

    }

    /**
     * 检查手机定位是否开启
     */
    public static boolean checkGps() {
        AppMethodBeat.i(233257);
        boolean checkGps = false;
        // Only the GPS provider is checked, so a device with network location alone is reported as
        // off. A null LocationManager also gives false.
        LocationManager locationManager = (LocationManager) PluginCargoContextUtil.get().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            checkGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        AppMethodBeat.o(233257);
        return checkGps;
    }

    /**
     * Opens this app's details page in system settings. If that fails, the catch opens the general
     * settings screen instead.
     */
    public void jumpAppSettings(Context context) {
        AppMethodBeat.i(233258);

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is taken from the passed context, so the details page belongs to that
        // context's package.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }

        AppMethodBeat.o(233258);
    }

    /**
     * Takes a one-shot fix only to show the address in the bottom bar. Unlike locate, it does not
     * save coordinates or trigger a switch.
     */
    private void requestLocation() {
        AppMethodBeat.i(233259);

        LocationService locationService = ApiManager.getImpl(LocationService.class);
        locationService.getLocationManager().locateOnce(this,
                new OnLocationResultListener() {
                    @Override
                    public void onGetLocationResult(LocationInfo locationInfo) {
                        AppMethodBeat.i(233207);

                        // On success the bar shows the address. On failure it shows the fixed
                        // retry hint from locationFailed.
                        if (locationInfo.isSuccess()) {
                            mLocationInfoRl.setLocationInfo(locationInfo.getAddress());
                        } else {
                            locationInfo.getErrorMessage();
                            locationFailed();
                        }

                        AppMethodBeat.o(233207);

                    }
                });

        AppMethodBeat.o(233259);
    }

    /**
     * Shows the fixed hint in the bottom location bar, asking the user to retry with the bar's
     * button.
     */
    private void locationFailed() {
        AppMethodBeat.i(233260);

        mLocationInfoRl.setLocationInfo("暂未取到当前定位，请点击右边按钮重新定位");

        AppMethodBeat.o(233260);
    }

    @Override
    public String getPageAlias() {
        return PAGE_NAME;
    }

    @Override
    public Map<String, ?> getTrackValues() {
        return null;
    }
}
