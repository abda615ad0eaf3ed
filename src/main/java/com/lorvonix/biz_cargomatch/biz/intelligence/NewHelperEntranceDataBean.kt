package com.lorvonix.biz_cargomatch.biz.intelligence

/**
 * Holds one row's two texts and the flag that picks which of them the entrance list displays.
 */
class NewHelperEntranceDataBean(isDefaultContent: Boolean, defaultContent: String?, tipsContent: String?) {
    var isDefaultContent = false
    var mDefaultContent: String? = null
    var mTipsContent: String? = null

    init {
        this.isDefaultContent = isDefaultContent
        this.mDefaultContent = defaultContent
        this.mTipsContent = tipsContent
    }
}
