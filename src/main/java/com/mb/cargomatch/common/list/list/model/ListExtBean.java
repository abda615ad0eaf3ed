package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 列表接口的扩展信息
 */
public class ListExtBean implements IGsonBean {
}
