/*
 * Shows a hint bar with an enable button for one kind of broadcast switch, which is read from a
 * tab's subData. It registers with SwitchHelper in init and gets switch status through update.
 * Every update recomputes visibility: the bar is visible only when the chosen kind's status is 0
 * and the tips text is not empty. The button reports that kind as 1. onDestroy must be called to
 * undo the registration made in init.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.switch_

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.interfaces.BroadcastDataCallback
import com.mb.cargomatch.common.switches.interfaces.ReportSwitchObserver
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.cargomatch.common.switches.model.ReportSceneName

/**
 * A bar above a listen list, shown while the broadcast of that list's kind is off, with a button
 * that turns it on. The tab's subData names the kind ("switchType": recommend, listen, subscribe or
 * mbChoice) and the bar's text ("tips").
 */
class SwitchTip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ReportSwitchObserver {

    /**
     * A null or unknown value matches no kind, so the bar stays hidden and the button does
     * nothing.
     */
    private var switchType: String? = null
    private val tipsView = TextView(context)
    private val openView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = CMUtil.dip2px(12f)
        setPadding(padding, CMUtil.dip2px(8f), padding, CMUtil.dip2px(8f))
        setBackgroundColor(Color.parseColor("#FFF3E8"))
        tipsView.setTextColor(Color.parseColor("#333333"))
        tipsView.textSize = 13f
        addView(tipsView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        openView.text = "开启"
        openView.setTextColor(Color.parseColor("#FF5B00"))
        openView.textSize = 13f
        openView.setOnClickListener { open() }
        addView(openView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        // Because registration happens in init, every instance stays registered until onDestroy.
        SwitchHelper.register(this)
    }

    fun freshData(subData: JsonObject?) {
        // takeIf(isJsonPrimitive) keeps asString from being called on an object or array value. A
        // missing key gives null.
        switchType = subData?.get("switchType")?.takeIf { it.isJsonPrimitive }?.asString
        tipsView.text = subData?.get("tips")?.takeIf { it.isJsonPrimitive }?.asString
        // Re-checks against SwitchHelper's current status at once, so a new kind or new text takes
        // effect without waiting for another update.
        update(SwitchHelper.getAllSwitchStatus())
    }

    /** Back on the listen tab, the switches are asked for again. */
    fun refreshStatusWhenBottomTabClicked() {
        SwitchHelper.queryAllSwitchStatus(object : BroadcastDataCallback<BroadcastSwitch> {
            override fun onData(data: BroadcastSwitch?) {
                update(data)
            }
        })
    }

    override fun update(message: BroadcastSwitch?) {
        val status = message?.broadcastTypeSwitches?.let { stateOf(it) }
        // The bar hides on a null message, null switches, an unknown kind or any status other than
        // 0. For example, the listen kind with listen=1 hides the bar, while listen=0 with tips
        // text shows it.
        visibility = if (status == 0 && !tipsView.text.isNullOrEmpty()) VISIBLE else GONE
    }

    fun onDestroy() {
        SwitchHelper.unRegister(this)
    }

    private fun stateOf(switches: BroadcastSwitch.BroadcastTypeSwitchs): Int? = when (switchType) {
        "recommend" -> switches.recommend
        "listen" -> switches.listen
        "subscribe" -> switches.subscribe
        "mbChoice" -> switches.mbChoice
        else -> null
    }

    private fun open() {
        // A fresh object in which only the chosen kind is set; the other fields keep the defaults
        // the class gives them.
        val switches = BroadcastSwitch.BroadcastTypeSwitchs()
        when (switchType) {
            "recommend" -> switches.recommend = 1
            "listen" -> switches.listen = 1
            "subscribe" -> switches.subscribe = 1
            "mbChoice" -> switches.mbChoice = 1
            else -> return
        }
        // This method does not change visibility; only update does that.
        SwitchHelper.report(ReportSceneName.HOMEPAGE_BROADCAST_SWITCH_OPEN.name, switches, null, null, null)
    }
}
