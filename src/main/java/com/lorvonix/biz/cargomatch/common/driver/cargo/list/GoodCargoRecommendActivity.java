/*
 * Hosts the recommended-cargo list: onCreate adds a GoodCargoRecommendListFragment and wires a
 * GoodCargoRecommendListPresenter, whose callbacks switch the atmosphere view, the guide overlay
 * and the tracking page name. Each onResume refreshes the preference line and the list. When the
 * screen is resumed with the "key_into_details" flag set in MMKV, it also bumps a per-user,
 * per-day counter. A countdown timer and thresholds read from MMKV decide whether a feedback
 * dialog appears. Values that must outlive one screen visit pass through MMKV keys and the static
 * NumberUtil.cargoId.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tencent.mmkv.MMKV;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.widget.AtmosphereLayout;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container.AccurateContainerActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendCargoPreferenceResp;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryFragment;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.GoodCargoRecommendListFragment;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.GoodCargoRecommendListPresenter;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosBlock;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils;
import com.lorvonix.biz.cargomatch.util.NumberUtil;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.UiTools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GoodCargoRecommendActivity extends PluginInterceptActivity implements View.OnClickListener {

    private static final int ONE_SECOND = 100;
    public static final String PAGE_NAME_CARGO = "exact_main_cargolist";
    public static final String PAGE_NAME_REGION = "city_operate";

    public static final String URL_GOOD_RECOMMEND = "ymm://rn.cargomatch/cargorecommendpage";
    public static final String URL_GOOD_REGION = "ymm://rn.cargomatch/citybusinesspage";

    // 用于判断是否显示氛围视图
    public static boolean sIsShowAtmosphereLayout = false;
    private AtmosphereLayout mAtmosphereView;
    private TextView mFilterPreferTv;
    private RelativeLayout vGuideLayout;
    private GoodCargoRecommendListPresenter mPresenter;
    private CargoCommonTitleBar titleBar;
    public String mPageName;
    private long mCreateTime;
    private boolean hitRegionGoodRecommend;
    /**
     * Today's count of returns with the details flag for the current user; -1 until the first such
     * onResume.
     */
    private long count = -1;
    private long configCount = -1;
    /**
     * Browse threshold in milliseconds, from a seconds value in MMKV times 1000, e.g. 30 becomes
     * 30000.
     */
    private long second = 0;
    /**
     * Set on every timer tick and cleared when the timer finishes, so it is true only while a
     * countdown is running.
     */
    private boolean isEnd;
    private boolean isDurationEnd;
    private CountDownTimerUtils mCountDownTimer;
    /**
     * Holds how many feedback dialogs have already been shown, and is compared against
     * configPopupTimesLimit.
     */
    private long popupTimesLimit = -1;
    private long configPopupTimesLimit = 0;
    private long duration = 0;
    private long userId = 0;
    /**
     * Today's day value in milliseconds; together with userId it forms the key of the daily
     * counter.
     */
    private long time;
    /**
     * Set when the duration timer finishes, so that the next return with the details flag restarts
     * it.
     */
    private boolean isPopDuration;
    private long mCargoId;

    /**
     * When ConfigConditions.hitAccuratePriority() is true, callers get AccurateContainerActivity's
     * intent instead of this screen.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = ConfigConditions.hitAccuratePriority() ?
                AccurateContainerActivity.buildIntent(context, false) :
                new Intent(context, GoodCargoRecommendActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_cargo_recommend);

        // First guess from remote config; the presenter's response callback can switch it later.
        mPageName = RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend() ? PAGE_NAME_REGION : PAGE_NAME_CARGO;
        mAtmosphereView = findViewById(R.id.view_atmosphere);
        mFilterPreferTv = findViewById(R.id.tv_filter_preference);
        vGuideLayout = findViewById(R.id.guide_layout);
        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setTitle("精准好货");
        titleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(mPageName)
                        .elementId("back")
                        .tap()
                        .enqueue();

                finish();
            }
        });
        // Clicks on the preference row are throttled to one per 1000 ms and routed to onClick.
        UiTools.wrap(findViewById(R.id.rl_preference_info)).interval(1000).clicks(this);
        // Start time for the stay-duration event logged in onDestroy.
        mCreateTime = System.currentTimeMillis();

        // Must run before onResume, which calls mPresenter.requestData; this method is what
        // assigns mPresenter.
        initViewGoodsFragment();
        YmmLogger.commonLog().page(mPageName).elementPageView().view().enqueue();
        hitRegionGoodRecommend = RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend();
        configCount = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_BROWSE_TIME_THRESHOLD");
        second = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_BROWSE_DURATION_THRESHOLD") * 1000;
        configPopupTimesLimit = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_POPUP_TIME_LIMIT");
        duration = MMKV.defaultMMKV().decodeInt("NO_INTERSTED_POPUP_DURATION") * 1000;
        // Each call cancels any running timer, so after these two lines only the duration timer,
        // with durationEnd true, keeps running.
        startCountDownTime(second, false);
        startCountDownTime(duration, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the preference text updates after the user returns from the
        // preference page.
        getRecommendCargoPreference();
        //激发点
        mPresenter.requestData(true);
        // This flag is cleared at the end of this method, so each time it is raised it is counted
        // only once.
        boolean isEnter = MMKV.defaultMMKV().decodeBool("key_into_details");
        if (isEnter) {
            if (isPopDuration) {
                startCountDownTime(duration, true);
            }
            userId = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_USER_ID");
            time = MMKV.defaultMMKV().decodeLong("KEY_NO_INTERSTED_CURRENT_TIME");
            // Today is formatted to yyyy-MM-dd and parsed back, which drops the time of day; a
            // stored day that differs from today restarts the count at 0.
            if (time == TimeUtil.string2Millis(
                    TimeUtil.date2String(
                            new Date(),
                            new SimpleDateFormat("yyyy-MM-dd")
                    ),
                    new SimpleDateFormat("yyyy-MM-dd"))
            ) {
                // time + userId is added as longs before the string join, so the key is the
                // decimal sum, e.g. 1700000000000 plus 42 gives "1700000000042".
                count = MMKV.defaultMMKV().decodeLong(time + userId + "");
            } else {
                count = 0;
            }
            // 已弹框次数
            popupTimesLimit = MMKV.defaultMMKV().decodeLong("KEY_NO_INTERSTED_POPUP_TIMES_LIMIT");

            // Only logged-in users have the counter written, and userId is replaced by the
            // account's id.
            if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
                time = TimeUtil.string2Millis(
                        TimeUtil.date2String(
                                new Date(),
                                new SimpleDateFormat("yyyy-MM-dd")
                        ),
                        new SimpleDateFormat("yyyy-MM-dd")
                );
                MMKV.defaultMMKV().encode("KEY_NO_INTERSTED_CURRENT_TIME", time);
                MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_USER_ID", userId);

                //设置key  Userid+年月日 设置值+1
                MMKV.defaultMMKV().encode(time + userId + "", ++count);
            }
            isPopDuration = false;
        }
        mCargoId = MMKV.defaultMMKV().decodeLong("key_cargo_id");
        if (isEnter) {
            // Fires only when the cargo id changed since the last resume, both timer flags are
            // set, the count equals the threshold exactly (so only on that return, not later ones)
            // and fewer dialogs than the cap have been shown.
            if (NumberUtil.cargoId != mCargoId && isEnd && count == configCount && isDurationEnd) {
                if (popupTimesLimit < configPopupTimesLimit) {
                    showFeedbackDialog(mCargoId);
                    MMKV.defaultMMKV().encode("KEY_NO_INTERSTED_POPUP_TIMES_LIMIT", ++popupTimesLimit);
                }
            }
        }
        // Remembered so the next resume can compare against it.
        NumberUtil.cargoId = mCargoId;
        MMKV.defaultMMKV().encode("key_into_details", false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_preference_info) {
            YmmLogger.commonLog().page(mPageName)
                    .elementId("modify_preference")
                    .tap()
                    .enqueue();

            // Opens the region or the regular preference page, according to the latest
            // hitRegionGoodRecommend; a null route result is ignored.
            Intent intent = Router.route(this, Uri.parse(hitRegionGoodRecommend ? URL_GOOD_REGION : URL_GOOD_RECOMMEND));
            if (intent != null) {
                ApiManager.getImpl(IPluginController.class).startActivity(this, intent);
            }
        }
    }

    /**
     * Asynchronous; the label changes only for a non-empty preciseLine, and on error the old text
     * stays.
     */
    public void getRecommendCargoPreference() {
        CargoOkApi.recommendCargoPreference().enqueue(new YmmSilentCallback<RecommendCargoPreferenceResp>() {
            @Override
            public void onBizSuccess(RecommendCargoPreferenceResp data) {
                super.onBizSuccess(data);
                // The callback may arrive after the view is gone.
                if (mFilterPreferTv == null) {
                    return;
                }
                if (data != null && data.data != null && !TextUtils.isEmpty(data.data.preciseLine)) {
                    mFilterPreferTv.setText(data.data.preciseLine);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
            }
        });
    }

    private void initViewGoodsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored by the FragmentManager after recreation is reused; a new one is
        // added only when none exists.
        BroadcastHistoryFragment broadcastHistoryFragment = (BroadcastHistoryFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (broadcastHistoryFragment == null) {
            broadcastHistoryFragment = GoodCargoRecommendListFragment.newInstance(mPageName, null);
            fragmentManager.beginTransaction().add(R.id.fragment_container, broadcastHistoryFragment).commitAllowingStateLoss();
        }
        // A fresh presenter is built on every onCreate, even for a reused fragment, and is
        // attached to it at the end of this method.
        mPresenter = new GoodCargoRecommendListPresenter(this, broadcastHistoryFragment, false);
        // Config value, default 150, passed to the fragment's no-more footer.
        int number = (int) ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "notification_log_count", 150);
        BroadcastHistoryFragment finalBroadcastHistoryFragment = broadcastHistoryFragment;
        mPresenter.setNoMoreCallback(new GoodCargoRecommendListPresenter.OnNoMoreCallback() {
            @Override
            public void onNoMore() {
                //没有更多数据
                BroadcastHistoryFragment currentFragment = finalBroadcastHistoryFragment;
                if (currentFragment != null) {
                    currentFragment.setNoMoreText(number);
                }
            }
        });

        mPresenter.setmOnResponseCallBack(new GoodCargoRecommendListPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponseAfterRender(boolean isFirstPage, CargoesWithRecommendsResponse response) {
                if (response != null) {
                    // The server's flag overrides the config-based choice made in onCreate.
                    hitRegionGoodRecommend = response.regionDealRate;

                    // 根据是否命中区域精准好货更新埋点页面名
                    String pageName = hitRegionGoodRecommend ? PAGE_NAME_REGION : PAGE_NAME_CARGO;
                    if (!TextUtils.equals(pageName, mPageName)) {
                        // 更新當前页面的埋点
                        mPageName = pageName;
                        finalBroadcastHistoryFragment.setReportPageName(mPageName);
                    }

                    // In region mode the atmosphere view is hidden and the guide is skipped,
                    // whichever page was loaded.
                    if (hitRegionGoodRecommend) {
                        // 命中区域精准好货时，直接隐藏氛围视图
                        sIsShowAtmosphereLayout = false;
                        mAtmosphereView.hide();
                        return;
                    }
                }

                // Only the first page decides; the view shows when the first block has at least
                // one cargo, which assumes that item is a CargosBlock.
                if (isFirstPage) {
                    // 有货源时显示氛围视图和引导
                    if (response != null && CollectionUtil.isNotEmpty(response.getList()) && response.getList().get(0) != null && CollectionUtil.isNotEmpty(((CargosBlock) response.getList().get(0)).getCargoList())) {
                        mAtmosphereView.show();
                        sIsShowAtmosphereLayout = true;
                        showGuide();
                    } else {
                        mAtmosphereView.hide();
                        sIsShowAtmosphereLayout = false;
                    }
                }
            }

            @Override
            public void onGetResponseError() {
                // Skips view changes if the activity is no longer active.
                if (LifecycleUtils.isActive(GoodCargoRecommendActivity.this)) {
                    mAtmosphereView.hide();
                    sIsShowAtmosphereLayout = false;
                }
            }
        });

        broadcastHistoryFragment.setPresenter(mPresenter);
    }

    @Override
    protected void onDestroy() {
        // Logs the time since onCreate as the stay duration.
        if (mCreateTime != 0) {
            YmmLogger.commonLog().page(mPageName)
                    .elementId("pageview_stay_duration").view().param("stay_time", System.currentTimeMillis() - mCreateTime).enqueue();
        }
        // Cancels the timer so its callbacks stop after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Title, message and button text come from MMKV, with built-in defaults; the button opens the
     * feedback schema for the given cargo id.
     */
    private void showFeedbackDialog(long cargoId) {
        new XWAlertDialog.Builder(this)
                .setShowCloseBtn(true)
                .setTitle(MMKV.defaultMMKV().decodeString("NO_INTERSTED_POPUP_TITLE", "没有满意的货源?"))
                .setDialogWidth(DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()))
                .setMessage(MMKV.defaultMMKV().decodeString("NO_INTERSTED_POPUP_CONTENT", "点击按钮反馈意见，给您推荐精准优质货源"))
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(MMKV.defaultMMKV().decodeString("NO_INTERSTED_BUTTON_CONTEXT", "点击反馈"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PopUtil.jumpUrl(GoodCargoRecommendActivity.this, PopUtil.getGoodCargoFeedbackInterestsSchema(cargoId));
                    }
                })
                .create_3()
                .show();
    }

    /**
     * Runs durationTime + 1000 ms with ticks every ONE_SECOND (100 ms), e.g. a duration of 0 still
     * gives a 1000 ms timer.
     */
    private void startCountDownTime(long durationTime, boolean durationEnd) {
        long finalAllTime;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        finalAllTime = durationTime + 1000;
        mCountDownTimer = new CountDownTimerUtils(finalAllTime, ONE_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                isEnd = true;
                if (durationEnd) {
                    isDurationEnd = true;
                }
            }

            @Override
            public void onFinish() {
                // Reached only when durationTime is -1000 or less.
                if (finalAllTime <= 0) {
                    isEnd = true;
                    isDurationEnd = true;
                    // 为了模拟满足条件，直接把累计次数赋值为配置的次数
                    count = configCount;
                } else {
                    // A normal finish clears the flags; for the duration timer it also zeroes
                    // today's counter and sets isPopDuration, so the next return restarts the
                    // window.
                    isEnd = false;
                    if (durationEnd) {
                        isDurationEnd = false;
                        // 重置当天累计次数
                        MMKV.defaultMMKV().encode(time + userId + "", 0);
                        isPopDuration = true;
                    }
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The guide is visible only on the first call ever; the seen flag is written on every call.
     */
    private void showGuide() {
        boolean hasShow = MMKV.defaultMMKV().decodeBool("NO_INTERSTED_RECOMMEND_GUIDE");
        if (!hasShow) {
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
        MMKV.defaultMMKV().encode("NO_INTERSTED_RECOMMEND_GUIDE", true);

    }
}
