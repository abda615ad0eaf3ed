/*
 * Shows where a freight order's vehicle has been. It fetches the order's trace, then draws the
 * route, the load and unload city markers and a latest-position marker on a map view supplied by a
 * plugin, and lists the recorded points with addresses filled in later by a separate
 * reverse-lookup request. The same response also drives a cold-chain temperature chart with an
 * editable warning value, a precise-location request that redraws the trace, a contact-driver
 * call, and sharing as link cards or as an image built from a map snapshot. The map plugin can
 * finish loading after the data arrives, so each drawing step checks mbMapView for null and skips
 * map work while it is absent. Load paths write driverTraceData, waybillLogDTOs, mbLatLngList and
 * currentMarker, and click handlers read them later; index 0 of the point list is treated as the
 * vehicle's latest position throughout.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.mb.chart.ColdTruckTemperatureLineChart;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.plugin.amap.service.bean.MBBizModel;
import com.solnorix.phantom.plugin.amap.service.bean.MBCameraUpdate;
import com.solnorix.phantom.plugin.amap.service.bean.MBLatLng;
import com.solnorix.phantom.plugin.amap.service.bean.MBMarkerOptions;
import com.solnorix.phantom.plugin.amap.service.bean.MBPolylineOptions;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapMarker;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapService;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.consignor.trace.helper.DriverTraceTracker;
import com.lorvonix.biz.order.impl.consignor.trace.interfaces.IUpdateTemp;
import com.lorvonix.biz.order.impl.consignor.trace.model.AddressAnalysisData;
import com.lorvonix.biz.order.impl.consignor.trace.model.AddressInfo;
import com.lorvonix.biz.order.impl.consignor.trace.model.Buttons;
import com.lorvonix.biz.order.impl.consignor.trace.model.ClickContactDriverResponse;
import com.lorvonix.biz.order.impl.consignor.trace.model.DialogData;
import com.lorvonix.biz.order.impl.consignor.trace.model.DriverTraceData;
import com.lorvonix.biz.order.impl.consignor.trace.model.DriverTraceModel;
import com.lorvonix.biz.order.impl.consignor.trace.model.FamiliarTraceResponse;
import com.lorvonix.biz.order.impl.consignor.trace.model.FixWarnTempData;
import com.lorvonix.biz.order.impl.consignor.trace.model.NewShareRequestData;
import com.lorvonix.biz.order.impl.consignor.trace.model.PreciseDriverTraceData;
import com.lorvonix.biz.order.impl.consignor.trace.model.TemperatureChartData;
import com.lorvonix.biz.order.impl.consignor.trace.model.TraceShareData;
import com.lorvonix.biz.order.impl.consignor.trace.model.WaybillLogDTOsBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.lib.common_service.ShareService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.share.ShareCallback;
import com.lorvonix.lib.share.ShareFailReason;
import com.lorvonix.lib.share.ShareInfo;
import com.lorvonix.lib.share.SharePanelCallback;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.YmmPopupWindow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Implements IUpdateTemp so that, once a warn temperature is saved, updateTempSuccess reloads the
 * chart. The activity itself is handed to DriverFixWarnTempDialog.setData when that dialog is
 * opened from the chart.
 */
public class DriverTraceActivity extends CommonOrderActivity implements IUpdateTemp {

    /**
     * Package name of the map plugin. loadMapView checks whether it is already loaded and
     * otherwise loads it asynchronously before any map view can exist.
     */
    public static final String HCB_AMAP_PLUGIN_PACKAGE = "com.solnorix.phantom.plugin.ymm.map";

    private FrameLayout rl_driver_trace_mapview;
    private MaxHeightScrollView sclv_driver_trace_container;
    private RelativeLayout rl_close;
    private LinearLayout ll_driver_trace_container, ll_seek_more;
    private TextView tv_seek_more; //查看更多
    private RelativeLayout rl_locate; //自动定位
    /**
     * True while the point list is expanded. loadTraceList then shows every row; otherwise it
     * shows at most two.
     */
    private boolean isSeekMore;
    private ImageView iv_seek_more;
    /**
     * Markers from the most recent marker-drawing call. Each draw method replaces this list with a
     * new one before filling it, so markers never pile up in it across loads.
     */
    private List<MBMarkerOptions> mbMarkerOptions;
    /**
     * Trace points as map coordinates, in the same order as waybillLogDTOs. Element 0 is used as
     * the latest position for camera moves, the current marker and the locate and expand handlers.
     */
    private List<MBLatLng> mbLatLngList;
    /**
     * The single latest-position marker. Tap handlers remove it and add a replacement so that only
     * one is shown at a time.
     */
    private IMapMarker currentMarker;
    /**
     * Read from the intent with a default of 0 and sent as a string to every request made by this
     * screen.
     */
    private long orderId;
    private String truckNumber;
    private List<WaybillLogDTOsBean> waybillLogDTOs;//司机轨迹

    //定位
    private TextView tv_precise_locate;
    private TextView tv_precise_locate_desc;
    private RelativeLayout rl_precise_locate_btn;

    //触发定位按钮的hover信息
    private TextView tv_popu_delete;
    private ImageView iv_circle;
    /**
     * Copy of the stored hint counter, read just before initCircleAnimotion writes it back
     * increased by one.
     */
    private int showGuideCount;

    //联系司机
    private LinearLayout ll_call_driver;
    private TextView tv_call_driver;

    //分享
    private LinearLayout ll_share;

    //通知
    private TextView tv_notify;
    private LinearLayout ll_btn_container;

    //轨迹路线
    private LinearLayout ll_path_list;
    private LinearLayout ll_action_sheet;

    /**
     * Last successful initial trace response. Share, contact and relocate handlers read it later,
     * and each of them tolerates null for the case where the first load failed.
     */
    private DriverTraceData driverTraceData;

    /**
     * Row views in the order they are shown. Every loadTraceList call rebuilds this list, so its
     * indexes match the positions reported by row taps.
     */
    private List<TraceItemView> traceItemViews = new ArrayList<>();
    /**
     * Index of the highlighted row. It survives list rebuilds, so expanding or collapsing keeps
     * the same highlight, and the relocate button resets it to 0.
     */
    private int mClickPosition = 0;
    /**
     * Share channels from the latest single-share response. newShareWithPic reads them later, when
     * the image share is finally sent.
     */
    private List<TraceShareData.ChainsBean> chainsBeans;
    /**
     * Null until the map plugin has loaded and the map service has returned a view.
     */
    private IMapView mbMapView;

    private RelativeLayout rl_precise_locate;
    /**
     * Holds the dialog from the latest showCommonDialog call; each call replaces the reference.
     */
    private CommonDialog dialog;
    private boolean isClickPreciseLocation;

    //反馈按钮
    private RelativeLayout rl_feedback;
    private RelativeLayout rl_check_temperature;
    //司机车牌标签view
    private RelativeLayout rl_driver_track_num;
    private TextView tv_driver_track_num;

    //温度chart view
    private RelativeLayout wholeTemperatureContainer;
    private TextView tv_current_temp;
    private TextView tv_current_datetime;
    private RelativeLayout temperatureChartContainer;
    //引导
    private ImageView guideLookup;
    private ImageView contentClose;
    private LinearLayout temperatureContentContainer;
    private ImageView temperatureTip;

    private YmmPopupWindow popupWindow;

    //车辆订阅
    private RelativeLayout mRLSubscribeTrace;
    private TextView mTVSubscribeTrace;
    //查看轨迹看板
    private RelativeLayout mRLLookTrace;
    private TextView mTVLookTraceRed;
    //异常轨迹文案描述
    private RelativeLayout mRLExceptionDes;
    private LinearLayout mLLAbnormalTrace;
    private TextView mTVTraceAbnormal;
    //是否显示所有定位轨迹点
    private TextView mTVIsDisplayAllLocation;
    //引导提示组件
    private LinearLayout guideContainer;

    private LinearLayout llCurrentWarnTemp;
    private TextView tvWarnTemp;
    private ImageView ivWarnTempEdit;
    private LinearLayout mLLFixWarmTemp;

    private IService loactionService;

    private static final int DEFAULT = 0, MACARON = 1;

    private String mAmhReferSpm;
    /**
     * Set once the temperature guide's lookup button is tapped. From then on, closing the chart
     * hides it instead of showing the guide again.
     */
    private boolean hasShowedGuide;
    private IMapService mbMapViewService;

    /**
     * 返回主定位页intent，不带订单号
     */
    public static Intent buildIntent(Context context) {
        // Intent without extras. initData will then read orderId as 0 and the truck number and
        // refer spm as null.
        return new Intent(context, DriverTraceActivity.class);
    }

    /**
     * 定位页面
     */
    public static Intent buildIntent(final Context context, final long orderId, final String truckNumber, final String amhReferSpm) {
        // initData reads these extras back under the same keys, so a key renamed here must be
        // renamed there too.
        Intent intent = new Intent(context, DriverTraceActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("truckNumber", truckNumber);
        intent.putExtra("amhReferSpm", amhReferSpm);
        return intent;
    }

    /**
     * The light theme is applied before super.onCreate so it takes effect for this window. Views
     * are looked up before loadMapView because initMapView adds the map into
     * rl_driver_trace_mapview. The first fetch uses type 1, the same value sent when the show-all
     * toggle returns to its initial false state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_trace);

        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());

        setStatusBarFullTransparent();
        initView();
        loadMapView(savedInstanceState);
        initData(1);
        // Listeners are attached right away, before the fetch returns. That is why each handler
        // checks driverTraceData, waybillLogDTOs or mbLatLngList for null or emptiness before
        // using them.
        initViewAction();

        DriverTraceModel.reportPageView(orderId);
    }

    /**
     * If the plugin is already loaded, the map is built at once. Otherwise it is built from the
     * load callback, which can run after the first trace response was handled; in that case the
     * null checks skip that response's map drawing. A load failure only shows a toast, and the
     * list and buttons still work without a map.
     */
    public void loadMapView(final Bundle savedInstanceState) {
        if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(HCB_AMAP_PLUGIN_PACKAGE)) {
            initMapView(savedInstanceState);
        } else {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(HCB_AMAP_PLUGIN_PACKAGE, new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(final String s) {
                    initMapView(savedInstanceState);
                }

                @Override
                public void onLoadFail(final String s, final String error) {
                    Toast.makeText(DriverTraceActivity.this, "地图插件加载失败，请退出页面重试", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Returns without a map if either the service or the view is missing, which is why later map
     * calls check for null. The bundle is forwarded to the map's own onCreate. The container is
     * sized to the real display size, which includes system-bar areas, so the map fills the screen
     * behind the transparent status bar.
     */
    private void initMapView(Bundle bundle) {
        mbMapViewService = ApiManager.getImpl(IMapService.class);
        if (mbMapViewService == null) {
            return;
        }
        // Page, module and business names are passed to the map service along with the request for
        // a view.
        MBBizModel mapModel = new MBBizModel();
        mapModel.setPageName("traceDetail");
        mapModel.setModuleName("order");
        mapModel.setBizName("platform");
        mbMapView = mbMapViewService.getMapView(this, mapModel);

        if (mbMapView == null) {
            return;
        }
        mbMapView.onCreate(bundle);
        mbMapView.setMapBackground(1, this);

        //适配全面屏手机
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        rl_driver_trace_mapview.setLayoutParams(params);
        rl_driver_trace_mapview.addView(mbMapView.getMapView());
    }

    /**
     * Only looks up views. Listeners are attached later by initViewAction and by the fetch
     * callbacks.
     */
    private void initView() {
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        rl_driver_trace_mapview = (FrameLayout) findViewById(R.id.rl_driver_trace_mapview);
        sclv_driver_trace_container = (MaxHeightScrollView) findViewById(R.id.sclv_driver_trace_container);
        ll_driver_trace_container = (LinearLayout) findViewById(R.id.ll_driver_trace_container);
        ll_seek_more = (LinearLayout) findViewById(R.id.ll_seek_more);
        tv_seek_more = (TextView) findViewById(R.id.tv_seek_more);
        iv_seek_more = (ImageView) findViewById(R.id.iv_seek_more);
        rl_locate = (RelativeLayout) findViewById(R.id.rl_locate);
        tv_precise_locate = (TextView) findViewById(R.id.tv_precise_locate);
        tv_precise_locate_desc = (TextView) findViewById(R.id.tv_precise_locate_desc);
        ll_call_driver = (LinearLayout) findViewById(R.id.ll_call_driver);
        tv_call_driver = (TextView) findViewById(R.id.tv_call_driver);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_btn_container = (LinearLayout) findViewById(R.id.ll_btn_container);
        tv_notify = (TextView) findViewById(R.id.tv_notify);
        ll_path_list = (LinearLayout) findViewById(R.id.ll_path_list);
        ll_action_sheet = (LinearLayout) findViewById(R.id.ll_action_sheet);
        rl_precise_locate = (RelativeLayout) findViewById(R.id.rl_precise_locate);
        iv_circle = (ImageView) findViewById(R.id.iv_circle);
        tv_popu_delete = (TextView) findViewById(R.id.tv_popu_delete);
        rl_feedback = (RelativeLayout) findViewById(R.id.rl_feedback);
        rl_check_temperature = (RelativeLayout) findViewById(R.id.rl_check_temperature);
        rl_driver_track_num = (RelativeLayout) findViewById(R.id.rl_driver_track_num);
        tv_driver_track_num = (TextView) findViewById(R.id.tv_driver_track_num);
        rl_precise_locate_btn = (RelativeLayout) findViewById(R.id.rl_precise_locate_btn);

        //温度chart view
        wholeTemperatureContainer = (RelativeLayout) findViewById(R.id.whole_temprature_container);
        tv_current_temp = (TextView) findViewById(R.id.tv_current_temp);
        tv_current_datetime = (TextView) findViewById(R.id.tv_current_datetime);
        llCurrentWarnTemp = findViewById(R.id.ll_current_warn_temp);
        tvWarnTemp = findViewById(R.id.tv_warn_temp);
        ivWarnTempEdit = findViewById(R.id.iv_warn_temp_edit);
        mLLFixWarmTemp = findViewById(R.id.ll_fix_warm_temp);
        temperatureChartContainer = (RelativeLayout) findViewById(R.id.temperature_chart_container);
        guideContainer = (LinearLayout) findViewById(R.id.guide_container);
        guideLookup = (ImageView) findViewById(R.id.guide_lookup);
        contentClose = (ImageView) findViewById(R.id.content_close);
        temperatureContentContainer = (LinearLayout) findViewById(R.id.temperature_content_container);
        temperatureTip = (ImageView) findViewById(R.id.temperature_tip);
        mRLSubscribeTrace = (RelativeLayout) findViewById(R.id.rl_subscribe_trace);
        mTVSubscribeTrace = (TextView) findViewById(R.id.tv_subscribe_trace);
        mRLLookTrace = (RelativeLayout) findViewById(R.id.rl_look_trace);
        mTVLookTraceRed = (TextView) findViewById(R.id.tv_look_trace_red);
        mRLExceptionDes = (RelativeLayout) findViewById(R.id.rl_exception_des);
        mLLAbnormalTrace = (LinearLayout) findViewById(R.id.ll_abnormal_trace);
        mTVTraceAbnormal = (TextView) findViewById(R.id.tv_trace_abnormal);
        mTVIsDisplayAllLocation = (TextView) findViewById(R.id.tv_is_display_all_location);
        // The tag holds the show-all toggle state as a Boolean. It has to be set here because the
        // toggle's click handler unboxes getTag(), which would throw on null.
        mTVIsDisplayAllLocation.setTag(false);
    }

    //温度条状控件情况
    public void controlTemperatureViewState(final boolean firstEnterEveryday, final boolean isTempratureEnable) {
        // The close icon and a tap on the overlay background behave the same way. When both flags
        // are true and the guide has not been shown yet, the guide replaces the chart content;
        // otherwise the overlay is hidden. Each call replaces both listeners, so the flags from
        // the most recent fetch apply.
        contentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("order_temperature_date")
                        .elementId("close")
                        .param("order_id", orderId).tap().enqueue();
                if (firstEnterEveryday && isTempratureEnable && !hasShowedGuide) {
                    firstEnterEveryday();
                } else {
                    wholeTemperatureContainer.setVisibility(View.GONE);
                }
            }
        });
        wholeTemperatureContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTraceModel.reportTemperatureElementClick("pageview_stay_duration", "order_temperature_date");
                if (firstEnterEveryday && isTempratureEnable && !hasShowedGuide) {
                    firstEnterEveryday();
                } else {
                    wholeTemperatureContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Swaps the chart content for the guide panel. Tapping the guide's lookup button hides the
     * guide and the overlay, sets hasShowedGuide so that later closes hide directly, and then
     * reloads the chart with the slide-in animation.
     */
    void firstEnterEveryday() {
        temperatureContentContainer.setVisibility(View.GONE);
        guideContainer.setVisibility(View.VISIBLE);
        guideLookup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTraceTracker.reportClick(orderId, "temperature_click");
                guideContainer.setVisibility(View.GONE);
                wholeTemperatureContainer.setVisibility(View.GONE);
                hasShowedGuide = true;
                showTempratureChart(true);
            }
        });
    }

    /**
     * Returns whatever GuideLogic.checkGuide returns. The onShow callback passed to it fetches and
     * shows the chart. initData calls this only when the temperature button is enabled, because
     * the && in front of the call short-circuits.
     */
    boolean checkTemperatureGuide() {
        boolean isNeedShow;
        if (GuideLogic.checkGuide(new GuideLogic.IGuide() {
            @Override
            public void onShow() {
                //查询数据，并显示
                showTempratureChart(true);
            }
        })) {
            isNeedShow = true;
        } else {
            isNeedShow = false;
        }
        return isNeedShow;
    }


    /**
     * Called from onCreate with fetch type 1, and again from the show-all toggle with 0 or 1.
     * Intent extras are re-read on every call. The success callback rebuilds the whole page from
     * the response. The failure callback only hides the loader, shows the intent's truck number
     * and zooms the map, if any, out to level 3.
     */
    private void initData(Integer fetchType) {
        orderId = getIntent().getLongExtra("orderId", 0);
        truckNumber = getIntent().getStringExtra("truckNumber");
        mAmhReferSpm = getIntent().getStringExtra("amhReferSpm");


        showLoading();

        DriverTraceModel.getInitDriverTraceResp(DriverTraceActivity.this, String.valueOf(orderId), fetchType, new DriverTraceModel.InitDriverTraceCallback() {
            @Override
            public void onSuccessFetch(final DriverTraceData response) {
                if (mbMapView != null) {
                    // The map is cleared before anything is drawn, so a reload from the show-all
                    // toggle draws onto an empty map.
                    mbMapView.clear();
                }
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (response != null) {
                    driverTraceData = response;

                    // The hide flag hides the feedback, temperature, path-list and chart views.
                    // Later steps in this callback make feedback and temperature visible again
                    // when their own fields are set.
                    if (response.isPageElementViewHide()) {
                        rl_feedback.setVisibility(View.GONE);
                        rl_check_temperature.setVisibility(View.GONE);
                        ll_path_list.setVisibility(View.GONE);
                        wholeTemperatureContainer.setVisibility(View.GONE);
                    }

                    if (response.getResultDialog() != null) {
                        showCommonDialog(response.getResultDialog(), "result");
                    }

                    // A non-empty free-query URL opens a page as soon as the response arrives,
                    // without any tap.
                    if (!TextUtils.isEmpty(response.getFreeQueryUrl())) {
                        jumpSchemeUrl(response.getFreeQueryUrl());
                        DriverTraceTracker.reportClickRightPopup(orderId, "right_remindingpop");
                    }

                    if (!TextUtils.isEmpty(response.getToastMsg())) {
                        Toast toast = Toast.makeText(DriverTraceActivity.this, response.getToastMsg(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    //绘制轨迹列表形式的轨迹数据
                    drawTraceList(response);

                    // Load and unload city markers are drawn for every response, before the
                    // branches below, which can draw markers for the same cities again through
                    // drawMarkers or drawMarkersWithoutCurrentLocation.
                    drawLoad2UnloadMarks(response);

                    //触发联系司机按钮
                    if (response.getMobile() != -1) {
                        ll_call_driver.setVisibility(View.VISIBLE);
                    } else {
                        ll_call_driver.setVisibility(View.GONE);
                    }

                    // A logged-out user still sees the call button, greyed out. Its click handler
                    // in initViewAction then shows a toast instead of placing the call.
                    if (response.logout) {
                        //用户已注销,联系司机按钮均置灰
                        tv_call_driver.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tv_call_driver.setTextColor(Color.parseColor("#EC8F44"));
                    }

                    if (!response.isShareButtonHidden()) {
                        //分享
                        ll_share.setVisibility(View.VISIBLE);
                    } else {
                        ll_share.setVisibility(View.GONE);
                    }

                    // A mobile value of -1 means there is no driver phone. The whole button row is
                    // hidden only when there is no phone and sharing is hidden as well.
                    if (response.getMobile() == -1 && response.isShareButtonHidden()) {
                        ll_btn_container.setVisibility(View.GONE);
                    } else {
                        ll_btn_container.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(response.getTruckNumber())) {
                        rl_driver_track_num.setVisibility(View.VISIBLE);
                        tv_driver_track_num.setText(response.getTruckNumber());
                    } else {
                        rl_driver_track_num.setVisibility(View.GONE);
                    }

                    //处理车辆定位显示的异常提示文案
                    if ((response.traceAbnormals != null && !response.traceAbnormals.isEmpty())) {
                        mLLAbnormalTrace.setVisibility(View.VISIBLE);
                        // All abnormal messages are joined into one line here, whereas
                        // reWriteDriverTrace shows only the first one.
                        mTVTraceAbnormal.setText(getTraceAbnormalsInfo(response.traceAbnormals));

                        if (response.showDisplayHidePositionButton) {   //是否显示所有定位轨迹点
                            mTVIsDisplayAllLocation.setVisibility(View.VISIBLE);
                        } else {
                            mTVIsDisplayAllLocation.setVisibility(View.GONE);
                        }
                        // Each tap flips the tag and reloads the page: false becomes true with
                        // fetch type 0, and true becomes false with fetch type 1. The listener is
                        // set again on every load but keeps its state only in the tag, so a reload
                        // does not reset the toggle.
                        mTVIsDisplayAllLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DriverTraceTracker.reportClick("show_hide_GPS_button");
                                boolean isDisplayAll = (boolean) mTVIsDisplayAllLocation.getTag();
                                if (!isDisplayAll) { //隐藏手机定位
                                    mTVIsDisplayAllLocation.setText("隐藏手机定位");
                                    mTVIsDisplayAllLocation.setTag(true);
                                    initData(0);
                                } else {    //显示手机定位
                                    mTVIsDisplayAllLocation.setText("显示所有定位");
                                    mTVIsDisplayAllLocation.setTag(false);
                                    initData(1);
                                }
                            }
                        });
                    } else {
                        mLLAbnormalTrace.setVisibility(View.GONE);
                    }

                    // The feedback entry appears only with a feedback URL, and its tap opens that
                    // URL through jumpSchemeUrl.
                    if (!TextUtils.isEmpty(response.getFeedbackUrl())) {
                        rl_feedback.setVisibility(View.VISIBLE);
                        rl_feedback.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DriverTraceTracker.reportClick("feedback_button");
                                jumpSchemeUrl(response.getFeedbackUrl());
                            }
                        });
                    } else {
                        rl_feedback.setVisibility(View.GONE);
                    }

                    if (response.isTemperatureBtnEnable()) {
                        rl_check_temperature.setVisibility(View.VISIBLE);
                        rl_check_temperature.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DriverTraceTracker.reportClick(orderId, "temperature_click");
                                showTempratureChart(true);
                            }
                        });
                        // The tip picture is loaded into the temperature tip view only when a URL
                        // is given; otherwise the view keeps whatever the layout set.
                        if (!TextUtils.isEmpty(response.temperatureBtnTipsPictureUrl)) {
                            ImageLoader.with(DriverTraceActivity.this.getActivity()).load(response.temperatureBtnTipsPictureUrl).into(temperatureTip);
                        }
                    } else {
                        rl_check_temperature.setVisibility(View.GONE);
                    }
                    // The first argument is true only when temperature is enabled and
                    // checkTemperatureGuide says the guide should show. Its onShow callback may
                    // already start a chart fetch during this call.
                    controlTemperatureViewState(response.isTemperatureBtnEnable() && checkTemperatureGuide(), response.isTemperatureBtnEnable());
                    // The precise-locate area stays visible when the remaining-count text object
                    // exists, or when the button flag is set.
                    if (response.getRemainedViewTruckCountText() == null && !response.isShowBtn()) {
                        rl_precise_locate.setVisibility(View.GONE);
                    } else {
                        rl_precise_locate.setVisibility(View.VISIBLE);
                    }
                    // Both text parts must be non-empty. The first part is set to 14dp and the
                    // second keeps the view's size. With parts of 4 and 6 characters, the span
                    // covers positions 0 to 4 of the 10-character text.
                    if (response.getRemainedViewTruckCountText() != null && !TextUtils.isEmpty(response.getRemainedViewTruckCountText().getViewCurrentPositionText()) &&
                            !TextUtils.isEmpty(response.getRemainedViewTruckCountText().getRemainedViewCountText())) {
                        tv_precise_locate_desc.setVisibility(View.VISIBLE);
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(response.getRemainedViewTruckCountText().getViewCurrentPositionText() + response.getRemainedViewTruckCountText().getRemainedViewCountText());
                        stringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, response.getRemainedViewTruckCountText().getViewCurrentPositionText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_precise_locate_desc.setText(stringBuilder);
                    } else {
                        tv_precise_locate_desc.setVisibility(View.GONE);
                    }

                    if (response.isShowBtn()) {
                        rl_precise_locate_btn.setVisibility(View.VISIBLE);
                        // The stored counter starts at 1 when absent, and initCircleAnimotion adds
                        // 1 each time the pulse appears. Values 1, 2 and 3 therefore allow the
                        // pulse; after three shows the stored 4 keeps it hidden. The pulse appears
                        // 3000 ms after the response is handled.
                        if (SharedPreferenceUtil.get(DriverTraceActivity.this, "driver_trace", "showGuideCount", 1) <= 3) {  //引导最多显示3次
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DriverTraceTracker.reportView("home_dealWaybillInfo", "breathing_tips");
                                    tv_popu_delete.setVisibility(View.VISIBLE);
                                    iv_circle.setVisibility(View.VISIBLE);
                                    initCircleAnimotion();
                                }
                            }, 3000);
                        } else {
                            tv_popu_delete.setVisibility(View.GONE);
                            iv_circle.setVisibility(View.GONE);
                        }
                    } else {
                        rl_precise_locate_btn.setVisibility(View.GONE);
                        tv_popu_delete.setVisibility(View.GONE);
                        iv_circle.setVisibility(View.GONE);
                    }

                    // A notice replaces the list, the locate button and the expand bar. This
                    // branch does not assign waybillLogDTOs from the response, so the point check
                    // uses whatever list an earlier load left in the field. With points it draws
                    // only city markers and sets zoom 12; without them it shows the load city.
                    if (!TextUtils.isEmpty(response.getNotify())) {
                        rl_locate.setVisibility(View.GONE);
                        ll_seek_more.setVisibility(View.GONE);
                        sclv_driver_trace_container.setVisibility(View.GONE);
                        tv_notify.setVisibility(View.VISIBLE);
                        tv_notify.setText(response.getNotify());
                        if (waybillLogDTOs != null && waybillLogDTOs.size() > 0) {
                            if (mbMapView != null) {
                                mbMapView.setZoomControlsEnabled(false);
                                drawMarkersWithoutCurrentLocation(response);
                                MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                                mbMapView.setZoom(12);
                                mbMapView.moveCamera(mbCameraUpdate);
                            }
                        } else {
                            displayLoadPosition(response);
                        }

                    } else {
                        tv_notify.setVisibility(View.GONE);
                        // Only this branch stores the response's points in the field that click
                        // handlers, sharing and marker drawing read.
                        waybillLogDTOs = response.getWaybillLogDTOs();
                        if (waybillLogDTOs != null && waybillLogDTOs.size() > 0) {
                            // The list is first shown with the raw rows. dealWithLocationList
                            // rebuilds it once the addresses arrive.
                            loadTraceList(response.getWaybillLogDTOs());
                            dealWithLocationList();
                            if (mbMapView != null) {
                                MBPolylineOptions mbPolylineOptions = MBPolylineOptions.build();
                                // mbLatLngList mirrors the response points one to one, so index i
                                // is row i and index 0 is the latest position used by drawMarkers.
                                mbLatLngList = new ArrayList<>();
                                int traceSize = response.getWaybillLogDTOs().size();
                                for (int i = 0; i < traceSize; i++) {
                                    MBLatLng mbLatLng = new MBLatLng(response.getWaybillLogDTOs().get(i).getLatitude(), response.getWaybillLogDTOs().get(i).getLongitude());
                                    mbLatLngList.add(mbLatLng);
                                }
                                mbPolylineOptions.setPoints(mbLatLngList);
                                mbPolylineOptions.setColor(0xFFFC772F);
                                mbPolylineOptions.setWidth(DisplayUtils.dip2px(DriverTraceActivity.this, 2));
                                mbPolylineOptions.setVisible(true);
                                mbMapView.setZoomControlsEnabled(false);
                                // drawMarkers adds the current-position marker only when the first
                                // latitude is non-zero. It then adds either one combined city
                                // marker or separate start and end markers.
                                drawMarkers(response);
                                // The camera is centred on the first point only when
                                // orderTraceList is null; when the list has entries, drawTraceList
                                // has already fitted the camera to the route. A latitude of 0 at
                                // index 0 counts as no position, and the view falls back to the
                                // load city at zoom 9.
                                if (response.orderTraceList == null) {
                                    if (mbLatLngList != null && !mbLatLngList.isEmpty() && mbLatLngList.get(0).latitude != 0) {
                                        MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                                        mbCameraUpdate.setTarget(mbLatLngList.get(0));
                                        mbMapView.setZoom(12);
                                        mbMapView.moveCamera(mbCameraUpdate);
                                    } else {
                                        displayLoadPosition(response);
                                    }
                                }

                            }
                        } else {
                            // An empty list still goes through loadTraceList, so rows left from an
                            // earlier load and the expand bar are cleared.
                            loadTraceList(new ArrayList<>());
                            displayLoadPosition(response);
                        }
                    }

                    // The error text is used only when there are no points and an error message
                    // exists. If a notice is also present, the notice is shown instead of the
                    // error message.
                    if (response.getWaybillLogDTOs() == null || (response.getWaybillLogDTOs() != null && response.getWaybillLogDTOs().size() == 0)) {
                        if (!TextUtils.isEmpty(response.getErrorMsg())) {
                            ll_seek_more.setVisibility(View.GONE);
                            sclv_driver_trace_container.setVisibility(View.GONE);
                            rl_locate.setVisibility(View.GONE);
                            tv_notify.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(response.getNotify())) {
                                tv_notify.setText(response.getNotify());
                            } else {
                                tv_notify.setText(response.getErrorMsg());
                            }
                        }
                    }

                    // Runs after the branches above, so a response with both a notice and points
                    // ends with the list container visible again.
                    if (response.getWaybillLogDTOs() != null && !response.getWaybillLogDTOs().isEmpty()) {
                        sclv_driver_trace_container.setVisibility(View.VISIBLE);
                    }

                    //车辆订阅
                    if (!TextUtils.isEmpty(response.getNotifySubscribeConfigText())) {
                        // The guide panel sits 130dp from the top when the subscribe bar is shown,
                        // and 80dp when it is not. The cast requires the guide container's parent
                        // to use margin layout params.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) guideContainer.getLayoutParams();
                        marginLayoutParams.topMargin = ScreenUtils.dp2px(DriverTraceActivity.this, 130);
                        guideContainer.setLayoutParams(marginLayoutParams);
                        mRLSubscribeTrace.setVisibility(View.VISIBLE);
                        mTVSubscribeTrace.setText(response.getNotifySubscribeConfigText());
                        mRLSubscribeTrace.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DriverTraceTracker.reportClick("dygj_button");
                                jumpSchemeUrl(response.getNotifySubscribeConfigUrl());
                            }
                        });
                    } else {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) guideContainer.getLayoutParams();
                        marginLayoutParams.topMargin = ScreenUtils.dp2px(DriverTraceActivity.this, 80);
                        guideContainer.setLayoutParams(marginLayoutParams);
                        mRLSubscribeTrace.setVisibility(View.GONE);
                    }

                    //查看轨迹看板
                    if (!TextUtils.isEmpty(response.traceBoardUrl)) {
                        mRLLookTrace.setVisibility(View.VISIBLE);
                        mRLLookTrace.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DriverTraceTracker.reportClick("xq_guijikanban_button");
                                jumpSchemeUrl(response.traceBoardUrl);
                            }
                        });

                        // The red mark on the trace-board entry follows the shipper-side
                        // position-abnormal flag, and only while the board URL exists.
                        if (response.shipperExistPositionAbnormal) {
                            mTVLookTraceRed.setVisibility(View.VISIBLE);
                        } else {
                            mTVLookTraceRed.setVisibility(View.GONE);
                        }
                    } else {
                        mRLLookTrace.setVisibility(View.GONE);
                    }

                    //了解异常
                    if (!TextUtils.isEmpty(response.traceAbnormalDescPageUrl)) {
                        mRLExceptionDes.setVisibility(View.VISIBLE);
                        mRLExceptionDes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DriverTraceTracker.reportClick("description_button");
                                jumpSchemeUrl(response.traceAbnormalDescPageUrl);
                            }
                        });
                    } else {
                        mRLExceptionDes.setVisibility(View.GONE);
                    }
                }
            }

            // On failure the plate label shows the truck number from the intent, which is null
            // when the intent carried none.
            @Override
            public void onFailFetch(ErrorInfo errorInfo) {
                hideLoading();
                rl_driver_track_num.setVisibility(View.VISIBLE);
                tv_driver_track_num.setText(truckNumber);

                if (mbMapView != null)
                    mbMapView.setZoom(3);
            }
        });
    }

    /**
     * Joins the entries with the ideographic comma and adds no trailing separator, so ["a", "b",
     * "c"] becomes "a、b、c". A null or empty list gives "".
     */
    private String getTraceAbnormalsInfo(List<String> traceAbnormals) {
        StringBuilder stringBuilder = new StringBuilder();
        if (traceAbnormals == null || traceAbnormals.isEmpty()) {
            return "";
        }
        for (int i = 0; i < traceAbnormals.size(); i++) {
            stringBuilder.append(traceAbnormals.get(i));
            if (i != traceAbnormals.size() - 1) {
                stringBuilder.append("、");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds one marker for each unload city in getEndCityList and one for each load city in
     * getStartCityList, skipping null entries and null coordinates, and adds them all in one call.
     * Unload markers come first. The load loop runs only when getStartCity() is non-null, so a
     * response with a start list but no single start city gets no load markers.
     */
    private void drawLoad2UnloadMarks(final DriverTraceData response) {
        if (response == null) {
            return;
        }
        mbMarkerOptions = new ArrayList<>();

        if (response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getEndCityList() != null) {
            ArrayList<DriverTraceData.SimpCargoInfoBean.EndCityBean> unLoadPoints = response.getSimpCargoInfo().getEndCityList();
            if (unLoadPoints != null) {
                for (DriverTraceData.SimpCargoInfoBean.EndCityBean endCityBean : unLoadPoints) {
                    if (endCityBean != null) {
                        DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = endCityBean.getLnglat();
                        if (lnglatBeanX != null) {
                            MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                            mbMarkerOptions.mbLatLng(new MBLatLng(lnglatBeanX.getLantitude(), lnglatBeanX.getLongitude()));
                            PointF pointF = new PointF(0, 0.5f);
                            mbMarkerOptions.anchor(pointF);
                            mbMarkerOptions.view(buildEndCityPoiMarkerView(endCityBean.getName()));
                            this.mbMarkerOptions.add(mbMarkerOptions);
                        }
                    }
                }
            }
        }

        if (response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null) {
            ArrayList<DriverTraceData.SimpCargoInfoBean.StartCityBean> loadPoints = response.getSimpCargoInfo().getStartCityList();
            if (loadPoints != null) {
                for (DriverTraceData.SimpCargoInfoBean.StartCityBean startCityBean : loadPoints) {
                    if (startCityBean != null) {
                        DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = startCityBean.getLnglat();
                        if (lnglatBean != null) {
                            MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                            mbMarkerOptions.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                            PointF pointF = new PointF(0, 0.5f);
                            mbMarkerOptions.anchor(pointF);
                            mbMarkerOptions.view(buildStartCityPoiMarkerView(startCityBean.getName()));
                            this.mbMarkerOptions.add(mbMarkerOptions);
                        }
                    }
                }
            }
        }

        if (mbMapView != null) {
            mbMapView.addMarkers(mbMarkerOptions, DriverTraceActivity.this);
        }
    }

    /**
     * Returns before doing anything, including the page-view log below, while the map is not
     * ready. For a non-empty orderTraceList it draws one 4dp line through those points, then fits
     * the camera to the points plus the load and unload cities. The city coordinates are appended
     * after addPolyline has been called, for the camera bounds.
     */
    private void drawTraceList(final DriverTraceData response) {
        if (mbMapView == null) {
            return;
        }
        // With hitGrayRoute set, a page view is logged here and a stay-duration event in
        // onDestroy, both tagged with the refer spm from the intent.
        if (response.hitGrayRoute) {
            String pageSpm = SpmUtil.pvSpm("home_dealWaybill_new");
            YmmLogger.commonLog().page("home_dealWaybill_new")
                    .elementId("pageview")
                    .param("spm", pageSpm)
                    .param("refer_spm", mAmhReferSpm).view().enqueue();

        }
        ArrayList<DriverTraceData.OrderTraceList> orderTraceLists = response.orderTraceList;
        if (orderTraceLists == null || orderTraceLists.isEmpty()) {
            return;
        }
        List<MBLatLng> mbLatLngs = new ArrayList<>();
        int length = orderTraceLists.size();
        for (int i = 0; i < length; i++) {
            DriverTraceData.OrderTraceList orderTraceList = orderTraceLists.get(i);
            if (orderTraceLists != null) {
                // Coordinates arrive as strings. Double.parseDouble throws on a null or
                // non-numeric value, which ends this method before anything is drawn.
                mbLatLngs.add(new MBLatLng(Double.parseDouble(orderTraceList.latitude), Double.parseDouble(orderTraceList.longitude)));
            }
        }
        MBLatLng startCityMBLatLng = null;
        MBLatLng endCityMBLatLng = null;

        DriverTraceData.SimpCargoInfoBean simpCargoInfoBean = response.getSimpCargoInfo();
        if (simpCargoInfoBean != null && simpCargoInfoBean.getStartCity() != null) {
            DriverTraceData.SimpCargoInfoBean.StartCityBean startCityBean = simpCargoInfoBean.getStartCity();
            if (startCityBean != null) {
                DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = startCityBean.getLnglat();
                if (lnglatBean != null) {
                    startCityMBLatLng = new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude());
                }
            }
        }
        if (simpCargoInfoBean != null && simpCargoInfoBean.getEndCity() != null) {
            DriverTraceData.SimpCargoInfoBean.EndCityBean endCityBean = simpCargoInfoBean.getEndCity();
            if (endCityBean != null) {
                DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = endCityBean.getLnglat();
                if (lnglatBeanX != null) {
                    endCityMBLatLng = new MBLatLng(lnglatBeanX.getLantitude(), lnglatBeanX.getLongitude());
                }
            }
        }

        MBPolylineOptions mbPolylineOptions = MBPolylineOptions.build();
        mbPolylineOptions.setColor(Color.parseColor("#FF5B00"));
        mbPolylineOptions.setWidth(ScreenUtils.dp2px(this, 4));
        mbPolylineOptions.setPoints(mbLatLngs);
        // start and end are the first and last route points. The list has at least one point,
        // because the empty case returned above.
        mbPolylineOptions.start = mbLatLngs.get(0);
        mbPolylineOptions.end = mbLatLngs.get(mbLatLngs.size() - 1);
        mbPolylineOptions.zIndex = 1;

        mbMapView.addPolyline(mbPolylineOptions);

        if (startCityMBLatLng != null) {
            mbLatLngs.add(startCityMBLatLng);
        }

        if (endCityMBLatLng != null) {
            mbLatLngs.add(endCityMBLatLng);
        }

        // Four dp paddings are passed in the plugin's argument order, together with all route
        // points and city coordinates.
        mbMapView.newLatLngBoundsRect(
                ScreenUtils.dp2px(this, 100), ScreenUtils.dp2px(this, 100),
                ScreenUtils.dp2px(this, 200), ScreenUtils.dp2px(this, 360),
                mbLatLngs);
    }

    /**
     * Fallback view for when there is no usable current position: it centres on the load city at
     * zoom 9 and adds that city's marker. It returns on a null response, which click handlers rely
     * on when they pass driverTraceData before any load has succeeded.
     */
    private void displayLoadPosition(final DriverTraceData response) {
        if (response == null || mbMapView == null) {
            return;
        }
        MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();

        if (response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null) {
            DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = response.getSimpCargoInfo().getStartCity().getLnglat();
            if (lnglatBean != null) {
                MBLatLng mbLatLng = new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude());
                mbMarkerOptions.mbLatLng(mbLatLng);
                PointF pointF = new PointF(0, 0.5f);
                mbMarkerOptions.anchor(pointF);
                mbMarkerOptions.view(buildStartCityPoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));

                MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                mbCameraUpdate.setTarget(mbLatLng);
                mbMapView.setZoom(9);
                mbMapView.moveCamera(mbCameraUpdate);
            }
            // The marker is added whenever a start city exists. Its position is set only when the
            // coordinate object is non-null.
            mbMapView.addMarker(mbMarkerOptions, DriverTraceActivity.this);
        }
    }

    /**
     * Fetches the order's chart data and fills the overlay. A notice toast can appear whether or
     * not chart data exists, and without chart data the overlay is hidden. needAnim is false for
     * the reload after a warn temperature is saved, so the content does not slide in a second
     * time.
     */
    private void showTempratureChart(final boolean needAnim) {
        showLoading();
        DriverTraceModel.getTemperatureChartDataResp(this, String.valueOf(orderId), new DriverTraceModel.TemperatureChartCallback() {
            @Override
            public void onSuccessFetch(final TemperatureChartData responseData) {
                hideLoading();
                if (responseData != null) {
                    if (!TextUtils.isEmpty(responseData.getNotifyMsg())) {
                        Toast toast = Toast.makeText(DriverTraceActivity.this, responseData.getNotifyMsg(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    if (responseData.getChartData() != null) {
                        DriverTraceModel.reportTemperaturePageView("pageview", "order_temperature_date", orderId);
                        wholeTemperatureContainer.setVisibility(View.VISIBLE);
                        if (needAnim) {
                            startContentChartAnim();
                        }
                        tv_current_temp.setText(responseData.getCurrentTemperature());
                        tv_current_datetime.setText(responseData.getCurrentDateTime());
                        // The warn row is hidden only when there is neither a warn value nor the
                        // add flag. An existing value is shown through the edit_warn_temp format;
                        // otherwise the add title is shown.
                        if (responseData.getWarnTemperature() == null && !responseData.isAddWarnTemperature()) {
                            llCurrentWarnTemp.setVisibility(View.GONE);
                        } else {
                            llCurrentWarnTemp.setVisibility(View.VISIBLE);
                            if (responseData.getWarnTemperature() != null) {
                                tvWarnTemp.setText(String.format(getString(R.string.edit_warn_temp), responseData.getWarnTemperature() + ""));
                            } else if (responseData.isAddWarnTemperature()) {
                                tvWarnTemp.setText(responseData.getWarnTemperatureTitle());
                            }
                            mLLFixWarmTemp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YmmLogger.commonLog().page("order_temperature_date")
                                            .elementId("xiugaiwendu")
                                            .tap().enqueue();
                                    if (responseData == null) {
                                        return;
                                    }
                                    if (responseData.getChartData() == null) {
                                        return;
                                    }
                                    // The dialog is filled from this same response: the current
                                    // value, the minimum and maximum, the title and the push tips.
                                    DriverFixWarnTempDialog driverFixWarnTempDialog = new DriverFixWarnTempDialog();

                                    FixWarnTempData fixWarnTempData = new FixWarnTempData();
                                    fixWarnTempData.setOrderId(orderId);
                                    fixWarnTempData.setWarnTemperature(responseData.getWarnTemperature());
                                    fixWarnTempData.setWarnTemperaturePushTips(responseData.getWarnTemperaturePushTips());
                                    fixWarnTempData.setWarnTemperatureTitle(responseData.getWarnTemperatureTitle());
                                    fixWarnTempData.setMaxWarnTemperature(responseData.getMaxWarnTemperature());
                                    fixWarnTempData.setMinWarnTemperature(responseData.getMinWarnTemperature());
                                    driverFixWarnTempDialog.setData(fixWarnTempData, DriverTraceActivity.this, DriverTraceActivity.this);
                                    driverFixWarnTempDialog.show(DriverTraceActivity.this);
                                }
                            });
                        }
                        // X values are parsed as longs and Y values as floats into parallel lists,
                        // and xTimeKeyList takes the separate key array. A non-numeric string
                        // throws NumberFormatException, and the chart is not built.
                        List<Long> xTimeList = new ArrayList<>();
                        List<Float> yTemperatureList = new ArrayList<>();

                        List<Long> xTimeKeyList = new ArrayList<>();

                        TemperatureChartData.ChartDataBean chartDataBean = responseData.getChartData();
                        List<TemperatureChartData.ChartDataBean.ChartDrawArrayBean> temperatureList = chartDataBean.getChartDrawArray();
                        for (TemperatureChartData.ChartDataBean.ChartDrawArrayBean chartDrawArrayBean : temperatureList) {
                            xTimeList.add(Long.parseLong(chartDrawArrayBean.getDrawXTime()));
                            yTemperatureList.add(Float.parseFloat(chartDrawArrayBean.getDrawYTemperature()));
                        }

                        List<String> chartXKeyArray = responseData.getChartData().getChartXKeyArray();
                        for (String xTimeKeyStr : chartXKeyArray){
                            xTimeKeyList.add(Long.parseLong(xTimeKeyStr));
                        }

                        ColdTruckTemperatureLineChart lineChart = new ColdTruckTemperatureLineChart(DriverTraceActivity.this);
                        // With a warn value, the four-argument setData also receives it as a
                        // float. An exception there is caught, and the chart view is still added.
                        if (responseData.getWarnTemperature() != null) {
                            try {
                                lineChart.setData(xTimeList, yTemperatureList, xTimeKeyList, (float) responseData.getWarnTemperature().doubleValue());
                            } catch (Exception e) {
                            }
                        } else {
                            lineChart.setData(xTimeList, yTemperatureList, xTimeKeyList);
                        }
                        // params is the container's own LayoutParams object. It is set to match
                        // parent and then reused for the chart, so the chart fills the container.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) temperatureChartContainer.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        lineChart.setLayoutParams(params);
                        // Removing the old children keeps a single chart when the overlay is
                        // reloaded, for example after updateTempSuccess.
                        temperatureChartContainer.removeAllViews();
                        temperatureChartContainer.addView(lineChart);
                    } else {
                        wholeTemperatureContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailFetch(ErrorInfo errorInfo) {
                hideLoading();
            }
        });
    }

    /**
     * Scales the circle from 0 to full size, repeating without end, and pops the hint text in
     * once. The stored hint counter is incremented here, when the hint actually appears. Tapping
     * the hint hides both views.
     */
    private void initCircleAnimotion() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_circle, "scaleX", 0f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_circle, "scaleY", 0f, 1f);
        // Repeat counts are set on the child animators, while the set's 1000 ms duration is
        // applied to every child.
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        set.setDuration(1000);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(animatorX).with(animatorY);
        set.start();

        AnimatorSet set1 = new AnimatorSet();
        ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(tv_popu_delete, "scaleX", 0f, 1f);
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(tv_popu_delete, "scaleY", 0f, 1f);
        set1.setDuration(1000);
        set1.setInterpolator(new DecelerateInterpolator());
        set1.play(animatorX1).with(animatorY1);
        set1.start();

        showGuideCount = SharedPreferenceUtil.get(this, "driver_trace", "showGuideCount", 1);
        SharedPreferenceUtil.put(DriverTraceActivity.this, "driver_trace", "showGuideCount", showGuideCount + 1);

        tv_popu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_popu_delete.setVisibility(View.GONE);
                iv_circle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Used when a notice is shown, so it draws only city markers. If the load and unload
     * coordinates are exactly equal, comparing both latitude and longitude with ==, it draws one
     * combined marker named after the start city. Otherwise it draws up to two separate markers.
     * Identical pairs give one marker; any difference in either value gives two.
     */
    private void drawMarkersWithoutCurrentLocation(final DriverTraceData response) {
        mbMarkerOptions = new ArrayList<>();

        boolean hasSameOriginWithDest = false;
        if (response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null && response.getSimpCargoInfo().getEndCity() != null) {
            DriverTraceData.SimpCargoInfoBean.StartCityBean startCityBean = response.getSimpCargoInfo().getStartCity();
            DriverTraceData.SimpCargoInfoBean.EndCityBean endCityBean = response.getSimpCargoInfo().getEndCity();
            if (startCityBean != null && endCityBean != null) {
                DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = startCityBean.getLnglat();
                DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = endCityBean.getLnglat();
                if (lnglatBean != null && lnglatBeanX != null &&
                        lnglatBean.getLantitude() == lnglatBeanX.getLantitude() &&
                        lnglatBean.getLongitude() == lnglatBeanX.getLongitude()) {
                    hasSameOriginWithDest = true;

                    MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                    mbMarkerOptions.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                    PointF pointF = new PointF(0, 0.5f);
                    mbMarkerOptions.anchor(pointF);
                    mbMarkerOptions.view(buildSamePoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions);
                }
            }
        }

        if (!hasSameOriginWithDest) {
            if (response != null && response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null) {
                DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = response.getSimpCargoInfo().getStartCity().getLnglat();
                if (lnglatBean != null) {
                    MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                    mbMarkerOptions.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                    PointF pointF = new PointF(0, 0.5f);
                    mbMarkerOptions.anchor(pointF);
                    mbMarkerOptions.view(buildStartCityPoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions);
                }
            }

            if (response != null && response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getEndCity() != null) {
                DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = response.getSimpCargoInfo().getEndCity().getLnglat();
                if (lnglatBeanX != null) {
                    MBLatLng mbLatLng = new MBLatLng(lnglatBeanX.getLantitude(), lnglatBeanX.getLongitude());
                    MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                    mbMarkerOptions.mbLatLng(mbLatLng);
                    PointF pointF = new PointF(0, 0.5f);
                    mbMarkerOptions.anchor(pointF);
                    mbMarkerOptions.view(buildEndCityPoiMarkerView(response.getSimpCargoInfo().getEndCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions);
                }
            }
        }

        if (mbMapView != null)
            mbMapView.addMarkers(mbMarkerOptions, DriverTraceActivity.this);
    }

    /**
     * Runs after the raw list is shown and rebuilds it once addresses arrive. Both branches write
     * addresses into waybillLogDTOs in place, so later getAddress reads, such as for current
     * markers made on taps, see them. A failed request is silent, and the rows keep their earlier
     * addresses.
     */
    private void dealWithLocationList() {
        // When there are more than 50 points, the address lookup goes out in chunks of 50, one
        // request each. Replies are appended to addressInfosBeanList for counting and kept at their
        // chunk's offset in addressSlots. Addresses are written onto waybillLogDTOs only once the
        // collected count equals the number of points. Example: 120 points give chunks of 50, 50 and 20, so three requests, and the
        // rows are refreshed once 120 results are in. A failed or empty chunk keeps the total
        // short, so none of the addresses are applied.
        if (waybillLogDTOs.size() > 50) {   //当waybillLogDTOs.size()>50调用反地址解析接口时，需要将waybillLogDTOs切割

            final List<AddressAnalysisData.AddressInfosBean> addressInfosBeanList = new ArrayList<>();
            // addressSlots is indexed by row. Each chunk's replies land at its offset plus their
            // position in the chunk, whatever order the chunk replies arrive in.
            final AddressAnalysisData.AddressInfosBean[] addressSlots = new AddressAnalysisData.AddressInfosBean[waybillLogDTOs.size()];

            List<List<WaybillLogDTOsBean>> splitLists = splitList(waybillLogDTOs, 50);
            for (int i = 0; i < splitLists.size(); i++) {
                List<AddressInfo> addressInfoList = new ArrayList<>();
                for (int j = 0; j < splitLists.get(i).size(); j++) {
                    // The index sent with each point restarts at 0 in every chunk. Replies are
                    // mapped back by their position in the chunk, not by that index.
                    addressInfoList.add(new AddressInfo(j, splitLists.get(i).get(j).getLongitude(), splitLists.get(i).get(j).getLatitude(), 2));
                }
                final int offset = i * 50;
                final int chunkSize = splitLists.get(i).size();
                DriverTraceModel.getDriverTraceAddressAnalysisResp(this, addressInfoList, new DriverTraceModel.AddressAnalysisCallback() {
                    @Override
                    public void onSuccessFetch(AddressAnalysisData responseData) {
                        if (responseData != null && responseData.getAddressInfos() != null && responseData.getAddressInfos().size() > 0) {
                            // At most chunkSize replies are placed, so a longer reply cannot spill
                            // into the next chunk's slots.
                            for (int k = 0; k < responseData.getAddressInfos().size() && k < chunkSize; k++) {
                                addressSlots[offset + k] = responseData.getAddressInfos().get(k);
                            }
                            // The running count uses the full reply, not the capped part, and the
                            // check below needs exact equality. For chunks of 50 and 20 answered
                            // with 50 and 21 items, the total of 71 never equals 70, and no
                            // addresses are applied.
                            addressInfosBeanList.addAll(responseData.getAddressInfos());
                            // waybillLogDTOs is read each time a reply arrives, so the size
                            // compared and the rows written belong to whatever list the field
                            // holds at that moment.
                            if (addressInfosBeanList.size() == waybillLogDTOs.size()) {
                                for (int i = 0; i < addressSlots.length && i < waybillLogDTOs.size(); i++) {
                                    if (addressSlots[i] != null) {
                                        waybillLogDTOs.get(i).setAddress(addressSlots[i].getAddressName());
                                    }
                                }
                                loadTraceList(waybillLogDTOs);
                            }
                        }
                    }

                    @Override
                    public void onFailFetch(ErrorInfo errorInfo) {
                    }
                });
            }
        } else {
            // Up to 50 points go out in one request, each with its row index. Replies are applied
            // by position to the first min(rows, replies) rows, so 30 rows and 28 replies fill
            // rows 0 to 27.
            List<AddressInfo> addressInfoList = new ArrayList<>();
            for (int i = 0; i < waybillLogDTOs.size(); i++) {
                addressInfoList.add(new AddressInfo(i, waybillLogDTOs.get(i).getLongitude(), waybillLogDTOs.get(i).getLatitude(), 2));
            }
            DriverTraceModel.getDriverTraceAddressAnalysisResp(this, addressInfoList, new DriverTraceModel.AddressAnalysisCallback() {
                @Override
                public void onSuccessFetch(AddressAnalysisData responseData) {
                    if (responseData != null && responseData.getAddressInfos() != null && responseData.getAddressInfos().size() > 0) {
                        int addressInfoItemCount = responseData.getAddressInfos().size();
                        for (int i = 0; i < waybillLogDTOs.size() && i < addressInfoItemCount; i++) {
                            waybillLogDTOs.get(i).setAddress(responseData.getAddressInfos().get(i).getAddressName());
                        }
                        loadTraceList(waybillLogDTOs);
                    }
                }

                @Override
                public void onFailFetch(ErrorInfo errorInfo) {
                }
            });
        }
    }

    /**
     * Cuts the list into consecutive parts of at most pageSize items, using ceiling division. 120
     * items at 50 give (120 + 49) / 50 = 3 parts, covering 0 to 50, 50 to 100 and 100 to 120. The
     * parts are subList views of the original list, so they reflect it and become undefined if it
     * is structurally changed.
     */
    private List<List<WaybillLogDTOsBean>> splitList(List<WaybillLogDTOsBean> list, int pageSize) {

        int listSize = list.size();
        int page = (listSize + (pageSize - 1)) / pageSize;

        List<List<WaybillLogDTOsBean>> listArray = new ArrayList<>(page);

        for (int i = 0; i < page; i++) {
            int fromIndex = i * pageSize;
            int toIndex = (fromIndex + pageSize) >= listSize ? listSize : fromIndex + pageSize;
            List<WaybillLogDTOsBean> sublist = list.subList(fromIndex, toIndex);
            listArray.add(sublist);
        }
        return listArray;
    }

    /**
     * Needs waybillLogDTOs and mbLatLngList non-empty and in step, since the current marker reads
     * index 0 of both. The current marker here uses anchor (0, 1.0), while markers re-created on
     * taps use (0, 0.5). City markers follow the same equal-coordinates rule as
     * drawMarkersWithoutCurrentLocation.
     */
    private void drawMarkers(final DriverTraceData response) {
        mbMarkerOptions = new ArrayList<>();
        MBMarkerOptions mbMarkerOptions1 = MBMarkerOptions.build();
        if (mbLatLngList != null && !mbLatLngList.isEmpty())
            mbMarkerOptions1.mbLatLng(mbLatLngList.get(0));
        PointF pointF1 = new PointF(0, 1.0f);
        mbMarkerOptions1.anchor(pointF1);
        mbMarkerOptions1.view(buildCurrentPoiMarkerView(String.valueOf(waybillLogDTOs.get(0).getPositionTime()), waybillLogDTOs.get(0).getAddress()));
        // A latitude of 0 counts as missing, so no current marker is added and currentMarker keeps
        // its earlier value.
        if (mbMapView != null && mbMarkerOptions1.mbLatLng.latitude != 0) {
            currentMarker = mbMapView.addMarker(mbMarkerOptions1, DriverTraceActivity.this);
        }

        boolean hasSameOriginWithDest = false;
        if (response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null && response.getSimpCargoInfo().getEndCity() != null) {
            DriverTraceData.SimpCargoInfoBean.StartCityBean startCityBean = response.getSimpCargoInfo().getStartCity();
            DriverTraceData.SimpCargoInfoBean.EndCityBean endCityBean = response.getSimpCargoInfo().getEndCity();
            if (startCityBean != null && endCityBean != null) {
                DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = startCityBean.getLnglat();
                DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = endCityBean.getLnglat();
                if (lnglatBean != null && lnglatBeanX != null &&
                        lnglatBean.getLantitude() == lnglatBeanX.getLantitude() &&
                        lnglatBean.getLongitude() == lnglatBeanX.getLongitude()) {
                    hasSameOriginWithDest = true;

                    MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                    mbMarkerOptions.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                    PointF pointF = new PointF(0, 0.5f);
                    mbMarkerOptions.anchor(pointF);
                    mbMarkerOptions.view(buildSamePoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions);
                }
            }
        }

        if (!hasSameOriginWithDest) {
            //起点图标
            MBMarkerOptions mbMarkerOptions2 = MBMarkerOptions.build();
            // A missing simpCargoInfo, start city or end city leaves that marker out.
            DriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null ? response.getSimpCargoInfo().getStartCity().getLnglat() : null;
            if (lnglatBean != null) {
                mbMarkerOptions2.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                PointF pointF2 = new PointF(0, 0.5f);
                mbMarkerOptions2.anchor(pointF2);
                mbMarkerOptions2.view(buildStartCityPoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));
                mbMarkerOptions.add(mbMarkerOptions2);
            }

            //终点图标
            MBMarkerOptions mbMarkerOptions3 = MBMarkerOptions.build();
            DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX endLnglatBean = response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getEndCity() != null ? response.getSimpCargoInfo().getEndCity().getLnglat() : null;
            if (endLnglatBean != null) {
                mbMarkerOptions3.mbLatLng(new MBLatLng(endLnglatBean.getLantitude(), endLnglatBean.getLongitude()));
                PointF pointF3 = new PointF(0, 0.5f);
                mbMarkerOptions3.anchor(pointF3);
                mbMarkerOptions3.view(buildEndCityPoiMarkerView(response.getSimpCargoInfo().getEndCity().getName()));
                mbMarkerOptions.add(mbMarkerOptions3);
            }
        }

        if (mbMapView != null)
            mbMapView.addMarkers(mbMarkerOptions, DriverTraceActivity.this);
    }

    /**
     * Same layout as drawMarkers, but for a precise-location response. The current marker is added
     * without the zero-latitude check, and city data comes from the precise response types. It
     * reads waybillLogDTOs and mbLatLngList, which reWriteDriverTrace has just replaced.
     */
    private void drawRewriteMarkers(final PreciseDriverTraceData response) {
        mbMarkerOptions = new ArrayList<>();
        MBMarkerOptions mbMarkerOptions1 = MBMarkerOptions.build();
        if (mbLatLngList != null && !mbLatLngList.isEmpty())
            mbMarkerOptions1.mbLatLng(mbLatLngList.get(0));
        PointF pointF1 = new PointF(0, 1.0f);
        mbMarkerOptions1.anchor(pointF1);
        mbMarkerOptions1.view(buildCurrentPoiMarkerView(String.valueOf(waybillLogDTOs.get(0).getPositionTime()), waybillLogDTOs.get(0).getAddress()));
        if (mbMapView != null)
            currentMarker = mbMapView.addMarker(mbMarkerOptions1, DriverTraceActivity.this);

        boolean hasSameOriginWithDest = false;
        if (response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null && response.getSimpCargoInfo().getEndCity() != null) {
            PreciseDriverTraceData.SimpCargoInfoBean.StartCityBean startCityBean = response.getSimpCargoInfo().getStartCity();
            PreciseDriverTraceData.SimpCargoInfoBean.EndCityBean endCityBean = response.getSimpCargoInfo().getEndCity();
            if (startCityBean != null && endCityBean != null) {
                PreciseDriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = startCityBean.getLnglat();
                PreciseDriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = endCityBean.getLnglat();
                if (lnglatBean != null && lnglatBeanX != null &&
                        lnglatBean.getLantitude() == lnglatBeanX.getLantitude() &&
                        lnglatBean.getLongitude() == lnglatBeanX.getLongitude()) {
                    hasSameOriginWithDest = true;

                    MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                    mbMarkerOptions.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                    PointF pointF = new PointF(0, 0.5f);
                    mbMarkerOptions.anchor(pointF);
                    mbMarkerOptions.view(buildSamePoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions);
                }
            }
        }

        if (!hasSameOriginWithDest) {
            MBMarkerOptions mbMarkerOptions2 = MBMarkerOptions.build();
            if (response != null && response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getStartCity() != null) {
                PreciseDriverTraceData.SimpCargoInfoBean.StartCityBean.LnglatBean lnglatBean = response.getSimpCargoInfo().getStartCity().getLnglat();
                if (lnglatBean != null) {
                    mbMarkerOptions2.mbLatLng(new MBLatLng(lnglatBean.getLantitude(), lnglatBean.getLongitude()));
                    PointF pointF2 = new PointF(0, 0.5f);
                    mbMarkerOptions2.anchor(pointF2);
                    mbMarkerOptions2.view(buildStartCityPoiMarkerView(response.getSimpCargoInfo().getStartCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions2);
                }
            }

            MBMarkerOptions mbMarkerOptions3 = MBMarkerOptions.build();
            if (response != null && response.getSimpCargoInfo() != null && response.getSimpCargoInfo().getEndCity() != null) {
                PreciseDriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = response.getSimpCargoInfo().getEndCity().getLnglat();
                if (lnglatBeanX != null) {
                    mbMarkerOptions3.mbLatLng(new MBLatLng(lnglatBeanX.getLantitude(), lnglatBeanX.getLongitude()));
                    PointF pointF3 = new PointF(0, 0.5f);
                    mbMarkerOptions3.anchor(pointF3);
                    mbMarkerOptions3.view(buildEndCityPoiMarkerView(response.getSimpCargoInfo().getEndCity().getName()));
                    this.mbMarkerOptions.add(mbMarkerOptions3);
                }
            }
        }

        if (mbMapView != null)
            mbMapView.addMarkers(mbMarkerOptions, DriverTraceActivity.this);
    }


    /**
     * The first button becomes the left one and a second, if present, the right one; any further
     * buttons are ignored. At least one button must be present, since index 0 is read in both
     * branches. The dialog is kept in the field and shown only while the activity is not
     * finishing.
     */
    private void showCommonDialog(final DialogData data, final String action) {
        if (data == null) {
            return;
        }
        if (data.getButtons().size() > 1) {
            dialog = new CommonDialog(DriverTraceActivity.this
                    , data.getTitle()
                    , data.getNotifyMessage()
                    , data.getButtons().get(0)
                    , data.getButtons().get(1), false);
        } else {
            dialog = new CommonDialog(DriverTraceActivity.this
                    , data.getTitle()
                    , data.getNotifyMessage()
                    , data.getButtons().get(0)
                    , null, false);
        }


        dialog.showCloseBtn(true);
        dialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onLeftBtnClick() {
                if (action.equals("result") || action.equals("notify")) {

                } else if (action.equals("cmccPosition")) {

                }
            }

            @Override
            public void onRightBtnClick() {
                if (action.equals("result") || action.equals("notify")) {

                } else if (action.equals("cmccPosition")) {

                }
            }
        });

        if (!isFinishing())
            dialog.show();
    }

    /**
     * Attaches the fixed listeners once, from onCreate. Each handler works from the fields filled
     * by the latest load. When there is no usable current position, it falls back to
     * displayLoadPosition, which ignores a null response.
     */
    private void initViewAction() {
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTraceTracker.reportClick(orderId, "goback");
                finish();
            }
        });

        ll_seek_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTraceTracker.reportClick(orderId, "moreBtn");
                // The arrow animation receives the state from before the flip. Collapsing
                // therefore rotates it from 180 to 0 degrees, and expanding from 0 to 180.
                if (isSeekMore) {
                    tv_seek_more.setText("点击查看更多");
                    loadImageAnimotion(isSeekMore);
                    isSeekMore = false;

                    if (waybillLogDTOs != null && waybillLogDTOs.size() > 0)
                        loadTraceList(waybillLogDTOs);
                } else {
                    tv_seek_more.setText("点击收起");
                    loadImageAnimotion(isSeekMore);
                    isSeekMore = true;

                    if (waybillLogDTOs != null && waybillLogDTOs.size() > 0)
                        loadTraceList(waybillLogDTOs);
                }


                // Toggling the list also recentres on the latest point at zoom 12 and replaces the
                // current marker. When there is no point with a non-zero latitude, it shows the
                // load city instead.
                if (mbMapView != null && mbLatLngList != null && mbLatLngList.size() > 0 && mbLatLngList.get(0).latitude != 0) {
                    MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                    mbCameraUpdate.setTarget(mbLatLngList.get(0));
                    mbMapView.setZoom(12);
                    mbMapView.moveCamera(mbCameraUpdate);

                    if (currentMarker != null) {
                        currentMarker.remove();
                    }
                    MBMarkerOptions mbMarkerOptions1 = MBMarkerOptions.build();
                    mbMarkerOptions1.mbLatLng(mbLatLngList.get(0));
                    PointF pointF1 = new PointF(0, 0.5f);
                    mbMarkerOptions1.anchor(pointF1);
                    mbMarkerOptions1.view(buildCurrentPoiMarkerView(String.valueOf(waybillLogDTOs.get(0).getPositionTime()), waybillLogDTOs.get(0).getAddress()));
                    currentMarker = mbMapView.addMarker(mbMarkerOptions1, DriverTraceActivity.this);
                } else {
                    displayLoadPosition(driverTraceData);
                }
            }
        });

        rl_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTraceTracker.reportClick(orderId, "reset");
                // Relocate resets the selection to row 0 before rebuilding the list, so the
                // highlighted row matches the recentred marker.
                if (waybillLogDTOs != null && waybillLogDTOs.size() > 0 && waybillLogDTOs.get(0).getLatitude() != 0) {
                    mClickPosition = 0;
                    loadTraceList(waybillLogDTOs);
                    MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                    if (mbLatLngList != null && !mbLatLngList.isEmpty())
                        mbCameraUpdate.setTarget(mbLatLngList.get(0));
                    if (mbMapView != null) {
                        mbMapView.setZoom(12);
                        mbMapView.moveCamera(mbCameraUpdate);
                    }

                    if (currentMarker != null) {
                        currentMarker.remove();
                    }
                    MBMarkerOptions mbMarkerOptions1 = MBMarkerOptions.build();
                    if (mbLatLngList != null && !mbLatLngList.isEmpty())
                        mbMarkerOptions1.mbLatLng(mbLatLngList.get(0));
                    PointF pointF1 = new PointF(0, 0.5f);
                    mbMarkerOptions1.anchor(pointF1);
                    mbMarkerOptions1.view(buildCurrentPoiMarkerView(String.valueOf(waybillLogDTOs.get(0).getPositionTime()), waybillLogDTOs.get(0).getAddress()));
                    if (mbMapView != null)
                        currentMarker = mbMapView.addMarker(mbMarkerOptions1, DriverTraceActivity.this);
                } else {
                    displayLoadPosition(driverTraceData);
                }
            }
        });

        tv_precise_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTraceTracker.reportClick(orderId, "getLocation");

                Buttons button1 = new Buttons();
                button1.setText("稍后再试");
                button1.setTextColor("#666666");
                button1.setType(2);
                Buttons button2 = new Buttons();
                button2.setText("确定跟踪");
                button2.setTextColor("#fa871e");
                button2.setType(2);

                // A stored preference, true when absent, decides whether the cost confirmation
                // appears. Only the right button of that dialog starts the request; with the
                // preference false, the request starts at once.
                boolean checkBoxVisible = SharedPreferenceUtil.get(DriverTraceActivity.this, "DriverTracePage", "CheckBoxVisible", true);
                if (checkBoxVisible) {
                    CommonDialog dialog = new CommonDialog(DriverTraceActivity.this, "", "需要消耗一次运单跟踪次数，是否确认跟踪", button1, button2, true);
                    dialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            DriverTraceTracker.reportClick("costSelectPopup", "cost_cancel");
                        }

                        @Override
                        public void onRightBtnClick() {
                            DriverTraceTracker.reportClick("costSelectPopup", "cost");
                            getPreciseLocationData();
                        }
                    });
                    dialog.show();
                } else {
                    getPreciseLocationData();
                }
            }
        });

        ll_call_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets a toast and no request; otherwise the tap is logged and
                // the contact request is sent.
                if (driverTraceData != null && driverTraceData.logout) {
                    ToastUtil.showToast(DriverTraceActivity.this, "用户已注销", Toast.LENGTH_LONG);
                } else {
                    DriverTraceTracker.reportClick(orderId, "phoneCall");

                    uploadClickContactDriver();
                }
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the fast-click check, so every tap is logged even when
                // shareTrace is not called.
                DriverTraceTracker.reportClick(orderId, "share");

                if (FastClickUtil.isCanClick()) {
                    shareTrace();
                }
            }
        });
    }

    /**
     * Records the contact tap and acts on the reply in priority order. A jump URL opens a page;
     * otherwise result -200 with an error description shows that text; anything else, including a
     * null reply, shows a busy toast. A network failure shows nothing.
     */
    private void uploadClickContactDriver() {
        DriverTraceModel.uploadClickContactDriverResp(this, String.valueOf(orderId), new DriverTraceModel.UploadClickContactDriverCallback() {
            @Override
            public void onSuccessFetch(ClickContactDriverResponse responseData) {
                if (responseData != null && responseData.data != null && !TextUtils.isEmpty(responseData.data.jumpUrl)) {
                    jumpSchemeUrl(responseData.data.jumpUrl);
                } else if (responseData != null && responseData.result == -200 && responseData.errorDesc != null) {
                    ToastUtil.showToast(DriverTraceActivity.this, responseData.errorDesc, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showToast(DriverTraceActivity.this, "系统繁忙，请稍后重试", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailFetch(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Builds one share entry per channel in chainsBeans, all with the same title, route text and
     * image file path; each entry's channel code comes from its chain's type. saveBitmap, inside
     * convertViewToBitmap, writes the file at getBitmapPath before this runs. The loader is hidden
     * only when the share service is found.
     */
    private void newShareWithPic(Bitmap bitmap) {
        if (chainsBeans != null && chainsBeans.size() > 0) {

            List<ShareInfoBean> listShareInfo = new ArrayList<>();

            for (int i = 0; i < chainsBeans.size(); i++) {
                String content;
                if (driverTraceData != null && driverTraceData.getSimpCargoInfo() != null && driverTraceData.getSimpCargoInfo().getStartCity() != null && driverTraceData.getSimpCargoInfo().getEndCity() != null) {
                    content = driverTraceData.getSimpCargoInfo().getStartCity().getName() + " → " + driverTraceData.getSimpCargoInfo().getEndCity().getName() +
                            "，点击查看运输详情";
                } else {
                    content = "点击查看运输详情";
                }
                ShareInfoBean shareInfoBean = new ShareInfoBean("运满满提醒您，运输状态已更新", content, getBitmapPath(), null);
                shareInfoBean.setChannelCode(chainsBeans.get(i).getType());
                listShareInfo.add(shareInfoBean);
            }
            try {
                ShareBuilder shareBuilder = new ShareBuilder(this, listShareInfo);
                shareBuilder.setShareResultCallback(new ShareResultCallback() {
                    public void onShareFinish() {

                    }

                    @Override
                    public void onShareFail() {
                    }
                });
                shareBuilder.setPreviewImageSourceBitmap(bitmap);

                IService shareService = CommunicationServiceManager.getService("MbShareService");
                if (shareService != null) {
                    hideLoading();
                    shareService.call("share", shareBuilder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the image share. It takes a map snapshot, fills an off-screen layout with it, the
     * shipper details, the time and the cities, then waits for two images, the avatar and the QR
     * code, before rendering. The counter is reset to 0 here. Each image source calls renderShare
     * once, on success or failure, and the second call triggers the share.
     */
    private void catchScreenShotAndShare(TraceShareData response) {
        if (response == null) {
            return;
        }
        count = 0;
        // The distance label is left empty when the response has no position share info.
        String distance = (response.getPositionShareInfo() != null) ? response.getPositionShareInfo().distance : "";
        CountDownLatch downLatch = new CountDownLatch(2);

        //获取地图快照
        if (mbMapView == null) {
            return;
        }
        mbMapView.getMapScreenShot(new IMapView.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                // A null snapshot ends the flow here, so no share is sent.
                if (bitmap == null) {
                    return;
                }
                // Encoding the snapshot as JPEG at quality 100 and decoding it again produces the
                // bitmap placed in the layout.
                ByteArrayOutputStream outStream = new ByteArrayOutputStream(bitmap.getByteCount());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                byte[] array = outStream.toByteArray();
                Bitmap ratioBitmap = BitmapFactory.decodeByteArray(array, 0, array.length);

                try {
                    outStream.close();
                } catch (Exception e) {
                    Ymmlog.d("DriverTraceActivity---CompressMapBitmap", e.getMessage());
                }

                View layoutShareCava = LayoutInflater.from(DriverTraceActivity.this).inflate(R.layout.layout_draw_canvas_map, null);

                final ImageView ivReal = (ImageView) layoutShareCava.findViewById(R.id.iv_map);
                final ImageView iv_user_icon = (ImageView) layoutShareCava.findViewById(R.id.iv_user_icon);
                TextView tv_user_name = (TextView) layoutShareCava.findViewById(R.id.tv_user_name);
                TextView tv_share_title = (TextView) layoutShareCava.findViewById(R.id.tv_share_title);
                TextView tv_date_time = (TextView) layoutShareCava.findViewById(R.id.tv_date_time);
                TextView tv_load = (TextView) layoutShareCava.findViewById(R.id.tv_load);
                TextView tv_unload = (TextView) layoutShareCava.findViewById(R.id.tv_unload);
                tv_user_name.setText(response.getShipperName());
                tv_share_title.setText(response.getPositionShareNotice());
                TextView tv_distance_num = layoutShareCava.findViewById(R.id.tv_distance_num);
                final ImageView iv_qrcode = layoutShareCava.findViewById(R.id.iv_qrcode);
                ivReal.setImageBitmap(ratioBitmap);
                tv_distance_num.setText(distance);
                // The time label shows the latest point's time as a date plus hours and minutes.
                // Without points it keeps the layout's text.
                if (waybillLogDTOs != null && waybillLogDTOs.size() > 0 && waybillLogDTOs.get(0) != null) {
                    tv_date_time.setText(new SimpleDateFormat("yyyy.MM.dd").format(waybillLogDTOs.get(0).getPositionTime()) + " " +
                            new SimpleDateFormat("HH:mm").format(waybillLogDTOs.get(0).getPositionTime()));
                }
                if (driverTraceData != null && driverTraceData.getSimpCargoInfo() != null && driverTraceData.getSimpCargoInfo().getStartCity() != null) {
                    tv_load.setText(driverTraceData.getSimpCargoInfo().getStartCity().getName());
                }

                if (driverTraceData != null && driverTraceData.getSimpCargoInfo() != null && driverTraceData.getSimpCargoInfo().getEndCity() != null) {
                    tv_unload.setText(driverTraceData.getSimpCargoInfo().getEndCity().getName());
                }

                // Once the activity is finishing, the flow stops before either image step counts,
                // so nothing is shared.
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                    return;
                }
                if (!TextUtils.isEmpty(response.getShipperAvatar())) {
                    String iconUrl = ConfigUtil.getFileServerUrl(response.getShipperAvatar());
                    Glide.with(DriverTraceActivity.this).load(iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_user_icon.setImageDrawable(resource);
                            renderShare(layoutShareCava);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            renderShare(layoutShareCava);
                        }
                    });
                } else {
                    // Without an avatar URL the default head image is used, and the avatar step
                    // counts at once.
                    iv_user_icon.setImageDrawable(getDrawable(R.mipmap.icon_order_defalut_head));
                    renderShare(layoutShareCava);
                }
                // Without a QR image URL, a QR code is generated from the first chain's short URL,
                // which singleTraceShare guarantees exists, and the step counts at once. An empty
                // short URL leaves the QR view blank, but the count still advances.
                if (TextUtils.isEmpty(response.getWechatQRCodeImg())) {
                    createQrcode(response.getChains().get(0).getUrl_short(), iv_qrcode);
                    renderShare(layoutShareCava);
                } else {
                    Glide.with(DriverTraceActivity.this).load(response.getWechatQRCodeImg()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            iv_qrcode.setImageDrawable(resource);
                            renderShare(layoutShareCava);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            renderShare(layoutShareCava);
                        }
                    });
                }

            }
        });
    }

    /**
     * Image-ready counter for one image share, reset by catchScreenShotAndShare. Incrementing and
     * reading are each synchronized on their own, as two separate calls.
     */
    private int count;

    private synchronized void addCount() {
        count++;
    }

    private synchronized int getCount() {
        return count;
    }

    /**
     * Shares only on the call that makes the count exactly 2. Calls after that do nothing until
     * catchScreenShotAndShare resets the counter.
     */
    public void renderShare(final View layout) {
        addCount();
        if (getCount() == 2) {
            sharePic(layout);
        }

    }

    public void sharePic(View view) {
        newShareWithPic(convertViewToBitmap(view));
    }

    /**
     * Lays the off-screen view out at exactly 360 by 510 dp and copies its drawing cache into a
     * new bitmap of that size. The bitmap is written to the share file before being returned,
     * which newShareWithPic relies on. At a density of 3 the result is about 1080 by 1530 pixels.
     */
    private Bitmap convertViewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        int width = DisplayUtils.dip2px(this, 360);
        int height = DisplayUtils.dip2px(this, 510);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true), 0, 0, width, height);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        saveBitmap(bitmap);

        return bitmap;
    }

    /**
     * Replaces any earlier share image in the external cache directory under one fixed name, so
     * only the latest image is kept. Write errors are printed, and the share goes on with whatever
     * file is there.
     */
    private void saveBitmap(Bitmap bitmap) {
        File file = new File(getExternalCacheDir(), "driver_trace_share.jpeg");
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the same fixed path that saveBitmap writes, without checking that the file exists.
     */
    private String getBitmapPath() {
        File file = new File(getExternalCacheDir(), "driver_trace_share.jpeg");
        return file.getAbsolutePath();
    }

    /**
     * Encodes the URL as a QR code of 180 by 180 dp, with UTF-8 and a margin of 0. Set modules are
     * painted black and the rest white, then the bitmap is round-tripped through JPEG before being
     * set on the view. An empty URL or a failed encoding leaves the view unchanged.
     */
    private void createQrcode(final String url, final ImageView imageView) {
        int IMAGE_WIDTH = DisplayUtils.dip2px(this, 180);
        int IMAGE_HEIGHT = DisplayUtils.dip2px(this, 180);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);

        BitMatrix bitMatrix = null;
        try {
            bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, IMAGE_WIDTH, IMAGE_HEIGHT, hints);
        } catch (Exception e) {
            Ymmlog.i("qrcode", "bitMatrix encode exception");
        }

        if (bitMatrix == null) {
            Ymmlog.i("qrcode", "bitMatrix=null");
            return;
        }

        // Pixels are stored row by row. With a width of 540 pixels, the module at x 3, y 2 goes to
        // index 2 * 540 + 3 = 1083.
        int[] pixels = new int[IMAGE_WIDTH * IMAGE_HEIGHT];
        for (int y = 0; y < IMAGE_HEIGHT; y++) {
            for (int x = 0; x < IMAGE_WIDTH; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * IMAGE_WIDTH + x] = 0xff000000;
                } else {
                    pixels[y * IMAGE_WIDTH + x] = 0xffffffff;
                }
            }
        }

        Bitmap bmp = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_4444);
        bmp.setPixels(pixels, 0, IMAGE_WIDTH, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(bmp.getByteCount());
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        byte[] array = outStream.toByteArray();
        Bitmap ratioBitmap = BitmapFactory.decodeByteArray(array, 0, array.length);

        try {
            outStream.close();
        } catch (Exception e) {
            Ymmlog.d("DriverTraceActivity---CompressMapBitmap", e.getMessage());
        }
        imageView.setImageBitmap(ratioBitmap);
    }

    /**
     * Requests a precise position and handles the reply in this order: result dialog, free-query
     * page, centred toast, then the cmccPosition dialog. It then redraws the trace from the reply.
     * On failure only the loader is hidden.
     */
    private void getPreciseLocationData() {

        showLoading();

        DriverTraceModel.getPreciseDriverTraceResp(this, String.valueOf(orderId), new DriverTraceModel.PreciseDriverTraceCallback() {
            @Override
            public void onSuccessFetch(final PreciseDriverTraceData response) {
                hideLoading();
                if (response != null) {
                    if (response.getResultDialog() != null) {
                        showCommonDialog(response.getResultDialog(), "result");
                    }

                    if (!TextUtils.isEmpty(response.getFreeQueryUrl())) {
                        jumpSchemeUrl(response.getFreeQueryUrl());
                    }

                    if (!TextUtils.isEmpty(response.getToastMsg())) {
                        Toast toast = Toast.makeText(DriverTraceActivity.this, response.getToastMsg(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    if (response.getCmccPositionDialog() != null) {
                        showCommonDialog(response.getCmccPositionDialog(), "cmccPosition");
                    }
                    //重新绘制该页面轨迹数据
                    reWriteDriverTrace(response);
                    isClickPreciseLocation = true;
                }
            }

            @Override
            public void onFailFetch(ErrorInfo errorInfo) {
                hideLoading();
            }
        });
    }

    /**
     * Puts the city codes and names, the unload coordinates and the latest point into the request;
     * codes default to 0 and names to empty. It first asks whether similar traces exist. If they
     * do and the initial response is loaded, it opens a route page with those values as query
     * parameters; otherwise, or if the check fails, it falls back to a single-trace share.
     */
    private void shareTrace() {

        final NewShareRequestData newShareRequestData = new NewShareRequestData();
        int endCityCode = 0;
        String endCityName = "";
        int startCityCode = 0;
        String startCityName = "";
        if (driverTraceData != null && driverTraceData.getSimpCargoInfo() != null && driverTraceData.getSimpCargoInfo().getEndCity() != null) {
            DriverTraceData.SimpCargoInfoBean.EndCityBean.LnglatBeanX lnglatBeanX = driverTraceData.getSimpCargoInfo().getEndCity().getLnglat();
            endCityCode = driverTraceData.getSimpCargoInfo().getEndCity().getId();
            endCityName = driverTraceData.getSimpCargoInfo().getEndCity().getName();
            if (lnglatBeanX != null) {
                newShareRequestData.unloadLan = lnglatBeanX.getLantitude();
                newShareRequestData.unloadLon = lnglatBeanX.getLongitude();
            }

        }

        if (driverTraceData != null && driverTraceData.getSimpCargoInfo() != null && driverTraceData.getSimpCargoInfo().getStartCity() != null) {
            startCityCode = driverTraceData.getSimpCargoInfo().getStartCity().getId();
            startCityName = driverTraceData.getSimpCargoInfo().getStartCity().getName();
        }

        if (waybillLogDTOs != null && waybillLogDTOs.size() > 0) {
            newShareRequestData.latestLan = waybillLogDTOs.get(0).getLatitude();
            newShareRequestData.latestLon = waybillLogDTOs.get(0).getLongitude();
        }
        final int finalEndCityCode = endCityCode;
        final String finalEndCityName = endCityName;
        final int finalStartCityCode = startCityCode;
        final String finalStartCityName = startCityName;
        DriverTraceModel.getSimilarTraceShareResp(this, startCityCode, endCityCode, orderId, new DriverTraceModel.FamiliarTraceShareCallback() {
            @Override
            public void onSuccessFetch(FamiliarTraceResponse responseData) {
                if (responseData != null && responseData.data != null && responseData.data.existFamiliarTrace && driverTraceData != null) {
                    String url = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=trajectoryShare";
                    // Uri.Builder percent-encodes every appended value, including city names with
                    // spaces or non-ASCII characters.
                    Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                    uriBuilder.appendQueryParameter("startCityCode", "" + finalStartCityCode);
                    uriBuilder.appendQueryParameter("endCityCode", "" + finalEndCityCode);
                    uriBuilder.appendQueryParameter("startCity", "" + finalStartCityName);
                    uriBuilder.appendQueryParameter("endCity", "" + finalEndCityName);
                    uriBuilder.appendQueryParameter("orderId", "" + orderId);
                    uriBuilder.appendQueryParameter("dealTime", String.valueOf(driverTraceData.dealTime));
                    // The boolean priorityDisplayStart is sent as 1 or 0.
                    uriBuilder.appendQueryParameter("priorityDisplayStart", "" + (responseData.data.priorityDisplayStart ? 1 : 0));
                    jumpSchemeUrl(uriBuilder.toString());
                } else {
                    singleTraceShare(newShareRequestData);
                }
            }

            @Override
            public void onFailFetch(ErrorInfo errorInfo) {
                singleTraceShare(newShareRequestData);
            }
        });
    }

    /**
     * Fetches the share channels; a missing or empty channel list ends the flow. Share type 1
     * shares link cards, one per channel, and type 2 builds an image through
     * catchScreenShotAndShare. Other types do nothing further.
     */
    private void singleTraceShare(NewShareRequestData newShareRequestData) {
        //分享

        showLoading();

        DriverTraceModel.getDriverTraceShareResp(this, String.valueOf(orderId), newShareRequestData, new DriverTraceModel.DriverTraceShareCallback() {
            @Override
            public void onSuccessFetch(final TraceShareData response) {
                if (response != null && response.getChains() != null && response.getChains().size() > 0) {
                    // Kept for newShareWithPic, which runs later, at the end of the image flow.
                    chainsBeans = response.getChains();
                    if (response.getShareType() == 1) {

                        String coverImgUrl = null;
                        List<ShareInfo> listShare = new ArrayList<>();

                        for (int i = 0; i < response.getChains().size(); i++) {
                            String content = null;
                            if (driverTraceData != null && driverTraceData.getSimpCargoInfo() != null && driverTraceData.getSimpCargoInfo().getStartCity() != null && driverTraceData.getSimpCargoInfo().getEndCity() != null) {
                                content = driverTraceData.getSimpCargoInfo().getStartCity().getName() + " → " + driverTraceData.getSimpCargoInfo().getEndCity().getName() +
                                        "，点击查看运输详情";
                            } else {
                                content = "点击查看运输详情";
                            }
                            ShareInfo shareInfo = new ShareInfo("运满满提醒您，运输状态已更新",
                                    content,
                                    null,
                                    response.getChains().get(i).getUrl_short(),
                                    response.getChains().get(i).getType());
                            // Channels with a mini-program id get a mini-program option.
                            // coverImgUrl ends up as the cover of the last such channel, and that
                            // one URL is loaded as the thumbnail for every mini-program entry.
                            if (!TextUtils.isEmpty(response.getChains().get(i).getMiniProgramId())) {
                                coverImgUrl = response.getChains().get(i).getShareCoverUrl();
                                shareInfo.setMiniProgramOption(new ShareInfo.MiniProgramOption(response.getChains().get(i).getUrl_short(),
                                        response.getChains().get(i).getUrl_short(),
                                        response.getChains().get(i).getMiniProgramId()));
                            }
                            listShare.add(shareInfo);
                        }

                        hideLoading();

                        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                            return;
                        }
                        if (!TextUtils.isEmpty(coverImgUrl)) {
                            // share(listShare) is called once, when the last mini-program entry's
                            // load callback finishes, on success or on failure.
                            final int[] pendingLoads = {0};
                            // The count is complete before any load starts, so a load that
                            // finishes at once cannot bring it to zero early. The one-element
                            // array lets the callbacks change it. With 3 channels, 2 of them with
                            // mini-program options, share runs after the second callback.
                            for (ShareInfo info : listShare) {
                                if (info != null && info.getMiniProgramOption() != null) {
                                    pendingLoads[0]++;
                                }
                            }
                            for (final ShareInfo shareInfo : listShare) {
                                if (shareInfo != null && shareInfo.getMiniProgramOption() != null) {
                                    Glide.with(DriverTraceActivity.this).load(coverImgUrl).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            ShareInfo.MiniProgramOption mMiniProgramOption = shareInfo.getMiniProgramOption();
                                            // Thumb data is set only for bitmap drawables. Other
                                            // drawable types still count down but leave the option
                                            // without a thumbnail.
                                            if (mMiniProgramOption != null && resource instanceof BitmapDrawable) {
                                                mMiniProgramOption.setThumbData(((BitmapDrawable) resource).getBitmap());
                                            }
                                            if (--pendingLoads[0] == 0) {
                                                share(listShare);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            if (--pendingLoads[0] == 0) {
                                                share(listShare);
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            share(listShare);
                        }
                    } else if (response.getShareType() == 2) {
                        catchScreenShotAndShare(response);
                    }
                }
            }

            @Override
            public void onFailFetch(ErrorInfo errorInfo) {
                hideLoading();
            }
        });
    }

    /**
     * Opens the share panel with the link cards. Taps on channel codes 1 and 2 are logged as
     * separate elements, taps on other codes are not logged, and closing the panel logs a close
     * event with the order id.
     */
    private void share(List<ShareInfo> listShare) {
        DriverTraceTracker.reportView("sharePopup", "share_tanchuang");
        ShareService shareService = ApiManager.getImpl(ShareService.class);
        shareService.share(DriverTraceActivity.this, listShare, new ShareCallback() {
            @Override
            public void onShareFinish(ShareInfo shareInfo, int index) {


            }

            @Override
            public void onShareFail(ShareInfo shareInfo, ShareFailReason shareFailReason) {
            }
        }, new SharePanelCallback() {
            @Override
            public void onShown(List<ShareInfo> mShareList) {
            }

            @Override
            public void onClick(ShareInfo shareInfo, int position) {
                if (shareInfo == null) {
                    return;
                }
                if (shareInfo.getChannelCode() == 1) {
                    DriverTraceTracker.reportClick("share_wechat_button");
                } else if (shareInfo.getChannelCode() == 2) {
                    DriverTraceTracker.reportClick("share_monments_button");
                }
            }

            @Override
            public void onDismiss(List<ShareInfo> mShareList) {
                DriverTraceTracker.reportClick(orderId, "share_close_button");
            }
        });
    }


    /**
     * Replaces the trace with the precise response, and shows only the first abnormal message.
     * When the response has points, it clears the old list, points the field at the new one, and
     * reloads the rows and addresses. It then adds a 2dp line and markers and moves the camera to
     * the latest point at zoom 12, without clearing the map first.
     */
    private void reWriteDriverTrace(final PreciseDriverTraceData response) {
        if (response != null && (response.traceAbnormals != null && !response.traceAbnormals.isEmpty())) {
            mLLAbnormalTrace.setVisibility(View.VISIBLE);
            mTVTraceAbnormal.setText(response.traceAbnormals.get(0));
        } else {
            mLLAbnormalTrace.setVisibility(View.GONE);
        }
        if (response.getWaybillLogDTOs() != null && response.getWaybillLogDTOs().size() > 0) {

            if (waybillLogDTOs != null) {
                // clear() empties the previous list object in place. If driverTraceData's getter
                // returned that same object, its list is emptied as well.
                waybillLogDTOs.clear();
            }

            waybillLogDTOs = response.getWaybillLogDTOs();

            if (waybillLogDTOs != null && waybillLogDTOs.size() > 0) {
                loadTraceList(response.getWaybillLogDTOs());
                dealWithLocationList();
                if (mbMapView != null) {
                    MBPolylineOptions mbPolylineOptions = MBPolylineOptions.build();
                    mbLatLngList = new ArrayList<>();
                    int traceSize = response.getWaybillLogDTOs().size();
                    for (int i = 0; i < traceSize; i++) {
                        MBLatLng mbLatLng = new MBLatLng(response.getWaybillLogDTOs().get(i).getLatitude(), response.getWaybillLogDTOs().get(i).getLongitude());
                        mbLatLngList.add(mbLatLng);
                    }
                    mbPolylineOptions.setPoints(mbLatLngList);
                    mbPolylineOptions.setColor(0xFFFC772F);
                    mbPolylineOptions.setWidth(DisplayUtils.dip2px(DriverTraceActivity.this, 2));
                    mbPolylineOptions.setVisible(true);
                    mbMapView.setZoomControlsEnabled(false);
                    mbMapView.addPolyline(mbPolylineOptions);
                    drawRewriteMarkers(response);
                    MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                    if (mbLatLngList != null && !mbLatLngList.isEmpty())
                        mbCameraUpdate.setTarget(mbLatLngList.get(0));
                    mbMapView.setZoom(12);
                    mbMapView.moveCamera(mbCameraUpdate);
                }
            }
        }
    }


    /**
     * Rebuilds the rows from scratch: all of them when expanded, at most two otherwise. The expand
     * bar is shown only when there are more than two points, so 5 points collapsed build rows 0
     * and 1 and show the bar. A single row is drawn without its connecting line.
     */
    private void loadTraceList(List<WaybillLogDTOsBean> response) {
        int loadSize;
        if (isSeekMore) {
            loadSize = response.size();
        } else {
            if (response.size() > 2) {
                loadSize = 2;
            } else {
                loadSize = response.size();
            }
        }

        if (response.size() <= 2) {
            ll_seek_more.setVisibility(View.GONE);
        } else {
            ll_seek_more.setVisibility(View.VISIBLE);
        }

        traceItemViews.clear();
        ll_driver_trace_container.removeAllViews();

        for (int i = 0; i < loadSize; i++) {
            final TraceItemView traceItemView = new TraceItemView(DriverTraceActivity.this);
            if (loadSize == 1) {
                traceItemView.setNoLineTag(true);
            } else {
                traceItemView.setNoLineTag(false);
            }

            // Rows with a status description are never highlighted and get no tap handler. Other
            // rows are highlighted when their index equals mClickPosition.
            if (!TextUtils.isEmpty(response.get(i).getOrderStatusDesc())) {
                traceItemView.setItemSelect(false);
            } else {
                if (i == mClickPosition) {
                    traceItemView.setItemSelect(true);
                } else {
                    traceItemView.setItemSelect(false);
                }
            }

            traceItemView.setViewPosition(i);
            traceItemView.setData(response.get(i), driverTraceData);
            ll_driver_trace_container.addView(traceItemView);
            ll_driver_trace_container.postInvalidate();
            traceItemViews.add(traceItemView);

            if (!TextUtils.isEmpty(response.get(i).getOrderStatusDesc())) {
                traceItemView.setOnItemClickListener(null);
            } else {
                traceItemView.setOnItemClickListener(new TraceItemView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The response captured here is the list passed to this call. A tap
                        // highlights the row and moves the camera to its point at zoom 12. It
                        // swaps the current marker for one at that point only if a current marker
                        // already exists; with none, the camera still moves but no marker is
                        // added.
                        for (int i = 0; i < traceItemViews.size(); i++) {
                            if (i == position) {
                                mClickPosition = i;
                                traceItemViews.get(i).setItemSelect(true);
                                if (mbMapView != null) {
                                    MBCameraUpdate mbCameraUpdate = MBCameraUpdate.build();
                                    MBLatLng mbLatLng = new MBLatLng(response.get(i).getLatitude(), response.get(i).getLongitude());
                                    mbCameraUpdate.setTarget(mbLatLng);
                                    mbMapView.setZoom(12);
                                    mbMapView.moveCamera(mbCameraUpdate);

                                    if (currentMarker != null) {
                                        currentMarker.remove();
                                        MBMarkerOptions mbMarkerOptions = MBMarkerOptions.build();
                                        mbMarkerOptions.mbLatLng(mbLatLng);
                                        PointF pointF = new PointF(0, 0.5f);
                                        mbMarkerOptions.anchor(pointF);
                                        mbMarkerOptions.view(buildCurrentPoiMarkerView(String.valueOf(response.get(i).getPositionTime()), response.get(i).getAddress()));
                                        currentMarker = mbMapView.addMarker(mbMarkerOptions, DriverTraceActivity.this);
                                    }
                                }
                            } else {
                                traceItemViews.get(i).setItemSelect(false);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * http and https addresses are wrapped as web-page URIs through UriFactory.web, and anything
     * else is parsed as an app scheme. When the router returns no intent, nothing happens. Pages
     * are started for result with request code 136.
     */
    public void jumpSchemeUrl(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        Uri uri;
        if (URLUtil.isNetworkUrl(jumpUrl)) {
            uri = UriFactory.web(jumpUrl, "");
        } else {
            uri = Uri.parse(jumpUrl);
        }
        Intent intent = Router.route(this, uri);
        if (intent != null) {
            startActivityForResult(intent, 136);
        }
    }

    private void loadSclvAnimotion() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, sclv_driver_trace_container.getHeight(), sclv_driver_trace_container.getHeight() / 3);
        translateAnimation.setDuration(500);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        sclv_driver_trace_container.startAnimation(translateAnimation);
        ll_driver_trace_container.startAnimation(translateAnimation);
    }

    /**
     * Rotates the arrow around its centre over 200 ms and keeps the end state. true turns it from
     * 180 to 0 degrees, and false from 0 to 180.
     */
    private void loadImageAnimotion(boolean isOpen) {
        float formDegrees;
        float toDegrees;
        if (isOpen) {
            formDegrees = 180;
            toDegrees = 0;
        } else {
            formDegrees = 0;
            toDegrees = 180;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(formDegrees, toDegrees, iv_seek_more.getWidth() / 2, iv_seek_more.getHeight() / 2);
        rotateAnimation.setDuration(200);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        iv_seek_more.startAnimation(rotateAnimation);
    }


    /**
     * Formats a millisecond timestamp string in the default time zone. Calendar.MONTH counts from
     * 0, hence the + 1. The minute is zero-padded and the hour is not, so hour 9 and minute 5 give
     * 9:05. A non-numeric string throws NumberFormatException from Long.parseLong.
     */
    private View buildCurrentPoiMarkerView(final String timeStamp, final String address) {
        View view = View.inflate(this, R.layout.view_marker_current_poi, null);
        TextView tv_current_poi_name = (TextView) view.findViewById(R.id.tv_current_poi_name);
        TextView tv_current_poi_time = (TextView) view.findViewById(R.id.tv_current_poi_time);

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(Long.parseLong(timeStamp));
        int month = instance.get(Calendar.MONTH) + 1;
        int days = instance.get(Calendar.DAY_OF_MONTH);
        int hours = instance.get(Calendar.HOUR_OF_DAY);
        int obtainedTime = instance.get(Calendar.MINUTE);
        tv_current_poi_time.setText(month + "月" + days + "日 " + hours + ":" + (obtainedTime >= 10 ? "" : "0") + obtainedTime);
        tv_current_poi_name.setText(address);

        return view;
    }

    /**
     * Inflates a new unload-city marker view with the given name on every call.
     */
    private View buildEndCityPoiMarkerView(final String cityName) {
        View view = View.inflate(this, R.layout.view_marker_end, null);
        TextView tv_end_name = (TextView) view.findViewById(R.id.tv_desc_cityname);
        tv_end_name.setText(cityName);
        return view;
    }

    /**
     * Inflates a new load-city marker view on every call. It uses the same text view id as the
     * other city marker layouts.
     */
    private View buildStartCityPoiMarkerView(final String cityName) {
        View view = View.inflate(this, R.layout.view_marker_start, null);
        TextView tv_end_name = (TextView) view.findViewById(R.id.tv_desc_cityname);
        tv_end_name.setText(cityName);
        return view;
    }

    /**
     * Inflates the combined marker view used when the load and unload coordinates are identical.
     */
    private View buildSamePoiMarkerView(final String cityName) {
        View view = View.inflate(this, R.layout.view_marker_same, null);
        TextView tv_end_name = (TextView) view.findViewById(R.id.tv_desc_cityname);
        tv_end_name.setText(cityName);
        return view;
    }

    /**
     * 调用系统API，获取屏幕显示
     */
    public Bitmap getActivityShot(Activity activity) {
        // Returns null for a null activity. Otherwise it copies the decor view's drawing cache at
        // the view's measured size.
        if (activity == null) {
            return null;
        }
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // 获取屏幕width，height
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, width, height);

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * Captures the view's drawing cache at its measured size and passes it to compressBitmap with
     * a limit of 4096 KB.
     */
    public Bitmap getMapScreenShot(View view) {
        if (view == null) {
            return null;
        }
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        return compressBitmap(bitmap, 4096);
    }

    /**
     * Re-encodes as JPEG until the byte count divided by 1024 is at most maxSize, then decodes the
     * result as RGB_565. Each pass encodes at the current quality and then lowers it by 10, so
     * after the first encode at 100 the loop tries 100, 90, 80 and so on. With 4096, up to
     * 4,195,327 bytes passes, since that divided by 1024 is 4096 in integer division.
     */
    private Bitmap compressBitmap(Bitmap image, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, newOpts);
        return bitmap;
    }

    /**
     * On Lollipop and later, the layout extends under a transparent status bar. On KitKat only the
     * translucent-status flag is set, and below KitKat nothing changes.
     */
    protected void setStatusBarFullTransparent() {
        if (getWindow() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Slides the chart content up from one own-height below its place over 600 ms. The 1 ms post
     * makes the content visible and starts the animation in a later message, after the overlay
     * itself was made visible.
     */
    private void startContentChartAnim() {
        TranslateAnimation ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        ctrlAnimation.setDuration(600);
        temperatureContentContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                temperatureContentContainer.setVisibility(View.VISIBLE);
                temperatureContentContainer.startAnimation(ctrlAnimation);
            }
        }, 1);
    }


    /**
     * Back is consumed without any action while the temperature overlay is visible. The overlay
     * has to be closed with its close icon or a tap before back leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (wholeTemperatureContainer.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * Called after a warn temperature is saved. It reloads the chart without the slide-in
     * animation, replacing the old chart view.
     */
    @Override
    public void updateTempSuccess() {
        showTempratureChart(false);
    }

    /**
     * The plugin map view needs the activity's resume forwarded to it. It stays null if the plugin
     * never loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mbMapView != null)
            mbMapView.onResume();
    }

    /**
     * Pause is forwarded to the map view, when one exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mbMapView != null)
            mbMapView.onPause();
    }

    /**
     * Logs the stay-duration event for hitGrayRoute responses, pairing with the page view logged
     * in drawTraceList, and then destroys the map view if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (driverTraceData != null && driverTraceData.hitGrayRoute) {
            String pageSpm = SpmUtil.pvSpm("home_dealWaybill_new");
            YmmLogger.commonLog().page("home_dealWaybill_new")
                    .elementId("pageview_stay_duration")
                    .param("spm", pageSpm)
                    .param("refer_spm", mAmhReferSpm).view().enqueue();
        }
        if (mbMapView != null)
            mbMapView.onDestroy();
    }

}
