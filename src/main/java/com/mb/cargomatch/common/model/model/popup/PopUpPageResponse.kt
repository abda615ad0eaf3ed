/*
 * Response model whose fields stay null, or 0 for userId, unless set.
 */
package com.mb.cargomatch.common.model.model.popup

import com.mb.lib.network.response.IGsonBean

class PopUpPageResponse : IGsonBean {
    var showDriverPopUp: Boolean? = null
    var userId: Long = 0
    var intentReportPageUrl: String? = null
}
