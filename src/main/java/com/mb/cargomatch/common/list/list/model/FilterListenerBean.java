/*
 * Plain mutable holder with no logic. A reader has to switch on type before reading a result
 * field, since the fields of the other kinds stay null or zero; the four result fields come from
 * the truck filter and the start, multi-destination and single-destination pickers.
 */
package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.mb.cargomatch.common.ui.components.citychooser.DestinationMultiPickerHelper;
import com.mb.cargomatch.common.ui.components.citychooser.DestinationSinglePickerHelper;
import com.mb.cargomatch.common.ui.components.citychooser.StartCityPickerHelper;

/**
 * 筛选里各类回调结果的封装；type 说明是哪一项，其余字段只填那一项的结果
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
