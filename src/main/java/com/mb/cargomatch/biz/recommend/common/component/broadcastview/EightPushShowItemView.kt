package com.mb.cargomatch.biz.recommend.common.component.broadcastview

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.model.IntelligenceScrollBarData
import com.mb.cargomatch.biz.recommend.recommendpage.exposure.IntelligenceReadedHelper

/** One cargo of the broadcast card's scroll bar: route, cargo text and bottom line; greyed once read. */
class EightPushShowItemView(context: Context) : RelativeLayout(context) {

    private val address: TextView?
    private val truckInfo: TextView?
    private val dunInfo: TextView?

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_intelligence_new_v8_push_item, this, true)
        address = findViewById(R.id.address)
        truckInfo = findViewById(R.id.track_info)
        dunInfo = findViewById(R.id.dun_info)
    }

    fun updateData(info: IntelligenceScrollBarData?) {
        address?.text = Html.fromHtml(info?.htmlAddress ?: "")
        truckInfo?.text = Html.fromHtml(info?.htmlInfo ?: "")
        dunInfo?.text = Html.fromHtml(info?.htmlBottom ?: "")
        val read = IntelligenceReadedHelper.ids.contains(info?.cargoId)
        address?.setTextColor(Color.parseColor(if (read) "#999999" else "#333333"))
        truckInfo?.setTextColor(Color.parseColor(if (read) "#999999" else "#666666"))
        dunInfo?.setTextColor(Color.parseColor(if (read) "#999999" else "#666666"))
    }
}
