/*
 * Subsidy countdown for a list item: an end time as a long and an IconEntity corner badge.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class CountdownInfo implements IGsonBean, Serializable {
    /**
     * 补贴/彩补结束时间
     */
    public long countdownEndTime;

    /**
     * 角标文案
     */
    public IconEntity countdownLogo;
}
