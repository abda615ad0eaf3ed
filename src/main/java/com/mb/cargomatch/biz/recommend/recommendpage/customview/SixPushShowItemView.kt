/*
 * Builds one row of a scrolling push list from an IntelligenceScrollBarData item. The constructor
 * inflates a layout chosen by VoiceHelper.INTELLIGENCE_BROADCAST_VERSION. It then calls initView
 * to bind the child TextViews and initData to fill them, so initData relies on initView having run
 * first. Read state comes from IntelligenceReadedHelper: initData checks its ids to pick the text
 * colours, and setClickedStatus greys the row at once and reports the cargo id.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.model.IntelligenceScrollBarData
import com.mb.cargomatch.biz.recommend.recommendpage.exposure.IntelligenceReadedHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper

class SixPushShowItemView(var mContext: Context, var info: IntelligenceScrollBarData?) : RelativeLayout(mContext) {

    private var mStartAddress: TextView? = null
    private var mTruckInfo: TextView? = null
    private var mDunInfo: TextView? = null
    private var mRootContainer: RelativeLayout? = null

    init {
        // Versions 3 and 4 get their own layouts; any other value, including 5, falls through to
        // the v8 layout.
        val mLayout = when (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION) {
            3 -> R.layout.layout_intelligence_new_v6_push_item
            4 -> R.layout.layout_intelligence_new_v7_push_item
            else -> R.layout.layout_intelligence_new_v8_push_item
        }
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the findViewById calls in initView can reach them.
        LayoutInflater.from(mContext).inflate(mLayout, this, true)

        initView()
        initData()
    }

    /**
     * A field stays null if the chosen layout lacks that id; every later use goes through ?. so a
     * missing view is simply skipped.
     */
    fun initView() {
        mStartAddress = findViewById(R.id.address)
        mTruckInfo = findViewById(R.id.track_info)
        mDunInfo = findViewById(R.id.dun_info)
        mRootContainer = findViewById(R.id.root_container)
    }

    fun initData() {
        mStartAddress?.text = info?.htmlAddress
        // A null htmlInfo becomes an empty string before Html.fromHtml, so the view then shows
        // empty text.
        mTruckInfo?.text = Html.fromHtml(info?.htmlInfo ?: "")
        // The bottom line is visible only for version 5, but its text is still set when it is
        // hidden.
        if (VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 5) {
            mDunInfo?.visibility = View.VISIBLE
        } else {
            mDunInfo?.visibility = View.GONE
        }
        mDunInfo?.text = info?.htmlBottom
        // Items already read are shown greyed out
        if (IntelligenceReadedHelper.ids.contains(info?.cargoId)) {
            mStartAddress?.setTextColor(Color.parseColor("#999999"))
            mTruckInfo?.setTextColor(Color.parseColor("#999999"))
            mDunInfo?.setTextColor(Color.parseColor("#999999"))
        } else {
            mStartAddress?.setTextColor(Color.parseColor("#333333"))
            mTruckInfo?.setTextColor(Color.parseColor("#666666"))
            mDunInfo?.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Applies the same grey as a read item without waiting for another initData call, then passes
     * the cargo id, which may be null, to reportPush.
     */
    fun setClickedStatus() {
        mStartAddress?.setTextColor(Color.parseColor("#999999"))
        mTruckInfo?.setTextColor(Color.parseColor("#999999"))
        mDunInfo?.setTextColor(Color.parseColor("#999999"))
        IntelligenceReadedHelper.reportPush(info?.cargoId)
    }
}
