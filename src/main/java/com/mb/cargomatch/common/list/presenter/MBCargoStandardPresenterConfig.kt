package com.mb.cargomatch.common.list.presenter

class MBCargoStandardPresenterConfig {
    /**
     * Skips the automatic refresh on the next start once
     */
    var closeAutoRefreshWhenPageCreated = false
    @JvmField
    var needFloatHeader = false
    /**
     * When true, onBizSuccess leaves mData and the view unchanged.
     */
    var needSpecialDealData = false
    var needLoadingView = true
}
