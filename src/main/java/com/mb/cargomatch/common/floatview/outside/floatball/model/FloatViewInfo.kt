package com.mb.cargomatch.common.floatview.outside.floatball.model

import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View

/**
 * 浮球展示浮球的视图数据对象,跟监听消息业务对象(FloatViewData)区分
 */
data class FloatViewInfo(
    //展示模式
    var type: FloatV2View.ShowType,
    //此处 接浮球展示-显示车数： 或 队列中货源总车数
    var num: Int,
    //此处 接浮球展示-起点城市-终点城市
    var address: String,
    //货源信息
    var cargoInfo: String,
    //单id
    var cargoId: Long ?= 0,
    //推送的pushId
    var pushId: String,
)
