/*
 * Holds whichever filter callback fired: a truck pick result, a start-city result, a multi- or
 * single-destination result, or a plain type code with an order value. The fields are independent,
 * and nothing here limits how many are set.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationMultiPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.StartCityPickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

/**
 * 筛选里各类回调结果的封装
 */
public class FilterListenerBean {
    //回调是车型
    public PickResult truckResult;
    //回调是多地址（出发地）
    public StartCityPickerHelper.PickResult result;
    //回调是地址（目的地）
    public DestinationMultiPickerHelper.PickResult endResult;
    //回调是地址（目的地单址回调）
    public DestinationSinglePickerHelper.PickResult endSingleResule;
    //回调是普通字段
    public int type;
    public String orderValue;
}
