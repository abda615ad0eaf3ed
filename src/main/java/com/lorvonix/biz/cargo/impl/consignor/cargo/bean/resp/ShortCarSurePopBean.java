/*
 * A plain Gson text holder with no logic. Every field stays null when the server omits it,
 * including jumpPath, which ShortCarSurePopResp also carries.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.mb.lib.network.response.IGsonBean;

/**
 * Texts of the short-distance truck confirmation pop-up.
 */
public class ShortCarSurePopBean implements IGsonBean {
    public String title;
    public String upperTips;
    public String middleTipV1;
    public String middleTipV2;
    public String lowerTips;
    public String leftbuttonV1;
    public String jumpPath;
}
