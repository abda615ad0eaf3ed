package com.mb.cargomatch.biz.search.calllog.response

/** status 1 blocks the action and shows dialog instead. */
class CalllogBlockVerifyResp {
    var status: Int? = null
    var dialog: InterruptDialog? = null

    class InterruptDialog {
        var title: String? = null
        var content: String? = null
        var buttonText: String? = null
        var jumpUrl: String? = null
    }
}
