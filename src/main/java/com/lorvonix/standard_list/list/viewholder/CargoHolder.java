/*
 * Abstract base for cargo cards in a RecyclerView list: subclasses build views in initViews and
 * fill them in bindData, which setData and notifySelf trigger. A click passes a per-view
 * fast-click guard, is reported through a weakly held ItemReporter, and goes to ClickStrategy. The
 * strategy's callback either asks the OnItemListener to refresh or continues into onClickContinue.
 * That method opens the cargo by its block jump URL or a built detail route, then marks it read
 * and updates counters and flags kept in MMKV and preferences. pageName and tabName, set by
 * bindPageNameAndTabName, feed the click bean, routes and tracking.
 */
package com.lorvonix.standard_list.list.viewholder;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.standard_list.R;
import com.lorvonix.standard_list.clickStrategy.ClickStrategy;
import com.lorvonix.standard_list.clickStrategy.model.ClickStrategyBean;
import com.lorvonix.standard_list.list.MBCMCCommonListConfig;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.util.listener.ListItemClickListener;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.TraceFromUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 货源的基类 封装了卡片的点击、浏览等功能
 */
public abstract class CargoHolder extends RecyclerViewHolder<SubscribeMessage> implements View.OnClickListener, OnItemViewObserver, OnItemShowObserver {

    public static final String DETAIL = "DETAIL_SCENE";
    public static final String PREF_NAME = "SCENE";
    public static final String SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE = "should_show_newdriver_cargo_guide";
    public static final String KEY_FILTER_INFO = "filter_info";
    public static final String KEY_IS_FROM_DETAIL = "KEY_IS_FROM_DETAIL";
    public static final String KEY_NO_INTERSTED_CARGO_ID = "key_cargo_id";
    public static final String KEY_NO_INTERSTED_INTO_DETAILS = "key_into_details";
    public static final String USE_OPEN_DETAIL_NUM = "USE_OPEN_DETAIL_NUM";

    protected String pageName;
    protected String tabName;
    protected SubscribeMessage mData;
    protected OnItemListener itemListener;
    protected int mIsSwipeDeleteEnable = -1;
    /**
     * Holds -1 until set. The ratio constructor assigns it before initViews, so subclass view
     * setup can already read it.
     */
    protected float mWidthRadio = -1f;
    /**
     * Weak, so the holder does not keep the reporter alive. Each use calls get() and skips
     * reporting once it has been cleared.
     */
    protected WeakReference<ItemReporter> reporter;
    protected View rootView;
    /**
     * Pattern for getDate. Because it is public and mutable, changing it changes the per-day keys
     * of the intention counter.
     */
    public static String timeFormat = "yyyy-MM-dd";

    public interface OnItemListener {
        void setItemClick(int pos);
        void onItemRefresh();
    }

    public CargoHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // initViews runs inside the base constructor, before any subclass field initialisers or
        // constructor bodies.
        initViews();
    }

    public CargoHolder(View rootView, float widthRatio) {
        super(rootView);
        this.rootView = rootView;
        setWidthRatio(widthRatio);
        initViews();
    }

    @Override
    public void setData(SubscribeMessage data) {
        this.mData = data;
        bindData();
    }

    @Override
    public SubscribeMessage getData() {
        return mData;
    }

    public void setItemReporter(ItemReporter reporter) {
        this.reporter = new WeakReference<>(reporter);
    }

    /**
     * 代码风格，子类统一用getContext()
     */
    protected Context getContext() {
        return itemView.getContext();
    }

    public void setSwipeDelete(int enable) {
        this.mIsSwipeDeleteEnable = enable;
    }

    public void setWidthRatio(float widthRatio) {
        this.mWidthRadio = widthRatio;
    }

    /**
     * 更新展示新手司机引导标识
     *
     * @see #SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE
     */
    public void updateShowNewDriverGuide(String key) {
        // Writes only for a logged-in driver client, setting the given key to false in the default
        // shared preferences.
        if (isDriver() && ApiManager.getImpl(AccountService.class).isLogin(getContext()) && getContext() != null) {
            PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putBoolean(key, false)
                .apply();
        }
    }

    protected MBCMCCommonListConfig mConfig;

    public void setConfig(MBCMCCommonListConfig config) {
        mConfig = config;
    }

    /**
     * 判断是否拦截
     */
    private void clickCheck(View v) {
        //点击标记已读
        if (("trucora_listen_listen_cargolist".equals(pageName)
                || "trucora_listen_subline_cargolist".equals(pageName))
                && !mData.isRead()) {
            // On the two listen pages an unread card is marked read before the strategy check, so
            // it stays read even if the click is stopped.
            mData.setRead(true);
        }
        // The similar_cargo tag chooses the data source. A missing tag counts as 0, and only 100
        // makes the bean use the nested ccMessage, falling back to the card's own fields when
        // ccMessage is null. The 10002 callback makes the same choice for the cargo it passes on.
        Object object = v.getTag(R.id.similar_cargo);
        int tag = object == null ? 0 : (int) object;
        ClickStrategyBean clickStrategyBean = new ClickStrategyBean();
        if (tag != 100) {
            clickStrategyBean.setPageName(pageName);
            //记录卡片点击需要的数据到实体类
            clickStrategyBean.setCargoId(mData.cargoId);
            clickStrategyBean.setTags(mData.tags);
            clickStrategyBean.setCargoFieldVersion(mData.cargoFieldVersion);
            clickStrategyBean.setPrec(mData.getPRec());
            clickStrategyBean.setRouterUrl(mData.routerUrl);
            clickStrategyBean.setCargoUserId(mData.cargoUserId);
        } else {
            if (mData.ccMessage != null) {
                clickStrategyBean.setPageName(pageName);
                clickStrategyBean.setCargoId(mData.ccMessage.cargoId);
                clickStrategyBean.setTags(mData.ccMessage.tags);
                clickStrategyBean.setCargoFieldVersion(mData.ccMessage.cargoFieldVersion);
                clickStrategyBean.setPrec(mData.ccMessage.getPRec());
                clickStrategyBean.setRouterUrl(mData.ccMessage.routerUrl);
                clickStrategyBean.setCargoUserId(mData.ccMessage.cargoUserId);
            } else {
                clickStrategyBean.setPageName(pageName);
                clickStrategyBean.setCargoId(mData.cargoId);
                clickStrategyBean.setTags(mData.tags);
                clickStrategyBean.setCargoFieldVersion(mData.cargoFieldVersion);
                clickStrategyBean.setPrec(mData.getPRec());
                clickStrategyBean.setRouterUrl(mData.routerUrl);
                clickStrategyBean.setCargoUserId(mData.cargoUserId);
            }
        }
        // On 10001 with a listener, the item is refreshed and the click ends. Any state other than
        // 10002 ends without a jump. mConfig is dereferenced here, so setConfig must run before
        // the first click.
        ClickStrategy.INSTANCE.checkClick(null, getContext(), clickStrategyBean,
                pageName, state -> {
                    // 10001: 刷新列表项
                    if (state == 10001) {
                        if (itemListener != null) {
                            itemListener.onItemRefresh();
                            return;
                        }
                    }
                    // 10002: 继续执行点击
                    if (state == 10002) {
                        onClickContinue(v, (tag == 100 && mData.ccMessage != null ? mData.ccMessage : mData));
                    }
                }, mConfig.getApiConfig().getInterruptApi());
    }

    @Override
    public void onClick(View v) {
        Ymmlog.i("CargoHolder_OnClick", "页面名：" + pageName + ",货源卡片被点击,货源id为：" + (mData == null ? "" : mData.cargoId));
        // A null view skips both this per-id debounce and clickCheck, so only the click report
        // runs.
        if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        ItemReporter itemReporter = reporter == null ? null : reporter.get();
        if (itemReporter != null) {
            itemReporter.reportItemClickEvent(this, getCargoClickID());
        }
        if (v != null) {
            //处理点击拦截
            clickCheck(v);
        }
    }

    /**
     * 决策后执行的点击方法
     */
    public void onClickContinue(View v, SubscribeMessage cargo) {
        // Saves the cargo's scene under the same names as PREF_NAME and DETAIL before the debounce
        // below, so it is written even when that check returns early.
        SharedPreferenceUtil.put(v.getContext(), "SCENE", "DETAIL_SCENE", cargo.scene);
        Ymmlog.i("traceFrom-onClickContinue", pageName + "--" + tabName);
        Ymmlog.i("traceCargoId", "onClickContinue" + cargo.getId() + "Holder:" + this.toString());
        // A second debounce, static and shared by all holders; see isFastDoubleClick.
        if (isFastDoubleClick()) {
            return;
        }
        // A block jump URL takes priority and only gets referPageName appended. Without one,
        // jumpByUri builds the full detail route.
        if (!TextUtils.isEmpty(cargo.getJumpUrlWithBlock())) {
            Uri uri = Uri.parse(cargo.getJumpUrlWithBlock());
            uri = uri.buildUpon()
                .appendQueryParameter("referPageName", pageName)
                .build();
            XRouter.resolve(getContext(), uri)
                .start(getContext());
        } else {
            jumpByUri(v, cargo);
        }
        //点击之后，修改新手司机卡片的展示标识
        updateShowNewDriverGuide(SHOULD_SHOW_NEWDRIVER_CARGO_GUIDE);
        updateUserIntentionCount();
        if ("exact_main_cargolist".equals(pageName)) {
            // Stores the id of the bound mData, not of the cargo argument; the two differ when the
            // ccMessage path was taken. 0 is stored when mData is null.
            MMKV.defaultMMKV().encode(KEY_NO_INTERSTED_CARGO_ID, mData != null ? mData.getId() : 0l);
            MMKV.defaultMMKV().encode(KEY_NO_INTERSTED_INTO_DETAILS, true);
        }
        // Read state is set on the cargo argument, and the graying runs only when that cargo was
        // still unread.
        if (!cargo.isRead()) {
            cargo.setRead(true);
            setDaviciGray();
        }
        if (TextUtils.equals("recommend_cargolist", pageName) ||
            TextUtils.equals("trucora_listen_second_cargolist", pageName)) {
            {
                if (itemListener != null) {
                    itemListener.setItemClick(getAdapterPosition());
                }
            }
        }
    }

    public void setDaviciGray() {
        if (this instanceof DaVinciCargoHolder) {
            ((DaVinciCargoHolder) this).setDaviciGray();
        }
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }

    @Override
    public void onItemView() {
        ItemReporter itemReporter = reporter == null ? null : reporter.get();
        // Reports once per model: the viewed flag is set only after a report, so later calls for
        // the same SubscribeMessage are skipped. A cleared reporter leaves the flag unset, so a
        // later call can still report.
        if (null != mData
                && !mData.isViewed()
                && null != itemReporter) {
            itemReporter.reportItemViewEvent(this, getCargoViewID());
            mData.setAsViewed();
        }
    }

    protected String getCargoClickID() {
        return "cargo_detail";
    }

    protected String getCargoViewID() {
        return "cargo_view";
    }

    protected boolean isDriver() {
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    protected abstract void bindData();

    protected abstract void initViews();

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    private static long mLastClickTime;

    /**
     * Timing is static, shared across every CargoHolder. A call within 1500 ms of the last
     * accepted one returns true without moving the stamp. Example: accepted at 10000, 11000 is
     * rejected, and 11600 is accepted and becomes the new stamp.
     */
    public static boolean isFastDoubleClick() {
        long time = Calendar.getInstance().getTimeInMillis();
        if (mLastClickTime > 0 && (time - mLastClickTime) < 1500) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public void notifySelf() {
        //比如，title改变了
        if (mData == null) {
            return;
        }
        bindData();
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }


    private void jumpByUri(View v, SubscribeMessage cargo) {
        String jumpUrl = "ymm://view/cargo";
        Uri uri = Uri.parse(jumpUrl);
        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("cargoId", String.valueOf(cargo.getId()));
        uriBuilder.appendQueryParameter("cargoFieldVersion", cargo.cargoFieldVersion);
        uriBuilder.appendQueryParameter("pRec", cargo.getPRec());
        uriBuilder.appendQueryParameter("referPageName", pageName);
        // 埋点唯一跟踪标识
        uriBuilder.appendQueryParameter("returnPointPageName", pageName);
        String traceFrom = TraceFromUtil.getTraceFrom(pageName, tabName);
        uriBuilder.appendQueryParameter("traceFrom", traceFrom);
        // Driver clients also get tab, SPM and floor name. When trackInfo is non-empty they also
        // get the filter info extracted from it.
        if (isDriver()) {
            String referSpm = SpmUtil.spm(pageName, "cargoList", "cargo_detail");
            uriBuilder.appendQueryParameter("referTabName", tabName)
                    .appendQueryParameter("amh-refer-spm", referSpm)
                    .appendQueryParameter("referFloorName", cargo.getFloorName());
            if (!TextUtils.isEmpty(cargo.trackInfo)) {
                String filterInfo = ListItemTrackHelper.INSTANCE.extractFilterInfo(cargo.trackInfo);
                uriBuilder.appendQueryParameter(KEY_FILTER_INFO, filterInfo);
            }
        }
        // extraInfo is sent as JSON. showCityRecReason is added as 1 only when specialCargoTags
        // contains that tag.
        if (cargo.extraInfo != null) {
            String extraInfo = JsonUtils.toJson(cargo.extraInfo);
            uriBuilder.appendQueryParameter("extraInfo", extraInfo);
        }
        if (cargo.specialCargoTags != null) {
            if (cargo.specialCargoTags.contains("showCityRecReason")) {
                uriBuilder.appendQueryParameter("showCityRecReason", "1");
            }
        }
        uri = uriBuilder.build();
        Ymmlog.i("CargoHolder", uri.toString());
        ListItemClickListener.track(0, pageName);
        XRouter.resolve(v.getContext(), uri).start(v.getContext());
    }

    public static void updateUserIntentionCount() {
        // The counter is per user and per day. Its key joins the user id, the date of
        // AdjustTime.get() in timeFormat, and USE_OPEN_DETAIL_NUM. Example: a stored 2 is logged
        // and saved as 3.
        int count = getUserIntentionCount();
        Ymmlog.i("NewUserGuideUtil", "updateUserIntentionCount " + (++count));
        String key = ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + USE_OPEN_DETAIL_NUM;
        MMKV.defaultMMKV().encode(key, count);

    }

    public static int getUserIntentionCount() {
        String key = ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + USE_OPEN_DETAIL_NUM;
        return MMKV.defaultMMKV().decodeInt(key);
    }

    public static String getDate(long time) {
        // A new SimpleDateFormat is created per call, using the default locale and time zone. The
        // long is boxed and handed to DateFormat as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(time);
    }

}
