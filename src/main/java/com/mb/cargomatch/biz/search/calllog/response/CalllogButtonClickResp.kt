package com.mb.cargomatch.biz.search.calllog.response

import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO

/** The strategy for a tapped button: a toast, a button to show instead, or the default jump. */
class CalllogButtonClickResp {
    var strategy: String? = null
    var toast: String? = null
    var button: ButtonListDTO? = null
}
