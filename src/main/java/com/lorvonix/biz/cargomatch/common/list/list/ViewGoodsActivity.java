/*
 * Shows the cargo list for one subscribed route and hosts the filter bar above it. onCreate reads
 * the start and end place codes, the subscribe id and the subscribe line from the launching
 * intent, then fills the subscribe bar, the title bar and the ad slot, and builds the order and
 * truck pickers. Only after that does it restore filter state from the intent or the saved bundle,
 * because that step writes into the truck picker helper. It then reuses or adds the list fragment
 * and gives it a presenter bound to this activity as its filter source. Picker choices reach the
 * list through mFilterObserver. Tapping the push icon flips the icon at once, and enableLinePush's
 * callback either confirms the new state or reverts it.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorViewGoodsActivity;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.util.TrackUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeNewCargoBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig;
import com.lorvonix.biz.cargomatch.ui.widgets.IntelligenceDrainageView;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.NearByAdBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The CargoFilterForViewGoods getters near the end answer the presenter's filter queries. Most of
 * them read straight from mTruckPickerHelper, so they are only usable once onCreate has built that
 * helper.
 */
public class ViewGoodsActivity extends YmmCompatActivity implements CargoFilterForViewGoods {
    /**
     * Log tag for the debug traces that run while DEBUG is true, written when the instance state
     * is saved and restored.
     */
    private static final String TAG = "Cargoes";
    private static final boolean DEBUG = true;
    /**
     * Intent extra keys read in onCreate. buildIntent below writes the same keys, so both sides
     * must change together.
     */
    protected static final String ARG_STARTS = "starts";
    protected static final String ARG_ENDS = "ends";
    protected static final String ARG_SUBSCRIBE_ID = "subId";
    protected static final String ARG_TRUCK_TYPES = "tTypes";
    protected static final String ARG_TRUCK_LENGTHS = "tLengths";
    /**
     * Used both as an intent extra and as a saved-state key for the truck load style.
     */
    public static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    private static final String KEY_CARGO_TAGS = "cargo_tags";
    private static final String KEY_LOADING_TIME = "loading_time";
    private static final String KEY_CARGO_TYPES = "cargo_types";
    private static final String KEY_CARGO_WEIGHT = "cargo_weight";

    /**
     * These hold the same strings as ARG_TRUCK_TYPES and ARG_TRUCK_LENGTHS, so the intent extras
     * and the saved bundle share key names.
     */
    private static final String KEY_TRUCK_TYPES = "tTypes";
    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    /**
     * Page name passed to trackers, to both pickers and to the fragment factory.
     */
    public static final String PAGE_NAME = "subscribe_cargolist";
    /**
     * Route place codes. The list objects are final and are refilled in place in onCreate, and
     * that same instance is handed to createPresenter and returned by getStarts and getEnds.
     */
    protected final List<Integer> mStarts = new ArrayList<>();
    protected final List<Integer> mEnds = new ArrayList<>();
    protected SubscribeId mSubscribeId;
    protected ViewGoodsFragment fragment;
    protected TruckLengthAndTypePickerHelper mTruckPickerHelper;
    private CargoCommonTitleBar titleBar;
    private NearByAdBanner rateAdHolder;
    private FrameLayout vLayout;
    private FrameLayout vNearLayout;
    private IntelligenceDrainageView mIntelligenceDrainageView;
    /**
     * Receives order and condition changes from the pickers. It stays null until setFilterObserver
     * is called, and every notify site checks it for null first.
     */
    private CargoFilterForViewGoods.Observer mFilterObserver;

    /**
     * 订阅线路栏，提示气泡显示在其下方
     * */
    private RelativeLayout mSubscribeLayout;
    private TextView mSubscribeTxt;
    /**
     * Push state of the line as it arrived in the intent. It is read only once in onCreate.
     */
    private boolean mIsPushOpen;
    /**
     * Set true by a failed push request and back to false by a successful one. The icon click
     * handler reads it before building the next request.
     */
    private boolean isFail;//是否切换提醒失败
    /**
     * Becomes true once the user closes the ad banner and is never reset, so later list responses
     * keep the banner from being filled again.
     */
    private boolean isDismissRateAd = false;//是否已关闭广告条
    /**
     * Request code for the subscription setting screen. onActivityResult matches on it.
     */
    private int REQUEST_CODE_CONTROL_SUBSCRIBE = 0;
    private ImageView mSubscribeImg;
    private TextView mTruckPicker;
    private CargoShortcutPicker mShortcutPicker;
    private TextView mOrderFilterPicker;
    protected OrderMethodPickerHelper mOrderFilterHelper;
    /**
     * Assigned by both init methods with the same choice: a scaled plugin context proxy when
     * display scaling is on, otherwise this activity.
     */
    private Context mContext;

    private SubscribeLine mSubscribeLine;
    private PopupWindow mPopWindow;
    private HintBubbleView mHintHbv;

    private TruckStickTip tip;

    private SubscribeModel subscribeModel;

    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return mFilterObserver;
    }

    /**
     * Presumably called through the presenter's bindFilter wiring in onCreate. Until it is, the
     * pickers' change notifications are dropped.
     */
    public void setFilterObserver(CargoFilterForViewGoods.Observer observer) {
        mFilterObserver = observer;
    }

    /**
     * The built intent targets ConsignorViewGoodsActivity, not this class. Each list is wrapped in
     * a new ArrayList unless it already is one, because the Intent put methods accept only
     * ArrayList. A null list would throw in the ArrayList constructor.
     */
    public static Intent buildIntent(final Context context,
                                     final List<Integer> starts,
                                     final List<Integer> ends,
                                     final List<Integer> truckTypes,
                                     final List<TruckLengthOpt> truckLengths) {
        final Intent intent = new Intent(context, ConsignorViewGoodsActivity.class);
        intent.putIntegerArrayListExtra(
                ARG_STARTS,
                starts instanceof ArrayList ? (ArrayList<Integer>) starts : new ArrayList<>(starts));
        intent.putIntegerArrayListExtra(
                ARG_ENDS,
                ends instanceof ArrayList ? (ArrayList<Integer>) ends : new ArrayList<>(ends));
        intent.putIntegerArrayListExtra(
                ARG_TRUCK_TYPES,
                truckTypes instanceof ArrayList ? (ArrayList<Integer>) truckTypes : new ArrayList<>(truckTypes));
        intent.putParcelableArrayListExtra(
                ARG_TRUCK_LENGTHS,
                truckLengths instanceof ArrayList ? (ArrayList<TruckLengthOpt>) truckLengths : new ArrayList<>(truckLengths));
        return intent;
    }

    public static Intent buildIntent(final Context context,
                                     final List<Integer> starts,
                                     final List<Integer> ends,
                                     final List<Integer> truckTypes,
                                     final List<TruckLengthOpt> truckLengths,
                                     final SubscribeId subscribeId) {
        // Adds the subscribe id on top of the four list extras. Without it, onCreate reads a null
        // id and no setting button is shown.
        final Intent intent = buildIntent(context, starts, ends, truckTypes, truckLengths);
        intent.putExtra(ARG_SUBSCRIBE_ID, subscribeId);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.cargo_activity_find_goods);
        // Acquires the short-distance wake lock. onDestroy releases it with the false call.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(true);
        subscribeModel = new SubscribeModel();
        TrackUtil.subscribeListTrackStart();
        final Intent intent = getIntent();

        if (intent != null) {
            mStarts.clear();
            mStarts.addAll(intent.getIntegerArrayListExtra(ARG_STARTS));
            mEnds.clear();
            mEnds.addAll(intent.getIntegerArrayListExtra(ARG_ENDS));
            mSubscribeId = intent.getParcelableExtra(ARG_SUBSCRIBE_ID);
            // The subscribe line arrives under its own literal key. An empty SubscribeLine stands
            // in when it is absent, so later calls on mSubscribeLine never see null.
            mSubscribeLine = getIntent().getParcelableExtra("extra_subscribe");
            if (mSubscribeLine == null) {
                mSubscribeLine = new SubscribeLine();
            }
            mIsPushOpen = mSubscribeLine.isPushOpened();
            mSubscribeLayout = findViewById(R.id.subscribe_layout);
            mSubscribeTxt = findViewById(R.id.subscribe_txt);
            mSubscribeImg = findViewById(R.id.subscribe_broadcast);
            // The icon's selected state is the on-screen push state, and the click handler toggles
            // it.
            mSubscribeImg.setSelected(mIsPushOpen);
            // When the global goods-notify flag is off, the icon is forced to unselected and grey
            // whatever the line says. Otherwise it uses a selector drawable that follows the
            // selected state, picked per app by the isYMMApp check.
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

            // The hint bubble appears only while push looks off and the storage helper has no
            // entry for this key for the current day. The key is the class name plus a suffix, and
            // the end of onCreate writes that entry on every creation.
            if (!mSubscribeImg.isSelected()
                    && SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(this.getClass() + "SUBSCRIBE_LAST_SHOWN_TIME") == null) {
                showPopWindow();
            }
        }

        // The subscribe bar shows the places as formatted by SubscribeUtils with a spaced arrow.
        // The title subtitle instead uses buildTitleName's short names.
        mSubscribeTxt.setText(
                formatStartAndEndPlaces(
                        SubscribeUtils.formatPlace(this, mStarts),
                        SubscribeUtils.formatPlace(this, mEnds)
                )
        );

        vLayout = findViewById(R.id.ad_layout);
        vNearLayout = findViewById(R.id.cargo_near_layout);
        mIntelligenceDrainageView = findViewById(R.id.intelligence_entrance_widget);
        rateAdHolder = new NearByAdBanner(this);
        titleBar = new CargoCommonTitleBar(this);
        // The title bar and the ad banner are created in code and added into layout containers,
        // each full width with wrap-content height.
        vNearLayout.addView(titleBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        titleBar.setTitle(getString(R.string.title_activity_view_goods));
        titleBar.setSubTitle(buildTitleName(mStarts, mEnds));
        titleBar.setLeftBack(this);
        vLayout.addView(rateAdHolder, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Only onDismiss matters here: it latches isDismissRateAd so the response callback stops
        // refilling the banner.
        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                isDismissRateAd = true;
            }
        });
        // The setting button appears only for a valid subscribe id. The same id 16 goes to
        // removeRightButtons and addTextBtn. The button opens the setting screen for a result, so
        // onActivityResult can react to a deleted line or a changed push state.
        if (mSubscribeId != null && mSubscribeId.isValid()) {
            titleBar.removeRightButtons(16);
            titleBar.addTextBtn(16, getString(R.string.setting), view -> {
                Intent modifyIntent = CargoIntentAdapter.
                        get().subscriptionSetting(ViewGoodsActivity.this, mSubscribeLine);
                ApiManager.getImpl(IPluginController.class).startActivityForResult(ViewGoodsActivity.this,
                        modifyIntent, REQUEST_CODE_CONTROL_SUBSCRIBE, null);
                YmmLogger.commonLog().page(PAGE_NAME).elementId("setting").tap().enqueue();
            });
        }

        // Both menus must be built before the state restore below, which calls into
        // mTruckPickerHelper.
        initOrderMethodMenu();

        initTruckLengthAndTypeMenu();

        // The intent's load style is kept in intentTruckLoadStyle, so a restored value that
        // differs from it counts as an active filter in the check below.
        int truckLoadStyle = intent.getIntExtra(KEY_TRUCK_LOAD_STYLE, PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        final int intentTruckLoadStyle = truckLoadStyle;
        // Tags, loading time, cargo types and weight all start at their no-limit keys. They are
        // pushed into the helper only on restore, so a fresh start leaves the helper's own
        // defaults in place.
        String cargoTags = String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key);
        mTruckPickerHelper.setLcl(truckLoadStyle);
        String loadingTime = String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);
        String cargoTypes = String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);
        String cargoWeight = String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        List<Integer> trailerTypes = null;
        List<TruckLengthOpt> lengths = null;

        // A fresh start reads the truck types and lengths from the intent. A recreated activity
        // reads them, and the other filter values, from the bundle written by onSaveInstanceState.
        if (null == saveInstanceState) {
            trailerTypes = intent.getIntegerArrayListExtra(ARG_TRUCK_TYPES);
            lengths = intent.getParcelableArrayListExtra(ARG_TRUCK_LENGTHS);
        } else {
            trailerTypes = saveInstanceState.getIntegerArrayList(KEY_TRUCK_TYPES);
            lengths = saveInstanceState.getParcelableArrayList(KEY_TRUCK_LENGTHS);
            truckLoadStyle = saveInstanceState.getInt(KEY_TRUCK_LOAD_STYLE, truckLoadStyle);
            mTruckPickerHelper.setLcl(truckLoadStyle);
            cargoTags = saveInstanceState.getString(KEY_CARGO_TAGS, cargoTags);
            loadingTime = saveInstanceState.getString(KEY_LOADING_TIME, loadingTime);
            cargoTypes = saveInstanceState.getString(KEY_CARGO_TYPES, cargoTypes);
            cargoWeight = saveInstanceState.getString(KEY_CARGO_WEIGHT, cargoWeight);
            mTruckPickerHelper.setCargoTags(cargoTags);
            mTruckPickerHelper.setLoadingTime(loadingTime);
            mTruckPickerHelper.setCargoTypes(cargoTypes);
            mTruckPickerHelper.setCargoWeight(cargoWeight);
            if (DEBUG) {
                LogUtil.d(TAG, "restoring saved-instance-state: type: " + trailerTypes + " length: " + lengths);
            }
        }
        // A missing list leaves the helper's current value untouched. An empty list is still
        // passed on.
        if (trailerTypes != null) {
            mTruckPickerHelper.setTruckType(trailerTypes);
        }
        if (lengths != null) {
            mTruckPickerHelper.setTruckLength(lengths);
        }
        // The filter indicator is updated only when something deviates from the defaults. Cargo
        // tags are not part of this check, and null is passed for them to isHaveFilter. When
        // nothing deviates, the indicator keeps whatever state the layout gave it.
        if ((lengths != null && !lengths.isEmpty()) ||
                (trailerTypes != null && !trailerTypes.isEmpty()) ||
                (truckLoadStyle != intentTruckLoadStyle) ||
                (!String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTime)) ||
                (!String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoTypes)) ||
                (!String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeight))) {
            // The loop finds the last length entry that is an interval from exactly 0.0f to
            // exactly 4.2f, using float equality against these literals. For example, with lengths
            // [interval 0 to 4.2, 6.8] the index is 0, that entry is removed and a short toast
            // says the setting was cancelled. Only one matching entry is removed.
            int index = -1;
            for (int i = 0; lengths != null && i < lengths.size(); i++) {
                boolean isSpecialOpt = lengths.get(i) instanceof TruckLengthOptInterval &&
                        ((TruckLengthOptInterval) lengths.get(i)).getLower() == 0.0f &&
                        ((TruckLengthOptInterval) lengths.get(i)).getUpper() == 4.2f;
                if (isSpecialOpt) {
                    index = i;
                }
            }
            if (index >= 0) {
                Toast.makeText(this, "<4.2米的设置已取消", Toast.LENGTH_SHORT).show();
                lengths.remove(index);
            }

            // The indicator reflects the lengths after that removal, together with the types, load
            // style, loading time, cargo types and weight.
            boolean isHaveFilter = TruckLengthAndTypeUtils.isHaveFilter(
                    lengths,
                    trailerTypes,
                    truckLoadStyle, null, loadingTime, cargoTypes, cargoWeight);
            if (isHaveFilter) {
                mTruckPicker.setSelected(true);
            } else {
                mTruckPicker.setSelected(false);
            }
        }

        // After recreation the fragment manager has already restored the fragment into the
        // container, so a new one is added only when none is found. That avoids stacking two
        // lists.
        fragment = (ViewGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        // A new presenter is built on every onCreate, including after recreation, and is then
        // bound to this activity as its filter source.
        ViewGoodsContract.Presenter presenter = createPresenter(fragment, mStarts, mEnds, false, mSubscribeId);
        presenter.getFilterObserver().bindFilter(this);
        fragment.setPresenter(presenter);

        mSubscribeImg.setOnClickListener(new View.OnClickListener() {
            // The line is first set to its current state (1 when the icon shows push on, 0 when
            // off). enableLinePush then requests the inverse of isPushOpened(). A failed request
            // has put the icon back, so after it the line again follows the icon.
            @Override
            public void onClick(View v) {
                // A single 50 ms buzz: the pattern waits 0 ms, vibrates 50 ms, and the -1 means no
                // repeat.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(new long[]{0, 50}, -1);
                if (mSubscribeImg.isSelected()) {
                    mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                    mSubscribeLine.setPushSubscribe(1);
                } else {
                    // Turning push on closes the hint bubble, since the bubble is only shown while
                    // push is off.
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                    } else {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                    }
                    mSubscribeLine.setPushSubscribe(0);
                }
                if (isFail) {
                    mSubscribeLine.setPushSubscribe(mSubscribeImg.isSelected() ? 1 : 0);
                }
                // The icon is flipped before the request so the user sees the change at once. The
                // error callback sets it back.
                mSubscribeImg.setSelected(!mSubscribeImg.isSelected());
                enableLinePush(ViewGoodsActivity.this, mSubscribeLine, "");
            }
        });

        // Records today's entry so the hint bubble check at the top of onCreate skips showing it
        // again on later creations.
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(this.getClass() + "SUBSCRIBE_LAST_SHOWN_TIME", String.valueOf(AdjustTime.get()));
    }

    /**
     * isPushSubscribe is captured before the request is sent, and the request asks for its
     * inverse. Both callbacks branch on that captured value rather than on the current icon. The
     * remark is passed through to the model unchanged.
     */
    private void enableLinePush(Context context, SubscribeLine line, String remark) {

        boolean isPushSubscribe = line.isPushOpened();

        subscribeModel.enableLinePush(
                context,
                line.getSearchIds(),
                line.getGroupId(),
                remark,
                !isPushSubscribe,
                new YmmBizCallback<JsonResult>(context) {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                        String message;
                        // The line was push-on, so the request turned push off. Here the bubble
                        // may be offered again, and the line is set to 0.
                        if (isPushSubscribe) {
                            // Inside this anonymous callback, this.getClass() is the callback's
                            // class, so the key read here and written at the end of the method
                            // differs from the one the activity uses in onCreate.
                            if (SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(this.getClass() + "SUBSCRIBE_LAST_SHOWN_TIME") == null) {
                                showPopWindow();
                            }
                            message = context.getString(R.string.toast_subscribe_push_sound_off);
                            CMModuleHelper.getTracker()
                                    .tap("subscribe_cargolist", "voice_switch")
                                    .param("is_open", 0)
                                    .track();
                            // The local line is updated only after the server confirms. The value
                            // set mirrors the is_open value just tracked: 0 for off, 1 for on.
                            mSubscribeLine.setPushSubscribe(0);
                        } else {
                            message = context.getString(R.string.toast_subscribe_push_sound_on);
                            CMModuleHelper.getTracker()
                                    .tap("subscribe_cargolist", "voice_switch")
                                    .param("is_open", 1)
                                    .track();
                            mSubscribeLine.setPushSubscribe(1);
                        }
                        // The toast text travels in the event on the default EventBus, so
                        // subscribers elsewhere can show it and refresh the line.
                        SubscribeLineRefreshEvent event = new SubscribeLineRefreshEvent(message);
                        EventBus.getDefault().post(event);
                        isFail = false;
                        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(this.getClass() + "SUBSCRIBE_LAST_SHOWN_TIME", String.valueOf(AdjustTime.get()));
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // The no-argument Handler posts to the calling thread's looper. The bubble
                        // is closed half a second later, matching the delay showPopWindow uses
                        // before showing it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mPopWindow != null && mPopWindow.isShowing()) {
                                    mPopWindow.dismiss();
                                }
                            }
                        }, 500);

                        // The icon goes back to the push state from before the tap, which the failed
                        // request left as it was.
                        mSubscribeImg.setSelected(isPushSubscribe);
                        // Pre-tap push off gives the grey icon, and pre-tap push on gives the
                        // per-app colour.
                        if (!isPushSubscribe) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                        } else if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast);
                        } else {
                            mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast);
                        }
                        // This flag makes the next tap first realign the line with the icon.
                        // super.onError then performs the callback's default error handling.
                        isFail = true;
                        super.onError(call, errorInfo);
                    }
                }
        );
    }

    /**
     * When the menu is disabled, the view stays hidden and mOrderFilterHelper stays null, which
     * makes getOrderMethod return an empty string.
     */
    private void initOrderMethodMenu() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return;
        }
        mOrderFilterPicker = findViewById(R.id.tv_order_filter);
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
        List<OrderMethodBean> pickDataSource = OrderByMethodUtil.getOrderMethodBeanList();
        // The initial choice comes from OrderByMethodUtil for this page, out of the same list the
        // picker offers.
        OrderMethodBean currentMethodBean = OrderByMethodUtil.getDefaultMethodBean(
                OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS,
                pickDataSource
        );
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        mOrderFilterHelper = new OrderMethodPickerHelper(
                mContext,
                currentMethodBean,
                pickDataSource,
                this,
                PAGE_NAME);
        mOrderFilterHelper.setFocusable(false);
        // The picker's show and dismiss events drive the label's selected state. A pick updates
        // the label, tells the observer the new order type value and saves it per page, so the
        // next visit starts from it.
        mOrderFilterHelper.setOnPickListener(new OrderMethodPickerHelper.OnPickListener() {
            @Override
            public void onShow() {
                mOrderFilterPicker.setSelected(true);
            }

            @Override
            public void onPick(OrderMethodBean bean) {
                if (bean != null) {
                    mOrderFilterPicker.setText(bean.getSortOrderTitle());
                    if (mFilterObserver != null) {
                        mFilterObserver.onOrderMethodChange(bean.getOrderTypeValue());
                    }
                    OrderByMethodUtil.saveLastOrderMethod(OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS, bean.getOrderTypeValue());
                }
            }

            @Override
            public void onDismiss() {
                mOrderFilterPicker.setSelected(false);
            }
        });
        // The label shows the initial choice before any pick happens.
        mOrderFilterPicker.setText(currentMethodBean.getSortOrderTitle());
    }

    private void initTruckLengthAndTypeMenu() {
        mTruckPicker = findViewById(R.id.tv_truck_length_and_type);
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
        // The picker helper is built on a scaled context proxy when display scaling is on. The
        // activity views themselves are not affected.
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(this, PluginUtil.getPackageName());
        } else {
            mContext = this;
        }
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(mContext, PAGE_NAME, "subscribe");
        mTruckPickerHelper.setShortcutPicker(mShortcutPicker);
        // The value 2 is passed unchanged as the choice mode for both lengths and types.
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);
        // Range filtering for truck lengths is switched off when the isHCBApp check passes and on
        // otherwise.
        if (com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp()) {
            mTruckPickerHelper.setTruckLengthSupportRangeFilter(false);
        } else {
            mTruckPickerHelper.setTruckLengthSupportRangeFilter(true);
        }
        // Every filter group the activity reads back through its getters is enabled in the picker.
        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterLcl(true);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);
        mTruckPickerHelper.setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onFinish() {

            }

            // Each picked item is a Pair whose first element is the value: a TruckLengthOpt for
            // lengths and an Integer code for types. The lengths are rebuilt into a TruckLength
            // and the types into an array, then sent to the observer together with the other
            // picked values.
            @Override
            public void onPick(PickResult result) {
                final TruckLength.Builder builder = new TruckLength.Builder();
                for (Object item : result.getTruckLengths()) {
                    builder.add((TruckLengthOpt) ((Pair) item).first);
                }
                final TruckLength truckLength = builder.build();
                final Integer[] truckTypes = new Integer[result.getTruckTypes().size()];
                for (int i = 0; i < result.getTruckTypes().size(); i++) {
                    truckTypes[i] = (Integer) ((Pair) result.getTruckTypes().get(i)).first;
                }
                if (mFilterObserver != null) {
                    mFilterObserver.onConditionSetChange(truckLength, result.getLcl(), result.getCargoTags(), result.getLoadingTime(), result.getCargoTypes(), result.getCargoWeight(), null,  truckTypes);
                }
                // The indicator follows the picker's own result here instead of recomputing it
                // through TruckLengthAndTypeUtils.
                boolean isHaveFilter = result.isHaveFitler();
                if (isHaveFilter) {
                    mTruckPicker.setSelected(true);
                } else {
                    mTruckPicker.setSelected(false);
                }
            }
        });

    }

    /**
     * Joins the short names of the non-negative place codes with '/' on each side of an arrow. For
     * example, starts [a, -1, b] and ends [c], with short names A, B and C, give "A/B → C". Empty
     * or all-negative lists leave that side blank. The first flag is reset between the two loops
     * so neither side starts with a slash.
     */
    protected String buildTitleName(List<Integer> starts, List<Integer> ends) {
        final StringBuilder buf = new StringBuilder();
        boolean first = true;
        PlaceManager placeManager = PlaceManager.getInstance(this);
        for (int code : starts) {
            if (code < 0) {
                continue;
            }
            if (!first) {
                buf.append('/');
            } else {
                first = false;
            }
            buf.append(placeManager.getPlace(code).getShortName());
        }
        first = true;
        buf.append(" \u2192 ");
        for (int code : ends) {
            if (code < 0) {
                continue;
            }
            if (!first) {
                buf.append('/');
            } else {
                first = false;
            }
            buf.append(placeManager.getPlace(code).getShortName());
        }
        return buf.toString();
    }

    /**
     * Protected hook, so a subclass can supply a different fragment or presenter. onCreate calls
     * createFragment only when no fragment was restored.
     */
    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View fragment, List<Integer> starts, List<Integer> ends, boolean isOnTheWay, SubscribeId subscribeId) {
        ViewGoodsPresenter presenter = new ViewGoodsPresenter(fragment, starts, ends, isOnTheWay, subscribeId);
        // Each list response feeds the tip banner and the top drainage view. The banner is filled
        // only while a tip exists and the user has not closed it. Otherwise it is hidden, and a
        // later response with a tip can fill it again until the user closes it.
        presenter.setmOnResponseCallBack(new ViewGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean isSuccess, CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
                tip = cargoesWithRecommendsResponse.getTips();
                if (tip != null && !isDismissRateAd) {
                    if (rateAdHolder != null) {
                        rateAdHolder.setData(ViewGoodsActivity.this,
                                tip, PAGE_NAME);
                    }
                } else {
                    rateAdHolder.setVisibility(View.GONE);
                }
                if (mIntelligenceDrainageView != null) {
                    mIntelligenceDrainageView.initData("subscribe_cargolist", cargoesWithRecommendsResponse.topBannerVO);
                }
            }
        });
        // A guide block shows a hint on the shortcut picker, and a null block hides it.
        presenter.setGuideBlockCallback(new ViewGoodsPresenter.GuideBlockCallback() {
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
        return presenter;
    }

    @Override
    protected void onDestroy() {
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(false);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Saves every value that onCreate restores, under the same keys. Lists are copied into
        // ArrayList when needed, because Bundle accepts only that type.
        final List<Integer> truckTypes = getTruckTypes();
        outState.putIntegerArrayList(
                KEY_TRUCK_TYPES,
                truckTypes instanceof ArrayList ? (ArrayList<Integer>) truckTypes : new ArrayList<>(truckTypes));
        final List<TruckLengthOpt> truckLengths = getTruckLengths().asList();
        outState.putParcelableArrayList(
                KEY_TRUCK_LENGTHS,
                truckLengths instanceof ArrayList ? (ArrayList<TruckLengthOpt>) truckLengths : new ArrayList<>(truckLengths));
        outState.putInt(KEY_TRUCK_LOAD_STYLE, getTruckLoadStyle());
        outState.putString(KEY_CARGO_TAGS, getCargoTags());
        outState.putString(KEY_LOADING_TIME, getLoadingTime());
        outState.putString(KEY_CARGO_TYPES, getCargoTypes());
        outState.putString(KEY_CARGO_WEIGHT, getCargoWeight());
        if (DEBUG) {
            LogUtil.d(TAG, "saving instance-state: type: " + getTruckTypes() + " length: " + getTruckLengths() + " tLoadStyle: " + getTruckLoadStyle()
                    + " cargoTags: " + getCargoTags()
                    + " loadingTime: " + getLoadingTime()
                    + " cargoTypes: " + getCargoTypes()
                    + " cargoWeight: " + getCargoWeight());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public List<Integer> getStarts() {
        return mStarts;
    }

    @Override
    public List<Integer> getEnds() {
        return mEnds;
    }

    @Override
    public List<Integer> getTruckTypes() {
        // Needs mTruckPickerHelper, so it must not be called before onCreate has run
        // initTruckLengthAndTypeMenu.
        return mTruckPickerHelper.getTruckType();
    }

    @Override
    public TruckLength getTruckLengths() {
        // Builds a new TruckLength from the helper's current options on every call.
        final TruckLength.Builder builder = new TruckLength.Builder();
        for (TruckLengthOpt opt : mTruckPickerHelper.getTruckLength()) {
            builder.add(opt);
        }
        return builder.build();
    }

    @Override
    public String getOrderMethod() {
        // Returns an empty string both when the menu is disabled and when its helper was never
        // created.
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
    public String getCargoVolume() {
        return null;
    }

    /**
     * Gives the picker the tag choices that are available, then recomputes the indicator with tags
     * included. That can differ from the check in onCreate, which ignores tags.
     */
    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> sourceData) {
        if(mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(sourceData);
        }
        boolean isHaveFilter = TruckLengthAndTypeUtils.isHaveFilter(
                mTruckPickerHelper.getTruckLength(),
                mTruckPickerHelper.getTruckType(),
                mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(),
                mTruckPickerHelper.getLoadingTime(),
                mTruckPickerHelper.getCargoTypes(),
                mTruckPickerHelper.getCargoWeight());
        if (isHaveFilter) {
            mTruckPicker.setSelected(true);
        } else {
            mTruckPicker.setSelected(false);
        }
    }

    /**
     * 更新推送状态
     *
     * @param pushSubscribe true 开启推送，false 关闭推送
     */
    private void updatePushState(boolean pushSubscribe) {
        // Applies a push state decided elsewhere, here the setting screen. The line uses 1 for on
        // and 0 for off, and the icon uses the selector drawables, as in onCreate, instead of the
        // fixed colours the click handler sets.
        mSubscribeLine.setPushSubscribe(
                pushSubscribe ? 1 : 0);
        mSubscribeImg.setSelected(pushSubscribe);
        if (pushSubscribe) {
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
        // Only an OK result from the setting screen counts. A deleted line closes this list, and
        // otherwise the returned push flag is applied, with false as its default.
        if (requestCode == REQUEST_CODE_CONTROL_SUBSCRIBE) {
            if (resultCode == RESULT_OK) {
                boolean isDeleted = data.getBooleanExtra("extra_is_deleted", false);
                if (isDeleted) {
                    finish();
                } else {
                    final boolean isPushSubscribe =
                            data.getBooleanExtra("extra_push_subscribe", false);
                    updatePushState(isPushSubscribe);
                }
            }
        }
    }

    /**
     * Start and end text with a two-space padded arrow, used for the subscribe bar.
     */
    private SpannableStringBuilder formatStartAndEndPlaces(String start, String end) {
        return new SpannableStringBuilder()
                .append(start)
                .append("  →  ")
                .append(end);
    }

    private void showPopWindow() {
        // A new PopupWindow is created on each call and replaces mPopWindow, so the dismiss calls
        // elsewhere reach only the latest one.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_subscribe_bubble_view, null);
        mPopWindow = new PopupWindow(view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置高度
        // A non-touchable popup receives no touch events, so taps pass through to the views
        // underneath.
        mPopWindow.setTouchable(false);
        mHintHbv = view.findViewById(R.id.hbv_hint);
        ThreeOpenSubscribeConfig config = (ThreeOpenSubscribeConfig) CMModuleHelper.getConfigHelper().getConfig(46020);
        // Without the remote config, the window is built but never shown, so isShowing stays false
        // for the dismiss checks.
        if (config == null) {
            return;
        }
        mHintHbv.setVisibility(View.VISIBLE);
        mHintHbv.setHintTxt(config.bubbleTextForLine);
        mHintHbv.setTriangleMargin(3, 20, 0);
        // Shown half a second later, hanging below the subscribe bar and shifted 10 px up, so the
        // anchor has been laid out by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mPopWindow.showAsDropDown(mSubscribeLayout, 0, -10);
            }
        }, 500);
        CMModuleHelper.getTracker().exposure("subscribe_cargolist", "vioce_toast").track();
    }

}
