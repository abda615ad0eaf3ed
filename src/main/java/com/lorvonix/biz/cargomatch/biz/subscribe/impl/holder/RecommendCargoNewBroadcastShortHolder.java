/*
 * Binds one short-distance broadcast card in a list and runs the flow that turns its broadcast
 * switch on or off. setData fills the title, subtitle, switch buttons and the cargo, order, task
 * and package links from a bean, but which state is shown comes from the stored flag in
 * SubscribeCookies, not from the bean. Tapping open runs a chain of callbacks: privacy
 * authorization, an optional confirm popup, network, GPS and permission checks, a one-shot locate,
 * reverse geocoding to a city code, a notification check, and finally changeBroadcastState.
 * Closing jumps straight to changeBroadcastState, which checks authentication and membership
 * rights and then posts a PushShortSwitchEvent on EventBus. mLat, mLon and mLocateCityId are
 * filled by the locate chain and read when the event is built; the link fields are set by setData
 * and read by onClick.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.Cookies;
import com.lorvonix.biz.cargo.impl.common.check.NotificationGuide;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoNewBroadcastShortBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ShortDistanceRecommendCardsContainer;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ShortCarSureHelper;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortBroadCastButtonBean;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.PrivacyCallBack;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class RecommendCargoNewBroadcastShortHolder extends RecyclerViewHolder implements View.OnClickListener {

    /**
     * Static, so it is shared by every holder instance and the last locate result from any of them
     * wins; this class only writes it, from requestLocation's callback.
     */
    public static String mLocationCityName;
    private static final String DYNAMIC_VIEW_URL = AppClientUtil.isYMMApp() ?
            "https://images.example/boss/2019/1008/1570522476" :
            "https://images.example/boss/2019/1008/1570522502";
    private RecommendCargoNewBroadcastShortBean data;
    /**
     * Place code from reverse geocoding; stays 0 until a geocode succeeds and is sent in the
     * switch event, including the close event.
     */
    private int mLocateCityId;
    private GeocodeSearchHelper mGeocodeSearchHelper;
    /**
     * mLat and mLon keep the last successful fix from locate(); both stay 0 until then and are
     * sent in the switch event.
     */
    private double mLat;
    private double mLon;
    /**
     * Request code handed to FindGoodsHelper.openLocationSettings when the user agrees to open
     * location settings.
     */
    private int GPS_REQUEST_CODE = 10;

    @Override
    public Object getData() {
        // Returns the same bean as getBroadcastData, which may be null or have null inner data.
        return getBroadcastData();
    }

    @Override
    public void setData(Object data) {
        // Any object that is not a RecommendCargoNewBroadcastShortBean throws ClassCastException
        // here; null passes through to the typed overload, which handles it.
        this.setData((RecommendCargoNewBroadcastShortBean) data);
    }

    private Context mContext;
    private View mOpenBroadcastTv;
    private View mCloseBroadcastTv;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private ImageView mTruckIv;
    private TextView mMoreTv;
    private LinearLayout mLLOrder;
    private TextView mOrderTv;
    private TextView mOrderCountTv;
    private TextView mTvTask;
    private ShortDistanceRecommendCardsContainer mCardContainerLl;
    private TextView mTaskCount;
    private TextView mTvPackage;
    private LinearLayout mLLPackage;
    private TextView mPackageCount;
    private String mTaskSchema;
    private String mOrderSchema;
    private String mCargoSchema;
    private String mPackageScheme;
    private ItemReporter mItemReporter;
    protected String pageName;
    protected String tabName;
    private boolean isShow;
    private boolean isHasShow;

    public void setItemReporter(ItemReporter mItemReporter) {
        this.mItemReporter = mItemReporter;
    }

    /**
     * No-op when the layout has no card container, so the cache is only kept if the container view
     * exists.
     */
    public void setImageCache(ConcurrentHashMap<String, Bitmap> imageCache) {
        if (mCardContainerLl == null) {
            return;
        }
        mCardContainerLl.setImageCache(imageCache);
    }

    public RecommendCargoNewBroadcastShortHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_cargo_broadcast_short, viewGroup, false));
    }


    public RecommendCargoNewBroadcastShortBean getBroadcastData() {
        return data;
    }

    /**
     * Every clickable child registers this holder, so onClick tells them apart by view id. The
     * exposure event is logged once per constructed holder, not once per bind.
     */
    public RecommendCargoNewBroadcastShortHolder(View view) {
        super(view);
        mContext = view.getContext();
        mOpenBroadcastTv = view.findViewById(R.id.tv_open_broadcast);
        mCloseBroadcastTv = view.findViewById(R.id.tv_close_broadcast);
        mTitleTv = view.findViewById(R.id.tv_title);
        mSubTitleTv = view.findViewById(R.id.tv_subtitle);
        mTruckIv = view.findViewById(R.id.iv_truck);
        mMoreTv = view.findViewById(R.id.tv);
        mLLOrder = view.findViewById(R.id.ll_order);
        mOrderTv = view.findViewById(R.id.tv_order);
        mOrderCountTv = view.findViewById(R.id.tv_order_count);
        mTvTask = view.findViewById(R.id.tv_task);
        mCardContainerLl = view.findViewById(R.id.ll_short_card_container);
        mTaskCount = view.findViewById(R.id.tv_task_count);
        mTvPackage = view.findViewById(R.id.tv_package);
        mLLPackage = view.findViewById(R.id.ll_package);
        mPackageCount = view.findViewById(R.id.tv_package_count);
        mOpenBroadcastTv.setOnClickListener(this);
        mCloseBroadcastTv.setOnClickListener(this);
        mLLOrder.setOnClickListener(this);
        mTvTask.setOnClickListener(this);
        mMoreTv.setOnClickListener(this);
        mLLPackage.setOnClickListener(this);

        // This is a different AppClientUtil from the imported one and takes a Context; it chooses
        // the open button's background per app client.
        if (com.lorvonix.lib.util.client.AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mOpenBroadcastTv.setBackgroundResource(R.drawable.btn_orange_round_rect);
        } else {
            mOpenBroadcastTv.setBackgroundResource(R.drawable.btn_orange_round_rect_hcb);
        }
        // Only when permission is already granted, so building the holder never triggers a
        // permission request; the fix only updates mLocationCityName.
        if (FindGoodsHelper.checkLocationPermission(mContext)) {
            requestLocation();
        }
        CMModuleHelper.getTracker().exposure("subscribe_hall", "sd_boardcast_view")
                .region("topSdBoardcast")
                .track();
    }

    public void setData(RecommendCargoNewBroadcastShortBean data) {
        // The bean is stored before the null check, so getData returns it even when nothing is
        // bound; on null input the views keep whatever the previous bind set.
        super.setData(data);
        this.data = data;
        if (data == null || data.getData() == null) {
            return;
        }
        CargoNewBoradcastShortResponse dataItem = data.getData();
        // The on/off layout follows the locally stored switch flag, so it reflects the last saved
        // state even if the bean's texts disagree.
        boolean broadcastSwitch = SubscribeCookies.getGoodsNotifyShortFlag();
        mTitleTv.setText(dataItem.title);
        mSubTitleTv.setText(broadcastSwitch ? dataItem.broadcastText : dataItem.unBroadcastText);

        // When on, the truck image is hidden and the texts sit flush left; when off, the image is
        // shown and both texts get 10dp of left padding to clear it.
        if (broadcastSwitch) {
            mTruckIv.setVisibility(View.GONE);
            mTitleTv.setPadding(0, 0, 0, 0);
            mSubTitleTv.setPadding(0, DensityUtil.dip2px(mContext, 10), 0, 0);
        } else {
            mTruckIv.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(dataItem.imageUrl)) {
                mTruckIv.setImageResource(R.drawable.cargo_icon_broadcast_entrance_off); //如果服务器为空就加载本地的
            } else {
                ImageLoader.with(mContext).load(dataItem.imageUrl).into(mTruckIv); //如果不为空就加载服务器的
            }
            mTitleTv.setPadding(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
            mSubTitleTv.setPadding(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), 0, 0);
        }
        // The close button and the more-cargo link show only when on, the open button only when
        // off; changeBroadcastState resets these same three views on failure.
        mCloseBroadcastTv.setVisibility(broadcastSwitch ? View.VISIBLE : View.GONE);
        mOpenBroadcastTv.setVisibility(broadcastSwitch ? View.GONE : View.VISIBLE);
        mMoreTv.setVisibility(broadcastSwitch ? View.VISIBLE : View.GONE);

        // The reporter reaches the container only here, so setItemReporter must be called before
        // setData; a later call takes effect at the next bind.
        mCardContainerLl.setItemReporter(mItemReporter);
        mCardContainerLl.setVisibility(broadcastSwitch ? View.VISIBLE : View.GONE);
        mCardContainerLl.refreshShownCards();

        // When a page is absent its link field is set to null, so the matching branch in onClick
        // returns early, and a fixed fallback label is shown.
        if (dataItem.cargoPage != null) {
            mCargoSchema = dataItem.cargoPage.pageUrl;
            mMoreTv.setText(dataItem.cargoPage.title);
        } else {
            mCargoSchema = null;
            mMoreTv.setText("查看更多货源");
        }

        if (dataItem.orderPage != null) {
            mOrderSchema = dataItem.orderPage.pageUrl;
            mOrderTv.setText(dataItem.orderPage.title);
            // orderCount is a string parsed with a default of 0, so "3" shows the badge with text
            // 3 while "0" hides it. When orderPage is absent the badge keeps its previous
            // visibility.
            if (NumberUtil.getInteger(dataItem.orderPage.orderCount, 0) > 0) {
                mOrderCountTv.setVisibility(View.VISIBLE);
                mOrderCountTv.setText(dataItem.orderPage.orderCount);
            } else {
                mOrderCountTv.setVisibility(View.GONE);
            }

        } else {
            mOrderSchema = null;
            mOrderTv.setText("订单");
        }

        // The task red dot shows only for the exact string "1"; any other value, including null,
        // hides it.
        if (dataItem.taskPage != null) {
            mTaskSchema = dataItem.taskPage.pageUrl;
            mTvTask.setText(dataItem.taskPage.title);
            //如果红点字段值为1，展示，否则不显示
            if ("1".equals(dataItem.taskPage.showRed)) {
                mTaskCount.setVisibility(View.VISIBLE);
            } else {
                mTaskCount.setVisibility(View.GONE);
            }
        } else {
            mTaskSchema = null;
            mTvTask.setText("任务");
        }

        ShortBroadCastButtonBean packagePageBean = dataItem.packagePage;
        // The package entry needs a non-empty pageUrl; otherwise the whole row is hidden.
        if (packagePageBean != null && !TextUtils.isEmpty(packagePageBean.pageUrl)) {
            // The exposure is logged only when the row changes from not visible to visible, so
            // rebinding a card that already shows it does not log again.
            if (mLLPackage.getVisibility() != View.VISIBLE) {
                CMModuleHelper.getTracker().exposure("ShortDistance_Monitor_Gateway", "NewmonitorL_productentrance_view")
                        .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId())
                        .track();
            }
            mLLPackage.setVisibility(View.VISIBLE);
            mPackageScheme = packagePageBean.pageUrl;
            mTvPackage.setText(packagePageBean.title);
            mPackageCount.setVisibility("1".equals(packagePageBean.showRed) ? View.VISIBLE : View.GONE);
        } else {
            mLLPackage.setVisibility(View.GONE);
        }
    }

    private void requestLocation() {
        // locateOnce delivers a single result; this callback only records the city name and does
        // not touch mLat, mLon or the city id.
        ApiManager.getImpl(LocationService.class).getLocationManager().locateOnce(getContext(), "cargo_short_broadcast", new OnLocationResultListener() {
            @Override
            public void onGetLocationResult(LocationInfo locationInfo) {
                mLocationCityName = locationInfo.getCity();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each click is dispatched by view id; the order, task, more-cargo and package branches do
        // nothing when their link from setData is empty.
        Ymmlog.d("subscribeFragment_click", "RecommendCargoNewBroadcastShortHolder v.id:" + view.getId());
        if (view.getId() == R.id.tv_open_broadcast) {
            YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway").elementId("ShortD_StartMonitor").param("source", "ShortDistance_Monitor_Gateway").tap().enqueue();
            // A stored "1" means authorization was already granted, so the privacy service is
            // skipped. The stored value is written only when the service reports status 1.
            if ("1".equals(CMStorageHelper.INSTANCE.userStorage().get("authCode_241", "0"))) {
                doOpen();
            } else {
                PrivacyAuthService privacyAuthService = ApiManager.getImpl(PrivacyAuthService.class);
                privacyAuthService.privacyCheckAuthItemInfo(getContext(), 241L, true, false, new PrivacyCallBack() {
                    @Override
                    public void onSuccess(boolean isPopDialog, int status) {
                        Ymmlog.d("subscribeFragment_click", "checkAuthItemByFequency onSuccess isShowed:" + isPopDialog + "；status：" + status);
                        // A successful check with any other status ends the flow without opening.
                        if (status == 1) {
                            CMStorageHelper.INSTANCE.userStorage().put("authCode_241", "1");
                            doOpen();
                        }
                    }

                    @Override
                    public void onFailed(boolean isPopDialog, FailReason reason) {
                        Ymmlog.d("subscribeFragment_click", "checkAuthItemByFequency onFailed isShowed:" + isPopDialog + "；FailReason：" + reason);
                        //获取授权状态失败时的兜底处理
                        doOpen();
                    }
                });

            }
        } else if (view.getId() == R.id.tv_close_broadcast) {
            YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway").elementId("CloseShortDistance_Btn").param("source", "ShortDistance_Monitor_Gateway").tap().enqueue();
            // Closing skips the privacy, location and notification steps and goes straight to the
            // rights checks and event.
            changeBroadcastState(false);
        } else if (view.getId() == R.id.ll_order) {
            if (TextUtils.isEmpty(mOrderSchema)) {
                return;
            }
            YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway").
                    elementId("ShortD_Gateway_Order_btn").param("monitor_status", SubscribeCookies.getGoodsNotifyShortFlag()).
                    tap().enqueue();
            Intent intent;
            // Links beginning with "http" are wrapped as a web page URI; anything else is parsed
            // as an app scheme. If Router returns null, nothing starts.
            if (mOrderSchema.startsWith("http")) {
                intent = Router.route(mContext, UriFactory.web(mOrderSchema, ""));
            } else {
                intent = Router.route(mContext, Uri.parse(mOrderSchema));
            }
            if (intent != null) {
                mContext.startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_task) {
            if (TextUtils.isEmpty(mTaskSchema)) {
                return;
            }
            YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway").
                    elementId("ShortD_Event_btn").param("monitor_status", SubscribeCookies.getGoodsNotifyShortFlag()).
                    tap().enqueue();
            Intent intent;
            if (mTaskSchema.startsWith("http")) {
                intent = Router.route(mContext, UriFactory.web(mTaskSchema, ""));
            } else {
                intent = Router.route(mContext, Uri.parse(mTaskSchema));
            }
            if (intent != null) {
                mContext.startActivity(intent);
            }
        } else if (view.getId() == R.id.tv) {
            if (TextUtils.isEmpty(mCargoSchema)) {
                return;
            }
            CMModuleHelper.getTracker().tap("subscribe_hall", "sd_boardcast_click")
                    .region("topSdBoardcast")
                    .track();
            YmmLogger.commonLog().page("ShortDistance_Monitor_Gateway").
                    elementId("MoreShortDistance_btn").
                    tap().enqueue();
            Intent intent;
            if (mCargoSchema.startsWith("http")) {
                intent = Router.route(mContext, UriFactory.web(mCargoSchema, ""));
            } else {
                intent = Router.route(mContext, Uri.parse(mCargoSchema));
            }
            if (intent != null) {
                // Only the more-cargo link carries refer tracking info into the started page.
                ReferUtil.referTapSpm(intent, "subscribe_hall", "topSdBoardcast", "sd_boardcast_click");
                mContext.startActivity(intent);
            }
        } else if (view.getId() == R.id.ll_package) {
            if (TextUtils.isEmpty(mPackageScheme))
                return;
            CMModuleHelper.getTracker().tap("ShortDistance_Monitor_Gateway", "NewmonitorL_productentrance_click").param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId()).track();
            // The package link is resolved through XRouter rather than Router and is never wrapped
            // as a web page.
            Intent intent = XRouter.resolve(mContext, mPackageScheme).route();
            if (intent != null)
                mContext.startActivity(intent);
        }
    }

    /**
     * When the confirm flag is set, it is cleared before the popup is requested, so later taps
     * skip the popup; checkPermission then runs from the popup's dismiss callback instead of
     * immediately.
     */
    private void doOpen() {
        Ymmlog.d("subscribeFragment_click", "doOpen");
        //弹出开关确认弹窗
        if (SubscribeCookies.getShortCarSureFlag()) {
            //进过弹窗后关闭提示
            SubscribeCookies.saveShortCarSureFlag(false);
            ShortCarSureHelper.getPopConfig(getContext(), new ShortCarSureHelper.DialogListener() {
                @Override
                public void onDismiss() {
                    checkPermission();
                }

            });
        } else {
            checkPermission();
        }
    }

    /**
     * Offline means a toast and a stop. The GPS provider must be on and location permission
     * granted; otherwise a dialog with the configured tip is shown and no locate starts, so the
     * user has to tap open again after enabling.
     */
    private void checkPermission() {
        if (!isNetworkAvailable()) {
            return;
        }
        boolean isLocationGranted = checkLocationPermission();
        if (checkGps() && isLocationGranted) {
            locate();
        } else {
            showGpsDialog(NewConfigUtil.getLocationTip());
        }
    }

    /**
     * A fix counts only if it reports success and both coordinates are non-zero; otherwise it is
     * logged and the open flow stops here.
     */
    private void locate() {
        ApiManager.getImpl(LocationService.class).getLocationManager().locateOnce(getContext(), "cargo_short_broadcast", new OnLocationResultListener() {
            @Override
            public void onGetLocationResult(LocationInfo locationInfo) {
                if (null != locationInfo && locationInfo.isSuccess()
                        && locationInfo.getLatitude() != 0 && locationInfo.getLongitude() != 0) {
                    mLat = locationInfo.getLatitude();
                    mLon = locationInfo.getLongitude();
                    // The fix is also saved through Cookies before geocoding begins.
                    Cookies.saveLocation(locationInfo);
                    getDefaultCityId(locationInfo.getLatitude(), locationInfo.getLongitude());
                } else {
                    Ymmlog.i("subscribe_hall", "RecommendCargoNewBroadcastShortHolder-locate()-locationInfo is null");
                }
            }
        });
    }

    /**
     * 通过经纬度获取startCityId
     */
    private void getDefaultCityId(double lat, double lon) {
        // Created lazily and reused for later opens on this holder.
        if (mGeocodeSearchHelper == null) {
            mGeocodeSearchHelper = new GeocodeSearchHelper(getContext());
        }
        // The helper takes longitude first, then latitude, which is the reverse of this method's
        // parameters.
        mGeocodeSearchHelper.getCityFromLonLat(lon, lat, new GeocodeSearchHelper.OnPlaceGetted() {
            @Override
            public void onPlaceGetted(Place place) {
                // A null place ends the flow, leaving mLocateCityId at its earlier value.
                if (place != null) {
                    mLocateCityId = place.getCode();
                    checkNotification();
                } else {
                    Ymmlog.i("subscribe_hall", "RecommendCargoNewBroadcastShortHolder-getDefaultCityId()-pla is null");
                }
            }
        });
    }

    /**
     * With notifications enabled, the switch goes on directly; otherwise a prompt is shown, and
     * both of its buttons still go on to showDialog(true).
     */
    private void checkNotification() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(getContext());
        if (notification.areNotificationsEnabled()) {
            showDialog(true);
        } else {
            showNotifyDialog(true);
        }
    }

    /**
     * Only the GPS provider counts, so a device with just network location enabled returns false
     * and gets the settings dialog. It uses the plugin context, not the item's context.
     */
    public static boolean checkGps() {
        final LocationManager manager = (LocationManager) PluginCargoContextUtil.get().getSystemService(Context.LOCATION_SERVICE);
        if (null != manager) {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    /**
     * Any Throwable from the checker is treated as not granted, so a failing check sends the user
     * to the settings dialog instead of crashing.
     */
    public static boolean checkLocationPermission() {
        try {
            return PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        } catch (Throwable e) {
            return false;
        }
    }

    private boolean isNetworkAvailable() {
        // Returns false and shows a toast through the plugin context when there is no network.
        boolean result = NetworkUtil.isNetworkAvaible(mContext);
        if (!result) {
            ToastUtil.newToast(PluginCargoContextUtil.get(), "您的网络断了，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Shows no dialog; it passes the switch value straight to changeBroadcastState.
     */
    private void showDialog(final boolean isSwitch) {
        changeBroadcastState(isSwitch);
    }

    private void showGpsDialog(String errorTip) {
        // The dialog is built only while the context is active; the same dialog id goes to pv
        // after show and to close with 1 for cancel or 2 for confirm.
        if (LifecycleUtils.isActive(mContext)) {
            new XWAlertDialog.Builder(mContext)
                    .setMessage(errorTip)
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiManager.getImpl(DialogManagerService.class).tracker().close(200427, 1);
                        }
                    })
                    .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens location settings with GPS_REQUEST_CODE; the open flow does
                            // not resume by itself when the user comes back.
                            FindGoodsHelper.openLocationSettings(mContext, GPS_REQUEST_CODE);
                            ApiManager.getImpl(DialogManagerService.class).tracker().close(200427, 2);
                        }
                    })
                    .create().show();
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200427);
        }
    }

    private void showNotifyDialog(final boolean isSwitch) {
        // Both buttons call showDialog before their own action, so declining notifications still
        // turns the switch on.
        if (LifecycleUtils.isActivate(mContext)) {
            new XWAlertDialog.Builder(mContext)
                    .setMessage("不错过每一单，请打开系统通知")
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showDialog(isSwitch);
                            ApiManager.getImpl(DialogManagerService.class).tracker().close(200428, 1);

                        }
                    })
                    .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showDialog(isSwitch);
                            // The switch event is posted before the notification settings screen
                            // opens.
                            NotificationGuide.startNotificationManagerActivity(mContext);
                            ApiManager.getImpl(DialogManagerService.class).tracker().close(200428, 2);
                        }
                    })
                    .create().show();
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200428);
        }
    }

    /**
     * For client types other than 7 the authentication check runs with the item view's context
     * cast to Activity, so that context must be an Activity. Failing either check resets the three
     * views to the off layout and returns without posting.
     */
    private void changeBroadcastState(final boolean isSwitch) {
        if (ApiManager.getImpl(AppInfoService.class).getAppClientType() != 7) {
            boolean checkStatus = ApiManager.getImpl(IAuthenticateService.class).checkStatus((Activity) itemView.getContext(), true);
            if (!checkStatus) {
                mOpenBroadcastTv.setVisibility(View.VISIBLE);
                mCloseBroadcastTv.setVisibility(View.GONE);
                mMoreTv.setVisibility(View.GONE);
                return;
            }
            Ymmlog.i("subscribe_hall", "short-switch-checkStatus " + isSwitch);
        }
        // The membership rights check runs for every client type, after any authentication check.
        boolean checkRights = ApiManager.getImpl(MembershipStoreService.class).checkRights(getContext(), "CargoMsgPush");
        if (!checkRights) {
            mOpenBroadcastTv.setVisibility(View.VISIBLE);
            mCloseBroadcastTv.setVisibility(View.GONE);
            mMoreTv.setVisibility(View.GONE);
            Ymmlog.i("subscribe_hall", "short-switch-checkRights " + isSwitch);
            return;
        }

        // On success this method neither changes the stored flag nor swaps the buttons; the
        // displayed state follows SubscribeCookies at the next setData.
        Ymmlog.i("subscribe_hall", "short-switch-postEvent " + isSwitch);
        // The event carries the switch value, a fixed false, and the city id and coordinates from
        // the last locate, which stay 0 if none has finished; its source is set after
        // construction.
        SubscribeHeaderHolder.PushShortSwitchEvent event = new SubscribeHeaderHolder.PushShortSwitchEvent(isSwitch, false, mLocateCityId, mLat, mLon);
        event.source = "subscribe_hall";
        EventBus.getDefault().post(event);
    }

    private Context getContext() {
        // Same context as mContext, since both come from the view passed to the constructor.
        return itemView.getContext();
    }

    /**
     * The names are stored on the holder and also forwarded to the card container when it exists.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
        if (mCardContainerLl != null) {
            mCardContainerLl.bindPageNameAndTabName(pageName, tabName);
        }
    }
}
