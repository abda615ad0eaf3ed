/*
 * Nests configuration constants by group: Cargo pairs its group name with one key in that group.
 */
package com.mb.cargomatch.common.constant;

/**
 * 配置项 标识字段、分组
 */
public class MBConfigConstant {

    public static class Cargo {
        public static final String Group = "cargo";
        //开放全国货源搜索配置
        public static final String KEY_OPEN_WHOLE_NATION = "isOpenWholeNation_Android";

    }
}
