package com.mb.cargomatch.common.model

// The commission icon of the cold-chain quick filter on page pageName was closed.
class HideColdCommissionIconEvent {
    @JvmField
    var pageName: String? = null
}
