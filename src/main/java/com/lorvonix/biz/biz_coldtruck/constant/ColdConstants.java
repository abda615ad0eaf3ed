/*
 * Holds string constants for the cold-chain config storage key and the all-lines code.
 */
package com.lorvonix.biz.biz_coldtruck.constant;

public class ColdConstants {

    //冷链配置信息的存储key
    public static final String kv_key_cold_config = "kv_key_cold_config_new";

    public static final String LINE_CODE_0001 = "ZX0001"; //冷链全部专线code
}
