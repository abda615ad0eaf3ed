package com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder

import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCargoItem

/**
 * Sends analytics for pushed cargo cards on the cold-storage list page, as an exposure or a tap
 * event in the same region. Both events carry the cargo id, or 0 if it is missing, plus the
 * caller's show status. They also carry a type flag that is 1 only for the special cargo pool and
 * 0 otherwise, including when the item is null.
 */
object CCPushCargoReporter {
  /**
   * Sent as showtype, and both methods default to STATUS_EXPAND.
   */
  const val STATUS_COLLAPSED = 1
  const val STATUS_EXPAND = 0

  fun trackerItemView(item: PushOrderCargoItem?, status: Int = STATUS_EXPAND) {
    CCModule.tracker()
        .exposure(
            "cold_storage_cargo_list_mainpage",
            "recommend_cargo_view"
        )
        .region("lyrecommend")
        .param("cargo_id", item?.cargoInfo?.cargoId ?: 0L)
        .param("showtype", status)
        .param(
            "type",
            if (item?.cargoInfo?.cargoPoolType == "special_cargo_pool") 1 else 0
        )
        .track()
  }

  fun trackerItemTap(item: PushOrderCargoItem?, status: Int = STATUS_EXPAND) {
    CCModule.tracker()
        .tap("cold_storage_cargo_list_mainpage", "recommend_cargo_detail")
        .region("lyrecommend")
        .param("cargo_id", item?.cargoInfo?.cargoId ?: 0L)
        .param("showtype", status)
        .param(
            "type",
            if (item?.cargoInfo?.cargoPoolType == "special_cargo_pool") 1 else 0
        )
        .track()
  }
}
