/*
 * Shows a banner that asks the user to turn on system notifications, either inline through show or
 * as a floating bar through showFloat. Both entry points store the page name, log a
 * "prompt_notice" exposure and set the banner text from SubscribeGuideV3Config. The click tracking
 * reuses that stored page name. A tap on the text opens the notification settings screen. A tap on
 * either close target hides the view and posts DismissBottomSysNotiViewEvent through EventBus.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.common.check.NotificationGuide;
import com.lorvonix.biz.cargo.impl.util.FloatingBarUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import org.greenrobot.eventbus.EventBus;

public class MsgNotificationView extends RelativeLayout implements View.OnClickListener {
    private TextView mNotificationTv;
    private Context mContext;
    /**
     * Set by show or showFloat and reused by every tap event in onClick. It stays null if a click
     * arrives before either call.
     */
    private String mPageName;
    /**
     * Set only by showFloat and never reset, so every close after a floating display also records
     * a floating-reminder shown time.
     */
    private boolean mIsFloatingView;
    public String TAG = "BottomMsgNotificationView";

    public MsgNotificationView(Context context) {
        // The passed context is wrapped by ScaleDisplayUtils with the cargo plugin package before
        // reaching super, so getContext() and mContext return the wrapped context that init
        // inflates with.
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"));
        mContext = getContext();
        init();
    }

    public MsgNotificationView(Context context, AttributeSet attrs) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs);
        mContext = getContext();
        init();
    }

    public MsgNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs, defStyleAttr);
        mContext = getContext();
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout children part of this view, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_msg_notification, this, true);
        mNotificationTv = findViewById(R.id.tv_notification);
        // All three targets share this listener, and onClick tells them apart by view id.
        findViewById(R.id.tv_notification).setOnClickListener(this);
        findViewById(R.id.view_close).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A text tap logs the tap and opens the settings screen but leaves the banner visible.
        if (v.getId() == R.id.tv_notification) {
            CMModuleHelper.getTracker().tap(mPageName, "prompt_notice")
                    .region("resource")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .track();
            NotificationGuide.startNotificationManagerActivity(mContext);
        } else if (v.getId() == R.id.iv_close || v.getId() == R.id.view_close) {
            CMModuleHelper.getTracker().tap(mPageName, "cancel_notice")
                    .region("resource")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .track();
            if (mIsFloatingView) {
                //保动通知栏关闭算一次曝光
                FloatingBarUtil.recordFloatingMsgNoticeRemindShownTimes();
            }
            close();
        }
    }

    /**
     * Has no visibility check, so each call posts another DismissBottomSysNotiViewEvent even when
     * the view is already GONE.
     */
    public void close() {
        setVisibility(GONE);
        EventBus.getDefault().post(new DismissBottomSysNotiViewEvent());
    }

    public void show(String pageName) {
        this.mPageName = pageName;
        //  文案为空 或者 未命中灰度 不展示
        if (!SubscribeGuideV3Config.getConfig().isBottomMsgNotificationGray() || TextUtils.isEmpty(SubscribeGuideV3Config.getConfig().getNotificationNotice())) {
            setVisibility(GONE);
            return;
        }
        CMModuleHelper.getTracker().exposure(mPageName, "prompt_notice")
                .region("resource")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .track();
        setVisibility(VISIBLE);
        mNotificationTv.setText(SubscribeGuideV3Config.getConfig().getNotificationNotice());

    }

    public void showFloat(String pageName) {
        this.mPageName = pageName;
        mIsFloatingView = true;
        CMModuleHelper.getTracker().exposure(mPageName, "prompt_notice")
                .region("resource")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .track();
        setVisibility(VISIBLE);
        // Unlike show, no gray or empty-text check is made, so the floating bar becomes visible
        // even if the guide text is empty.
        mNotificationTv.setText(SubscribeGuideV3Config.getConfig().getDistributionHallSystemGuideText());
        boolean goodsNotifyFlag = SubscribeCookies.getGoodsNotifyFlag();
        // When the goods notify flag is true, both close targets are hidden and the user cannot
        // close the bar from this view. show never resets them, so they stay hidden if show is
        // called after showFloat.
        findViewById(R.id.iv_close).setVisibility(goodsNotifyFlag ? GONE : VISIBLE);
        findViewById(R.id.view_close).setVisibility(goodsNotifyFlag ? GONE : VISIBLE);
    }
}
