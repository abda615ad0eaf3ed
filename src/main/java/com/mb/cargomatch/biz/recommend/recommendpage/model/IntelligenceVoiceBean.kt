/*
 * Mutable holder of start and end code lists, which start empty, and of nullable truck length and
 * truck type string lists.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.model

/**
 * 智能接单语音报数据
 */
class IntelligenceVoiceBean {
    var startCodes: MutableList<Int> = ArrayList()

    var endCodes: MutableList<Int> = ArrayList()

    var mTruckLength: List<String>? = null

    var mTruckType: List<String>? = null

}
