/*
 * Serializable timer data: an image URL, two description strings, a time unit string and a long
 * timestamp.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class ShortFamiliarTimer implements IGsonBean, Serializable {

    public String timerImgUrl;
    public String timerDesc;
    public String timerOutDesc;
    public String shortFamiliarTimerUnit; //熟客运货时间单位
    public long timeStamp;
}
