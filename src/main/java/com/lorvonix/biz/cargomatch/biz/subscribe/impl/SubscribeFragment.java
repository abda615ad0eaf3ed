/*
 * Shows a logged-in user's subscribed routes in one RecyclerView, together with broadcast,
 * short-distance, carpool and recommendation cards, and reacts to the events that change them.
 * SubscribePresenter reports results through the SubscribeView callbacks (showSimpleSubscribeLine,
 * showCargoChannel, showSubscribeLineAdd, showRecommondLine and others), and each callback stores
 * its result in fields. invalidateList then rebuilds the whole element list from those fields, and
 * updateListData hands that list to the adapter. EventBus handlers are registered in onResume and
 * removed in onDestroy; they turn taps in the list holders and app-wide notifications into
 * presenter calls, navigation, or refreshes of single cards found by element type. Tab visibility,
 * the resume state and day-based SharedPreferences/SubscribeCookies gates decide when interval
 * refresh runs and when short-distance push is switched on automatically.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.mmkv.MMKV;
import com.solnorix.utils.base.thirdparty.ReflectionUtil;
import com.fentadex.ymm.widget.statusview.LoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.bean.ColdStartDialogFinishEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBarEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBroadcastEvent;
import com.lorvonix.biz.cargo.impl.bean.RefreshSubscribeTabEvent;
import com.lorvonix.biz.cargo.impl.common.Cookies;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ExpiredBus;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.common.near.NearTabModel;
import com.mb.cargomatch.common.push.CargoPushConsumerUtil;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickUploadDialog;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.util.TabUtil;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.ChangePushStatusEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RefreshCertificateBarEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.holder.SubscribeLineAddNewLineBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel.SubscribeCommonItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.AccurateEntranceChannelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PushHistoryChannelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendAccurateCargoBroadcastBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoNewBroadcastShortBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscribeLineHeader;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddDriverRightBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddNewLineRecommendBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineBottomAddBtnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineCarpoolRecommendBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineEmptyBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeNewCargoItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.AddSubscribeLineEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideHandler;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendCardsBroadCastHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RecommendSubscribeLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineAddLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineCarpoolHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShortAutoEanableEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCancelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAdd;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.GoodCargoStorage;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.BetterXRecyclerView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.RecommendCardsNewContainer;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ShortDistanceRecommendCardsContainer;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeBizHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeRecommendCardRefreshManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager;
import com.lorvonix.biz.cargomatch.biz.subscribe.util.DialogPopupController;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordHolder;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortCargoUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewCarpoolGoodsActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ShortCarSureHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeUtil;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoAutoBoradcastInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoUserBoradcastInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SolidStayWindow;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AccuratePriorityConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.BizDynamicFilterConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.BoardcastHistoryConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeRouteLineConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargomatch.model.event.PriorityDialogQuitEvent;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.biz.verify.UcService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.lorvonix.lib.xavier.XRouter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, the listener of the recommend-card refresh manager, the
 * adapter's item reporter and an ActivityStack show-state callback. Create it through newInstance,
 * because onCreate reads both of its flags from the arguments bundle.
 */
public class SubscribeFragment extends PluginTabFragment implements SubscribeView, SubscribeRecommendCardRefreshManager.OnRecommendCardRefreshListener, ItemReporter, ActivityStack.ShowStateCallback {
    public static final String PAGE_NAME = "subscribe_hall";
    public static final String DIALOG_REGION_ALERT = "ymm://rn.cargomatch/cargoreportdialog?theme=2";
    public static final String DIALOG_PRIOR_CARGO = "ymm://rn.cargomatch/cargopriordialog?theme=2";
    public static final String DIALOG_DEPARTURE_CONFIRM = "ymm://rn.cargomatch/cargorecommenddialog?theme=2";
    public static final String DIALOG_MANAGER_SHORT_DISTANCE = "/popup/biz/carogo/shortDistance/enablePush";
    private static long REFRESH_INTERVAL = 120 * 1000L;
    /**
     * Minimum gap of 5000 ms between line refreshes triggered by goods notifications; see
     * receiveGoodsNotification.
     */
    private static final long PUSH_REFRESH_DELAY_MS = 5 * 1000L;
    private static final String TAG = SubscribeFragment.class.getSimpleName();
    private static final String DIALOG_MANAGER_PUSH_URL = "/popup/system/notice";
    private static final String DIALOG_EMPTY_TRUCK_POPUPWINDOW = "/cargo-notify-app/emptyTruck/popupWindow";
    public static final String ERIC_DEBUG = "eric_subscribe";
    /**
     * Pending flag that checkUserNotifySettingStatus reads and clears on the next resume. This
     * class never sets it; when it is found true and notifications are now enabled, the broadcast
     * is switched on.
     */
    public static boolean isGoNotice;
    public static boolean sIsJumpAccuracyList;
    /**
     * Becomes true once the cold-start popup flow ends, through the dialog-manager callback
     * (success or failure) or a PriorityDialogQuitEvent. autoEnablePush accepts it as one of the
     * triggers that allow locating for short-distance push.
     */
    public static boolean isColdPopFinish;
    private static final String EXTRA_IS_AUTO_REFRESHABLE = "is_auto_refreshable";
    private static final String EXTRA_IS_SHOW_RECOMMEND = "is_show_recommend";
    /**
     * Foreground state copied from ActivityStack by onShowStateChanged; every change also resets
     * hasForeGround to false.
     */
    public static boolean isForeGround = true;
    public static boolean hasForeGround = false;
    public static String timeFormat = "yyyy-MM-dd";
    /**
     * Default cap on subscribed lines. onViewCreated replaces maxSubscribeLineCount with the
     * server-configured limit, and addSubscribe checks against that field.
     */
    public static final int MAX_SUBSCRIBE_LINE_COUNT = 10;
    /**
     * Interval-refresh period in seconds. onViewCreated gives the presenter 60 * 1000 = 60000 ms,
     * unless getInteval finds a positive configured value.
     */
    public static final int FLUSH_SECOND = 60;
    private static String CARPOOL_PAGENAME = "ltl_contractor_sub_line";
    private static String CARPOOL_VOICE_PUSHTRIGER = "lclCarpool";
    public static final String URL_CARPOOL_CHANNEL = "ymm://rn.carpool/ltlcargoes?launchmode=1";
    private static Disposable mAccuracyDisposable;
    /**
     * Carpool gray switch, read from BizDynamicFilterConfig in onViewCreated and passed to every
     * presenter call that loads or refreshes lines, and to subscribe.
     */
    public static int mCarpoolGray = 0;
    private boolean isSubscribeOptiGray;
    protected CommonSwipeRefreshLayout mRefreshLayout;
    protected CargoListViewReportMerger mCargoViewReportMerger;
    private StatusView mStatusView;
    boolean mViewCreated = false;
    private Button btnBackToTop;
    private TextView mToastTV;
    private BetterXRecyclerView mSubscribeList;
    /**
     * Last scrapped holder of element type 67. The custom RecycledViewPool keeps it so that
     * requests for that type get this instance back.
     */
    private RecyclerView.ViewHolder mRecycledRecommendCardsHolder;
    private SubscribeLineAndCargoAdapter mSubscribeAndCargoAdapter;
    private int maxSubscribeLineCount = MAX_SUBSCRIBE_LINE_COUNT;
    private MBPlaceholderView mPlaceHolderView;
    /**
     * True between showLoading and hideLoading. updateListData uses it to hide the loading view
     * once a non-empty list arrives.
     */
    boolean isLoading;
    /**
     * Edit-mode flag set by ChangeModelEvent and passed into every line and carpool bean that
     * invalidateList builds.
     */
    private boolean isModify;
    private SubscribePresenter mPresenter;
    private boolean isCurrentTab;
    /**
     * Follows onResume/onPause. Handlers check it together with isCurrentTab, because the EventBus
     * registration stays active through pause and stop.
     */
    private boolean isResume;
    private boolean isExistPushHistoryEntrance;
    private SubscribeModel.ButtonEntity pushHistoryEntranceEntity;
    private boolean isAutoRefreshable;//是否自动刷新
    /**
     * Time of the last notification-triggered refreshLines call. It starts at 0, so the first
     * qualifying notification always refreshes.
     */
    private long lastRefreshTimestamp;
    /**
     * Latest line response. While the user is logged in and this is still null, invalidateList
     * returns at once, which keeps the loading view up until the first response arrives.
     */
    public SubscribeModel.SubscribeLineResp mSubscribeResult;
    private List<SubscribeLine> mSubscribeLines;
    private List<SubscribeLineAdd> mSubscribeLinesAdd;
    private List<SubscribeLine> mSubscribeCarpoolLines;
    /**
     * Whether the previous line response had carpool lines. It is used to log a carpool pageview
     * when the lines go from empty to non-empty, and a stay duration on the reverse change.
     */
    private boolean mLastCarpoolStatus;
    private boolean isShowRecommend;
    /**
     * Element list last built by invalidateList; updateListData copies it into the adapter.
     */
    private List<ListElement> subscribeLines = new ArrayList<>();
    private Gson gson = new Gson();
    private ShortCargoUtil mUtil;
    private CargoNewBoradcastResponse mCargoNewBoradcastResponse;
    private CargoNewBoradcastShortResponse mCargoNewBroadcastShortResponse;
    private List<RecommendSubscrbeLineItemBean> mRecommondLines;
    private SubscribeStickyTitleTouchListener subscribeStickyTitleTouchListener;
    /**
     * Starts true, so the first line response also fetches the cargo channel. refreshLines(true)
     * sets it again and showSimpleSubscribeLine clears it.
     */
    private boolean refreshChannelAfterSubscribe = true;
    /**
     * Adapter position from which the scroll listener shows back-to-top or sends the refresh-tab
     * broadcast; -1 turns that off. updateListData resets it to -1 on every rebuild.
     */
    private int headerPos = -1;
    private Handler mainHander = new Handler(Looper.getMainLooper());

    /**
     * Last value sent through sendUpdateTabBroadCast. The scroll listener compares against it so
     * that it broadcasts only when the state changes; getIsRefresh exposes it.
     */
    private boolean lastPostedShowingRefreshButton = false;

    private SubscribeGuideHandler mSubscribeGuideHandler;
    private SubscribeModel.ReturnRoute mReturnRoute;
    private SubscribeModel.NewCargoRecommend mNewCargoRecommend;
    private int mShortCargoInteval;
    /**
     * Server gray flag cached in SharedPreferences; autoEnablePush does nothing unless it is true.
     */
    private boolean mShortAutoPush;
    /**
     * True when the last channel response marked short-distance business active (businessFlag
     * "1"). onStop saves it and onStart reloads it, so the value survives a stop.
     */
    private boolean mHasShortDistanceLast;
    private ToastCompat mSwitchNotifySoundToast;
    private boolean mIsNeedListeningLog = true;
    /**
     * True until the first onResume finishes its one-time work (push request, subtraction routes,
     * add-line guide). Later resumes reload hall data instead.
     */
    private boolean mIsFirstInit = true;
    /**
     * 司机权益相关
     */
    private boolean mHasDriverRight;
    /**
     * Decides whether the driver-right row is built at all and is read from SharedPreferences in
     * onViewCreated. mHasDriverRight, set by BenefitBlockEvent, is the value passed into that row.
     */
    private boolean mHasDriRightTag;
    /**
     * Add-line recommendation element from showSubscribeLineAdd. It is null when there is nothing
     * to recommend, or after a SubscribeLineAddRefreshEvent.
     */
    private SubscribeLineAddNewLineRecommendBean mSubscribeLineAddNewLineRecommendBean;
    /**
     * Element reused for the no-lines state; each rebuild clears its data and refills it with the
     * response reasons.
     */
    private SubscribeLineAddNewLineBean mSubscribeLineAddNewLineBean;
    /**
     * Message shown as a toast at the end of the next invalidateList and then cleared, so it
     * appears once after a SubscribeLineRefreshEvent.
     */
    String mToastMsg = null;

    /**
     * First listComponent entry with the company-consignment template, or null; each rebuild wraps
     * it in a new CompanyConsignmentBean.
     */
    private JsonElement mCompanyConsignmentListBean;


    public interface IRxNext {
        void doNext(long time);
    }

    public SubscribeFragment() {
        super();
    }

    /**
     * 是否自动开始广播
     * @param isColdStart 是否是冷启动
     */
    private void autoEnablePush(boolean isColdStart) {
        Ymmlog.i(PAGE_NAME,"autoEnablePush-start" + isColdStart);
        // Outer gate; every part must hold: logged in, the short-push gray flag on, short-distance
        // business active, this tab current and resumed, not the consignor client, network
        // available, no manual switch-off today (isCanAutoShortEnable(true)) and the
        // short-distance config gray flag off. If it fails on a cold-start attempt, the main-tab
        // dialog manager is told the short-distance entry is finished.
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && mShortAutoPush && mHasShortDistanceLast &&
                isCurrentTab && isResume && !ClientUtil.isConsignorClient() && NetworkUtil.isNetworkAvaible(getOutterContext()) && isCanAutoShortEnable(true)
                && !isShortDistanceConfigGray()) {
            boolean isPermissionAllowed = ShortCarSureHelper.checkLocationPermission();
            boolean isGpsOpen = ShortCarSureHelper.checkGps();
            boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            boolean isCarSureFlag = SubscribeCookies.getShortCarSureFlag();
            Ymmlog.i(SubscribeFragment.PAGE_NAME, "isColdStar:" + isColdStart + ",isColdPopFinish:" + isColdPopFinish +" ,isHcbItemSub()"+ isHcbItemSub());
            Ymmlog.i(SubscribeFragment.PAGE_NAME, "enabled:" + enabled + " isPermissionAllowed:" + isPermissionAllowed + " isGpsOpen():"+isGpsOpen + " isCarSureFlag:"+isCarSureFlag);
            Ymmlog.i(PAGE_NAME,"autoEnablePush-start-isCanAutoShortEnable:" + isCanAutoShortEnable(false) + "!SubscribeCookies.getGoodsNotifyShortFlag():" + SubscribeCookies.getGoodsNotifyShortFlag());
            // Inner gate. One trigger must hold: a cold start, the cold popup flow finished, the
            // separate HCB subscribe page, or notifications, location permission and GPS all on
            // with the car-sure flag unset. In addition, auto-enable must not have happened today
            // and the short notify flag must be off. Example: a warm tab switch with notifications
            // off and the popup flow unfinished fails every trigger, so nothing is located.
            if ((isColdStart || isColdPopFinish || isHcbItemSub() || (enabled && isPermissionAllowed && isGpsOpen && !isCarSureFlag)) &&
                   isCanAutoShortEnable(false) && !SubscribeCookies.getGoodsNotifyShortFlag()) {
                if (mUtil != null) {
                    // Starts a location through ShortCargoUtil with the cold-start flag and this
                    // page name. mUtil is created in onViewCreated, so calls made before that skip
                    // this step.
                    mUtil.locate(isColdStart, getContext(),PAGE_NAME,0);
                }
                Ymmlog.i(PAGE_NAME,"autoEnablePush-start-" + "locate()");
            }else {
                // Only a cold-start attempt finishes the short-distance dialog-manager entry; warm
                // attempts fail without reporting anything.
                if (isColdStart) {
                    Ymmlog.i(PAGE_NAME,"autoEnablePush-start-fail-1");
                    ApiManager.getImpl(MainTabDialogManagerService.class).finish(DIALOG_MANAGER_SHORT_DISTANCE);
                }
            }
        } else {
            Ymmlog.i(PAGE_NAME,"autoEnablePush-start+" +"mShortAutoPush" +mShortAutoPush+
                    " mHasShortDistanceLast" +mHasShortDistanceLast +" isTabVisible" + isCurrentTab + " isResume" + isResume + " NetworkUtil.isNetworkAvaible(getOutterContext())" +
                    NetworkUtil.isNetworkAvaible(getOutterContext()) + " isCanAutoShortEnable(true)" + isCanAutoShortEnable(true));
            if (isColdStart) {
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(DIALOG_MANAGER_SHORT_DISTANCE);
            }
        }
    }


    /**
     * 是否为货车帮司机独立订阅页
     */
    private boolean isHcbItemSub() {
        // True only for the driver client when isHCBApp() holds and the outer context is
        // HCBDriverSubscribeAndCargoesActivity, meaning the fragment sits on that separate page
        // and not in a main tab.
        boolean isHcb = ClientUtil.isDriverClient() && AppClientUtil.isHCBApp() && (getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity);
        return isHcb;
    }

    /**
     * @param outterContext
     * @param isAutoRefreshable 是否自动刷新
     * @param isShowRecommend 是否显示推荐线路
     * @return
     */
    public static SubscribeFragment newInstance(Context outterContext, boolean isAutoRefreshable, boolean isShowRecommend) {
        // The flags go into the arguments bundle so that onCreate can read them. The outer context
        // is set directly; it is used for inflation, dialogs, login checks and navigation
        // throughout.
        SubscribeFragment subscribeFragment = new SubscribeFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_AUTO_REFRESHABLE, isAutoRefreshable);
        args.putBoolean(EXTRA_IS_SHOW_RECOMMEND, isShowRecommend);
        subscribeFragment.setArguments(args);
        subscribeFragment.setOutterContext(outterContext);
        return subscribeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the outer context's inflater. When the user was logged in at onCreate and
        // display scaling is on, a Factory2 creates BetterXRecyclerView and
        // CommonSwipeRefreshLayout on a scaled plugin context proxy.
        LayoutInflater layoutInflater = getOutterInflater();
        if (isLogin && ScaleDisplayUtils.isScaled()) {
            layoutInflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    // Tags are matched with contains, so any tag name that includes either class
                    // name is intercepted.
                    if (name.contains(BetterXRecyclerView.class.getName())) {
                        Context interceptContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName());
                        return new BetterXRecyclerView(interceptContext, attrs);
                    } else if (name.contains(CommonSwipeRefreshLayout.class.getName())) {
                        Context interceptContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName());
                        return new CommonSwipeRefreshLayout(interceptContext, attrs);
                    }
                    // Returning null leaves every other tag to the inflater's normal creation.
                    return null;
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    if (name.contains(BetterXRecyclerView.class.getName())) {
                        Context interceptContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName());
                        return new BetterXRecyclerView(interceptContext, attrs);
                    } else if (name.contains(CommonSwipeRefreshLayout.class.getName())) {
                        Context interceptContext = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName());
                        return new CommonSwipeRefreshLayout(interceptContext, attrs);
                    }
                    return null;
                }
            });
        }

        // The layout is wrapped in a StatusView with a loading provider, and that wrapper is what
        // the fragment returns; showLoading and hideLoading toggle its "status_loading" state.
        View view = layoutInflater.inflate(R.layout.fragment_subscribe, container, false);
        mStatusView = new StatusView.Builder()
                .addProvider(new LoadingViewProvider())
                .build(view);
        return mStatusView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is shown before anything is requested. updateListData, showError or hideLoading
        // called from the presenter ends it.
        showLoading();
        mPlaceHolderView = addPlaceHolderView(view);
        btnBackToTop = (Button) view.findViewById(R.id.btn_back_to_top);
        mToastTV = (TextView) view.findViewById(R.id.tv_toast);

        mUtil = new ShortCargoUtil();
        mSubscribeList = (BetterXRecyclerView) view.findViewById(R.id.subscibe_list);
        mSubscribeList.setLayoutManager(new LinearLayoutManager(getOutterContext()));
        mSubscribeList.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFF5F5F5")));
        mPresenter = new SubscribePresenter(this);
        // Default interval-refresh period of FLUSH_SECOND seconds, which is 60000 ms; getInteval
        // below may replace it with the configured refreshQuoteCargo value.
        mPresenter.setRefreshInterval(FLUSH_SECOND * 1000L);
        mSubscribeAndCargoAdapter = new SubscribeLineAndCargoAdapter(PAGE_NAME, null);
        mSubscribeAndCargoAdapter.setActivity(getActivity());
        mSubscribeAndCargoAdapter.setSubscribePresenter(mPresenter);
        mSubscribeAndCargoAdapter.setItemReporter(this);
        mSubscribeAndCargoAdapter.setBigFontSize(FontScaleConfig.shouldShowBigFont());

        // Only the driver client gets a view-report merger, so reportItemViewEvent records nothing
        // for other clients.
        if (ClientUtil.isDriverClient()) {
            mCargoViewReportMerger = new CargoListViewReportMerger(PAGE_NAME);
        }
        mSubscribeList.setAdapter(mSubscribeAndCargoAdapter);

        // 推荐卡片holder单独缓存复用
        mSubscribeList.setRecycledViewPool(new RecyclerView.RecycledViewPool() {
            @Override
            public RecyclerView.ViewHolder getRecycledView(int viewType) {
                // When a type-67 holder is requested, the remembered holder is returned before the
                // base pool is asked. putRecycledView below records every scrapped type-67 holder,
                // so the same instance keeps coming back.
                if (viewType == 67 && mRecycledRecommendCardsHolder != null) {
                    return mRecycledRecommendCardsHolder;
                }
                return super.getRecycledView(viewType);
            }

            @Override
            public void putRecycledView(RecyclerView.ViewHolder scrap) {
                super.putRecycledView(scrap);
                if (scrap != null && scrap.getItemViewType() == 67) {
                    mRecycledRecommendCardsHolder = scrap;
                }
            }
        });

        // The sticky-header decoration is shared with the touch listener, and updateListData
        // passes the header position to that listener after every rebuild. Change animations are
        // turned off, so notifyItemChanged rebinds items in place without the default cross-fade.
        final StickHeaderItemDecoration decor = new StickHeaderItemDecoration(mSubscribeAndCargoAdapter);
        decor.attachToRecyclerView(mSubscribeList);
        ((SimpleItemAnimator) mSubscribeList.getItemAnimator()).setSupportsChangeAnimations(false);
        subscribeStickyTitleTouchListener = new SubscribeStickyTitleTouchListener(mSubscribeList, decor);
        mSubscribeList.addOnItemTouchListener(subscribeStickyTitleTouchListener);
        // The scroll listener and the back-to-top click are set up only for the driver client.
        if (ClientUtil.isDriverClient()) {
            mSubscribeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // When isHCBApp(), the back-to-top button is shown once the first visible
                        // position reaches headerPos, and its view is reported only on the change
                        // from hidden to shown; above that position the button is hidden.
                        if (AppClientUtil.isHCBApp()) {
                            //huochebang isRefresh flag is not used
                            if (headerPos != -1 && position >= headerPos) {
                                if (btnBackToTop.getVisibility() == View.GONE) {
                                    reportBackTopView();
                                }
                                btnBackToTop.setVisibility(View.VISIBLE);
                            } else {
                                btnBackToTop.setVisibility(View.GONE);
                            }
                        } else {
                            // In other apps there is no button. A local broadcast tells the host
                            // tab to switch state, sent only on a change. Example: with headerPos
                            // 5, scrolling from position 3 to 6 sends true once, and scrolling
                            // back to 2 sends false once.
                            if (headerPos != -1 && position >= headerPos) {
                                if (!lastPostedShowingRefreshButton) {
                                    reportBackTopView();
                                    sendUpdateTabBroadCast(true);
                                    lastPostedShowingRefreshButton = true;
                                }
                            } else {
                                if (lastPostedShowingRefreshButton) {
                                    sendUpdateTabBroadCast(false);
                                    lastPostedShowingRefreshButton = false;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The agreement bar folds when a finger drag starts, not for scrolls started
                    // in code.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (ConfigConditions.isAgreementGuideOpen()) {
                            BottomAgreementGuideView.foldBar(PAGE_NAME);
                        }
                    }
                }
            });
            btnBackToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToTop();
                }
            });
        }
        initRefreshLayout(view);
        // The server limit replaces the default of 10 for the add-line check.
        maxSubscribeLineCount = ApiManager.getImpl(IConfigApi.class).getOtherConfig().getSubscribeLimitNum();
        // Paired with removeShowStateCallback in onDestroy.
        ActivityStack.getInstance().addShowStateCallback(this);
        // From here on refreshFragment and the notification check are allowed to act.
        mViewCreated = true;

        // Short-distance and driver-right settings cached in SharedPreferences; missing keys give
        // -1 and false.
        mShortCargoInteval = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "CARGO_INTEVAL", -1);
        mShortAutoPush = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "ENABLE_PUSH_GRAY", false);
        mCarpoolGray = BizDynamicFilterConfig.getConfig().getSubscribeCarpoolGray();
        mHasDriRightTag = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "DRIVER_RIGHT", "DRIVER_RIGHT_TAG", false);
        // getInteval has to run after the presenter exists, because its only effect is to write
        // into mPresenter.
        getInteval();
        // First load, which allows the cargo channel to come from cache.
        getSubscribeData(true);
        Ymmlog.i(SubscribeFragment.PAGE_NAME,"onViewCreated-isColdPopFinish-" +isColdPopFinish);
    }

    protected void initRefreshLayout(View view) {
        mRefreshLayout = (CommonSwipeRefreshLayout) view.findViewById(R.id.refreshLayout);

        mRefreshLayout.disableWhenHorizontalMove(true);
        // Uses reflection to set the refresh layout's private mPagingTouchSlop to 10, looking the
        // field up by name on the runtime class of mRefreshLayout.
        final Field f = ReflectionUtil.findField(mRefreshLayout.getClass(), "mPagingTouchSlop");
        ReflectionUtil.makeAccessible(f);
        ReflectionUtil.setField(f, mRefreshLayout, 10);

        mRefreshLayout.setPtrHandler(new CommonPtrHandler(mRefreshLayout) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads the new-cargo hall and the lines; the channel is fetched
                // only if no broadcast response is held yet. It also posts events asking the
                // short-distance card, the short-distance bar and the recommend cards to refresh.
                // The spinner stops when invalidateList, hideLoading or refreshLines calls
                // refreshComplete.
                mPresenter.getNewCargoHall();
                refreshLinesAndRecommendCargoes(false);
                EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
                EventBus.getDefault().post(new RefreshShortDistanceBarEvent());
                EventBus.getDefault().post(new RecommendCargoEvent(1, 1));
            }
        });

        mRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());
    }

    /**
     * Full load for a logged-in user: lines, cargo channel (fromCache applies only to the
     * channel), recommended lines and add-line recommendations. Results come back through the
     * SubscribeView callbacks. When logged out it builds the empty state and stops the pull
     * spinner.
     */
    private void getSubscribeData(boolean fromCache) {
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && mPresenter != null) {
            mPresenter.getSubscribeLines(getOutterContext(), true,mCarpoolGray);
            Ymmlog.i(ERIC_DEBUG,"getSubscribeData getCargoChannel");
            getCargoChannel(fromCache);
            fetchRecommendLine();
            mPresenter.getSubscribeLinesAdd(getOutterContext());
        } else {
            invalidateList();
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Handles the cargo-channel response, from cache or from the network. It stores the broadcast
     * and short-distance responses by channel name, updates the short-distance flags and order
     * count, may start auto short push, posts the certificate bar event and rebuilds the list. A
     * null or empty response clears both responses.
     */
    @Override
    public void showCargoChannel(CargoChannelModel.CargoChannelResponse response, boolean fromCache) {
        Ymmlog.i(ERIC_DEBUG,"showCargoChannel " + JsonUtils.toJson(response));
        // When the good-cargo recommendation is hit, each recommended id that is not among the two
        // newest stored ids is stored as a new cargo (type 1, empty scene). The recommend cards
        // are then asked to refresh 300 ms later through the status view's message queue.
        if (GoodRecommendConfig.getConfig().isHitGoodCargoRecommend() && response != null && response.marsRecommendCargoIdList != null && response.marsRecommendCargoIdList.length > 0 ){
            for(int i = 0; i < response.marsRecommendCargoIdList.length ; i++ ){
                if(!getNewCargoIds().contains(response.marsRecommendCargoIdList[i])){
                    SubscribeStorageManager.getInstance().addNewCargo(response.marsRecommendCargoIdList[i], AdjustTime.get(), 1,"");
                }
            }
            mStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RecommendCargoEvent(1, 0));
                }
            }, 300L);
        }
        RefreshCertificateBarEvent refreshCertificateBarEvent = new RefreshCertificateBarEvent(null);
        if (response != null && !CollectionUtil.isEmpty(response.list)) {
            // Cleared first, so a response without a newShortDistance channel ends with no
            // short-distance card.
            mCargoNewBroadcastShortResponse = null;
            for (CargoChannelModel.CargoChannelEntity entity : response.list) {
                switch (entity.channelName) {
                    case "newCargoBroadcast":
                        // supportFeature 1 means extraTips is parsed into the response; any other
                        // value clears it.
                        mCargoNewBoradcastResponse = entity.supportFeature == 1 ? gson.fromJson(entity.extraTips, CargoNewBoradcastResponse.class) : null;
                        break;
                    case "newShortDistance":
                        mCargoNewBroadcastShortResponse = entity.supportFeature == 1 ? gson.fromJson(entity.extraTips, CargoNewBoradcastShortResponse.class) : null;
                        break;

                    case "fiveCertificate":
                        // Only an object-shaped extraTips is parsed; otherwise the bar event is
                        // posted with a null extra.
                        if (entity.extraTips instanceof JsonObject) {
                            refreshCertificateBarEvent.extra = (ShortDistanceFloatingBar.CertificateBarInfo) JsonUtils.fromJson(entity.extraTips.toString(), ShortDistanceFloatingBar.CertificateBarInfo.class);
                        }
                        break;
                    default:
                        break;
                }
                // These steps run after every channel entry, not once after the loop, and they use
                // whatever short response has been parsed up to that entry.
                if (mCargoNewBroadcastShortResponse!= null) {
                    // The card count defaults to 2 when showCargoCount is missing or not a number.
                    // The switch flag is written only from network data, so cached data never
                    // overwrites it.
                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "SHORT_DISTANCE_BROADCAST_COUNTS",
                            NumberUtil.getInteger(mCargoNewBroadcastShortResponse.showCargoCount, 2));
                    if (!fromCache) {
                        SubscribeCookies.saveGoodsNotifyShortFlag("1".equals(mCargoNewBroadcastShortResponse.switchStatus));
                    }
                }else{
                    // With no short response and no nearby tab, the short notify flag is forced
                    // off.
                    if(!TabUtil.hasNearbyTab()) {
                        SubscribeCookies.saveGoodsNotifyShortFlag(false);
                    }
                }
                notifyShortEnable();
                // When a nearby main tab exists, the short response is dropped, so no short card
                // is built and mHasShortDistanceLast becomes false.
                if(hasNearTab()){
                    mCargoNewBroadcastShortResponse = null;
                }
                // Business counts as active only when businessFlag is exactly "1"; a null response
                // gives false.
                mHasShortDistanceLast = mCargoNewBroadcastShortResponse != null ? "1".equals(mCargoNewBroadcastShortResponse.businessFlag) : false;
                if(mCargoNewBroadcastShortResponse != null) {
                    Ymmlog.i(SubscribeFragment.PAGE_NAME,"mCargoNewBroadcastShortResponse not null autoEnablePush");
                    // Counts as a cold-start attempt for autoEnablePush, and is followed by
                    // loading the short-distance config.
                    autoEnablePush(true);
                    mPresenter.fetchShortDistanceConfig(getOutterContext());
                }
            }
        } else {
            mCargoNewBroadcastShortResponse = null;
            reset();
        }
        // Posted on every call, so the certificate bar is refreshed to empty when no
        // fiveCertificate channel came back.
        EventBus.getDefault().post(refreshCertificateBarEvent);
        invalidateList();
    }

    private boolean hasNearTab() {
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        // Checks two possible tab registrations in turn; -1 from both means there is no nearby
        // tab.
        int position = maintabService.getMainTabPos("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
        if(position == -1){
            position = maintabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
        }
        return position != -1;
    }

    private void reset() {
        mCargoNewBoradcastResponse = null;
    }

    /**
     * 自动开启短途广播
     */
    private void autoShortDistancePush() {
        // The view of element type 55 holds the short-distance open button; if that item is not
        // laid out, nothing happens.
        View itemView = findViewByListElementType(55);
        if (itemView == null) {
            Ymmlog.i(PAGE_NAME,"autoShortDistancePush view is null");
            return;
        }
        View mOpenBroadcastTV = itemView.findViewById(R.id.tv_open_broadcast);
        if (mOpenBroadcastTV != null && mOpenBroadcastTV.getVisibility() == View.VISIBLE) {
            // Only a visible button is clicked, and then the time is recorded.
            // isCanAutoShortEnable(false) checks that time, which limits automatic enabling to
            // once per calendar day.
            mOpenBroadcastTV.callOnClick();
            SubscribeCookies.saveAutoEnablePushFlag(AdjustTime.get());
        }
    }

    /**
     * 自动开启广播
     * @param itemView view
     */
    private void autoEnableBroadCast(View itemView) {
        // Same click as autoShortDistancePush, but on any item view passed in and without
        // recording a time.
        View mOpenBroadcastTV = itemView.findViewById(R.id.tv_open_broadcast);

        if (mOpenBroadcastTV != null && mOpenBroadcastTV.getVisibility() == View.VISIBLE) {
            mOpenBroadcastTV.callOnClick();
        }
    }

    @Override
    public void notifyShortEnable() {
        // Publishes the short-distance order count through SubscribeBizHelper; it is 0 when the
        // response or its orderPage is missing.
        int mShortOrderCount = getShortOrderCount();
        Ymmlog.i(PAGE_NAME,"setMShortOrderCount:" + mShortOrderCount);
        SubscribeBizHelper.INSTANCE.setMShortOrderCount(mShortOrderCount);
    }

    private int getShortOrderCount() {
        // NumberUtil falls back to 0 when orderCount cannot be read as an integer.
        return (mCargoNewBroadcastShortResponse != null && mCargoNewBroadcastShortResponse.orderPage != null) ? NumberUtil.getInteger(mCargoNewBroadcastShortResponse.orderPage.orderCount,0) : 0;
    }

    /**
     * true checks the day of the last manual switch-off, false the day of the last automatic
     * enable. Either way the result is whether that day differs from today.
     */
    private boolean isCanAutoShortEnable(boolean isLastSwitchOff) {
        long lastClickTime = 0;
        if(isLastSwitchOff){
            lastClickTime = SubscribeCookies.getLastSwichOff();
        }else{
            lastClickTime = SubscribeCookies.getAutoEnablePushFlag();
        }
        Ymmlog.i(PAGE_NAME,"isCanAutoShortEnable -" +"lastClickTime:" +lastClickTime + " isLastSwitchOff:" + isLastSwitchOff);
        return isNotShowToday(lastClickTime);
    }

    private boolean isShortDistanceConfigGray() {
        // The stored flag defaults to false when absent.
        boolean shortDistanceConfigGray = (Boolean) CMModuleHelper.getStorage().get("ShortDistanceConfigGray", Boolean.valueOf(false));
        Ymmlog.i(PAGE_NAME,"isShortDistanceConfigGray：" + shortDistanceConfigGray);
        return shortDistanceConfigGray;
    }

    /**
     * Returns true when time is 0 (never recorded) or falls on a different calendar day from
     * AdjustTime.get(); it compares yyyy-MM-dd strings in the default time zone. Example: a value
     * recorded at 23:59 and checked at 00:01 the next day gives two different strings, so the
     * result is true; two times on the same day give false.
     */
    public boolean isNotShowToday(long time) {
        if (time == 0) {
            Ymmlog.i(PAGE_NAME,"isCanAutoShortEnable -isLastSwitchOff" +time);
            return true;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);

        String lastClickTime = sdf.format(time);
        if (TextUtils.isEmpty(lastClickTime)) {
            Ymmlog.i(PAGE_NAME,"isCanAutoShortEnable -lastClickTime" +lastClickTime);
            return true;
        }
        long currentTime = AdjustTime.get();
        String todayTime = sdf.format(currentTime);
        Ymmlog.i(PAGE_NAME,"isCanAutoShortEnable " + todayTime + "-" +lastClickTime);
        return !lastClickTime.equals(todayTime);
    }

    @Override
    public void showTruckStickPop(TruckStickTip truckStickTip) {
        TruckStickUploadDialog dialog = new TruckStickUploadDialog(getOutterContext(), truckStickTip);
        dialog.show();
    }

    @Override
    public void setSubscribeData(String subscribeData) {
        // Each non-empty route adds one showing of the subscribe dialog for today and one overall
        // through NewUserGuideUtil. It then replaces any pending message, so when several calls
        // arrive within 3 seconds only the last route opens the dialog, 3000 ms after that call.
        if (!TextUtils.isEmpty(subscribeData)) {
            Ymmlog.i(PAGE_NAME,"setSubscribeData route" +  JsonUtil.toJson(subscribeData));
            long time = com.lorvonix.lib.util.AdjustTime.get();
            //订阅弹框
            NewUserGuideUtil.updateSubscribeShowCount(NewUserGuideUtil.getDate(time), NewUserGuideUtil.hasSubscribeShowCount(time) + 1);
            NewUserGuideUtil.updateSubscribeAllCount(NewUserGuideUtil.hasSubscribeAllCount() + 1);
            mPostHandler.removeMessages(0);
            Message message = Message.obtain();
            message.what = 0;
            message.obj = subscribeData;
            mPostHandler.sendMessageDelayed(message,3000);
        }
    }

    /**
     * Opens the route-subscribe dialog for the String route in msg.obj. It ignores msg.what;
     * setSubscribeData is the only sender.
     */
    private Handler mPostHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String route = (String) msg.obj;
            Ymmlog.i(PAGE_NAME,"setSubscribeData show");
            IntentUtil.start(getRnWidgetSchema(route));
        }
    };

    /**
     * Called by SubscribeRecommendCardRefreshManager. If the type-67 item is laid out, it is made
     * visible and its card container is refreshed, unless the broadcast-history config is grayed.
     */
    @Override
    public void onRecommendCardRefresh(boolean isFirstLoad, boolean broadcastStarted) {
        View itemView = findViewByListElementType(67);
        if (itemView == null) {
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        RecommendCardsNewContainer container = (RecommendCardsNewContainer) itemView.findViewById(R.id.ll_card_container);
        if (container != null) {
            if (!BoardcastHistoryConfig.getConfig().grayed) {
                container.refreshData(isFirstLoad, broadcastStarted);
            }
        }
    }

    /**
     * Same lookup as onRecommendCardRefresh, but it passes one cargo id and its push scene to the
     * container; the caller checks the gray config.
     */
    private void refreshAccurateBroadcastCard(long id, String pushScene) {
        Ymmlog.i(ERIC_DEBUG,"refreshAccurateBroadcastCard" + id);
        View itemView = findViewByListElementType(67);
        if (itemView == null) {
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        RecommendCardsNewContainer container = (RecommendCardsNewContainer) itemView.findViewById(R.id.ll_card_container);
        if (container != null) {
            container.refreshAccurateBroadcastCard(id,pushScene);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecommendCargoEvent(RecommendCargoEvent event) {
        // Every RecommendCargoEvent goes to the refresh manager, which decides when to call
        // onRecommendCardRefresh back.
        mRecommendCardRefreshManager.receiveRecommendCargoEvent(event);
    }

    /**
     * Created together with the fragment, before onCreate, because onCreate already sets its
     * broadcasting state.
     */
    private SubscribeRecommendCardRefreshManager mRecommendCardRefreshManager = new SubscribeRecommendCardRefreshManager(this);

    @Override
    public void guideTips(SubscribeCancelBean cancelBean) {
        // After a cancel that carries the guide flag, opens the cycle-time and/or solid-time pages
        // using the URLs last stored by the switch or solid-stay handlers. A URL that was never
        // stored is still null and is skipped.
        if (cancelBean != null && cancelBean.isGuideFlag()) {
            if (cancelBean.isCycleTime() && mCycleTimeUrl != null) {
                IntentUtil.start(getContext(),mCycleTimeUrl);
            }

            if (cancelBean.isSolidTime() && mSolidTimeUrl != null) {
                IntentUtil.start(getContext(),mSolidTimeUrl);
            }
        }

    }

    private boolean isCanEmptyUploadPop() {
        // Same once-a-day rule as isNotShowToday, applied to the empty-upload popup time. It
        // applies only to a logged-in driver with the secret channel present; otherwise the result
        // is false.
        if (ClientUtil.isDriverClient() && ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && DriverSubscribeUtil.getSecretChannelExist()) {
            long lastClickTime = SubscribeCookies.getEmptyUploadPop();
            if (lastClickTime == 0) {
                Ymmlog.i(PAGE_NAME,"isCanEmptyUploadPop-" +"lastClickTime" +lastClickTime);
                return true;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);

            String lastClickTimeStr = sdf.format(lastClickTime);
            if (TextUtils.isEmpty(lastClickTimeStr)) {
                return true;
            }
            Ymmlog.i(PAGE_NAME,"isCanEmptyUploadPop " + lastClickTimeStr);
            return !lastClickTimeStr.equals(sdf.format(AdjustTime.get()));
        }
        return false;
    }

    private void triggerCheckNotificationOpen() {
        boolean flag = SubscribeCookies.getGoodsNotifyFlag();
        // areNotificationCheckable is evaluated last and writes the check time when it passes, so
        // that time is recorded only when the view exists and goods notify is on.
        if (mViewCreated && flag && areNotificationCheckable()) {
            ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.NOTIFY);
        }
    }

    /**
     * True only when more than 24 whole hours have passed since the stored time; it then stores
     * the current time. The integer division truncates: 24 h 59 min gives 24 and fails, while 25 h
     * passes. A stored 0 passes at once.
     */
    private boolean areNotificationCheckable() {
        long lastCheckedTime = Cookies.getLastCheckNotificatoinTime();
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastCheckedTime;
        long intervalHour = intervalTime / 1000 / 60 / 60;
        if (intervalHour > 24) {
            Cookies.setLastCheckNotificationTime(currentTime);
            return true;
        }
        return false;
    }

    /**
     * Does nothing before the view exists. When logged in it shows loading and reloads lines; when
     * logged out it shows the empty state.
     */
    public void refreshFragment() {
        if (!mViewCreated) {
            return;
        }
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext())) {
            showLoading();
            refreshLinesAndRecommendCargoes(false);
        } else {
            invalidateList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be the bundle set by newInstance; a fragment created any other way has
        // no arguments to read.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        isAutoRefreshable = bundle.getBoolean(EXTRA_IS_AUTO_REFRESHABLE);
        isShowRecommend = bundle.getBoolean(EXTRA_IS_SHOW_RECOMMEND);
        // Seeds the refresh manager with the saved goods-notify flag.
        mRecommendCardRefreshManager.setNewCargoBroadcasting(SubscribeCookies.getGoodsNotifyFlag());

        // The login state captured here decides whether onCreateView installs the scaling factory.
        isLogin = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get());
    }

    /**
     * Values used by showSysNotification: the stored user id, today's count of calls (-1 before
     * the first call) and the stored start of the day in millis.
     */
    private long userId;
    private long count = -1;
    private long time;
    private boolean isLogin = false;

    /**
     * Empty marker event; receiving it only rebuilds the list.
     */
    public static class PushNotificationSwitchEvent {
    }

    /**
     * Dialog-manager callback for the short-distance popup. On success the cold popup flow counts
     * as finished and auto short push is tried as a cold start. At most one follow-up then opens,
     * in this order: the region alert; else the priority dialog when the main tab opens on this
     * subscribe tab by default; else the departure-confirm dialog. ColdStartDialogFinishEvent is
     * posted in every success case.
     */
    private MainTabDialogDataCallback mOnShortDistancePopDialogDataCallback = new MainTabDialogDataCallback() {
        @Override
        public void onSuccess(String key, String result) {
            //开启短途广播
            Ymmlog.i(PAGE_NAME,"onSuccess MainTabDialogDataCallback autoEnablePush");
            isColdPopFinish = true;
            autoEnablePush(true);
            //弹框管理器管控开屏弹框
            MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
            boolean isSubscribeStatus = (maintabService != null && maintabService.getMainTabCreateDefaultPos() == maintabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment"));
            if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()){
                IntentUtil.start(getOutterContext(),DIALOG_REGION_ALERT + "&source=" + PAGE_NAME );
            }else if(isSubscribeStatus && AccuratePriorityConfig.getConfig().isHitPriorCargoRecommend()){
                DialogPopupController.Companion.popUpPriorityDialog();
            }else if(GoodRecommendConfig.getConfig().isHitGoodCargoRecommend()){
                IntentUtil.start(DIALOG_DEPARTURE_CONFIRM);
            }
            EventBus.getDefault().post(new ColdStartDialogFinishEvent());
        }

        @Override
        public void onFailed(int errorCode) {
            // On failure the flow also counts as finished, and the entry is closed without trying
            // auto push.
            isColdPopFinish = true;
            ApiManager.getImpl(MainTabDialogManagerService.class).finish(DIALOG_MANAGER_SHORT_DISTANCE);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the StatusView from its parent ViewGroup; onCreateView builds a new one next
        // time.
        if (mStatusView != null && mStatusView.getParent() != null) {
            ((ViewGroup)mStatusView.getParent()).removeView(mStatusView);
        }
        mViewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registration lasts until onDestroy, so handlers also run while paused or stopped;
        // handlers that must act only on screen check isResume and isCurrentTab.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Ymmlog.i(PAGE_NAME,"SubscribeFragment-onResume-register-event");
        }
        Ymmlog.i(PAGE_NAME,"SubscribeFragment-onResume");
        isResume = true;
        if (ClientUtil.isDriverClient()) {
            // An expired cargo id saved while this page was not visible is posted again here;
            // onEventSticky then removes it from the short-distance card and resets the stored id
            // to -1.
            long expiredCargoId =
                    SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", -1L);
            if (expiredCargoId > 0) {
                EventBus.getDefault().post(new ExpiredBus(expiredCargoId));
            }
        }

        // Stops any pull-to-refresh spinner left running while away.
        mRefreshLayout.refreshComplete();
        if (mSubscribeAndCargoAdapter != null) {
            mSubscribeAndCargoAdapter.setBigFontSize(FontScaleConfig.shouldShowBigFont());
        }
        // The separate HCB subscribe page reloads everything on every resume, with cache allowed.
        if (ClientUtil.isDriverClient() && AppClientUtil.isHCBApp() && (getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity)) {
            Ymmlog.i(PAGE_NAME,"hcb-itemtab-getSubscribeData");
            getSubscribeData(true);
        }
        // A main tab reloads hall data on later resumes, only while it is the current tab; the
        // first resume skips this because onViewCreated has already loaded.
        if(isCurrentTab && !mIsFirstInit) {
            Ymmlog.i(PAGE_NAME,"hcb-isCurrentTab-getSubscribeData");
            getHallData(false, true);
        }

        // One-time work on the first resume. The subtraction routes are skipped on the separate
        // HCB page, and the guide is skipped when no guide handler is set.
        if (mIsFirstInit) {
            PopUtil.requestLcPush();
            if (isCurrentTab && !(getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity)) {
                Ymmlog.i(PAGE_NAME,"onRESUME getSubtractionRoutes");
                mPresenter.getSubtractionRoutes();
            }
            if (getSubscribeGuideHandler() != null) {
                getSubscribeGuideHandler().makeAddLineGuide();
            }
            mIsFirstInit = false;
        }
        // Interval refresh runs only while this is the current tab; onPause stops it again.
        if (isAutoRefreshable) {
            if (mPresenter != null) {
                if (isCurrentTab) {
                    mPresenter.startIntervalRefresh(mCarpoolGray);
                } else {
                    mPresenter.stopIntervalRefresh();
                }
            }
        }

        // When isYMMApp() and this is the current tab, every resume asks the short-distance card
        // to reload.
        if (AppClientUtil.isYMMApp() && isCurrentTab){
            EventBus.getDefault().post(new RefreshShortDistanceBroadcastEvent());
        }
        checkUserNotifySettingStatus();
        mRecommendCardRefreshManager.onTabVisible(isCurrentTab);
    }

    private void checkUserNotifySettingStatus() {
        // Consumes the flag once. If notifications are now enabled, the broadcast is switched on
        // without the force check.
        if (isGoNotice) {
            isGoNotice = false;
            if (NotificationManagerCompat.from(getOutterContext()).areNotificationsEnabled() ) {
                enableBroadCast(false);
            }
        }
    }

    /**
     * 开启广播
     */
    private void enableBroadCast(boolean isForce) {
        // Prefers the type-80 header over the type-37 one when both are laid out. The button's tag
        // is read as a boolean: "true" in any letter case gives true, and a null tag gives false.
        // With isForce false a visible button is always clicked; with isForce true it is clicked
        // only when the tag is not true, so a forced request leaves a header that is already
        // broadcasting alone.
        Ymmlog.i(PAGE_NAME,"auto enable notice");
        View subscribeHeader = findViewByListElementType(80);
        View headerView = findViewByListElementType(37);
        if (subscribeHeader != null) {
            headerView = subscribeHeader;
        }
        if (headerView != null) {
            View view = headerView.findViewById(R.id.tv_open_broadcast);
            boolean isBroadcast = view != null ? Boolean.valueOf(String.valueOf(view.getTag())) : false;
            if (!isForce || !isBroadcast){
                autoEnableBroadCast(headerView);
            }
        }
    }

    /**
     * Decides whether a tab switch or a resume reloads data. For the driver client with
     * isHCBApp(), it reloads only when defaultSub is set or the app shares the subscribe tab, and
     * never on the separate HCB page, which loads on its own resume. With isYMMApp() it always
     * reloads, as it does for the consignor client. Example: isHCBApp(), defaultSub false and
     * separate tabs give no reload.
     */
    private void getHallData(boolean defaultSub, boolean fromCacheFirst) {
        if (ClientUtil.isDriverClient()) {
                if (AppClientUtil.isHCBApp() && (defaultSub || TabUtil.isHcbDriverUseSameSubscribeTab())) {
                    Ymmlog.i(PAGE_NAME,"hcb get halldata");
                    if(!(getOutterContext() instanceof HCBDriverSubscribeAndCargoesActivity)) {
                        getSubscribeData(fromCacheFirst);
                    }
                } else if (AppClientUtil.isYMMApp()) {
                    Ymmlog.i(PAGE_NAME,"ymm get halldata");
                    getSubscribeData(fromCacheFirst);
                }
        } else if (ClientUtil.isConsignorClient()) {
            getSubscribeData(fromCacheFirst);
        }
    }


    private void getCargoChannel(boolean fromCache) {
        Ymmlog.i(ERIC_DEBUG,"getCargoChannel!! ");
        // Needs login and a presenter; the response arrives in showCargoChannel.
        if (GuestTools.isLogin(getOutterContext()) && mPresenter != null) {
            mPresenter.fetchCargoChannel(fromCache);
        }
    }

    /**
     * Takes the first refreshQuoteCargo option and reads its value as seconds, so "30" gives 30000
     * ms. A missing, non-numeric or non-positive value keeps the current period.
     */
    public void getInteval() {
        List<ConfigOptionBean> subscribeConfigInfo = CargoDynamicConfigDataSource.getInstance().getSubscribeConfigInfo();
        if (!CollectionUtil.isEmpty(subscribeConfigInfo)) {
            for (ConfigOptionBean configOptionBean : subscribeConfigInfo) {
                String key = configOptionBean.getOptionName();
                if ("refreshQuoteCargo".equals(key)) {
                    int interval = Numbers.parseIntegerSafely(configOptionBean.getOptionValue(), -1);
                    if (interval > 0 && mPresenter != null) {
                        mPresenter.setRefreshInterval(interval * 1000L);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Ymmlog.i(PAGE_NAME,"SubscribeFragment-onPause");
        // Logs the short-distance stay duration when short-distance business is active.
        if (mHasShortDistanceLast) {
            YmmLogger.commonLog()
                    .page("ShortDistance_Monitor_Gateway")
                    .elementId("pageview_stay_duration")
                    .view()
                    .enqueue();
        }
        isResume = false;
        // Stops interval refresh; onResume or setParentTabVisible starts it again.
        if (isAutoRefreshable) {
            mPresenter.stopIntervalRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the value saved in onStop, so it survives a stop even when no new channel
        // response has come in.
        mHasShortDistanceLast = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "CARGO_SHORT_DISTANCE", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "CARGO_SHORT_DISTANCE", mHasShortDistanceLast);
        // When the adapter is a CargoListAdapter, every visible RecyclerViewHolder gets the
        // adapter's detach callback, as if it had scrolled away. An exception for one position is
        // ignored and the loop moves on to the next.
        if(mSubscribeList != null && mSubscribeList.getLayoutManager() instanceof LinearLayoutManager && mSubscribeAndCargoAdapter != null && mSubscribeAndCargoAdapter instanceof CargoListAdapter) {
            int firstVisibilePos = ((LinearLayoutManager) mSubscribeList.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibilePos = ((LinearLayoutManager) mSubscribeList.getLayoutManager()).findLastVisibleItemPosition();
            if (firstVisibilePos != RecyclerView.NO_POSITION) {
                for(int i = firstVisibilePos; i <= lastVisibilePos;  i++) {
                    if(mSubscribeList.getLayoutManager().findViewByPosition(i) != null ) {
                        try {
                            RecyclerView.ViewHolder viewHolder = mSubscribeList.getChildViewHolder(mSubscribeList.getLayoutManager().findViewByPosition(i));
                            if(viewHolder instanceof  RecyclerViewHolder) {
                                ((CargoListAdapter) mSubscribeAndCargoAdapter).onDettached((RecyclerViewHolder)viewHolder);
                            }
                        }catch(Exception e){

                        }
                    }
                }
            }
        }
        // Then the merged view reports are collected, and the refresh manager is told the tab is
        // hidden.
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.collect();
        }
        mRecommendCardRefreshManager.onTabVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ymmlog.i(PAGE_NAME,"SubscribeFragment-onDestory");
        // Ends EventBus delivery, detaches the presenter from this view and drops the show-state
        // callback added in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            Ymmlog.i(PAGE_NAME,"SubscribeFragment-onDestory-unregister-event");
        }
        if (mPresenter != null) {
            mPresenter.detach();
        }

        ActivityStack.getInstance().removeShowStateCallback(this);
    }

    /**
     * Called on tab changes. Before the view-created check, it tries auto short push on becoming
     * current and starts or stops interval refresh to match. Once the view exists, becoming
     * current reloads hall data. When isHCBApp() and the app does not share the subscribe tab, it
     * returns right after that, skipping the subtraction routes, the new-cargo hall and the
     * refresh-manager update.
     */
    public void setParentTabVisible(boolean isTabVisible) {
        this.isCurrentTab = isTabVisible;
        Ymmlog.i(PAGE_NAME,"setParentTabVisible" +this.isCurrentTab + " isColdPopFinish-" +isColdPopFinish);
        if(isCurrentTab) {
            // This is a warm attempt; autoEnablePush(false) never finishes the dialog-manager
            // entry.
            autoEnablePush(false);
        }
        if (isAutoRefreshable) {
            if (mPresenter != null) {
                if (isCurrentTab) {
                    mPresenter.startIntervalRefresh(mCarpoolGray);
                } else {
                    mPresenter.stopIntervalRefresh();
                }
            }
        }

        if (!mViewCreated) {
            return;
        }
        if(isCurrentTab) {
            getHallData(true, true);
        }
        if (isCurrentTab) {
            if(AppClientUtil.isHCBApp() && !TabUtil.isHcbDriverUseSameSubscribeTab()){
                return;
            }
            Ymmlog.i(PAGE_NAME,"setParentTabVisible getSubtractionRoutes");
            mPresenter.getSubtractionRoutes();
            mPresenter.getNewCargoHall();
        }
        mRecommendCardRefreshManager.onTabVisible(isCurrentTab);
    }

    /**
     * Reloads lines only. With showToast set, the next line response also fetches the cargo
     * channel again, and the add-line recommendations reload too. When logged out it only stops
     * the spinner.
     */
    public void refreshLines(boolean showToast) {
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && mPresenter != null) {
            mPresenter.getSubscribeLines(getOutterContext(),mCarpoolGray);

            if (showToast) {
                refreshChannelAfterSubscribe = true;
                mPresenter.getSubscribeLinesAdd(getOutterContext());
            }
        } else {
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Reloads lines and fetches the channel only when no broadcast response is held; otherwise
     * showSimpleSubscribeLine decides whether to fetch it. When logged out it shows the empty
     * state and stops the spinner.
     */
    public void refreshLinesAndRecommendCargoes(boolean getInterval) {
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && mPresenter != null) {
            mPresenter.getSubscribeLines(getOutterContext(),true,mCarpoolGray);
            if (mCargoNewBoradcastResponse == null) {
                getCargoChannel(false);
            }
        } else {
            invalidateList();
            mRefreshLayout.refreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAutoNotifyEvent(ShortAutoEanableEvent event) {
        // Type 0 triggers the automatic short-distance open; other types are ignored.
        Ymmlog.i(PAGE_NAME,"receive auto notifyevent");
        if (event != null) {
            if (event.mType == 0) {
                Ymmlog.i(PAGE_NAME,"receive auto notifyevent continue");
                autoShortDistancePush();
            }
        }

    }

    /**
     * Routes a new-goods push to a line refresh, to storage and to one of the broadcast cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGoodsNotification(GoodsPublishNotifyEvent event) {
        Ymmlog.i(PAGE_NAME,"SubscribeFragment-receiveGoodsNotification-isCurrentTab" + isCurrentTab + " isResume" + isResume + "消息体"+ JsonUtil.toJson(event));

        if (isResume && isCurrentTab && !event.isShortDistance()) {
            // Refreshes lines at most once every 5 s. Example: notifications at 0 s, 3 s and 6 s
            // refresh at 0 s and 6 s.
            if (System.currentTimeMillis() - lastRefreshTimestamp > PUSH_REFRESH_DELAY_MS) {
                Ymmlog.i(PAGE_NAME,"receiveGoodsNotification getsubscribe:" + lastRefreshTimestamp);
                refreshLines(false);
                lastRefreshTimestamp = System.currentTimeMillis();
            }
        }

        // Excellent cargo is stored with its push scene unless it is already among the two newest
        // stored ids.
        if(event.isExcellentCargo() && !getNewCargoIds().contains(event.cargoId)){
            SubscribeStorageManager.getInstance().addNewCargo(event.cargoId, AdjustTime.get(), 1,event.pushScene);
        }
        // Short-distance cargo goes to the short card only when there is no nearby tab. Other
        // cargo goes to the accurate card when this tab is on screen and the broadcast-history
        // config is not grayed.
        if (event.isShortDistance()){
            if(!TabUtil.hasNearbyTab()) {
                Ymmlog.i(PAGE_NAME + "onEvent", "receive GoodsPublishNotifyEvent" + event.cargoId);
                refreshShortDistanceBroadcastCard(event.cargoId);
            }
        }else {
            if(isCurrentTab && isResume){
                if(!BoardcastHistoryConfig.getConfig().grayed){
                    refreshAccurateBroadcastCard(event.cargoId, event.pushScene);
                }
            }
        }
    }

    /**
     * Handles JSON events by eventName. Events without a name are ignored, and a JSONException
     * while reading them is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject event) {
        if(event == null){
            return;
        }
        try {
            if (event.has("eventName")) {
                String eventName = event.getString("eventName");
                 if(TextUtils.equals("YMMCollectDriverInfoCompleteEvent", eventName)){
                     Ymmlog.i("USECOLLECT", "onEvent update user collect");
                     NewUserGuideUtil.updateUseCollect(true);
                 }else if(TextUtils.equals("BenefitBlockEvent", eventName)){
                     JSONObject data = event.getJSONObject("data");
                     // A data object without shouldShow leaves the driver-right state untouched.
                     if (data.has("shouldShow")) {
                         mHasDriverRight = data.getBoolean("shouldShow");
                         Ymmlog.i(PAGE_NAME,"getEvent - shouldShow" + mHasDriverRight);
                         invalidateList();
                     }
                 }else if(TextUtils.equals("ForceToChangeBoradcastStatusNotification", eventName)){
                     // Forced mode: the broadcast is switched on only if the header button's tag
                     // does not already read true.
                     enableBroadCast(true);
                 }else if(TextUtils.equals("ForceToClearStartCityNotification", eventName)){
                     // Clears the stored empty-truck result flag.
                     SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "EMPTY_TRUCK_HAS_RESULT", false);
                 } else if(TextUtils.equals("ChangeInfoCargoDetailData", eventName)){
                     updateCargo(ListJsRefreshHelper.INSTANCE.getRefreshCargoId(event));
                 }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes one cargo in the adapter of the type-67 holder, only when that holder is attached,
     * is a RecommendCardsBroadCastHolder and has an adapter. The id string has to parse as a long.
     */
    private void updateCargo(String cargoId) {
        RecyclerView.ViewHolder viewHolder = findViewHolderByElementType(67);
        if (viewHolder instanceof RecommendCardsBroadCastHolder && ((RecommendCardsBroadCastHolder)viewHolder).getAdapter() != null) {
            ListItemRefreshEvent event = new ListItemRefreshEvent();
            event.setCargoId(Long.parseLong(cargoId));
            event.setOnlyRefreshPagename(PAGE_NAME);
            ListItemRefreshHelper.INSTANCE.refreshEvent(PAGE_NAME, event, ((RecommendCardsBroadCastHolder)viewHolder).getAdapter());
        }
    }


    /**
     * Same targeted refresh for list item events posted from elsewhere.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventBus(ListItemRefreshEvent event) {
        RecyclerView.ViewHolder viewHolder = findViewHolderByElementType(67);
        if (viewHolder instanceof RecommendCardsBroadCastHolder && ((RecommendCardsBroadCastHolder)viewHolder).getAdapter() != null) {
            ListItemRefreshHelper.INSTANCE.refreshEvent(PAGE_NAME, event, ((RecommendCardsBroadCastHolder)viewHolder).getAdapter());
        }
    }

    /**
     * Each sticky event is removed as soon as it is handled, so later registrations do not receive
     * it again. Expired cargo is applied only while short notify is on. Off screen, the id is
     * saved for onResume; on screen, it is removed from the short card and the saved id is reset
     * to -1. If the card is not laid out, the stored id is left as it was.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSticky(BaseEvent baseEvent) {
        if (baseEvent instanceof ExpiredBus) {
            ExpiredBus bus = (ExpiredBus)baseEvent;
            EventBus.getDefault().removeStickyEvent(bus);
            if (SubscribeCookies.getGoodsNotifyShortFlag()) {
                if (!isResume || !isCurrentTab) {
                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", bus.cargoId);
                } else {
                    View itemView = findViewByListElementType(55);
                    if (itemView == null) {
                        return;
                    }
                    ShortDistanceRecommendCardsContainer container = (ShortDistanceRecommendCardsContainer) itemView.findViewById(R.id.ll_short_card_container);
                    if (container != null) {
                        container.removeCargoId(bus.cargoId);
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", -1L);
                    }
                }
            }

        } else if (baseEvent instanceof SubscribeSuccessEvent) {
            SubscribeSuccessEvent successEvent = (SubscribeSuccessEvent) baseEvent;
            EventBus.getDefault().removeStickyEvent(successEvent);
            // A subscribe success that carries a task code may show the task tips dialog.
            if (successEvent.hasTaskCode()) {
                ApiManager.getImpl(UcService.class).showTaskTipsDialogIfNeed(getActivity(), successEvent.taskCode);
            }
        }
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread. Both outcomes end the
     * cold popup flow; only success tries auto short push as a cold start.
     */
    @Subscribe
    public void onEvent(PriorityDialogQuitEvent event) {
        //退出后开启短途广播
        if(event.getSuccess()){
            isColdPopFinish = true;
            Ymmlog.i(PAGE_NAME,"onEvent PriorityDialogQuitEvent autoEnablePush");
            autoEnablePush(true);
        } else {
            isColdPopFinish = true;
        }
    }

    /**
     * Non-sticky BaseEvent handler. EventBus also delivers BaseEvent posts to onEventSticky, which
     * has the same parameter type, so each handler ignores the types it does not check for.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof RefreshShortDistanceBroadcastEvent) {
            refreshShortDistanceBroadcastCard();
        } else if (baseEvent instanceof RefreshSubscribeTabEvent) {
            if(AppClientUtil.isHCBApp()) {
                Ymmlog.i(PAGE_NAME, "onEvent getSubtractionRoutes");
                // Subtraction routes reload on this event only when isHCBApp().
                mPresenter.getSubtractionRoutes();
            }
        }
    }

    /**
     * Needs short notify on and the type-55 card laid out; adds one new cargo id to the card.
     */
    private void refreshShortDistanceBroadcastCard(long cargoId) {
        if (SubscribeCookies.getGoodsNotifyShortFlag()) {
            View itemView = findViewByListElementType(55);
            if (itemView == null) {
                return;
            }
            ShortDistanceRecommendCardsContainer container = (ShortDistanceRecommendCardsContainer) itemView.findViewById(R.id.ll_short_card_container);
            if (container != null) {
                container.onGetNewCargoId(cargoId);
            }
        }
    }

    /**
     * Same checks as above, but it rebuilds the card's contents through initCards.
     */
    private void refreshShortDistanceBroadcastCard() {
        if (SubscribeCookies.getGoodsNotifyShortFlag()) {
            View itemView = findViewByListElementType(55);
            Ymmlog.i(PAGE_NAME,"DriverSubscribeFragment---refreshShortDistanceBroadcastCard-1" +(itemView == null));
            if (itemView == null) {
                return;
            }
            ShortDistanceRecommendCardsContainer container = (ShortDistanceRecommendCardsContainer) itemView.findViewById(R.id.ll_short_card_container);
            Ymmlog.i(PAGE_NAME,"DriverSubscribeFragment---refreshShortDistanceBroadcastCard-2" +(container == null));
            if (container != null) {
                container.initCards();
                Ymmlog.i(PAGE_NAME,"DriverSubscribeFragment---refreshShortDistanceBroadcastCard-3");
            }
        }
    }

    /**
     * After a subscribe change, keeps the message for the next rebuild, reloads lines together
     * with the channel, may open the notification-settings popup and, if asked, shows the see-line
     * guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshEvent(SubscribeLineRefreshEvent event) {
        mToastMsg = event.msg;
        refreshLines(true);
        showSysNotification();
        if (event.showGuide && getSubscribeGuideHandler() != null) {
            getSubscribeGuideHandler().makeSeeLineGuide();
        }
    }

    /**
     * Drops the add-line recommendation and rebuilds without it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeAddRefreshEvent(SubscribeLineAddRefreshEvent event) {
        mSubscribeLineAddNewLineRecommendBean = null;
        invalidateList();
    }

    /**
     * Stores non-empty guide URLs for guideTips, then switches push; type 1 selects smart mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(SubscribeNewCargoHolder.PushSwitchEvent event) {
        if (!TextUtils.isEmpty(event.getCycleTimeUrl())) {
            mCycleTimeUrl = event.getCycleTimeUrl();
        }

        if (!TextUtils.isEmpty(event.getSolidTimeUrl())) {
            mSolidTimeUrl = event.getSolidTimeUrl();
        }
        enablePush(event.source, event.isChecked(), event.type == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(SubscribeHeaderHolder.PushShortSwitchEvent event) {
        Ymmlog.i(PAGE_NAME,"short-switch-onSwitchEvent " +JsonUtil.toJson(event));
        enableShortPush(event);
    }

    /**
     * An empty or null source is logged as this page before the presenter switches push.
     */
    private void enablePush(String source, boolean isChecked, boolean isSmart) {
        if (StringUtil.isEmpty(source)) {
            source = PAGE_NAME;
        }
        CMModuleHelper.getTracker().tap(source, "switch_control")
                .region("resource")
                .param("turn_flag", isChecked ? "on" : "off")
                .param("monitor_status", isChecked ? "听单中" : "休息中")
                .track();
        mPresenter.enablePush(getOutterContext(),isChecked,isSmart,true);
    }

    private void enableShortPush(SubscribeHeaderHolder.PushShortSwitchEvent event) {
        mPresenter.enableShortPush(getOutterContext(), event);
    }

    /**
     * Logs the deletion by search ids and asks the presenter to unsubscribe; the list updates
     * through later presenter callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(SubscribeLineHolder.DeleteEvent event) {
        CMModuleHelper.getTracker().tap(PAGE_NAME, "del_subscribe")
                .region("routeInfo")
                .param("subscribe_id",event.getSubscribeLine().getSearchIds())
                .track();
        mPresenter.unscribeLine(getOutterContext(), event.getSubscribeLine());
    }

    /**
     * Opens the subscribe editor for this line through the plugin controller, with the intent's
     * package replaced by DriverCargoIntentBuilder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(SubscribeLineHolder.EditEvent event) {
        SubscribeLine subscribeLine = event.getSubscribeLine();
        YmmLogger.commonLog()
               .page(PAGE_NAME)
               .elementId("edit_subscribe")
               .tap()
               .param("subscribe_id",event.getSubscribeLine().getSearchIds())
               .enqueue();
        Intent intent = CargoIntentAdapter.get().subscribe(getOutterContext(), subscribeLine, PAGE_NAME);
        ApiManager.getImpl(IPluginController.class).startActivity(getOutterContext(), DriverCargoIntentBuilder.replacePackage(intent));
    }

    /**
     * Clears the broadcast-state icon flag first. Source 3 only rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnablePushEvent(ChangePushStatusEvent event) {
        PreferenceManager.getDefaultSharedPreferences(getContext())
                         .edit()
                         .putBoolean("SHOW_ICON_BROADCAST_STATE", false).apply();
        if (3 == event.getSource()) {
            invalidateList();
            return;
        }

        // Turning a closed line on requires notification permission; if checkAndAlertPermission
        // returns false, the request stops here.
        if (!event.isPushOpened()) {
            if(!ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.NOTIFY)) {
                Ymmlog.i(TAG, "NOTIFY permission unable.");
                return;
            }
        }

        // The logged turn_flag is the new state, the inverse of isPushOpened, while the presenter
        // receives the current state.
        boolean isPushOpened = event.isPushOpened();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("switch_subscript_control")
                .tap()
                .param("turn_flag", isPushOpened ? "off" : "on")
                .param("subscribe_id",event.getSearchIds())
                .param("source", event.getSource())
                .enqueue();
        mPresenter.enableLinePush(getOutterContext(), isPushOpened,
                event.getGroupId(), event.getSearchIds(),event.getSceneType());
    }

    /**
     * Carpool version of the line push switch. It follows the same permission rule, logs on the
     * carpool page with the last known city (null without a location), and sends the carpool voice
     * scene.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnablePushEvent(SubscribeLineCarpoolHolder.ChangePushStatusEvent event) {
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putBoolean("SHOW_ICON_BROADCAST_STATE", false).apply();
        if (!event.getSubscribeLine().isPushOpened()) {
            if(!ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.NOTIFY)) {
                return;
            }
        }

        boolean isPushOpened = event.getSubscribeLine().isPushOpened();
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo lastSuccessLocation = locationService.getLastSuccessLocation(PluginCargoContextUtil.get());
        YmmLogger.commonLog()
                .page(CARPOOL_PAGENAME)
                .elementId("ltl_contractor_subline_sounds")
                .tap()
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .param("location_city",(lastSuccessLocation == null ? null:lastSuccessLocation.getCity()))
                .param("turn_flag", isPushOpened ? "off" : "on")
                .param("subscribe_id",event.getSubscribeLine().getSearchIds())
                .param("source", event.getSource())
                .enqueue();
        mPresenter.enableLinePush(getOutterContext(), isPushOpened,
                event.getSubscribeLine().getGroupId(), event.getSubscribeLine().getSearchIds(),CARPOOL_VOICE_PUSHTRIGER);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRecLineEvent(RecommendSubscribeLineHolder.SubscribeRecommendEvent event) {
        mPresenter.subscribe(getOutterContext(), event.getRecommondLine(), mCarpoolGray);
        reportItemOnSubscribe(event.getRecommondLine());
    }

    /**
     * Guests go through the login check, and no line is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBtnClickedEvent(AddSubscribeLineEvent event) {
        if (!GuestTools.checkLogin(getContext())) {
            return;
        }
        addSubscribe(event.showGuide);
    }

    /**
     * Guide URLs last received from the switch or solid-stay events; guideTips reads them.
     */
    private String mCycleTimeUrl;
    private String mSolidTimeUrl;

    /**
     * Builds the dialog URL from key=value& pairs and drops the final &. Example: route "a b" with
     * isYMMApp() true gives ...theme=2&data=a+b&hcb=1. Any exception is logged, and the URL stays
     * null.
     */
    private String getRnWidgetSchema(String route) {
        String url = null;
        try {
            url = "ymm://rn.cargomatch/routesubscribedialog?theme=2&" + generateKV("data", route) + generateKV("hcb", AppClientUtil.isYMMApp() ? "1" : "0");
            if (url.endsWith("&")) {
                url = url.substring(0,url.length()-1);
            }
            Ymmlog.i(TAG, "expressSecret2RNNFamiliar==>" + url);
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.e(TAG, "expressSecret2RNNFamiliar==>" + e.getMessage());
        }

        return url;
    }

    /**
     * Returns "prefix=encoded&"; the trailing & is removed once by the caller.
     */
    private StringBuilder generateKV(String prefix, String param) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append("=");
        builder.append(encode(param));
        builder.append("&");
        return builder;
    }

    /**
     * Empty or null input becomes an empty string, so the pair reads data=. Otherwise the value is
     * URL-encoded as UTF-8, and the raw value is kept if encoding throws.
     */
    private String encode(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        String encode = param;
        try {
            encode = URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return param;
        }
        return encode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushSwitchChange(PushNotificationSwitchEvent statusEvent) {
        invalidateList();
    }

    /**
     * Toggles edit mode; every line bean built on the rebuild carries the new flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeModelEvent(SubscribeNewCargoHolder.ChangeModelEvent event) {
        Ymmlog.i(SubscribeFragment.PAGE_NAME,"onChangeModelEvent get");
        isModify = event.isModifyModel();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("edit_subscribes")
                .tap()
                .enqueue();
        invalidateList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNotificationDialog(SubscribeNewCargoHolder.ShowNotificationDialogEvent event) {
        ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(PermissionType.NOTIFY);
    }

    /**
     * Needs the solid broadcast info with a keep-stay window. The window must have at least two
     * buttons: the first is the negative action and the second the positive one. The negative
     * button applies the user broadcast start, end and solid day with false; the positive button
     * only dismisses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSolidStayDialog(SubscribeNewCargoHolder.ShowSolidStayDialogEvent event) {
        if (event != null && event.getSolidBroadcastInfo() != null && event.getSolidBroadcastInfo().keepStayWindow != null) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("nextbroadcast_close_popup")
                    .view()
                    .enqueue();
            SolidStayWindow solidStay = event.getSolidBroadcastInfo().keepStayWindow;
            final CargoAutoBoradcastInfo cargoAutoBoradcastInfo = event.getAutoBoradCastInfo();

            mCycleTimeUrl = event.getCycleTimeUrl();
            mSolidTimeUrl = event.getSolidTimeUrl();

            new XWAlertDialog.Builder(getOutterContext())
                    .setMessage(RichTextUtil.rich(solidStay.content))
                    .setTitle(solidStay.title)
                    .setCancelable(true)
                    .setMessageGravity(Gravity.CENTER)
                    .setNegativeButton(solidStay.buttons.get(0).content, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            YmmLogger.commonLog()
                                    .page(PAGE_NAME)
                                    .elementId("nextbroadcast_close_ok")
                                    .tap()
                                    .enqueue();
                            dialog.dismiss();
                            if (cargoAutoBoradcastInfo != null && cargoAutoBoradcastInfo.userBroadcast != null) {
                                CargoUserBoradcastInfo cargoUserBoradcastInfo = cargoAutoBoradcastInfo.userBroadcast;
                                mPresenter.switchBroadcastSetting(getOutterContext(), cargoUserBoradcastInfo.startTime, cargoUserBoradcastInfo.endTime, cargoUserBoradcastInfo.solidDay, false);
                            }
                        }
                    })
                    .setPositiveButton(solidStay.buttons.get(1).content, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            YmmLogger.commonLog()
                                    .page(PAGE_NAME)
                                    .elementId("nextbroadcast_close_cancel")
                                    .tap()
                                    .enqueue();
                            dialog.dismiss();
                        }
                    })
                    .setPositiveTextColor(Color.parseColor(AppClientUtil.isHCBApp() ? "#FF4FA0FB": "#FFfa871e"))
                    .show();
        }
    }

    /**
     * Loads the new-line-list switch from the config center with a default of 0. If the service is
     * missing, the flag stays -1 and is loaded again on the next click.
     */
    private void updateFlag() {
        ConfigCenterService mConfigCenterService = ApiManager.getImpl(ConfigCenterService.class);
        if (mConfigCenterService != null) {
            onClickSubLineEventFlag = mConfigCenterService.getNjConfig("NewSubscribeLineCargoListActivity_isNew", 0);
        }
    }

    /**
     * -1 means the flag has not been loaded yet.
     */
    private int onClickSubLineEventFlag = -1;
    /**
     * Opens a line's cargo list. Lines without both start and end codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSubLineEvent(SubscribeLineHolder.SubscribeLineEvent event) {
        SubscribeLine subscribeLine = event.getSubscribeLine();
        CMModuleHelper.getTracker().tap(PAGE_NAME, "view_subscribe")
                .region("routeInfo")
                .param("subscribe_id",subscribeLine.getSearchIds())
                .track();
        Ymmlog.i(PAGE_NAME,"subscribelineholder get subscribeLineEvent");
        final List<Integer> startCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.getStarts());
        final List<Integer> endCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.getEnds());
        if (CollectionUtil.isEmpty(startCodes) || CollectionUtil.isEmpty(endCodes)) {
            Ymmlog.i(PAGE_NAME,"onClickSubLineEvent startCodes:" + JsonUtil.toJson(startCodes) + "endCodes:" + JsonUtil.toJson(endCodes));
            return;
        }
        // The flag is loaded lazily on the first click. Example: a configured 1 sends the user
        // straight to the new line list with no network call.
        if (onClickSubLineEventFlag < 0) {
            updateFlag();
        }
        // Below 1, a tab check runs while loading is shown, and both callbacks hide loading again.
        if (onClickSubLineEventFlag < 1) {
            final SubscribeLine data = subscribeLine;
            final SubscribeLineHolder.SubscribeLineEvent event1 = event;
            showLoading();
            NearTabModel.checkTab(startCodes, endCodes).enqueue(new YmmBizCallback<JsonResult<NearTabModel.Result>>() {
                @Override
                public void onBizSuccess(JsonResult<NearTabModel.Result> result) {
                    hideLoading();
                    // The nearby list opens only when the data says needShowTab; a failed or empty
                    // result falls back to the plain line list.
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        if (result.getData().needShowTab()) {
                            Ymmlog.i(PAGE_NAME,"subscribelineholder checkTab onBizSuccess 2");
                            Uri uri = Uri.parse("ymm://cargomatch/linenearbylist").buildUpon()
                                    .appendQueryParameter("pageName", PAGE_NAME)
                                    .appendQueryParameter("data", new Gson().toJson(data))
                                    .appendQueryParameter("show", event1.showGuide ? "1" : "0")
                                    .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                                    .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                                    .build();
                            XRouter.resolve(getOutterContext(), uri).start(getOutterContext());
                        } else {
                            Ymmlog.i(PAGE_NAME,"subscribelineholder checkTab onBizSuccess 3");
                            Uri uri = Uri.parse("ymm://cargomatch/linelist").buildUpon()
                                    .appendQueryParameter("pageName", PAGE_NAME)
                                    .appendQueryParameter("data", new Gson().toJson(data))
                                    .appendQueryParameter("show", event1.showGuide ? "1" : "0")
                                    .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                                    .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                                    .build();
                            XRouter.resolve(getOutterContext(), uri).start(getOutterContext());
                        }
                    } else {
                        Ymmlog.i(PAGE_NAME,"subscribelineholder checkTab onBizSuccess 1");
                        Uri uri = Uri.parse("ymm://cargomatch/linelist").buildUpon()
                                .appendQueryParameter("pageName", PAGE_NAME)
                                .appendQueryParameter("data", new Gson().toJson(data))
                                .appendQueryParameter("show", event1.showGuide ? "1" : "0")
                                .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                                .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                                .build();
                        XRouter.resolve(getOutterContext(), uri).start(getOutterContext());
                    }
                }

                @Override
                public void onError(Call call, ErrorInfo error) {
                    // Network errors also fall back to the plain line list.
                    super.onError(call, error);
                    Ymmlog.i(PAGE_NAME,"subscribelineholder checkTab onerror");
                    Uri uri = Uri.parse("ymm://cargomatch/linelist").buildUpon()
                            .appendQueryParameter("pageName", PAGE_NAME)
                            .appendQueryParameter("data", new Gson().toJson(data))
                            .appendQueryParameter("show", event1.showGuide ? "1" : "0")
                            .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                            .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                            .build();
                    XRouter.resolve(getOutterContext(), uri).start(getOutterContext());

                    hideLoading();
                }
            });
        } else {
            Uri uri = Uri.parse("ymm://cargomatch/newlinelist").buildUpon()
                    .appendQueryParameter("pageName", PAGE_NAME)
                    .appendQueryParameter("data", new Gson().toJson(subscribeLine))
                    .appendQueryParameter("starts", SubscribeUtils.converListIntegerToStr(startCodes))
                    .appendQueryParameter("ends", SubscribeUtils.converListIntegerToStr(endCodes))
                    .build();
            XRouter.resolve(getOutterContext(), uri).start(getOutterContext());
        }
    }

    /**
     * Carpool line click: same code checks, then starts the carpool goods activity with truck
     * types, lengths (with the upper bound) and the line id, passing the line itself and this page
     * as the source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSubLineCarpoolEvent(SubscribeLineCarpoolHolder.SubscribeLineEvent event) {
        SubscribeLine subscribeLine = event.getSubscribeLine();
        YmmLogger.commonLog()
                .page(CARPOOL_PAGENAME)
                .elementId("ltl_contractor_sub_lin_click")
                .tap()
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .param("subscribe_id",subscribeLine.getSearchIds())
                .enqueue();
        Ymmlog.i(PAGE_NAME,"onClickSubLineCarpoolEvent receive subscribeLineEvent");
        final List<Integer> startCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.getStarts());
        final List<Integer> endCodes = SubscribeUtils.placeCodeStrToList(subscribeLine.getEnds());
        if (CollectionUtil.isEmpty(startCodes) || CollectionUtil.isEmpty(endCodes)) {
            Ymmlog.i(PAGE_NAME,"onClickSubLineCarpoolEvent return");
            return;
        }
        Intent intent = DriverViewCarpoolGoodsActivity.buildIntent(getOutterContext(), startCodes, endCodes,
                TruckLengthAndTypeUtils.getTruckTypeList(subscribeLine.getTruckTypes()),
                TruckLengthAndTypeUtils.getTruckLengthList(subscribeLine.getTruckLengths(),subscribeLine.getTruckLengthUpper()),
                new SubscribeId(subscribeLine.getSearchIds(),subscribeLine.getGroupId()));
        intent.putExtra("extra_subscribe", subscribeLine);
        intent.putExtra("from", PAGE_NAME);
        getOutterContext().startActivity(intent);
    }

    /**
     * Starts the event's intent for a result. The request code is the event code for a type below
     * 0, 1000 for type 0, 1003 for 3, 1001 for 1 and 1002 for any other type; delayEndPlaceDialog
     * posts type 2, so it gets 1002.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSubLineEvent(SubscribeLineAddLineHolder.SubscribeLineAddNewLineEvent event) {
        if (event.getIntent() == null) {
            return;
        }
        if(event.getType() < 0){
            ApiManager.getImpl(IPluginController.class).startActivityForResult(this, DriverCargoIntentBuilder.replacePackage(event.getIntent()), event.getCode());
        }else if(event.getType() == 0){
            ApiManager.getImpl(IPluginController.class).startActivityForResult(this, DriverCargoIntentBuilder.replacePackage(event.getIntent()), 1000);
        }else if(event.getType() == 3){
            ApiManager.getImpl(IPluginController.class).startActivityForResult(this, DriverCargoIntentBuilder.replacePackage(event.getIntent()), 1003);
        }else {
            ApiManager.getImpl(IPluginController.class).startActivityForResult(this, DriverCargoIntentBuilder.replacePackage(event.getIntent()), event.getType() == 1 ? 1001 : 1002);
        }
    }

    /**
     * Also hides the error placeholder so it does not cover the loading state.
     */
    @Override
    public void showLoading() {
        isLoading = true;
        hidePlaceHolderView();
        mStatusView.show("status_loading");
    }

    /**
     * Also stops the pull spinner.
     */
    @Override
    public void hideLoading() {
        isLoading = false;
        mStatusView.hide("status_loading");
        mRefreshLayout.refreshComplete();
    }

    /**
     * Replaces the screen with the error placeholder only when nothing is shown yet (empty adapter
     * or no line response), so a failed later refresh keeps the current list.
     */
    @Override
    public void showError(String text) {
        if(mSubscribeAndCargoAdapter.getItemCount() == 0 || mSubscribeResult == null) {
            hideLoading();
            if (getActivity() != null && !getActivity().isFinishing()) {
                UiTools.showToast(getOutterContext(), text);
            }
            PlaceHolderUtil.showError(getContext(), mPlaceHolderView, text);
        }
    }

    /**
     * Clears the stored entry, then takes the first listComponent object whose template is the
     * company-consignment one, passes it to the adapter and rebuilds. Without a match,
     * invalidateList is not called here, so the cleared entry takes effect at the next rebuild.
     */
    @Override
    public void showCompanyConsignment(CompanyConsignmentBean companyConsignment) {
        mCompanyConsignmentListBean = null;
        if (companyConsignment != null && companyConsignment.listComponent != null && companyConsignment.listComponent.getAsJsonArray() != null && companyConsignment.listComponent.getAsJsonArray().size() > 0) {
            for (int i = 0; i < companyConsignment.listComponent.getAsJsonArray().size(); i++) {
                if (companyConsignment.listComponent.getAsJsonArray().get(i) != null && companyConsignment.listComponent.getAsJsonArray().get(i).getAsJsonObject() != null && companyConsignment.listComponent.getAsJsonArray().get(i).getAsJsonObject().get("template") != null) {
                    String template = companyConsignment.listComponent.getAsJsonArray().get(i).getAsJsonObject().get("template").getAsString();
                    if (TextUtils.equals(template, "cargo_match/cargo_hall_company_consignment")) {
                        mCompanyConsignmentListBean = companyConsignment.listComponent.getAsJsonArray().get(i).getAsJsonObject();
                        mSubscribeAndCargoAdapter.setCompanyData(companyConsignment.listComponent.getAsJsonArray().get(i).getAsJsonObject(), true);
                        invalidateList();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Full alert: if notifications are off while turning push on, it only cancels any alert toast
     * and shows nothing. simpleAlert: with notifications enabled a system toast is shown;
     * otherwise the in-page text view shows the message for 2000 ms. Turning on also refreshes the
     * short-distance bar.
     */
    @Override
    public void showSwitchSound(boolean isOpened, boolean simpleAlert, boolean toast) {
        boolean enabled = NotificationManagerCompat.from(getOutterContext()).areNotificationsEnabled();
        if (!simpleAlert && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && getOutterContext() != null && !getActivity().isFinishing()) {
            if (!enabled && isOpened) {
                if (mSwitchNotifySoundToast != null) {
                    mSwitchNotifySoundToast.cancel();
                }
                return;
            }
        }
        if (simpleAlert) {
            String openText = "您已开启听单";
            if (enabled) {
                if (isOpened) {
                    ToastUtil.showToast(getOutterContext(), openText);
                } else {
                    ToastUtil.showToast(getOutterContext(), "您已关闭听单");
                }
            } else {
                // An already visible text is only updated, and the hide scheduled when it appeared
                // still applies; a second message within 2 s disappears on the first timer.
                if (mToastTV.getVisibility() == View.VISIBLE) {
                    mToastTV.setText(isOpened ? openText : "您已关闭听单");
                } else {
                    mToastTV.setVisibility(View.VISIBLE);
                    mToastTV.setText(isOpened ? openText : "您已关闭听单");
                    mToastTV.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mToastTV.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
            if (isOpened) {
                EventBus.getDefault().post(new RefreshShortDistanceBarEvent());
            }
        } else {
            // The toast flag chooses between fixed texts and the string resources.
            if (isOpened) {
                showSwitchNotifySoundAlert(R.drawable.alert_subscribe_sound_on, toast ? "已开启订阅新货语音播报" : getOutterContext().getString(R.string.alert_subscribe_push_sound_on));
            } else {
                showSwitchNotifySoundAlert(R.drawable.alert_subscribe_sound_off, toast ? "已取消订阅新货语音播报" : getOutterContext().getString(R.string.alert_subscribe_push_sound_off));
            }
        }
    }

    @Override
    public void showManagerWindow(String message) {
        new XWAlertDialog.Builder(getOutterContext()).setMessage(message)
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create_3().show();
    }

    @Override
    public void triggerCheck() {
        triggerCheckNotificationOpen();
    }

    /**
     * Keeps the recommended lines; invalidateList later drops any that match a subscribed line.
     */
    @Override
    public void showRecommondLine(RecommendLineResponse response) {
        mRecommondLines = response.getLines();
        invalidateList();
    }

    private void reportItemOnSubscribe(RecommendSubscrbeLineItemBean bean) {
        if (bean == null) {
            return;
        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("add_rec_line")
                .tap()
                .param("start", bean.getStart())
                .param("end", bean.getEnd())
                .enqueue();
    }

    /**
     * A null result is ignored. Otherwise the add-line list is replaced, and an empty list clears
     * the recommendation element.
     */
    @Override
    public void showSubscribeLineAdd(SubscribeLineAddResp result) {
        if (result == null) {
            return;
        }
        List<SubscribeLineAdd> data_2 = result.getData();
        if (mSubscribeLinesAdd == null) {
            mSubscribeLinesAdd = new ArrayList<>();
        }
        mSubscribeLinesAdd.clear();
        if (CollectionUtil.isNotEmpty(data_2)) {
            mSubscribeLinesAdd.addAll(data_2);
        }
        if (CollectionUtil.isNotEmpty(mSubscribeLinesAdd)) {
            mSubscribeLineAddNewLineRecommendBean = new SubscribeLineAddNewLineRecommendBean(mSubscribeLinesAdd);
        } else {
            mSubscribeLineAddNewLineRecommendBean = null;
        }
        invalidateList();
    }

    @Override
    public CargoNewBoradcastResponse getCargoNewBoradcastResponse() {
        return mCargoNewBoradcastResponse;
    }

    /**
     * Line-response callback. It configures recommend-card refresh, replaces the line and carpool
     * lists, restarts interval refresh when on screen, and fetches the channel when flagged or
     * missing. While no broadcast response is held it returns false without rebuilding, since
     * showCargoChannel rebuilds once that arrives. Otherwise it rebuilds, may run the line guide
     * on the first line, and returns true.
     */
    @Override
    public boolean showSimpleSubscribeLine(SubscribeModel.SubscribeLineResp result) {
        if (!AppClientUtil.isYMMApp()) {
            reportPageView();
        }
        hidePlaceHolderView();
        mSubscribeResult = result;
        // mitGray with a positive callInterval in seconds sets the manager's interval in ms, so 30
        // gives 30000; any other combination turns it off with -1.
        if (result.getRecommend() != null && result.getRecommend().mitGray && result.getRecommend().callInterval > 0 ){
            mRecommendCardRefreshManager.setMitGray(true);
            mRecommendCardRefreshManager.setRecommendCargoRefreshInterval(result.getRecommend().callInterval * 1000);
        }else {
            mRecommendCardRefreshManager.setMitGray(false);
            mRecommendCardRefreshManager.setRecommendCargoRefreshInterval(-1L);
        }
        final List<SubscribeLine> lines = result.getList();

        if (mSubscribeLines == null) {
            mSubscribeLines = new ArrayList<>();
        }
        mSubscribeLines.clear();

        if (CollectionUtil.isNotEmpty(lines)) {
            mSubscribeLines.addAll(lines);
        }
        final List<SubscribeLine> linesCarpool = result.getCarpoolList();

        if (mSubscribeCarpoolLines == null) {
           mSubscribeCarpoolLines = new ArrayList<>();
        }
        mSubscribeCarpoolLines.clear();

        if (CollectionUtil.isNotEmpty(linesCarpool)) {
            // A carpool pageview is logged only when the lines go from empty to non-empty, and a
            // stay duration only on the reverse change.
            if (!mLastCarpoolStatus) {
                YmmLogger.commonLog()
                        .page(CARPOOL_PAGENAME)
                        .elementId("pageview")
                        .view()
                        .enqueue();
            }
            mSubscribeCarpoolLines.addAll(linesCarpool);
            mLastCarpoolStatus = true;
        } else {
            if (mLastCarpoolStatus) {
                YmmLogger.commonLog()
                        .page(CARPOOL_PAGENAME)
                        .elementId("pageview_stay_duration")
                        .view()
                        .enqueue();
            }
            mLastCarpoolStatus = false;
        }

        mReturnRoute = result.getReturnRoute();
        // The return route is kept only when showBackTrackingRoute is set.
        if (mReturnRoute != null && !mReturnRoute.showBackTrackingRoute) {
            mReturnRoute = null;
        }

        mNewCargoRecommend = result.getNewCargoRecommendVO();
        // Resets the show_page value in the default SharedPreferences to -1.
        PreferenceManager.getDefaultSharedPreferences(getOutterContext()).edit().putInt("show_page", -1).apply();
        isExistPushHistoryEntrance = result.getPushHistortyEntranceEnable();
        pushHistoryEntranceEntity = result.getPushHistoryEntrance();

        Ymmlog.i(PAGE_NAME,"showSimpleSubscribeLine-mSubscribeLines.size()" + mSubscribeLines.size());
        Ymmlog.i(PAGE_NAME,"SubscribeFramgent-showSimpleSubscribeLine-isAutoRefreshable" + isAutoRefreshable + "-isCurrentTab " + isCurrentTab + "-isResume" +isResume);
        // Interval refresh restarts only when auto-refresh is on, the tab is current and the
        // fragment is resumed.
        if (isAutoRefreshable && isCurrentTab && isResume) {
            mPresenter.startIntervalRefresh(mCarpoolGray);
        }
        // The flag is cleared before fetching, so only one channel request follows this response.
        if (refreshChannelAfterSubscribe || mCargoNewBoradcastResponse == null) {
            refreshChannelAfterSubscribe = false;
            Ymmlog.i(ERIC_DEBUG,"showSimpleSubscribeLine getCargoChannel");
            getCargoChannel(false);
        }
        // Without a broadcast response, invalidateList would leave out the lines section, so the
        // rebuild waits for showCargoChannel.
        if (mCargoNewBoradcastResponse == null) {
            return false;
        }
        invalidateList();
        // The guide receives the first line, or null, and runs only while the subscribe tab is the
        // current main tab.
        if (getSubscribeGuideHandler() != null && isCurrentTabVisible()) {
            getSubscribeGuideHandler().handleSubscribeLineGuide(CollectionUtil.isNotEmpty(lines) ? lines.get(0) : null);
        }
        return true;
    }

    /**
     * Logs the add tap, then either blocks with the limit dialog or opens the subscribe page.
     */
    private void addSubscribe(boolean showGuide) {
        CMModuleHelper.getTracker().tap(PAGE_NAME, "add_subscribe")
                .region("routeInfo")
                .track();
        // At or above the limit, a dialog with the count is shown and the method returns. Example:
        // with a limit of 10 and 10 lines, no add page opens.
        if (getSubscribeLineCount() >= maxSubscribeLineCount) {
            new XWAlertDialog.Builder(getOutterContext())
                    .setMessage(String.format(getOutterContext().getString(R.string.alert_subscribe_too_much),
                            maxSubscribeLineCount))
                    .setDialogName("subscribeTooMuchAlertDialog")
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiManager.getImpl(DialogManagerService.class).tracker().tap(200453);
                        }
                    })
                    .setPositiveTextColor(ColorUtils.getColorPrimary())
                    .create_3()
                    .show();
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(200453);
            return;
        }
        Intent intent = CargoIntentAdapter.get().subscribe(getOutterContext(), PAGE_NAME, showGuide);
        ReferUtil.referTapSpm(intent, PAGE_NAME,"routeInfo","add_subscribe");
        getOutterContext().startActivity(intent);
    }

    private void fetchRecommendLine() {
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext())) {
            if (isShowRecommend) {
                mPresenter.fetchRecommendLine(getOutterContext());
            }
        }
    }

    /**
     * Removing a line reloads everything instead of editing the list locally.
     */
    @Override
    public void remove(SubscribeLine line) {
        refreshLinesAndRecommendCargoes(false);
    }

    @Override
    public void showSubscribeResult(String text) {
        UiTools.showToast(getOutterContext(), text);
    }

    /**
     * Rebuilds only if the bean was actually in the list.
     */
    @Override
    public void remove(RecommendSubscrbeLineItemBean bean) {
        if (CollectionUtil.isNotEmpty(mRecommondLines)) {
            if (mRecommondLines.remove(bean)) {
                invalidateList();
            }
        }
    }

    /**
     * Rebuilds the whole element list from the stored fields in this order: short-distance card,
     * driver right, company consignment, accurate entrance, accurate broadcast, push history,
     * carpool lines, then the line section (or the empty bean when logged out), and finally the
     * deduplicated recommended lines.
     */
    @Override
    public void invalidateList() {
        Ymmlog.i(ERIC_DEBUG,"invalidateList");
        // When logged in but no line response has arrived yet, it returns at once and keeps the
        // loading view.
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && mSubscribeResult == null) {
            return;
        }
        hidePlaceHolderView();
        mRefreshLayout.refreshComplete();
        final List<ListElement> lines = new ArrayList<>();

        if (mCargoNewBroadcastShortResponse != null) {
            final RecommendCargoNewBroadcastShortBean recommendCargoNewBroadcastShortBean = new RecommendCargoNewBroadcastShortBean(mCargoNewBroadcastShortResponse);
            lines.add(recommendCargoNewBroadcastShortBean);
        }

        // The driver-right row needs the driver client and the stored tag; its shown state comes
        // from BenefitBlockEvent.
        if (ClientUtil.isDriverClient() && mHasDriRightTag) {
            final SubscribeLineAddDriverRightBean subscribeLineAddNewLineBean = new SubscribeLineAddDriverRightBean(mHasDriverRight);
            lines.add(subscribeLineAddNewLineBean);
        }

        //公司托运入口
        if (mCompanyConsignmentListBean != null) {
            CompanyConsignmentBean companyConsignmentBean = new CompanyConsignmentBean(mCompanyConsignmentListBean);
            lines.add(companyConsignmentBean);
        }

        // The accurate entrance needs both a stored PriorGrabCardItem and newPreciseGood in the
        // line response; the latter's switch state is passed to the refresh manager.
        final PriorGrabCardItem priorGrabCardItem = (PriorGrabCardItem) CMModuleHelper.getStorage().get("PRIORITY_CHANNEL_KEY", PriorGrabCardItem.class);
        if (priorGrabCardItem != null && mSubscribeResult != null && mSubscribeResult.newPreciseGood != null) {
            mRecommendCardRefreshManager.setPriorityCargoBroadcasting(mSubscribeResult.newPreciseGood.switchButtonEnabled);
            final AccurateEntranceChannelBean accurateEntranceChannelBean = new AccurateEntranceChannelBean(priorGrabCardItem, mSubscribeResult.newPreciseGood);
            lines.add(accurateEntranceChannelBean);
        }

        if (mCargoNewBoradcastResponse != null) {
            // Set here, before the line loop, so the line beans below receive it.
            isSubscribeOptiGray = mCargoNewBoradcastResponse.autoBroadcast != null;
            String handDriverDesc = mSubscribeResult != null ? mSubscribeResult.getPushHistoryEntrance() != null ? mSubscribeResult.getPushHistoryEntrance().name : null : null;
            final RecommendAccurateCargoBroadcastBean recommendAccurateCargoBroadcastBean = new RecommendAccurateCargoBroadcastBean(mCargoNewBoradcastResponse,handDriverDesc);
            lines.add(recommendAccurateCargoBroadcastBean);
        }

        // Push history is listed on its own only when there is no broadcast response; otherwise
        // its name is passed into the broadcast bean.
        if (isExistPushHistoryEntrance && mCargoNewBoradcastResponse == null) {
            PushHistoryChannelBean pushHistoryChannelBean = new PushHistoryChannelBean(pushHistoryEntranceEntity);
            lines.add(pushHistoryChannelBean);
        }
        // Carpool lines are listed only for a logged-in driver.
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext()) && ClientUtil.isDriverClient() && getSubscribeLineCarpoolCount() > 0) {
            for (int i = 0; i < mSubscribeCarpoolLines.size(); i++) {
                // The first and last carpool beans are flagged. Example: with three lines the
                // flags are (true,false), (false,false), (false,true).
                final SubscribeLineCarpoolRecommendBean bean = new SubscribeLineCarpoolRecommendBean(mSubscribeCarpoolLines.get(i), isModify, i == 0, i == mSubscribeCarpoolLines.size() - 1);
                lines.add(bean);
            }
        }
        if (ApiManager.getImpl(AccountService.class).isLogin(getOutterContext())) {
            Ymmlog.i(PAGE_NAME,"invalidateList-getSubscribeLineCount()"+ getSubscribeLineCount());
            // No lines, no return route and no new-cargo recommendation give the add-new-line
            // element, filled with the response reasons.
            if (getSubscribeLineCount() == 0 && mReturnRoute == null && mNewCargoRecommend == null) {
                if (mSubscribeLineAddNewLineBean == null) {
                    mSubscribeLineAddNewLineBean = new SubscribeLineAddNewLineBean();
                }
                if (mSubscribeResult != null) {
                    mSubscribeLineAddNewLineBean.data.clear();
                    ((List) mSubscribeLineAddNewLineBean.data).addAll(mSubscribeResult.getReasons());
                    lines.add(mSubscribeLineAddNewLineBean);
                }
            } else {
                // Otherwise one composite element holds, in order: the return route (type 91), the
                // new-cargo recommendation (type 104), each line, the recommended lines (type 84)
                // and the bottom add button.
                final SubscribeNewCargoItemBean listElement = new SubscribeNewCargoItemBean();
                if (mReturnRoute != null) {
                    listElement.getSubscribeLineItemBeanList().add(new SubscribeCommonItemBean(91, mReturnRoute));
                    // Saves whether return-route push is on (pushSubscribe above 0), or false when
                    // there is no return route.
                    CargoPushConsumerUtil.INSTANCE.saveReturnRouteNotifyStatus(mReturnRoute.pushSubscribe > 0);
                } else {
                    CargoPushConsumerUtil.INSTANCE.saveReturnRouteNotifyStatus(false);
                }
                if (mNewCargoRecommend != null) {
                    listElement.getSubscribeLineItemBeanList().add(new SubscribeCommonItemBean(104, mNewCargoRecommend));
                }
                List<SubscribeLine> subscribeLines = new ArrayList<>();
                for (int i = 0; i < mSubscribeLines.size(); i++) {
                    subscribeLines.add(mSubscribeLines.get(i));
                    listElement.getSubscribeLineItemBeanList().add(new SubscribeLineItemBean(mSubscribeLines.get(i), isModify,isSubscribeOptiGray));
                }
                if (mCargoNewBoradcastResponse != null) {
                    isSubscribeOptiGray = mCargoNewBoradcastResponse.autoBroadcast != null;
                    String handDriverDesc = mSubscribeResult != null ? mSubscribeResult.getPushHistoryEntrance() != null ? mSubscribeResult.getPushHistoryEntrance().name : null : null;
                    listElement.setRecommendAccurateCargoBroadcastBean(new RecommendAccurateCargoBroadcastBean(mCargoNewBoradcastResponse,handDriverDesc));
                }
                if (mSubscribeResult != null && !CollectionUtil.isEmpty(mSubscribeResult.subscribeRecommendLines)) {
                    listElement.getSubscribeLineItemBeanList().add(new SubscribeCommonItemBean(84, mSubscribeResult.subscribeRecommendLines));
                }
                listElement.getSubscribeLineItemBeanList().add(new SubscribeLineBottomAddBtnBean());
                // The composite is added only when it carries a broadcast bean with data, so
                // without a broadcast response the lines section is left out.
                if (listElement.getRecommendAccurateCargoBroadcastBean() != null && listElement.getRecommendAccurateCargoBroadcastBean().getData() != null) {
                    lines.add(listElement);
                }
                // The add-line recommendation follows the composite, without its own title.
                if (mSubscribeLineAddNewLineRecommendBean != null) {
                    lines.add(mSubscribeLineAddNewLineRecommendBean);
                    mSubscribeLineAddNewLineRecommendBean.setShowTitle(false);
                }
                // Passes the current lines to the push consumer.
                CargoPushConsumerUtil.INSTANCE.saveCurrentSubscribeLines(subscribeLines);
            }
        } else {
            lines.add(new SubscribeLineEmptyBean());
        }

        // Drops recommended lines whose start and end equal a subscribed line's starts and ends
        // strings. Example: a recommendation with start 5 and end 9 is removed by a line with
        // starts "5" and ends "9". The removal changes mRecommondLines itself.
        if (CollectionUtil.isNotEmpty(mRecommondLines)) {
            final List<RecommendSubscrbeLineItemBean> toBeRemoved = new ArrayList<>();
            for (RecommendSubscrbeLineItemBean recItem : mRecommondLines) {
                if (CollectionUtil.isNotEmpty(mSubscribeLines)) {
                    for (SubscribeLine subLine : mSubscribeLines) {
                        if (subLine.getStarts() != null
                                && subLine.getStarts().equals(String.valueOf(recItem.getStart()))
                                && subLine.getEnds() != null
                                && subLine.getEnds().equals(String.valueOf(recItem.getEnd()))) {
                            toBeRemoved.add(recItem);
                        }
                    }
                }
            }

            if (CollectionUtil.isNotEmpty(toBeRemoved)) {
                mRecommondLines.removeAll(toBeRemoved);
            }

            // Any recommendations that remain get a header element in front of them.
            if (CollectionUtil.isNotEmpty(mRecommondLines)) {
                lines.add(new RecommendSubscribeLineHeader());
                for (RecommendSubscrbeLineItemBean recItem : mRecommondLines) {
                    lines.add(recItem);
                }
            }
        }

        // Stores the list, hands it to the adapter, then shows a pending toast once.
        subscribeLines = lines;
        updateListData();
        if (!TextUtils.isEmpty(mToastMsg)) {
            UiTools.showToast(getOutterContext(), mToastMsg);
            mToastMsg = null;
        }

    }

    /**
     * Copies into a new list, resets headerPos for the sticky listener, hides loading once there
     * is content, and sets the adapter data.
     */
    private void updateListData() {
        List<ListElement> list = new ArrayList<>();

        if (subscribeLines == null) {
            subscribeLines = new ArrayList<>();
        }

        list.addAll(subscribeLines);

        headerPos = -1;

        subscribeStickyTitleTouchListener.setHeaderPos(headerPos);

        if (list.size() > 0 && isLoading) {
            hideLoading();
        }

        mSubscribeAndCargoAdapter.setData(list);
    }

    /**
     * Null until the first line response creates the list.
     */
    private boolean hasRequestSubscribeLines() {
        return mSubscribeLines != null;
    }

    /**
     * Returns at most the first two ids from storage (type 1, within the configured expiry).
     * Example: [a, b, c] gives [a, b], and an empty list gives [].
     */
    private List<Long> getNewCargoIds() {
        //get last two valid new cargoIds
        List<Long> cargoIds = new ArrayList<>();
        int showCargoInNewCargoHallLifeCycle = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
        List<Long> newCargoInfo = SubscribeStorageManager.getInstance().getNewCargoIds(1, showCargoInNewCargoHallLifeCycle);
        if (CollectionUtil.isNotEmpty(newCargoInfo)) {
            cargoIds.add(newCargoInfo.get(0));
            if (newCargoInfo.size() > 1) {
                cargoIds.add(newCargoInfo.get(1));
            }
        }
        return cargoIds;
    }

    /**
     * Same first-two rule, applied to GoodCargoStorage with the same expiry.
     */
    private List<Long> getGoodCargoIds() {
        //get last two valid good cargoIds
        List<Long> cargoIds = new ArrayList<>();
        int showCargoInNewCargoHallLifeCycle = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
        ArrayList<Long> newCargoInfo = GoodCargoStorage.INSTANCE.getListByDeadTime(showCargoInNewCargoHallLifeCycle);
        if (CollectionUtil.isNotEmpty(newCargoInfo)) {
            cargoIds.add(newCargoInfo.get(0));
            if (newCargoInfo.size() > 1) {
                cargoIds.add(newCargoInfo.get(1));
            }
        }
        return cargoIds;
    }

    /**
     * Null and empty both count as 0 lines.
     */
    private int getSubscribeLineCount() {
        return CollectionUtil.isEmpty(mSubscribeLines) ? 0 : mSubscribeLines.size();
    }

    private int getSubscribeLineCarpoolCount() {
        return CollectionUtil.isEmpty(mSubscribeCarpoolLines) ? 0 : mSubscribeCarpoolLines.size();
    }

    /**
     * Cancels a previous alert so they do not stack, then shows a centred custom toast with the
     * icon and the text.
     */
    private void showSwitchNotifySoundAlert(int iconResId, String message) {
        if (mSwitchNotifySoundToast != null) {
            mSwitchNotifySoundToast.cancel();
        }

        final View view = getOutterInflater().inflate(R.layout.alert_switch_subscribe_sound, null);
        final ImageView alertIcon = (ImageView) view.findViewById(R.id.alert_iv);
        final TextView alertMessage = (TextView) view.findViewById(R.id.alert_message_tv);
        alertIcon.setImageResource(iconResId);
        alertMessage.setText(message);
        mSwitchNotifySoundToast = ToastUtil.newToast(getOutterContext())
                .setView(view)
                .setGravity(Gravity.CENTER);
        mSwitchNotifySoundToast.show();
    }

    /**
     * Click report for cargo holders. It builds the common params and a smaller broadcast param
     * set, then logs two high-priority taps: eventID and broadcast_cargo_show. Short-distance
     * cargo in a broadcast holder also logs a tap on the short-distance gateway page.
     */
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String eventID) {
        if (holder instanceof CargoHolder && holder.getData() != null) {
            String groupId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();
            Map<String, Object> commonLogParams = new ArrayMap<>();
            Map<String, Object> broadcastLogParams = new ArrayMap<>();
            // call_dialog_type is 2 for direct-call cargo and 1 otherwise.
            if (((SubscribeMessage) holder.getData()).isDirectCall()) {
                commonLogParams.put("call_dialog_type", 2);
            } else {
                commonLogParams.put("call_dialog_type", 1);
            }
            commonLogParams.put("cargo_id", groupId);
            broadcastLogParams.put("cargo_id", groupId);
            commonLogParams.put("index", String.valueOf(holder.getAdapterPosition()));
            commonLogParams.put("floor_name", holder instanceof BroadcastRecordHolder ? "new_broadcast" : "recommend");
            commonLogParams.put("inner_index", String.valueOf(getInnerIndex((CargoHolder)holder)));
            commonLogParams.put("pRec",pRec);
            // featured_first is 1 only for template layouts with a non-empty recommendReasonImg.
            if(((SubscribeMessage) holder.getData()).isUseTemplateDynamicLayout() && ((SubscribeMessage) holder.getData()).templateFillInfo != null
                    && ((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo != null && ((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.containsKey("recommendReasonImg")
                    && !TextUtils.isEmpty(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.get("recommendReasonImg"))){
                commonLogParams.put("featured_first", "1");
            }
            final List<IconEntity> extendIcons = ((SubscribeMessage) holder.getData()).getExtendIcons();
            // recommend_type joins icon types without a separator and skips null entries. Example:
            // types 3 and 7 give "37", and no icons give "".
            if (!CollectionUtil.isEmpty(extendIcons)) {
                StringBuilder builder = new StringBuilder();
                for (IconEntity entity : extendIcons) {
                    if (entity != null) {
                        builder.append("" + entity.getType());
                    }
                }
                commonLogParams.put("recommend_type", builder.toString());
            }else {
                commonLogParams.put("recommend_type",  "");
            }

            // A missing called-drivers text is logged as an empty string.
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr() != null ? ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr() : "";
            commonLogParams.put("contacted", contacted);
            commonLogParams.put("virtualContactCargo",((SubscribeMessage) holder.getData()).isVirtualContactCargo()?"1":"0");
            commonLogParams.put("securedTran",String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            commonLogParams.put("distance",String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            commonLogParams.put("tradeInfoTag",String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            commonLogParams.put("praiseRate",String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
            // Broadcast holders add a positive cargo type to the broadcast params.
            if (holder instanceof BroadcastRecordHolder) {
                int cargoType = ((BroadcastRecordHolder) holder).getCargoType();
                if (cargoType > 0) {
                    broadcastLogParams.put("cargotype", cargoType);
                }
                // cargoType 4 adds the stored push id for this cargo.
                if (cargoType == 4) {
                    commonLogParams.put("pushid", SubscribeStorageManager.getInstance().getPushId(groupId));
                }
                //精准广播货源优质货源标记
                try {
                    // A missing templateFillInfo or fillInfo throws here and is caught, so no
                    // label is added.
                    if(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.containsKey("goodCargoRecommend")
                            && !TextUtils.isEmpty(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.get("goodCargoRecommend"))) {
                        commonLogParams.put("label", 2);
                        Ymmlog.i("goodCargoRecommendLabel" + ((SubscribeMessage) holder.getData()).getId(), "2");
                    }else{
                        Ymmlog.i("goodCargoRecommendLabel" + ((SubscribeMessage) holder.getData()).getId(), "non goodCargoRecommendLabel");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The cargo's trackInfo fields are merged into the params last.
            ListItemTrackHelper.INSTANCE.appendJson2Map(commonLogParams, ((SubscribeMessage)holder.getData()).trackInfo);

            //点击上报
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId(eventID)
                    .tap()
                    .param(commonLogParams)
                    .highPriority()
                    .enqueue();

            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("broadcast_cargo_show")
                    .tap()
                    .param(broadcastLogParams)
                    .highPriority()
                    .enqueue();
        }
        // Checked outside the CargoHolder branch, so it depends only on the holder being a
        // broadcast holder with data.
        if (holder instanceof BroadcastRecordHolder) {
            SubscribeMessage subscribeMessage = (SubscribeMessage) holder.getData();
            if(subscribeMessage != null && subscribeMessage.isShortDistanceCargo()) {
                YmmLogger.commonLog()
                        .page("ShortDistance_Monitor_Gateway")
                        .elementId("ShortDistance_CargoCard_btn")
                        .param("source", "ShortDistance_Monitor_Gateway")
                        .param("cargo_id", String.valueOf(subscribeMessage.getId()))
                        .tap()
                        .enqueue();
            }
        }
    }

    /**
     * View report: the same params as the click report, plus cur_order when it is 0 or above. The
     * params go to the merger instead of being logged at once; without a merger (non-driver
     * clients) nothing is recorded.
     */
    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String eventID) {
        if (holder instanceof CargoHolder) {
            String groupId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();
            Map<String, Object> commonLogParams = new ArrayMap<>();
            commonLogParams.put("cargo_id", groupId);
            commonLogParams.put("floor_name", holder instanceof BroadcastRecordHolder ? "new_broadcast" : "recommend");
            commonLogParams.put("inner_index", String.valueOf(getInnerIndex((CargoHolder)holder)));
            commonLogParams.put("pRec",pRec);
            if(((SubscribeMessage) holder.getData()).isUseTemplateDynamicLayout() && ((SubscribeMessage) holder.getData()).templateFillInfo != null
                    && ((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo != null && ((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.containsKey("recommendReasonImg")
                    && !TextUtils.isEmpty(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.get("recommendReasonImg"))){
                commonLogParams.put("featured_first", "1");
            }
            final List<IconEntity> extendIcons = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(extendIcons)) {
                StringBuilder builder = new StringBuilder();
                for (IconEntity entity : extendIcons) {
                    if (entity != null) {
                        builder.append("" + entity.getType());
                    }
                }
                commonLogParams.put("recommend_type", builder.toString());
            }else {
                commonLogParams.put("recommend_type",  "");
            }

            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr() != null ? ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr() : "";
            commonLogParams.put("contacted", contacted);
            commonLogParams.put("virtualContactCargo",((SubscribeMessage) holder.getData()).isVirtualContactCargo()?"1":"0");
            commonLogParams.put("securedTran",String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            commonLogParams.put("distance",String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            commonLogParams.put("tradeInfoTag",String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            commonLogParams.put("praiseRate",String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
            if (holder instanceof BroadcastRecordHolder) {
                BroadcastRecordHolder broadcastRecordHolder = (BroadcastRecordHolder) holder;
                // A negative order is left out.
                int order = broadcastRecordHolder.getOrder();
                if (order >= 0) {
                    commonLogParams.put("cur_order", order);
                }
                int cargoType = broadcastRecordHolder.getCargoType();
                if (cargoType > 0) {
                    commonLogParams.put("cargotype", cargoType);
                }
                if (cargoType == 4) {
                    commonLogParams.put("pushid", SubscribeStorageManager.getInstance().getPushId(groupId));
                }
                //精准广播货源优质货源标记
                try {
                    if(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.containsKey("goodCargoRecommend")
                            && !TextUtils.isEmpty(((SubscribeMessage) holder.getData()).templateFillInfo.fillInfo.get("goodCargoRecommend"))) {
                        commonLogParams.put("label", "2");
                        Ymmlog.i("goodCargoRecommendLabel" + ((SubscribeMessage) holder.getData()).getId(), "2");
                    }else{
                        Ymmlog.i("goodCargoRecommendLabel" + ((SubscribeMessage) holder.getData()).getId(), "non goodCargoRecommendLabel");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            ListItemTrackHelper.INSTANCE.appendJson2Map(commonLogParams, ((SubscribeMessage)holder.getData()).trackInfo);

            if(mCargoViewReportMerger != null) {
                mCargoViewReportMerger.put(commonLogParams);
            }
        }
    }

    /**
     * Report params without the broadcast fields; floor_name is always recommend here.
     */
    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        Map<String, Object> m = new ArrayMap<>();
        if (holder instanceof CargoHolder) {
            String groupId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();
            m.put("cargo_id", groupId);
            m.put("index", String.valueOf(holder.getAdapterPosition()));
            m.put("floor_name", "recommend");
            m.put("inner_index", String.valueOf(getInnerIndex((CargoHolder)holder)));
            m.put("pRec",pRec);
            final List<IconEntity> extendIcons = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(extendIcons)) {
                StringBuilder builder = new StringBuilder();
                for (IconEntity entity : extendIcons) {
                    if (entity != null) {
                        builder.append("" + entity.getType());
                    }
                }
                m.put("recommend_type", builder.toString());
            }else {
                m.put("recommend_type",  "");
            }

            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr() != null ? ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr() : "";
            m.put("contacted", contacted);
            m.put("virtualContactCargo",((SubscribeMessage) holder.getData()).isVirtualContactCargo()?"1":"0");
            m.put("securedTran",String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            m.put("distance",String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            m.put("tradeInfoTag",String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            m.put("praiseRate",String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
        }
        return m;
    }

    /**
     * An inner index exists only for type-2 SubscribeMessage elements; everything else gives 0.
     */
    private int getInnerIndex(CargoHolder holder) {
        ListElement listElement = holder.getData();
        if (listElement != null && listElement.getType() == 2 && listElement instanceof SubscribeMessage) {
            return ((SubscribeMessage) listElement).getInnerIndex();
        }
        return 0;
    }

    public void reportPageView() {
    }

    @Override
    public void showBroadCastList(CargoesWithRecommendsResponse data) {
    }

    @Override
    public void showRecommendAccurate(boolean isShow) {
    }

    /**
     * Copies the foreground state into the static field and resets hasForeGround.
     */
    @Override
    public void onShowStateChanged(boolean isForeGround) {
        SubscribeFragment.isForeGround = isForeGround;
        hasForeGround = false;
    }

    /**
     * Local broadcast telling the host whether to switch the tab into its refresh state.
     */
    private void sendUpdateTabBroadCast(boolean changeToRefreshTab) {
        Intent intent = new Intent("com.lorvonix.action.refresh_subscribe");
        intent.putExtra("changeToRefreshTab", changeToRefreshTab);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * After 100 ms, logs a back_top tap and smooth-scrolls to the top.
     */
    public void backToTop() {
        mainHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSubscribeList != null) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("back_top")
                            .tap()
                            .enqueue();
                    mSubscribeList.smoothScrollToPosition(0);
                }
            }
        }, 100);
    }

    public void reportBackTopView() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("back_top")
                .view()
                .enqueue();
    }

    public boolean getIsRefresh() {
        return lastPostedShowingRefreshButton;
    }

    /**
     * Returns the item view of the first element of that type, or null when there is none or it is
     * not laid out.
     */
    private View findViewByListElementType(int type) {
        if (mSubscribeList == null) {
            return null;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mSubscribeList.getLayoutManager();
        int position = findPositionByElementType(type);
        if (position == -1) {
            return null;
        }
        // LinearLayoutManager gives null for positions that are not currently laid out.
        View itemView = layoutManager.findViewByPosition(position);
        return itemView;
    }

    /**
     * Searches a copy of the adapter data for the first element of the type; -1 if none.
     */
    private int findPositionByElementType(int type) {
        List<ListElement> list = mSubscribeAndCargoAdapter.getDataCopy();
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == type) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Null when the type is absent, the list is gone, or the position has no attached holder.
     */
    private RecyclerView.ViewHolder findViewHolderByElementType(int type) {
        int position = findPositionByElementType(type);
        if (position == -1) {
            return null;
        }
        BetterXRecyclerView mSubscribeList = this.mSubscribeList;
        if (mSubscribeList == null) {
            return null;
        }
        return mSubscribeList.findViewHolderForAdapterPosition(position);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * After 300 ms, posts an add-line event with the end-place address dialog intent and type 2,
     * which the add-line handler starts with request code 1002.
     */
    private void delayEndPlaceDialog(final ArrayList<Place> places) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SubscribeLineAddLineHolder.SubscribeLineAddNewLineEvent(SelectAddressDialog.buildIntent(getContext(), false, places), 2));
            }
        }, 300);
    }

    /**
     * Attaches the placeholder to the layout; its retry button reloads the data.
     */
    private MBPlaceholderView addPlaceHolderView(View itemView) {
        MBPlaceholderView mMbPlaceholderView = PlaceHolderUtil.addHolderViewToParent(itemView, getOutterContext());
        if (mMbPlaceholderView != null) {
            mMbPlaceholderView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
                @Override
                public void onRefresh(View v) {
                    // Retry shows loading only when there is a network, but reloads either way,
                    // without cache.
                    if (NetworkUtil.isNetworkAvaible(getContext())) {
                        showLoading();
                    }
                    getSubscribeData(false);
                }
            });
        }
        return mMbPlaceholderView;
    }

    private void hidePlaceHolderView() {
        if (mPlaceHolderView != null) {
            mPlaceHolderView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts calls per user and per day, and opens the notification-settings popup while today's
     * count is below the configured limit and notifications are off.
     */
    private void showSysNotification() {
        MMKV mmkv = MMKV.defaultMMKV();
        userId = mmkv.decodeLong("KEY_NOTIFICATION_CURRENT_USER_ID");
        time = mmkv.decodeLong("KEY_NOTIFICATION_CURRENT_TIME");
        // A stored day start that is not today's gives a count of 0, so the count starts over each
        // day.
        if (time == TimeUtil.string2Millis(TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"))) {
            count = mmkv.decodeLong("" + (time + userId));
        } else {
            count = 0;
        }
        // Today's calls are counted per user under a key built from today's midnight millis plus
        // the user id. The check below uses the count read before this increment. When logged out
        // nothing is written, and count keeps the value read above.
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            // Stores today's start and the current user id; the lookup at the top of the next call
            // reads them back to rebuild the key.
            userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
            time = TimeUtil.string2Millis(TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"));
            mmkv.encode("KEY_NOTIFICATION_CURRENT_TIME", time);
            mmkv.encode("KEY_NOTIFICATION_CURRENT_USER_ID", userId);
            mmkv.encode("" + (time + userId), count + 1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean enabled = NotificationManagerCompat.from(PluginCargoContextUtil.get()).areNotificationsEnabled();
            // With a configured limit of 2 and notifications off, the first two calls of the day
            // (count 0 and 1) open the dialog and the third (count 2) does not.
            if (count < SubscribeRouteLineConfig.getConfig().subscribeSystemNoticePopUpTimes && !enabled) {
                IntentUtil.start("ymm://rn.global-business/bizpop?theme=2&pagetype=notificationSwitchDialog");
            }
        }

    }

    /**
     * 是否为当前可见tab
     *
     * @return
     */
    private boolean isCurrentTabVisible() {
        // Compares the current main-tab position with the position of the subscribe tab.
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        return maintabService.getMainTabCurrentPos() == maintabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
    }

    /**
     * Optional; every use checks for null first.
     */
    public void setSubscribeGuideHandler(SubscribeGuideHandler mSubscribeGuideHandler) {
        this.mSubscribeGuideHandler = mSubscribeGuideHandler;
    }

    private SubscribeGuideHandler getSubscribeGuideHandler() {
        return mSubscribeGuideHandler;
    }
}
