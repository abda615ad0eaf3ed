/*
 * One tab cell in the route grid. It inflates its layout, shows the tab name and draws the
 * selected or unselected look from data.isSelected at construction. A tap never restyles the cell
 * directly. It calls callBack.clearAllSelected with mPosition, so whoever creates the cell must
 * set callBack and mPosition for taps to have any effect.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.TableSelectViewAdapter
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse

class IntelligenceRouteTableSelectViewItem : LinearLayout {
    private var addressTextView: TextView? = null
    private var container: LinearLayout? = null
    private val mContext: Context
    private val data: IntelligenceRouteQueryResponse.TabList
    var callBack: TableSelectViewAdapter.StatusChangeCallBack? = null
    /**
     * This stays -1 until the creator assigns the cell's position.
     */
    var mPosition: Int = -1

    constructor(mContext: Context, data: IntelligenceRouteQueryResponse.TabList) : super(mContext) {
        this.mContext = mContext
        this.data = data
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_intelligence_route_table_select_view_item, this, true)
        initView()
    }

    fun initView() {
        addressTextView = findViewById(R.id.address)
        container = findViewById(R.id.root_container)
        container?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                executeSelect()
            }
        })
        addressTextView?.text = data.tabName
        setStatus(data.isSelected)
    }

    /**
     * Only the background and text colour change. data.isSelected is left untouched, so the caller
     * must keep the model in step.
     */
    fun setStatus(isSelected: Boolean) {
        container?.setBackgroundResource(if (isSelected) R.drawable.bg_color_f6f6f6_radius_18_boradr_ff5b00 else R.drawable.bg_color_f6f6f6_radius_18)
        addressTextView?.setTextColor(Color.parseColor(if (isSelected) "#fa871e" else "#333333"))
    }

    private fun executeSelect(){
        // With no callBack set, a tap does nothing.
        callBack?.clearAllSelected(mPosition)
    }
}
