/*
 * Holds the grab-card feedback info, a flag for whether the new grab card may be used, and the
 * list elements for one landing page.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

data class GrabCardLandingPageV(
        var grabCardInfo: GrabCardFeedbackInfoDTO,
        var allowUseNewGrabCard: Boolean,
        var list: List<ListElement>,
)
