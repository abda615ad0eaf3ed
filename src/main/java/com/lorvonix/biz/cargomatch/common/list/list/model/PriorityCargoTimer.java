/*
 * Serializable holder pairing a long countdown expiry time with two tip strings, one for the
 * countdown and one for the invalid state.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class PriorityCargoTimer implements IGsonBean, Serializable {
    public long priorityFindCargoCountDownExpiresTime;
    public String priorityFindCargoCountDownTips;
    public String priorityFindCargoInvalidTips;
}
