/*
 * Builds a frame layout that inflates a two-list time picker and wraps itself in a popup window.
 * Each constructor routes through init, which inflates the layout, sizes the popup full-width and
 * content-high, and binds two recycler lists to adapters that start empty: one for first-level and
 * one for second-level loading-time items. Both open and disMissShadow end in the same path: if
 * the popup is showing, the time label is restyled as unselected and the popup is dismissed.
 * switchBgColor holds the selected and unselected styling for that label. Each method is bracketed
 * by paired AppMethodBeat entry and exit calls.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.backtrack.adapter.FiltterLeftTimeAdapter
import com.lorvonix.biz_cargomatch.biz.backtrack.adapter.FiltterRightTimeAdapter
import com.lorvonix.biz_cargomatch.biz.backtrack.model.LoadingTimeFirstLevel

class MBCargoSelectedTimePickView : FrameLayout {
    private var mPopWindow: PopupWindow? = null
    private var timeLeft: BetterRecyclerView? = null
    private var timeRight: BetterRecyclerView? = null
    private var mTimeLeftAdapter: FiltterLeftTimeAdapter? = null
    private var mTimeRightAdapter: FiltterRightTimeAdapter? = null
    /**
     * Set in init, which every constructor runs first, so later methods read it without a null
     * check.
     */
    private lateinit var mContext: Context

    /**
     * All three constructors funnel into init with a default style resource of 0, wrapping the
     * call in AppMethodBeat entry and exit markers that share one id.
     */
    constructor(context: Context) : super(context) {
        AppMethodBeat.i(219667)
        init(context, null, 0, 0)
        AppMethodBeat.o(219667)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppMethodBeat.i(219668)
        init(context, attrs, 0, 0)
        AppMethodBeat.o(219668)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(219669)
        init(context, attrs, defStyleAttr, 0)
        AppMethodBeat.o(219669)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        AppMethodBeat.i(219663)
        mContext = context
        // Attaches the inflated children to this view, so the findViewById calls below search the
        // layout just inflated.
        inflate(context, R.layout.layout_backtrack_time_view, this)
        // This view itself becomes the popup's content, and touchable lets the lists inside
        // receive taps.
        mPopWindow = PopupWindow(this)
        mPopWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow?.isTouchable = true
        timeLeft = findViewById<View>(R.id.backtrack_time_left) as BetterRecyclerView?
        timeRight = findViewById<View>(R.id.backtrack_time_right) as BetterRecyclerView?
        mTimeLeftAdapter = FiltterLeftTimeAdapter(mContext, ArrayList<LoadingTimeFirstLevel>())
        timeLeft?.adapter = mTimeLeftAdapter
        // A recycler list lays out no rows until it has a layout manager, so each list gets a
        // vertical linear one.
        timeLeft?.layoutManager = LinearLayoutManager(mContext)
        mTimeRightAdapter = FiltterRightTimeAdapter(mContext, ArrayList<LoadingTimeFirstLevel.BackTrackingLoadingTimeSecondLevel>())
        timeRight?.adapter = mTimeRightAdapter
        timeRight?.layoutManager = LinearLayoutManager(mContext)
        AppMethodBeat.o(219663)
    }

    fun open() {
        AppMethodBeat.i(219664)
        if (mPopWindow != null) {
            // Whether or not the popup is showing, control goes to disMissShadow, which acts only
            // on a showing popup.
            if (!mPopWindow?.isShowing!!) {
                disMissShadow()
            } else {
                disMissShadow()
            }
        }
        AppMethodBeat.o(219664)
    }

    fun disMissShadow() {
        AppMethodBeat.i(219665)
        if (mPopWindow != null && mPopWindow?.isShowing!!) {
            // The time label is looked up at dismissal time and reset to its unselected look
            // before the popup closes.
            val timeTv = findViewById<View>(R.id.time_level) as TextView
            switchBgColor(timeTv, false)
            mPopWindow?.dismiss()
        }
        AppMethodBeat.o(219665)
    }

    /**
     * A true value applies the pressed border, up icon and tag_positive_color text. A false value
     * applies the unpressed border, down icon and color_4E4E4E text.
     */
    private fun switchBgColor(txt: TextView, bgSelect: Boolean) {
        AppMethodBeat.i(219666)
        if (bgSelect) {
            txt.background = mContext.resources.getDrawable(R.drawable.shape_backtrack_press_boder)
            val drawable = mContext.resources.getDrawable(R.drawable.backtrack_up_icon)
            // setCompoundDrawables draws at the drawable's own bounds, so they are set to its
            // minimum size first, or the icon would have zero size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            txt.setCompoundDrawables(null, null, drawable, null)
            txt.setTextColor(mContext.resources.getColor(R.color.tag_positive_color))
        } else {
            txt.background = mContext.resources.getDrawable(R.drawable.shape_backtrack_unpress_boder)
            val drawable = mContext.resources.getDrawable(R.drawable.backtrack_down_icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            txt.setCompoundDrawables(null, null, drawable, null)
            txt.setTextColor(mContext.resources.getColor(R.color.color_4E4E4E))
        }
        AppMethodBeat.o(219666)
    }
}
