/*
 * Shows up to three toggle chips for filtering browse history and keeps each chip's selected state
 * in a flag, in MMKV and in a listener. init inflates the layout, decides from HistoryConfig's
 * historyBrowseList which chips are visible and what they say, and wires the click handlers. A
 * click, or a call to setHightLight with the chip's position, paints the chip from its flag, saves
 * the new state, reports it through IShadow.selectCallBack and then flips the flag. initSelect
 * sets all three chips and flags at once from given states and reports them through selectedLight.
 */
package com.lorvonix.biz_cargomatch.biz.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig
import com.lorvonix.biz_cargomatch.R

class HistoryFillterView : LinearLayout {

    /**
     * Set first thing in init, which every constructor calls, so the click handlers and public
     * methods can read resources through it.
     */
    private lateinit var mContext: Context
    /**
     * Optional; until setSelectListener is called, selection changes are still painted (and saved,
     * for clicks and setHightLight) but reported to no one.
     */
    private var mSelectListener: IShadow? = null

    /**
     * Holds the opposite of the no_xiajia chip's selected state: true means the next toggle
     * selects it. All three flags start true, so the first click on a chip selects it.
     */
    private var mIsClickTime = true
    /**
     * Same inverted convention for the raise chip (position 2); mService follows it for the
     * service chip (position 3).
     */
    private var mRaise = true
    private var mService = true

    /**
     * Callback contract: selectedLight receives the three chip states after initSelect, and
     * selectCallBack receives a chip position 1 to 3 and whether that chip is now selected.
     */
    interface IShadow {
        fun selectedLight(noXiajia: Boolean, raiseBol: Boolean, serviceBol: Boolean)
        fun selectCallBack(pos: Int, isSelected: Boolean)
    }

    /**
     * Each constructor forwards to init, so inflation, visibility setup and click wiring happen
     * whichever way the view is created.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0)
    }

    /**
     * Replaces any earlier listener; changes made before it is set are not replayed.
     */
    fun setSelectListener(listener: IShadow) {
        mSelectListener = listener
    }

    /**
     * Inflates the chips into this layout, then hides or labels them from server config before
     * attaching the three click handlers.
     */
    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        mContext = context
        inflate(context, R.layout.history_fillter_view, this)
        // With no config, a null list or an empty list, the chips keep whatever visibility and
        // text the layout gives them.
        if (HistoryConfig.getConfig() != null &&
            HistoryConfig.getConfig().historyBrowseList != null &&
            HistoryConfig.getConfig().historyBrowseList.size > 0
        ) {
            // A single entry is matched by its code: 1 shows no_xiajia, 2 shows raise, 3 shows
            // service, each with the entry's text; any other code leaves the layout as inflated.
            if (HistoryConfig.getConfig().historyBrowseList.size == 1) { //只有1个
                if (HistoryConfig.getConfig().historyBrowseList.get(0).code == 1) {
                    findViewById<TextView>(R.id.no_xiajia).visibility = VISIBLE
                    findViewById<TextView>(R.id.raise).visibility = GONE
                    findViewById<TextView>(R.id.service).visibility = GONE
                    findViewById<TextView>(R.id.no_xiajia)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                } else if (HistoryConfig.getConfig().historyBrowseList.get(0).code == 2) {
                    findViewById<TextView>(R.id.raise).visibility = VISIBLE
                    findViewById<TextView>(R.id.no_xiajia).visibility = GONE
                    findViewById<TextView>(R.id.service).visibility = GONE
                    findViewById<TextView>(R.id.raise)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                } else if (HistoryConfig.getConfig().historyBrowseList.get(0).code == 3) {
                    findViewById<TextView>(R.id.service).visibility = VISIBLE
                    findViewById<TextView>(R.id.no_xiajia).visibility = GONE
                    findViewById<TextView>(R.id.raise).visibility = GONE
                    findViewById<TextView>(R.id.service)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                }

            } else if (HistoryConfig.getConfig().historyBrowseList.size == 2) { //只有两个
                // For two entries only the ordered pairs (1,2), (1,3) and (2,3) are handled; for
                // example codes [1,3] show no_xiajia with text from entry 0 and service with text
                // from entry 1, while [3,1] changes nothing.
                if (HistoryConfig.getConfig().historyBrowseList.get(0).code == 1 &&
                    HistoryConfig.getConfig().historyBrowseList.get(1).code == 2
                ) {
                    findViewById<TextView>(R.id.no_xiajia).visibility = VISIBLE
                    findViewById<TextView>(R.id.raise).visibility = VISIBLE
                    findViewById<TextView>(R.id.service).visibility = GONE
                    findViewById<TextView>(R.id.no_xiajia)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                    findViewById<TextView>(R.id.raise)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(1).text)
                } else if (HistoryConfig.getConfig().historyBrowseList.get(0).code == 1 &&
                    HistoryConfig.getConfig().historyBrowseList.get(1).code == 3
                ) {
                    findViewById<TextView>(R.id.no_xiajia).visibility = VISIBLE
                    findViewById<TextView>(R.id.raise).visibility = GONE
                    findViewById<TextView>(R.id.service).visibility = VISIBLE
                    findViewById<TextView>(R.id.no_xiajia)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                    findViewById<TextView>(R.id.service)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(1).text)
                } else if (HistoryConfig.getConfig().historyBrowseList.get(0).code == 2 &&
                    HistoryConfig.getConfig().historyBrowseList.get(1).code == 3
                ) {
                    findViewById<TextView>(R.id.no_xiajia).visibility = GONE
                    findViewById<TextView>(R.id.raise).visibility = VISIBLE
                    findViewById<TextView>(R.id.service).visibility = VISIBLE
                    findViewById<TextView>(R.id.raise)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                    findViewById<TextView>(R.id.service)
                        .setText(HistoryConfig.getConfig().historyBrowseList.get(1).text)
                }
            } else if (HistoryConfig.getConfig().historyBrowseList.size == 3) {
                // With three entries all chips are shown and labelled by list position, entry 0 to
                // no_xiajia, 1 to raise, 2 to service, without checking codes. Lists longer than
                // three match no branch.
                findViewById<TextView>(R.id.no_xiajia).visibility = VISIBLE
                findViewById<TextView>(R.id.raise).visibility = VISIBLE
                findViewById<TextView>(R.id.service).visibility = VISIBLE
                findViewById<TextView>(R.id.no_xiajia)
                    .setText(HistoryConfig.getConfig().historyBrowseList.get(0).text)
                findViewById<TextView>(R.id.raise)
                    .setText(HistoryConfig.getConfig().historyBrowseList.get(1).text)
                findViewById<TextView>(R.id.service)
                    .setText(HistoryConfig.getConfig().historyBrowseList.get(2).text)
            }
        }
        // Handler for chip 1; the raise and service handlers below repeat it with positions 2 and
        // 3 and their own flags and MMKV keys.
        findViewById<TextView>(R.id.no_xiajia).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                //默认 点击事件是选中
                if (mIsClickTime) {
                    findViewById<TextView>(R.id.no_xiajia).background =
                        mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
                    findViewById<TextView>(R.id.no_xiajia).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
                } else {
                    findViewById<TextView>(R.id.no_xiajia).background =
                        mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
                    findViewById<TextView>(R.id.no_xiajia).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
                }
                // The flag is saved before it is flipped, so the stored value is the chip's new
                // selected state, which matches what setHightLight writes.
                MMKV.defaultMMKV().encode("KEY_HISTORY_SELECTED_FILLTER_XIAJIA", mIsClickTime)
                mSelectListener?.selectCallBack(1, mIsClickTime)
                // Flipping after the callback means the listener sees the new state; for example
                // with the flag true the chip is painted selected, true is saved and sent, then
                // the flag becomes false so the next click deselects.
                mIsClickTime = !mIsClickTime
                // Logs a tap with status equal to the chip position; setHightLight does not log.
                CMModuleHelper.getTracker().tap("historylogs_cargolist", "free_click")
                    .region("recently_view_tab")
                    .param("status", 1).track()
            }
        })
        findViewById<TextView>(R.id.raise).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                //默认 点击事件是选中
                if (mRaise) {
                    findViewById<TextView>(R.id.raise).background =
                        mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
                    findViewById<TextView>(R.id.raise).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
                } else {
                    findViewById<TextView>(R.id.raise).background =
                        mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
                    findViewById<TextView>(R.id.raise).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
                }
                MMKV.defaultMMKV().encode("KEY_HISTORY_SELECTED_FILLTER_RAISE", mRaise)
                mSelectListener?.selectCallBack(2, mRaise)
                mRaise = !mRaise
                CMModuleHelper.getTracker().tap("historylogs_cargolist", "free_click")
                    .region("recently_view_tab")
                    .param("status", 2).track()
            }
        })
        findViewById<TextView>(R.id.service).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                //默认 点击事件是选中
                if (mService) {
                    findViewById<TextView>(R.id.service).background =
                        mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
                    findViewById<TextView>(R.id.service).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
                } else {
                    findViewById<TextView>(R.id.service).background =
                        mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
                    findViewById<TextView>(R.id.service).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))

                }
                MMKV.defaultMMKV().encode("KEY_HISTORY_SELECTED_FILLTER_SERVICE", mService)
                mSelectListener?.selectCallBack(3, mService)
                mService = !mService
                CMModuleHelper.getTracker().tap("historylogs_cargolist", "free_click")
                    .region("recently_view_tab")
                    .param("status", 3).track()
            }
        })
    }

    /**
     * Paints each chip as selected or unselected straight from the arguments, with no toggling,
     * and aligns the flags so the next click moves away from the given state.
     */
    fun initSelect(noXiajia: Boolean, raiseBol: Boolean, serviceBol: Boolean) {
        if (noXiajia) {
            findViewById<TextView>(R.id.no_xiajia).background =
                mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
            findViewById<TextView>(R.id.no_xiajia).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
        } else {
            findViewById<TextView>(R.id.no_xiajia).background =
                mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
            findViewById<TextView>(R.id.no_xiajia).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
        }
        // Stores the inverse; for example initSelect(true, false, true) leaves mIsClickTime false,
        // mRaise true and mService false, so a later click on raise selects it and a click on
        // no_xiajia deselects it.
        mIsClickTime = !noXiajia
        if (raiseBol) {
            findViewById<TextView>(R.id.raise).background =
                mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
            findViewById<TextView>(R.id.raise).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
        } else {
            findViewById<TextView>(R.id.raise).background =
                mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
            findViewById<TextView>(R.id.raise).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
        }
        mRaise = !raiseBol
        if (serviceBol) {
            findViewById<TextView>(R.id.service).background =
                mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
            findViewById<TextView>(R.id.service).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
        } else {
            findViewById<TextView>(R.id.service).background =
                mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
            findViewById<TextView>(R.id.service).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
        }
        mService = !serviceBol
        // Reports the three given states, not the flags; nothing is written to MMKV here, unlike a
        // click or setHightLight.
        if (mSelectListener != null) mSelectListener?.selectedLight(
            noXiajia,
            raiseBol,
            serviceBol
        )
    }

    /**
     * Toggles the chip at position type (1 to 3) the same way a click does, except no tap is
     * tracked, then saves all three states. Any other type toggles nothing but still rewrites the
     * three MMKV values from the current flags.
     */
    fun setHightLight(type: Int) {
        if (type == 1) {
            // Both directions repaint as a click does; when the chip is already selected the flag
            // flips, the chip is painted unselected and the listener gets false.
            if (mIsClickTime) {
                findViewById<TextView>(R.id.no_xiajia).background =
                    mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
                findViewById<TextView>(R.id.no_xiajia).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
            } else {
                findViewById<TextView>(R.id.no_xiajia).background =
                    mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
                findViewById<TextView>(R.id.no_xiajia).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
            }
            if (mSelectListener != null) mSelectListener?.selectCallBack(1, mIsClickTime)
            mIsClickTime = !mIsClickTime
        } else if (type == 2) {
            if (mRaise) {
                findViewById<TextView>(R.id.raise).background =
                    mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
                findViewById<TextView>(R.id.raise).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
            } else {
                findViewById<TextView>(R.id.raise).background =
                    mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
                findViewById<TextView>(R.id.raise).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
            }
            if (mSelectListener != null) mSelectListener?.selectCallBack(2, mRaise)
            mRaise = !mRaise
        } else if (type == 3) {
            if (mService) {
                findViewById<TextView>(R.id.service).background =
                    mContext.resources.getDrawable(R.drawable.shape_history_selected_bg)
                findViewById<TextView>(R.id.service).setTextColor(mContext.resources.getColor(R.color.tab_indicator))
            } else {
                findViewById<TextView>(R.id.service).background =
                    mContext.resources.getDrawable(R.drawable.shape_history_unselected_bg)
                findViewById<TextView>(R.id.service).setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
            }
            if (mSelectListener != null) mSelectListener?.selectCallBack(3, mService)
            mService = !mService
        }
        // After the flip each flag is the inverse of its chip's state, so negating it writes the
        // current selected state for all three chips, not only the toggled one.
        MMKV.defaultMMKV().encode("KEY_HISTORY_SELECTED_FILLTER_XIAJIA", !mIsClickTime)
        MMKV.defaultMMKV().encode("KEY_HISTORY_SELECTED_FILLTER_RAISE", !mRaise)
        MMKV.defaultMMKV().encode("KEY_HISTORY_SELECTED_FILLTER_SERVICE", !mService)
    }

}
