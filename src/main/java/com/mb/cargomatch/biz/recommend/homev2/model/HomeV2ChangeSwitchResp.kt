package com.mb.cargomatch.biz.recommend.homev2.model

/**
 * The switches after a listening change (1 on, 0 off) and the text to show about it.
 */
class HomeV2ChangeSwitchResp {
    var subscribe: Int? = null
    var recommend: Int? = null
    var listeningSwitchToast: String? = null
    // The page to open once listening is on.
    var hangWindowRoute: String? = null
}
