package com.mb.cargomatch.biz.recommend.recommendpage.resp

class IntelligencePushOnShelfResp {
    var onShelfFlag: Boolean = true
}
