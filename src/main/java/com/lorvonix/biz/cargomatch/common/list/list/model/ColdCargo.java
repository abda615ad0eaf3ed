/*
 * Cold-cargo data for a list item: a countdown end time and an IconEntity logo, marked
 * Serializable.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class ColdCargo implements IGsonBean, Serializable {
    /**
     * 距离倒计时结束时间
     */
    public long coldCargoCountDownEndTime;

    /**
     * 冰柜logo图片和高宽
     */
    public IconEntity cargoLogo;
}
