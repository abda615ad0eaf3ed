/*
 * A Gson-parsed pair of a settings tip text and a SolidStayWindow, also serializable.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class CargoSolidBroadcastInfo implements IGsonBean, Serializable {

    public String settingTips;
    public SolidStayWindow keepStayWindow;

}
