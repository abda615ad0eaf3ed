/*
 * Enforces a daily cap on tip displays across all filters. doFilter lets the chain continue only
 * while today's count is below RecommendFloatConfig.floatTotalShowNum; otherwise it clears the
 * container and ends the run. The count is increased by save(), which the chain calls from
 * showView after another filter has shown a tip.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig
import com.mb.cargomatch.common.utils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date

class HomeV2ControlTipsFilter constructor() : HomeV2TipsFilter {

    var currentTime: String? = null
    var number = 0
    override fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain) {
        number = CMStorageUtil.userStorage().get("ControlTipsFilter_show_num", 0)
        val instanceDay: String = CMStorageUtil.userStorage().get("ControlTipsFilter_show_data", "")
        currentTime = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
        if (!TextUtils.equals(instanceDay, currentTime)) {
            number = 0
        }
        if (number < RecommendFloatConfig.floatTotalShowNum) {
            recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
        } else {
            Log.e("ControlTipsFilter", "频次总开关过滤，后续提示隐藏")
            parent.removeAllViews()
        }
    }

    override fun getFloatTipType(): Int {
        return -1
    }

    /**
     * Uses number and currentTime from the latest doFilter, so it must run after doFilter in the
     * same chain run. A count from a previous day has already been reset to 0 there.
     */
    fun save() {
        CMStorageUtil.userStorage().put("ControlTipsFilter_show_num", number + 1)
        CMStorageUtil.userStorage().put("ControlTipsFilter_show_data", currentTime)
    }
}
