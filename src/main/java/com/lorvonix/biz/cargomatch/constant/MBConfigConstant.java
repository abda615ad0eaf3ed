/*
 * Holds a configuration group name and one key string within it, as constants.
 */
package com.lorvonix.biz.cargomatch.constant;

public class MBConfigConstant {

    public static class Cargo {

        public static final String Group = "cargo";

        public static final String KEY_OPEN_WHOLE_NATION = "isOpenWholeNation_Android";

    }
}
