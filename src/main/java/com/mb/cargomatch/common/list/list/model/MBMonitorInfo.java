/*
 * Gson bean of tracking fields, read as they come with no logic; extendIcons reuses the shared
 * icon type and the others are plain strings.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * 标准化货源数据中的埋点信息部分
 */
public class MBMonitorInfo implements IGsonBean {
    public String recallId;
    public List<IconEntity> extendIcons;
    public String praiseRate;
    public String tradeInfoTag;
    public String trackInfo;
    public String prec;
}
