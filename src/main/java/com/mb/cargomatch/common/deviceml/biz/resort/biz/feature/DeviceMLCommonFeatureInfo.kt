package com.mb.cargomatch.common.deviceml.biz.resort.biz.feature

// The feature record of a page type that keeps no behaviour counters: only its page name.
class DeviceMLCommonFeatureInfo(private val pageName: String) : DeviceMLIFeatureInfo {
    override fun getPageName(): String = pageName
}
