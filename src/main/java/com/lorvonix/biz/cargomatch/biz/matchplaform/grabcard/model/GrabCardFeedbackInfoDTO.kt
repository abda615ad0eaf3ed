/*
 * Bundles one card's feedback fields: user and card ids, an Int status, start and end city ids and
 * names, two descriptions, a detail URL and a page title.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

/**
 * All eleven properties are mutable and non-null, with no defaults, so every value must be
 * supplied.
 */
data class GrabCardFeedbackInfoDTO(var userId: Long,
                                   var cardId: Long,
                                   var garbCardStatus: Int,
                                   var startCityId: String,
                                   var endCityId: String,
                                   var mainDescription: String,
                                   var subDescription: String,
                                   var startCityName: String,
                                   var endCityName: String,
                                   var grabCardDetailUrl: String,
                                   var grabCardPageTitle: String)
