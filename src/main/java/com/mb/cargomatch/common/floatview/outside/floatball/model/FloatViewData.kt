/*
 * Holds a float-ball message as plain mutable fields: bizType and opType are nullable strings, and
 * bizData nests the scene, the cargo entries and the pass-through tracking map.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.model

import java.util.ArrayList

/**
 * @ClassName FloatViewData
 * @Description 浮球里的保存的数据模型
 */
class FloatViewData {
    /**
     * 业务类型,表明是招标单/寻车单数据
     */
    var bizType: String? = null

    /**
     * 操作类型,表明此次投递消息的目的,是展示浮球/关闭浮球/更新浮球数据
     */
    var opType: String? = null

    /**
     * 业务数据
     */
    var bizData: BizData? = null

    /**
     * Both scene and infoList start non-null (an empty string and an empty list), so readers need
     * no null check on them; only trackInfo may be null.
     */
    class BizData {
        /**
         * 浮球展示的场景
         */
        var scene: String = ""
        /**
         * 运力单列表
         */
        var infoList: List<ReachCargoInfo> = ArrayList()
        /**
         * 业务方透传回来的埋点信息,上报时,直接透传到trackinfo参数集合中
         */
        var trackInfo: MutableMap<String, Any>? = null
    }

    /**
     * 运力单对象
     */
    class ReachCargoInfo {
        /**
         * 运力单id
         */
        var cargoId: Long = 0
        /**
         * 运力单车数
         */
        var cargoNum: Int = 0
        /**
         * 运力单来源
         */
        var cargoSource: String = ""
    }
}
