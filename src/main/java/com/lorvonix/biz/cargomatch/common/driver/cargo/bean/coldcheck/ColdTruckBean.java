/*
 * Holds the cold-chain truck dialog. popUpType picks the case, the strings fill the dialog and
 * scheme is its jump target. needIntercept tells the client whether to block the order.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class ColdTruckBean implements IGsonBean {
    /**
     * popUpType carries one of these two strings.
     */
    public static final String TYPE_DEPOSIT_LESS = "DepositLess";
    public static final String TYPE_NO_QUALIFICATION = "NoColdQualification";

    /**
     * popUpType为DepositLess，有冷链资质，但押金不够的司机操作此下单的时候展示，配置申请冷链押金的文案和跳转
     * popUpType为NoColdQualification，没有冷链资质的司机操作此下单的时候展示，配置冷链申请的文案和跳转
     */
    public String popUpType;

    /**
     * 弹窗描述文案
     */
    public String popUpDes;
    /**
     * 弹窗取消文案
     */
    public String cancelButtonDesc;
    /**
     * 弹窗确认文案
     */
    public String confirmButtonDesc;

    /**
     * 跳转url
     */
    public String scheme;

    /**
     * 前端是否需要拦截
     */
    public boolean needIntercept;
}
