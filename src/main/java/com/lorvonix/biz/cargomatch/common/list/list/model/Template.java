/*
 * Named template of DynamicRow rows with an update time, marked Loggable and Serializable.
 * getComposed returns null, so it offers no composed form.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.io.Serializable;
import java.util.List;

public class Template implements IGsonBean, Loggable, Serializable {
    public String templateName;
    public List<DynamicRow> rowList;
    public long updateTime;

    @Override
    public Object getComposed() {
        return null;
    }
}
