/*
 * Binds one cargo record into a RecyclerView row, either through fixed native views or through
 * server-driven templates whose rows are built into layered containers. The constructor picks the
 * layout from a view-type string and tells CargoHolder whether the row is dynamic. initViews then
 * looks up the matching view set, and bindData dispatches on the template name to a preprocessing
 * step and a binder. Dynamic binders rebuild views only when the template name changes, then fill
 * them, wire click actions from actionMap and align layer heights. Call clicks pass a chain of
 * checks ending in a direct call, a virtual number or a call dialog.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.util.TraceFromUtil;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargo.impl.widget.QuoteCargoTimerView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.DriverCargoCallDialogActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTemplateUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTextView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.WidgetEventListener;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.CargoCallDialogActivity;
import com.lorvonix.biz.cargomatch.common.list.GrabOrdersView;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicRow;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.model.Template;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps per-row state across recycling: the built template views, their action codes and the name
 * of the template they came from, so a rebind with the same template only refills data. As a
 * WidgetEventListener it is handed to DynamicTemplateUtil.buildData only from bindDynamicData.
 */
public class BroadcastRecordHolder extends CargoHolder implements WidgetEventListener {

    /**
     * Set only by showBackgroundShadow and never cleared in this class, so once enabled it selects
     * the shadowed background on every later bind of this holder.
     */
    private boolean mWithBackgroundShadow;

    /**
     * Maps a template view key to its built view. The maps are handed to buildRow, read back by
     * buildData and setExpired, and emptied by reset before each rebuild.
     */
    private HashMap<String, View> viewTreeMap = new HashMap<>();
    /**
     * Maps a built view to its action code. rigisterAction binds code 1 to CallListener and code 4
     * to NoInterestsListener; views with any other code get no listener.
     */
    private HashMap<View, Integer> actionMap = new HashMap<>();
    /**
     * Separator bookkeeping passed to both buildRow and buildData together with
     * mTotalSeparatorViewsKeyList; this class only passes them through.
     */
    private HashMap<String, String> mViewKeyAndSeparatorKeyMap = new HashMap<>();
    private List<List<String>> mTotalSeparatorViewsKeyList = new ArrayList<>();
    /**
     * Name of the template whose views are currently built. It holds useTemplateName for the
     * broadcast binder and myTemplateName (name plus load/unload counts) for the short-distance
     * binders. It is null until the first build, which forces that build.
     */
    private String currentTemplateName;
    private int order = -1;//记录在上游列表中的位置
    private int cargoType;//货源类型

    /**
     * Takes effect only on the next bind, because the flag is read only when bindDynamicData or
     * bindNativeData chooses the row background.
     */
    public void showBackgroundShadow() {
        mWithBackgroundShadow = true;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    public int getOrder() {
        return order;
    }

    public int getCargoType() {
        return cargoType;
    }

    /**
     * View-type strings for the two-argument constructor. The three DYNAMIC_ values select dynamic
     * layouts; NATIVE_BROADCAST, or any other value, selects the native layout.
     */
    public static final String DYNAMIC_BROADCAST = "DYNAMIC_BROADCAST";
    public static final String DYNAMIC_BROADCAST_SHORT_DISTANCE = "DYNAMIC_BROADCAST_SHORT_DISTANCE";
    public static final String DYNAMIC_BROADCAST_NEARBY_SHORT_DISTANCE = "DYNAMIC_BROADCAST_NEARBY_SHORT_DISTANCE";
    public static final String NATIVE_BROADCAST = "NATIVE_BROADCAST";


    // 原生UI

    private LinearLayout mLayoutTags;
    /**
     * Native-layout views, assigned only in initNativeView and used by bindNativeData and its
     * helpers without null checks.
     */
    private TextView mTvMybInfo;
    private ImageView mImgCall;
    /**
     * Grab button, shown instead of the phone icon in grab-order modes or when transferImgCall2Btn
     * picks it.
     */
    private GrabOrdersView mTvQuote;
    private ImageView ivSuperior;
    private TextView mTvTruckInfo;
    private TextView mTvExpectFee;
    private TextView mStartEndView;
    private TextView mTvTimeDistance;
    private RelativeLayout mLayoutContainer;
    private TextView mTvDealRate;
    private TextView mTvPriceInfo;
    private ImageView mBtnAuctionQuote;
    private ImageView mGoodCargoFastCarIv;
    /**
     * Countdown for the good-cargo fast-truck badge; it is shown only when the logo is not.
     */
    private QuoteCargoTimerView mGoodCargoFastCarTimer;
    private ImageView ivColdChainExclusive;
    private QuoteCargoTimerView tvColdChainCountdown;

    // 动态UI
    private LinearLayout mContainerHorizontalRowLl;
    /**
     * Layers of the dynamic layout. getParentViewByRowType maps each template row type to one of
     * them, and the virtual and background layers are sized to match the horizontal row layer.
     */
    private RelativeLayout mContainerVirtualRowRl;
    private RelativeLayout mContainerForegroundRl;
    private RelativeLayout mContainerForegroundLineRl;
    private RelativeLayout mContainerBackgroundColorRl;
    private RelativeLayout mContainerBackgroundRl;

    /**
     * May be missing from a dynamic layout. When findViewById returns null for R.id.background,
     * getBackgroundView falls back to mContainerBackgroundColorRl.
     */
    private LinearLayout background;
    /**
     * Promotion status strip, looked up only in initDynamicView. These fields therefore stay null
     * for native rows, and bindFixStatusData returns early for them.
     */
    private View llStatus;
    private ImageView imgStatus;
    private TextView tvStatusTips;
    private TextView tvStatusDesc;


    /**
     * Passes only the view to CargoHolder, without the dynamic flag that the two-argument
     * constructor supplies.
     */
    public BroadcastRecordHolder(View view) {
        super(view);
    }

    /**
     * Layout choice by example: DYNAMIC_BROADCAST inflates item_broadcast_record_dynamic, and
     * either short-distance type inflates item_broadcast_record_dynamic_short_distance.
     * NATIVE_BROADCAST or an unknown string inflates item_broadcast_record_new. The boolean passed
     * to CargoHolder is true for exactly the three dynamic types.
     */
    public BroadcastRecordHolder(ViewGroup parent, String viewType) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                !DYNAMIC_BROADCAST.equals(viewType) ?
                        DYNAMIC_BROADCAST_SHORT_DISTANCE.equals(viewType) || DYNAMIC_BROADCAST_NEARBY_SHORT_DISTANCE.equals(viewType) ?
                                R.layout.item_broadcast_record_dynamic_short_distance : R.layout.item_broadcast_record_new :
                        R.layout.item_broadcast_record_dynamic, parent, false),
                DYNAMIC_BROADCAST.equals(viewType)
                        || DYNAMIC_BROADCAST_SHORT_DISTANCE.equals(viewType)
                        || DYNAMIC_BROADCAST_NEARBY_SHORT_DISTANCE.equals(viewType));
    }

    @Override
    protected void initViews() {
        // The two init methods fill separate sets of fields, so the other mode's fields stay null.
        // Any binder added later must stay on the matching side of mIsDynamic.
        if (mIsDynamic) {
            initDynamicView();
        } else {
            initNativeView();
        }
        // Whole-row taps go to this class's onClick, which records the cargo id before delegating
        // to CargoHolder.
        rootView.setOnClickListener(this);
    }

    private void initDynamicView() {
        // buildRow fills these containers through getParentViewByRowType. reset empties four of
        // them; the foreground-line and background-color layers keep their children.
        mContainerHorizontalRowLl = rootView.findViewById(R.id.ll_container);
        mContainerVirtualRowRl = rootView.findViewById(R.id.rl_container);
        mContainerForegroundRl = rootView.findViewById(R.id.rl_foreground);
        mContainerForegroundLineRl = rootView.findViewById(R.id.rl_foreground_line);
        mContainerBackgroundColorRl = rootView.findViewById(R.id.rl_background_color);
        mContainerBackgroundRl = rootView.findViewById(R.id.rl_background);
        background = rootView.findViewById(R.id.background);

        llStatus = rootView.findViewById(R.id.ll_status);
        imgStatus = rootView.findViewById(R.id.img_status);
        tvStatusTips = rootView.findViewById(R.id.tv_status_tips);
        tvStatusDesc = rootView.findViewById(R.id.tv_status_desc);
    }

    private void initNativeView() {
        // Views bound only on the native path; none of these lookups happen for dynamic layouts.
        ivSuperior = rootView.findViewById(R.id.iv_superior);
        mStartEndView = rootView.findViewById(R.id.tvLine);
        mBtnAuctionQuote = rootView.findViewById(R.id.btn_auction_quote);
        mGoodCargoFastCarIv = rootView.findViewById(R.id.iv_good_cargo_fast_car_logo);
        mGoodCargoFastCarTimer = rootView.findViewById(R.id.tv_good_cargo_fast_car_countdown);
        mTvMybInfo = rootView.findViewById(R.id.tvMybInfo);
        mTvTruckInfo = rootView.findViewById(R.id.tvCargoInfo);
        mLayoutTags = rootView.findViewById(R.id.layout_tags);
        mTvExpectFee = rootView.findViewById(R.id.tvExpectFee);
        mImgCall = rootView.findViewById(R.id.btn_call);
        mTvTimeDistance = rootView.findViewById(R.id.tvTimeDistance);
        mLayoutContainer = rootView.findViewById(R.id.layout_container);
        mTvDealRate = rootView.findViewById(R.id.tvDealRate);
        mTvPriceInfo = rootView.findViewById(R.id.tv_price_info);
        mTvQuote = rootView.findViewById(R.id.btn_quote);
        ivColdChainExclusive = rootView.findViewById(R.id.iv_cold_chain_exclusive);
        tvColdChainCountdown = rootView.findViewById(R.id.tv_cold_chain_countdown);
    }

    @Override
    protected void bindData() {
        // All four conditions must hold before the template binders read any fill-map key;
        // otherwise the native binder runs.
        if (mIsDynamic
                && mData != null
                && mData.templateFillInfo != null
                && mData.templateFillInfo.fillInfo != null
                && !TextUtils.isEmpty(mData.templateFillInfo.useTemplateName)
        ) {
            // Each branch first writes extra keys into the fill map, then runs the binder that
            // reads them. A dynamic row whose template name matches none of the four names gets no
            // template binding, only the status strip below.
            if ("broadcastRecord".equals(mData.templateFillInfo.useTemplateName)
                    || "carpoolBroadcastTemplate".equals(mData.templateFillInfo.useTemplateName)) {
                dataPreprocessingBeforeBinding();
                bindDynamicData();
            } else if ("broadcastRecordShortDistance".equals(mData.templateFillInfo.useTemplateName)) {
                preHandle();
                bindShortDistanceDynamicData();
            } else if ("nearbyShortDistance".equals(mData.templateFillInfo.useTemplateName)) {
                nearbyPreHandle();
                bindNearbyShortDistanceDynamicData();
            }

        } else {
            bindNativeData();
        }

        // Runs for every row. For native rows it returns at once, because the status views were
        // never looked up.
        bindFixStatusData();
    }

    /**
     * Expands the JSON address lists in the fill map into per-index keys so the short-distance
     * template can bind one view to each stop. Example: loadAddress ["A","B"] writes
     * loadAddress0=A and loadAddress1=B. unloadAddress ["C","D","E"] writes unloadAddress0=C,
     * unloadAddress1=D and unloadAddressLast=E, so the final unload stop always lands in the Last
     * keys, and a single unload stop gets only those.
     */
    public void preHandle() {
        // Falls back to an empty string when dottedLine is absent, but the per-index dotted-line
        // keys below are skipped in that case anyway.
        String dottedLine = "";
        if ((mData.templateFillInfo.fillInfo.get("dottedLine") == null)) {
            dottedLine = "";
        } else {
            dottedLine = mData.templateFillInfo.fillInfo.get("dottedLine");
        }

        if (mData.templateFillInfo.fillInfo.containsKey("loadAddress")
                && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("loadAddress"))) {
            // If the parse yields no entries, the raw string becomes the one load address. This
            // matches the count of 1 that the short-distance binders fall back to for the same
            // input.
            List<String> loadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("loadAddress"), new TypeToken<List<String>>() {
            }.getType());
            if (CollectionUtil.isEmpty(loadAddress)) {
                loadAddress = new ArrayList<>();
                loadAddress.add(mData.templateFillInfo.fillInfo.get("loadAddress"));
            }
            int size = loadAddress.size();
            // Icon and dotted-line keys are copied per index only when their source key is
            // non-null, so templates without them get no extra keys.
            String loadIcon = mData.templateFillInfo.fillInfo.get("loadIcon") == null ? "" : mData.templateFillInfo.fillInfo.get("loadIcon");
            // These puts change mData's own fill map, so the expanded keys stay on the model for
            // later binds and are overwritten each time this runs.
            for (int i = 0; i < size; i++) {
                mData.templateFillInfo.fillInfo.put("loadAddress" + i, loadAddress.get(i));
                if (mData.templateFillInfo.fillInfo.get("loadIcon") != null)
                    mData.templateFillInfo.fillInfo.put("loadIcon" + i, loadIcon);

                // Load stops get loadDottedLine<i>, while unload stops below get dottedLine<i> and
                // dottedLineLast.
                if (mData.templateFillInfo.fillInfo.get("dottedLine") != null)
                    mData.templateFillInfo.fillInfo.put("loadDottedLine" + i, dottedLine);

            }
        }

        if (mData.templateFillInfo.fillInfo.containsKey("unloadAddress")
                && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("unloadAddress"))
        ) {
            List<String> unLoadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("unloadAddress"), new TypeToken<List<String>>() {
            }.getType());
            if (CollectionUtil.isEmpty(unLoadAddress)) {
                unLoadAddress = new ArrayList<>();
                unLoadAddress.add(mData.templateFillInfo.fillInfo.get("unloadAddress"));
            }

            int size = unLoadAddress.size();
            String unloadIcon = mData.templateFillInfo.fillInfo.get("unloadIcon") == null ? "" : mData.templateFillInfo.fillInfo.get("unloadIcon");
            for (int i = 0; i < size; i++) {
                // The last unload index always goes to the Last keys instead of an indexed key, so
                // for n unload stops the indexed keys run from 0 to n-2.
                if (i == size - 1) {
                    mData.templateFillInfo.fillInfo.put("unloadAddressLast", unLoadAddress.get(i));

                    if (mData.templateFillInfo.fillInfo.get("unloadIcon") != null)
                        mData.templateFillInfo.fillInfo.put("unloadIconLast", unloadIcon);

                    if (mData.templateFillInfo.fillInfo.get("dottedLine") != null)
                        mData.templateFillInfo.fillInfo.put("dottedLineLast", dottedLine);
                } else {
                    mData.templateFillInfo.fillInfo.put("unloadAddress" + i, unLoadAddress.get(i));

                    if (mData.templateFillInfo.fillInfo.get("unloadIcon") != null)
                        mData.templateFillInfo.fillInfo.put("unloadIcon" + i, unloadIcon);

                    if (mData.templateFillInfo.fillInfo.get("dottedLine") != null)
                        mData.templateFillInfo.fillInfo.put("dottedLine" + i, dottedLine);
                }
            }

        }
    }

    /**
     * Writes exactly the same keys as preHandle, for the nearbyShortDistance template. A key
     * change that both templates need has to be made in both methods.
     */
    public void nearbyPreHandle() {
        String dottedLine = "";
        if ((mData.templateFillInfo.fillInfo.get("dottedLine") == null)) {
            dottedLine = "";
        } else {
            dottedLine = mData.templateFillInfo.fillInfo.get("dottedLine");
        }

        if (mData.templateFillInfo.fillInfo.containsKey("loadAddress")
                && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("loadAddress"))) {
            List<String> loadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("loadAddress"), new TypeToken<List<String>>() {
            }.getType());
            if (CollectionUtil.isEmpty(loadAddress)) {
                loadAddress = new ArrayList<>();
                loadAddress.add(mData.templateFillInfo.fillInfo.get("loadAddress"));
            }
            int size = loadAddress.size();
            String loadIcon = mData.templateFillInfo.fillInfo.get("loadIcon") == null ? "" : mData.templateFillInfo.fillInfo.get("loadIcon");
            for (int i = 0; i < size; i++) {
                mData.templateFillInfo.fillInfo.put("loadAddress" + i, loadAddress.get(i));
                if (mData.templateFillInfo.fillInfo.get("loadIcon") != null)
                    mData.templateFillInfo.fillInfo.put("loadIcon" + i, loadIcon);

                if (mData.templateFillInfo.fillInfo.get("dottedLine") != null)
                    mData.templateFillInfo.fillInfo.put("loadDottedLine" + i, dottedLine);

            }
        }

        if (mData.templateFillInfo.fillInfo.containsKey("unloadAddress")
                && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("unloadAddress"))
        ) {
            List<String> unLoadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("unloadAddress"), new TypeToken<List<String>>() {
            }.getType());
            if (CollectionUtil.isEmpty(unLoadAddress)) {
                unLoadAddress = new ArrayList<>();
                unLoadAddress.add(mData.templateFillInfo.fillInfo.get("unloadAddress"));
            }

            int size = unLoadAddress.size();
            String unloadIcon = mData.templateFillInfo.fillInfo.get("unloadIcon") == null ? "" : mData.templateFillInfo.fillInfo.get("unloadIcon");
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    mData.templateFillInfo.fillInfo.put("unloadAddressLast", unLoadAddress.get(i));

                    if (mData.templateFillInfo.fillInfo.get("unloadIcon") != null)
                        mData.templateFillInfo.fillInfo.put("unloadIconLast", unloadIcon);

                    if (mData.templateFillInfo.fillInfo.get("dottedLine") != null)
                        mData.templateFillInfo.fillInfo.put("dottedLineLast", dottedLine);
                } else {
                    mData.templateFillInfo.fillInfo.put("unloadAddress" + i, unLoadAddress.get(i));

                    if (mData.templateFillInfo.fillInfo.get("unloadIcon") != null)
                        mData.templateFillInfo.fillInfo.put("unloadIcon" + i, unloadIcon);

                    if (mData.templateFillInfo.fillInfo.get("dottedLine") != null)
                        mData.templateFillInfo.fillInfo.put("dottedLine" + i, dottedLine);
                }
            }

        }
    }

    /**
     * Binds the nearby short-distance template. It hides the row if it was marked removed, picks a
     * template from the load and unload stop counts, rebuilds views when that choice changes, then
     * fills data and wires actions. Each early return is logged with the cargo id.
     */
    private void bindNearbyShortDistanceDynamicData() {
        if (!mData.isUseTemplateDynamicLayout()) {
            Ymmlog.i(pageName + "nearbyShortDistance isUseTemplateDynamicLayout", "isUseTemplateDynamicLayout-false" + mData.getId());
            return;
        }

        // A cargo id stored under SHORT_CARGO_LOCATION/REMOVE_CARGO_ID collapses the matching row.
        // The default of -1 and the > 0 test mean no row is hidden while nothing is stored.
        // Binding still continues, so a later bind with a different stored id shows the row again.
        long removeCargoId = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", -1L);
        if (removeCargoId > 0 && removeCargoId == mData.getId()) {

            Ymmlog.i(pageName + "nearbyShortDistance removeCargo", "removeCargoId：" + removeCargoId);
            setVisibility(false);
        } else {
            setVisibility(true);
        }

        // Short-distance rows always use this background and hide the foreground-line layer,
        // whatever the shadow flag or cargo mode.
        getBackgroundView().setBackgroundResource(R.drawable.bg_broadcast_record_item_short_distance);
        getBackgroundView().setVisibility(View.VISIBLE);
        mContainerForegroundLineRl.setVisibility(View.GONE);

        Template template = null;

        // The contains test also accepts longer names that include nearbyShortDistance.
        if ("nearbyShortDistance".equals(mData.templateFillInfo.useTemplateName)
                || mData.templateFillInfo.useTemplateName.contains("nearbyShortDistance")
        ) {
            Ymmlog.i(pageName + "nearbyShortDistance", "nearbyShortDistance" + mData.getId());
            // Without both address keys no template is chosen here, and template stays null for
            // the availability check.
            if (mData.templateFillInfo.fillInfo.containsKey("unloadAddress") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("unloadAddress"))
                    && mData.templateFillInfo.fillInfo.containsKey("loadAddress") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("loadAddress"))
            ) {
                List<String> loadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("loadAddress"), new TypeToken<List<String>>() {
                }.getType());
                List<String> unloadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("unloadAddress"), new TypeToken<List<String>>() {
                }.getType());

                // Counts default to 1, so an address that does not parse as a list still selects
                // the one-stop template. Example: with useTemplateName nearbyShortDistance, two
                // load and three unload stops call the lookup with (2, 3) and set myTemplateName
                // to nearbyShortDistance2/3.
                int loadCount = 1, unloadCount = 1;
                if (CollectionUtil.isNotEmpty(loadAddress) && loadAddress.size() > 0) {
                    loadCount = loadAddress.size();
                }
                if (CollectionUtil.isNotEmpty(unloadAddress) && unloadAddress.size() > 0) {
                    unloadCount = unloadAddress.size();
                }

                template = DynamicTemplateUtil.getNearbyBroadcastRecordShortDistanceTemplateByUnloadCounts(loadCount, unloadCount);
                // The rebuild check below compares myTemplateName, not useTemplateName, so a
                // change in stop counts rebuilds the views even when the template name stays the
                // same.
                mData.templateFillInfo.myTemplateName = mData.templateFillInfo.useTemplateName + loadCount + "/" + unloadCount;

            }
        }

        if (!DynamicTemplateUtil.isDynamicTemplateAvailable(template)) {
            Ymmlog.i(pageName + "nearbyShortDistance isDynamicTemplateAvailable", "isDynamicTemplateAvailable false" + mData.getId());
            return;
        }

        // 模板名变化时重建视图
        if (StringUtil.isEmpty(currentTemplateName)
                || !currentTemplateName.equals(mData.templateFillInfo.myTemplateName)

        ) {
            currentTemplateName = mData.templateFillInfo.myTemplateName;
            // Drops old views and action codes before the rows of the new template are added.
            reset();
            for (DynamicRow row : template.rowList) {
                if (row == null) {
                    //行数据缺失时停止构建
                    return;
                }
                // Passes the view, action and separator maps for buildRow to fill while it creates
                // the row under the layer chosen by its type.
                DynamicTemplateUtil.buildRow(getContext(), getParentViewByRowType(row), row, viewTreeMap, actionMap, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap);
            }
        }
        if (mData.templateFillInfo == null) {
            Ymmlog.i(pageName + "nearbyShortDistance templateFillInfo", "templateFillInfo is empty" + mData.getId());
            return;
        }

        // popularizeImgText gets one fixed string when popularizeImgV2 is non-empty, a different
        // fixed string when only shortFamiliarTimer is non-empty, and an empty string otherwise.
        // Every branch writes the key, so a value left by an earlier bind of the same model is
        // overwritten.
        if (mData.templateFillInfo.fillInfo.containsKey("popularizeImgV2") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("popularizeImgV2"))) {
            StringBuilder levelSb = new StringBuilder();
            levelSb.append("      .    ");
            mData.templateFillInfo.fillInfo.put("popularizeImgText", levelSb.toString());
        } else {
            if (mData.templateFillInfo.fillInfo.containsKey("shortFamiliarTimer") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("shortFamiliarTimer"))) {
                StringBuilder levelSb = new StringBuilder();
                levelSb.append("      .      ");
                mData.templateFillInfo.fillInfo.put("popularizeImgText", levelSb.toString());
            } else {
                mData.templateFillInfo.fillInfo.put("popularizeImgText", "");
            }
        }

        Ymmlog.i(pageName + "nearbyShortDistance buildData", "buildData" + mData.getId());
        // Fills the built views from mData. mMap is the same bitmap cache that updateStartEnd
        // reads; no widget listener is passed here.
        DynamicTemplateUtil.buildData(getContext(), viewTreeMap, mData, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap, mMap);
        // Listeners are wired after filling and on every bind, because views reused from an
        // earlier build keep their action codes in actionMap.
        rigisterAction();

        // 数据放入容器之后调用，同步虚拟层和背景层的高度
        DynamicTemplateUtil.refreshViewGroup(mContainerHorizontalRowLl);
        // Below Lollipop the heights are also copied once after the next layout pass. The listener
        // removes itself, then sets the virtual and background layers to the horizontal row
        // layer's measured height; for example, a measured 420px row makes both layers 420px tall.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContainerHorizontalRowLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    mContainerHorizontalRowLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mContainerHorizontalRowLl.getMeasuredHeight();
                    mContainerVirtualRowRl.getLayoutParams().height = height;
                    mContainerVirtualRowRl.requestLayout();
                    mContainerBackgroundRl.getLayoutParams().height = height;
                    mContainerBackgroundRl.requestLayout();
                }
            });
        }
    }

    /**
     * Same flow as the nearby binder for broadcastRecordShortDistance, but without logging. Here
     * the name and both address keys are tested in one condition, and the template comes from the
     * non-nearby lookup.
     */
    private void bindShortDistanceDynamicData() {
        if (!mData.isUseTemplateDynamicLayout()) {
            return;
        }


        // A stored id above 0 that equals this cargo's id hides the row; any other value shows it.
        long removeCargoId = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", -1L);
        if (removeCargoId > 0 && removeCargoId == mData.getId()) {
            setVisibility(false);
        } else {
            setVisibility(true);
        }

        getBackgroundView().setBackgroundResource(R.drawable.bg_broadcast_record_item_short_distance);
        getBackgroundView().setVisibility(View.VISIBLE);
        mContainerForegroundLineRl.setVisibility(View.GONE);

        Template template = null;

        if (("broadcastRecordShortDistance".equals(mData.templateFillInfo.useTemplateName)
                || mData.templateFillInfo.useTemplateName.contains("broadcastRecordShortDistance")
        )
                && mData.templateFillInfo.fillInfo.containsKey("unloadAddress") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("unloadAddress"))
                && mData.templateFillInfo.fillInfo.containsKey("loadAddress") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("loadAddress"))
        ) {
            List<String> loadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("loadAddress"), new TypeToken<List<String>>() {
            }.getType());
            List<String> unloadAddress = JsonUtil.fromJson(mData.templateFillInfo.fillInfo.get("unloadAddress"), new TypeToken<List<String>>() {
            }.getType());

            // Example: when useTemplateName is exactly broadcastRecordShortDistance, one load
            // address and two unload addresses give myTemplateName broadcastRecordShortDistance1/2
            // and the lookup (1, 2).
            int loadCount = 1, unloadCount = 1;
            if (CollectionUtil.isNotEmpty(loadAddress) && loadAddress.size() > 0) {
                loadCount = loadAddress.size();
            }
            if (CollectionUtil.isNotEmpty(unloadAddress) && unloadAddress.size() > 0) {
                unloadCount = unloadAddress.size();
            }

            template = DynamicTemplateUtil.getBroadcastRecordShortDistanceTemplateByUnloadCounts(loadCount, unloadCount);
            mData.templateFillInfo.myTemplateName = mData.templateFillInfo.useTemplateName + loadCount + "/" + unloadCount;

        }

        if (!DynamicTemplateUtil.isDynamicTemplateAvailable(template)) {
            return;
        }

        // 模板名变化时重建视图
        if (StringUtil.isEmpty(currentTemplateName)
                || !currentTemplateName.equals(mData.templateFillInfo.myTemplateName)

        ) {
            currentTemplateName = mData.templateFillInfo.myTemplateName;
            reset();
            for (DynamicRow row : template.rowList) {
                if (row == null) {
                    //行数据缺失时停止构建
                    return;
                }
                DynamicTemplateUtil.buildRow(getContext(), getParentViewByRowType(row), row, viewTreeMap, actionMap, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap);
            }
        }
        if (mData.templateFillInfo == null) {
            return;
        }

        // Same popularizeImgText rule as the nearby binder: one of two fixed strings, or empty.
        if (mData.templateFillInfo.fillInfo.containsKey("popularizeImgV2") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("popularizeImgV2"))) {
            StringBuilder levelSb = new StringBuilder();
            levelSb.append("      .    ");
            mData.templateFillInfo.fillInfo.put("popularizeImgText", levelSb.toString());
        } else {
            if (mData.templateFillInfo.fillInfo.containsKey("shortFamiliarTimer") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("shortFamiliarTimer"))) {
                StringBuilder levelSb = new StringBuilder();
                levelSb.append("      .      ");
                mData.templateFillInfo.fillInfo.put("popularizeImgText", levelSb.toString());
            } else {
                mData.templateFillInfo.fillInfo.put("popularizeImgText", "");
            }
        }
        DynamicTemplateUtil.buildData(getContext(), viewTreeMap, mData, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap, mMap);
        rigisterAction();

        // 数据放入容器之后调用，同步虚拟层和背景层的高度
        DynamicTemplateUtil.refreshViewGroup(mContainerHorizontalRowLl);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContainerHorizontalRowLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    mContainerHorizontalRowLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mContainerHorizontalRowLl.getMeasuredHeight();
                    mContainerVirtualRowRl.getLayoutParams().height = height;
                    mContainerVirtualRowRl.requestLayout();
                    mContainerBackgroundRl.getLayoutParams().height = height;
                    mContainerBackgroundRl.requestLayout();
                }
            });
        }
    }

    /**
     * Runs only for the broadcastRecord templates, so the model updates its commission expiry
     * timer before bindDynamicData reads it.
     */
    private void dataPreprocessingBeforeBinding() {
        if (mData == null) {
            return;
        }
        mData.recordCommissionCargoExpiredTimer();
    }

    /**
     * Binds the broadcastRecord and carpoolBroadcastTemplate templates. It picks a background from
     * cargo mode and expiry, builds views only when useTemplateName changes, fills them with this
     * holder as widget listener, and finally sets the expired state on the text views.
     */
    private void bindDynamicData() {
        if (!mData.isUseTemplateDynamicLayout()) {
            return;
        }

        // Always shows the row, undoing any earlier setVisibility(false) on this recycled holder.
        setVisibility(true);

        // Background cases: grab-order modes use the deal-rate drawable unless the cargo is
        // expired, and non-expired auction cargo uses the auction drawable. All other rows use the
        // shadowed or plain drawable according to mWithBackgroundShadow. Either special drawable
        // turns showBgShadow off.
        boolean showBgShadow = mWithBackgroundShadow;
        if (mData.isDealRateGrabOrderMode() || mData.isGoodCargoFastTruckGrabOrderMode()) {
            if (isExpiredCargo()) {
                getBackgroundView().setBackgroundResource(mWithBackgroundShadow ? R.drawable.bg_broadcast_record_item : R.drawable.bg_broadcast_record_item_common);
            } else {
                showBgShadow = false;
                getBackgroundView().setBackgroundResource(R.drawable.bg_broadcast_record_item_deal_rate);
            }
        } else {
            if (mData.isAuctionCargo() && !isExpiredCargo()) {
                showBgShadow = false;
                getBackgroundView().setBackgroundResource(R.drawable.bg_broadcast_record_item_auction);
            } else {
                getBackgroundView().setBackgroundResource(mWithBackgroundShadow ? R.drawable.bg_broadcast_record_item : R.drawable.bg_broadcast_record_item_common);
            }
        }
        getBackgroundView().setVisibility(View.VISIBLE);

        // The foreground layer is inset by 5dp on each side only on the subscribe_hall page and
        // only while the shadow background is in use.
        if ("subscribe_hall".equals(pageName) && showBgShadow) {
            mContainerForegroundRl.setPadding(ConvertUtil.dp2px(5), ConvertUtil.dp2px(5), ConvertUtil.dp2px(5), ConvertUtil.dp2px(5));
        }

        mContainerForegroundLineRl.setVisibility(View.GONE);

        // 根据模板名获取模板
        Template template = DynamicTemplateUtil.getBroadcastRecordTemplate(mData.templateFillInfo.useTemplateName);
        if (!DynamicTemplateUtil.isDynamicTemplateAvailable(template)) {
            return;
        }

        // 名字没有改变，说明模板没有变化，就不重新构建了
        if (StringUtil.isEmpty(currentTemplateName)
                || !currentTemplateName.equals(mData.templateFillInfo.useTemplateName)) {
            // The cache key here is useTemplateName alone, unlike the short-distance binders,
            // which compare myTemplateName.
            currentTemplateName = mData.templateFillInfo.useTemplateName;
            reset();
            for (DynamicRow row : template.rowList) {
                if (row == null) {
                    //行数据缺失时停止构建
                    return;
                }
                DynamicTemplateUtil.buildRow(getContext(), getParentViewByRowType(row), row, viewTreeMap,
                        actionMap, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap);
            }
        }
        if (mData.templateFillInfo == null) {
            return;
        }

        // This is the only buildData call that passes this holder as WidgetEventListener.
        DynamicTemplateUtil.buildData(getContext(), viewTreeMap, mData, mTotalSeparatorViewsKeyList,
                mViewKeyAndSeparatorKeyMap, mMap, this);
        rigisterAction();

        // 数据放入容器之后调用，同步虚拟层和背景层的高度
        DynamicTemplateUtil.refreshViewGroup(mContainerHorizontalRowLl);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContainerHorizontalRowLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContainerHorizontalRowLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mContainerHorizontalRowLl.getMeasuredHeight();
                    mContainerVirtualRowRl.getLayoutParams().height = height;
                    mContainerVirtualRowRl.requestLayout();
                    mContainerBackgroundRl.getLayoutParams().height = height;
                    mContainerBackgroundRl.requestLayout();
                }
            });
        }

        // Runs after buildData so the expired state applies to freshly filled text views. Calling
        // setExpired(false) also clears the state on reused views.
        if (isExpiredCargo()) {
            setExpired(true);
        } else {
            setExpired(false);
        }
    }

    /**
     * True only when the good-cargo recommend config is hit and the fill map has a non-empty
     * expiredIcon. With the config off, expiry never changes the background or the text styling.
     */
    private boolean isExpiredCargo() {
        if (!GoodRecommendConfig.getConfig().isHitGoodCargoRecommend()) {
            return false;
        }
        if (null != mData.templateFillInfo && null != mData.templateFillInfo.fillInfo) {
            return mData.templateFillInfo.fillInfo.containsKey("expiredIcon")
                    && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("expiredIcon"));
        }
        return false;
    }

    /**
     * Binds the native layout in order: background by cargo mode, route line with icons,
     * fast-truck logo or timer, brand line, tags, price, call controls, time and distance, then
     * the cold-chain badge.
     */
    private void bindNativeData() {

        // Grab-order modes get the deal-rate background. In the other modes, phone modes move the
        // superior badge to the container's top-left corner by zeroing its margins.
        if (mData.isDealRateGrabOrderMode() || mData.isGoodCargoFastTruckGrabOrderMode()) {
            mLayoutContainer.setBackgroundResource(R.drawable.bg_broadcast_record_item_deal_rate);
        } else {
            mLayoutContainer.setBackgroundResource(mWithBackgroundShadow ? R.drawable.bg_broadcast_record_item : R.drawable.bg_broadcast_record_item_common);
            if (mData.isDealRatePhoneMode() || mData.isGoodCargoFastTruckPhoneMode()) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivSuperior.getLayoutParams();
                params.leftMargin = 0;
                params.topMargin = 0;
                ivSuperior.setLayoutParams(params);
            }
        }

        updateStartEnd();

        // Both need a driver user, and the logo takes priority: the timer shows only when the logo
        // does not. Example: with showLogo and showTimer both true, only the logo is shown.
        boolean showLogo = mData.isShowGoodCargoFastTruckLogo() && isDriver();
        boolean showTimer = mData.isShowGoodCargoFastTruckTimer() && isDriver();
        mGoodCargoFastCarIv.setVisibility(showLogo ? View.VISIBLE : View.GONE);
        mGoodCargoFastCarTimer.setVisibility(!showLogo && showTimer ? View.VISIBLE : View.GONE);
        if (showLogo) {
            String logoUrl = mData.getGoodCargoFastCarLogo();
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.with(getContext()).load(logoUrl).into(mGoodCargoFastCarIv);
            }
        } else if (showTimer) {
            // onTimerViewAttach applies the same data again when the view is reattached, and
            // onCountDownFinish hides the timer one second after the countdown ends.
            mGoodCargoFastCarTimer.setGoodCargoFastCarData(3, mMap, mData);
            mGoodCargoFastCarTimer.setOnCountDownListener(new QuoteCargoTimerView.OnCountDownListener() {
                @Override
                public void onCountDownFinish() {
                    mGoodCargoFastCarTimer.postDelayed(() -> mGoodCargoFastCarTimer.setVisibility(View.GONE), 1000);
                }

                @Override
                public void onTimerViewAttach() {
                    mGoodCargoFastCarTimer.setGoodCargoFastCarData(3, mMap, mData);
                }
            });
        }

        // Example: MYB tag T and brand title B render as T, two spaces, then B parsed as HTML. If
        // both are empty, the line is hidden.
        SpannableStringBuilder mybBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(getMYBTag())) {
            mybBuilder.append(getMYBTag());
        }

        if (!TextUtils.isEmpty(mData.getBrandTitle())) {
            if (mybBuilder.length() > 0) {
                mybBuilder.append("  ");
            }
            mybBuilder.append(Html.fromHtml(mData.getBrandTitle()));
        }
        if (mybBuilder.length() > 0) {
            mTvMybInfo.setText(mybBuilder);
            mTvMybInfo.setVisibility(View.VISIBLE);
        } else {
            mTvMybInfo.setVisibility(View.GONE);
        }

        mTvTruckInfo.setText(mData.getTruckInfo());
        showTagInfo();
        showPrice();
        // Shown for deal-rate or fast-truck cargo, independent of the mode checks above.
        ivSuperior.setVisibility(mData.isDealRateCargo() || mData.isGoodCargoFastTruck() ? View.VISIBLE : View.GONE);

        // Each bind sets a new CallListener and picks the security-call icon for virtual-contact
        // cargo; setCallBtn then decides whether the icon is visible at all.
        mImgCall.setOnClickListener(new CallListener());
        mImgCall.setImageResource(mData.isVirtualContactCargo() ? R.drawable.icon_call_security : R.drawable.cargo_btn_call);
        setCallBtn();

        // bottom
        StringBuilder timeDistStr = new StringBuilder();
        // 有更新时间标签时直接展示，否则展示更新时间
        if (!TextUtils.isEmpty(mData.getUpdateTimeTag())) {
            timeDistStr.append(mData.getUpdateTimeTag());
        } else {
            timeDistStr.append(TimeUtils.getTimeIn24HourString(mData.getUpdateTime()));
        }
        // Example: an update-time tag plus a distance produce two lines, the tag first and the
        // distance below.
        if (!TextUtils.isEmpty(mData.getDistanceFromLoadingPosition())) {
            timeDistStr.append("\n");
            timeDistStr.append(mData.getDistanceFromLoadingPosition());
        }

        mTvTimeDistance.setText(timeDistStr);
        mTvDealRate.setVisibility(View.GONE);

        // Exclusive cold-chain cargo loads its logo through ConfigUtil's file server URL.
        // Countdown cargo shows the timer, with the same attach and finish handling as the
        // fast-truck timer. Every other case hides both views.
        if (mData.isShowColdCargoTag()) {
            ColdCargo coldCargo = mData.coldCargo;
            if (mData.isColdChainExclusiveCargo()) {
                ivColdChainExclusive.setVisibility(View.VISIBLE);
                tvColdChainCountdown.setVisibility(View.GONE);
                ImageLoader.with(getContext())
                        .load(ConfigUtil.getFileServerUrl(coldCargo.cargoLogo.getImgUrl()))
                        .into(ivColdChainExclusive);
            } else if (mData.isColdChainCountdownCargo()) {
                tvColdChainCountdown.setVisibility(View.VISIBLE);
                ivColdChainExclusive.setVisibility(View.GONE);
                long coldChainTimeInfoEndTime = mData.coldCargo.coldCargoCountDownEndTime / 1000;
                tvColdChainCountdown.setColdData(1, mMap, mData);
                tvColdChainCountdown.setOnCountDownListener(new QuoteCargoTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        tvColdChainCountdown.postDelayed(() -> tvColdChainCountdown.setVisibility(View.GONE), 1000);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        tvColdChainCountdown.setColdData(1, mMap, mData);
                    }
                });
            } else {
                tvColdChainCountdown.setVisibility(View.GONE);
                ivColdChainExclusive.setVisibility(View.GONE);
            }
        } else {
            tvColdChainCountdown.setVisibility(View.GONE);
            ivColdChainExclusive.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the route text, then appends each extend icon that already has a bitmap in mMap under
     * a key made of URL, width and height. Icons not yet cached are skipped, so the route shows
     * without them. Example: imgUrl a.png with width 40 and height 20 looks up a.png_40*20.
     */
    private void updateStartEnd() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getStartEnd(mData.getStartName(), mData.getEndName()));

        if (CollectionUtil.isNotEmpty(mData.getExtendIcons())) {
            for (IconEntity icon : mData.getExtendIcons()) {
                if (icon != null) {
                    String key = icon.getImgUrl() + "_" + icon.getWidth() + "*" + icon.getHeight();
                    if (mMap.get(key) != null) {
                        Bitmap bitmap = mMap.get(key);
                        // Two spaces are appended and the image span covers the second one,
                        // leaving a single space before each icon.
                        builder.append("  ");
                        Drawable drawable = new BitmapDrawable(bitmap);
                        // The bounds come from the bitmap's own pixel size, not from the icon's
                        // declared width and height.
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        builder.setSpan(new VerticalImageSpan(drawable), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        mStartEndView.setText(builder);
    }

    /**
     * Lays out the cargo info as tag views split on the full-width comma, so ASCII commas stay
     * inside a tag. Layout stops once the running width nears the limit.
     */
    private void showTagInfo() {
        // The flag passed to getCargoInfo is true only for cargo that is neither priced nor
        // cold-chain tagged.
        String cargoInfo = mData.getCargoInfo(getContext(), !mData.isPriceCargo() && !mData.isShowColdCargoTag());
        if (TextUtils.isEmpty(cargoInfo)) {
            mLayoutTags.setVisibility(View.GONE);
        } else {
            mLayoutTags.setVisibility(View.VISIBLE);
            mLayoutTags.removeAllViews();
            int padding = ConvertUtil.dp2px(4);
            int verticalPadding = ConvertUtil.dp2px(2);
            int textLeftWidth = ConvertUtil.dp2px(25);//剩余宽度
            int textsWidth = 0;//计算后的标签总体宽度(包括间距)
            // Example on a 1080px screen where dp2px(4) is 12: maxWidth is 1080-384=696 and
            // textLeftWidth is 75. Tags with 200px of text add 236 each, so the total reaches 472
            // after two. The third tag brings it to 708 >= 696, and that tag's text becomes an
            // ellipsis.
            int maxWidth = ScreenUtils.widthPixels(getContext()) - ConvertUtil.dp2px(128);//此界面中textsWidth最好小于maxWidth - textLeftWidth
            String[] texts = cargoInfo.split("，");
            for (int i = 0; i < texts.length; i++) {
                int temp = maxWidth - textsWidth;
                // Before a tag is added, fewer than textLeftWidth pixels of room left ends the
                // loop, so no cramped tag is started.
                if (temp <= textLeftWidth) {
                    return;
                }

                if (!TextUtils.isEmpty(texts[i])) {
                    TextView tvTag = new TextView(getContext());
                    tvTag.setText(texts[i]);
                    tvTag.setTextSize(14);
                    tvTag.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                    tvTag.setPadding(padding, verticalPadding, padding, verticalPadding);
                    tvTag.setBackgroundResource(R.drawable.bg_color_f2f2f2_radius_2);
                    int textWidth = (int) tvTag.getPaint().measureText(texts[i]);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only tags after index 0 get the left margin. Empty segments are skipped
                    // without a view but keep their index, so the first visible tag still gets a
                    // margin if an empty segment came before it.
                    if (i > 0) {
                        params.leftMargin = padding;
                    }
                    mLayoutTags.addView(tvTag, params);

                    // Horizontal padding and margin are counted as three paddings per tag,
                    // including the first.
                    textsWidth += padding * 3 + textWidth;
                    if (textsWidth >= maxWidth) {
                        tvTag.setText("...");
                        return;
                    }
                }
            }
        }
    }

    /**
     * The expected freight tag is parsed as HTML, with HtmlSizeLable as the tag handler for tags
     * Html does not know. An empty tag hides the view.
     */
    private void showPrice() {
        if (TextUtils.isEmpty(mData.getExpectFreightTag())) {
            mTvExpectFee.setVisibility(View.GONE);
        } else {
            mTvExpectFee.setText(Html.fromHtml(mData.getExpectFreightTag(), null, new HtmlSizeLable(itemView.getContext())));
            mTvExpectFee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows one control: the auction button for driver auction cargo, the grab button in
     * grab-order modes, or the phone icon, which transferImgCall2Btn may swap for the grab button.
     * Example: a driver viewing vehicle, priced or first-hand cargo in the last branch sees no
     * call control.
     */
    private void setCallBtn() {
        if (isDriver() && mData.isAuctionCargo()) {
            mImgCall.setVisibility(View.GONE);
            mTvQuote.setVisibility(View.GONE);
            mBtnAuctionQuote.setVisibility(View.VISIBLE);
            boolean isMYBApp = AppClientUtil.isYMMApp();
            // The image depends on whether the auction is grab-style and on
            // AppClientUtil.isYMMApp(), giving four possible drawables.
            mBtnAuctionQuote.setBackgroundResource(mData.isAuctionGrabOrders() ?
                    isMYBApp ? R.drawable.icon_auction_grab_order_ymm : R.drawable.icon_auction_grab_order_hcb
                    : isMYBApp ? R.drawable.icon_auction_add_price_ymm : R.drawable.icon_auction_add_price_hcb);
        } else if (mData.isDealRateGrabOrderMode() || mData.isGoodCargoFastTruckGrabOrderMode()) {
            mImgCall.setVisibility(View.GONE);
            mBtnAuctionQuote.setVisibility(View.GONE);
            mTvQuote.setVisibility(View.VISIBLE);
            mTvQuote.setText("抢");
            mTvQuote.setBackgroundResource(R.drawable.bg_grab_orders);
            mTvQuote.setTextColor(Color.WHITE);
        } else if (mData.isDealRatePhoneMode() || mData.isGoodCargoFastTruckPhoneMode()) {
            transferImgCall2Btn();
            mBtnAuctionQuote.setVisibility(View.GONE);
        } else {
            mTvQuote.setVisibility(View.GONE);
            mBtnAuctionQuote.setVisibility(View.GONE);
            if (isDriver()) {
                if (mData.isVehicleCargo() || mData.isPriceCargo() || mData.isFirstHandCargo()) {
                    mImgCall.setVisibility(View.GONE);
                } else {
                    transferImgCall2Btn();
                }
            }
        }
    }

    private void transferImgCall2Btn() {
        // The grab button replaces the phone icon only for drivers, when the privacy line offers
        // grabbing and the font type is not 1. init is called each time the button is shown.
        if (FontScaleConfig.getFontType() != 1 && mData.isPrivacyLineShowGrabOrders() && isDriver()) {
            mTvQuote.setVisibility(View.VISIBLE);
            mImgCall.setVisibility(View.GONE);
            mTvQuote.init();
        } else {
            mImgCall.setVisibility(View.VISIBLE);
            mTvQuote.setVisibility(View.GONE);
        }
    }

    /**
     * Applies to every DynamicTextView in the current template, whichever layer it was built in.
     */
    private void setExpired(boolean expired) {
        for (String keySet : viewTreeMap.keySet()) {
            View view = viewTreeMap.get(keySet);
            if (view instanceof DynamicTextView) {
                ((DynamicTextView) view).setExpired(expired);
            }
        }
    }


    @Override
    protected void onBtnCallClick(View v, float center) {
        super.onBtnCallClick(v, center);
    }

    /**
     * Runs after CargoHolder's own handling and applies delayEnable to the clicked view. Guests
     * must pass the login check, and userCenterInterrupt must call onNext, before the call flow
     * continues.
     */
    @Override
    protected void onBtnCallClickContinue(View v, float center) {
        super.onBtnCallClickContinue(v, center);

        UiTools.delayEnable(v);

        if (!GuestTools.checkLogin(getContext())) {
            return;
        }

        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(v, center);
            }
        });
    }

    /**
     * Each check ends the flow when it fires, in this order: a pending block window and an auction
     * interrupt (drivers only), the truck-stick upload dialog on the two cargo-list pages, then
     * virtual-number contact. Only after all of them does it call a known phone number directly or
     * open the call dialog.
     */
    private void onBtnCallClickContinueNext(View v, float center) {
        if (isDriver()) {
            if (mData.blockWindow != null && !mData.blockWindow.isBlockFinished()) {
                // 拦截弹窗
                mData.blockWindow.blockAuctionCargo(getContext());
                return;
            }
            if (BizAuthHelper.auctionInterrupt(getContext())) {
                return;
            }
        }
        if (isDriver() && TruckStickPopManager.getInstance().isShowTruckStickPopForList()
                && ("cargolist".equals(pageName) || "subscribe_cargolist".equals(pageName))) {
            TruckStickPopManager.getInstance().showTruckStickUploadDialog(v.getContext());
            return;
        }

        // Drivers viewing virtual-contact cargo go through preContact. The tap is logged only on
        // the cargo_trade_detail page, and a successful contact saves the returned numbers to the
        // call log.
        if (isDriver() && mData.isVirtualContactCargo()) {

            if (TextUtils.equals(pageName, "cargo_trade_detail")) {
                YmmLogger.commonLog()
                        .page("Manhattan_DriverCargoDetail")
                        .elementId("Manhattan_DriverCargoDetail_ClickRecommendCall")
                        .tap()
                        .enqueue();
            }
            Ymmlog.i("traceFrom-call-shipper-isVirtualContactCargo", pageName + "--" + tabName);
            VirtualNumberAuthContext.getContextInstance()
                    .preContact(getContext(), UserIdUtil.dealUserId(mData.getUserId()), mData.getId(), "driverCommon", pageName,
                            TraceFromUtil.getTraceFrom(TraceFromUtil.preHandle(pageName, mData), tabName), new PrivateCallListener() {
                                @Override
                                public void onSuccess(String mobilePhones) {
                                    if (isDriver()) {
                                        //加入拨打电话记录
                                        GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, mobilePhones);
                                    }
                                }
                            });
            return;
        }

        // pageFrom stays null unless a driver views non-privacy cargo; it is passed to both call
        // paths below.
        String pageFrom = null;
        if (mData.isNotPrivacyCargo() && isDriver()) {
            pageFrom = "driverCommon";
        }

        if (!TextUtils.isEmpty(mData.getPhoneNum())) {
            Map<String, Object> params = new HashMap<>();
            params.put("pRec", getData().getPRec());
            // pRec from the data is sent along with the direct call.
            CargoHelper.makeCall(getContext(), mData.getId(), mData.getPhoneNum(), params, new CargoHelper.MakeCallListener() {
                @Override
                public void onSuccess(String mobile) {
                    if (isDriver()) {
                        //加入拨打电话记录
                        GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, mobile);
                    }
                }
            }, pageFrom, pageName, tabName);
        } else {
            showCallAdDialog(v, center, pageFrom);
        }
    }

    /**
     * Opens the call dialog for drivers or shippers, then registers the listener under the request
     * code that show returns. The refer page, file URL and tab name are set on the dialog class
     * before it is shown.
     */
    protected void showCallAdDialog(final View v, float center, String noPrivacyPageFrom) {
        // When the dialog places a call, drivers first notify the chat service and save the call
        // log. Every user then reports the call, stores a read record and marks the item read. If
        // a reporter is still held, the dialog's log is enqueued with the reporter's params.
        CargoCallDialogActivity.CallDialogListener listener = new CargoCallDialogActivity.CallDialogListener() {
            @Override
            public void onMakeCall(String mobile, CommonLogBuilder logBuilder) {
                if (isDriver()) {
                    // 通知货主
                    IChatDataSourceService impl = ApiManager.getImpl(IChatDataSourceService.class);
                    impl.sendCallMessage(mData.getId(), mData.getUserId());

                    //加入拨打电话记录
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, mobile);
                }

                Map<String, Object> params = new HashMap<>();
                params.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), mobile, mData.getId(), true, params, noPrivacyPageFrom, pageName, tabName);
                MessageReadRecord record = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(),
                        System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), record);
                // Checking isRead first limits the read-state update to the first call on this
                // item.
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }
                if (reporter != null && reporter.get() != null) {
                    logBuilder.param(reporter.get().getReportParams(BroadcastRecordHolder.this)).enqueue();
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            params.putAll(reporter.get().getReportParams(this));
        }

        CargoCallDialogActivity.setReferPageName(pageName);
        CargoCallDialogActivity.setFileUrl(ConfigUtil.getFileUrl());
        if (!TextUtils.isEmpty(tabName)) {
            // An empty string replaces a missing tab name, so the static tab name is overwritten
            // on every dialog.
            CargoCallDialogActivity.setReferTabName(tabName);
        } else {
            CargoCallDialogActivity.setReferTabName("");
        }

        long requestCode;

        if (isDriver()) {
            YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("call")
                    .tap()
                    .enqueue();
            // The call scene code depends on mIsGrayForDialWindow and AppClientUtil.isHCBApp(),
            // with separate codes for drivers and shippers.
            int callScene = mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2218 : 163) : 112;
            requestCode = DriverCargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), center, callScene, params);
        } else {
            int callScene = mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2013 : 228) : 204;
            requestCode = CargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), center, callScene, params);
        }

        // The listener is looked up by the request code that show returned.
        CargoCallDialogActivity.setMakeCallListener(requestCode, listener);
    }

    /**
     * Rebinds in place by rerunning the full bindData dispatch; it does nothing while there is no
     * data.
     */
    @Override
    public void notifySelf() {
        if (mData == null) {
            return;
        }
        bindData();
    }

    /**
     * Virtual, foreground and background rows go to their own layers, while horizontal and nested
     * rows both go to the horizontal row layer. A row of no known type yields null as buildRow's
     * parent.
     */
    private ViewGroup getParentViewByRowType(DynamicRow row) {
        if (row.isVirtualRow()) {
            return mContainerVirtualRowRl;
        } else if (row.isHorizontalRow()) {
            return mContainerHorizontalRowLl;
        } else if (row.isForegroundRow()) {
            return mContainerForegroundRl;
        } else if (row.isBackgroundRow()) {
            return mContainerBackgroundRl;
        } else if (row.isNestedRow()) {
            return mContainerHorizontalRowLl;
        }
        return null;

    }

    /**
     * Iterates the codes recorded during building. Because setOnClickListener replaces any earlier
     * listener, running this on each bind does not stack listeners.
     */
    private void rigisterAction() {
        for (View v : actionMap.keySet()) {
            switch (actionMap.get(v)) {
                case 1:
                    v.setOnClickListener(new CallListener());
                    break;
                case 4:
                    Ymmlog.i(pageName + "NoInterestsListener", "NoInterestsListener");
                    v.setOnClickListener(new NoInterestsListener());
                    break;
            }
        }
    }

    /**
     * Allows grabbing on the model once a template countdown finishes.
     */
    @Override
    public void countDownTimerComplete() {
        mData.allowGrab = true;
    }

    @Override
    public void quoteTimerComplete() {

    }

    /**
     * Routes widget clicks through this class's onClick, so the cargo id is recorded just as for a
     * tap on the row itself.
     */
    @Override
    public void onItemViewClick() {
        onClick(itemView);
    }

    /**
     * Left empty, so these read-state hooks change nothing in this row.
     */
    @Override
    protected void setItemRead() {
    }

    @Override
    protected void setItemUnread() {

    }

    /**
     * Clears the view and action maps and empties the four row layers, so buildRow starts with
     * nothing in them.
     */
    private void reset() {
        viewTreeMap.clear();
        actionMap.clear();
        mContainerHorizontalRowLl.removeAllViews();
        mContainerVirtualRowRl.removeAllViews();
        mContainerForegroundRl.removeAllViews();
        mContainerBackgroundRl.removeAllViews();

    }

    /**
     * Stores the cargo id (0 when there is no data) and a flag under fixed MMKV keys before
     * CargoHolder handles the click.
     */
    @Override
    public void onClick(View v) {
        MMKV.defaultMMKV().encode("key_cargo_id", mData != null ? mData.getId() : 0L);
        MMKV.defaultMMKV().encode("key_into_details", true);
        super.onClick(v);
    }

    /**
     * Hiding sets the row to GONE with zero width and height so the RecyclerView leaves no gap;
     * showing restores WRAP_CONTENT height and MATCH_PARENT width. Rows whose params are not
     * RecyclerView.LayoutParams are left untouched.
     */
    public void setVisibility(boolean isVisibility) {
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {

            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Returns the layer that receives the row background drawable in the dynamic binders.
     */
    private View getBackgroundView() {
        return background == null ? mContainerBackgroundColorRl : background;
    }

    /**
     * Computes the button's vertical position as a fraction of the visible screen height and
     * passes it on as center for the call dialog. Example: a top edge at 1000px on a 2000px screen
     * with an 80px status bar gives (1000-20)/1920, about 0.51.
     */
    public class CallListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            float screenHeight = PluginCargoContextUtil.get().getResources().getDisplayMetrics().heightPixels;
            int statusBarHeight = 0;
            // The status bar height is read only when the context is an Activity; otherwise 0 is
            // used.
            if ((getContext() instanceof Activity)) {
                Rect frame = new Rect();
                ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
            }
            float center = (location[1] - 20f) / (screenHeight - statusBarHeight);
            onBtnCallClick(v, center);
        }
    }

    /**
     * Handles the no-interest action: it ignores fast repeat taps on the same view id, logs the
     * tap, registers a listener that hides this row if the cold pop is not shown, then opens the
     * no-interest page.
     */
    private class NoInterestsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");

            CommonLogBuilder logBuilder = YmmLogger.commonLog()
                    .page(pageName)
                    .elementId("no_interest")
                    .param("cargo_id", mData.getId());

            // The try also covers a missing templateFillInfo or fillInfo; in that case the label
            // param is left out and the tap is still logged.
            try {
                if (mData.templateFillInfo.fillInfo.containsKey("goodCargoRecommend") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("goodCargoRecommend")))  {
                    logBuilder.param("label", 2);
                    Ymmlog.i("goodCargoRecommendLabel" + mData.getId(), "2");
                } else {
                    Ymmlog.i("goodCargoRecommendLabel" + mData.getId(), "non goodCargoRecommendLabel");
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            logBuilder.tap().enqueue();

            // The listener is registered before the page opens, so the hasNotShow callback for
            // this cargo can collapse the row.
            ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage subscribeMessage) {
                    Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                    setVisibility(false);
                }
            });

            PopUtil.jumpUrl(getContext(), PopUtil.getGoodCargoNoInterestsSchema(mData, pageName));
        }
    }

    /**
     * 固定状态文案
     */
    private void bindFixStatusData() {
        // Returns for native rows and for layouts without the status views; when there is no
        // promotion, the strip is hidden.
        if (null == llStatus || null == imgStatus) {
            return;
        }

        if (null == mData.promotionInfo) {
            llStatus.setVisibility(View.GONE);
            return;
        }

        llStatus.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mData.promotionInfo.headerPicUrl)) {
            imgStatus.setVisibility(View.GONE);
        } else {
            imgStatus.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext())
                    .load(mData.promotionInfo.headerPicUrl)
                    .into(imgStatus);
        }

        // The flag view hides when its text is empty, but the text is set either way; the
        // description is rendered through RichTextUtil.
        tvStatusTips.setVisibility(TextUtils.isEmpty(mData.promotionInfo.favRateFlag) ? View.GONE : View.VISIBLE);
        tvStatusTips.setText(mData.promotionInfo.favRateFlag);
        tvStatusDesc.setText(RichTextUtil.rich(mData.promotionInfo.promotionTip));
    }
}
