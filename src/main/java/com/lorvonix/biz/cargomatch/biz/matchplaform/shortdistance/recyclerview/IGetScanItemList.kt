package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview

/**
 * Told how loading the list of check items ended.
 */
interface IGetScanItemList {
    fun onGetSCanItemList(suc: Boolean)

    fun onError(msg: String?)
}
