package com.mb.cargomatch.biz.recommend.recommendpage.exposure

/** The pushed cargoes shown to the driver so far, in the bar or as a notice. */
object IntelligenceExposureHelper {
    val ids: MutableSet<String> = LinkedHashSet()

    fun reportPush(cargoId: String?) {
        if (!cargoId.isNullOrEmpty()) ids.add(cargoId)
    }
}
