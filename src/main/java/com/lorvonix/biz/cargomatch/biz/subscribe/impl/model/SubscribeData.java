/*
 * A Gson bean that holds a single task code string.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class SubscribeData implements IGsonBean {

    public String taskCode;
}
