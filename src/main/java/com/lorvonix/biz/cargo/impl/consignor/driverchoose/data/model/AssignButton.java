package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * How the assign button of a driver behaves: type 1 opens jumpSchema instead of the assign
 * dialog; tips is shown in a bubble, activityDes under the button.
 */
public class AssignButton implements IGsonBean, Serializable {
    public int type;
    public String jumpSchema;
    public String tips;
    public String activityDes;
}
