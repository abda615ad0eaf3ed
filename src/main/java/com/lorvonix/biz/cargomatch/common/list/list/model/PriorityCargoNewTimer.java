/*
 * Serializable holder with two image URLs and a long timestamp for a timer.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class PriorityCargoNewTimer implements IGsonBean, Serializable {

    public String logoImgUrl;
    public String imgUrl;

    public long timeStamp;
}
