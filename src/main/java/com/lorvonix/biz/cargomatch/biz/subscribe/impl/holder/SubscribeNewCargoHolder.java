/*
 * Binds one subscription-hall card: the broadcast on/off switch, the list of subscribed routes,
 * the broadcast-time settings rows and the entry points to broadcast history. The constructor
 * wires the views and reads the stored notify flag, and setData refreshes everything from a
 * SubscribeNewCargoItemBean whose broadcast response supplies the auto-broadcast, solid-broadcast
 * and history-URL state kept in fields. Clicks in onClick either open a picker or page through
 * XRouter, or post EventBus events (ChangeModelEvent, PushSwitchEvent, ShowSolidStayDialogEvent,
 * RecommendCargoEvent) for other components to act on. getRNUrl and getRnTimeSchema build the
 * time-picker routes that travel inside those events.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeLinesContainerAdapter;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeNewCargoItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeLoginUtils;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeNewCargoBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoAutoBoradcastInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSolidBroadcastInfo;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.BoardcastHistoryConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig;
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * setData must run before any click that reads the bound fields; until then mAutoBoradCastInfo,
 * mSolidBroadcastInfo and mBoardcastUrl are null, and the click handlers that read them either
 * return early or pass null on.
 */
public class SubscribeNewCargoHolder extends RecyclerViewHolder implements View.OnClickListener {
    /**
     * Assigned only when setData receives a bean that carries broadcast data; a bind that hides
     * the row leaves the previous bean in place.
     */
    private SubscribeNewCargoItemBean subscribeNewCargoItemBean;
    private static final int LAYOUT_ID = R.layout.item_subscriber_new_cargo_group;
    /**
     * Returned by getRNUrl only when no auto-broadcast info has been bound; otherwise the URL is
     * rebuilt with the time parameters.
     */
    private static final String SOLID_URL = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=nextTimeratepicker&biztype=nextTimeratepicker&";

    private static final String CYCLE_URL = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=dailytimepicker&biztype=dailytimepicker&";
    /**
     * Default-preferences key read in setData with a default of true, so the pop tip can show
     * until something stores false under it.
     */
    public static final String SHOW_ICON_BROADCAST_STATE = "SHOW_ICON_BROADCAST_STATE";

    private ImageView switchButton;

    private RecyclerView recyclerView;
    private SubscribeLinesContainerAdapter subscribeLinesContainerAdapter;

    /**
     * Held per holder and toggled only by the edit button; setData does not reset it, so a rebind
     * keeps the current edit label.
     */
    private boolean isDeleteMode = false;
    private TextView editButton;
    private TextView lineCountTitle;
    private TextView textContainerStatus;
    private TextView textContainerTips;
    private ImageView popTips;
    private RelativeLayout mRlDelete;

    private RelativeLayout mBroadCastConfigRl;

    private TextView mBroadCastTimeTv;

    private RelativeLayout mUserConfigLL;

    private TextView mNotifyConfigTv;

    private TextView mNotifySolidConfigTv;

    private LinearLayout vBoardcastRecord;
    private LinearLayout vBoardcastOffRecord;

    private TextView vBoardcastRecordTxt;
    private TextView vBoardcastRecordOffTxt;

    /**
     * Cached copy of SubscribeCookies.getGoodsNotifyFlag(), refreshed in the constructor and in
     * setData but not in changeBroadcastState, so a switch tap asks for the opposite of the state
     * shown at the last bind.
     */
    private boolean isBroadCasting;
    private CargoAutoBoradcastInfo mAutoBoradCastInfo;
    private CargoSolidBroadcastInfo mSolidBroadcastInfo;
    private RelativeLayout mUserSolidConfigRL;
    private String mBoardcastUrl;
    private HintBubbleView mHintHbv;


    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    public SubscribeNewCargoHolder(ViewGroup viewGroup) {
        this(
                LayoutInflater.from(viewGroup.getContext())
                        .cloneInContext(viewGroup.getContext())
                        .inflate(LAYOUT_ID, viewGroup, false));
    }

    public SubscribeNewCargoHolder(View view) {
        super(view);

        this.switchButton = view.findViewById(R.id.tv_open_broadcast);
        this.recyclerView = view.findViewById(R.id.group_subscribe_lines);
        this.editButton = view.findViewById(R.id.container_edit_button);
        this.lineCountTitle = view.findViewById(R.id.container_subscribe_lines_title);
        this.textContainerStatus = view.findViewById(R.id.text_logo);
        this.textContainerTips = view.findViewById(R.id.text_tips);
        this.popTips = view.findViewById(R.id.container_pop_window);
        this.mBroadCastConfigRl = view.findViewById(R.id.rl_broadcast_config);
        // Both config rows start GONE so that the first time initGray makes one visible, its "not
        // yet visible" check fires the exposure event once.
        mBroadCastConfigRl.setVisibility(View.GONE);
        this.mBroadCastTimeTv = view.findViewById(R.id.tv_broadcast_time);

        this.mUserConfigLL = view.findViewById(R.id.ll_user_config);
        mUserConfigLL.setVisibility(View.GONE);
        this.mNotifyConfigTv = view.findViewById(R.id.tv_notify_config);
        this.mNotifySolidConfigTv = view.findViewById(R.id.tv_notify_solid_config);
        this.vBoardcastRecord = view.findViewById(R.id.boardcast_on);
        this.vBoardcastOffRecord = view.findViewById(R.id.boardcast_off);
        this.vBoardcastRecordTxt = view.findViewById(R.id.subscribe_boardcast_on_txt);
        this.vBoardcastRecordOffTxt = view.findViewById(R.id.subscribe_boardcast_off_txt);

        subscribeLinesContainerAdapter = new SubscribeLinesContainerAdapter("subscribe_hall", null);
        recyclerView.setAdapter(subscribeLinesContainerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.get()));
        isBroadCasting = SubscribeCookies.getGoodsNotifyFlag();
        this.switchButton.setImageResource(isBroadCasting ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
        // The tag mirrors the boolean state for readers of the view; onClick itself uses
        // isBroadCasting.
        switchButton.setTag(isBroadCasting);
        textContainerStatus.setText(isBroadCasting ? "播报中" : "开启订阅播报");
        mRlDelete = view.findViewById(R.id.rl_solid_delete);
        mUserSolidConfigRL = view.findViewById(R.id.ll_user_solid_config);
        mHintHbv = view.findViewById(R.id.hbv_hint);
        // The config may be null, and every branch below checks this before reading graySwitch.
        ThreeOpenSubscribeConfig config = (ThreeOpenSubscribeConfig) CMModuleHelper.getConfigHelper().getConfig(46020);
        // The bubble shows only while broadcasting is off, the config's graySwitch is 1 and
        // nothing is stored under this key for the current day; the key is the class's toString
        // plus a suffix, and storing the current adjusted time blocks the bubble again for the
        // rest of the day.
        if (!SubscribeCookies.getGoodsNotifyFlag() && SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getClass() + "LAST_SHOWN_TIME") == null && config != null && config.graySwitch == 1) {
            CMModuleHelper.getTracker().exposure("subscribe_hall", "tips_view").track();
            mHintHbv.setVisibility(View.VISIBLE);
            mHintHbv.setHintTxt(config.bubbleText);
            mHintHbv.setTriangleMargin(5, 0f, 40f);
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getClass() + "LAST_SHOWN_TIME", String.valueOf(AdjustTime.get()));
        } else if (isBroadCasting && SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getClass() + "LAST_SHOWN_TIME") == null && config != null && config.graySwitch == 1) {
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getClass() + "LAST_SHOWN_TIME", String.valueOf(AdjustTime.get()));
        }
        // Both the on and off history entries use the config's pushHistoryText, falling back to
        // the same default label when it is null.
        if (BoardcastHistoryConfig.getConfig().grayed) {
            vBoardcastRecord.setVisibility(View.VISIBLE);
            vBoardcastOffRecord.setVisibility(View.VISIBLE);
            vBoardcastRecordTxt.setText(BoardcastHistoryConfig.getConfig().pushHistoryText == null ? "播报记录" : BoardcastHistoryConfig.getConfig().pushHistoryText);
            vBoardcastRecordOffTxt.setText(BoardcastHistoryConfig.getConfig().pushHistoryText != null ? BoardcastHistoryConfig.getConfig().pushHistoryText : "播报记录");
        } else {
            vBoardcastRecord.setVisibility(View.GONE);
            vBoardcastOffRecord.setVisibility(View.GONE);
        }
        // Every clickable view shares this holder as its listener; onClick tells them apart by
        // view id.
        switchButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        textContainerTips.setOnClickListener(this);
        popTips.setOnClickListener(this);
        mUserConfigLL.setOnClickListener(this);
        mBroadCastConfigRl.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
        vBoardcastRecord.setOnClickListener(this);
        vBoardcastOffRecord.setOnClickListener(this);
        // Runs last because it looks up its container through itemView, which the super call set.
        initOpenBroadcastHintContainer();
    }

    /**
     * On a scaled display the hint container stacks vertically with a 9dp top margin; otherwise it
     * lies horizontally with 16dp. The margin is written into the existing layout params object.
     * The RecyclerView orientation constants are used here; they share their values with
     * LinearLayout's.
     */
    private void initOpenBroadcastHintContainer() {
        mOpenBroadcastHintContainer = itemView.findViewById(R.id.open_broadcast_text_hint_container);
        boolean isScaled = ScaleDisplayUtils.isScaled();
        int orientation = isScaled ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        mOpenBroadcastHintContainer.setOrientation(orientation);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mOpenBroadcastHintContainer.getLayoutParams();
        // The scaled case converts through the item's context, the other case through the
        // one-argument overload.
        params.topMargin = isScaled ? ConvertUtil.dp2px(getContext(), 9) : ConvertUtil.dp2px(16);
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * Only changes the edit button label; the delete mode itself is kept in isDeleteMode.
     */
    private void setModel(boolean isModifyModel) {
        editButton.setText(isModifyModel ? getContext().getString(R.string.cancel_edit_subscribe) : getContext().getString(R.string.edit_subscribe));
    }

    private boolean isDeleteModel() {
        return isDeleteMode;
    }

    private void setDeleteModel(boolean mode) {
        isDeleteMode = mode;
    }

    /**
     * Assigned by initOpenBroadcastHintContainer during construction, not at declaration.
     */
    private LinearLayout mOpenBroadcastHintContainer;


    @Override
    public Object getData() {
        return getItemBean();
    }

    @Override
    public void setData(Object item) {
        setData((SubscribeNewCargoItemBean) item);
    }

    /**
     * Does nothing when no solid broadcast info is bound; otherwise it posts both picker URLs
     * along with the solid and auto info, so whoever receives the event can open either picker.
     */
    private void deleteSolidBroadcast() {
        if (mSolidBroadcastInfo != null) {
            String cycleUrl = getRNUrl(false);
            String solidTimeUrl = getRNUrl(true);
            EventBus.getDefault().post(new ShowSolidStayDialogEvent(mSolidBroadcastInfo, mAutoBoradCastInfo,
                    cycleUrl, solidTimeUrl));
        }
    }

    /**
     * The row is shown only when the bean, its broadcast bean and that bean's data are all
     * non-null; otherwise it is hidden and nothing else is refreshed, so earlier fields and views
     * stay as they were.
     */
    public void setData(SubscribeNewCargoItemBean subscribeNewCargoItemBean) {
        if (subscribeNewCargoItemBean != null && subscribeNewCargoItemBean.getRecommendAccurateCargoBroadcastBean() != null
                && subscribeNewCargoItemBean.getRecommendAccurateCargoBroadcastBean().getData() != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            return;
        }
        //开启后为true 关闭为false;
        isBroadCasting = SubscribeCookies.getGoodsNotifyFlag();
        switchButton.setImageResource(isBroadCasting ? R.drawable.icon_switch_open : R.drawable.icon_switch_close);
        switchButton.setTag(isBroadCasting);
        textContainerStatus.setText(isBroadCasting ? "播报中" : "开启订阅播报");

        // The auto, solid and history parts are cached here because initGray, getRNUrl and onClick
        // read them after this method returns.
        CargoNewBoradcastResponse data = subscribeNewCargoItemBean.getRecommendAccurateCargoBroadcastBean().getData();
        mAutoBoradCastInfo = data.autoBroadcast;
        mSolidBroadcastInfo = data.solidBroadcast;
        mBoardcastUrl = data.broadcastHistoryUrl;
        this.subscribeNewCargoItemBean = subscribeNewCargoItemBean;
        subscribeLinesContainerAdapter.setData(subscribeNewCargoItemBean.getSubscribeLineItemBeanList());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean mShowIconState = sharedPreferences.getBoolean(SHOW_ICON_BROADCAST_STATE, true);
        // The pop tip needs all three: the stored preference not false, broadcasting on, and at
        // least one subscribed line.
        popTips.setVisibility(mShowIconState && isBroadCasting && subscribeNewCargoItemBean.getCount() > 0 ? View.VISIBLE : View.GONE);

        // The callback is replaced on every bind and only hides the pop tip.
        subscribeLinesContainerAdapter.setCastCallBack(() -> {
            popTips.setVisibility(View.GONE);

        });

        subscribeLinesContainerAdapter.notifyDataSetChanged();

        // Must follow the assignment of subscribeNewCargoItemBean, which setLineCountTitle reads
        // without a null check.
        setLineCountTitle();

        // Must follow the assignment of mAutoBoradCastInfo, which decides which config row
        // initGray shows.
        initGray();
        // Driven by the stored flag, so the wake lock follows the broadcast state on every bind.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(isBroadCasting);
        if (isBroadCasting) {
            // An open broadcast always hides the bubble, even one the constructor has just shown.
            mHintHbv.setVisibility(View.GONE);
        }
    }

    /**
     * The limit is the configured subscribe limit plus one for a return route and one for a
     * new-cargo recommendation; with a configured 10 and both present, a count of 3 renders as
     * "订阅线路 3/12".
     */
    private void setLineCountTitle() {
        int count = subscribeNewCargoItemBean.getCount();
        int subscribeLimitNum = ApiManager.getImpl(IConfigApi.class)
                .getOtherConfig().getSubscribeLimitNum();
        if (subscribeNewCargoItemBean.hasReturnRoute()) {
            subscribeLimitNum++;
        }
        if (subscribeNewCargoItemBean.hasNewCargoRecommend()) {
            subscribeLimitNum++;
        }
        // With no subscribed line the edit label is blanked instead of showing the edit or cancel
        // text.
        if (subscribeNewCargoItemBean.hasSubscribeLine()) {
            setModel(isDeleteMode);
        } else {
            editButton.setText("");
        }
        SpannableString spanString1 = new SpannableString("订阅线路 " + count + "/" + subscribeLimitNum);
        // The split offset is just after the slash. For count 3 and limit 10 the text is "订阅线路 3/10": positions
        // 0 to 6 hold the title, the space and "3/", and position 7 onward holds "10", which gets
        // the smaller, grey, regular style.
        int split = spanString1.toString().indexOf('/') + 1;
        spanString1.setSpan(new TypefaceSpan("default"), split, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString1.setSpan(new RelativeSizeSpan(0.7F), split, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString1.setSpan(new ForegroundColorSpan(PluginCargoContextUtil.get().getResources().getColor(R.color.text_666666)), split, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The title, the count and the slash get the bold typeface, which is the range before the
        // split.
        spanString1.setSpan(new TypefaceSpan("default-bold"), 0, split, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lineCountTitle.setText(spanString1);
    }

    /**
     * Picks one of three layouts. If the user's switch is on with cycle type, the time row shows
     * with broadcastText. If it is on with solid type, the solid row shows. Otherwise the guide
     * row shows. The rows not picked are hidden.
     */
    private void initGray() {
        if (mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null &&
                mAutoBoradCastInfo.userBroadcast.switchStatus == 1 && mAutoBoradCastInfo.userBroadcast.isCycleType()) {
            // Exposure is tracked only on a hidden-to-visible change, so repeated binds with the
            // same state do not track it again.
            if (mBroadCastConfigRl.getVisibility() != View.VISIBLE) {
                CMModuleHelper.getTracker()
                        .exposure("subscribe_hall", "auto_broadcast")
                        .region("routeInfo")
                        .track();
            }
            mBroadCastConfigRl.setVisibility(View.VISIBLE);
            if (mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null) {
                mBroadCastTimeTv.setText(mAutoBoradCastInfo.userBroadcast.broadcastText);
            }
            mUserConfigLL.setVisibility(View.GONE);
            mUserSolidConfigRL.setVisibility(View.GONE);
        } else {
            if (mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null &&
                    mAutoBoradCastInfo.userBroadcast.switchStatus == 1 && mAutoBoradCastInfo.userBroadcast.isSolidType()) {
                mUserConfigLL.setVisibility(View.GONE);
                mUserSolidConfigRL.setVisibility(View.VISIBLE);
            } else {
                mUserSolidConfigRL.setVisibility(View.GONE);
                // Same once-per-appearance exposure rule for the guide row.
                if (mUserConfigLL.getVisibility() != View.VISIBLE) {
                    CMModuleHelper.getTracker().exposure("subscribe_hall", "auto_broadcast").region("routeInfo").track();
                }
                mUserConfigLL.setVisibility(View.VISIBLE);
            }
            mBroadCastConfigRl.setVisibility(View.GONE);
        }
        // An empty or missing guide tip leaves whatever text the view already holds.
        if (mAutoBoradCastInfo != null && !TextUtils.isEmpty(mAutoBoradCastInfo.guideTip)) {
            mNotifyConfigTv.setText(mAutoBoradCastInfo.guideTip);
        }
        // The solid time text is updated whenever the type is solid with a non-empty time, even
        // when the switch is off and the solid row is hidden.
        if (mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null &&
                mAutoBoradCastInfo.userBroadcast.isSolidType()
                && !TextUtils.isEmpty(mAutoBoradCastInfo.userBroadcast.broadcastTime)) {
            mNotifySolidConfigTv.setText(mAutoBoradCastInfo.userBroadcast.broadcastTime);
        }

    }


    public SubscribeNewCargoItemBean getItemBean() {
        return subscribeNewCargoItemBean;
    }

    /**
     * 开启关闭订阅池货推送开关
     */
    public void changeBroadcastState(boolean isOpen) {
        // For any client type other than 7, the authentication check must pass first; its context
        // is the item view's context cast to Activity, so the holder must be inflated under an
        // Activity.
        if (ApiManager.getImpl(AppInfoService.class).getAppClientType() != 7) {
            //检查实名认证
            if (!ApiManager.getImpl(IAuthenticateService.class).checkStatus((Activity) itemView.getContext(), true)) {
                return;
            }
        }
        //检查会员权益
        if (!ApiManager.getImpl(MembershipStoreService.class).checkRights(PluginCargoContextUtil.get(), "CargoMsgPush")) {
            return;
        }
        //检查通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && !NotificationManagerCompat.from(PluginCargoContextUtil.get()).areNotificationsEnabled()
                && isOpen) {
            IntentUtil.start("ymm://rn.global-business/bizpop?theme=2&pagetype=notificationSwitchDialog");
            return;
        }
        // Both picker URLs ride along so the event's receiver can offer either one; the cached
        // isBroadCasting and the switch image are not changed here.
        String cycleUrl = getRNUrl(false);
        String solidTimeUrl = getRNUrl(true);
        PushSwitchEvent event = new PushSwitchEvent(isOpen, false, cycleUrl,
                solidTimeUrl);
        event.source = "subscribe_hall";
        event.type = PushSwitchEvent.ACCURATE_CARGO;
        EventBus.getDefault().post(event);
        // Uses the requested state, not the cached one, so the wake lock changes as soon as the
        // event is posted.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(isOpen);
    }

    /**
     * With no auto info the result is the bare base constant. Otherwise the full route is built.
     * startTime falls back to 7 only when userBroadcast is null. endTime becomes 0 and weekDays ""
     * unless the user's switch is on. The switch status string defaults to "1", and hasconfig is
     * always "1".
     */
    public String getRNUrl(boolean isSolid) {
        String mBaseUrl = isSolid ? SOLID_URL : CYCLE_URL;
        boolean switchstatus = mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null &&
                mAutoBoradCastInfo.userBroadcast.switchStatus == 1;
        String serverUrl = mAutoBoradCastInfo != null ? getRnTimeSchema(mAutoBoradCastInfo.startTimeMin, mAutoBoradCastInfo.startTimeMax, mAutoBoradCastInfo.endTimeMin,
                mAutoBoradCastInfo.endTimeMax, mAutoBoradCastInfo.userBroadcast == null ? 7 : mAutoBoradCastInfo.userBroadcast.startTime,
                switchstatus ? mAutoBoradCastInfo.userBroadcast.endTime : 0, switchstatus ? mAutoBoradCastInfo.userBroadcast.weekDays : "", String.valueOf(userBroadcastSwithStatus()), "1",
                isSolid, mAutoBoradCastInfo.editPageTitle, mAutoBoradCastInfo.editPageText) : mBaseUrl;
        return serverUrl;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Ymmlog.d("subscribeFragment_click", "SubscribeNewCargoHolder v.id:" + view.getId());

        // The switch asks for the inverse of the last bound state and hides the bubble either way.
        if (id == R.id.tv_open_broadcast) {
            //开启推送
            YmmLogger.commonLog().page("subscribe_hall")
                    .elementId("book_route_switch")
                    .tap().enqueue();
            changeBroadcastState(!isBroadCasting);
            mHintHbv.setVisibility(View.GONE);
        } else if (id == R.id.container_edit_button) {
            // Edit mode does not change when the login check fails.
            if (!SubscribeLoginUtils.isLogin(getContext())) {
                return;
            }
            boolean isModifyButton = !isDeleteModel();
            setDeleteModel(isModifyButton);
            Ymmlog.i("subscribe_hall", "onChangeModelEvent send");
            setModel(isModifyButton);
            YmmLogger.commonLog().page("subscribe_hall")
                    .elementId("edit_subscribes")
                    .tap().enqueue();
            // Other components learn the new mode from this event; the holder itself only updates
            // its label.
            EventBus.getDefault().post(new ChangeModelEvent(isModifyButton));
        } else if (id == R.id.text_tips) {
            XRouter.resolve(PluginCargoContextUtil.get(),
                            Uri.parse("ymm://rn.cargomatch/broadcastquestionpage?contenttype=1"))
                    .start(PluginCargoContextUtil.get());
        } else if (id == R.id.rl_broadcast_config || id == R.id.ll_user_config) {
            // Without auto info there are no bounds to build the picker from, so the tap does
            // nothing and is not tracked.
            if (mAutoBoradCastInfo == null) {
                return;
            }
            CMModuleHelper.getTracker()
                    .tap("subscribe_hall", "auto_broadcast")
                    .region("routeInfo")
                    .track();
            boolean switchstatus =
                    mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null &&
                            mAutoBoradCastInfo.userBroadcast.switchStatus == 1;
            // Same arguments as getRNUrl(false), but the cycle picker opens directly here instead
            // of travelling in an event.
            String rnUrl = getRnTimeSchema(mAutoBoradCastInfo.startTimeMin, mAutoBoradCastInfo.startTimeMax, mAutoBoradCastInfo.endTimeMin,
                    mAutoBoradCastInfo.endTimeMax, mAutoBoradCastInfo.userBroadcast == null ? 7 : mAutoBoradCastInfo.userBroadcast.startTime,
                    switchstatus ? mAutoBoradCastInfo.userBroadcast.endTime : 0, switchstatus ? mAutoBoradCastInfo.userBroadcast.weekDays : "",
                    String.valueOf(userBroadcastSwithStatus()), "1", false,
                    mAutoBoradCastInfo.editPageTitle, mAutoBoradCastInfo.editPageText);
            XRouter.resolve(PluginCargoContextUtil.get(), rnUrl)
                    .start(PluginCargoContextUtil.get());
        } else if (id == R.id.container_pop_window) {
            popTips.setVisibility(View.GONE);
        } else if (view.getId() == R.id.rl_solid_delete) {
            YmmLogger.commonLog()
                    .page("subscribe_hall")
                    .elementId("nextbroadcast_close")
                    .tap()
                    .enqueue();
            deleteSolidBroadcast();
        } else if (view.getId() == R.id.boardcast_on || view.getId() == R.id.boardcast_off) {
            // Passes the history URL from the last successful bind, which is null if none has
            // happened.
            EventBus.getDefault().post(new RecommendCargoEvent(4, mBoardcastUrl, view.getContext()));
        }
    }

    /**
     * Returns 1 when the user's broadcast settings are missing, matching the switchstatus default
     * described on getRnTimeSchema.
     */
    private int userBroadcastSwithStatus() {
        return mAutoBoradCastInfo != null && mAutoBoradCastInfo.userBroadcast != null ?
                mAutoBoradCastInfo.userBroadcast.switchStatus : 1;
    }

    /**
     * 拼接播报时间选择弹窗的路由
     *
     * @param switchstatus 默认 1 打开状态
     * @param isSolid      true 为 nextTimeratepicker，否则为 dailytimepicker
     */
    private String getRnTimeSchema(int minStartTime, int maxStartTime,
                                   int minEndTime, int maxEndTime, int startTime, int endTime,
                                   String weekDays, String switchstatus, String hasConfig,
                                   boolean isSolid, String mTitle, String mConfirmTitle) {
        // The two branches append the same parameters in the same order and differ only in the
        // pagetype and biztype values; appendQueryParameter encodes each value, so titles with
        // spaces or non-ASCII text survive.
        Uri.Builder builder = Uri.parse("ymm://rn.global-business/bizpop?contenttype=1&theme=2")
                .buildUpon();
        if (isSolid) {
            String url = builder.appendQueryParameter("pagetype", "nextTimeratepicker")
                    .appendQueryParameter("biztype", "nextTimeratepicker")
                    .appendQueryParameter("startmin", String.valueOf(minStartTime))
                    .appendQueryParameter("startmax", String.valueOf(maxStartTime))
                    .appendQueryParameter("endmin", String.valueOf(minEndTime))
                    .appendQueryParameter("endmax", String.valueOf(maxEndTime))
                    .appendQueryParameter("starttime", String.valueOf(startTime))
                    .appendQueryParameter("endtime", String.valueOf(endTime))
                    .appendQueryParameter("selectweekids", weekDays)
                    .appendQueryParameter("switchstatus", switchstatus)
                    .appendQueryParameter("subtitle", mTitle)
                    .appendQueryParameter("mainTitle", mConfirmTitle)
                    .appendQueryParameter("hasconfig", hasConfig).build().toString();
            return url;
        } else {
            return builder
                    .appendQueryParameter("pagetype", "dailytimepicker")
                    .appendQueryParameter("biztype", "dailytimepicker")
                    .appendQueryParameter("startmin", String.valueOf(minStartTime))
                    .appendQueryParameter("startmax", String.valueOf(maxStartTime))
                    .appendQueryParameter("endmin", String.valueOf(minEndTime))
                    .appendQueryParameter("endmax", String.valueOf(maxEndTime))
                    .appendQueryParameter("starttime", String.valueOf(startTime))
                    .appendQueryParameter("endtime", String.valueOf(endTime))
                    .appendQueryParameter("selectweekids", weekDays)
                    .appendQueryParameter("switchstatus", switchstatus)
                    .appendQueryParameter("subtitle", mTitle)
                    .appendQueryParameter("mainTitle", mConfirmTitle)
                    .appendQueryParameter("hasconfig", hasConfig).build().toString();
        }

    }

    /**
     * Carries the edit mode the edit button has just switched to.
     */
    public static class ChangeModelEvent {
        private boolean isModify;

        public ChangeModelEvent(boolean isModify) {
            this.isModify = isModify;
        }

        public boolean isModifyModel() {
            return isModify;
        }
    }

    /**
     * The posted instance has type set to ACCURATE_CARGO and autoSet false; type stays -1 unless a
     * sender sets it.
     */
    public static class PushSwitchEvent {
        public static final int ACCURATE_CARGO = 1;
        public boolean isChecked;
        public boolean autoSet;
        private String cycleTimeUrl;
        private String solidTimeUrl;

        public int type = -1;
        public String source;

        /**
         * This constructor leaves both URL getters returning null.
         */
        public PushSwitchEvent(boolean isChecked, boolean autoSet) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
        }

        public PushSwitchEvent(boolean isChecked, boolean autoSet, String cycleTimeUrl,
                               String solidTimeUrl) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
            this.cycleTimeUrl = cycleTimeUrl;
            this.solidTimeUrl = solidTimeUrl;

        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isAutoSet() {
            return autoSet;
        }

        public String getCycleTimeUrl() {
            return cycleTimeUrl;
        }

        public String getSolidTimeUrl() {
            return solidTimeUrl;
        }
    }

    /**
     * Carries no fields; its type alone is the message.
     */
    public static class ShowNotificationDialogEvent {

    }

    /**
     * Packs what a receiver needs to handle removing the solid broadcast: the solid and auto info
     * plus both picker URLs as built at posting time.
     */
    public static class ShowSolidStayDialogEvent {
        private CargoSolidBroadcastInfo mSolidBroadcastInfo;
        private CargoAutoBoradcastInfo mAutoBoradCastInfo;
        private String cycleTimeUrl;
        private String solidTimeUrl;

        public String getCycleTimeUrl() {
            return cycleTimeUrl;
        }

        public void setCycleTimeUrl(String cycleTimeUrl) {
            this.cycleTimeUrl = cycleTimeUrl;
        }

        public String getSolidTimeUrl() {
            return solidTimeUrl;
        }

        public void setSolidTimeUrl(String solidTimeUrl) {
            this.solidTimeUrl = solidTimeUrl;
        }

        public ShowSolidStayDialogEvent(CargoSolidBroadcastInfo mSolidBroadcastInfo,
                                        CargoAutoBoradcastInfo autoBoradCast, String cycleTimeUrl,
                                        String solidTimeUrl) {
            this.mSolidBroadcastInfo = mSolidBroadcastInfo;
            this.mAutoBoradCastInfo = autoBoradCast;
            this.cycleTimeUrl = cycleTimeUrl;
            this.solidTimeUrl = solidTimeUrl;
        }

        public CargoSolidBroadcastInfo getSolidBroadcastInfo() {
            return mSolidBroadcastInfo;
        }

        public CargoAutoBoradcastInfo getAutoBoradCastInfo() {
            return mAutoBoradCastInfo;
        }

        public void setAutoBoradCastInfo(CargoAutoBoradcastInfo mAutoBoradCastInfo) {
            this.mAutoBoradCastInfo = mAutoBoradCastInfo;
        }
    }
}
