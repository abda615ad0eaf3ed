/*
 * Header counter view that shows a count with a rolling-number widget, an icon and a plus marker
 * when the count exceeds mMaxNum. setData compares the new showSize with beforeSize when action is
 * 1, or otherwise with the count saved in user storage by the previous call, to choose how to
 * update the number. It then overwrites that stored count. The click handler set in init reads
 * mData, mElementId and mJumpUrl, which setData updates, so taps follow the latest bound data.
 */
package com.mb.cargomatch.biz.recommend.homev2.component

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderDynamicViewDataBean
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.ui.widgets.MultiScrollNumber
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.lib.loader.ImageLoader

class HomeV2DynamicTextView(
    private var mContext: Context,
    private var mPageName: String
) : RelativeLayout(
    mContext
) {



    private var mData: ReclaimHeaderDynamicViewDataBean? = null
    private var mJumpUrl: String? = null
    private var mElementId: String? = null
    /**
     * Incremented on each setData; the 2-second delayed update compares it and skips itself if
     * newer data arrived meanwhile.
     */
    private var mSetDataSeq: Int = 0

    init {
        LayoutInflater.from(mContext).inflate(R.layout.view_dynamic_text_view, this, true)
        findViewById<MultiScrollNumber>(R.id.scroll_number).setTextSize(13)
        findViewById<MultiScrollNumber>(R.id.scroll_number).setInterpolator(DecelerateInterpolator())
        findViewById<MultiScrollNumber>(R.id.scroll_number).setScrollVelocity(20)
        findViewById<MultiScrollNumber>(R.id.scroll_number).setBold(true)
        // Tap tracking runs only when an element id is set, and the jump only when a URL is set;
        // both stay null until setData receives non-null data.
        setOnClickListener {
            mElementId?.apply {
                CMModuleHelper.getTracker().tap(mPageName, this)
                    .param("count", mData?.showSize ?: 0).region("Bar").track()
            }
            mJumpUrl?.apply {
                CMUtil.startRouterJump(mContext, this)
            }
        }
    }

    /**
     * Display cap: any count above it shows this value plus the add_icon marker, so 120000 shows
     * as 99999 with the plus.
     */
    internal var mMaxNum: Int = 99999

    fun setData(
        data: ReclaimHeaderDynamicViewDataBean?,
    ) {
        mData = data
        val seq = ++mSetDataSeq
        // Null data only clears mData and bumps the sequence, which cancels a pending 2-second
        // update; the shown count, icon and click targets stay.
        if (data != null) {
            CMModuleHelper.getTracker().exposure(mPageName, "order_bean")
                .param("count", data.showSize).region("Bar").track()
            // Previous showSize saved for this user by the last call, or 0 if none; it is written
            // back only after the branches below.
            val recommendListenerNum =
                CMStorageUtil.userStorage().get("recommend_listener_v2_num", 0)
            if (data.action == 1) {
                // With no earlier count, the final value is applied with setText after 200ms.
                if ((data.beforeSize ?: 0) <= 0) {
                    findViewById<MultiScrollNumber>(R.id.scroll_number).postDelayed({
                        if (data.showSize > mMaxNum) {
                            findViewById<MultiScrollNumber>(R.id.scroll_number).setText(mMaxNum)
                            findViewById<TextView>(R.id.add_icon).visibility = VISIBLE
                        } else {
                            findViewById<MultiScrollNumber>(R.id.scroll_number).setText(data.showSize)
                            findViewById<TextView>(R.id.add_icon).visibility = GONE
                        }
                    }, 200)
                } else {
                    // Show the old count at once, then after 2 seconds move from beforeSize to
                    // showSize, for example 30 to 45. Above the cap, the target is mMaxNum alone.
                    findViewById<MultiScrollNumber>(R.id.scroll_number).setText(
                        data.beforeSize ?: 0
                    )
                    findViewById<MultiScrollNumber>(R.id.scroll_number).postDelayed({
                        if (seq != mSetDataSeq) return@postDelayed
                        if (data.showSize > mMaxNum) {
                            findViewById<MultiScrollNumber>(R.id.scroll_number).setNumber(mMaxNum)
                            findViewById<TextView>(R.id.add_icon).visibility = VISIBLE
                        } else {
                            findViewById<MultiScrollNumber>(R.id.scroll_number).setNumber(
                                data.beforeSize ?: 0,
                                data.showSize
                            )
                            findViewById<TextView>(R.id.add_icon).visibility = GONE
                        }
                    }, 2000)
                }
            } else {
                // Cases are checked in order, so any rise over the stored count takes the first
                // branch, capped. The zero and cap cases are reached only when the count fell or
                // stayed the same: stored 10 and new 15 rolls to 15, while stored 15 and new 15
                // uses setText(15).
                when {
                    data.showSize - recommendListenerNum > 0 -> {
                        // post defers the update to a later turn of the UI thread's message queue.
                        findViewById<MultiScrollNumber>(R.id.scroll_number).post {
                            if (data.showSize > mMaxNum) {
                                findViewById<MultiScrollNumber>(R.id.scroll_number).setNumber(
                                    mMaxNum
                                )
                                findViewById<TextView>(R.id.add_icon).visibility = VISIBLE
                            } else {
                                findViewById<MultiScrollNumber>(R.id.scroll_number).setNumber(
                                    data.showSize
                                )
                                findViewById<TextView>(R.id.add_icon).visibility = GONE
                            }
                        }
                    }

                    data.showSize == 0 -> {
                        findViewById<MultiScrollNumber>(R.id.scroll_number).setText((data.showSize))
                        findViewById<TextView>(R.id.add_icon).visibility = GONE
                    }

                    data.showSize > mMaxNum -> {
                        findViewById<MultiScrollNumber>(R.id.scroll_number).setText(mMaxNum)
                        findViewById<TextView>(R.id.add_icon).visibility = VISIBLE
                    }

                    else -> {
                        findViewById<MultiScrollNumber>(R.id.scroll_number).setText((data.showSize))
                        findViewById<TextView>(R.id.add_icon).visibility = GONE
                    }
                }
            }
            // Stored only after branching, so this call compared against the old value and the
            // next call compares against this showSize.
            CMStorageUtil.userStorage()
                .put("recommend_listener_v2_num", data.showSize)
            mElementId = data.elementId
            mJumpUrl = data.jumpUrl
            findViewById<ImageView>(R.id.icon)?.apply {
                // The icon loader follows the same experiment flag as in the tip view.
                if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
                    SmallImageXLoader.with(this@HomeV2DynamicTextView.context)
                        .load(data.icon)
                        .into(this)
                } else {
                    ImageLoader.with(this@HomeV2DynamicTextView.context)
                        .load(data.icon)
                        .into(this)
                }
            }
        }
    }
}
