/*
 * Shows one pushed cargo entry as start address, end address and truck text in an inflated row
 * layout. The constructor stores the values, inflates the layout, then initView finds the child
 * views and initData writes the texts; the lookups only work after inflation. setClickedStatus
 * greys all three texts and fades the arrow.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvonix.biz_cargomatch.R

class PushShowItemView : RelativeLayout {
    private var mStartAddress: TextView? = null
    private var mEndAddress: TextView? = null
    private var mTruckInfo: TextView? = null
    private var mArrow: ImageView? = null
    var mContext: Context
    /**
     * Only stored and public for callers; it is not displayed.
     */
    var cargoId: String?
    private val startAddress: String
    private val endAddress: String
    private val truckInfo: String?
    constructor(mContext: Context, cargoId: String?, startAddress: String, endAddress: String, truckInfo: String?) : super(
        mContext
    ) {
        this.mContext = mContext
        this.cargoId = cargoId
        this.startAddress = startAddress
        this.endAddress = endAddress
        this.truckInfo = truckInfo
        LayoutInflater.from(mContext).inflate(R.layout.layout_intelligence_push_item, this, true)
        initView()
        initData()
    }

    fun initView() {
        mStartAddress = findViewById(R.id.start_address)
        mEndAddress = findViewById(R.id.end_address)
        mTruckInfo = findViewById(R.id.truck_info)
        mArrow = findViewById(R.id.icon_arrow)
    }

    fun initData() {
        mStartAddress?.also { it.text= startAddress }
        mEndAddress?.also { it.text= endAddress }
        // A null truckInfo leaves the truck text empty.
        mTruckInfo?.also { it.text= truckInfo }
    }

    /**
     * One-way change: no method here restores the original colours or arrow alpha.
     */
    fun setClickedStatus() {
        mStartAddress?.also { it.setTextColor(Color.parseColor("#999999")) }
        mEndAddress?.also { it.setTextColor(Color.parseColor("#999999")) }
        mTruckInfo?.also { it.setTextColor(Color.parseColor("#999999")) }
        mArrow?.also { it.alpha = (0.4f) }
    }
}
