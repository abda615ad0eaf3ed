/*
 * Holds a nullable bizType, set once from the constructor argument.
 */
package com.mb.cargomatch.biz.recommend.homev2.model.model

class HomeV2EntryUploadReq(bizType: Int?) {
    var bizType: Int? = null

    init {
        this.bizType = bizType
    }
}
