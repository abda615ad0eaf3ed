/*
 * Shows a list of pushed cargo in an activity that hosts one of two list fragments and binds them
 * to a BroadcastHistoryPresenter. onCreate reads the type extra to choose the new or old layout.
 * It then builds the fragment and presenter, installs listeners, asks for the first page and
 * registers for EventBus push events. The presenter reports back through callbacks for the warning
 * banner, the end-of-list footer, the push-switch result and a truck-stick dialog. The activity
 * forwards filter toggles, push-switch requests and incoming push events to the presenter. In the
 * new layout a header button toggles push notification, and the header is redrawn from the stored
 * notify flag.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickUploadDialog;
import com.lorvonix.biz.cargo.impl.consignor.profile.CommonTitleBar;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeNewCargoBizHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.NormalConfig;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.tracker.service.pub.ITrackable;
import com.lorvonix.lib.util.PackageUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Error triggering is passed on to the presenter, and tracking reports a fixed page alias with no
 * extra values.
 */
public class BroadcastHistoryActivity extends PluginInterceptActivity implements IErrorTrigger, ITrackable {

    /**
     * Used as the log page for every event sent here, and as the list page name given to the
     * fragment.
     */
    public static final String PAGE_NAME = "pushedlist";
    /**
     * ARG_TYPE is an int extra where any value above 0 selects the new layout. RECOMMEND_SCENE is
     * a string extra that counts only when it is exactly "true".
     */
    public static final String ARG_TYPE = "type";
    public static final String RECOMMEND_SCENE = "recommendScene";

    private CommonTitleBar mTitleBar;
    private LinearLayout mLlOnline;
    private CheckBox mCbOnline;
    private LinearLayout mLlWarn;
    private LinearLayout mLayoutCheck;
    private ImageView mImgDynamic;
    private TextView mTvStatusDisplay;
    private FrameLayout mBtnBack;
    private TextView mTvWarn;
    private BroadcastHistoryPresenter mPresenter;
    private boolean isfirst;
    private LinearLayout mPreTopLayout;
    private LinearLayout mPostTopLayout;
    private TextView mTvTip;
    private ToastCompat mSwitchNotifySoundToast;
    /**
     * Chosen once at class load from the client check; loaded into the header image while
     * notifications are open.
     */
    private static final String DYNAMIC_VIEW_URL = AppClientUtil.isYMMApp() ? "https://images.example/boss/2019/0930/1569827261" : "https://images.example/boss/2019/0930/1569827948";
    /**
     * Cached copy of the stored goods notify flag, reread after each switch result so the header
     * follows the stored state and not the requested one.
     */
    private boolean mNotifyOpen;
    private boolean mUseNew;

    /**
     * For example, type 1 with "true" opens the new layout in recommend scene, while type 0 or a
     * missing scene gives the old layout without it.
     */
    public static Intent buildIntent(Context context, int type, String recommendScene) {
        Intent intent = new Intent(context, BroadcastHistoryActivity.class);
        intent.putExtra(ARG_TYPE, type);
        intent.putExtra(RECOMMEND_SCENE, recommendScene);
        return intent;
    }

    /**
     * Every resource lookup in this activity goes through the scaling proxy, including the colors
     * read in updateTitleInfo.
     */
    @Override
    public Resources getResources() {
        return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
    }

    protected boolean isScaled() {
        return ScaleDisplayUtils.isScaled();
    }

    /**
     * Order matters here: mUseNew must be set before the fragment and listeners branch on it, and
     * the presenter is created before initEvent's listeners and initData use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_broadcast_history);
        // A missing extra defaults to 0, which selects the old layout.
        mUseNew = getIntent().getIntExtra(ARG_TYPE, 0) > 0;
        initView();
        initViewGoodsFragment();
        initEvent();
        initData();
        // Set after setup so onDestroy logs stay time only when it is non-zero.
        mCreateTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("播报记录");
        mLlOnline = findViewById(R.id.ll_online);
        mCbOnline = findViewById(R.id.cb_online);
        mLlWarn = findViewById(R.id.ll_warn);
        mTvWarn = findViewById(R.id.tv_warn);
        mPreTopLayout = findViewById(R.id.pre_top_layout);
        mPostTopLayout = findViewById(R.id.post_top_layout);
        mBtnBack = findViewById(R.id.btn_back);
        mLayoutCheck = findViewById(R.id.layout_check);
        mImgDynamic = findViewById(R.id.img_dynamic);
        mTvStatusDisplay = findViewById(R.id.tv_status_display);
        mTvTip = findViewById(R.id.tv_status_desc);
    }

    private void initEvent() {
        mTitleBar.setLeftImage(R.drawable.icon_back_arrow_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each toggle sets the presenter filter to 1 or 0, logs the tap, and requests data with
        // true, as initData does on first load.
        mCbOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPresenter != null) {
                    if (isChecked) {
                        mPresenter.setIsPutOn(1);
                    } else {
                        mPresenter.setIsPutOn(0);
                    }
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("is_puton").param("isPutOn", isChecked).tap().enqueue();
                    mPresenter.requestData(true);
                }
            }
        });
        // Clicking the row only flips the checkbox, which fires the listener above, so the filter
        // logic runs from one place.
        mLlOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCbOnline.isChecked()) {
                    mCbOnline.setChecked(false);
                } else {
                    mCbOnline.setChecked(true);
                }
            }
        });
        // The new layout hides the old top bar, draws the header from the stored flag, and a tap
        // asks for the opposite of the cached state.
        if (mUseNew) {
            mPreTopLayout.setVisibility(View.GONE);
            mPostTopLayout.setVisibility(View.VISIBLE);
            mBtnBack.setOnClickListener(v -> finish());
            mNotifyOpen = SubscribeCookies.getGoodsNotifyFlag();
            updateTitleInfo();
            mLayoutCheck.setOnClickListener(v -> changeBroadcastState(!mNotifyOpen));
        } else {
            mPreTopLayout.setVisibility(View.VISIBLE);
            mPostTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early unless every gate passes. When the client type is not 7, the authentication
     * check runs first. The caller must then hold the "CargoMsgPush" right. Opening while system
     * notifications are off on API 19+ starts a dialog route instead, but closing skips that
     * check.
     */
    private void changeBroadcastState(boolean open) {
        if (7 != ApiManager.getImpl(AppInfoService.class).getAppClientType()) {
            if (!ApiManager.getImpl(IAuthenticateService.class).checkStatus(this, true)) {
                return;
            }
        }
        boolean isMember = ApiManager.getImpl(MembershipStoreService.class).checkRights(this, "CargoMsgPush");
        if (!isMember) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19 && !NotificationManagerCompat.from(this).areNotificationsEnabled() && open) {
            IntentUtil.start("ymm://rn.global-business/bizpop?theme=2&pagetype=notificationSwitchDialog");
            return;
        }
        enablePush(PAGE_NAME, open);
    }

    /**
     * An empty page name falls back to PAGE_NAME. The presenter performs the switch and reports
     * the result through onShowSwitchSound.
     */
    private void enablePush(String pageName, boolean enable) {
        YmmLogger.commonLog().page(StringUtil.isEmpty(pageName) ? PAGE_NAME : pageName).elementId("switch_control").tap()
                .param("turn_flag", enable ? "on" : "off")
                .enqueue();
        mPresenter.enablePush(this, enable);
    }

    /**
     * Runs from the presenter callback: it shows an on or off toast, then rereads the stored flag
     * and redraws the header.
     */
    public void showSwitchSound(boolean open) {
        // When all four conditions hold, it only cancels a pending toast and leaves the header as
        // it is.
        if (Build.VERSION.SDK_INT >= 19 && isFinishing() && !NotificationManagerCompat.from(this).areNotificationsEnabled() && open) {
            if (mSwitchNotifySoundToast != null) {
                mSwitchNotifySoundToast.cancel();
            }
            return;
        }
        if (open) {
            showSwitchNotifySoundAlert(R.drawable.alert_subscribe_sound_on, getString(R.string.alert_subscribe_push_sound_on));
        } else {
            showSwitchNotifySoundAlert(R.drawable.alert_subscribe_sound_off, getString(R.string.alert_subscribe_push_sound_off));
        }
        mNotifyOpen = SubscribeCookies.getGoodsNotifyFlag();
        updateTitleInfo();
    }

    /**
     * The previous toast is cancelled first so rapid toggles do not stack, and the new one is kept
     * for the next cancel.
     */
    private void showSwitchNotifySoundAlert(int image, String message) {
        if (mSwitchNotifySoundToast != null) {
            mSwitchNotifySoundToast.cancel();
        }
        View view = getLayoutInflater().inflate(R.layout.alert_switch_subscribe_sound, null);
        ImageView alertIv = view.findViewById(R.id.alert_iv);
        TextView MsgTv = view.findViewById(R.id.alert_message_tv);
        alertIv.setImageResource(image);
        MsgTv.setText(message);
        mSwitchNotifySoundToast = ToastUtil.newToast(this).setView(view).setGravity(Gravity.CENTER);
        mSwitchNotifySoundToast.show();
    }

    /**
     * Open state: loads the image URL, uses the configured close title or the default string, and
     * picks background and text color by client. Closed state: shows a static dot, uses the open
     * title or its default, and uses white text. Both states then set the tip.
     */
    private void updateTitleInfo() {
        if (mNotifyOpen) {
            ImageLoader.with(this).load(DYNAMIC_VIEW_URL).into(mImgDynamic);
            if(TextUtils.isEmpty(NormalConfig.getConfig().getBroadcastCloseTitle())){
                mTvStatusDisplay.setText(R.string.cargo_broadcast_record_close);
            } else {
                mTvStatusDisplay.setText(NormalConfig.getConfig().getBroadcastCloseTitle());
            }
            if (com.lorvonix.lib.util.client.AppClientUtil.isYMMApp(this)) {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_radius_16);
                mTvStatusDisplay.setTextColor(getResources().getColor(R.color.cargo_btn_call_stroke));
            } else {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_radius_16_hcb);
                mTvStatusDisplay.setTextColor(getResources().getColor(R.color.hcb_color_primary));
            }
        } else {
            mImgDynamic.setImageResource(R.drawable.icon_white_dot);
            if(TextUtils.isEmpty(NormalConfig.getConfig().getBroadcastOpenTitle())){
                mTvStatusDisplay.setText(R.string.cargo_broadcast_record_open);
            } else {
                mTvStatusDisplay.setText(NormalConfig.getConfig().getBroadcastOpenTitle());
            }
            if (com.lorvonix.lib.util.client.AppClientUtil.isYMMApp(this)) {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_close_radius_16);
            } else {
                mLayoutCheck.setBackgroundResource(R.drawable.shape_primary_close_radius_16_hcb);
            }
            mTvStatusDisplay.setTextColor(Color.WHITE);
        }

        mTvTip.setText(getTip(mNotifyOpen));

        // Called on every redraw, so the wake lock is acquired while the flag is open and released
        // while it is closed.
        SubscribeNewCargoBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(mNotifyOpen);
    }

    /**
     * With isOpen true it looks for the option named "openTips" and returns its value through
     * String.valueOf. A non-empty list with no match gives "", and an empty list gives the default
     * tip resource.
     */
    private String getTip(boolean isOpen) {
        List<ConfigOptionBean> list = CargoDynamicConfigDataSource.getInstance().getSubscribeConfigInfo();
        if (!CollectionUtil.isEmpty(list)) {
            for (ConfigOptionBean bean : list) {
                if ((isOpen ? "openTips" : "closeTips").equals(bean.getOptionName())) {
                    return String.valueOf(bean.getOptionValue());
                }
            }
            return "";
        } else {
            return getResources().getString(R.string.cargo_broadcast_tip);
        }
    }

    private void initData() {
        if (mPresenter != null) {
            mPresenter.requestData(true);
        }
    }

    /**
     * Reuses a fragment already in the container, such as one restored after recreation, and adds
     * a new one only when none is found. A new presenter is always built and bound to that
     * fragment.
     */
    private void initViewGoodsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BroadcastHistoryFragment fragment = (BroadcastHistoryFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            // The new-layout fragment is stored in a BroadcastHistoryFragment variable, so it must
            // be a subtype of it.
            if (mUseNew) {
                fragment = BroadcastRecordFragment.newInstance(PAGE_NAME, null);
            } else {
                fragment = BroadcastHistoryFragment.newInstance(PAGE_NAME, null);
            }
            // commitAllowingStateLoss posts the transaction, so the fragment's initListView runs
            // later, after setPresenter below has supplied the presenter it needs.
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
        boolean recommendScene = "true".equals(getIntent().getStringExtra(RECOMMEND_SCENE));
        mPresenter = new BroadcastHistoryPresenter(this, fragment, false, recommendScene);
        final BroadcastHistoryFragment finalFragment = fragment;
        // Empty content hides the banner. Each call also clears the empty-view texts and sets a
        // label, plus an image in the new layout.
        mPresenter.setWarnTextCallback(new BroadcastHistoryPresenter.OnWarnTextCallback() {
            @Override
            public void onWarnText(String content) {
                if (TextUtils.isEmpty(content)) {
                    mLlWarn.setVisibility(View.GONE);
                } else {
                    mLlWarn.setVisibility(View.VISIBLE);
                    mTvWarn.setText(content);
                }
                finalFragment.setEmptyViewDes("");
                finalFragment.setEmptyViewDesExtra("");
                if (!mUseNew) {
                    finalFragment.setEmptyViewLabel("当前无最新播报货源");
                } else {
                    finalFragment.setEmptyViewLabel("暂无更多播报货源");
                    finalFragment.getEmptyView().setImageResource(R.drawable.icon_broadcast_empty);
                }
            }
        });
        // Read once from the config center with a default of 150, and shown in the footer when the
        // presenter reports the end of the list.
        int footCount = ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "notification_log_count", 150);
        mPresenter.setNoMoreCallback(new BroadcastHistoryPresenter.OnNoMoreCallback() {
            @Override
            public void onNoMore() {
                finalFragment.setNoMoreText(footCount);
            }
        });
        mPresenter.setOnPushCallback(new BroadcastHistoryPresenter.OnPushCallback() {
            @Override
            public void onShowSwitchSound(boolean enablePush) {
                showSwitchSound(enablePush);
            }

            @Override
            public void onShowTruckStickPop(TruckStickTip truckStickTip) {
                showTruckStickPop(truckStickTip);
            }
        });
        fragment.setPresenter(mPresenter);
    }

    public void showTruckStickPop(TruckStickTip truckStickTip) {
        new TruckStickUploadDialog(this, truckStickTip).show();
    }

    private long mCreateTime;

    /**
     * Stay time is the current time minus mCreateTime. The activity unregisters from EventBus
     * before super so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCreateTime != 0L) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("stay_time").view()
                    .param("stay_time", System.currentTimeMillis() - mCreateTime)
                    .enqueue();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and ignores events while the activity is not active; otherwise it
     * passes the cargo id and push scene to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCargoPushReceived(GoodsPublishNotifyEvent event) {
        if (LifecycleUtils.isActive(this)) {
            if (mPresenter != null) {
                mPresenter.getPushCargo(event.cargoId, event.pushScene);
            }
        }
    }

    /**
     * Joins the module name resource and the version name with no separator.
     */
    public String getModule() {
        return getResources().getString(R.string.module_name) + PackageUtils.getVersionName(this);
    }

    @Override
    public void triggerError() {
        if (mPresenter != null) {
            mPresenter.triggerError();
        }
    }

    @Override
    public String getPageAlias() {
        return PAGE_NAME;
    }

    @Override
    public Map<String, ?> getTrackValues() {
        return null;
    }
}
