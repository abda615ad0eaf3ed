/*
 * Holds one request string in a static field shared across the process: saveReq overwrites it, and
 * getReq returns the last saved value or null.
 */
package com.mb.cargomatch.common.cargo.list;

public class RecommendGoodsUtil {

    public static String reqStr;

    public static void saveReq(String reqStr1) {
        reqStr = reqStr1;
    }

    public static String getReq() {
        return reqStr;
    }
}
