/*
 * Holds PushSwitchEvent, a value object that describes a switch change: its new checked state,
 * whether the program or the user made it, and optional time URLs.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

public class SubscribeNewCargoHolder {

    public static class PushSwitchEvent {
        public static final int ACCURATE_CARGO = 1;

        public boolean isChecked;
        public boolean autoSet;// 是否是程序自身更新，而非用户手动
        /**
         * Neither constructor sets type, so it stays -1 until it is assigned; ACCURATE_CARGO is
         * one value it can take.
         */
        public int type = -1;
        private String cycleTimeUrl;
        private String solidTimeUrl;

        public String source;

        /**
         * Leaves both URLs and source null.
         */
        public PushSwitchEvent(boolean isChecked, boolean autoSet) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
        }

        public PushSwitchEvent(boolean isChecked, boolean autoSet, String cycleTimeUrl, String solidTimeUrl) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
            this.cycleTimeUrl = cycleTimeUrl;
            this.solidTimeUrl = solidTimeUrl;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isAutoSet() {
            return autoSet;
        }

        public String getCycleTimeUrl() {
            return cycleTimeUrl;
        }

        public String getSolidTimeUrl() {
            return solidTimeUrl;
        }
    }

}
