package com.mb.cargomatch.biz.search.calllog.request

import com.mb.lib.network.response.IGsonBean

/** Asks whether the driver may act on this call log entry (muted, blacklisted, cargo off shelf). */
class CalllogBlockVerifyReq(
    var cargoId: String?,
    var toUid: String?,
    var fromUid: String?,
    var scene: String?,
    var type: String?
) : IGsonBean
