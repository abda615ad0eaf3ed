/*
 * Request body that carries a grab-card status code, with sceneName defaulting to
 * "GRAB_CARD_STATUS" unless a caller passes another value.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

import com.mb.lib.network.response.IGsonBean

data class GrabStateReq(
        var grabCardStatus: Int,
        var sceneName :String = "GRAB_CARD_STATUS"
) :IGsonBean
