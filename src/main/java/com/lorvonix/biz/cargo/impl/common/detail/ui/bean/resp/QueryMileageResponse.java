package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

/**
 * Driving mileage between the loading and unloading places.
 */
public class QueryMileageResponse extends JsonResult {
    public String mileage;
}
