/*
 * Holds only a title and a tips string, with no logic.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 无货源弹窗（窗口内背景）
 */
public class EmptyWindowInfo implements IGsonBean {
    public String title;
    public String tips;
}
