/*
 * Mutable holder of a cargo id, a refer page and a duration, defaulting to null or 0.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.model

/**
 * 详情界面返回的事件数据
 */
class DetailReurnEventData {

    var cargoId: String? = null
    var referPage: String? = null
    var duration: Long = 0
}
