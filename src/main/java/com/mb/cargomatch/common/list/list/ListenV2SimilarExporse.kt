package com.mb.cargomatch.common.list.list

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * 听单列表组货相似货源挂件的曝光：同一货源在一个页面只上报一次
 */
object ListenV2SimilarExporse {
    /**
     * Only ever added to, so a key stays reported for as long as this object lives.
     */
    private val exposed = HashSet<String>()

    fun setExporse(data: SubscribeMessage?, pageName: String?) {
        if (data == null || pageName.isNullOrEmpty()) {
            return
        }
        // The key joins page name and cargo id; add returns false for a repeat, which stops the
        // report.
        if (!exposed.add(pageName + "_" + data.cargoId)) {
            return
        }
        CMModuleHelper.getTracker()
            .exposure(pageName, "similar_goods_pendant")
            .param("cargo_id", data.cargoId)
            .region("cargoList")
            .track()
    }
}
