/*
 * Request body for a card status change; sceneName defaults to a fixed scene string.
 */
package com.mb.cargomatch.biz.search.grabcargocard.model

import com.mb.lib.network.response.IGsonBean

data class GrabStateReq(
    var grabCardStatus: Int,
    var sceneName: String = "GRAB_CARD_STATUS"
) : IGsonBean
