/*
 * Holds settings for the cold intraday-cargo dialog: a gray flag, an exposure count, texts and
 * truck-type lists.
 */
package com.mb.cargomatch.biz.search.intradaycargo.dialog

class ColdConfig {
    var isGray = false

    var exposureCount: Int? = null

    var title: String? = null

    var content: String? = null

    var acceptButton: String? = null

    var rejectButton: String? = null

    var truckType: List<String>? = null

    var checkTruckType: List<String>? = null
}
