/*
 * Serializable timer data: two image URLs, start and end description text, a time unit string and
 * a long timestamp.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class ShortCargoTimer implements IGsonBean, Serializable {

    public String imgUrlV2;
    public String imgUrl;


    public String startDescribe;
    public String endDescribe;

    public String shortCargoTimerUnit; //货源秒货小货时间单位

    public long timeStamp;
}
