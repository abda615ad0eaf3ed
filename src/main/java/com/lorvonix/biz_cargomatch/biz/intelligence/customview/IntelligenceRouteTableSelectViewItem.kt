/*
 * Draws one route tab as a chip showing the tab name, in either a selected or an unselected style.
 * A tap does not restyle the chip itself. It only calls callBack.clearAllSelected with mPosition,
 * and the callback's handler is what must call setStatus on the chips. mPosition and callBack are
 * public and set by whoever creates the item. Until then the position is -1, and with no callback
 * a tap does nothing.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.TableSelectViewAdapter
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse

class IntelligenceRouteTableSelectViewItem
    : LinearLayout {
    private var addressTextView: TextView? = null
    private var mArrowIcon: ImageView? = null
    private var container: LinearLayout? = null
    // Stays -1 until the creator assigns the item's grid position.
    var mPosition = -1
    private var mContext: Context
    private var data: IntelligenceRouteQueryResponse.TabList
    var callBack: TableSelectViewAdapter.StatusChangeCallBack? = null

    // data is stored before initView runs, because initView reads tabName and isSelected from it.
    constructor(mContext: Context, data: IntelligenceRouteQueryResponse.TabList) : super(mContext) {
        AppMethodBeat.i(220259)
        this.mContext = mContext
        this.data = data

        mPosition = -1
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_intelligence_route_table_select_view_item, this, true)
        initView()
        AppMethodBeat.o(220259)
    }

    fun initView() {
        AppMethodBeat.i(220256)
        addressTextView = findViewById<TextView>(R.id.address)
        mArrowIcon = findViewById<ImageView>(R.id.icon_arrow)
        container = findViewById<LinearLayout>(R.id.root_container)
        container?.setOnClickListener {
            AppMethodBeat.i(220255)
            executeSelect()
            AppMethodBeat.o(220255)
        }

        addressTextView?.setText(data.tabName)
        // The chip's first look comes from the tab's own isSelected flag.
        setStatus(data.isSelected)
        AppMethodBeat.o(220256)
    }

    // Background, arrow icon and text colour switch together. Selected means a bordered
    // background, the checked arrow and #fa871e text; otherwise plain background, direction arrow
    // and #333333.
    fun setStatus(isSelected: Boolean) {
        AppMethodBeat.i(220257)
        container?.setBackgroundResource(
            if(isSelected) R.drawable.bg_color_f6f6f6_radius_18_boradr_ff5b00 else R.drawable.bg_color_f6f6f6_radius_18
        )
        mArrowIcon?.setImageResource(
            if(isSelected) R.drawable.icon_trucora_flow_arrow_checked else R.drawable.direction_arrow
        )
        addressTextView?.setTextColor(
            Color.parseColor(
                if (isSelected) "#fa871e" else "#333333"
            )
        )
        AppMethodBeat.o(220257)
    }

    // With callBack null a tap is ignored. Otherwise mPosition is passed as it stands, which is -1
    // if it was never set.
    private fun executeSelect() {
        AppMethodBeat.i(220258)
        callBack?.let {
            it.clearAllSelected(mPosition)
        }
        AppMethodBeat.o(220258)
    }

}
