/*
 * Key names for cargo-match key-value storage entries: cold-chain captain plan guide counts and
 * switch tips, plus intelligence-page guides, gray flag, advert show counts and status, card
 * style, upload page URL and the good-cargo detail back marker.
 */
package com.lorvonix.biz.cargomatch.util.modulehelper.storage

object CMStorageConst {
    const val COLD_CAPTAIN_PLAN_GUIDE_TIMES = "cold_captain_plan_guide_times"
    const val COLD_CAPTAIN_SWITCH_TIPS = "cold_captain_switch_tips"

    const val INTELLIGENCE_NEW_USER_GUIDE = "intelligence_new_user_guide"
    const val INTELLIGENCE_UPLOAD_NEW_GRAY = "intelligence_upload_gray"
    /**
     * The spelled-out string is the stored key itself, so changing its spelling would stop reading
     * values already saved under it.
     */
    const val INTELLIGEGENCE_RESOURCE_ADVERT_SHOW_TIMES = "intelligegence_resource_advert_show_times"
    const val INTELLIGEGENCE_RESOURCE_ADVERT_SHOW_STATUS = "intelligegence_resource_advert_show_status"
    const val INTELLIGENCE_UPLOAD_HELPER_GUIDE = "intelligence_upload_helper_guide"
    const val INTELLIGENCE_CARD_STYLE_STATUS = "intelligence_card_style_status"

    const val INTELLIGENCE_UPLOAD_PAGE_URL = "intelligence_upload_page_url"
    const val INTELLIGENCE_GOOD_CARGO_DETAIL_BACK = "intelligence_good_cargo_back"

}
