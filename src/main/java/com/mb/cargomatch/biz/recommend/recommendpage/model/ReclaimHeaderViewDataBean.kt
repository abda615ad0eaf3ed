package com.mb.cargomatch.biz.recommend.recommendpage.model

/**
 * One item of the recommend pages' head. modelType is a ReclaimHeaderViewModelType and tells
 * which subclass the item's data is read as.
 */
open class ReclaimHeaderViewDataBean {
    var modelType: Int = 0
}
