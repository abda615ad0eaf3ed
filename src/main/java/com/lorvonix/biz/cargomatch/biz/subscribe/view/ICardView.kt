package com.lorvonix.biz.cargomatch.biz.subscribe.view

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

/**
 * 卡片的控制类
 */
interface ICardView {
    /**
     * 初始化
     */
    fun init()

    /**
     * 数据更新
     */
    fun updateData(data: Any?)

    /**
     * 获取列表数据
     */
    fun getListElements(): List<ListElement>?

    /**
     * 重置
     */
    fun reset()

    /**
     * 反初始化（销毁）
     */
    fun deInit()
}
