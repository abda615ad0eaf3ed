/*
 * Shows a heat map of cargo density around the driver, with a fixed center pin whose map point
 * becomes a truck navigation destination. onCreate loads the map plugin if needed, and getMapView
 * then builds the map, its query object and a location request. The location, or a saved or fixed
 * fallback, is resolved to a city; getHeatMapGray decides whether the map or the empty layout is
 * shown. Once the map has loaded, moveCurrent centers the camera and draws the markers, and each
 * later camera stop reads the center point, refetches heat data for its city and requests route
 * distance and time. Most of the flow shares mCurrentMBLatLng, mNaviMBLatLng, mCurrentCityId and
 * mLastCityId, and every network and geocode result is applied in a callback.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.plugin.amap.service.bean.MBBizModel;
import com.solnorix.phantom.plugin.amap.service.bean.MBCameraPosition;
import com.solnorix.phantom.plugin.amap.service.bean.MBCameraUpdate;
import com.solnorix.phantom.plugin.amap.service.bean.MBGradient;
import com.solnorix.phantom.plugin.amap.service.bean.MBHeatMapProvider;
import com.solnorix.phantom.plugin.amap.service.bean.MBLatLng;
import com.solnorix.phantom.plugin.amap.service.bean.MBMapLocation;
import com.solnorix.phantom.plugin.amap.service.bean.MBMarkerOptions;
import com.solnorix.phantom.plugin.amap.service.bean.MBRegeocodeResult;
import com.solnorix.phantom.plugin.amap.service.bean.MBWeightedLatLng;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapMarker;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapQuery;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapService;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapView;
import com.solnorix.utils.app.ScreenUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.Cookies;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz.cargo.impl.common.view.SlideTextView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MBMapHeaNode;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MapHeatDataResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MapHeatGrayResp;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMapDistanceRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetMapDistanceResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.HeatMapDataRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.HeatMapGrayRequest;
import com.lorvonix.biz.verify.IUserProfileService;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeatMapActivity extends YmmCompatActivity implements View.OnClickListener {

    private IMapView mMapView;
    private IMapQuery mMapQuery;
    private GeocodeSearchHelper mGeocodeSearchHelper;

    private int locateTime = 2;
    private FrameLayout mMapViewFL;
    private CargoCommonTitleBar mTitleBar;
    private TextView mLocateName;
    private RelativeLayout mRlLocate;
    private LinearLayout mEmptyLL;
    private RelativeLayout mRlMapRoot;
    private TextView mGradualTv;

    private TextView mShortTime;
    private RelativeLayout mRlRefresh;
    /**
     * Driver truck length from the user profile, sent with every distance request in getDistance.
     */
    private Double mTruckLength;
    private LinearLayout mNaviLL;
    private TextView mTvDis;
    private TextView mTvTime;
    private boolean isShow;
    private TextView mMapNotice;
    private String mPageTheme;
    private int speed = 60;
    /**
     * Driver position, set from a location fix, the last saved location or a fixed default
     * coordinate; it is the camera target in moveCurrent and the navigation start.
     */
    private MBLatLng mCurrentMBLatLng;
    private IMapMarker mCurrentMarker;
    private IMapMarker mNaviMarker;
    /**
     * Map point under the screen pixel (mScreenX, mScreenY), read after each camera stop; it is
     * the navigation and distance destination.
     */
    private MBLatLng mNaviMBLatLng;
    /**
     * Pixel center used both to place the navi marker and to read the destination back from the
     * map, so the two stay on the same spot.
     */
    private int mScreenX;
    private int mScreenY;
    /**
     * Stays false until the first onCameraChangeFinish, so that first camera stop does not trigger
     * a destination lookup.
     */
    private boolean isFirstDraw;
    private LinearLayout mTimeLL;
    /**
     * City code of the driver position, taken from reverse geocoding or the saved last city; stays
     * 0 until getDefaultCityId resolves one.
     */
    private int mCurrentCityId;
    /**
     * City code of the last heat data request; getHeatData returns early when asked for this same
     * code again.
     */
    private int mLastCityId;
    public static String timeFormat = "yyyy-MM-dd";

    private String mCurrentName;
    private String mEndName;
    /**
     * Set on the first addCurrentMarker call so showNoticeMap runs at most once per activity
     * instance.
     */
    private boolean isFirstInit;
    private boolean isHasLocate;
    /**
     * Package name of the map plugin that must be loaded before IMapService can supply a map view.
     */
    private String AMAP_PLUGIN_PACKAGEMAP = "com.solnorix.phantom.plugin.ymm.map";

    public static final String BIZ_NAME = "shortDistance";
    public static final String PAGE_NAME = "heatmap";
    public static final String MODULE_NAME = "cargomatch";

    /**
     * Heat layer colors, paired one to one with the four start points in
     * ALT_HEATMAP_GRADIENT_START_POINTS.
     */
    private static final int[] ALT_HEATMAP_GRADIENT_COLORS = {
            Color.rgb(0, 0, 255),
            Color.rgb(96, 217, 65),
            Color.rgb(255, 255, 0),
            Color.rgb(255, 23, 3)
    };

    /**
     * Three-color version used only for the legend bar drawn in initView.
     */
    private static final int[] ALT_GRADIENT_COLORS = {
            Color.rgb(0, 0, 255),
            Color.rgb(96, 217, 65),
            Color.rgb(255, 23, 3)
    };

    public static final float[] ALT_HEATMAP_GRADIENT_START_POINTS = {
            0.1f, 0.2f, 0.6f, 1.0f
    };
    /**
     * Gradient handed to every heat layer built in updateHeatMap.
     */
    public static final MBGradient ALT_HEATMAP_GRADIENT = new MBGradient(ALT_HEATMAP_GRADIENT_COLORS,
            ALT_HEATMAP_GRADIENT_START_POINTS);

    public static final String ARG_TYPE = "type";
    /**
     * Matched as the literal 1001 in onActivityResult, together with GPS_REQUEST_CODE.
     */
    public static final int REQ_LOCATION = 1001;

    /**
     * Without a theme extra, mPageTheme is null and initView skips the themed navi button
     * background.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, HeatMapActivity.class);
        return intent;
    }

    /**
     * The theme key is read in onCreate and used to fetch the navi button color.
     */
    public static Intent buildIntent(Context context, String pageTheme) {
        Intent intent = new Intent(context, HeatMapActivity.class);
        intent.putExtra("pageTheme", pageTheme);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_heat_map);
        mPageTheme = getIntent().getStringExtra("pageTheme");
        Ymmlog.i("themeStyleheatmap", mPageTheme);
        initView(savedInstanceState);
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(AMAP_PLUGIN_PACKAGEMAP)) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(AMAP_PLUGIN_PACKAGEMAP, new IPluginController.OnPluginLoadListener()
            {
                public void onLoadFinish(String pluginName)
                {
                    getMapView(mMapViewFL,savedInstanceState);

                }

                public void onLoadFail(String pluginName, String errorMsg)
                {
                    finish();
                }
            });
        }else {
            getMapView(mMapViewFL,savedInstanceState);
        }
    }

    /**
     * Binds the views, wires the click targets and draws the legend. It also reads the truck
     * length and computes the pixel center used for the destination.
     */
    private void initView(Bundle savedInstanceState) {
        mMapViewFL = findViewById(R.id.mv_select_loc_map_view);
        mTitleBar = findViewById(R.id.common_title_bar);
        mLocateName = findViewById(R.id.tv_locate_name);
        mEmptyLL = findViewById(R.id.ll_empty);
        mRlMapRoot = findViewById(R.id.rl_map_root);
        mGradualTv = findViewById(R.id.tv_gradle);
        mShortTime = findViewById(R.id.tv_time_short);
        mMapNotice = findViewById(R.id.tv_notice);
        mRlRefresh = findViewById(R.id.iv_refresh);
        mTimeLL = findViewById(R.id.ll_heat_time);
        mShortTime.setText("今天：实时");
        mShortTime.setOnClickListener(this);
        mRlRefresh.setOnClickListener(this);

        mTvDis = findViewById(R.id.tv_dis);
        mNaviLL = findViewById(R.id.ll_navi);
        mTvTime = findViewById(R.id.tv_time);
        mTitleBar.setTitle("货源热力图");
        mTitleBar.setLeftBack(this);
        mRlLocate = findViewById(R.id.iv_locate);
        mRlLocate.setOnClickListener(this);
        mNaviLL.setOnClickListener(this);

        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);//方向
        gd.setColors(ALT_GRADIENT_COLORS);//颜色值
        // Rounds the legend bar corners to 5dp.
        gd.setCornerRadius(DensityUtil.dip2px(this, 5));
        mGradualTv.setBackground(gd);

        // Both the map and the empty layout start hidden; getHeatMapGray or getDefaultCityId later
        // shows one of them.
        mEmptyLL.setVisibility(View.GONE);
        mRlMapRoot.setVisibility(View.GONE);
        mTruckLength = ApiManager.getImpl(IUserProfileService.class).getDriverProfile().getTruckLength();
        // Center of the area below the status bar and a 45dp strip. Example: a 2340px tall screen,
        // an 80px status bar and 45dp = 135px at density 3 give (2340 - 80 - 135) / 2 = 1062.
        mScreenY = (DeviceUtils.getScreenHeight(this) - ScreenUtil.getStatusBarHeight(this) - ConvertUtil.dp2px(45)) / 2;
        mScreenX = (DeviceUtils.getScreenWidth(this)) / 2;

        if (!TextUtils.isEmpty(mPageTheme)) {
            Ymmlog.i("themeStyle-cargoMatch_heatmap_view_navi", mPageTheme);
            ThemeManager.getThemeConfig(mPageTheme, "cargoMatch_heatmap_view_navi", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeStyle) {
                    Ymmlog.i("themeStyle-cargoMatch_heatmap_view_navi", JsonUtils.toJson(themeStyle));
                    // A malformed or missing backgroundColor makes parseColor throw; the catch
                    // leaves the default background in place.
                    try {
                        mNaviLL.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(4), Color.parseColor(themeStyle.backgroundColor), true, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The order matters: the loaded listener is set before onCreate so initMapView is not missed,
     * and mMapQuery is created before locate, which uses it.
     */
    private void getMapView(FrameLayout mapViewFL, Bundle savedInstanceState) {
        MBBizModel mapBizModel = new MBBizModel();
        mapBizModel.setPageName(PAGE_NAME);
        mapBizModel.setModuleName(MODULE_NAME);
        mapBizModel.setBizName(BIZ_NAME);
        mMapView = ApiManager.getImpl(IMapService.class).getMapView(this, mapBizModel);
        // The plugin's map view goes into the placeholder frame from the layout.
        mapViewFL.addView(mMapView.getMapView());
        mMapView.setOnMapLoadedListener(new IMapView.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                initMapView();
            }
        });
        // Forwards any saved map state to the map view.
        mMapView.onCreate(savedInstanceState);
        mMapQuery = ApiManager.getImpl(IMapService.class).getMapQuery(this, mapBizModel);
        locate(savedInstanceState);
        YmmLogger.commonLog().page("HotSpot").elementId("pageview").view().enqueue();
    }

    /**
     * Replaces the heat layer with one built from the given nodes. Nodes without a coordinate are
     * skipped, and if none remain the old layer stays removed and no new one is added.
     */
    private void updateHeatMap(List<MBMapHeaNode> list) {
        mMapView.removeHeatMap();
        final List<MBWeightedLatLng> data = new ArrayList<>();
        for (MBMapHeaNode node : list) {
            if (node == null || node.coordinate == null) {
                continue;
            }
            // Each node's intensity becomes the weight of its point.
            data.add(new MBWeightedLatLng(new MBLatLng(node.coordinate.lat, node.coordinate.lng), node.intensity));
        }
        if (CollectionUtil.isNotEmpty(data)) {
            MBHeatMapProvider.Builder mbHeatMapProviderBuilder = new MBHeatMapProvider.Builder();
            // A 24-unit radius and 0.8 opacity, with the shared four-stop gradient.
            mbHeatMapProviderBuilder.data(data).gradient(ALT_HEATMAP_GRADIENT).radius(24).opacity(0.8);
            final MBHeatMapProvider mbHeatMapProvider = mbHeatMapProviderBuilder.build();
            mMapView.addHeatMap(mbHeatMapProvider);
        }
    }

    /**
     * Fixes the map's gesture and control settings, centers on the driver and installs the camera
     * listener that tracks the destination. It can run again from onActivityResult after a new
     * location fix.
     */
    private void initMapView() {
        // Scale gestures zoom around the map center.
        mMapView.setGestureScaleByMapCenter(true);
        mMapView.setRotateGesturesEnabled(false);
        mMapView.setTiltGesturesEnabled(false);
        mMapView.setZoomControlsEnabled(false);
        mMapView.setMyLocationButtonEnabled(false);
        mMapView.setScaleControlsEnabled(true);
        // Does nothing yet if no location has arrived; the camera is then moved later, from
        // locateNow or onActivityResult.
        moveCurrent();
        mMapView.setOnCameraChangeListener(new IMapView.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(MBCameraPosition mbCameraPosition) {
                // Every camera stop after the first recomputes the destination. The city lookup
                // may refetch heat data, the distance request updates the route labels and reverse
                // geocoding updates the address label.
                if (mbCameraPosition != null && isFirstDraw) {
                    mNaviMBLatLng = mMapView.getMBLatLngFromScreenLocation(mScreenX, mScreenY);
                    getCityIdFromLatLng(mNaviMBLatLng);
                    getDistance();
                    mMapQuery.queryLocation(HeatMapActivity.this, mNaviMBLatLng, new IMapQuery.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(MBRegeocodeResult mbRegeocodeResult, int rCode) {

                            // The label joins province, city, district, township and area name;
                            // the full formatted address is kept separately as the navigation end
                            // name.
                            String fomatAddress = mbRegeocodeResult.getProvince() + mbRegeocodeResult.getCity() +
                                    mbRegeocodeResult.getDistrict() + mbRegeocodeResult.getTwonship() + mbRegeocodeResult.getAdName();
                            mLocateName.setText(fomatAddress);
                            YmmLogger.commonLog().page("HotSpot").elementId("POIdetail").view().enqueue();
                            mEndName = mbRegeocodeResult.getFormatAddress();
                        }
                    });
                }
                // The first stop only arms the flag, so its position is never used as a
                // destination.
                if (!isFirstDraw) {
                    isFirstDraw = true;
                }
            }

            @Override
            public void onCameraChange(MBCameraPosition mbCameraPosition) {

            }
        });
    }

    /**
     * Resolves the driver position with a fallback chain, then always continues to the city
     * lookup. A fix is used when present; otherwise the saved last location (index 0 is longitude,
     * index 1 latitude); if either value is 0, a fixed default coordinate is used.
     */
    private void locate(Bundle savedInstanceState) {
        mMapQuery.requestLocation(this, new IMapQuery.ILocationCallback() {
            @Override
            public void locSuccess(MBMapLocation mbMapLocation) {
                if (mbMapLocation != null) {
                    mCurrentMBLatLng = new MBLatLng(mbMapLocation.getLatitude(), mbMapLocation.getLongitude());
                } else {
                    // The callback reports success but carries no location, so the same fallback
                    // as locFail applies.
                    double[] point = Cookies.getLastLocation();
                    if (point[0] == 0 || point[1] == 0) {
                        mCurrentMBLatLng = new MBLatLng(31.215390, 121.414881);
                    } else {
                        mCurrentMBLatLng = new MBLatLng(point[1], point[0]);
                    }
                }
                getDefaultCityId(savedInstanceState);
            }

            @Override
            public void locFail(int locCode, String errMsg) {
                double[] point = Cookies.getLastLocation();
                if (point[0] == 0 || point[1] == 0) {
                    mCurrentMBLatLng = new MBLatLng(31.215390, 121.414881);
                } else {
                    mCurrentMBLatLng = new MBLatLng(point[1], point[0]);
                }
                getDefaultCityId(savedInstanceState);
            }
        }, null);
    }

    /**
     * Re-locates after a tap on the locate button. Only a non-null fix moves the camera; a failure
     * leaves the map where it is.
     */
    private void locateNow() {
        mMapQuery.requestLocation(this, new IMapQuery.ILocationCallback() {
            @Override
            public void locSuccess(MBMapLocation mbMapLocation) {
                if (mbMapLocation != null) {
                    mCurrentMBLatLng = new MBLatLng(mbMapLocation.getLatitude(), mbMapLocation.getLongitude());
                    moveCurrent();
                }
            }

            @Override
            public void locFail(int locCode, String errMsg) {
            }
        }, null);
    }

    /**
     * Turns seconds into hours and minutes; leftover seconds are dropped. Example: 5400 gives 1
     * hour, and (5400 % 3600) / 60 = 30, so the result is "1小时30分". 1800 gives "30分".
     */
    public static String formatTimeS(long ss) {
        StringBuffer buffer = new StringBuffer();
        if (ss > 3600) {
            buffer.append((int) (ss / 3600) + "小时");
            changeSeconds(ss, (int) ((ss % 3600) / 60), buffer);
        } else {
            changeSeconds(ss, (int) (ss % 3600) / 60, buffer);
        }
        return buffer.toString();
    }

    /**
     * Appends mm followed by the minute suffix.
     */
    private static void changeSeconds(long ss, int mm, StringBuffer buffer) {
        buffer.append(mm + "分");
    }

    /**
     * Divides meters by 1000, so 12345 gives 12.345.
     */
    public double formatKm(long lo) {
        return (double) lo * 1.0 / 1000;
    }

    /**
     * The map view exists only after the plugin has loaded, so every lifecycle forward checks for
     * null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        YmmLogger.commonLog().page("HotSpot").elementId("pageview_stay_duration").view().enqueue();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: network first, which shows a toast and stops if offline; then
        // GPS being off; then missing permission. Both failure dialogs show the same configured
        // tip. The tap is logged whether or not a dialog appeared.
        if (R.id.iv_locate == v.getId()) {
            if (!isNetworkAvailable())
                return;
            boolean flag = checkLocationPermission();
            boolean flag1 = checkGps();

            if (!flag1) {
                showGpsErrDialog();
            } else if (!flag) {
                showAppPermissionErrDialog();
            } else {
                locateNow();
            }
            YmmLogger.commonLog().page("HotSpot").elementId("reputation_btn").tap().enqueue();
        } else if (R.id.ll_navi == v.getId()) {
            YmmLogger.commonLog().page("HotSpot").elementId("gs_info_navi").tap().enqueue();
            // Navigation needs both the start and the destination. The names are URI-encoded, and
            // null names become empty strings.
            if (mNaviMBLatLng != null && mCurrentMBLatLng != null) {
                Intent intent = Router.route(this, Uri.parse("wlqq://activity/truck_navigation_amap?_module_=cargo" +
                        "&source=short&sName=" + Uri.encode(mCurrentName != null ? mCurrentName : "") + "&sLon=" + mCurrentMBLatLng.longitude + "&sLat=" + mCurrentMBLatLng.latitude +
                        "&eName=" + Uri.encode(mEndName != null ? mEndName : "") + "&eLat=" + mNaviMBLatLng.latitude + "&eLon=" + mNaviMBLatLng.longitude));
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                // Shown whenever either point is still missing.
                ToastUtil.showToast(this, "出发地与目的地重复");
            }
        } else if (R.id.tv_time_short == v.getId()) {
            // the time label has no action
        } else if (R.id.iv_refresh == v.getId()) {
            // Refresh goes through getHeatData, so a request is sent only if mCurrentCityId
            // differs from mLastCityId.
            YmmLogger.commonLog().page("HotSpot").elementId("refresh").tap().enqueue();
            getHeatData(mCurrentMBLatLng, mCurrentCityId);
        }
    }

    /**
     * Shows a short toast when offline and returns the network state.
     */
    private boolean isNetworkAvailable() {
        boolean flag = NetworkUtil.isNetworkAvaible(this);
        if (!flag)
            ToastUtil.newToast(PluginCargoContextUtil.get(), "您的网络断了，请检查网络设置", Toast.LENGTH_SHORT).show();
        return flag;
    }

    /**
     * Requires both fine and coarse location; any exception from the check counts as not granted.
     */
    public static boolean checkLocationPermission() {
        try {
            return PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(), new String[]
                    {
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                    });
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Request code for the settings screen, matched in onActivityResult.
     */
    private int GPS_REQUEST_CODE = 10;

    /**
     * Reports whether the "gps" provider is enabled; a missing LocationManager counts as off.
     */
    public static boolean checkGps() {
        LocationManager lm = (LocationManager) PluginCargoContextUtil.get().getSystemService(Context.LOCATION_SERVICE);
        if (lm != null)
            return lm.isProviderEnabled("gps");
        else
            return false;
    }

    private void showGpsErrDialog() {
        showGpsDialog(NewConfigUtil.getLocationTip());
    }

    private void showAppPermissionErrDialog() {
        showGpsDialog(NewConfigUtil.getLocationTip());
    }

    /**
     * The negative button only dismisses the dialog. The positive button opens location settings
     * with GPS_REQUEST_CODE, so returning from them reaches onActivityResult.
     */
    private void showGpsDialog(String message) {
        new XWAlertDialog.Builder(this).setMessage(message).setMessageGravity(Gravity.CENTER)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FindGoodsHelper.openLocationSettings(HeatMapActivity.this, GPS_REQUEST_CODE);
                    }
                }).create_3().show();
    }

    /**
     * Fetches heat data for one city, skipping the request when the city equals the last one
     * requested. mLastCityId is updated before the request, so a failed or skipped call is not
     * repeated for the same city. Example: before any city is known, both codes are 0 and the
     * method returns at once.
     */
    private void getHeatData(MBLatLng mbLatLng, final int cityId) {
        Ymmlog.i("heatmap", "getHeatData-lastCityId:" + mLastCityId + " cityId:" + cityId);
        if (mLastCityId == cityId) {
            return;
        }
        mLastCityId = cityId;
        // The request carries an hour key in yyyyMMddHH form, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
        String hour = format.format(new Date());
        // A non-positive city or missing point sends nothing, but mLastCityId has already changed.
        if (cityId > 0 && mbLatLng != null) {
            CargoOkApi.getHeatMapData(new HeatMapDataRequest(mbLatLng.latitude, mbLatLng.longitude,
                    hour, cityId)).enqueue(new YmmSilentCallback<MapHeatDataResp>() {
                @Override
                public void onBizSuccess(MapHeatDataResp resp) {
                    if (resp != null) {
                        // Non-empty data redraws the layer. An empty list leaves any earlier layer
                        // on the map and may show the server's toast, limited by its count.
                        if (CollectionUtil.isNotEmpty(resp.data)) {
                            updateHeatMap(resp.data);
                        } else if (resp.toastConfig != null && !TextUtils.isEmpty(resp.toastConfig.toast) && resp.toastConfig.count > 0) {
                            showHeatDataMsgToast(resp.toastConfig.toast, resp.toastConfig.count);
                        }
                    }
                }

                @Override
                public void onError(Call call, ErrorInfo error) {
                }

                @Override
                public void onComplete(Call call) {
                    super.onComplete(call);
                }
            });
        }
    }

    /**
     * Caps the server toast at count showings per calendar day. The first showing of a day resets
     * the stored counter to 1, and later showings that day need counter < count. Example with
     * count 2: the first empty response shows the toast and stores 1; the next shows it and stores
     * 2; after that nothing is shown until the next day.
     */
    private void showHeatDataMsgToast(String toast, int count) {
        int showCount = NewConfigUtil.getHeatMapDataToast();
        if (!TextUtils.isEmpty(toast)) {
            if (!isSameDayShow()) {
                ToastUtil.showToast(this, toast);
                NewConfigUtil.saveHeatToastLastShowTime(AdjustTime.get());
                NewConfigUtil.putHeatMapDataToast(1);
                Ymmlog.i("heatmap", "showHeatDataMsgToast-no sameday");
            } else if (showCount < count) {
                ToastUtil.showToast(this, toast);
                NewConfigUtil.saveHeatToastLastShowTime(AdjustTime.get());
                Ymmlog.i("heatmap", "showHeatDataMsgToast-showCount" + showCount + "count" + count);
                NewConfigUtil.putHeatMapDataToast(showCount + 1);
            }
        }
    }

    /**
     * A stored time of 0 means the toast was never shown. Otherwise the yyyy-MM-dd forms of the
     * stored time and AdjustTime.get() are compared.
     */
    private boolean isSameDayShow() {
        long lastClickTime = NewConfigUtil.getHeatToastLastShowTime();
        if (lastClickTime == 0) {
            Ymmlog.i("heatmap", "HeatMapActivity-lastClickTime" + lastClickTime);
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        String lastTime = format.format(lastClickTime);
        if (TextUtils.isEmpty(lastTime))
            return false;
        else {
            Ymmlog.i("heatmap", "isSameDayShow " + lastTime);
            String today = format.format(AdjustTime.get());
            return lastTime.equals(today);
        }
    }

    /**
     * Asks the server for the truck route from the driver position to the destination. It is
     * called only after both points are set; see onCameraChangeFinish.
     */
    private void getDistance() {
        CargoOkApi.getDistance(new GetMapDistanceRequest(mTruckLength, mCurrentMBLatLng.longitude,
                mCurrentMBLatLng.latitude, mNaviMBLatLng.longitude, mNaviMBLatLng.latitude))
                .enqueue(new YmmSilentCallback<GetMapDistanceResponse>() {
                    @Override
                    public void onBizSuccess(GetMapDistanceResponse resp) {
                        if (resp != null && resp.route != null) {
                            // Distance and duration are shown as meters turned into kilometers and
                            // seconds turned into hours and minutes, via formatKm and formatTimeS.
                            long distance = resp.route.distance;
                            long time = resp.route.duration;
                            String disKm = formatKm(distance) + "公里";
                            String timeS = formatTimeS(time);
                            mTvDis.setText(disKm);
                            mTvTime.setText(timeS);
                        } else {
                            // Placeholder labels when the response has no route.
                            mTvDis.setText("--公里");
                            mTvTime.setText("--分钟");
                        }
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                    }
                });
    }

    /**
     * Shows the center notice at most three times in total, across launches, using a counter in
     * the HEAT_MAP preferences. It is placed at the vertical center minus a 55dp strip and hidden
     * after 5000 ms.
     */
    private void showNoticeMap() {
        int count = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "HEAT_MAP", "NOTICE_HEAT_COUNT", 0);
        if (count < 3) {
            count += 1;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMapNotice.getLayoutParams();
            layoutParams.topMargin = (DeviceUtils.getScreenHeight(this) - ScreenUtil.getStatusBarHeight(this) - ConvertUtil.dp2px(55)) / 2;
            mMapNotice.setLayoutParams(layoutParams);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "HEAT_MAP", "NOTICE_HEAT_COUNT", count);
            mMapNotice.setVisibility(View.VISIBLE);
            mMapNotice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMapNotice.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

    /**
     * Decides whether this city gets the heat map: inGray true shows the map, while false, a null
     * response or an error shows the empty layout.
     */
    private void getHeatMapGray(Bundle savedInstanceState, int cityId) {
        CargoOkApi.getHeatMapGray(new HeatMapGrayRequest(cityId))
                .enqueue(new YmmSilentCallback<MapHeatGrayResp>() {
                    @Override
                    public void onBizSuccess(MapHeatGrayResp resp) {
                        if (resp != null && resp.inGray) {
                            mEmptyLL.setVisibility(View.GONE);
                            mRlMapRoot.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLL.setVisibility(View.VISIBLE);
                            mRlMapRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        mEmptyLL.setVisibility(View.VISIBLE);
                        mRlMapRoot.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                    }
                });
    }

    /**
     * Reverse geocodes the driver position to a city. A valid place is stored as the current and
     * saved last city; otherwise a saved city code above 0 is used. Having neither shows the empty
     * layout and skips the gray check.
     */
    private void getDefaultCityId(Bundle savedInstanceState) {
        if (mGeocodeSearchHelper == null) {
            mGeocodeSearchHelper = new GeocodeSearchHelper(this);
        }
        mGeocodeSearchHelper.getCityFromLonLat(mCurrentMBLatLng.longitude, mCurrentMBLatLng.latitude, new
                GeocodeSearchHelper.OnPlaceGetted() {
                    @Override
                    public void onPlaceGetted(final Place fetchedPlace) {
                        // The geocode callback may arrive off the main thread, and this code
                        // touches views and state, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fetchedPlace != null && fetchedPlace.isValid()) {
                                    mCurrentCityId = fetchedPlace.getCode();
                                    SubscribeCookies.saveLastCityId(fetchedPlace.getCode());
                                    getHeatMapGray(savedInstanceState, fetchedPlace.getCode());
                                } else {
                                    if (SubscribeCookies.getLastCityId() > 0) {
                                        mCurrentCityId = SubscribeCookies.getLastCityId();
                                        getHeatMapGray(savedInstanceState, SubscribeCookies.getLastCityId());
                                    } else {
                                        mEmptyLL.setVisibility(View.VISIBLE);
                                        mRlMapRoot.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Resolves the city of a destination point; only a code above 0 leads to getHeatData, which
     * still skips the request when the city is unchanged.
     */
    private void getCityIdFromLatLng(final MBLatLng latLng) {
        if (mGeocodeSearchHelper == null) {
            mGeocodeSearchHelper = new GeocodeSearchHelper(this);
        }
        mGeocodeSearchHelper.getCityFromLonLat(latLng.longitude, latLng.latitude, new
                GeocodeSearchHelper.OnPlaceGetted() {
                    @Override
                    public void onPlaceGetted(final Place fetchedPlace) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fetchedPlace != null && fetchedPlace.getCode() > 0) {
                                    getHeatData(latLng, fetchedPlace.getCode());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Centers the camera on the driver at zoom 12 and reverse geocodes that point to draw both
     * markers. It also requests heat data, which is skipped while the city code still equals the
     * last one requested, for example 0 before getDefaultCityId answers.
     */
    private void moveCurrent() {
        if (mCurrentMBLatLng == null)
            return;
        MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
        mbCameraUpdate.setTarget(mCurrentMBLatLng);
        mbCameraUpdate.setZoom(12);
        mMapView.moveCamera(mbCameraUpdate);
        mMapQuery.queryLocation(this, mCurrentMBLatLng, new IMapQuery.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(MBRegeocodeResult mbRegeocodeResult, int rCode) {
                String fomatAddress = mbRegeocodeResult.getProvince() + mbRegeocodeResult.getCity() +
                        mbRegeocodeResult.getDistrict() + mbRegeocodeResult.getTwonship() + mbRegeocodeResult.getAdName();
                // The start name for navigation comes from the same reverse geocode that triggers
                // the markers.
                mCurrentName = mbRegeocodeResult.getFormatAddress();
                addCurrentMarker();
                addNaviMarker();
                // The label is filled only if empty, so an address already set by a camera stop is
                // kept. Start and destination coincide here, hence the zero distance and time.
                if (TextUtils.isEmpty(mLocateName.getText())) {
                    mLocateName.setText(fomatAddress);
                    mTvDis.setText("0公里");
                    mTvTime.setText("0分");
                }
            }
        });
        getHeatData(mCurrentMBLatLng, mCurrentCityId);
    }

    /**
     * Replaces the driver marker at mCurrentMBLatLng, centered on its point; the first call of the
     * activity also triggers showNoticeMap.
     */
    private void addCurrentMarker() {
        if (mCurrentMarker != null) {
            mCurrentMarker.remove();
        }
        MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
        mbMarkerOptions.mbLatLng(mCurrentMBLatLng);
        mbMarkerOptions.anchor(new PointF(0.5f, 0.5f));
        mbMarkerOptions.bitmap = SlideTextView.drawableToBitmap(ContextCompat.getDrawable(this,
                R.drawable.icon_location_now));
        mCurrentMarker = mMapView.addMarker(mbMarkerOptions, this);
        if (!isFirstInit) {
            isFirstInit = true;
            showNoticeMap();
        }
    }

    /**
     * Replaces the destination marker. It is created at the driver position and then moved to the
     * pixel center that onCameraChangeFinish reads back as the destination.
     */
    private void addNaviMarker() {
        if (mNaviMarker != null) {
            mNaviMarker.remove();
        }
        MBMarkerOptions naviMarkerOptions = MBMarkerOptions.build();
        naviMarkerOptions.mbLatLng(mCurrentMBLatLng);
        naviMarkerOptions.anchor(new PointF(0.5f, 0.5f));
        naviMarkerOptions.bitmap = SlideTextView.drawableToBitmap(ContextCompat.getDrawable(this, R.drawable.icon_location_heat));
        if (mMapView != null) {
            mNaviMarker = mMapView.addMarker(naviMarkerOptions, this);
        }
        mNaviMarker.setPositionByPixels(mScreenX, mScreenY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_LOCATION (1001) and GPS_REQUEST_CODE are handled here, and only when permission is now granted. A
        // successful fix re-runs initMapView, which moves the camera and sets the camera listener
        // again.
        if ((requestCode == 1001 || requestCode == GPS_REQUEST_CODE) && FindGoodsHelper.checkLocationPermission(this)) {
            // Takes a single location fix; only a successful result replaces the driver position
            // and re-runs the map setup.
            ApiManager.getImpl(LocationService.class).getLocationManager().locateOnce(this,
                    "cargo_short_heat", new OnLocationResultListener() {
                        @Override
                        public void onGetLocationResult(LocationInfo locationInfo) {
                            if (locationInfo != null && locationInfo.isSuccess()) {
                                mCurrentMBLatLng = new MBLatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                                initMapView();
                            }
                        }
                    });
        }
    }

}
