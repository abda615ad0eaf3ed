package com.lorvonix.biz.cargomatch.common.list.list.model;

import java.util.HashMap;

/**
 *
 * ddd埋点
 */
public class DynamicJournal {
    /**
     * 本页面pagename
     */
    public String pageName;
    /**
     * 来源页面pagename
     */
    public String referPageName;
    /**
     * 事件类型 click
     */
    public String eventType;
    //唯一标识,读取的数据
    public String elementId;
    //额外数据
    public HashMap<String, String> extension;
}
