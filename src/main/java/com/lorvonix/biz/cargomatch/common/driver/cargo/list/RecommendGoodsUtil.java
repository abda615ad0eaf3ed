/*
 * Holds one request string in a static field that every caller shares; saveReq overwrites it and
 * getReq returns the latest value.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

public class RecommendGoodsUtil {

    public static String reqStr;

    public static void saveReq(String req) {
        reqStr = req;
    }

    public static String getReq() {
        return reqStr;
    }
}
