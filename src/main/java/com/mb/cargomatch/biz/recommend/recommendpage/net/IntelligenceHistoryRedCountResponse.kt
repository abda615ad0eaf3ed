package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.lorvonix.lib.commonbusiness.network.BaseResponse

/** unReadHint is true when the history holds something not seen yet. */
class IntelligenceHistoryRedCountResponse : BaseResponse() {
    var data: Data? = null

    class Data {
        var unReadHint: Boolean = false
    }
}
