/*
 * Plain holder; ExtraComponentUtil reads only jumpUrl and never looks at type.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 列表接口附带的额外组件：type 为组件类型，jumpUrl 为打开该组件（弹层或页面）的链接
 */
public class ExtraComponentInfo implements IGsonBean {
    public String type;
    public String jumpUrl;
}
