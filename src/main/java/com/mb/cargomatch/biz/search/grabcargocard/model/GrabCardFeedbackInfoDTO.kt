/*
 * Groups a card's user and card ids, integer status code, start and end city ids and names, two
 * description texts, and detail page URL and title.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

public data class GrabCardFeedbackInfoDTO(
        var userId: Long,
        var cardId: Long,
        var garbCardStatus: Int,
        var startCityId: String,
        var endCityId: String,
        var mainDescription: String,
        var subDescription: String,
        var startCityName: String,
        var endCityName: String,
        var grabCardDetailUrl: String,
        var grabCardPageTitle: String) {
}
