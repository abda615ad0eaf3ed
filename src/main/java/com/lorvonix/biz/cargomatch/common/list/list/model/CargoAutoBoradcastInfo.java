/*
 * Gson-parsed, Serializable bean with guide and edit-page texts, the user's broadcast settings,
 * and minimum and maximum bounds for the start and end times.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class CargoAutoBoradcastInfo implements IGsonBean, Serializable {
    public String guideTip;
    public String editPageTitle;
    public String editPageText;
    public CargoUserBoradcastInfo userBroadcast;
    public int startTimeMin;
    public int startTimeMax;
    public int endTimeMin;
    public int endTimeMax;
}
