/*
 * A tab bar definition: a title and tabs, each with type, name, default index and URL.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import java.util.List;

public class ExpressSecretConfig extends Config {

    public String tabName;
    public List<Tab> tabs;

    public static class Tab {
        public int tabType; //不要使用 defaultIndex 值匹配
        public String tabName;
        public int defaultIndex;
        public String url;

        /**
         * Each predicate tests tabType alone against its own constant (4, 10, 8, 9), so at most
         * one is true; a tab with tabType 8 is accurate and nothing else.
         */
        public boolean isEntrust() {
            return 4 == tabType;
        }

        public boolean isRideTogether() {
            return 10 == tabType;
        }

        public boolean isAccurate() {
            return 8 == tabType;
        }

        public boolean isTRUCORAWill() {
            return tabType == 9;
        }
    }
}
