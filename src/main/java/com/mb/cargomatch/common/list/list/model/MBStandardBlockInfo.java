package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 标准化货源数据中的拦截信息部分
 */
public class MBStandardBlockInfo implements IGsonBean {
    //秒速货特权查询
    public boolean privilegeCheck;
    //0不可中断 1可中断
    public int interruptableCargoType;
    //3虚拟 2非虚拟
    public int virtualContactTrade;
}
