package com.mb.cargomatch.biz.search.grabcargocard.model

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement

/**
 * 抢卡落地页
 */
public data class GrabCardLandingPageV(
        var grabCardInfo: GrabCardFeedbackInfoDTO,
        var allowUseNewGrabCard: Boolean,
        var list: List<ListElement>
) {
}
