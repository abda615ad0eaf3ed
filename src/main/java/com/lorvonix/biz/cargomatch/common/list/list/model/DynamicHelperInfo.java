package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.widget.TextView;

import com.lorvonix.biz.cargomatch.common.list.list.filter.DynamicTruckLengthAndTypePickerHelper;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodDynamicPickerHelper;

/**
 * 动态筛选工具封装类
 */
public class DynamicHelperInfo {
    //筛选基础类
    public OrderMethodDynamicPickerHelper baseHelper;
    //车型弹框工具
    public DynamicTruckLengthAndTypePickerHelper truckHelper;
    //当前发生变换的筛选项
    public TextView dynamicView;
    //当前筛选项的id
    public String dynamicId;
}
