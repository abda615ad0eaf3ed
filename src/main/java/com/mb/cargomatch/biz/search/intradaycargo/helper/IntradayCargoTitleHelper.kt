package com.mb.cargomatch.biz.search.intradaycargo.helper

import android.content.Context
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz
import com.lorvonix.biz_cargomatch.biz.findgoods.strategy.base.BaseStrategyImpl
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.mb.cargomatch.common.utils.TitleBarUtil

/**
 * The title bar of the find-cargo tab: its "找货记录" button opens the driver's history, and shows
 * the add-freight reminder as a dot or a count. The button shows once the driver has called a
 * shipper in the last day.
 */
class IntradayCargoTitleHelper(
    private val fragment: PluginTabFragment,
    titleBar: CargoCommonTitleBar?,
    private val context: Context?,
    private val pageName: String?
) : BaseStrategyImpl() {

    private val historyBtn: CargoCommonTitleBtn? = titleBar?.addTextBtn(CargoCommonTitleBar.BTN_RIGHT, "找货记录") {
        TitleBarUtil.jumpToHistory(fragment, pageName)
    }

    fun checkCallLog() {
        val ctx = context ?: return
        historyBtn?.visibility = if (CallLogBiz.hasCallLog(ctx)) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun updateHistoryBtnRedNumber(number: Int) {
        historyBtn?.updateRedDot(false)
        historyBtn?.updateBadge(number)
    }

    fun updateHistoryBtnRedPoint(show: Boolean) {
        historyBtn?.updateBadge(0)
        historyBtn?.updateRedDot(show)
    }

    override fun onResume() {
        checkCallLog()
    }
}
