/*
 * Wraps the dynamic filter results in one Serializable object marked as an IGsonBean, keeping the
 * given list reference.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class TruckDynamichInfos implements IGsonBean, Serializable {

    public List<ShortFilterResultInfo> dynamicList;

    public TruckDynamichInfos(List<ShortFilterResultInfo> dynamicList) {
        this.dynamicList = dynamicList;
    }
}
