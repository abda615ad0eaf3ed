/*
 * Holds the cargo push handlers in a singleton list and passes lifecycle signals on to them.
 * register() fills the list with every push handler and registers each one under the lock, and
 * only afterwards subscribes this instance to the default EventBus. Unregistration, login changes
 * and app foreground changes are forwarded to every listed handler. The foreground path also asks
 * PushNet for cargo status once the app has been in background long enough, and it skips
 * forwarding while the lock is held so handlers are not touched mid-registration. A separate
 * EventBus handler records recent pay-order release cargo ids in a shared static list.
 */
package com.mb.cargomatch.common.push;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.mb.cargomatch.common.push.countdown.biz.fail.CountDownFailPush;
import com.mb.cargomatch.common.push.countdown.biz.main.CountDownPush;
import com.mb.cargomatch.common.push.countdown.biz.success.CountDownSuccessPush;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.biz.cargomatch.util.push.MBYPNotifyPush;
import com.lorvonix.biz.cargomatch.util.push.NewGoodsPush;
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush;

/**
 * 货源push初始化
 */
public enum CargoPushHelper {
    INSTANCE;

    /**
     * Cargo ids from release events, oldest first and capped at five; public and static so other
     * code can read it.
     */
    public static List<Long> countdownCargos = new ArrayList<>();
    /**
     * Filled only by pushRegister and lcPushRegister inside register(); every other method only
     * iterates it.
     */
    private List<PushInit> pushLists = new ArrayList<>();
    /**
     * Held during registration and unregistration; onAppShownStatusChanged checks isLocked() to
     * skip forwarding while a registration is running.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * 需要加锁处理
     */
    public void register() {
        try {
            lock.lock();
            // Both fill steps run before the loop so every handler just added is registered in the
            // same locked pass.
            pushRegister();
            lcPushRegister();
            for (PushInit pushInit : pushLists) {
                pushInit.register();
            }
        } finally {
            lock.unlock();
        }
        // Subscribes after the lock is released, so onEvent can only start receiving once the
        // handlers are registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Time in milliseconds when the app last went to background; it starts at 0, so the first
     * foreground check measures from the epoch.
     */
    Long lastTime = 0l;

    /**
     * Runs on the main thread; events whose eventName is not PayOrderReleaseBlockPush are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject event) {
        try {
            if (event.has("eventName") && TextUtils.equals("PayOrderReleaseBlockPush", event.getString("eventName"))) {
                JSONObject jsonObject = event.optJSONObject("data");
                if (jsonObject != null) {
                    // A missing or non-numeric cargoId makes parseLong throw, which the catch
                    // below absorbs, so nothing is added.
                    Long somId = Long.parseLong(jsonObject.optString("cargoId"));
                    countdownCargos.add(somId);
                    // 只保留最近的5个货源
                    if (countdownCargos.size() > 5) {
                        // Drops the oldest entry, e.g. ids [1,2,3,4,5,6] become [2,3,4,5,6].
                        countdownCargos.remove(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PushNet pushNet;

    /**
     * push注册
     */
    private void pushRegister() {
        pushLists.add(new PackageCargoPush());
        pushLists.add(new BackTrackPush());
        pushLists.add(new CargoBDPush());
        pushLists.add(new NewIntelligencePush());
        pushLists.add(new IntelligenceLowPush());
        pushLists.add(new IntelligenceNewPush());
        pushLists.add(new GoodCargoPush());
        pushLists.add(new NewGoodsPush());
        pushLists.add(new ShortDistancePush());
        pushLists.add(new AddMoneyPush());
        pushLists.add(new ExcellentPush());
        pushLists.add(new MBYPNotifyPush());
        pushLists.add(new CommonNotifyPush());
        pushLists.add(new CountDownPush());
        pushLists.add(new CountDownSuccessPush());
        pushLists.add(new CountDownFailPush());
        pushLists.add(new LclPush());
        pushLists.add(new CargoMBChoicePush());
    }

    /**
     * 长连接消息push注册
     */
    private void lcPushRegister() {
        pushLists.add(new IntelligenceLcPush());
        pushLists.add(new IntelligenceDrainageLcPush());
        pushLists.add(new BusyLineDrainageLcPush());
        pushLists.add(new BusyLineCommonLcPush());
        pushLists.add(new FloatViewLcPush());
        // FastGrabLcPush is added as its shared singleton instance, unlike the handlers above,
        // which are created fresh.
        pushLists.add(FastGrabLcPush.INSTANCE);
    }

    /**
     * 解注册
     */
    public void unRegister() {
        try {
            lock.lock();
            for (PushInit pushInit : pushLists) {
                pushInit.unRegister();
            }
        } finally {
            lock.unlock();
        }
    }

    public void onLoginStatusChanged(boolean isLogin) {
        for (PushInit pushInit : pushLists) {
            pushInit.onLoginStatusChanged(isLogin);
        }
    }

    public void onAppShownStatusChanged(boolean isShow) {
        if (isShow) {
            // PushNet is created lazily on the first foreground and reused after that.
            if (pushNet == null) pushNet = new PushNet();
            long now = System.currentTimeMillis();
            Ymmlog.e("CargoPushHelper", "ListenV2Config.Companion.getCargoStatusMinSeconds() = " + ListenV2Config.Companion.getCargoStatusMinSeconds());
            // Queries only when the time since the last background exceeds the configured minimum,
            // e.g. lastTime = now - 10000 with a config value of 5000 runs the query.
            if (now - lastTime > ListenV2Config.Companion.getCargoStatusMinSeconds()) {
                pushNet.queryStatus(PluginCargoContextUtil.get());
            }
        } else {
            // Going to background only stamps the time; no status query is made.
            lastTime = System.currentTimeMillis();
        }
        if (lock.isLocked()) {
            //push注册中，不触发
            return;
        }
        for (PushInit pushInit : pushLists) {
            pushInit.onAppShownStatusChanged(isShow);
        }
    }


}
