package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfo;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * The short-distance filter and tab configurations, by code.
 */
public class ShortFilterDataResp extends BaseResponse {
    public List<ShortFilterInfo> list;
}
