package com.mb.cargomatch.biz.search.calllog.request

import com.mb.lib.network.response.IGsonBean

/** Asks how to react to a tap on a call log button; type names the button's pop. */
class CalllogButtonClickReq(
    var cargoId: String?,
    var fromUid: String?,
    var type: String?
) : IGsonBean
