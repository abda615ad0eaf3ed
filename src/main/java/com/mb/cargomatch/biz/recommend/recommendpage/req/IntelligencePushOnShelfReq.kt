package com.mb.cargomatch.biz.recommend.recommendpage.req

// Asks whether the cargo cargoId of the scroll bar is still on the shelf.
class IntelligencePushOnShelfReq {
    var cargoId: String? = null
}
