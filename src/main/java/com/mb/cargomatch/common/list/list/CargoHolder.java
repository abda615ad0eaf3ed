/*
 * Base view holder for one cargo card in a list. It keeps the bound SubscribeMessage, the page and
 * tab names and a weakly held reporter, and leaves view lookup, binding and read styling to
 * subclasses through abstract hooks. A card tap goes onClick, then clickCheck, then the
 * ClickStrategy callback, then onClickContinue, which opens the detail page and marks the item
 * read. The call button passes through a chain of gate methods; each one calls the next either
 * directly or from a popup or check callback, ending in onBtnCallClickContinue.
 * bindPageNameAndTabName should run before any click, because routing, logging and page-specific
 * branches read those fields.
 */
package com.mb.cargomatch.common.list.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.cargo.ColdTruckCheckHelper;
import com.mb.cargomatch.common.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.mb.cargomatch.common.list.ConsignorTagView;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.util.listener.ListItemClickListener;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.biz.cargo.impl.bean.ListInterceptConfig;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.mb.cargomatch.common.utils.PopUtil;
import com.mb.cargomatch.common.utils.TraceFromUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.listener.VerifyDialogListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;

public abstract class CargoHolder extends RecyclerViewHolder<SubscribeMessage> implements View.OnClickListener,
        OnItemShowObserver, OnItemViewObserver {

    /**
     * Query-parameter key added to the detail route for drivers; its value is whether the current
     * context implements IRefer.
     */
    public static final String KEY_IS_FROM_DETAIL = "KEY_IS_FROM_DETAIL";
    /**
     * Query-parameter key for the filter info taken from the item's trackInfo when building the
     * detail route.
     */
    public static final String KEY_FILTER_INFO = "filter_info";

    /**
     * Consignor tag code that setTag shows as tag type 0.
     */
    public static final int CONSIGNOR_TAG_FQ_CON = 10;
    /**
     * Consignor tag code that setTag shows as tag type 1.
     */
    public static final int CONSIGNOR_TAG_TRADE = 20;
    protected View rootView;
    protected SubscribeMessage mData;
    protected int itemPosition;
    private long currentClickTime;
    /**
     * Static, so the 1500 ms window in isFastDoubleClick is shared by every holder instance, not
     * kept per card.
     */
    private static long mLastClickTime;
    /**
     * Held weakly so this holder does not keep the reporter alive; each use must null-check get().
     */
    protected WeakReference<ItemReporter> reporter;

    /**
     * Bitmap cache keyed as "url_width*height"; setCachedBitmap can replace it with a map shared
     * between holders.
     */
    protected ConcurrentHashMap<String, Bitmap> mMap = new ConcurrentHashMap<>();
    protected Drawable mAvatarPlaceholder;
    /**
     * -1 means setSwipeDelete was never called; any other value is whatever the caller passed.
     */
    protected int mIsSwipeDeleteEnable = -1;
    protected boolean mIsGrayForDialWindow;
    /**
     * -1 means no width ratio was given; the width-ratio constructor sets it before initViews
     * runs.
     */
    protected float mWidthRadio = -1;
    protected long refreshId;
    protected String pageName;
    protected String tabName;
    protected boolean mIsDynamic;

    /**
     * All constructors call initViews from inside construction, so it runs before a subclass's own
     * field initializers and constructor body.
     */
    public CargoHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        initViews();
    }

    public CargoHolder(View itemView, float widthRatio) {
        super(itemView);
        rootView = itemView;
        setWidthRatio(widthRatio);
        initViews();
    }

    /**
     * mIsDynamic is set before initViews so that initViews can read it.
     */
    public CargoHolder(View itemView, boolean isDynamic) {
        super(itemView);
        rootView = itemView;
        mIsDynamic = isDynamic;
        initViews();
    }

    protected abstract void initViews();

    @Override
    public void setData(SubscribeMessage model) {
        mData = model;
        bindData();
    }

    public void setItemPosition(int i) {
        itemPosition = i;
    }

    protected abstract void bindData();

    /**
     * Replaces the holder's own map, so bitmaps later put into the shared map by others become
     * visible to getMYBTag.
     */
    public void setCachedBitmap(ConcurrentHashMap<String, Bitmap> map) {
        mMap = map;
    }

    /**
     * Returns an image span for the brand logo only when its bitmap is already cached; for example
     * a logo with url "u", width 40 and height 20 is looked up as "u_40*20". A missing logo or
     * cache miss gives an empty span, so text can be prefixed without null checks.
     */
    protected SpannableString getMYBTag() {
        if (mData == null || mData.getBrandLogo() == null) {
            return new SpannableString("");
        }
        IconEntity entity = mData.getBrandLogo();
        if (entity != null) {
            String key = entity.getImgUrl() + "_" + entity.getWidth() + "*" + entity.getHeight();
            if (mMap.get(key) != null) {
                return generateMybSpan(key);
            }
        }
        return new SpannableString("");
    }

    /**
     * Precondition: the key is in mMap, as checked by getMYBTag. A single space is the placeholder
     * character that the image span covers over the range 0 to 1, sized to the bitmap's pixel
     * width and height.
     */
    private SpannableString generateMybSpan(String key) {
        SpannableString result = new SpannableString(" ");
        Bitmap raw = mMap.get(key);
        BitmapDrawable drawable = new BitmapDrawable(raw);
        drawable.setBounds(0, 0, raw.getWidth(), raw.getHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        result.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Joins origin and destination with an arrow, for example "A" and "B" give "A → B".
     */
    protected CharSequence getStartEnd(String start, String end) {
        return String.format("%1$s → %2$s", start, end);
    }

    protected CharSequence getStartEndNew(String start, String end) {
        return String.format("%1$s ⇀ %2$s", start, end);
    }

    /**
     * Loads the drawable once and returns the cached instance on later calls.
     */
    protected Drawable getCompanyLogoPlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(PluginCargoContextUtil.getApplication(),
                    R.drawable.default_avatar_placeholder);
        }
        return mAvatarPlaceholder;
    }

    protected Drawable getCompanyLogoVehiclePlaceholder() {
        if (mAvatarPlaceholder == null) {
            mAvatarPlaceholder = ContextCompat.getDrawable(PluginCargoContextUtil.getApplication(),
                    R.drawable.default_avatar_placeholder_vehicle);
        }
        return mAvatarPlaceholder;
    }

    /**
     * Tag 20 shows type 1, tag 10 shows type 0, and any other value hides the view.
     */
    protected void setTag(int tag, ConsignorTagView tagView) {
        if (tag == CONSIGNOR_TAG_TRADE) {
            tagView.setType(1);
            tagView.setVisibility(View.VISIBLE);
        } else if (tag == CONSIGNOR_TAG_FQ_CON) {
            tagView.setType(0);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public SubscribeMessage getData() {
        return mData;
    }

    /**
     * Hiding sets height to 1 pixel and GONE while keeping MATCH_PARENT width; the params are
     * written back so the list relayouts the item. Without a view or layout params, nothing
     * changes.
     */
    protected void setItemViewShow(boolean shouldShow) {
        if (itemView == null) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params == null) {
            return;
        }
        if (shouldShow) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            params.height = 1;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(params);
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }

    /**
     * Dispatches to the subclass styling hooks; it does not change the model's read flag.
     */
    public void setRead(boolean isRead) {
        if (isRead) {
            setItemRead();
        } else {
            setItemUnread();
        }
    }

    public void setItemReporter(ItemReporter reporter) {
        this.reporter = new WeakReference<>(reporter);
    }

    public void setRefreshId(long refreshId) {
        this.refreshId = refreshId;
    }

    protected abstract void setItemRead();

    protected abstract void setItemUnread();

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Entry point of the call-button chain. It stops on a fast repeat tap of the same view id or
     * on the tricycle interrupt. When the intercept config matches the item's secured-transaction
     * value and tags, the cold truck pre-order check runs first and continues the chain only from
     * its Runnable.
     */
    protected void onBtnCallClick(View v, float rating) {
        if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (CargoDynamicConfigDataSource.getInstance().isTricycleInterrupt()) {
            PopUtil.showTricycleInterrupt(getContext());
            return;
        }
        // 货源拦截
        ListInterceptConfig listInterceptConfig = CargoDynamicConfigDataSource.getInstance().getCallInterceptConfig(String.valueOf(mData.getSecuredTran()), mData.tags);
        if (listInterceptConfig != null && listInterceptConfig.isNeedIntercept(String.valueOf(mData.getSecuredTran()), mData.tags)) {
            ColdTruckCheckHelper.checkColdTruckPreOrder(getContext(),
                    new ColdTruckCheckHelper.CheckParams(mData.getId(), 1, pageName, "cargoList"),
                    new Runnable() {
                        @Override
                        public void run() {
                            onBtnCallClickContinueColdCargoIntercept(v, rating);
                        }
                    });
            return;
        }

        onBtnCallClickContinueColdCargoIntercept(v, rating);
    }

    /**
     * For a driver when the item requires a privilege check, a listener is registered before the
     * interrupt page opens; the chain resumes only through hasNotShow, with the data passed back
     * by the helper.
     */
    protected void onBtnCallClickContinueColdCargoIntercept(View v, float rating) {
        if (isDriver() && mData.getPrivilegeCheck()) {
            ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage data) {
                    onBtnCallClickContinueCheckColdCargo(v, rating, data);
                }
            });
            PopUtil.jumpUrl(getContext(), PopUtil.getColdCargoInterruptSchema(mData, pageName));
        } else {
            onBtnCallClickContinueCheckColdCargo(v, rating);
        }
    }

    /**
     * Continues with the currently bound item.
     */
    protected void onBtnCallClickContinueCheckColdCargo(View v, float rating) {
        onBtnCallClickContinueCheckColdCargo(v, rating, mData);
    }

    /**
     * Records the click first, then shows the cold-cargo remind page only while its shown count is
     * below 1, so a later call skips it. When the page is shown, the chain goes on through the
     * registered listener.
     */
    protected void onBtnCallClickContinueCheckColdCargo(View v, float rating, SubscribeMessage data) {
        PopUtil.recordColdCargoClickedTimes(data);
        if (isDriver() && CargoDynamicConfigDataSource.getInstance().getColdCargoRemindConfig()
                && mData.getPrivilegeCheck() && PopUtil.getColdCargoRemindShownTimes() < 1) {
            ColdPopLimitHelper.registerListener(data, new ColdPopLimitHelper.ColdPopShowListener() {
                @Override
                public void hasNotShow(SubscribeMessage data) {
                    onBtnCallClickContinue(v, rating);
                }
            });
            PopUtil.jumpUrl(getContext(), PopUtil.getColdCargoRemindSchema(data));
        } else {
            onBtnCallClickContinue(v, rating);
        }
    }

    public void setSwipeDelete(int isSwipeEnable) {
        mIsSwipeDeleteEnable = isSwipeEnable;
    }

    public void setWidthRatio(float widthRatio) {
        mWidthRadio = widthRatio;
    }

    /**
     * Final step of the call chain: it fires task 10004 on the bottom service and reports a
     * "call_shipper" click if the reporter is still alive.
     */
    protected void onBtnCallClickContinue(View v, float rating) {
        ApiManager.getImpl(Top2BottomService.class).checkTask(10004);
        if (reporter != null && reporter.get() != null) {
            reporter.get().reportItemClickEvent(this, "call_shipper");
        }
    }

    public interface VehicleStatusCallback {
        void onNext();
    }

    /**
     * Runs callback.onNext only after all gates pass. Own cargo passes at once. The auth check and
     * the rights check both run even if the first fails, since each result is stored before they
     * are combined. For a driver on an interruptable cargo, onNext waits for the vehicle status
     * check's onNoNeedShow.
     */
    public void userCenterInterrupt(final VehicleStatusCallback callback) {
        if (mData.getSelfCargo()) {
            callback.onNext();
            return;
        }
        // 注册人账户状态
        boolean isAuthed = ApiManager.getImpl(AuthCheckerService.class)
                .checkAllStatus(getContext(), 2, pageName,
                        new VerifyDialogListener() {
                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                            }
                        }, NewConfigUtil.getCallAuthTip());
        // 权益检查
        boolean isRighted =
                ApiManager.getImpl(MembershipStoreService.class)
                        .checkRights(getContext(), "ContactShipper");
        boolean isAllPass = isAuthed && isRighted;

        if (!isAllPass) {
            return;
        }

        if (isDriver() && mData != null && mData.isInterruptableCargo()) {
            ApiManager.getImpl(AuthCheckerService.class).checkVehicleStatusWithShanghai(getContext(), false, new VerifyDialogListener() {
                @Override
                public void onNoNeedShow() {
                    super.onNoNeedShow();
                    callback.onNext();
                }
            }, mData.getStart(), mData.getEnd(), null);
        } else {
            callback.onNext();
        }
    }

    /**
     * Writes false under the given key in default preferences, only for a logged-in driver.
     */
    public void updateShowNewDriverGuide(String key) {
        if (isDriver() && ApiManager.getImpl(AccountService.class).isLogin(getContext()) && getContext() !=
                null) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(key, false).apply();
        }
    }

    /**
     * On the two listen pages an unread item is marked read at tap time. When the view's
     * similar_cargo tag is 100 and ccMessage exists, ccMessage is passed on instead of mData. From
     * the strategy callback, check id 10001 asks the listener to refresh and 10002 continues to
     * onClickContinue.
     */
    private void clickCheck(View v) {
        //点击时标记为已读
        if (("trucora_listen_listen_cargolist".equals(pageName)
                || "trucora_listen_subline_cargolist".equals(pageName)) && !mData.isRead()) {
            mData.setRead(true);
            setRead(true);
        }
        int similarCargo = 0;
        Object obj = v.getTag(R.id.similar_cargo);

        if (obj != null) {
            // The tag is assumed to be an Integer; any other type throws a ClassCastException at
            // this unboxing cast.
            similarCargo = (int) obj;
        }
        int finalSimilarCargo = similarCargo;
        ClickStrategy.INSTANCE.checkClick(null,
                getContext(),
                similarCargo
                        == 100 ? null != mData.ccMessage ? mData.ccMessage : mData : mData,
                pageName,
                new ClickCallback() {
                    @Override
                    public void extraAction(int checkId) {
                        if (checkId == 10001 && itemListener != null) {
                            itemListener.onItemRefresh();
                        } else if (checkId == 10002) {
                            onClickContinue(v, finalSimilarCargo
                                    == 100 ? null != mData.ccMessage ? mData.ccMessage : mData : mData);
                        }
                    }
                });
    }

    private boolean isIntelligenceCargo() {
        return null != mData.tags && mData.tags.contains(29);
    }

    /**
     * The click time is stamped before the duplicate-tap check, so onClickContinue can measure the
     * delay from the tap even when the strategy step is asynchronous.
     */
    @Override
    public void onClick(final View v) {
        this.currentClickTime = System.currentTimeMillis();
        Ymmlog.i("CargoHolder_OnClick", "页面名：" + pageName + ",货源卡片被点击,货源id为：" + (mData == null ? "" : mData.cargoId));
        if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (reporter != null && reporter.get() != null) {
            reporter.get().reportItemClickEvent(this, getCargoClickID());
        }
        if (v != null) {
            clickCheck(v);
        }
    }

    /**
     * True only when the app client type equals 7; several branches use this to add driver-only
     * behaviour.
     */
    protected boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    /**
     * Stores the scene, then applies the global 1500 ms guard. It opens the item's blocking jump
     * URL when there is one, otherwise the standard detail route. For example, a tap at t and
     * continuation at t+3200 ms logs 3200; at t+6000 ms nothing is logged.
     */
    public void onClickContinue(View v, SubscribeMessage subscribeMessage) {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", subscribeMessage.scene);
        Ymmlog.i("traceFrom-onClickContinue", pageName + "--" + tabName);
        Ymmlog.i("traceCargoId", "onClickContinue" + subscribeMessage.getId() + "Holder:" + this.toString());

        if (isFastDoubleClick()) {
            return;
        }

        if (!TextUtils.isEmpty(subscribeMessage.getJumpUrlWithBlock())) {
            Uri.Builder builder = Uri.parse(subscribeMessage.getJumpUrlWithBlock()).buildUpon()
                    .appendQueryParameter("referPageName", pageName);
            XRouter.resolve(getContext(), builder.build()).start(getContext());
        } else {
            jumpByUri(v, subscribeMessage);
        }

        //ldCM点击详情
        if (this.currentClickTime != 0) {
            long currentTime = System.currentTimeMillis();
            long durationMs = currentTime - this.currentClickTime;
            if (durationMs <= 5000) {
                //5秒内才上报
                CMModuleHelper.getTrackHelper().ldCMLog(pageName, TrackUtils.CMScenario.TYPE_8, durationMs);
            }
        }

        //新司机首次点击引导弹窗:点击过详情即不展示
        updateShowNewDriverGuide("should_show_newdriver_cargo_guide");
        NewUserGuideUtil.updateUserIntentionCount();
        //精准榜记录是否进入详情页
        if ("exact_main_cargolist".equals(pageName)) {
            // Stores 0 when no item is bound.
            MMKV.defaultMMKV().encode("key_cargo_id", mData != null ? mData.getId() : 0L);
            MMKV.defaultMMKV().encode("key_into_details", true);
        }
        // Only the first detail visit flips the model's read flag and restyles the card, including
        // the gray look for DaVinciCargoHolder.
        if (!subscribeMessage.isRead()) {
            subscribeMessage.setRead(true);
            setRead(true);
            setDaviciGray();
        }
        if (TextUtils.equals("recommend_cargolist", pageName) || TextUtils.equals(
                "trucora_listen_second_cargolist", pageName)) {
            if (itemListener != null) {
                itemListener.setItemClick(getAdapterPosition());
            }
        }
    }

    public void setDaviciGray() {
        if (this instanceof DaVinciCargoHolder) {
            ((DaVinciCargoHolder) this).setDaviciGray();
        }
    }

    /**
     * Builds the detail route from the item's id, version, charges and trace source. Drivers also
     * get tab, spm, floor, the IRefer flag and filter info when trackInfo is non-empty. Extra info
     * is sent as JSON, and showCityRecReason is set to "1" when that special tag is present.
     */
    private void jumpByUri(View v, SubscribeMessage subscribeMessage) {
        Uri.Builder builder = Uri.parse("ymm://view/cargo").buildUpon()
                .appendQueryParameter("cargoId", String.valueOf(subscribeMessage.getId()))
                .appendQueryParameter("cargoFieldVersion", subscribeMessage.cargoFieldVersion)
                .appendQueryParameter("pRec", subscribeMessage.getPRec())
                .appendQueryParameter("referPageName", pageName)
                .appendQueryParameter("returnPointPageName", pageName)
                .appendQueryParameter("charges", String.valueOf(subscribeMessage.getCharges()))
                .appendQueryParameter("traceFrom", TraceFromUtil.getTraceFrom(TraceFromUtil.preHandle(pageName, subscribeMessage), tabName));
        if (isDriver()) {
            String spm =
                    SpmUtil.spm(pageName, "cargoList", "cargo_detail");
            builder
                    .appendQueryParameter("referTabName", tabName)
                    .appendQueryParameter("amh-refer-spm", spm)
                    .appendQueryParameter("referFloorName", subscribeMessage.getFloorName())
                    .appendQueryParameter(KEY_IS_FROM_DETAIL, String.valueOf(getContext() instanceof IRefer));
            if (!TextUtils.isEmpty(subscribeMessage.trackInfo)) {
                builder.appendQueryParameter(KEY_FILTER_INFO, ListItemTrackHelper.INSTANCE.extractFilterInfo(subscribeMessage.trackInfo));
            }
        }

        if (subscribeMessage.extraInfo != null) {
            builder.appendQueryParameter("extraInfo", JsonUtils.toJson(subscribeMessage.extraInfo));
        }
        if (subscribeMessage.specialCargoTags != null && subscribeMessage.specialCargoTags.contains("showCityRecReason")) {
            builder.appendQueryParameter("showCityRecReason", "1");
        }

        Uri uri = builder.build();
        Ymmlog.i("CargoHolder", uri.toString());

        ListItemClickListener.track(0, pageName);
        XRouter.resolve(v.getContext(), uri).start(v.getContext());
    }

    protected String getCargoClickID() {
        return "cargo_detail";
    }

    protected String getCargoViewID() {
        return "cargo_view";
    }

    /**
     * Reports a view at most once per model; the item is marked viewed only after a report is
     * sent, so if the reporter is gone a later call can still report.
     */
    @Override
    public void onItemView() {
        ItemReporter itemReporter = reporter == null ? null : reporter.get();
        if (mData != null && !mData.isViewed()) {
            if (itemReporter != null) {
                itemReporter.reportItemViewEvent(this, getCargoViewID());
                mData.setAsViewed();
            }
        }
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void bindGrayForDialWindow(boolean isGrayForDialWindow) {
        this.mIsGrayForDialWindow = isGrayForDialWindow;
    }

    /**
     * Global across holders: it returns true when a previous accepted click was under 1500 ms ago,
     * without moving the stamp. For example, a stamp at 10000 with a call at 11200 gives true; a
     * call at 11600 gives false and sets the stamp to 11600.
     */
    public static boolean isFastDoubleClick() {
        long time = Calendar.getInstance().getTimeInMillis();
        if (mLastClickTime > 0 && time - mLastClickTime < 1500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    /**
     * Rebinds the current model after it was changed in place; it does nothing before setData.
     */
    public void notifySelf() {
        if (mData == null) {
            return;
        }
        // 更新UI数据
        bindData();
    }

    protected OnItemListener itemListener;

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnItemListener {
        /**
         * Receives the adapter position of a card opened on the recommend or listen-second pages.
         */
        void setItemClick(int itemClick); //记录点击的item位置

        void onItemRefresh();
    }

}
