/*
 * Serializable bean holding a single string field, pRec.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class HitScenesEntity implements IGsonBean, Serializable {
    public String pRec;
}
