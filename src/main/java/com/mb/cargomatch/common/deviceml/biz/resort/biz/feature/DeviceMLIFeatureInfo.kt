package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature

// The behaviour features kept for one list page.
interface DeviceMLIFeatureInfo {
    fun getPageName(): String
}
