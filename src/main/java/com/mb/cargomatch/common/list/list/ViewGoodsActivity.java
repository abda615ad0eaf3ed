/*
 * Shows the cargo list for one subscribed route and lets the user filter it, sort it and switch
 * the route's push notice on or off. onCreate reads the start and end place ids, an optional
 * subscription id and line, and the first truck filters from the intent or the saved state. It
 * then builds the title bar, push toggle, sort menu and truck/cargo pickers, and attaches a
 * ViewGoodsFragment driven by a NewViewGoodsPresenter. The presenter's filter observer is bound to
 * this activity, reads the current conditions through its getters, and is told of changes through
 * mFilterObserver. Sort choices are kept in user storage, either per route or for all routes, each
 * with a timestamp. The filter state goes into the bundle in onSaveInstanceState and comes back in
 * onCreate.
 */
package com.mb.cargomatch.common.list.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.mb.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.mb.cargomatch.common.list.net.ViewGoodsSearchNet;
import com.mb.cargomatch.common.serverconfig.config.SubscribeSettingConfig;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.switches.interfaces.BroadcastDataCallback;
import com.mb.cargomatch.common.switches.model.BroadcastSwitch;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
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
import com.lorvonix.biz.cargomatch.ui.widgets.advert.NearByAdBanner;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargomatch.util.FilterHintHelper;
import com.mb.cargomatch.common.utils.MultiCargoExposureHelper;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.cargomatch.common.utils.TitleBarUtil;
import com.mb.cargomatch.common.utils.TrackUtil;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.mb.framework.MBModule;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.ICustomPVTrack;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorViewGoodsActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;

/**
 * 显示一条订阅信息下所有货源信息
 */
public class ViewGoodsActivity extends YmmCompatActivity implements CargoFilterForViewGoods, ICustomPVTrack {

    /**
     * Used as the tracker page name, the picker page name, the fragment's page name and, through
     * getPageAlias, the key for the filter data, selector, hint and search net.
     */
    public static final String PAGE_NAME = "subscribe_cargolist";
    /**
     * Intent extra keys read in onCreate. buildIntent writes starts, ends, truck types and truck
     * lengths, and the overload adds subId; pageSource, source and incomingParam are read here but
     * neither builder writes them.
     */
    protected static final String ARG_PAGE_SOURCE = "pageSource";
    protected static final String ARG_SOURCE = "source";
    protected static final String ARG_SUBSCRIBE_ID = "subId";
    protected static final String ARG_STARTS = "starts";
    protected static final String ARG_ENDS = "ends";
    protected static final String ARG_INCOMMING_PARAM = "incomingParam";
    /**
     * Same strings as KEY_TRUCK_TYPES and KEY_TRUCK_LENGTHS, but those keys go into the
     * saved-state Bundle, not the Intent.
     */
    protected static final String ARG_TRUCK_TYPES = "tTypes";
    protected static final String ARG_TRUCK_LENGTHS = "tLengths";
    /**
     * When true, the filter values are logged with LogUtil on both save and restore.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "Cargoes";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate when the activity is
     * recreated.
     */
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    private static final String KEY_CARGO_TAGS = "cargo_tags";
    private static final String KEY_LOADING_TIME = "loading_time";
    private static final String KEY_CARGO_TYPES = "cargo_types";
    private static final String KEY_CARGO_WEIGHT = "cargo_weight";
    /**
     * Public and used in two places: onCreate reads it from the Intent as the first load style,
     * and from the Bundle as the saved one.
     */
    public static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    /**
     * Taken from fragment_container when the FragmentManager has restored it, otherwise created.
     * Its visible hint follows onStart and onStop.
     */
    protected ViewGoodsFragment fragment;
    /**
     * Final lists that are cleared and refilled from the Intent. getStarts and getEnds return
     * these same objects, and createPresenter is handed them too.
     */
    protected final List<Integer> mStarts = new ArrayList<Integer>();
    protected final List<Integer> mEnds = new ArrayList<Integer>();
    /**
     * Parcelable from the Intent and may be null. In the non-gray title-bar branch, the settings
     * button is added only when it is non-null and valid.
     */
    protected SubscribeId mSubscribeId;
    //货源来源标识
    protected String mPageSource;
    //卡车长度  卡车车型 筛选数据
    protected TruckLengthAndTypePickerHelper mTruckPickerHelper;
    //订阅货源专用排序
    protected OrderMethodPickerHelper mOrderFilterHelper;
    private String mSource;
    private String mIncomingParam;
    /**
     * Set through setFilterObserver. Every path that reports a change checks it for null first, so
     * any change made before it is set is not passed on.
     */
    private CargoFilterForViewGoods.Observer mFilterObserver;
    private boolean isDismissRateAd = false;
    /**
     * Push state read from the subscribe line at startup; it is used only to seed the broadcast
     * icon's selected state.
     */
    private boolean mIsPushOpen;
    /**
     * Banner added to ad_layout; the presenter's response callback hides it after each response.
     */
    private NearByAdBanner rateAdHolder;
    private FrameLayout vNearLayout;
    private FrameLayout vLayout;
    private RelativeLayout mSubscribeLayout;
    private ImageView mSubscribeImg;//订阅广播通知
    private TextView mSubscribeTxt;
    private IntelligenceDrainageView mIntelligenceDrainageView;
    private TextView mOrderFilterPicker;
    private CargoCommonTitleBar titleBar;
    private TruckStickTip tip;
    /**
     * Comes from the "extra_subscribe" extra or is a new empty line. Its push flag is rewritten by
     * the toggle, the request callbacks and the settings result, and its group id and search ids
     * form the per-route sort key.
     */
    private SubscribeLine mSubscribeLine;
    /**
     * Created lazily the first time the popup is shown.
     */
    private SubscribeLinePopupHelper subscribeLinePopupHelper;
    private SubscribeModel subscribeModel;
    /**
     * Either a scaled plugin context proxy or this activity. Both picker init methods assign it
     * the same way before building their helpers.
     */
    private Context mContext;
    //卡车长度 卡车车型 Icon
    private TextView mTruckPicker;
    /**
     * Handed to the truck picker helper. It is hidden in new-filter mode or when pageSource is
     * "3", and it shows or hides the guide hint that the presenter delivers.
     */
    private CargoShortcutPicker mShortcutPicker;
    //是否按线路记忆排序方式
    private boolean mIsHitSortTypeLine = false;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy; only logout has any effect.
     */
    private AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
        @Override
        public void onLogin(AccountService accountService, int userRole) {

        }

        @Override
        public void onLogout(AccountService accountService, int userRole) {
            // The argument true asks the selector, as its inline note says, to clear the tags it
            // caches.
            if (mExtraFilterSelector != null) {
                mExtraFilterSelector.onAccountStatusChanged(/** 清除selecotr内部缓存的tags */true);
            }
        }
    };
    /**
     * Set by onError and cleared by onBizSuccess in enableLinePush; the next toggle click reads
     * it.
     */
    private boolean isFail;
    /**
     * Request code for the subscription settings screen; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    private int REQUEST_CODE_CONTROL_SUBSCRIBE = 0;
    /**
     * Both views are looked up in initExtraAndHintView. Either way they are shown or hidden
     * according to the new-filter A/B flag.
     */
    private AllNewExtraFilterSelector mExtraFilterSelector;
    private FilterLineHintView mFilterHint;


    /**
     * 货主首页订阅wrapper
     */
    public static Intent buildIntent(Context context, List<Integer> starts, List<Integer> ends,
                                     List<Integer> truckTypes,
                                     List<TruckLengthOpt> truckLengths) {

        // The Intent targets ConsignorViewGoodsActivity, not this class. Lists that are already
        // ArrayLists are put in as they are and others are copied, because the put methods take
        // ArrayList. A null list fails in the ArrayList copy constructor, so all four must be
        // non-null.
        Intent intent = new Intent(context, ConsignorViewGoodsActivity.class);
        //placeId
        ArrayList<Integer> startArr = (starts instanceof ArrayList) ?
                ((ArrayList<Integer>) starts) :
                new ArrayList<Integer>(starts);
        ArrayList<Integer> endArr = (ends instanceof ArrayList) ?
                ((ArrayList<Integer>) ends) :
                new ArrayList<Integer>(ends);

        intent.putIntegerArrayListExtra(ARG_STARTS, startArr);
        intent.putIntegerArrayListExtra(ARG_ENDS, endArr);
        ArrayList<Integer> truckTypeList = (truckTypes instanceof ArrayList) ? (ArrayList<Integer>) truckTypes : new ArrayList<Integer>(truckTypes);
        intent.putIntegerArrayListExtra(ARG_TRUCK_TYPES, truckTypeList);
        ArrayList<TruckLengthOpt> truckLengthList = (truckLengths instanceof ArrayList) ? (ArrayList<TruckLengthOpt>) truckLengths : new ArrayList<TruckLengthOpt>(truckLengths);
        intent.putParcelableArrayListExtra(ARG_TRUCK_LENGTHS, truckLengthList);
        return intent;
    }

    /**
     * Same as the four-list builder, plus the subscription id under ARG_SUBSCRIBE_ID.
     */
    public static Intent buildIntent(Context context, List<Integer> starts, List<Integer> ends,
                                     List<Integer> truckTypes,
                                     List<TruckLengthOpt> truckLengths,
                                     SubscribeId subId) {

        Intent intent = buildIntent(context, starts, ends,
                truckTypes, truckLengths);
        intent.putExtra(ARG_SUBSCRIBE_ID, subId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.cargo_activity_find_goods);
        // If the lookup throws, the flag stays false and the sort memory falls back to the global
        // one rather than the per-route one.
        try {
            mIsHitSortTypeLine = FilterDataHelper.INSTANCE.getIsHitSortTypeLine(getPageAlias());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with the false call in onDestroy.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(true);
        subscribeModel = new SubscribeModel();
        TrackUtil.subscribeListTrackStart();

        // from intent
        Intent intent = getIntent();
        // ARG_STARTS and ARG_ENDS must be present, because addAll throws on a null list.
        if (null != intent) {
            mPageSource = intent.getStringExtra(ARG_PAGE_SOURCE);

            mSource = intent.getStringExtra(ARG_SOURCE);
            mIncomingParam = intent.getStringExtra(ARG_INCOMMING_PARAM);

            mStarts.clear();
            mStarts.addAll(intent.getIntegerArrayListExtra(ARG_STARTS));

            mEnds.clear();
            mEnds.addAll(intent.getIntegerArrayListExtra(ARG_ENDS));

            mSubscribeId = intent.getParcelableExtra(ARG_SUBSCRIBE_ID);


            //初始化订阅状态
            mSubscribeLine = getIntent().getParcelableExtra("extra_subscribe");
            // A missing extra becomes an empty line, so later calls on mSubscribeLine have an
            // object.
            if (mSubscribeLine == null) {
                mSubscribeLine = new SubscribeLine();
            }
            mIsPushOpen = mSubscribeLine.isPushOpened();
            mSubscribeLayout = (RelativeLayout) findViewById(R.id.subscribe_layout);
            mSubscribeTxt = (TextView) findViewById(R.id.subscribe_txt);
            mSubscribeImg = (ImageView) findViewById(R.id.subscribe_broadcast);
            // The icon first mirrors the line's push state. If the goods-notify flag is off, it is
            // then forced unselected and gray whatever that state was.
            mSubscribeImg.setSelected(mIsPushOpen);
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
            // The popup appears whenever the icon ended up unselected: push off, or notify flag
            // off.
            if (!mSubscribeImg.isSelected()) {
                showPopWindow();
            }
        }

        {
            // Sets the route text as "start  →  end" from SubscribeUtils.formatPlace, which is
            // separate from the title bar subtitle built by buildTitleName.
            mSubscribeTxt.setText(formatStartAndEndPlaces(SubscribeUtils.formatPlace(this, mStarts), SubscribeUtils.formatPlace(this, mEnds)));
        }


        vLayout = (FrameLayout) findViewById(R.id.ad_layout);
        vNearLayout = (FrameLayout) findViewById(R.id.cargo_near_layout);
        mIntelligenceDrainageView = (IntelligenceDrainageView) findViewById(R.id.intelligence_entrance_widget);
        rateAdHolder = new NearByAdBanner(this);
        {
            titleBar = new CargoCommonTitleBar(this);
            vNearLayout.addView(titleBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            titleBar.setTitle(getString(R.string.title_activity_view_goods));
            // Negative place ids are skipped when the subtitle is built; see buildTitleName.
            titleBar.setSubTitle(buildTitleName(mStarts, mEnds));
            titleBar.setLeftBack(this);

            vLayout.addView(rateAdHolder, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            // Only dismissal is recorded; onShow does nothing.
            rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
                @Override
                public void onDismiss() {
                    isDismissRateAd = true;
                }

                @Override
                public void onShow() {
                }
            });

            // In the gray config the title bar gets a history text button with exposure and tap
            // tracking. Otherwise the settings button is added only for a valid subscription id,
            // after removeRightButtons so that a single one exists.
            if (SubscribeSettingConfig.getConfig().isHitGray()) {
                CMModuleHelper.getTracker().exposure(PAGE_NAME, "history_list_entrance")
                        .region("Navigation")
                        .track();
                titleBar.addTextBtn(Gravity.CENTER_VERTICAL,
                        "找货记录", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TitleBarUtil.jumpToHistory(ViewGoodsActivity.this, PAGE_NAME);
                                CMModuleHelper.getTracker().tap(PAGE_NAME, "history_list_entrance")
                                        .region("Navigation")
                                        .track();
                            }
                        });
            } else {
                if (mSubscribeId != null && mSubscribeId.isValid()) {
                    titleBar.removeRightButtons(Gravity.CENTER_VERTICAL);
                    titleBar.addTextBtn(Gravity.CENTER_VERTICAL,
                            getString(R.string.setting), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The settings screen is started with the subscribe line; its
                                    // result (line deleted, or the new push state) is handled in
                                    // onActivityResult under REQUEST_CODE_CONTROL_SUBSCRIBE.
                                    Intent intent = ApiManager.getImpl(Top2BottomService.class).subscriptionSetting(ViewGoodsActivity.this, mSubscribeLine);
                                    ApiManager.getImpl(IPluginController.class).startActivityForResult(ViewGoodsActivity.this, intent, REQUEST_CODE_CONTROL_SUBSCRIBE, null);
                                    CMModuleHelper.getTracker().tap(PAGE_NAME, "setting")
                                            .region("topBar")
                                            .track();
                                }
                            });

                }
            }
        }

        // Must run after mIsHitSortTypeLine and mSubscribeLine are set, because the per-route keys
        // read the line's group and search ids. initTruckLengthAndTypeMenu must run before
        // mTruckPickerHelper is used just below.
        initOrderMethodMenu();
        initTruckLengthAndTypeMenu();
        // Without an Intent value, the first load style is the configuration's
        // TRUCK_USE_STYLE_NO_LIMIT key. It goes to the helper at once, so it applies even when
        // nothing else is set.
        int truckLoadStyleDefValue = (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
        String cargoTagDefValue = String.valueOf((Object) PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
        int intentLoadStyle = intent.getIntExtra(KEY_TRUCK_LOAD_STYLE, truckLoadStyleDefValue);
        mTruckPickerHelper.setLcl(intentLoadStyle);
        //新增的 类型默认是不限
        String loadingTimeDefValue = String.valueOf((Object) PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);
        String cargoTypesDefValue = String.valueOf((Object) PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);
        String cargoWeightDefValue = String.valueOf((Object) PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        // The locals start from the Intent or default values; a saved state may overwrite them
        // below. They are compared against the defaults to decide whether any filter is active.
        int truckLoadStyle = intentLoadStyle;
        String loadingTime = loadingTimeDefValue;
        String cargoTypes = cargoTypesDefValue;
        String cargoWeight = cargoWeightDefValue;

        // load default filter
        List<TruckLengthOpt> truckLengths = null;
        List<Integer> truckTypes = null;
        // A fresh launch takes only the truck lists from the Intent. A recreation takes the lists
        // plus load style, cargo tags, loading time, cargo types and weight from the Bundle, so
        // cargo tags are applied only from saved state.
        if (null == savedInstanceState) {
            truckTypes = intent.getIntegerArrayListExtra(ARG_TRUCK_TYPES);
            truckLengths = intent.getParcelableArrayListExtra(ARG_TRUCK_LENGTHS);
        } else {
            truckTypes = savedInstanceState.getIntegerArrayList(KEY_TRUCK_TYPES);
            truckLengths = savedInstanceState.getParcelableArrayList(KEY_TRUCK_LENGTHS);

            truckLoadStyle = savedInstanceState.getInt(KEY_TRUCK_LOAD_STYLE, truckLoadStyle);
            cargoTagDefValue = savedInstanceState.getString(KEY_CARGO_TAGS, cargoTagDefValue);
            loadingTime = savedInstanceState.getString(KEY_LOADING_TIME, loadingTime);
            cargoTypes = savedInstanceState.getString(KEY_CARGO_TYPES, cargoTypes);
            cargoWeight = savedInstanceState.getString(KEY_CARGO_WEIGHT, cargoWeight);
            mTruckPickerHelper.setLcl(truckLoadStyle);
            mTruckPickerHelper.setCargoTags(cargoTagDefValue);
            mTruckPickerHelper.setLoadingTime(loadingTime);
            mTruckPickerHelper.setCargoTypes(cargoTypes);
            mTruckPickerHelper.setCargoWeight(cargoWeight);
            if (DEBUG)
                LogUtil.d(TAG, "restoring saved-instance-state: type: " + truckTypes + " length: " + truckLengths);
        }
        // Null lists leave the helper's own values untouched.
        if (null != truckTypes)
            mTruckPickerHelper.setTruckType(truckTypes);
        if (null != truckLengths)
            mTruckPickerHelper.setTruckLength(truckLengths);

        // True when either list is non-empty or any scalar differs from its starting value. The
        // load style can differ only after a restore: for example, an Intent style of 0 and a
        // saved style of 2 passes this check.
        if ((truckLengths != null && !truckLengths.isEmpty())
                || (truckTypes != null && !truckTypes.isEmpty())
                || (truckLoadStyle != intentLoadStyle)
                || (!loadingTimeDefValue.equals(loadingTime))
                || (!cargoTypesDefValue.equals(cargoTypes))
                || (!cargoWeightDefValue.equals(cargoWeight))
        ) {

            // Removes the last interval option whose lower bound is exactly 0.0 and upper bound
            // exactly 4.2 (exact float compares against the literals) and shows a toast. It runs
            // after setTruckLength was called with the same list.
            int indexToRemove = -1;
            if (truckLengths != null) {
                for (int i = 0; i < truckLengths.size(); i++) {
                    if (truckLengths.get(i) instanceof TruckLengthOptInterval) {
                        if (((TruckLengthOptInterval) truckLengths.get(i)).getLower() == 0.0f && ((TruckLengthOptInterval) truckLengths.get(i)).getUpper() == 4.2f) {
                            indexToRemove = i;
                        }
                    }
                }
                if (indexToRemove >= 0) {
                    Toast.makeText(this, "<4.2米的设置已取消", Toast.LENGTH_SHORT).show();
                    truckLengths.remove(indexToRemove);
                }
            }
            // Cargo tags are passed as null here, so only the other six values decide whether the
            // truck picker shows as active. If the outer check failed, the picker keeps its
            // default state.
            if (TruckLengthAndTypeUtils.isHaveFilter(truckLengths,
                    truckTypes,
                    truckLoadStyle,
                    null,
                    loadingTime,
                    cargoTypes,
                    cargoWeight)) {
                mTruckPicker.setSelected(true);


            } else {
                mTruckPicker.setSelected(false);
            }
        }
        // Must run before the A/B branch, which touches both views. New-filter mode hides the
        // shortcut and truck pickers and seeds the selector and hint with the same truck values.
        initExtraAndHintView();
        if (AbTestHelper.INSTANCE.isUseViewGoodsNewFilter()) {
            mExtraFilterSelector.setVisibility(View.VISIBLE);
            mFilterHint.setVisibility(View.VISIBLE);
            mShortcutPicker.setVisibility(View.GONE);
            mTruckPicker.setVisibility(View.GONE);
            initExtra(truckTypes, truckLengths, truckLoadStyle);
        } else {
            mExtraFilterSelector.setVisibility(View.GONE);
            mFilterHint.setVisibility(View.GONE);
        }
        /// init fragment
        fragment = (ViewGoodsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);


        if (null == fragment) {
            fragment = createFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        // init presenter
        ViewGoodsContract.Presenter presenter = createPresenter(fragment, mStarts, mEnds, false, mSubscribeId);
        presenter.getFilterObserver().bindFilter(this);
        fragment.setPresenter(presenter);

        //订阅广播通知
        mSubscribeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator v1 = (Vibrator) ViewGoodsActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {0, 50};
                v1.vibrate(pattern, -1);
                // Selected means push was on: the icon goes gray at once, before any reply. Not
                // selected means it was off: the popup is hidden and the app's colored icon is
                // shown.
                if (mSubscribeImg.isSelected()) {
                    mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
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
                // After a failed request, the next click sets the value from the icon, which
                // onError put back to the state from before that tap.
                if (isFail) {
                    mSubscribeLine.setPushSubscribe(mSubscribeImg.isSelected() ? 1 : 0);
                }
                // The selection is flipped before the request. onError flips it back to the
                // pre-tap state if the request fails.
                mSubscribeImg.setSelected(!mSubscribeImg.isSelected()); // toggle
                // The subscription id argument is passed as an empty string; the line's search and
                // group ids identify the route.
                enableLinePush(ViewGoodsActivity.this, mSubscribeLine, "");
            }
        });

        initViewByPageSource();
        if (accountStateReceiver != null)
            accountStateReceiver.register(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }

    /**
     * pageSource 为 3 时隐藏订阅区域和快捷筛选
     */
    private void initViewByPageSource() {
        if ("3".equals(mPageSource)) {
            findViewById(R.id.sub_layout).setVisibility(View.GONE);
            mShortcutPicker.setVisibility(View.GONE);
        }

    }

    /**
     * isPushSubscribe is taken before the request and the request sends its negation, so a line
     * that was on is asked to turn off. Both callbacks compare against this captured value, not
     * the line's current state.
     */
    private void enableLinePush(final Context cxt, final SubscribeLine subLine, String subscribeId) {
        final boolean isPushSubscribe = subLine.isPushOpened();

        subscribeModel.enableLinePush(cxt, subLine.getSearchIds(),
                subLine.getGroupId(),
                subscribeId,
                !isPushSubscribe,
                new YmmBizCallback<JsonResult>(cxt) {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                        String hint;
                        // On success the line is set to the new state, a sound-off or sound-on
                        // hint is chosen, and voice_switch is tracked with is_open 0 or 1. Turning
                        // off also shows the popup again.
                        if (isPushSubscribe) {
                            //关闭推送弹窗
                            showPopWindow();
                            hint = cxt.getString(R.string.toast_subscribe_push_sound_off);
                            CMModuleHelper.getTracker().tap("subscribe_cargolist", "voice_switch")
                                    .param("is_open", 0)
                                    .track();
                            mSubscribeLine.setPushSubscribe(0);
                        } else {
                            hint = cxt.getString(R.string.toast_subscribe_push_sound_on);
                            CMModuleHelper.getTracker().tap("subscribe_cargolist", "voice_switch")
                                    .param("is_open", 1)
                                    .track();
                            mSubscribeLine.setPushSubscribe(1);
                        }

                        // The hint text travels to listeners on the default EventBus. isFail is
                        // cleared so the next click starts fresh.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent(hint));
                        isFail = false;
                        // When the gray float-frame switch equals 1, all switch statuses are
                        // queried again; the callback ignores the data.
                        if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
                            SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                                @Override
                                public void onData(BroadcastSwitch broadcastSwitch) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call<JsonResult> call, ErrorInfo info) {
                        // The icon goes back to its pre-tap state. Solid orange or blue icons are
                        // used here rather than the selector drawables set in onCreate. isFail is
                        // set before the base error handling runs.
                        hidePopWindow();
                        // On failure the icon goes back to the push state from before the tap,
                        // which the request left as it was, and isFail is set.
                        mSubscribeImg.setSelected(isPushSubscribe);
                        if (!isPushSubscribe) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                        } else if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                        } else {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                        }
                        isFail = true;
                        super.onError(call, info);
                    }
                });
    }

    /**
     * 初始化排序菜单
     */
    private void initOrderMethodMenu() {
        // When the menu is not shown, the picker view and mOrderFilterHelper stay null, and
        // getOrderMethod then returns an empty string.
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return;
        }
        mOrderFilterPicker = (TextView) findViewById(R.id.tv_order_filter);
        mOrderFilterPicker.setVisibility(View.VISIBLE);
        mOrderFilterPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color));
        mOrderFilterPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderFilterHelper != null) {
                    mOrderFilterHelper.toggle(v);
                }
            }
        });

        // Per-route mode delegates to getDefaultMethodBeanByLine. Global mode takes the page
        // default and, on a pending reset, picks the configured sort type (the last matching entry
        // wins); with no configured type it picks the first entry, or the default bean when the
        // list is empty. It then saves that choice and the global time.
        List<OrderMethodBean> orderMethodBeanList = OrderByMethodUtil.getOrderMethodBeanList();
        OrderMethodBean defaultOrder;
        if (mIsHitSortTypeLine) {
            defaultOrder = getDefaultMethodBeanByLine(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, orderMethodBeanList);
        } else {
            defaultOrder = OrderByMethodUtil.getDefaultMethodBean(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, orderMethodBeanList);
            if (SortResetHelper.INSTANCE.isViewGoodsSortNeedReset()) {
                if (SortResetHelper.INSTANCE.getMSubCargoSortConfigData() != null && SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType() != null) {
                    for (int i = 0; i < orderMethodBeanList.size(); i++) {
                        if (orderMethodBeanList.get(i) != null && orderMethodBeanList.get(i).getOrderTypeValue() != null && orderMethodBeanList.get(i).getOrderTypeValue().equals(SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType())) {
                            defaultOrder = orderMethodBeanList.get(i);
                        }
                    }
                } else {
                    defaultOrder = OrderMethodBean.getDefaultBean();
                    if (CollectionUtil.isNotEmpty(orderMethodBeanList)) {
                        defaultOrder = orderMethodBeanList.get(0);
                    }
                }
                storeLastOrderTimeByAllLine();
                OrderByMethodUtil.saveLastOrderMethod(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, defaultOrder.getOrderTypeValue());
            }
        }
        // Cleared on every path so a reset applies once. In per-route mode
        // getDefaultMethodBeanByLine has already acted on it.
        SortResetHelper.INSTANCE.setViewGoodsSortNeedReset(false);
        //压缩
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        mOrderFilterHelper = new OrderMethodPickerHelper(mContext, defaultOrder, orderMethodBeanList, this, "subscribe_cargolist");
        mOrderFilterHelper.setFocusable(false);
        // A pick updates the title, notifies the observer, and persists the value with a
        // timestamp: per route when mIsHitSortTypeLine, otherwise globally.
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {

            @Override
            public void onPick(OrderMethodBean orderMethodBean) {
                if (orderMethodBean != null) {
                    mOrderFilterPicker.setText(getFinalSortTitle(orderMethodBean.getSortOrderTitle()));
                    if (mFilterObserver != null) {
                        mFilterObserver.onOrderMethodChange(orderMethodBean.getOrderTypeValue());
                    }

                    //写入缓存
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
            public void onShow() {
                // The picker text is shown as selected while the popup is open and cleared on
                // dismiss.
                mOrderFilterPicker.setSelected(true);
            }

            @Override
            public void onDismiss() {
                mOrderFilterPicker.setSelected(false);
            }
        });

        //设置排序初始标题
        mOrderFilterPicker.setText(getFinalSortTitle(defaultOrder.getSortOrderTitle()));
    }


    /**
     * Key is user id, group id and search ids joined by "-". For example, user 100 and group 7
     * with search ids S gives "100-7-S".
     */
    private String getCacheOrderKeyByLine() {
        return CMAccountHelper.INSTANCE.getUserId() + "-" + mSubscribeLine.getGroupId() + "-" + mSubscribeLine.getSearchIds();
    }

    //按线路排序时间缓存 key
    private String getCacheTimeKeyByLine() {
        // Appends "TIME" to the per-route key, so the time never overwrites the sort value.
        return getCacheOrderKeyByLine() + "TIME";
    }

    //全局排序时间缓存 key
    private String getCacheTimeKeyAllLine() {
        // No separator is used here: user 100 gives "100ALL-TIME".
        return CMAccountHelper.INSTANCE.getUserId() + "ALL-TIME";
    }

    //更新全局缓存时间
    private void storeLastOrderTimeByAllLine() {
        // Stores the current AdjustTime value under the global key; the per-route version below
        // does the same under the route key.
        CMStorageHelper.INSTANCE.userStorage().put(getCacheTimeKeyAllLine(), AdjustTime.get());
    }

    //获取全局缓存时间
    private long getLastOrderTimeByAllLine() {
        // Returns 0 when no time was ever stored.
        return CMStorageHelper.INSTANCE.userStorage().get(getCacheTimeKeyAllLine(), 0L);
    }

    //更新按线路缓存时间
    private void storeLastOrderTimeByLine() {
        CMStorageHelper.INSTANCE.userStorage().put(getCacheTimeKeyByLine(), AdjustTime.get());
    }

    //获取按线路缓存时间
    private long getLastOrderTimeByLine() {
        return CMStorageHelper.INSTANCE.userStorage().get(getCacheTimeKeyByLine(), 0L);

    }

    private void storeLastOrderByLine(String value) {
        CMStorageHelper.INSTANCE.userStorage().put(getCacheOrderKeyByLine(), value);
    }

    private String getLastOrderByLine() {
        // Returns the empty-string default when nothing is stored for this route.
        return CMStorageHelper.INSTANCE.userStorage().get(getCacheOrderKeyByLine(), "");
    }


    /**
     * 订阅列表排序记忆
     */

    public OrderMethodBean getDefaultMethodBeanByLine(String pageName, List<OrderMethodBean> dataList) {
        // A null or empty list returns the default bean before any reset handling. Otherwise the
        // stored value is matched by equals, so each bean's value must be non-null, and a miss
        // takes the first entry. For example, stored "B" in [A, B, C] gives B, and stored "Z"
        // gives A.
        OrderMethodBean bean = OrderMethodBean.getDefaultBean();
        if (dataList == null || dataList.size() <= 0) return bean;
        String orderTypeValue = getLastOrderByLine();
        List<OrderMethodBean> allDataList = OrderByMethodUtil.getOrderMethodBeanList();
        boolean find = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getOrderTypeValue().equals(orderTypeValue)) {
                bean = dataList.get(i);
                find = true;
                break;
            }
        }
        if (!find) {
            //如果没有找到，取第一个
            bean = dataList.get(0);
        }
        // On a pending reset, the configured sort type is searched in the freshly fetched full
        // list (the last match wins, and with no match the earlier pick stays). With no configured
        // type the first entry is used. Either way the result and time are saved for this route.
        if (SortResetHelper.INSTANCE.isViewGoodsSortNeedReset()) {
            if (SortResetHelper.INSTANCE.getMSubCargoSortConfigData() != null && SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType() != null) {
                for (int i = 0; i < allDataList.size(); i++) {
                    if (allDataList.get(i) != null && allDataList.get(i).getOrderTypeValue() != null && allDataList.get(i).getOrderTypeValue().equals(SortResetHelper.INSTANCE.getMSubCargoSortConfigData().getSortType())) {
                        bean = allDataList.get(i);
                    }
                }
            } else {
                bean = dataList.get(0);
            }
            storeLastOrderTimeByLine();
            storeLastOrderByLine(bean.getOrderTypeValue());
        }
        return bean;
    }

    private String getFinalSortTitle(String text) {
        // Only on the driver client, titles longer than two characters are cut to the first two:
        // "ABCD" becomes "AB". Null and empty text pass through unchanged.
        if (!TextUtils.isEmpty(text) && ClientUtil.isDriverClient() && text.length() > 2) {
            text = text.substring(0, 2);
        }
        return text;
    }

    //-----------------new filter start

    private void initExtraAndHintView() {
        // Only looks the views up; initExtra does the setup, and only in new-filter mode.
        mExtraFilterSelector = findViewById(R.id.extra_filter_selector);
        mFilterHint = findViewById(R.id.filter_hint);
    }


    private void initExtra(List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, int truckTag) {
        // Does nothing if either view is missing from the layout.
        if (mExtraFilterSelector == null || mFilterHint == null) {
            return;
        }
        mExtraFilterSelector.init(getPageAlias());

        mExtraFilterSelector.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int i, Map<String, String> map) {
                updateFilterAndHintFromExtraChanged();
            }
        });

        // The selector gets the full data (hint mode off). The hint gets hint-mode data, which is
        // null when no length, type or tag is set, so notifyHint clears it.
        initHint();
        mExtraFilterSelector.setSelectedData(buildInitExtraData(false, truckTypes, truckLengths, truckTag));
        notifyHint(buildInitExtraData(true, truckTypes, truckLengths, truckTag));
    }

    private void initHint() {
        mFilterHint.init(getPageAlias());
        mFilterHint.setDataChangeListener(new IFilterLineHintView.LineHintListener() {
            @Override
            public void onDataChanged(int i, HashMap<String, String> map) {
                if (mExtraFilterSelector == null || mFilterHint == null) {
                    return;
                }
                // Merges the hint's selection into the selector's current data, then pushes the
                // merged result to the selector and the observer. Unlike the selector path, this
                // does not call notifyHint.
                ExtraFilterData oldExtra = mExtraFilterSelector.getSelectedData();
                ExtraFilterData newExtra = FilterHintHelper.INSTANCE.trasferHint2ExtraFilterData(oldExtra, mFilterHint.getSelectedData());
                updateFilterFromHintChanged(newExtra);
            }
        });
    }

    /**
     * Only fixed-value length options other than -1 are kept, so interval options are dropped.
     * Whole values lose the decimal: 9.0f becomes "9" and 6.8f stays "6.8". Types skip null and
     * -1. A tag of -1 adds no use-car type. In hint mode, an all-empty result returns null.
     */
    private ExtraFilterData buildInitExtraData(boolean hintMode, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, int truckTag) {
        ExtraFilterData result = new ExtraFilterData();

        result.truckLengthResult = new TruckLengthResult();
        List<String> truckLengthList = new ArrayList<>();
        if (null != truckLengths) {
            for (int i = 0; i < truckLengths.size(); i++) {
                if (truckLengths.get(i) instanceof TruckLengthOptValue && ((TruckLengthOptValue) truckLengths.get(i)).getValue() != -1) {
                    float value = ((TruckLengthOptValue) truckLengths.get(i)).getValue();
                    if (Math.ceil(value) == Math.floor(value)) {//去除小数点
                        truckLengthList.add(String.valueOf((int) value));
                    } else {
                        truckLengthList.add(String.valueOf(value));
                    }
                }
            }
        }
        result.truckLengthResult.truckLengthList = truckLengthList;

        result.truckTypeResult = new TruckTypeResult();
        List<String> truckTypeList = new ArrayList<>();
        if (null != truckTypes) {
            for (int i = 0; i < truckTypes.size(); i++) {
                if (null != truckTypes.get(i) && truckTypes.get(i) != -1) {
                    truckTypeList.add(String.valueOf(truckTypes.get(i)));
                }
            }
        }
        result.truckTypeResult.truckTypeList = truckTypeList;

        if (-1 != truckTag) {
            result.useCarTypeResult = new UseCarTypeResult();
            result.useCarTypeResult.useCarType = new ArrayList<>();
            result.useCarTypeResult.useCarType.add(String.valueOf(truckTag));
        }

        if (hintMode) {
            if (CollectionUtil.isEmpty(truckLengthList) && CollectionUtil.isEmpty(truckTypeList) && -1 == truckTag) {
                return null;
            }
        }
        return result;
    }

    /**
     * A selector change goes to the observer and also refreshes the hint from the same data.
     */
    private void updateFilterAndHintFromExtraChanged() {
        ExtraFilterData newData = null;
        if (null != mExtraFilterSelector) {
            newData = mExtraFilterSelector.getSelectedData();
        }
        if (null != mFilterObserver) {
            mFilterObserver.onExtraChange(newData);
        }
        notifyHint(newData);
    }

    private void updateFilterFromHintChanged(ExtraFilterData mergedData) {
        if (null != mExtraFilterSelector) {
            mExtraFilterSelector.setSelectedData(mergedData);
        }
        if (null != mFilterObserver) {
            mFilterObserver.onExtraChange(mergedData);
        }
    }

    private void notifyHint(ExtraFilterData extraFilterData) {
        // Null clears the hint. Anything else is converted with the V2 hint builder.
        if (null == extraFilterData && null != mFilterHint) {
            mFilterHint.setSelectedData(null);
            return;
        }
        if (null != mFilterHint) {
            mFilterHint.setSelectedData(FilterHintHelper.INSTANCE.buildHintDataFromExtraFilterDataV2(extraFilterData));
        }
    }

    //------------------new filter end

    /**
     * 用以初始化 卡车信息筛选
     */
    private void initTruckLengthAndTypeMenu() {
        // Both picker views come from the layout, and a tap on the truck picker toggles the
        // helper's popup.
        mTruckPicker = (TextView) findViewById(R.id.tv_truck_length_and_type);
        mShortcutPicker = findViewById(R.id.shortcut_picker);
        mShortcutPicker.setPageName(PAGE_NAME);
        mTruckPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color));
        mTruckPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTruckPickerHelper != null) {
                    mTruckPickerHelper.toggle(v);
                }
            }
        });
        //压缩
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        // Both the truck length and truck type choice modes are set to 2.
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(mContext, PAGE_NAME, "subscribe");
        mTruckPickerHelper.setShortcutPicker(mShortcutPicker);
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);
        // 货代 默认不允许自定义贷源范围
        if (com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp()) {
            mTruckPickerHelper.setTruckLengthSupportRangeFilter(false);
        } else {
            mTruckPickerHelper.setTruckLengthSupportRangeFilter(true);
        }
        // Enables the helper's cargo tag, load style, loading time, cargo type and cargo weight
        // filters, in addition to length and type.
        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterLcl(true);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);

        mTruckPickerHelper.setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                // Each pair's first element is cast to TruckLengthOpt or Integer, so the helper
                // must store those types there. The unused argument of onConditionSetChange is
                // passed as null.
                TruckLength.Builder builder = new TruckLength.Builder();
                for (Pair truckLength : result.getTruckLengths()) {
                    builder.add((TruckLengthOpt) truckLength.first);
                }
                TruckLength truckLength = builder.build();
                Integer[] truckTypes = new Integer[result.getTruckTypes().size()];
                for (int i = 0; i < result.getTruckTypes().size(); i++) {
                    truckTypes[i] = (Integer) ((Pair) result.getTruckTypes().get(i)).first;
                }

                if (mFilterObserver != null) {
                    mFilterObserver.onConditionSetChange(truckLength,
                            result.getLcl(), result.getCargoTags(),
                            result.getLoadingTime(),
                            result.getCargoTypes(),
                            result.getCargoWeight(), null, truckTypes);
                }
                // The active look of the truck picker follows the result's own isHaveFitler flag.
                if (result.isHaveFitler()) {
                    mTruckPicker.setSelected(true);
                } else {
                    mTruckPicker.setSelected(false);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onShow() {

            }
        });

    }

    /**
     * Negative ids are skipped and the rest are joined with '/' around " → ". For example, starts
     * [1, 2] and ends [-1, 5] give "A/B → E", using each place's short name. getPlace must return
     * a place for every non-negative id.
     */
    protected String buildTitleName(List<Integer> starts, List<Integer> ends) {
        StringBuilder sb = new StringBuilder();

        PlaceManager mm = PlaceManager.getInstance(this);

        boolean isFirst = true;
        for (Integer id : starts) {
            if (id < 0) continue;

            if (isFirst)
                isFirst = false;
            else
                sb.append('/');

            sb.append(mm.getPlace(id).getShortName());
        }


        sb.append(" → ");

        isFirst = true;

        for (Integer id : ends) {
            if (id < 0) continue;

            if (isFirst)
                isFirst = false;
            else
                sb.append('/');

            sb.append(mm.getPlace(id).getShortName());
        }

        return sb.toString();
    }

    /**
     * Overridable; by default a fragment for PAGE_NAME with no extra arguments.
     */
    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    /**
     * Wires the search net for this page alias and the source parameters. Every response, even one
     * with a null body, hides the rate banner; a non-null body is first handed to
     * ExtraComponentUtil. A null guide block hides the shortcut hint.
     */
    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view,
                                                          List<Integer> starts, List<Integer> ends,
                                                          boolean isHistory, SubscribeId subId) {
        NewViewGoodsPresenter presenter =
                new NewViewGoodsPresenter(view, starts, ends, isHistory, subId, mPageSource);
        presenter.setCall(new ViewGoodsSearchNet(getPageAlias(), this));
        presenter.setSourceAndInComingParam(mSource, mIncomingParam);
        presenter.setmOnResponseCallBack(new NewViewGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean isLoadingMore, MBCargoStandardResponse responseBody) {
                if (responseBody != null) {
                    //相关业务数据处理
                    ExtraComponentUtil.INSTANCE.dealExtraComponentInfoWithStandardDS(ViewGoodsActivity.this, responseBody, PAGE_NAME);
                }
                rateAdHolder.setVisibility(View.GONE);
            }
        });
        presenter.setGuideBlockCallback(new NewViewGoodsPresenter.GuideBlockCallback() {
            @Override
            public void onGetGuideBlock(GuideBlock block) {
                if (mShortcutPicker != null) {
                    if (block != null) {
                        mShortcutPicker.setHint(block);
                    } else {
                        mShortcutPicker.hideHint();
                    }
                }
            }
        });
        return presenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 卡车条件
        {
            // Lists go into the Bundle as ArrayList, copied when needed. getTruckTypes must return
            // a non-null list.
            List<Integer> types = getTruckTypes();
            ArrayList<Integer> typeList = (types instanceof ArrayList) ?
                    (ArrayList<Integer>) types :
                    new ArrayList<Integer>(types);

            outState.putIntegerArrayList(KEY_TRUCK_TYPES, typeList);

            List<TruckLengthOpt> lengths = getTruckLengths().asList();
            ArrayList<TruckLengthOpt> lengthList = (lengths instanceof ArrayList) ?
                    (ArrayList<TruckLengthOpt>) lengths :
                    new ArrayList<TruckLengthOpt>(lengths);

            outState.putParcelableArrayList(KEY_TRUCK_LENGTHS, lengthList);

            // All seven filter values are written before super.onSaveInstanceState, and onCreate
            // reads them back under the same keys.
            outState.putInt(KEY_TRUCK_LOAD_STYLE, getTruckLoadStyle());
            outState.putString(KEY_CARGO_TAGS, getCargoTags());
            outState.putString(KEY_LOADING_TIME, getLoadingTime());
            outState.putString(KEY_CARGO_TYPES, getCargoTypes());
            outState.putString(KEY_CARGO_WEIGHT, getCargoWeight());

            if (DEBUG)
                LogUtil.d(TAG, "saving instance-state: type: " + getTruckTypes()
                        + " length: " + getTruckLengths()
                        + " tLoadStyle: " + getTruckLoadStyle()
                        + " cargoTags: " + getCargoTags()
                        + " loadingTime: " + getLoadingTime()
                        + " cargoTypes: " + getCargoTypes()
                        + " cargoWeight: " + getCargoWeight());
        }

        super.onSaveInstanceState(outState);
    }


    @Override
    public String getCargoVolume() {
        // 预留
        return null;
    }

    @Override
    public String getLoadingTime() {
        // This getter and the cargo ones below read straight from mTruckPickerHelper, so they need
        // onCreate to have built it.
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

    @Override
    public List<Integer> getStarts() {
        // Returns the live list, not a copy.
        return mStarts;
    }

    @Override
    public List<Integer> getEnds() {
        return mEnds;
    }

    //region CargoFilterForViewGoods Getter / Setter


    @Override
    public List<Integer> getTruckTypes() {
        return mTruckPickerHelper.getTruckType();
    }

    @Override
    public TruckLength getTruckLengths() {
        // Builds a new TruckLength from the helper's options on each call.
        TruckLength.Builder builder = new TruckLength.Builder();
        for (TruckLengthOpt truckLength : mTruckPickerHelper.getTruckLength()) {
            builder.add(truckLength);
        }
        return builder.build();
    }

    @Override
    public String getOrderMethod() {
        // Returns an empty string when the sort menu is hidden or its helper was not built.
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return "";
        }
        if (mOrderFilterHelper != null) {
            return mOrderFilterHelper.getOrderMethod();
        }
        return "";
    }


    @Override
    public int getTruckLoadStyle() {
        return mTruckPickerHelper.getLcl();
    }

    @Override
    public String getCargoTags() {
        return mTruckPickerHelper.getCargoTags();
    }

    //endregion

    @Override
    public Observer getFilterObserver() {
        return mFilterObserver;
    }

    @Override
    public void setFilterObserver(Observer observer) {
        mFilterObserver = observer;
    }

    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> cargoTags) {
        // Replaces the tag source, then works out the picker's active state again, this time
        // including cargo tags, unlike the check in onCreate.
        if (mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(cargoTags);
        }
        if (TruckLengthAndTypeUtils.isHaveFilter(mTruckPickerHelper.getTruckLength(), mTruckPickerHelper.getTruckType(), mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(),
                mTruckPickerHelper.getLoadingTime(),
                mTruckPickerHelper.getCargoTypes(),
                mTruckPickerHelper.getCargoWeight())) {
            mTruckPicker.setSelected(true);


        } else {
            mTruckPicker.setSelected(false);
        }
    }

    private void updatePushState(boolean pushState) {
        // true maps to 1, the same mapping the toggle click uses. The on state uses the
        // app-specific selector drawables and off uses the gray icon.
        mSubscribeLine.setPushSubscribe(pushState ? 1 : 0);
        mSubscribeImg.setSelected(pushState);
        if (pushState) {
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
        // With RESULT_OK, data must be non-null. A deleted line closes the list; otherwise the
        // returned push state, false when absent, is applied.
        if (requestCode == REQUEST_CODE_CONTROL_SUBSCRIBE && resultCode == RESULT_OK) {
            // 订阅已被删除，退出列表页
            boolean isDeleted = data.getBooleanExtra("extra_is_deleted", false);
            if (isDeleted) {
                finish();
                return;
            }

            boolean pushState = data.getBooleanExtra("extra_push_subscribe", false);
            updatePushState(pushState);
        }
    }

    /**
     * Uses two spaces on each side of the arrow, unlike the single spaces in buildTitleName.
     */
    private SpannableStringBuilder formatStartAndEndPlaces(String start, String end) {
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(start)
                .append("  →  ")
                .append(end);

        return builder;
    }

    /**
     * Creates the helper lazily and anchors the popup to the subscribe layout.
     */
    private void showPopWindow() {
        if (subscribeLinePopupHelper == null) {
            subscribeLinePopupHelper = new SubscribeLinePopupHelper();
        }
        subscribeLinePopupHelper.showPopWindow(ViewGoodsActivity.this, mSubscribeLayout);
    }

    private void hidePopWindow() {
        // Does nothing if the popup helper was never created.
        if (subscribeLinePopupHelper != null) {
            subscribeLinePopupHelper.hidePopWindow();
        }
    }


    /**
     * Reports this module's tracker info for the custom page-view track.
     */
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName())
                .tracker()
                .getModuleInfo();
    }

    public Map<String, ?> getMetricTags() {
        return null;
    }

    public Map<String, ?> getTrackValues() {
        // Linetype is mPageSource parsed as an integer, with 1 passed as the fallback value.
        return Collections.singletonMap("Linetype",
                Numbers.parseIntegerSafely(mPageSource, 1));
    }

    @Override
    protected void onDestroy() {
        // The account receiver is unregistered before super. Afterwards the exposure ids are
        // cleared and the wake lock taken in onCreate is released.
        if (accountStateReceiver != null) {
            accountStateReceiver.unregister();
        }
        super.onDestroy();
        MultiCargoExposureHelper.INSTANCE.clearViewGoodsExposureCargoId();
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(false);
    }

    /**
     * Public and overridable. The filter data lookup, the selector and hint init, and the search
     * net all use this alias.
     */
    public String getPageAlias() {
        return PAGE_NAME;
    }
}
