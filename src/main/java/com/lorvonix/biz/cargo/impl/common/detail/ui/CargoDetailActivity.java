/*
 * Shows the detail page for one cargo as a RecyclerView of server-described components, with a
 * title bar, a bottom action bar, floating overlays, page-level guides or dialogs, and a paged
 * list of recommended cargoes appended below the detail rows. initData reads the intent, fires the
 * detail and loading-distance requests through the presenter and builds the helper set. The
 * presenter then calls back through the ICargoDetailView methods (updateTitle, updateComponents,
 * updateBottom, updateFloatComponents, updateGlobalView, updateRecommendList and the fetch status
 * calls), which render each part. State shared across these callbacks includes mExtraInfo, set by
 * updateTitle and read by TTS handling, distance logging and onDestroy, and posLoggerRunnable, a
 * distance log held until extra info exists. Adapter tracking callbacks build parameter maps for
 * recommended rows, and view reports are merged and flushed when the window detaches.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ExpiredBus;
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseMvpActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.LoadingDistanceEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBDetailStartingDialogComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBPageGuideComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTopTipsComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.TitleBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBFloatComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBPrivacyImageComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBTextTransparentComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.dialog.MBDetailStartingDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ILoadingDistance;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.TitleHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CallSuccessActionHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailBottomBtnDisableHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailHelperManager;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailNewbieGuiderHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailScreenshotShareHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailSecurityHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailShareGuideHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailShortDistanceHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailUploadStayTimeHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailAuctionHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailBidHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailBottomPopWinodwHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailIMChatHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.InitHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.MediaPlayerHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.CargoDetailPresenter;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.request.RequestManager;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ComponentSpaceItemDecoration;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.BottomInteractionView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.company.AutoMoreHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget.NewDepositGuaranteeDialog;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer;
import com.lorvonix.biz.cargo.impl.security.widget.TouchLinearLayout;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn;
import com.lorvonix.biz.cargo.impl.widget.CargoStatusView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoBiz;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.list.NewUserActivityPromotionActivity;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.RelatedCargoesViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tts.TtsHelper;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, answers refer and loading-distance queries for components that
 * hold it through IRefer and ILoadingDistance, and is set as the adapter's ItemReporter so
 * recommended rows report clicks and views back here.
 */
public class CargoDetailActivity extends BaseMvpActivity<ICargoDetailView, CargoDetailPresenter> implements ILoadingDistance, IRefer, ICargoDetailView, ItemReporter {
    private static final String TAG = CargoDetailActivity.class.getSimpleName();
    public static final String MODEL_NAME_PAGE_RENDER_PROCESS = "pay_deposit_new_process";

    /**
     * Root container from initView; setTouchEvent and removeTouchEvent install or clear its
     * dispatch-level touch listener.
     */
    TouchLinearLayout touchLinearLayout;

    CargoCommonTitleBar mTitleBar;
    BottomInteractionView mBottomBar;
    RecyclerView mRecycleView;
    ImageView scrollToTop;
    RelativeLayout mLlContent;
    /**
     * Holds the detail component rows from updateComponents at the front, with recommendation
     * pages appended after them by updateRecommendList.
     */
    ComponentAdapter mAdapter;
    /**
     * Pages the recommendation list; it is created in initData, so initView must already have set
     * mRecycleView and mAdapter.
     */
    AutoMoreHelper mAutoMoreHelper;
    private CargoStatusView mCargoStatusLayout;

    /**
     * Random per activity instance, so two open detail pages never share it; used as
     * page_lifecycle_id in logs, as the key RequestManager drops in onDestroy, and as the tag on
     * LoadingDistanceEvent.
     */
    private final String mUniqueId = UUID.randomUUID().toString();
    /**
     * Read from the "cargoId" extra with a default of 0; the share-button copy gesture skips
     * copying when it is still 0.
     */
    private long mCargoId;
    private String mReferPage;
    private String mReferTab;
    /**
     * The refer page, tab and floor come from ReferTool and are handed out unchanged by the IRefer
     * getters below.
     */
    private String mReferFloor;
    /**
     * Raw "pRec" extra; getRefIndex parses it as JSON, and it is attached to page-view and click
     * logs.
     */
    private String mReferPRec;
    private int mReferChannel;
    private boolean isFromDetail;
    /**
     * Raw "extraInfo" string extra, returned as-is by getCargoExtraInfo and not parsed here.
     */
    private String cargoExtraInfo;
    /**
     * Set by updateTitle from the presenter's extra info; null until then, so readers such as
     * onDestroy and the distance logger check for null.
     */
    private ExtraInfoBean mExtraInfo;
    /**
     * Last bottom bar bean from updateBottom, passed to the auction guide in createGuide; null if
     * no bottom bar has been bound yet.
     */
    private BottomBarComponentBean mBottomBarComponentBean;
    /**
     * Created in onInitFetcherSuccess; view reports arriving before that are dropped because
     * reportItemViewEvent checks for null.
     */
    private RelatedCargoesViewReportMerger mCargoListViewReportMerger;
    private String caseId;
    /**
     * The "refer" extra, distinct from mReferPage; isEntrust and getMyRefer read it.
     */
    private String referPage;
    /**
     * These three are assigned only in onLoadingDistanceGetter and only when the distance info is
     * non-null.
     */
    public String loadDistance;
    public String userLon;
    public String userLat;
    /**
     * Distance log waiting for mExtraInfo; either onLoadingDistanceGetter runs it at once or
     * updateTitle runs it later, and each clears it afterwards so it fires once.
     */
    private Runnable posLoggerRunnable;
    /**
     * When true, the next onResume clears it and refetches the detail once.
     */
    public boolean needRefresh = false;
    /**
     * True from onResume until onPause.
     */
    public boolean isShow = false;
    public String traceFrom;
    private String notificationType; //通行证进入入口标识
    /**
     * Time of the last ACTION_DOWN on the share title button; 0 means no press is being timed,
     * including right after the long-press copy fired.
     */
    private long lastTouchShareTime = 0L;
    private String from;
    /**
     * Compared with the "from" extra in onViewExpired to decide whether to route to the
     * subscriptions page before finishing.
     */
    public static final String FORM_SHORT_SMC = "short_sms";
    private String themeName;
    /**
     * Number of detail component rows from the last non-empty updateComponents; recommendation
     * rows start at this adapter position, and both the spacing decoration and the scroll-to-top
     * threshold use it.
     */
    private int topItemSize;
    private ComponentSpaceItemDecoration mSpaceItemDecoration;
    private CargoDetailUploadStayTimeHelper cargoDetailUploadStayTimeHelper;
    public CallSuccessActionHelper callSuccessActionHelper;
    public CargodetailIMChatHelper cargodetailIMChatHelper;
    public CargoDetailShareGuideHelper cargoDetailShareHelper;
    public CargoDetailHelperManager cargoDetailHelperManager;
    public CargoDetailNewbieGuiderHelper cargoDetailNewbieGuiderHelper;
    private CargodetailBidHelper cargodetailBidHelper;
    private CargodetailAuctionHelper cargodetailAuctionHelper;
    public CargoDetailBottomBtnDisableHelper cargoDetailBottomBtnDisableHelper;
    public CargodetailBottomPopWinodwHelper cargodetailBottomPopWinodwHelper;
    public CargoDetailSecurityHelper cargoDetailSecurityHelper;
    public CargoDetailShortDistanceHelper cargoDetailShortDistanceHelper;
    private QueryDistanceInfo mLoadingDistance;
    /**
     * 是否是虚拟货主货源
     */
    public boolean isVirtualContactCargo;
    private boolean isShowShare;
    /**
     * Overwritten by every updateComponents call, even with an empty or null list; onSpeakFinish
     * walks it by index and treats that index as the adapter position.
     */
    private List<? extends IMBComponentBean> mComponentList;
    private String mFilterInfo;

    public boolean isShareCashBack = false;

    /**
     * notificationType value that isFromPasscodeEnter tests for.
     */
    public static final String ASSIGN_DRIVER_GUIDE_SHARE = "assignDriverGuideShare";
    /**
     * Set in initHelper and used as the start of the stay duration logged in onDestroy.
     */
    private long openTime;

    /**
     * Marks the start of the total-time measurement in the DetailLogger singleton at the moment
     * the intent is built, before the activity exists; only cargoId is set, and the other extras
     * fall back to the defaults used in initData.
     */
    public static Intent buildIntent(Context context, long id) {
        DetailLogger.getInstance().setStartTotalTime(AdjustTime.get());
        Intent intent = new Intent(context, CargoDetailActivity.class);
        intent.putExtra("cargoId", id);
        return intent;
    }
    /**
     * Together these produce a single "cost" metric: the wall-clock time from onCreate to the
     * first onResume, logged once per instance.
     */
    private long startEnterTime = 0;
    private boolean hasUploadRenderTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; for example, 1000 ms here and a first onResume at 1450 ms give
        // cost 450.
        startEnterTime = System.currentTimeMillis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cargo_detail_component;
    }

    @Override
    public void initView(View root) {
        mTitleBar = findViewById(R.id.titleBar);
        mBottomBar = findViewById(R.id.bottomBar);
        mRecycleView = findViewById(R.id.recyclerView);
        mLlContent = findViewById(R.id.llContent);
        mCargoStatusLayout = findViewById(R.id.cargo_status_layout);
        touchLinearLayout = findViewById(R.id.ll_root_view);

        // The adapter starts empty; rows arrive later through updateComponents and
        // updateRecommendList.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ComponentAdapter(new ArrayList<>(), this);
        mAdapter.setItemReporter(this);
        mRecycleView.setAdapter(mAdapter);

        // Retry from the empty or error status view repeats the detail request with the same cargo
        // id and filter info.
        mCargoStatusLayout.setListener(new CargoStatusView.ICallback() {
            @Override
            public void onRefreshByStatusView() {
                mPresenter.fetchDetail(mCargoId, mFilterInfo);
            }
        });
        // Posts a debug log of the decor view size; the same call marks each render stage below.
        performDecorViewLog("initView");
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra leaves the id at 0, and the detail request is still sent with that
        // value.
        mCargoId = intent.getLongExtra("cargoId", 0);
        mReferPage = ReferTool.getPage(intent);
        mReferTab = ReferTool.getTab(intent);
        mReferFloor = ReferTool.getFloor(intent);
        mReferPRec = intent.getStringExtra("pRec");
        mReferChannel = intent.getIntExtra("channel", 0);
        isFromDetail = intent.getBooleanExtra("KEY_IS_FROM_DETAIL", false);
        cargoExtraInfo = intent.getStringExtra("extraInfo");
        notificationType = intent.getStringExtra("notificationType");
        from = intent.getStringExtra("from");
        isShowShare = intent.getBooleanExtra("isShowShare", false);
        mFilterInfo = intent.getStringExtra("filter_info");
        // onLoadMore asks for the next recommendation page with the flag set to true; results come
        // back through updateRecommendList.
        mAutoMoreHelper = AutoMoreHelper.with(mRecycleView)
            .setAdapter(mAdapter)
            .setOnLoadMoreListener(new AutoMoreHelper.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    mPresenter.fetchRecommendCargo(mCargoId, true, mFilterInfo);
                }
            });
        // Starts in the same state updateRecommendList sets when a page comes back empty, so
        // paging waits until a page reports items.
        mAutoMoreHelper.loadMoreFinished(false);
        caseId = intent.getStringExtra("caseId");
        referPage = intent.getStringExtra("refer");
        // The detail and distance requests go out together and their callbacks may arrive in
        // either order, which is why the distance log can be deferred through posLoggerRunnable.
        mPresenter.fetchDetail(mCargoId, mFilterInfo);
        mPresenter.fetchLoadingDistance(mCargoId);
        // Stores "<id>_prec_<pRec>"; with id 123 and no pRec extra, string concatenation writes
        // "123_prec_null".
        SharedPreferenceUtil.put(this, "cargo_detail", "cargo_detail_prec", mCargoId + "_prec_" + mReferPRec);
        // Runs after mCargoId is read, because the bid and screenshot helpers receive it.
        initHelper();
        YmmLogger.commonLog().page("EntrustDetailsPage").elementPageView().enqueue();
        // Paired with the unregister call in onDestroy; onEvent and any other subscriber methods
        // here only receive events in between.
        EventBus.getDefault().register(this);
        Ymmlog.d(TAG, "traceFrom===" + traceFrom);
        // Reads the extra inside the condition. For example, "list" becomes
        // "list-cargo_detail_new", and a missing or empty extra becomes just "cargo_detail_new".
        if (!TextUtils.isEmpty(traceFrom = intent.getStringExtra("traceFrom"))) {
            traceFrom += "-cargo_detail_new";
        } else {
            traceFrom = "cargo_detail_new";
        }
    }

    /**
     * Builds the helper set. The manager gets the activity through onInit before any helper is
     * added, and put registers each helper and hands back a reference that is kept in a field for
     * direct calls. onDestroy later calls the manager's onDestory to tear them down together.
     */
    private void initHelper() {
        // Start of the stay duration that onDestroy logs.
        openTime = AdjustTime.get();
        cargoDetailHelperManager = new CargoDetailHelperManager();
        cargoDetailHelperManager.onInit(this);
        callSuccessActionHelper = cargoDetailHelperManager.put(new CallSuccessActionHelper());
        cargodetailBidHelper = cargoDetailHelperManager.put(new CargodetailBidHelper());
        // Unlike most helpers, the bid helper also gets the activity and cargo id directly.
        cargodetailBidHelper.onInit((this), mCargoId);
        cargodetailAuctionHelper = cargoDetailHelperManager.put(new CargodetailAuctionHelper());
        //detail页面打开任务监测
        CargodetailUserTaskHelper.getInstance().checkOpenDetailTask(mCargoId + "");
        cargodetailBottomPopWinodwHelper = cargoDetailHelperManager.put(new CargodetailBottomPopWinodwHelper());
        cargodetailIMChatHelper = cargoDetailHelperManager.put(new CargodetailIMChatHelper());
        cargoDetailBottomBtnDisableHelper = cargoDetailHelperManager.put(new CargoDetailBottomBtnDisableHelper());
        cargoDetailNewbieGuiderHelper = cargoDetailHelperManager.put(new CargoDetailNewbieGuiderHelper());
        // Needs mBottomBar from initView, so this helper setup must run after the views are found.
        cargoDetailNewbieGuiderHelper.bindBottomView(mBottomBar);
        cargoDetailShareHelper = cargoDetailHelperManager.put(new CargoDetailShareGuideHelper());
        cargoDetailUploadStayTimeHelper = cargoDetailHelperManager.put(new CargoDetailUploadStayTimeHelper());
        cargoDetailSecurityHelper = cargoDetailHelperManager.put(new CargoDetailSecurityHelper());
        cargoDetailShortDistanceHelper = cargoDetailHelperManager.put(new CargoDetailShortDistanceHelper());
        CargoDetailScreenshotShareHelper screenshotShareHelper = cargoDetailHelperManager.put(new CargoDetailScreenshotShareHelper());
        // The screenshot helper is kept only by the manager, so the cargo id is passed here while
        // the local reference exists.
        screenshotShareHelper.setCargoId(mCargoId);
    }

    /**
     * Receives every JSONObject posted on the default EventBus, on the main thread. Objects
     * without "eventName" are ignored, and a round-trip event missing "data" throws JSONException,
     * which is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject object) {
        if (object == null || !object.has("eventName")) return;
        try {
            if (object.getString("eventName").equals("biz_round_trip_entrust") && object.getJSONObject("data").has("backToLastPage")) {
                // Finishes the page 500 ms later through the RecyclerView's message queue instead
                // of at once.
                mRecycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CargoDetailActivity.this.finish();
                    }
                }, 500);
            }
            // Closes the shared pre-order dialog only when it is showing and its check params
            // belong to this page's cargo id, so another page's dialog is left alone.
            if (object.getString("eventName").equals("AUCTION_DEAL_POPUP")) {
                ColdTruckCheckHelper.CheckParams params = ColdTruckCheckHelper.getPreOrderCheckParams();
                Dialog dialog = ColdTruckCheckHelper.getPreOrderDialog();
                if (params != null && dialog != null && dialog.isShowing()) {
                    if (mCargoId == params.cargoId) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (NewUserGuideUtil.isShowNewDriverGuider()) {
            // The configured value is in seconds; for example, 5 becomes 5000 ms, and zero or
            // negative values become an immediate 0 ms timer.
            long duration = CargoDynamicConfigDataSource.getInstance().getCargoDetailShowTime() * 1000;
            RxTimer.timer(duration > 0 ? duration : 0, new RxTimer.IRxNext() {

                @Override
                public void doNext(long number) {
                    // Cancels the timer once it fires; onPause also cancels it, so leaving the
                    // page before the delay ends prevents the promotion.
                    RxTimer.cancel();
                    // Shows the promotion only when it is allowed and hasCallOnList reports false.
                    if (NewUserGuideUtil.canShowPromotion()) {
                        if (!NewUserGuideUtil.hasCallOnList()) {
                            NewUserActivityPromotionActivity.show(PluginCargoContextUtil.get(), "DETAIL");
                        }
                    }

                }
            });
        }
    }

    /**
     * Returns false; this class registers and unregisters itself with the default EventBus in
     * initData and onDestroy.
     */
    @Override
    public boolean enableEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        isShow = true;
        // The flag is cleared before refetching, so one request is made per resume even if
        // reFetchDetail leads to another resume.
        if (needRefresh) {
            needRefresh = false;
            reFetchDetail();
        }
        // hasUploadRenderTime limits the cost metric to the first onResume; later resumes from the
        // background are not measured.
        if (!hasUploadRenderTime) {
            hasUploadRenderTime = true;
            long finishEnterTime = System.currentTimeMillis();
            long spanTime = finishEnterTime - startEnterTime;
            YmmLogger.monitorLog().info().model("performance").scenario("cargodetail").param("cost", spanTime).enqueue();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        isShow = false;

        RxTimer.cancel();

        // Whether TTS stops depends on isCloseTts, while the media player is stopped on every
        // pause.
        if (isCloseTts()) {
            TtsHelper.INSTANCE.stop();
        }
        MediaPlayerHelper.getInstance().stop();
    }

    /**
     * 是否需要停止语音播报
     */
    private boolean isCloseTts() {
        if (!TtsHelper.INSTANCE.isTtsEnable()) {
            return false;
        }
        // getExtraInfo is null until updateTitle runs, so the null check keeps an early pause from
        // failing.
        if (getExtraInfo() != null && getExtraInfo().isAuctionCargo()) {
            return true;
        }
        return isFinishing();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Wires the scroll-to-top button and its visibility rule; it is called after each successful
     * recommendation page.
     */
    private void initScrollComponent() {
        scrollToTop = findViewById(R.id.img_scroll_top);
        scrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isActive guards the scroll and its report against clicks that arrive while the
                // page is no longer active.
                if (isActive()) {
                    mRecycleView.smoothScrollToPosition(0);
                    CargoBiz.reportScrollTop(mCargoId, getReferPage());
                }
            }
        });
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Checked only when the scroll state changes. With topItemSize 6, the button
                    // appears once the last visible position reaches 9, the fourth recommendation
                    // row, and hides again below that.
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    //滚动3条则显示
                    scrollToTop.setVisibility(lastVisibleItem >= (topItemSize + 3) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public CargoDetailPresenter createPresenter() {
        return new CargoDetailPresenter(this);
    }

    /**
     * Presenter callback with the detail's extra info. It runs InitHelper, offers the
     * deposit-guarantee dialog with view, navigate and dismiss logs, prepares the view-report
     * merger, records the cargo as read for the current user, logs one page view chosen by cargo
     * kind, and binds the IM chat helper. It ends with an optional toast.
     */
    @Override
    public void onInitFetcherSuccess(final ExtraInfoBean bean) {
        performDecorViewLog("onInitFetcherSuccess start");
        InitHelper.init(this, bean);
        NewDepositGuaranteeDialog.checkDepositGuarantee(this, bean.tipsUnit, new NewDepositGuaranteeDialog.IDepositGuaranteeCallback() {
            @Override
            public void onView() {
                DetailLogger.get(CargoDetailActivity.this).elementId("deposit_guarantee_ads")
                        .param("cargo_id", bean.cargoId).refer(mReferPage).view().enqueue();
            }

            @Override
            public void onNavigate() {
                DetailLogger.get(CargoDetailActivity.this).elementId("deposit_guarantee_ads_enter")
                        .param("cargo_id", bean.cargoId).refer(mReferPage).view().enqueue();
            }

            @Override
            public void onDismiss() {
                DetailLogger.get(CargoDetailActivity.this).elementId("deposit_guarantee_ads_close")
                        .param("cargo_id", bean.cargoId).refer(mReferPage).view().enqueue();
            }
        });
        // The merger must exist before recommended rows report views; reports that arrive earlier
        // are dropped.
        initReport(bean.isVirtualContactCargo());
        // Built from the cargo id, the current account's user id and the current time, then stored
        // through MessageReadRecordDao.
        MessageReadRecord record = new MessageReadRecord(mCargoId,
                ApiManager.getImpl(AccountService.class).getUserIdAsLong(),
                System.currentTimeMillis());
        MessageReadRecordDao.getInstance().insertRecord(getBaseContext(), record);
        // Only the first matching kind is logged, in this order: short distance, virtual contact,
        // direct consignor, no-ensure, no-ensure tel mode; anything else gets the default page
        // view with pRec and page_lifecycle_id. The choice_cargo_type values are 0, 1 and 2.
        if (bean.isShortDistanceCargo()) {
            DetailLogger.get(this, "ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_Pageview").view().enqueue();
        } else if (bean.isVirtualContactCargo()) {
            DetailLogger.get(this, "Manhattan_DriverCargoDetail").elementPageView().param("pRec", mReferPRec).view().enqueue();
        } else if (bean.isDirectConsignorCargo()) {
            DetailLogger.get(this, "delega_merge_details").elementId("ins_details").param("choice_cargo_type", "0").view().enqueue();
        } else if (bean.isDirectConsignorNoEnsure()) {
            DetailLogger.get(this, "delega_merge_details").elementId("ins_details").param("choice_cargo_type", "1").view().enqueue();
        } else if (bean.isDirectConsignorNoEnsureTelMode()) {
            DetailLogger.get(this, "delega_merge_details").elementId("ins_details").param("choice_cargo_type", "2").view().enqueue();
        } else {
            DetailLogger.get(this).elementPageView().param("pRec", mReferPRec).param("page_lifecycle_id", mUniqueId).view().enqueue();
        }
        // LTL shared-truck cargo gets two extra events; location_city is null when no successful
        // location has been recorded.
        if (bean.isLtlShareTruck()) {
            LocationService locationService = ApiManager.getImpl(LocationService.class);
            LocationInfo locationInfo = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
            DetailLogger.get(this, "ltl_driver_goodsdetail").elementPageView().param("location_city", locationInfo == null ? null : locationInfo.getCity()).view().enqueue();
            DetailLogger.get(this, "ltl_driver_goodsdetail").elementId("driver_goodsdetails_view").param("location_city", locationInfo != null ? locationInfo.getCity() : null).view().enqueue();
        }

        //货源详情页推荐埋点
        DetailLogger.get(this).elementId("mbyc_cargodetails_resource").param("recommend_source", getIntent().getStringExtra("recommend_source"))
                .view().enqueue();

        // The stay-time helper gets the cargo id only for waybill-loan cargo; for other cargo it
        // is never given an id here.
        if (bean.isWayBillLoan()) {
            cargoDetailUploadStayTimeHelper.setCargoId("" + mCargoId);
        }
        isVirtualContactCargo = bean.isVirtualContactCargo();
        cargodetailIMChatHelper.setExtraInfoBean(bean);
        cargodetailIMChatHelper.registerUserCargoMsgCountUpdateListener();
        performDecorViewLog("onInitFetcherSuccess end");
        if (!TextUtils.isEmpty(bean.toastDesc)) {
            // Durations over 2000 ms use LENGTH_LONG. For example, 2000 gives a short toast and
            // 2001 a long one.
            if (bean.toastDisplayTime > 2000) {
                ToastUtil.showToast(this, bean.toastDesc, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(this, bean.toastDesc, Toast.LENGTH_SHORT);
            }
            if ("newGoodCargo".equals(bean.toastType)) {
                DetailLogger.get(this).elementId("priority_notice_popup_show").view().enqueue();
            }
        }
    }

    /**
     * Only a non-empty list replaces the adapter rows and rebuilds the spacing decoration; an
     * empty or null list keeps the old rows but still overwrites mComponentList.
     */
    @Override
    public void updateComponents(final List<? extends IMBComponentBean> list) {
        mComponentList = list;
        if (CollectionUtil.isNotEmpty(list)) {
            topItemSize = list.size();
            mAdapter.loadData(list);
            // The old decoration is removed before adding the new one, so spacing is not applied
            // twice after a refetch and the new one uses the new topItemSize.
            if (mSpaceItemDecoration != null) {
                mRecycleView.removeItemDecoration(mSpaceItemDecoration);
            }
            mSpaceItemDecoration = new ComponentSpaceItemDecoration(this, topItemSize);
            mRecycleView.addItemDecoration(mSpaceItemDecoration);
        }
        // mExtraInfo comes from updateTitle; if that has not run yet for this response, the
        // short-distance default selection is skipped here.
        if (mExtraInfo != null && mExtraInfo.isShortDistanceCargo()) {
            // Posted so the default selection runs after the adapter has taken the new rows, and
            // only while the helper reports no selection (null).
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    //select为null时，设置默认选中
                    if (cargoDetailShortDistanceHelper != null) {
                        if (cargoDetailShortDistanceHelper.isChecked() == null) {
                            cargoDetailShortDistanceHelper.updateDefaultSelect(list);
                        }
                    }
                }
            });
        }
        performDecorViewLog("updateComponents");
    }

    @Override
    public void updateRecommendList(boolean isSuccess, List<IMBComponentBean> list) {
        performDecorViewLog("updateRecommendList start");
        if (isSuccess) {
            mAdapter.addItems(list);
            // A non-empty page keeps paging enabled and an empty page stops it; a failed request
            // is marked separately so it can be retried.
            mAutoMoreHelper.loadMoreFinished(CollectionUtil.isNotEmpty(list));
            initScrollComponent();
        } else {
            mAutoMoreHelper.loadMoreFailed();
        }
        performDecorViewLog("updateRecommendList end");
    }

    @Override
    public void showLoading() {
        // Any previous dialog is dismissed before being replaced, so only the latest dialog is
        // referenced and none is left showing.
        if (isActive()) {
            if (mLoading != null) {
                mLoading.dismiss();
            }
            mLoading = new YmmLoadingDialog(this);
            mLoading.defaultDelayShow();
        }
    }

    @Override
    public void hideLoading() {
        if (isActive() && mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * Each known component type creates its view inside mLlContent; null entries, null types and
     * unknown type names are skipped.
     */
    @Override
    public void updateFloatComponents(List<MBComponentBean> components) {
        if (CollectionUtil.isNotEmpty(components)) {
            for (MBComponentBean component : components) {
                if (component == null || component.componentType == null) {
                    continue;
                }
                switch (component.componentType) {
                    case "MBTextTransparentComponent":
                        MBTextTransparentComponent.create(this, mLlContent, component);
                        break;
                    case "MBFloatComponent":
                        MBFloatComponent.create(this, mLlContent, component);
                        break;
                    case "MBPrivacyImageComponent":
                        MBPrivacyImageComponent.create(this, mLlContent, component);
                        break;
                    default:
                }
            }
        }
        performDecorViewLog("updateFloatComponents");
    }

    @Override
    public void updateTitle(final TitleBarComponentBean bean, final ExtraInfoBean infoBean) {
        // Stored even when bean is null, because later code (TTS, destroy logs, the distance
        // logger, the short-distance default) reads mExtraInfo.
        mExtraInfo = infoBean;
        if (bean != null) {
            mTitleBar.setTitle(bean.title);
            mTitleBar.setLeftBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoBean.isVirtualContactCargo()) {
                        DetailLogger.get(CargoDetailActivity.this, "Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickBack").tap().enqueue();
                    }
                    if (infoBean.isLtlShareTruck()) {
                        DetailLogger.get(CargoDetailActivity.this, "ltl_driver_goodsdetail").elementId("driver_goodsdetails_back").param("cargo_id", mCargoId).tap().enqueue();
                    }
                    finish();
                }
            });
            if (CollectionUtil.isNotEmpty(bean.rightButtons)) {
                for (final TitleBarComponentBean.Button button : bean.rightButtons) {
                    // Buttons with neither a logo nor text are skipped. When both are present, a
                    // text button and an image button are both added, and cargoCommonTitleBtn ends
                    // up pointing at the image one.
                    if (!TextUtils.isEmpty(button.logoUrl) || !TextUtils.isEmpty(button.text)) {
                        CargoCommonTitleBtn cargoCommonTitleBtn = null;
                        String shareIconTips = null;
                        if (button.extension != null) {
                            shareIconTips = button.extension.directMarketingSharedTips;
                        }
                        if (button.type == 3 && infoBean.isDirectConsignorCargo()) {
                            DetailLogger.get(this).elementId("MBchoice_share_exposure").view().enqueue();
                        }
                        if (!TextUtils.isEmpty(button.text)) {
                            cargoCommonTitleBtn = mTitleBar.addTextBtn(16, button.text, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    TitleHelper.performClick(CargoDetailActivity.this, button, infoBean, mReferPRec);
                                }
                            });
                        }
                        if (!TextUtils.isEmpty(button.logoUrl)) {
                            cargoCommonTitleBtn = mTitleBar.addImageBtn(16, button.logoUrl, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TitleHelper.performClick(CargoDetailActivity.this, button, infoBean, mReferPRec);
                                }
                            }, shareIconTips);
                        }
                        // Type 3 is the share button. Holding it and moving for more than 3000 ms
                        // copies the cargo id and the case id. For example, a down at 10000 ms and
                        // a move at 13500 ms trigger the copy.
                        if (button.type == 3) {
                            cargoCommonTitleBtn.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Only ACTION_DOWN starts the timing, and only a move event
                                    // checks the elapsed time, so a press held without moving
                                    // never copies.
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        lastTouchShareTime = System.currentTimeMillis();
                                    }
                                    if (lastTouchShareTime != 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
                                        if (System.currentTimeMillis() - lastTouchShareTime > 3000L) {
                                            if (mCargoId != 0) {
                                                copyString2Clipboard(mCargoId + "");
                                                ToastUtil.showToast(CargoDetailActivity.this, "已复制");
                                            }
                                            // Both copies go through setPrimaryClip, so when a
                                            // case id exists it replaces the cargo id on the
                                            // clipboard.
                                            if (!TextUtils.isEmpty(getCaseId())) {
                                                copyString2Clipboard(getCaseId());
                                                ToastUtil.showToast(CargoDetailActivity.this, "已复制");
                                            }
                                            // Resetting to 0 makes the following ACTION_UP get
                                            // consumed, so the copy gesture does not also trigger
                                            // the button's click.
                                            lastTouchShareTime = 0L;
                                            return true;

                                        }
                                    }
                                    if (lastTouchShareTime == 0L && event.getAction() == MotionEvent.ACTION_UP) {
                                        return true;
                                    }
                                    // Returning false in every other case lets the normal click
                                    // listener handle ordinary taps.
                                    return false;
                                }
                            });
                            // With the isShowShare extra, the share action fires automatically on
                            // every updateTitle call, including refetches.
                            if (isShowShare) {
                                TitleHelper.performClick(CargoDetailActivity.this, button, infoBean, mReferPRec);
                            }
                        }
                    }
                }
            }
            // Called only when a title bean exists; the share guide helper gets the full
            // right-button list, including skipped entries.
            cargoDetailShareHelper.onInitFetcherSuccess(bean.rightButtons);
        }
        performDecorViewLog("updateTitle");
        // mExtraInfo is now set, so a distance log deferred by onLoadingDistanceGetter can include
        // the cargo's coordinates; clearing it keeps it from running again.
        if (posLoggerRunnable != null) {
            posLoggerRunnable.run();
            posLoggerRunnable = null;
        }

    }

    /**
     * Replaces the system clipboard's primary clip with the text as plain text.
     */
    private void copyString2Clipboard(String string) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", string);
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public void updateBottom(BottomBarComponentBean bean, ExtraInfoBean extraInfoBean) {
        mBottomBarComponentBean = bean;
        // fetchStart hides the bottom bar on each fetch, and it is shown again only when a bottom
        // bean arrives.
        if (bean != null) {
            mBottomBar.setVisibility(View.VISIBLE);
            renderButtonPop(bean, extraInfoBean);
            mBottomBar.bindData(bean, extraInfoBean);
            callSuccessActionHelper.onBind(bean, mBottomBar);
        }
        performDecorViewLog("updateBottom");
        // The security and button-disable helpers get the extra info even when there is no bottom
        // bean.
        cargoDetailSecurityHelper.bindCargoExtraInfo(extraInfoBean);
        cargoDetailBottomBtnDisableHelper.bindCargoExtraInfo(extraInfoBean);
    }

    @Override
    public void updateGlobalView(List<MBComponentBean> components) {
        if (CollectionUtil.isNotEmpty(components)) {
            for (MBComponentBean component : components) {
                if (component == null || component.componentType == null) {
                    continue;
                }
                switch (component.componentType) {
                    // The guide and the starting dialog are created at most once per component
                    // entry; other types are ignored.
                    case "MBPageGuideComponent":
                        createGuide(component);
                        break;
                    case "MBDetailStartingDialogComponent":
                        // A starting-dialog entry needs non-null moduleData and the
                        // MBDetailStartingDialogComponentBean subclass before a dialog is built
                        // and shown.
                        if (component.moduleData == null) break;
                        if (component instanceof MBDetailStartingDialogComponentBean) {
                            MBDetailStartingDialog dialog = new MBDetailStartingDialog(this, (MBDetailStartingDialogComponentBean) component);
                            dialog.show();
                        }
                    default:
                }
            }
        }
        performDecorViewLog("updateGlobalView");
    }

    /**
     * Only a page guide whose code equals the auction guide code triggers the auction helper,
     * which also gets the last bottom bar bean, possibly null.
     */
    private void createGuide(MBComponentBean data) {
        if (data.moduleData == null) return;
        if (data instanceof MBPageGuideComponentBean) {
            MBPageGuideComponentBean componentBean = (MBPageGuideComponentBean) data;
            if (CargodetailAuctionHelper.AUTION_GUID_CODE.equals(((MBPageGuideComponentBean.Data) componentBean.moduleData).code)) {
                cargodetailAuctionHelper.showAuctionHelper(componentBean, mBottomBarComponentBean);
            }
        }
    }

    /**
     * Logs the fallback URL, opens it through IntentUtil, and closes this page.
     */
    @Override
    public void downGrade(String url) {
        DetailLogger.get(CargoDetailActivity.this).elementId("downgrade").param("schema", url).view().enqueue();
        IntentUtil.start(CargoDetailActivity.this, url);
        finish();
    }

    @Override
    public void onSpeakFinish() {
        // Switches to the UI thread because it changes adapter rows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For auction cargo, collapses every top-tips row and refreshes only those
                // positions; the index into mComponentList is used as the adapter position because
                // the components are the first rows.
                if (getExtraInfo().isAuctionCargo()) {
                    for (int i = 0; i < mComponentList.size(); i++) {
                        IMBComponentBean bean = mComponentList.get(i);
                        if (bean instanceof MBTopTipsComponentBean) {
                            ((MBTopTipsComponentBean) bean).collapsed = true;
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void fetchStart() {
        // Hidden at the start of every fetch until updateBottom shows it again.
        mBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void fetchSuccess() {
        mCargoStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void fetchEmpty() {
        mCargoStatusLayout.setVisibility(View.VISIBLE);
        mCargoStatusLayout.setStatus("PAGE_EMPTY");
    }

    @Override
    public void fetchError(ErrorInfo error) {
        mCargoStatusLayout.setVisibility(View.VISIBLE);
        // Shows the network-error state when there is no connection and the fetch-error state
        // otherwise; both use the status view's retry.
        if (!NetworkUtil.getInstance(PluginCargoContextUtil.get()).isNetworkAvaible()) {
            mCargoStatusLayout.setStatus("PAGE_NET_ERROR");
        } else {
            mCargoStatusLayout.setStatus("PAGE_FETCH_ERROR");
        }
    }

    @Override
    public void onViewExpired(long id) {
        // The sticky post keeps the ExpiredBus for subscribers that register later, so another
        // page can react to the expired id after this one finishes.
        ToastUtil.showToast(this, "来晚啦，货源已被抢走");
        EventBus.getDefault().postSticky(new ExpiredBus(id));
        // Only pages opened with from = "short_sms" route to the subscriptions page before
        // finishing.
        if (FORM_SHORT_SMC.equals(from)) {
            jumperToSubscribed();
        }
        finish();
    }

    /**
     * 跳转到我的订阅
     */
    private void jumperToSubscribed() {
        Uri uri = null;
        if (AppClientUtil.isYMMApp(this)) {
            int pos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
            if (pos == -1) pos = 0;
            String ext = "";
            try {
                // The ext value is JSON carrying subcurrent "0"; if building it failed, ext would
                // stay an empty string.
                ext = new JSONObject().put("subcurrent", "0").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            uri = new Uri.Builder()
                    .scheme("ymm")
                    .authority("main")
                    .path("main")
                    .appendQueryParameter("index", String.valueOf(pos))
                    .appendQueryParameter("sub_index", "0")
                    .appendQueryParameter("ext", ext).build();
        } else {
            int pos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "mainViewOptV2");
            if (pos == -1) {
                //进入新的路由
                uri = new Uri.Builder()
                        .scheme("ymm")
                        .authority("cargomatch")
                        .path("subscribed")
                        .appendQueryParameter("pagekey", "short_subscribe").build();
            } else {
                TabMainRouteBean bean = new TabMainRouteBean();
                bean.sub_index = "0";
                bean.tabType = "1";
                bean.index = "0";

                uri = new Uri.Builder()
                        .scheme("ymm")
                        .authority("main")
                        .path("main")
                        .appendQueryParameter("index", String.valueOf(pos))
                        .appendQueryParameter("ext", JsonUtil.toJson(bean))
                        .build();
            }
        }
        if (uri != null) {
            startActivity(Router.route(getActivity(), uri));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, logs stay durations, drops this page's requests by unique id,
        // and tears down all helpers.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        YmmLogger.commonLog().page("EntrustDetailsPage").elementId("pageview_stay_duration").elementPageView().enqueue();
        RequestManager.getInstance().remove(getUniqueId());
        // Short-distance cargo logs only a bare stay event; other cargo logs the duration with
        // page_lifecycle_id.
        if (mExtraInfo != null && mExtraInfo.isShortDistanceCargo()) {
            DetailLogger.get(this, "ShortDistance_CargoDetail").elementId("pageview_stay_duration").view().enqueue();
        } else {
            DetailLogger.get(this)
                    .elementId("pageview_stay_duration")
                    .view()
                    .param("stay_duration", Math.max(0, AdjustTime.get() - openTime))
                    .param("page_lifecycle_id", mUniqueId)
                    .enqueue();
        }
        if (mExtraInfo != null && mExtraInfo.isLtlShareTruck()) {
            DetailLogger.get(this, "ltl_driver_goodsdetail").elementId("pageview_stay_duration").view().enqueue();
        }
        cargoDetailHelperManager.onDestory();
        performDecorViewLog("onDestroy");
        // Pages opened with refer "consignorder" notify the React Native fragment container; any
        // failure is caught so the rest of destroy is not interrupted.
        if (isEntrust()) {
            try {
                IRNService rnService = ApiManager.getImpl(IRNService.class);
                if (rnService != null) {
                    rnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.FRAGMENT,
                            "cargomatch",
                            "subscribeTabChecked",
                            null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initReport(boolean isVirtualContactCargo) {
        // Merges view reports of recommended rows under page "cargo_detail_new", tagged with this
        // cargo's id and refer page; onDetachedFromWindow flushes them.
        mCargoListViewReportMerger = new RelatedCargoesViewReportMerger("cargo_detail_new");
        mCargoListViewReportMerger.setMainCargoId(String.valueOf(mCargoId));
        mCargoListViewReportMerger.setReferPage(getReferPage());
    }

    /**
     * Logs a high-priority tap for a recommended cargo row with its tracking fields;
     * non-CargoHolder rows are ignored. The holder data is cast to SubscribeMessage.
     */
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String eventCode) {
        if (holder instanceof CargoHolder) {
            if (((SubscribeMessage) holder.getData()).isVirtualContactCargo()) {
                YmmLogger.commonLog().page("Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickRecommendDetail")
                        .tap().enqueue();
            }
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            Map<String, Object> params = new ArrayMap<>();
            params.put("cargo_id", cargoId);
            params.put("main_cargo_id", String.valueOf(mCargoId));
            params.put("floor_name", "recommend");
            params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            params.put("pRec", pRec);

            // call_dialog_type is 2 for direct-call cargo and 1 otherwise.
            if (((SubscribeMessage) holder.getData()).isDirectCall()) {
                params.put("call_dialog_type", 2);
            } else {
                params.put("call_dialog_type", 1);
            }

            List<IconEntity> icons = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(icons)) {
                // Icon types are joined without a separator; for example, types 1 and 3 give "13",
                // and null icons are skipped.
                StringBuilder builder = new StringBuilder();
                for (IconEntity icon : icons) {
                    if (icon != null) {
                        builder.append(icon.getType() + "");
                    }
                }
                params.put("recommend_type", builder.toString());
            } else {
                params.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            // A null contacted count is sent as an empty string, so the key is always present.
            params.put("contacted", contacted == null ? "" : contacted);
            params.put("virtualContactCargo", ((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? "1" : "0");
            params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
            params.put("cargo_id", cargoId);
            // Fields from the row's trackInfo are merged into the map last and sent with the tap.
            ListItemTrackHelper.INSTANCE.appendJson2Map(params, ((SubscribeMessage) holder.getData()).trackInfo);
            YmmLogger.commonLog().page("cargo_detail_new")
                    .elementId(eventCode)
                    .tap()
                    .refer(getReferPage())
                    .param(params)
                    .highPriority()
                    .enqueue();
        }
    }

    /**
     * Returns the row's inner index only for type 2 entries that are SubscribeMessage; every other
     * row reports 0.
     */
    private int getInnerIndex(CargoHolder holder) {
        ListElement element = holder.getData();
        if (element != null && element.getType() == 2 && element instanceof SubscribeMessage) {
            return ((SubscribeMessage) element).getInnerIndex();
        }
        return 0;
    }

    /**
     * Builds the same fields as the click report, without call_dialog_type, and queues them in the
     * merger instead of logging right away. Nothing is kept before onInitFetcherSuccess creates
     * the merger.
     */
    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String eventCode) {
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            Map<String, Object> params = new ArrayMap<>();
            params.put("cargo_id", cargoId);
            params.put("main_cargo_id", String.valueOf(mCargoId));
            params.put("floor_name", "recommend");
            params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            params.put("pRec", pRec);

            List<IconEntity> icons = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(icons)) {
                StringBuilder builder = new StringBuilder();
                for (IconEntity icon : icons) {
                    if (icon != null) {
                        builder.append(icon.getType() + "");
                    }
                }
                params.put("recommend_type", builder.toString());
            } else {
                params.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            params.put("contacted", contacted == null ? "" : contacted);
            params.put("virtualContactCargo", ((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? "1" : "0");
            params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
            ListItemTrackHelper.INSTANCE.appendJson2Map(params, ((SubscribeMessage) holder.getData()).trackInfo);
            if (mCargoListViewReportMerger != null) {
                mCargoListViewReportMerger.put(params);
            }
        }
    }

    /**
     * Returns the shared tracking fields without trackInfo or call_dialog_type; for
     * non-CargoHolder rows it returns an empty map.
     */
    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        Map<String, Object> params = new ArrayMap<>();
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            params.put("cargo_id", cargoId);
            params.put("main_cargo_id", String.valueOf(mCargoId));
            params.put("floor_name", "recommend");
            params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            params.put("pRec", pRec);

            List<IconEntity> icons = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(icons)) {
                StringBuilder builder = new StringBuilder();
                for (IconEntity icon : icons) {
                    if (icon != null) {
                        builder.append(icon.getType() + "");
                    }
                }
                params.put("recommend_type", builder.toString());
            } else {
                params.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            params.put("contacted", contacted == null ? "" : contacted);
            params.put("virtualContactCargo", ((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? "1" : "0");
            params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
        }
        return params;
    }

    /**
     * Repeats the detail request with the original cargo id and filter info; onResume calls it
     * when needRefresh is set.
     */
    public void reFetchDetail() {
        mPresenter.fetchDetail(mCargoId, mFilterInfo);
    }

    @Override
    public String getReferPage() {
        return mReferPage;
    }

    @Override
    public String getReferTab() {
        return mReferTab;
    }

    @Override
    public String getReferFloor() {
        return mReferFloor;
    }

    @Override
    public String getReferPRec() {
        return mReferPRec;
    }

    @Override
    public int getReferChannel() {
        return mReferChannel;
    }

    @Override
    public String getUniqueId() {
        return mUniqueId;
    }

    @Override
    public ExtraInfoBean getExtraInfo() {
        return mExtraInfo;
    }

    @Override
    public boolean isFromDetail() {
        return isFromDetail;
    }

    @Override
    public String getCaseId() {
        return caseId;
    }

    @Override
    public String getMyRefer() {
        return referPage;
    }

    /**
     * True only when the "refer" extra equals "consignorder" exactly; a missing extra gives false.
     */
    @Override
    public boolean isEntrust() {
        return TextUtils.equals("consignorder", referPage);
    }

    @Override
    public String getCargoExtraInfo() {
        return cargoExtraInfo;
    }

    /**
     * Parses pRec as JSON and returns its "index" as a string. For example, {"index":4} gives "4".
     * An empty pRec, invalid JSON, or a missing index gives null.
     */
    @Override
    public String getRefIndex() {
        if (TextUtils.isEmpty(mReferPRec)) {
            return null;
        } else {
            JSONObject object = null;
            try {
                object = new JSONObject(mReferPRec);
                if (object.has("index")) {
                    return object.getInt("index") + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        // Flushes the merged view reports collected from recommended rows.
        super.onDetachedFromWindow();
        if (mCargoListViewReportMerger != null) {
            mCargoListViewReportMerger.collect();
        }
    }

    @Override
    public QueryDistanceInfo getLoadingDistance() {
        return mLoadingDistance;
    }

    @Override
    public String getStupidTheme() {
        return this.themeName;
    }

    @Override
    public void onLoadingDistanceGetter(QueryDistanceInfo loadingDistance, String uLat, String uLng) {
        // The event is posted even for null info, so listeners tagged with this page's id learn
        // that no distance is available; the coordinates and loadDistance are then left unchanged.
        this.mLoadingDistance = loadingDistance;
        EventBus.getDefault().post(new LoadingDistanceEvent(getUniqueId(), loadingDistance));
        if (loadingDistance == null) {
            return;
        }
        this.userLat = uLat;
        this.userLon = uLng;
        this.loadDistance = loadingDistance.loadDistance;
        posLoggerRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses an empty poi_lng_lat when there is no extra info; origin_location is
                    // "lat,lon", for example "30.1,120.2".
                    String poiLngLat = getExtraInfo() != null ? (getExtraInfo().lat + "," + getExtraInfo().lon) : "";
                    DetailLogger.get(CargoDetailActivity.this).elementId("distance_show").param("distance", loadDistance)
                            .param("origin_location", userLat + "," + userLon)
                            .param("poi_lng_lat", poiLngLat).view().enqueue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs now if updateTitle already supplied extra info; otherwise updateTitle runs it
        // later.
        if (getExtraInfo() != null) {
            posLoggerRunnable.run();
            posLoggerRunnable = null;
        }

    }

    @Override
    public void setStupidTheme(String themeName) {
        this.themeName = themeName;
    }

    /**
     * Posted to the decor view's queue, so the width and height are read later rather than at call
     * time, when they may still be 0 before the first layout.
     */
    private void performDecorViewLog(final String flag) {
        final View decorView = getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                Ymmlog.d(TAG, flag + "  width: " + decorView.getWidth() + " height: " + decorView.getHeight());
            }
        });
    }

    /**
     * True only when the notificationType extra equals ASSIGN_DRIVER_GUIDE_SHARE.
     */
    public boolean isFromPasscodeEnter() {
        return ASSIGN_DRIVER_GUIDE_SHARE.equals(notificationType);
    }

    /**
     * Lets other code observe every touch dispatched through the root layout; nothing happens if
     * the layout was not found.
     */
    public void setTouchEvent(View.OnTouchListener touchEvent) {
        if (touchLinearLayout != null) {
            touchLinearLayout.setDispatchTouchEventListener(touchEvent);
        }

        String s = "1111setTouchEvent: " + getWindow().getCallback();
    }

    /**
     * Clears the listener that setTouchEvent installed.
     */
    public void removeTouchEvent() {
        if (touchLinearLayout != null) {
            touchLinearLayout.setDispatchTouchEventListener(null);
        }
    }

    private void renderButtonPop(BottomBarComponentBean bean, ExtraInfoBean extraInfoBean) {
    }

}
