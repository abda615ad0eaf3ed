/*
 * Drives a guide for new drivers. Server config entry 61000 supplies guide texts keyed by index, a
 * skip text, an on flag and a maximum show count. A separate counter in module storage records how
 * often the guide has been shown. needShowGuide compares that counter with showCount, and
 * consumeShowCount raises it by one, so each real display must be followed by consumeShowCount or
 * the limit never takes effect.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

import java.util.List;

public class SubscribeNewDriverGuideConfig extends Config {
    /**
     * 计数 - 新司机引导 SP 存储Key
     */
    private static final String SUBSCRIBE_NEW_DRIVER_GUIDE_SHOW_COUNT = "subscribe_new_driver_guide_show_count";

    /**
     * 新司机引导数组
     */
    public List<SubscribeNewDriverGuideConfigItem> list;

    /**
     * 最大展示次数
     */
    public int showCount;

    /**
     * 是否需要展示
     */
    public int isNeedShowGuide;

    /**
     * 跳过文案
     */
    public String skipText;


    public static SubscribeNewDriverGuideConfig getConfig() {
        SubscribeNewDriverGuideConfig config = (SubscribeNewDriverGuideConfig) CMModuleHelper.getConfigHelper().getConfig(
                61000);

        return config != null ? config : new SubscribeNewDriverGuideConfig();
    }

    /**
     * 引导弹窗 - 根据下标索引返回文案
     *
     * @param index 引导序号
     */
    public String getGuideText(int index) {
        // A null or empty list returns null, as does an index that no item carries. With duplicate
        // indexes, the first match in list order wins.
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (SubscribeNewDriverGuideConfigItem item : list) {
            if (item.index == index) {
                return item.text;
            }
        }

        return null;
    }

    /**
     * 引导弹窗 - 跳过文案
     */
    public String getSkipText() {
        return skipText;
    }

    /**
     * 消耗展示次数 +1
     */
    public void consumeShowCount() {
        // An absent key reads as 0. The cast assumes storage hands back an Integer for this key.
        int currentSubscribeNewDriverShowCount = (int) CMModuleHelper.getStorage().get(SUBSCRIBE_NEW_DRIVER_GUIDE_SHOW_COUNT, 0);
        CMModuleHelper.getStorage().put(SUBSCRIBE_NEW_DRIVER_GUIDE_SHOW_COUNT, currentSubscribeNewDriverShowCount + 1);
    }

    /**
     * 是否需要展示引导（已展示次数未达到最大展示次数）
     */
    public boolean needShowGuide() {
        // Example: showCount 3 and stored count 2 gives true; after one more consumeShowCount, the
        // count is 3 and it gives false. A showCount below 1 or a flag other than 1 turns the
        // guide off whatever the counter says.
        if (isNeedShowGuide == 1 && showCount >= 1) {
            int currentSubscribeNewDriverShowCount = (int) CMModuleHelper.getStorage().get(SUBSCRIBE_NEW_DRIVER_GUIDE_SHOW_COUNT, 0);
            return currentSubscribeNewDriverShowCount < showCount;
        }
        return false;
    }


    /**
     * One guide entry, matched by getGuideText through its index, not by its position in the list.
     */
    public static class SubscribeNewDriverGuideConfigItem implements IGsonBean {
        /**
         * 序号
         */
        public int index;

        /**
         * 文案
         */
        public String text;
    }
}
