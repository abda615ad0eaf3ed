/*
 * Decides when to fetch operation notice data and show it as a dialog, and acts only in the client
 * whose type is 7. Foreground transitions from ActivityStack and a tab-change broadcast both lead
 * into getData. getData throttles each source separately and posts a task on a main-thread
 * handler. The task checks login, fetches through OperationDataApi and passes the result to
 * showDialog. mNoticeInfo, isCallPhone and isNeedShow are shared across these paths, and register
 * must run first because showDialog needs the stored context.
 */
package com.mb.cargomatch.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.biz.operation.NoticeInfo;
import com.lorvonix.biz.operation.OperationDataApi;
import com.lorvonix.biz.operation.OperationDataCallback;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;

/**
 * 广播会在App每次回前台的时候出发, 所以需要在App回前台的时候判断是否要去拉取运营活动数据
 */
public class QuincyByCallPhoneHelper extends CallPhoneReceiver implements ActivityStack.ShowStateCallback {

    //打电话后回到前台的被动弹窗
    private static final int ACTION_BIZ = 1;

    //刚打开App被动弹窗
    private static final int ACTION_APP = 2;

    //主动发起的弹窗
    private static final int ACTION_TAB = 3;

    private static final String ACTION_CHANGE_TAB = "com.solnorix.intent.action.HomeFragmentLifeListener";

    private Context mContext;
    private boolean isNeedShow = true;
    private NoticeInfo mNoticeInfo;


    /**
     * Set by the call callback so that the next return to the foreground takes the call path. It
     * is cleared only when a fetch succeeds or fails.
     */
    private boolean isCallPhone;
    private Handler mNoticeInfoTimer = new Handler(Looper.getMainLooper());
    private Runnable mNoticeInfoTimerTask;

    /**
     * Time of the last post on the app path and on the tab path. A value of 0 means nothing has
     * been posted yet, which skips the interval check.
     */
    private long mLastTime;
    private long mTabLastTime;
    /**
     * -1 means no setup time has been recorded yet; register or the first getData fills it in.
     */
    private long mAppSetUpTime = -1L;

    /**
     * All four values are milliseconds read from the config group "other", with the coded defaults
     * used when no config value is set.
     */
    private long mBizActAlertInterval;
    private long mAppActAlertInterval;
    private long mTabActAlertInterval;
    private long mActAlertAllowedTime;

    public QuincyByCallPhoneHelper() {
        mBizActAlertInterval = ApiManager.getImpl(MBConfigService.class).getConfig("other", "bizActAlertInterval", 2000);
        mAppActAlertInterval = ApiManager.getImpl(MBConfigService.class).getConfig("other", "appActAlertInterval", 60 * 1000);
        mTabActAlertInterval = ApiManager.getImpl(MBConfigService.class).getConfig("other", "tabActAlertInterval", 60 * 1000);
        mActAlertAllowedTime = ApiManager.getImpl(MBConfigService.class).getConfig("other", "actAlertAllowedTime", 10 * 60 * 1000);
    }


    private void getData(int receiverType) {
        long systemTime = System.currentTimeMillis();
        // A stored time later than now, for example after the clock moved back, is reset to now,
        // which restarts the waiting period.
        if (mAppSetUpTime < 0 || mAppSetUpTime > systemTime) {
            mAppSetUpTime = systemTime;
        }
        //若是时间太短，直接不请求接口
        if (systemTime - mAppSetUpTime < mActAlertAllowedTime) {
            // With the default allowance of 600000 ms, a call made 300000 ms after setup returns
            // here and posts nothing.
            return;
        }
        // Login is checked when the task runs, not when it is posted, so a delayed task sees the
        // account state at that moment.
        mNoticeInfoTimerTask = new Runnable() {
            @Override
            public void run() {
                AccountService mAccountService = ApiManager.getImpl(AccountService.class);
                if (!mAccountService.isLogin(PluginCargoContextUtil.get())) {
                    return;
                }
                OperationDataApi mOperationDataApi = ApiManager.getImpl(OperationDataApi.class);
                mOperationDataApi.getOperationData(new OperationDataCallback() {
                    @Override
                    public void onSuccess(NoticeInfo bean) {
                        // Clearing isCallPhone reopens the app and tab gates. showDialog then does
                        // nothing if a dialog is already open or no context is stored.
                        isCallPhone = false;
                        mNoticeInfo = bean;
                        showDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mNoticeInfo = null;
                        isCallPhone = false;
                    }
                });

            }
        };
        switch (receiverType) {
            case ACTION_BIZ:
                // The call path posts after the biz delay (default 2000 ms) and does not check
                // earlier post times or a held notice.
                mNoticeInfoTimer.postDelayed(mNoticeInfoTimerTask, mBizActAlertInterval);
                break;
            case ACTION_APP:
                // Posts only when the last app post is older than the interval, no notice is held
                // and no call is pending. For example, a last post at 100000 and now 150000 gives
                // 50000, which is not above the 60000 default, so nothing is posted.
                if ((mLastTime == 0 || (systemTime - mLastTime > mAppActAlertInterval))
                        && mNoticeInfo == null
                        && !isCallPhone) {
                    mNoticeInfoTimer.post(mNoticeInfoTimerTask);
                    mLastTime = systemTime;
                }
                break;
            case ACTION_TAB:
                // Uses the same gate as the app path but its own timestamp and interval, so tab
                // switches and foreground returns are throttled separately.
                if ((mTabLastTime == 0 || (systemTime - mTabLastTime > mTabActAlertInterval))
                        && mNoticeInfo == null
                        && !isCallPhone) {
                    mNoticeInfoTimer.post(mNoticeInfoTimerTask);
                    mTabLastTime = systemTime;
                }
                break;
            default:
                break;
        }
    }

    private BroadcastReceiver mTabChangedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CHANGE_TAB.equals(intent.getAction())) {
                getData(ACTION_TAB);
            }
        }
    };

    @Override
    public void onShowStateChanged(boolean isShowing) {
        if (!isDriver()) {
            return;
        }
        // Only a change to showing starts a fetch; going to the background does nothing.
        if (isShowing && isCallPhone) {
            getData(ACTION_BIZ);
        } else if (isShowing) {
            getData(ACTION_APP);
        }
    }

    //打电话回调
    @Override
    protected void onCallPhone() {
        isCallPhone = true;
    }


    public void showDialog() {
        // isNeedShow stays false while a dialog is open, so a second result cannot open another on
        // top. A notice that arrives with no stored context stays in mNoticeInfo.
        if (mContext == null || mNoticeInfo == null || !isNeedShow) {
            return;
        }
        isNeedShow = false;
        OperationDataApi mOperationDataApi = ApiManager.getImpl(OperationDataApi.class);
        mOperationDataApi.showQuincyDialog(mContext, mNoticeInfo, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the notice on dismiss reopens the mNoticeInfo == null gate that the app
                // and tab paths check.
                mNoticeInfo = null;
                isNeedShow = true;
            }
        });
    }

    @Override
    public void register(Context context) {
        // A stored context turns repeat calls into no-ops, so the receivers and the show-state
        // callback are added only once.
        if (mContext != null || !isDriver()) {
            return;
        }
        mContext = context;
        super.register(context);
        mContext.registerReceiver(mTabChangedBR, new IntentFilter(ACTION_CHANGE_TAB));
        // The setup time is kept across unregister and register, so registering again does not
        // restart the waiting period.
        if (mAppSetUpTime < 0) {
            mAppSetUpTime = System.currentTimeMillis();
        }

        ActivityStack.getInstance().addShowStateCallback(this);
    }

    @Override
    public void unregister(Context context) {
        if (mContext == null || !isDriver()) {
            return;
        }
        super.unregister(context);
        context.unregisterReceiver(mTabChangedBR);
        ActivityStack.getInstance().removeShowStateCallback(this);
        // Clearing the context lets register run again and keeps showDialog from showing anything
        // until then.
        mContext = null;
    }

    private boolean isDriver() {
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        // 7: 司机端
        return appInfoService.getAppClientType() == 7;
    }

}
