/*
 * Hosts the accurate cargo container fragment and drives a "no interest" feedback popup. initData
 * installs the container fragment and reads the browse-count, browse-duration, popup-limit and
 * popup-duration thresholds from MMKV. initTitle then detects the priority list, adds a
 * rights-guide button and starts the countdown timers. Each onResume that follows a return flagged
 * by key_into_details increments a per-user, per-day browse count stored in MMKV, and shows the
 * feedback dialog when that count reaches the threshold and the popup limit is not yet used up.
 * EventBus subscriptions, registered in onResume and removed in onDestroy, update the title and
 * show a one-time guide overlay.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.mb.framework.MBModule;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseActivity;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccurateGuideEvent;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event.AccurateTitleNameEvent;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list.AccuratePriorityListFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem;
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils;
import com.lorvonix.biz.cargomatch.util.NumberUtil;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.IPVTrack;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.xavier.XRouter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccurateContainerActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, IPVTrack {

    /**
     * Intent extra key that carries the isList flag from buildIntent to the fragment created in
     * initData.
     */
    private static final String FLAG_FORCE_UPLOAD = "FLAG_FORCE_UPLOAD";


    private MBPageTracker mTracker;
    private boolean mIsList;
    private RelativeLayout vGuideLayout;

    CargoCommonTitleBar titleBar;

    /**
     * Today's browse count for the current user, as read from or written to MMKV; it stays -1
     * until the first resume that follows a details visit.
     */
    private long count = -1L;
    /**
     * Thresholds loaded in initData; second and duration are held in milliseconds.
     */
    private long configCount = -1L;
    private long second = 0L;
    private long popupTimesLimit = -1;
    private long configPopupTimesLimit = 0L;
    private long duration = 0L;
    /**
     * time and userId together form the MMKV key of the daily count: the start-of-day millis plus
     * the user id, turned into a string. For example, time 1000000 and userId 42 give the key
     * "1000042".
     */
    private long time;
    private long userId = 0L;
    /**
     * Set when the popup-duration timer finishes, so the next counted resume restarts that timer.
     */
    private boolean isPopDuration;

    private boolean isDurationEnd;
    private boolean isEnd;
    /**
     * Popup code reported to the dialog manager tracker for pv and close events.
     */
    private final static int POP_CODE = 200449;
    private final static int ONE_SECOND = 100;

    /**
     * Only one countdown timer is held at a time; startCountDownTime cancels any running timer
     * before it creates a new one.
     */
    private CountDownTimerUtils mCountDownTimer;

    /**
     * Cargo id read from key_cargo_id on each resume and compared with NumberUtil.cargoId, so the
     * dialog is not shown twice in a row for the same cargo.
     */
    private long mCargoId;

    /**
     * Builds the launch intent; isList is stored under FLAG_FORCE_UPLOAD and read back in
     * initData, where it defaults to false if absent.
     */
    public static Intent buildIntent(Context context, boolean isList) {
        Intent intent = new Intent(context, AccurateContainerActivity.class);
        intent.putExtra(FLAG_FORCE_UPLOAD, isList);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
    }

    @Override
    public void initView(View View) {
        super.initView(View);

        vGuideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
    }

    @Override
    public void initData() {
        super.initData();
        // The container fragment is built from the intent flag and committed allowing state loss,
        // so the commit does not throw if the activity state was already saved.
        AccurateGoodContainerFragment firstFragment = AccurateGoodContainerFragment.newInstance(getIntent().getBooleanExtra(FLAG_FORCE_UPLOAD, false));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, firstFragment, AccurateContainerActivity.class.getSimpleName())
                .commitAllowingStateLoss();
        //次数
        configCount = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_BROWSE_TIME_THRESHOLD");
        //时长
        second = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_BROWSE_DURATION_THRESHOLD") * 1000;
        //弹窗次数
        configPopupTimesLimit = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_POPUP_TIME_LIMIT");
        //弹窗时长
        duration = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_POPUP_DURATION") * 1000;

        // initTitle runs after the thresholds are loaded, because the timers it starts read second
        // and duration.
        initTitle(firstFragment);

    }

    /**
     * Binds the back button, then checks 500 ms later whether the container's first child fragment
     * is the priority list. Only in that case, and only when the stored PRIORITY_CHANNEL_KEY item
     * has a rightsGuideUrl, it adds a rights-guide button and starts the timers. The button tracks
     * the tap and routes to that URL.
     */
    private void initTitle(Fragment firstFragment) {
        titleBar = findViewById(R.id.title);
        titleBar.setLeftBack(this);


        // The Handler posts to the current thread's looper, and the delayed check reads whatever
        // child fragments the container holds at that moment. Any exception in the check leaves
        // isList false, and the finally block still runs.
        new Handler().postDelayed(() -> {

            boolean isList = false;
            try {
                if (CollectionUtil.isNotEmpty(firstFragment.getChildFragmentManager().getFragments()) && firstFragment.getChildFragmentManager().getFragments().get(0) instanceof AccuratePriorityListFragment) {
                    isList = true;
                    // The field is what onEventGuide later checks; the local isList only gates the
                    // button added below.
                    mIsList = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                PriorGrabCardItem priorGrabCardItem = CMModuleHelper.getStorage().get("PRIORITY_CHANNEL_KEY", PriorGrabCardItem.class);
                if (isList && priorGrabCardItem != null && !TextUtils.isEmpty(priorGrabCardItem.rightsGuideUrl)) {
                    titleBar.addTextBtn(Gravity.CENTER_VERTICAL, "权益指南", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CMModuleHelper.getTracker().tap("exact_main_cargolist","right_detail").region("topBar").track();
                                XRouter.resolve(AccurateContainerActivity.this,priorGrabCardItem.rightsGuideUrl).
                                        start(AccurateContainerActivity.this);
                        }
                    });
                    // Both calls go through startCountDownTime, which cancels the running timer.
                    // After the second call only the duration timer remains, with a length of
                    // duration plus 1000 ms.
                    startCountDownTime(second, false);

                    startCountDownTime(duration, true);

                }

            }


        }, 500);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The registration check stops repeated resumes from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // key_into_details marks a return that should be counted. It is cleared at the end of this
        // method, so later resumes skip the counting.
        boolean isIntoDetails = MMKV.defaultMMKV().decodeBool("key_into_details");
        if (isIntoDetails) {
            // Restarts the duration timer if it finished earlier.
            if (isPopDuration) {
                startCountDownTime(duration, true);
            }
            userId = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_USER_ID");
            time = MMKV.defaultMMKV().decodeLong("KEY_NO_INTERSTED_CURRENT_TIME");
            // The stored day is compared with the start of today, found by formatting now as
            // yyyy-MM-dd and parsing it back. On a new day the count starts again from 0.
            if (time == TimeUtil.string2Millis(TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"))) {
                count = MMKV.defaultMMKV().decodeLong("" + (time + userId));
            } else {
                count = 0;
            }
            popupTimesLimit = MMKV.defaultMMKV().decodeLong("KEY_NO_INTERSTED_POPUP_TIMES_LIMIT");
            // The count is incremented and saved only for a logged-in user, under a key rebuilt
            // from the current user id and today, so a stored count of 2 becomes 3. The day and
            // user are also saved for the next read.
            if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
                time = TimeUtil.string2Millis(TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"));
                MMKV.defaultMMKV().encode("KEY_NO_INTERSTED_CURRENT_TIME", time);
                MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_USER_ID", userId);
                MMKV.defaultMMKV().encode("" + (time + userId), ++count);
            }
            isPopDuration = false;
        }
        // The dialog needs the count to equal configCount exactly, so with a threshold of 3 only
        // the third counted return shows it. It also needs a cargo id different from the one seen
        // on the previous resume.
        mCargoId = MMKV.defaultMMKV().decodeLong("key_cargo_id");
        //浏览次数达到阈值且弹窗次数未超限时弹出反馈弹窗
        if (isIntoDetails && NumberUtil.cargoId != mCargoId && count == configCount && popupTimesLimit <configPopupTimesLimit) {
            showFeedbackDialog(mCargoId);
            // The popup total is kept under a single MMKV key that holds no day or user, so it
            // keeps growing across days.
            MMKV.defaultMMKV().encode("KEY_NO_INTERSTED_POPUP_TIMES_LIMIT", ++popupTimesLimit);
        }
        // Remembers this cargo id for the next comparison, then clears the details flag.
        NumberUtil.cargoId = mCargoId;
        MMKV.defaultMMKV().encode("key_into_details", false);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }


    /**
     * Takes the title, message and button text from MMKV and falls back to the built-in defaults.
     * Closing the dialog reports close type 1. The button reports type 2 and opens the feedback
     * link for cargoId. A pv for POP_CODE is reported after show.
     */
    private void showFeedbackDialog(long cargoId) {
        new XWAlertDialog.Builder(this).setShowCloseBtn(true).setOnCancelListener(dialog -> {
            ApiManager.getImpl(DialogManagerService.class).tracker().close(POP_CODE, 1);

        })
                .setTitle(MMKV.defaultMMKV().decodeString("NO_INTERSTED_POPUP_TITLE", "没有满意的货源?")).setDialogWidth(DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()))
                .setMessage(MMKV.defaultMMKV().decodeString("NO_INTERSTED_POPUP_CONTENT", "点击按钮反馈意见，给您推荐精准优质货源")).setMessageGravity(Gravity.CENTER)
                .setPositiveButton(MMKV.defaultMMKV().decodeString("NO_INTERSTED_BUTTON_CONTEXT", "点击反馈"), (dialog, which) -> {
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(POP_CODE, 2);
                    PopUtil.jumpUrl(this, PopUtil.getGoodCargoFeedbackInterestsSchema(cargoId));
                }).create().show();
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(POP_CODE);
    }

    /**
     * Starts a countdown of millis plus 1000 ms, so 30000 becomes 31000. When a timer started with
     * isSetPopCodeCount finishes, it zeroes the stored daily count for the saved day and user and
     * sets isPopDuration. Counting then starts over, and the next counted resume restarts the
     * timer.
     */
    private void startCountDownTime(long millis, boolean isSetPopCodeCount) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        final long finalAllTime = millis + 1000;
        mCountDownTimer = new CountDownTimerUtils(finalAllTime, ONE_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                isEnd = true;
                if (isSetPopCodeCount) {
                    isDurationEnd = true;
                }
            }

            @Override
            public void onFinish() {
                if (finalAllTime <= 0) {
                    isEnd = true;
                    isDurationEnd = true;
                    count = configCount;
                } else {
                    isEnd = false;
                    if (isSetPopCodeCount) {
                        isDurationEnd = false;
                        // time is still 0 if no counted resume has run yet, so the day and user
                        // saved earlier are loaded instead. If none were ever saved, time stays 0
                        // and nothing is reset.
                        if (time == 0L) {
                            time = MMKV.defaultMMKV().decodeLong("KEY_NO_INTERSTED_CURRENT_TIME");
                            userId = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_USER_ID");
                        }
                        if (time != 0L) {
                            MMKV.defaultMMKV().encode("" + (time + userId), 0);
                        }
                        isPopDuration = true;
                    }
                }
            }
        }.start();
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventGuide(BaseEvent event) {
        if (event instanceof AccurateGuideEvent) {
            AccurateGuideEvent mEvent = (AccurateGuideEvent) event;
            if (mEvent == null || !mIsList || !mEvent.isGoodCargoInfo) {
                return;
            }
            if (!MMKV.defaultMMKV().decodeBool("NO_INTERSTED_GUIDE")) {
                vGuideLayout.setVisibility(View.VISIBLE);
            } else {
                vGuideLayout.setVisibility(View.GONE);
            }
            vGuideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vGuideLayout.setVisibility(View.GONE);
                }
            });
            MMKV.defaultMMKV().encode("NO_INTERSTED_GUIDE", true);
        }
    }


    /**
     * 动态设置 标题
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(AccurateTitleNameEvent event) {
        if (titleBar != null) {
            titleBar.setTitle(event.mTitle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject object) {
        if (object == null) {
            return;
        }

        try {
            if (!object.has("eventName")) {
                return;
            }
            String eventName = object.getString("eventName");
            if (TextUtils.equals(eventName, "MBCargoUpdateProrityTitle")) {
                JSONObject jsonObject = object.optJSONObject("data");
                if (jsonObject != null) {
                    String priorTitle = jsonObject.optString("pageTitle");
                    if (titleBar != null) {
                        titleBar.setTitle(priorTitle);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        TimeUtil.cancelAllTimers();
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    @Override
    public String getPageAlias() {
        return "exact_main_cargolist";
    }
}
