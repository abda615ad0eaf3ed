/*
 * A dismissible bar that prompts the user to turn on system notifications, shown either inline
 * through show or as a floating bar through showFloat. Each constructor wraps the incoming context
 * with ScaleDisplayUtils before calling super, so getContext and mContext refer to the wrapped
 * context used for inflation and tracking. Both show methods store the page name that later tap
 * events are tracked under, log an exposure and make the bar visible. Taps then either open the
 * notification guide or close the bar, and close posts a DismissBottomSysNotiViewEvent on the
 * default EventBus.
 */
package com.mb.cargomatch.common.cargo.list.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.common.check.NotificationGuide;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSysNotiViewEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.cargo.impl.util.FloatingBarUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

import org.greenrobot.eventbus.EventBus;

public class MsgNotificationView extends RelativeLayout implements View.OnClickListener {

    public String TAG = "BottomMsgNotificationView";

    private String mPageName;

    private TextView mNotificationTv;
    private Context mContext;
    /**
     * Set true by showFloat and not cleared in this class; while it is true, a close tap also
     * records a floating-notice shown count.
     */
    private boolean mIsFloatingView;

    public MsgNotificationView(Context context) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(
                context, "com.solnorix.phantom.plugin.ymm.cargo"));
        mContext = getContext();
        init();
    }

    public MsgNotificationView(Context context, AttributeSet attrs) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(
                context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs);
        mContext = getContext();
        init();
    }

    public MsgNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ScaleDisplayUtils.createKeepScaledPluginContext(
                context, "com.solnorix.phantom.plugin.ymm.cargo"), attrs, defStyleAttr);
        mContext = getContext();
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_msg_notification, this, true);
        mNotificationTv = findViewById(R.id.tv_notification);
        findViewById(R.id.tv_notification).setOnClickListener(this);
        findViewById(R.id.view_close).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the text logs a prompt_notice tap with the user id and hands the context to
        // NotificationGuide; the bar stays visible.
        if (v.getId() == R.id.tv_notification) {
            CMModuleHelper.getTracker().tap(mPageName, "prompt_notice").region("resource")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId()).track();
            NotificationGuide.startNotificationManagerActivity(mContext);
        } else if (v.getId() == R.id.iv_close || v.getId() == R.id.view_close) {
            CMModuleHelper.getTracker().tap(mPageName, "cancel_notice").region("resource")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId()).track();
            if (mIsFloatingView){
                FloatingBarUtil.recordFloatingMsgNoticeRemindShownTimes();
            }
            close();
        }
    }

    /**
     * Hides the bar and broadcasts DismissBottomSysNotiViewEvent so EventBus subscribers can
     * react; the floating shown count is recorded only by the close taps, not here.
     */
    public void close(){
        setVisibility(GONE);
        EventBus.getDefault().post(new DismissBottomSysNotiViewEvent());
    }

    public void show(String pageName) {
        mPageName = pageName;
        // Gate: if the bottom notification switch is off or the notice text is empty, the bar
        // stays hidden and no exposure is tracked.
        if (!SubscribeGuideV3Config.getConfig().isBottomMsgNotificationGray()
                || TextUtils.isEmpty(SubscribeGuideV3Config.getConfig().getNotificationNotice())) {
            setVisibility(GONE);
            return;
        }
        // The exposure key is "prompt_notice" followed by the user id, passed to the tracker
        // helper together with the page name.
        NewTrackerTestUtil
                .INSTANCE
                .getViewTrackerExceptForList(getContext(), mPageName, "prompt_notice",
                        "prompt_notice" + ApiManager.getImpl(AccountService.class).getUserId())
                .region("resource").param("user_id", ApiManager.getImpl(AccountService.class).getUserId()).track();
        setVisibility(VISIBLE);
        mNotificationTv.setText(SubscribeGuideV3Config.getConfig().getNotificationNotice());
    }

    public void showFloat(String pageName) {
        mPageName = pageName;
        mIsFloatingView = true;
        // Unlike show, no config gate applies here: the exposure is tracked and the bar shown
        // regardless, with text from getDistributionHallSystemGuideText.
        NewTrackerTestUtil
                .INSTANCE
                .getViewTrackerExceptForList(getContext(), mPageName, "prompt_notice",
                        "prompt_notice" + ApiManager.getImpl(AccountService.class).getUserId())
                .region("resource").param("user_id", ApiManager.getImpl(AccountService.class).getUserId()).track();
        setVisibility(VISIBLE);
        mNotificationTv.setText(SubscribeGuideV3Config.getConfig().getDistributionHallSystemGuideText());

        boolean goodsNotifyFlag = SubscribeCookies.getGoodsNotifyFlag();
        // When the goods notify flag from SubscribeCookies is set, both close controls are hidden,
        // so the floating bar cannot be dismissed by a tap.
        findViewById(R.id.iv_close).setVisibility(goodsNotifyFlag ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_close).setVisibility(goodsNotifyFlag ? View.GONE : View.VISIBLE);
    }
}
