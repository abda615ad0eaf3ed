/*
 * Custom bottom bar view that shows the device's current address, a collapsible location-info area
 * and a heat-map button. Every click first passes a login check. The location-area click animates
 * the info area open or closed and starts a location request. Tapping the address text requests
 * the location again and shows a placeholder while it waits. The map button runs network, GPS and
 * permission checks before opening the heat map screen. Sizes measured after the first layout pass
 * drive the animation, and each location result updates the text and then notifies an optional
 * callback.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.LoginUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.HeatMapActivity;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.MonitorEvent;
import com.lorvonix.lib.util.NetworkUtil;

import java.util.List;

/**
 * Inflates its own layout and acts as the click listener for the address text, the map button and
 * the location-area trigger.
 */
public class BottomShortDistanceLocationBar extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "BottomShortDistanceLocationBar";
    private RelativeLayout parentView;
    private RelativeLayout childView;
    private TextView mLocationInfoTv;
    private TextView mBtnMap;
    private ImageView mRefreshLocation;
    /**
     * Natural width of the child area, read after layout; the expand animation grows the child's
     * width from 0 to this value.
     */
    private int childW;
    private ValueAnimator animator;
    private boolean isAnimating;
    /**
     * Parent height used when expanding; it is refreshed on each click while the child is visible,
     * so it holds the expanded height.
     */
    private int parentH;
    /**
     * Parent height captured once after the first layout; collapsing restores the parent to this
     * height.
     */
    private int originHeight;
    /**
     * Counts re-measure attempts in showLocationAnimation and is never reset, so at most six
     * attempts happen over the view's lifetime.
     */
    private int retryTimes = 0;
    private String mPageName;

    public BottomShortDistanceLocationBar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BottomShortDistanceLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BottomShortDistanceLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public BottomShortDistanceLocationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflating with this as root attaches the layout to this view, so view here is this bar
     * itself; the style arguments are passed in by every constructor.
     */
    private void init(Context context, AttributeSet attrs, int def, int defRes) {
        View view = View.inflate(context, R.layout.layout_location_bar, this);
        childView = view.findViewById(R.id.rl_child_view);
        parentView = view.findViewById(R.id.rl_location_info);
        mLocationInfoTv = view.findViewById(R.id.tv_location_info);
        mLocationInfoTv.setOnClickListener(this);
        mBtnMap = view.findViewById(R.id.btn_map);
        mBtnMap.setOnClickListener(this);
        view.findViewById(R.id.click_iv_location_area).setOnClickListener(this);
        // Measured sizes are still zero during construction, so reading them is deferred until
        // after the view has been laid out.
        childView.post(new Runnable() {
            @Override
            public void run() {
                childW = childView.getMeasuredWidth();
                // Both heights start equal; until a later click refreshes parentH, expanding and
                // collapsing set the parent to the same height.
                originHeight = parentH = parentView.getMeasuredHeight();
            }
        });
    }

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    /**
     * Handles all three clickable views, telling them apart by view id.
     */
    public void onClick(View view) {
        //未登录时不响应点击
        if (!LoginUtil.checkLoginOnClick(view)) {
            return;
        }
        // Records the expanded height while the child is shown, so the next expansion restores
        // that height instead of the collapsed one.
        if (childView.getVisibility() == View.VISIBLE) {
            parentH = parentView.getMeasuredHeight();
        }
        if (view.getId() == R.id.click_iv_location_area) {
            YmmLogger.commonLog()
                    .page(mPageName)
                    .elementId("NewMonitorL_Location_btn")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
            // The animation toggles independently of the location result; passing true skips the
            // placeholder text and starts locating at once.
            showLocationAnimation();
            startLocation(true);
        } else if (view.getId() == R.id.tv_location_info) {
            YmmLogger.commonLog()
                    .page(mPageName)
                    .elementId("NewMonitorL_RefreshLocation_btn")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
            // Passing false shows the locating placeholder before the request starts.
            startLocation(false);
        } else if (view.getId() == R.id.btn_map) {
            mapEvent(view);
            // The extra tap event is logged only for that exact page name; the heat-map navigation
            // itself happens on every page.
            if ("New_MonitorList".equals(mPageName)) {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("NewMonitorL_HotSpot_btn")
                        .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId())
                        .param("monitor_status", "听单中")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .tap()
                        .enqueue();
            }
        }
    }

    public void mapEvent(View v) {
        // Delegates with an empty page theme.
        mapEvent(v, "");
    }

    /**
     * Network is checked first and shows a toast when it fails. A GPS-off state takes priority
     * over a missing permission, so the GPS dialog appears even if permission is also missing.
     */
    public void mapEvent(View v, String pageTheme) {
        if (!isNetworkAvailable()) {
            Ymmlog.i(mPageName, "onclick-btn_map-isNetworkAvailable：" + false);
            return;
        }
        boolean isPermissionAllowed = checkLocationPermission();
        boolean isGpsOpen = checkGps();
        if (!isGpsOpen) {
            Ymmlog.i(mPageName, "onclick-btn_map-isGpsOpen：" + isGpsOpen);
            showGpsErrDialog();
        } else if (!isPermissionAllowed) {
            //            未获得 app 定位权限，调用系统权限申请
            Ymmlog.i(mPageName, "onclick-btn_map-isPermissionAllowed：" + isPermissionAllowed);
            // The permission request is asynchronous; the heat map opens only from onGranted, and
            // a denial shows the settings dialog.
            PermissionChecker.checkWithRequest(v.getContext(),
                    new Action() {
                        @Override
                        public void onGranted(List<String> list) {
                            ApiManager.getImpl(IPluginController.class)
                                    .startActivity(
                                            v.getContext(),
                                            DriverCargoIntentBuilder.replacePackage(HeatMapActivity.buildIntent(v.getContext(), pageTheme)));
                        }

                        @Override
                        public void onDenied(List<String> list) {
                            showAppPermissionErrDialog();
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            //  已获取定位权限，并且手机GPS打开，不再耗时定位，直接跳转到热力图页面
            ApiManager.getImpl(IPluginController.class)
                    .startActivity(
                            v.getContext(),
                            DriverCargoIntentBuilder.replacePackage(HeatMapActivity.buildIntent(v.getContext(), pageTheme)));
        }
    }

    /**
     * 流程说明
     * 网络判断
     * GPS判断
     * 定位权限判断
     * 展示定位中
     * GPS定位
     */
    private void startLocation(boolean isShowLocationInfoWhenLocationSuccess) {
        // When the flag is false, a placeholder is shown before locating. The permission result
        // arrives asynchronously, so the request then runs from onGranted.
        if (!isNetworkAvailable()) {
            return;
        }
        boolean isPermissionAllowed = checkLocationPermission();
        boolean isGpsOpen = checkGps();
        if (!isGpsOpen) {
            showGpsErrDialog();
        } else if (!isPermissionAllowed) {
            //            未获得 app 定位权限，调用系统权限申请
            PermissionChecker.checkWithRequest(getContext(),
                    new Action() {
                        @Override
                        public void onGranted(List<String> list) {
                            if (mLocationInfoTv != null && !isShowLocationInfoWhenLocationSuccess) {
                                setLocationInfo("定位中...");
                            }
                            requestLocation();
                        }

                        @Override
                        public void onDenied(List<String> list) {
                            showAppPermissionErrDialog();
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            //            获得权限，GPS定位开启，则耗时定位
            if (mLocationInfoTv != null && !isShowLocationInfoWhenLocationSuccess) {
                setLocationInfo("定位中...");
                // With permission already held, the request starts 500 ms after the placeholder is
                // set; the Handler is bound to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestLocation();
                    }
                }, 500);
            } else {
                requestLocation();
            }
        }
        // Logged on every call that passes the network check, including calls that end in the GPS
        // dialog or a permission prompt.
        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("ShortD_MonitorList_Location_btn")
                .tap()
                .enqueue();
    }

    // 点击后，定位信息区域展开或收起的动画
    private void showLocationAnimation() {
        Ymmlog.i("BottomShortDistanceLocationBarshowLocationAnimation",
                isAnimating + "--" + parentH + "--" + childW);
        // A second click during an animation is ignored instead of starting a competing animator.
        if (isAnimating) {
            return;
        } else if (parentH > 0 && childW > 0) {
            isAnimating = true;
        } else {
            // 尺寸尚未测量出来时，重新测量后再尝试
            if (retryTimes++ <= 5) {
                // An UNSPECIFIED spec lets the child report its natural width regardless of its
                // current zero width.
                int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                childView.measure(w, h);
                // The posted runnable reads the sizes on a later message-loop pass and calls this
                // method again, which either animates or retries.
                childView.post(new Runnable() {
                    @Override
                    public void run() {
                        childW = childView.getMeasuredWidth();
                        parentH = parentView.getMeasuredHeight();
                        showLocationAnimation();
                    }
                });
            }
            return;
        }
        // Direction follows the child's visibility. For example, with a hidden child and childW of
        // 300, the width animates from 0 to 300 over 400 ms; with a visible child it animates from
        // 300 to 0.
        if (childView.getVisibility() == GONE) {
            animator = ValueAnimator.ofInt(0, childW);
        } else {
            animator = ValueAnimator.ofInt(childW, 0);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the child's width and reapplies the
                // params to trigger a new layout.
                LayoutParams layoutParams = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                layoutParams.width = (int)animation.getAnimatedValue();
                childView.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            // Visibility at the start of the animation, used at the end to decide whether the
            // child should be hidden.
            int lastVisibility;

            @Override
            public void onAnimationStart(Animator animation) {
                lastVisibility = childView.getVisibility();
                LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getLayoutParams();
                // When expanding, the child must become visible before it grows, and the parent
                // takes the stored expanded height. When collapsing, the parent returns to its
                // original height right away.
                if (childView.getVisibility() == GONE) {
                    childView.setVisibility(VISIBLE);
                    layoutParams.height = parentH;
                } else {
                    layoutParams.height = originHeight;
                }
                parentView.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a collapse hides the child at the end. A cancel clears the flag but leaves
                // the child visible at whatever width it reached.
                if (lastVisibility == VISIBLE) {
                    childView.setVisibility(GONE);
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void showAppPermissionErrDialog() {
        // The permission and GPS cases both show the same configured tip text.
        showGpsDialog(NewConfigUtil.getLocationTip());
    }

    private void showGpsErrDialog() {
        showGpsDialog(NewConfigUtil.getLocationTip());
    }

    /**
     * The negative button only dismisses the dialog; the positive one opens this app's system
     * settings page.
     */
    private void showGpsDialog(String errMsg) {
        new XWAlertDialog.Builder(getContext())
                .setMessage(errMsg)
                .setMessageGravity(Gravity.CENTER)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jumpAppSettings(getContext());
            }
        })
                .create()
                .show();
    }

    public void jumpAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this context's package name points the details screen at this
        // app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If the details screen cannot be started, the general settings screen is opened as a
            // fallback, outside the try block.
            e.printStackTrace();
            Intent intentPermissionJump = new Intent("android.settings.SETTINGS");
            context.startActivity(intentPermissionJump);
        }
    }

    private boolean isNetworkAvailable() {
        // Shows a short toast through the plugin context when offline and returns the result so
        // callers can stop early.
        boolean available = NetworkUtil.isNetworkAvaible(getContext());
        if (!available) {
            ToastUtil.newToast(PluginCargoContextUtil.get(), "您的网络断了，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    /**
     * 检查是否拥有定位权限
     */
    public static boolean checkLocationPermission() {
        boolean isPermissionAllowed = false;
        try {
            isPermissionAllowed = PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(),
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } catch (Throwable throwable) {
            isPermissionAllowed = false;
        }
        return isPermissionAllowed;
    }

    /**
     * 判断gps是否开启
     */
    public static boolean checkGps() {
        LocationManager locationManager
                = (LocationManager)PluginCargoContextUtil.get().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-guarded, so it is a no-op if the text view was never found.
     */
    public void setLocationInfo(String address) {
        if (mLocationInfoTv != null) {
            mLocationInfoTv.setText(address);
        }
    }

    /**
     * Notified after each completed request from requestLocation, with success or failure.
     */
    public interface LocationCallBack {
        void locationSuccess();

        void locationFailed();
    }

    /**
     * Takes a View visibility constant. The page-view event is logged on every call that sets the
     * button to VISIBLE, including repeat calls.
     */
    public void setMapVisible(int visible) {
        if (mBtnMap != null) {
            mBtnMap.setVisibility(visible);
            if (visible == VISIBLE) {
                YmmLogger.commonLog()
                        .page(mPageName)
                        .elementId("NewMonitorL_HotSpot_pageview")
                        .param("location_city", ApiManager.getImpl(CommonService.class).getLastCityId())
                        .param("monitor_status", "听单中")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .view()
                        .enqueue();
            }
        }
    }

    /**
     * Optional listener; when it is null, results only update the text.
     */
    private LocationCallBack mLocationCallback;

    public void setLocationCallback(LocationCallBack locationCallback) {
        this.mLocationCallback = locationCallback;
    }

    /**
     * Public and performs no network, GPS or permission checks itself, unlike startLocation, which
     * runs them first. It asks for a single fix.
     */
    public void requestLocation() {
        LocationService service = ApiManager.getImpl(LocationService.class);
        service.getLocationManager().locateOnce(getContext(), new OnLocationResultListener() {
            @Override
            public void onGetLocationResult(LocationInfo locationInfo) {
                // On success the address is shown before the callback runs, so the callback sees
                // the updated text.
                if (locationInfo.isSuccess()) {
                    setLocationInfo(locationInfo.getAddress());
                    if (mLocationCallback != null) {
                        mLocationCallback.locationSuccess();
                    }
                } else {
                    //设备位置定位失败指标
                    CMModuleHelper.getTracker()
                            .monitor("mb_map_query", "requestLocation", MonitorEvent.ERROR)
                            .param("error_info", locationInfo.getErrorMessage())
                            .track();
                    locationFailed();
                }
            }
        });
    }

    /**
     * Replaces the text with a prompt asking the user to retry with the button on the right, then
     * notifies the callback.
     */
    private void locationFailed() {
        if (mLocationInfoTv != null) {
            setLocationInfo("暂未取到当前定位，请点击右边按钮重新定位");
        }
        if (mLocationCallback != null) {
            mLocationCallback.locationFailed();
        }
    }
}
