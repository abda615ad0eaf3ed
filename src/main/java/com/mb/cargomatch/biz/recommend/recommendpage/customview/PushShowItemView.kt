/*
 * Builds one pushed recommendation row. It picks a layout from
 * VoiceHelper.INTELLIGENCE_BROADCAST_VERSION, inflates it into itself, looks up the text and arrow
 * views, and fills them from the constructor arguments. setClickedStatus later dims the row. Any
 * id missing from the chosen layout leaves its field null, and the safe calls then skip that view.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper

/**
 * 实时推送出来的推荐项的样式，布局随播报版本切换
 */
class PushShowItemView(
    var mContext: Context, var cargoId: String?, private val startAddress: String,
    private val endAddress: String, private val truckInfo: String?,
    private val priceInfo: String?
) :
    RelativeLayout(mContext) {

    /**
     * Filled by initView after inflation, and null for any id the chosen layout lacks.
     */
    private var mStartAddress: TextView? = null
    private var mEndAddress: TextView? = null
    private var mTruckInfo: TextView? = null
    private var mPriceInfo: TextView? = null
    private var mArrow: ImageView? = null
    private var mRootContainer: RelativeLayout? = null

    init {
        // Versions 3, 4 and 5 pick the v6, v7 and v8 layouts, and any other value uses the default
        // layout.
        val rootViewId = when (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION) {
            3 -> R.layout.layout_intelligence_v6_push_item
            4 -> R.layout.layout_intelligence_v7_push_item
            5 -> R.layout.layout_intelligence_v8_push_item
            else -> R.layout.layout_intelligence_push_item
        }
        LayoutInflater.from(mContext).inflate(rootViewId, this, true)
        // Order matters: inflate first so findViewById can find the children, then bind the data
        // into the views found.
        initView()
        initData()
    }

    fun initView() {
        mStartAddress = findViewById(R.id.start_address)
        mEndAddress = findViewById(R.id.end_address)
        mTruckInfo = findViewById(R.id.truck_info)
        mPriceInfo = findViewById(R.id.price_info)
        mArrow = findViewById(R.id.icon_arrow)
        mRootContainer = findViewById(R.id.root_container)
    }

    fun initData() {
        mStartAddress?.text = startAddress
        mEndAddress?.text = endAddress
        // A null truckInfo or priceInfo shows as empty text.
        mTruckInfo?.text = truckInfo
        mPriceInfo?.text = priceInfo
    }

    /**
     * There is no method in this class that restores the original colours. The price colour is in
     * AARRGGBB form, so its alpha byte 0x88 makes it partly transparent.
     */
    fun setClickedStatus() {
        mStartAddress?.setTextColor(Color.parseColor("#999999"))
        mEndAddress?.setTextColor(Color.parseColor("#999999"))
        mTruckInfo?.setTextColor(Color.parseColor("#999999"))
        mPriceInfo?.setTextColor(Color.parseColor("#88ff5b00"))
        mArrow?.alpha = 0.4f
    }
}
