/*
 * Toast sent with a pre-order check. It carries a numeric type, a check code compared against
 * CARGO_IS_EXPIRED or DRIVER_CONTACT_TIMES_CHECK, the display text and a schema.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class PreOrderToast implements IGsonBean {

    /**
     * Not final and has no initializer, so it reads 0 until some code assigns it.
     */
    public static int TOAST_TYPE_CLOSE_DETAIL;//toast 缩小到右上角 进行倒计时

    //前置校验的车队权益toast
    public static final String CARGO_IS_EXPIRED = "CARGO_IS_EXPIRED";
    // 抢货/下单次数校验
    public static final String DRIVER_CONTACT_TIMES_CHECK = "DRIVER_CONTACT_TIMES_CHECK";
    /**
     * toast类型
     */
    public int type;
    /**
     * 校验code，取值见 CARGO_IS_EXPIRED、DRIVER_CONTACT_TIMES_CHECK
     */
    public String code;

    /**
     * toast文案
     */
    public String text;
    /**
     * 跳转schema
     */
    private String schema;
}
