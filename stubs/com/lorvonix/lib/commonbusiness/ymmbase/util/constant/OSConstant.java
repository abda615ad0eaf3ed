// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.constant.OSConstant:
// the phone makers' system builds that the plug-in tells apart.
package com.lorvonix.lib.commonbusiness.ymmbase.util.constant;

public final class OSConstant {
    private OSConstant() {
    }

    public enum ROM {
        MIUI, EMUI, FLYME, ColorOS, FUNTOUCHOS, OTHER;

        private String version = "";
        private int baseVersion;

        public String getVersion() {
            return version;
        }

        public int getBaseVersion() {
            return baseVersion;
        }

        public void setVersion(String version) {
            this.version = version == null ? "" : version;
            int end = 0;
            while (end < this.version.length() && !Character.isDigit(this.version.charAt(end))) {
                end++;
            }
            int start = end;
            while (end < this.version.length() && Character.isDigit(this.version.charAt(end))) {
                end++;
            }
            baseVersion = end > start ? Integer.parseInt(this.version.substring(start, end)) : 0;
        }
    }
}
