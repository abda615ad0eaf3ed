package com.mb.cargomatch.common.list.list.model

import com.mb.lib.network.response.BaseResponse

// Whether the cargo search runs in its degraded mode.
class CargoSearchDegradeResp : BaseResponse() {
    val data: Data? = null

    class Data {
        var cargoSearchDegradeFlag: Boolean = false
    }
}
