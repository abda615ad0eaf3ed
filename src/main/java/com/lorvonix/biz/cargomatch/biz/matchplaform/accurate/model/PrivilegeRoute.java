/*
 * Four independent texts for the scan-code popup and its tips; there is no logic, and any of them
 * may be null.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;

public class PrivilegeRoute implements IGsonBean {

    //	扫码弹窗文案
    public String popupContent;

    //	扫码弹窗标题
    public String popupTitle;

    // 司机视角:专线司机开启货畅通后在货畅通列表扫码使用toast
    public String privilegeRoutesTips;

    //	扫码后文案
    public String scanRoutes;
}
