/*
 * Holds immutable popup content carried by DriverMemberPopupResponse: titles, two content lines,
 * bubble text, button labels, a picture URL, a link and a Privilege list.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model

data class PopContent(
    val bubbleDesc: String,
    val contentFirstLine: String,
    val contentSecondLine: String,
    val leftButtonText: String,
    val openDriverMemberUrl: String,
    val privilegeList: List<Privilege>,
    val rightButtonText: String,
    val titleFirstLine: String,
    val titleSecondLine: String,
    val titlePicUrl: String
)
