package com.mb.cargomatch.biz.recommend.recommendpage.exposure

/** The pushed cargoes the driver opened; their rows are shown greyed out. */
object IntelligenceReadedHelper {
    val ids: MutableSet<String?> = LinkedHashSet()

    fun reportPush(cargoId: String?) {
        if (!cargoId.isNullOrEmpty()) ids.add(cargoId)
    }
}
