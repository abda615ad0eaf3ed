/*
 * Plain data for the "faster order taking" broadcast screen: titles and button text, plus a nested
 * BroadCastConfig with two option lists, one of valid durations and one of broadcast ranges. No
 * lookup method is defined here. The item classes carry field defaults, so an item built in code
 * without server data still has values.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import java.util.List;

/**
 * 希望更快接单广播输出项
 */
public class TRUCORAWillFastConfig extends Config {

    /**
     * 广播相关配置项
     */
    public BroadCastConfig broadcastConfig;
    /**
     * 主标题
     */
    public String mainTitle;
    /**
     * 确认标题
     */
    public String confirmTitle;
    /**
     * newCargoShow "货源" + 新货源声音播报控件，之后的文案
     */
    public String newCargoShowTitle;
    /**
     * 位置广播文案后缀
     */
    public String positionSuffixTitle;
    /**
     * 开始文案后缀
     */
    public String startSuffixTitle;
    /**
     * 立即广播按钮标题
     */
    public String chooseStartButtonTitle;


    public static class BroadCastConfig {
        /**
         * 有效时间对应Config
         */
        public List<SuspendConfigItem> suspendConfigList;
        /**
         * 广播范围对应Config
         */
        public List<PercentConfigItem> percentConfigList;
    }

    public static class PercentConfigItem {
        /**
         * 业务枚举
         */
        public int code = 0;
        /**
         * 业务值
         */
        public int percent = 100;
        /**
         * 业务文案
         */
        public String text = "全部优质好货";

        /**
         * Replaces only the text; code stays 0 and percent stays 100, so this gives a full-range
         * option with a custom label.
         */
        public PercentConfigItem(String text) {
            this.text = text;
        }

        /**
         * The no-argument form keeps every default: code 0, percent 100 and the default label.
         */
        public PercentConfigItem() {
        }
    }

    public static class SuspendConfigItem {
        /**
         * 业务枚举
         */
        public int code = 0;
        /**
         * 业务值
         */
        public int value = 20;
        /**
         * 业务文案
         */
        public String text = "Item";
    }
}
