/*
 * Binds one cargo entry to a recycler row and handles its clicks, first exposure and the
 * call-shipper flow. Subclasses build their views in initViews and fill them in bindData, which
 * setData and notifySelf run after mData is stored. A card click passes fast-click guards and
 * reports the click. It then opens a recommended-project route for tag 29 cargo, or goes through
 * ClickStrategy before jumpByUri opens the detail page. The call button runs a chain of checks
 * (tricycle interrupt, intercept config with a cold-truck pre-order check, cold-cargo pops), each
 * resuming the next, until onBtnCallClickContinue reports the call.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.ListInterceptConfig;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.util.TraceFromUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.biz.cargomatch.util.listener.ListItemClickListener;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.operation.NoticeInfo;
import com.lorvonix.biz.operation.OperationDataApi;
import com.lorvonix.biz.operation.OperationDataCallback;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base row holder for cargo cards; pageName and tabName from bindPageNameAndTabName feed routing,
 * tracking and page-specific branches, so they should be bound before clicks or exposure arrive.
 */
public abstract class CargoHolder extends RecyclerViewHolder<SubscribeMessage>
        implements View.OnClickListener, OnItemShowObserver, OnItemViewObserver {

    protected View rootView;
    protected OnItemListener itemListener;
    public static final int CONSIGNOR_TAG_FQ_CON = 10;
    public static final int CONSIGNOR_TAG_TRADE = 20;

    protected Drawable mAvatarPlaceholder;
    protected String pageName;
    protected String tabName;
    protected SubscribeMessage mData;
    protected long refreshId;
    /**
     * Bitmap cache keyed by image URL plus size; setCachedBitmap replaces this instance map with
     * one the caller supplies, so several holders can read one cache.
     */
    protected ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();
    /**
     * Held weakly so the holder does not keep the reporter alive; every use checks get() for null
     * first.
     */
    protected WeakReference<ItemReporter> reporter;
    protected boolean mIsGrayForDialWindow;

    protected boolean mIsDynamic;

    protected int itemPosition;

    /**
     * initViews is called from inside the constructor, so subclass field initializers have not run
     * yet; initViews must not rely on them, and values it stores in fields that have initializers
     * are overwritten afterwards.
     */
    public CargoHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        initViews();
    }

    /**
     * mIsDynamic is assigned before initViews so the subclass can read it there; the one-argument
     * constructor leaves it false.
     */
    public CargoHolder(View rootView, boolean isDynamic) {
        super(rootView);
        this.rootView = rootView;
        mIsDynamic = isDynamic;
        initViews();
    }

    protected abstract void initViews();

    @Override
    public void setData(SubscribeMessage data) {
        // Data is stored before bindData so the subclass binding reads the new item through mData.
        mData = data;
        bindData();
    }

    public void setItemPosition(int position) {
        this.itemPosition = position;
    }

    public void setCachedBitmap(ConcurrentHashMap<String, Bitmap> cachedBitmapMap) {
        mMap = cachedBitmapMap;
    }

    /**
     * Returns an image span only when the brand logo bitmap is already in mMap, otherwise an empty
     * SpannableString, so nothing is loaded here. The key joins URL, width and height, e.g.
     * "a.png", 40 and 20 give "a.png_40*20".
     */
    protected SpannableString getMYBTag() {
        if (mData != null && mData.getBrandLogo() != null) {
            IconEntity entity = mData.getBrandLogo();
            String url = null;
            if (entity != null) {
                url = entity.getImgUrl() + "_" + entity.getWidth() + "*" + entity.getHeight();
                if (mMap.get(url) != null) {
                    return generateMybSpan(url);
                }
            }
        }
        return new SpannableString("");
    }

    /**
     * Puts the bitmap over a single space character, span range 0 to 1, sized to the bitmap's own
     * pixel width and height; callers must ensure the key is present in mMap.
     */
    private SpannableString generateMybSpan(String url) {
        SpannableString text = new SpannableString(" ");
        Bitmap bitmap = mMap.get(url);
        Drawable drawable = new BitmapDrawable(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        drawable.setBounds(0, 0, width, height);
        text.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Joins origin and destination with an arrow, e.g. "A" and "B" give "A → B".
     */
    protected CharSequence getStartEnd(String start, String end) {
        return String.format("%1$s → %2$s", start, end);
    }

    /**
     * Same as getStartEnd but with a half-arrow separator.
     */
    protected CharSequence getStartEndNew(String start, String end) {
        return String.format("%1$s ⇀ %2$s", start, end);
    }

    /**
     * Loads the placeholder from the application context on first use and returns the stored
     * drawable after that.
     */
    protected Drawable getCompanyLogoPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(PluginCargoContextUtil.getApplication(), R.drawable.default_avatar_placeholder);
        }
        return mAvatarPlaceholder;
    }

    protected Drawable getCompanyLogoVehiclePlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(PluginCargoContextUtil.getApplication(), R.drawable.default_avatar_placeholder_vehicle);
        }
        return mAvatarPlaceholder;
    }

    /**
     * Maps consignor tag codes to ConsignorTagView types: 20 gives type 1, 10 gives type 0, any
     * other value hides the view.
     */
    protected void setTag(int type, ConsignorTagView tagView) {
        if (type == CONSIGNOR_TAG_TRADE) {
            tagView.setType(1);
            tagView.setVisibility(View.VISIBLE);
        } else if (type == CONSIGNOR_TAG_FQ_CON) {
            tagView.setType(0);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public SubscribeMessage getData() {
        return this.mData;
    }

    protected abstract void setItemRead();

    protected abstract void setItemUnread();

    protected abstract void bindData();

    /**
     * Collapses or restores the row; does nothing when there is no itemView or layout params, and
     * assumes the params are RecyclerView.LayoutParams.
     */
    protected void setItemViewShow(boolean needShow) {
        if (itemView == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (needShow) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Hidden rows keep a height of 1 and full width instead of being removed from the
            // adapter.
            layoutParams.height = 1;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.GONE);
        }
        // Reassigning the params makes the view request a new layout with the changed size.
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Only dispatches to the subclass styling; the read flag on mData is set separately by the
     * callers.
     */
    public void setRead(boolean isRead) {
        if (isRead) {
            setItemRead();
        } else {
            setItemUnread();
        }
    }


    protected String getCargoClickID() {
        return "cargo_detail";
    }

    protected String getCargoViewID() {
        return "cargo_view";
    }

    public void setItemReporter(ItemReporter reporter) {
        this.reporter = new WeakReference<>(reporter);
    }

    public void setRefreshId(long refreshId) {
        this.refreshId = refreshId;
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Window in milliseconds for isFastDoubleClick; mLastClickTime is static, so the window is
     * shared by every holder instance.
     */
    private static final int CONSTANTS_FIXED_VALUE = 1500;
    private static long mLastClickTime;

    /**
     * First step of the call-shipper chain; each later step runs either directly or from a
     * callback once a check or pop is passed.
     */
    protected void onBtnCallClick(final View v, final float center) {

        if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }

        // When the tricycle interrupt is on, only short-distance broadcast cards may continue;
        // others show the interrupt pop and stop.
        if (CargoDynamicConfigDataSource.getInstance().isTricycleInterrupt() && !mData.isShortDistanceBroadcastCard()) {
            PopUtil.showTricycleInterrupt(getContext());
            return;
        }

        ListInterceptConfig interceptConfig = CargoDynamicConfigDataSource
                .getInstance()
                .getCallInterceptConfig(String.valueOf(mData.getSecuredTran()), mData.tags);

        // Without a config, or when it does not ask to intercept for this secured-transaction
        // value and tags, the cold-truck check is skipped.
        if (interceptConfig == null ||
                !interceptConfig.isNeedIntercept(String.valueOf(mData.getSecuredTran()), mData.tags)) {
            onBtnCallClickContinueColdCargoIntercept(v, center);
            return;
        }

        // The Runnable resumes the chain only when ColdTruckCheckHelper calls it; otherwise the
        // call stops here.
        ColdTruckCheckHelper.checkColdTruckPreOrder(
                getContext(),
                new ColdTruckCheckHelper.CheckParams(mData.getId(), 1, pageName, "cargoList"),
                new Runnable() {
                    @Override
                    public void run() {
                        onBtnCallClickContinueColdCargoIntercept(v, center);
                    }
                });
    }

    protected void onBtnCallClickContinueColdCargoIntercept(final View v, final float center) {
        // For drivers with a privilege check, the listener is registered before the pop page
        // opens, and the chain resumes from hasNotShow with the message it passes back.
        if (isDriver() && mData.getPrivilegeCheck()) {
            ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage message) {
                    onBtnCallClickContinueCheckColdCargo(v, center, message);
                }
            });
            PopUtil.jumpUrl(getContext(), PopUtil.getColdCargoInterruptSchema(mData, pageName));
        } else {
            onBtnCallClickContinueCheckColdCargo(v, center);
        }
    }

    /**
     * Convenience overload that continues the chain with the holder's bound data.
     */
    protected void onBtnCallClickContinueCheckColdCargo(View view, float center) {
        onBtnCallClickContinueCheckColdCargo(view, center, mData);
    }

    protected void onBtnCallClickContinueCheckColdCargo(final View v, final float center, SubscribeMessage message) {
        // The click is counted before the remind check, so it is recorded even when the remind pop
        // is skipped.
        PopUtil.recordColdCargoClickedTimes(message);
        if (isDriver()
                && CargoDynamicConfigDataSource.getInstance().getColdCargoRemindConfig()
                && mData.getPrivilegeCheck()) {
            // The remind pop is shown at most once: after one recorded showing the chain goes
            // straight to the final step.
            if (PopUtil.getColdCargoRemindShownTimes() >= 1) {
                onBtnCallClickContinue(v, center);
                return;
            }
            ColdPopLimitHelper.registerListener(message, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage message) {
                    onBtnCallClickContinue(v, center);
                }
            });
            PopUtil.jumpUrl(getContext(), PopUtil.getColdCargoRemindSchema(message));
        } else {
            onBtnCallClickContinue(v, center);
        }
    }

    /**
     * Last step of the call chain: marks user task 10004 and reports a "call_shipper" click if the
     * reporter is still alive.
     */
    protected void onBtnCallClickContinue(View v, float center) {
        CargodetailUserTaskHelper.getInstance().checkTask(10004);
        WeakReference<ItemReporter> itemReporter = reporter;
        if (itemReporter != null && itemReporter.get() != null) {
            reporter.get().reportItemClickEvent(this, "call_shipper");
        }
    }

    public interface VehicleStatusCallback {
        void onNext();
    }

    /**
     * Calls callback.onNext only when the user may contact the shipper; when a check fails the
     * callback is never called. Self-posted cargo skips every check.
     */
    public void userCenterInterrupt(final VehicleStatusCallback callback) {
        if (mData.getSelfCargo()) {
            callback.onNext();
            return;
        }

        boolean vehicleCheck = ApiManager.getImpl(AuthCheckerService.class)
                .checkAllStatus(getContext(), 2, pageName, new VerifyDialogListener() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                    }
                }, NewConfigUtil.getCallAuthTip());
        boolean benefitCheck = ApiManager.getImpl(MembershipStoreService.class)
                .checkRights(getContext(), "ContactShipper");

        // Both the auth-status and membership-rights checks must pass; they are evaluated together
        // before this test.
        if (vehicleCheck && benefitCheck) {
            // Drivers on interruptable cargo need the vehicle status check too, and continue only
            // from onNoNeedShow, which means no dialog was needed.
            if (isDriver() && mData != null && mData.isInterruptableCargo()) {
                ApiManager.getImpl(AuthCheckerService.class)
                        .checkVehicleStatusWithShanghai(getContext(), false, new VerifyDialogListener() {
                            @Override
                            public void onNoNeedShow() {
                                super.onNoNeedShow();
                                callback.onNext();
                            }
                        }, mData.getStart(), mData.getEnd(), null);
                return;
            }
            callback.onNext();
        }
    }

    /**
     * Stores false under keyName in the default preferences, only for logged-in drivers and not
     * while the context is a CargoDetailActivity.
     */
    public void updateShowNewDriverGuide(String keyName) {
        if (isDriver() && ApiManager.getImpl(AccountService.class).isLogin(getContext())
                && getContext() != null && !(getContext() instanceof CargoDetailActivity)) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(keyName, false).apply();
        }
    }

    /**
     * Routes a card click: listen pages mark the item read at once, tag 29 cargo opens the
     * recommend page, and everything else goes through ClickStrategy.
     */
    private void clickCheck(final View itemView) {
        if (("trucora_listen_listen_cargolist".equals(pageName) || "trucora_listen_subline_cargolist".equals(pageName))
                && !mData.isRead()) {
            mData.setRead(true);
            setRead(true);

        }
        if (isIntelligenceCargo()) {
            SubscribeMessage subscribeMessage = getData();
            // Defaults to "-1" when trackInfo is absent or has no inner_index entry.
            String innerIndex = "-1";
            if (subscribeMessage != null && subscribeMessage.trackInfo != null) {
                Map innerIndexMap = new ArrayMap<>();
                ListItemTrackHelper.INSTANCE.appendJson2Map(innerIndexMap, subscribeMessage.trackInfo);
                if (innerIndexMap.get("inner_index") != null) {
                    innerIndex = innerIndexMap.get("inner_index").toString();
                }
            }
            Uri uri = Uri.parse("ymm://cargomatch/recommendprjmain").buildUpon()
                    .appendQueryParameter("id", String.valueOf(mData.cargoId))
                    .appendQueryParameter("pushId", "")
                    .appendQueryParameter("sourceName", pageName)
                    .appendQueryParameter("innerIndex", innerIndex)
                    .appendQueryParameter("source", String.valueOf(2))
                    .build();
            XRouter.resolve(getContext(), uri).start(getContext());
            return;
        }
        Object adType = itemView.getTag(R.id.similar_cargo);
        // A tag value of 100 on the clicked view marks a similar-cargo entry, which uses ccMessage
        // when present instead of the bound item.
        final int similar_cargo = adType == null ? 0 : (Integer) adType;
        ClickStrategy.INSTANCE.checkClick(null, getContext(),
                similar_cargo == 100 && mData.ccMessage != null ? mData.ccMessage : mData,
                pageName, new ClickCallback() {
                    @Override
                    public void extraAction(int pageCode) {
                        // Strategy result 10001 asks the list to refresh; 10002 continues to the
                        // detail page. Other codes do nothing here.
                        if (pageCode == 10001 && itemListener != null) {
                            itemListener.onItemRefresh();
                        } else if (pageCode == 10002) {
                            onClickContinue(itemView, similar_cargo == 100 ? (mData.ccMessage != null ? mData.ccMessage : mData) : mData);
                        }
                    }
                });
    }

    // Cargo tagged 29 opens the recommended-project page instead of the detail page
    private boolean isIntelligenceCargo() {
        return mData.tags != null && mData.tags.contains(29);
    }

    @Override
    public void onClick(View v) {
        // Logs page and cargo id before the fast-click guard, so even ignored double clicks are
        // logged.
        Ymmlog.i("CargoHolder_OnClick", "页面名：" + pageName + ",货源卡片被点击,货源id为：" + (this.mData == null ? "" : this.mData.cargoId));
        if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        WeakReference<ItemReporter> itemReporter = reporter;
        if (itemReporter != null && itemReporter.get() != null) {
            reporter.get().reportItemClickEvent(this, getCargoClickID());
        }
        // A null view gets the click report but no routing, since clickCheck reads tags from the
        // view.
        if (v != null) {
            clickCheck(v);
        }
    }

    /**
     * Reads a config center switch that defaults to 1, so the old exposure log is written unless
     * the config sets another value.
     */
    private boolean willLogOldExposed() {
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        int logOldExposed = configCenterService.getConfig("cargo", "switch_cargoview_exposed_log", 1);
        return logOldExposed == 1;
    }

    /**
     * Driver client is app client type 7; every driver-only branch in this holder goes through
     * this test.
     */
    protected boolean isDriver() {
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        return appInfoService.getAppClientType() == 7;
    }

    /**
     * The parameter shadows the field: routing and read state use the passed message, while the
     * MMKV id below uses this.mData, the bound item.
     */
    public void onClickContinue(View view, SubscribeMessage mData) {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", mData.scene);
        Ymmlog.i("traceFrom-onClickContinue", pageName + "--" + tabName);
        Ymmlog.i("traceCargoId", "onClickContinue" + mData.getId() + "Holder:" + this.toString());
        // Second guard with the static 1500 ms window, on top of the per-view FastClickUtil check
        // in onClick.
        if (isFastDoubleClick()) {
            return;
        }
        // A view tagged "share" under dynamic_holder_tag_id opens the detail page with its share
        // option on.
        jumpByUri(view, mData, TextUtils.equals((String) view.getTag(R.id.dynamic_holder_tag_id), "share"));

        updateShowNewDriverGuide("should_show_newdriver_cargo_guide");

        NewUserGuideUtil.updateUserIntentionCount();

        if ("exact_main_cargolist".equals(pageName)) {
            // Stores the bound cargo id, or 0 when none, and a flag saying a detail page was
            // entered from this list.
            MMKV.defaultMMKV().encode("key_cargo_id", this.mData != null ? this.mData.getId() : 0L);
            MMKV.defaultMMKV().encode("key_into_details", true);
        }
        if (!mData.isRead()) {
            mData.setRead(true);
            setRead(true);
        }
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void onViewDettached() {
    }

    /**
     * Runs once per item: everything below is skipped after mData is marked viewed.
     */
    @Override
    public void onItemView() {
        if (mData == null) {
            return;
        }
        if (!mData.isViewed()) {
            ItemReporter itemReporter = reporter == null ? null : reporter.get();
            if (itemReporter != null) {
                // mData is marked viewed only when a reporter exists and the old exposure log is
                // on; otherwise the exposure is tried again on the next view.
                if (willLogOldExposed()) {
                    itemReporter.reportItemViewEvent(this, getCargoViewID());
                    if (mData.isPriorityCargo()) {
                        YmmLogger.commonLog()
                                .page(pageName)
                                .elementId("preemptive_priority_logo_show")
                                .param("cargo_id", mData.getId())
                                .view()
                                .enqueue();
                    }
                    mData.setAsViewed();
                }
            }
            // The operation dialog is only for the row whose position equals
            // commissionCouponCargoNo.
            if (this.itemPosition != mData.commissionCouponCargoNo) {
                return;
            }
            // Dialog type: 2 when the cargo hits the commission coupon route, else 4 on the order
            // cargo list page, else -1, which showQuincyDialog ignores.
            int type = -1;
            if (mData.isHitCommissionCouponRoute()) {
                type = 2;
            } else if ("order_cargo_list".equals(pageName)) {
                type = 4;
            }
            showQuincyDialog(type);
        }
    }

    /**
     * Fetches operation data for the type and, on success, shows the dialog on the host context
     * from IPluginController; fetch errors are ignored and display errors are logged.
     */
    private void showQuincyDialog(int type) {
        if (type == -1) {
            return;
        }
        ApiManager.getImpl(OperationDataApi.class).getOperationData(type, new OperationDataCallback() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(NoticeInfo noticeInfo) {
                try {
                    ApiManager.getImpl(OperationDataApi.class).
                            showQuincyDialog(ApiManager.getImpl(IPluginController.class).getHostContext(getContext()), noticeInfo, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    Ymmlog.i("cargoHolder", "onItemView" + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns true for a click under 1500 ms after the last accepted one without moving the mark.
     * E.g. accepted at 10000, a click at 11000 is rejected (1000 ms), one at 11600 is accepted and
     * becomes the new mark. The first click always passes because the mark starts at 0.
     */
    public static boolean isFastDoubleClick() {
        long time = Calendar.getInstance().getTimeInMillis();
        if (mLastClickTime > 0 && time - mLastClickTime < CONSTANTS_FIXED_VALUE) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public void bindPageNameAndTabName(String pageName, String linkName) {
        this.pageName = pageName;
        this.tabName = linkName;
    }

    public void bindGrayForDialWindow(boolean bindGrayForDialWindow) {
        this.mIsGrayForDialWindow = bindGrayForDialWindow;
    }

    /**
     * Rebinds the current item, e.g. after its flags change; does nothing before setData.
     */
    public void notifySelf() {
        if (mData == null) {
            return;
        }
        bindData();
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemListener {
        void onItemRefresh();
    }

    /**
     * Builds the cargo detail route from the given message and the bound page and tab names, then
     * starts it with the view's context.
     */
    private void jumpByUri(View view, SubscribeMessage data, boolean isShowShare) {
        Uri.Builder builder = Uri.parse("ymm://view/cargo").buildUpon()
                .appendQueryParameter("cargoId", String.valueOf(data.getId()))
                .appendQueryParameter("cargoFieldVersion", data.cargoFieldVersion)
                .appendQueryParameter("pRec", data.getPRec())
                .appendQueryParameter("referPageName", pageName)
                .appendQueryParameter("returnPointPageName", pageName)
                .appendQueryParameter("charges", String.valueOf(data.getCharges()))
                .appendQueryParameter("traceFrom", TraceFromUtil.getTraceFrom(
                        TraceFromUtil.preHandle(pageName, data), tabName))
                .appendQueryParameter("isShowShare", String.valueOf(isShowShare));
        // Referral tab, spm, floor name, a detail-origin flag and filter info are added only for
        // drivers.
        if (isDriver()) {
            String currentSpmId = SpmUtil.spm(pageName, "cargoList",
                    "cargo_detail");
            builder.appendQueryParameter("referTabName", tabName)
                    .appendQueryParameter("amh-refer-spm", currentSpmId)
                    .appendQueryParameter("referFloorName", data.getFloorName())
                    .appendQueryParameter("KEY_IS_FROM_DETAIL",
                            String.valueOf(getContext() instanceof IRefer));

            // filter_info is taken from trackInfo only when trackInfo is non-empty.
            if (!TextUtils.isEmpty(data.trackInfo)) {
                builder.appendQueryParameter("filter_info", ListItemTrackHelper.INSTANCE.extractFilterInfo(data.trackInfo));
            }
        }
        // extraInfo is sent as a JSON string and left out when null.
        if (data.extraInfo != null) {
            builder.appendQueryParameter("extraInfo", JsonUtils.toJson(data.extraInfo));
        }

        Uri uri = builder.build();
        Ymmlog.i("CargoHolder", uri.toString());
        ListItemClickListener.track(0, pageName);
        XRouter.resolve(view.getContext(), uri).start(view.getContext());
    }
}
