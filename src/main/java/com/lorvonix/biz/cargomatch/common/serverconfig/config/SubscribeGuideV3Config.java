/*
 * Holds server-set settings for the bottom subscription guide and the notification-off prompt in
 * the hall. getConfig reads entry 26000 and never returns null; with no stored entry, every int is
 * 0 and every string is null. The text getters replace a null or empty string with a fallback. The
 * int flags count as on only when they are exactly 1.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 订阅Guide优化V3配置
 */
public class SubscribeGuideV3Config extends Config {
    /**
     * 是否建议推荐
     */
    public int distributionHallAdIntervalEnable;
    /**
     * 大厅线路推荐场景
     */
    public String distributionHallRouteRecommendScene;
    /**
     * 配置多少秒不再弹出新的“底部订阅引导”弹窗（异常配置时使用默认条件)
     */
    public int distributionHallAdIntervalSeconds;
    /**
     * 大厅系统通知引导文案
     */
    public String distributionHallSystemGuideText;
    /**
     * 底部订阅引导灰度开关
     */
    public int isGray;

    /**
     * 订阅列表触发次数
     */
    public int subscribeListTriggerNum;
    /**
     * 配置用户点击多少次“取消”，不再弹出当日“底部订阅提示”弹窗
     */
    public int todayCargoMaxShowCount;

    /**
     * 是否开启底部系统通知提示，0关闭 1开启
     */
    public int todayCargoSystemNotifyEnable;
    /**
     * 底部提示语"系统通知关闭无法推送货源，请开启>"文案配置
     */
    public String todayCargoSystemNotifyText;

    public static SubscribeGuideV3Config getConfig() {
        // The cast assumes entry 26000 holds this type; a different stored type throws
        // ClassCastException.
        SubscribeGuideV3Config config = (SubscribeGuideV3Config) CMModuleHelper.getConfigHelper()
                .getConfig(26000);
        return config != null ? config : new SubscribeGuideV3Config();
    }

    public String getSubscribeRecommendScene() {
        // Null and empty both become "", so callers get a non-null string they can compare or join
        // without checking.
        if (!TextUtils.isEmpty(distributionHallRouteRecommendScene)) {
            return distributionHallRouteRecommendScene;
        }
        return "";
    }

    public String getNotificationNotice() {
        // A null or empty server text falls back to the built-in Chinese prompt, the same fallback
        // getDistributionHallSystemGuideText uses.
        if (!TextUtils.isEmpty(todayCargoSystemNotifyText)) {
            return todayCargoSystemNotifyText;
        }
        return "通知关闭无法推送货源消息，请开启 >";
    }

    public String getDistributionHallSystemGuideText() {
        if (!TextUtils.isEmpty(distributionHallSystemGuideText)) {
            return distributionHallSystemGuideText;
        }
        return "通知关闭无法推送货源消息，请开启 >";
    }

    /**
     * 订阅引导是否灰度命中
     */
    public boolean isBottomSubscribeGuideGray() {
        // True only when isGray is exactly 1; with no stored entry it is 0, so the guide is off.
        return isGray == 1;
    }

    /**
     * 通知提示Gray
     */
    public boolean isBottomMsgNotificationGray() {
        // Reads todayCargoSystemNotifyEnable, not isGray, so this prompt has its own switch,
        // separate from the subscription guide's.
        return todayCargoSystemNotifyEnable == 1;
    }

    /**
     * 配置用户点击多少次“取消”，不再弹出当日“底部订阅引导”弹窗（异常配置时使用默认）
     */
    public int getBottomSubscribeGuideMaxShownTimes() {
        // Returned as configured, with no default put in here; with no stored entry it is 0.
        return todayCargoMaxShowCount;
    }

    /**
     * 配置多少秒不再弹出新的“底部订阅引导”弹窗（异常配置时使用默认条件)
     */
    public int getDistributionHallAdIntervalSeconds() {
        // Also returned raw, with no default or range check applied here.
        return distributionHallAdIntervalSeconds;
    }

    /**
     * 是否建议推荐
     */
    public boolean isDistributionHallAdIntervalEnable() {
        return distributionHallAdIntervalEnable == 1;
    }
}
