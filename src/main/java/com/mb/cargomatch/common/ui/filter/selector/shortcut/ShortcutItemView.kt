/*
 * Renders one quick-filter entry of a shared shortcut list as a horizontal row with a selection
 * icon and label, and turns taps into single-choice selection changes on that list. init binds the
 * row to an index, styles it from the item's selected flag and sends an exposure tracking event.
 * It must run before any tap, since onClick and setFilterItemSelect read the lateinit list. A tap
 * records a tracking event, rewrites the selected flag of every item and hands off to the
 * registered callback, which has to redraw the rows.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse

class ShortcutItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0
) :
    LinearLayout(context, attrs, defAttr), View.OnClickListener {
    var name: TextView
    var icon: ImageView
    /**
     * Shared with the caller and with the other rows built from the same list; selection changes
     * are written straight into these items.
     */
    lateinit var shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    var position: Int = 0

    private var mCallBack: ActionCallBack? = null

    interface ActionCallBack {
        fun onAfterClick()
    }

    fun setActionCallBack(callBack: ActionCallBack) {
        mCallBack = callBack
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_shortcut_item, this)
        orientation = HORIZONTAL
        name = findViewById(R.id.shortcut_name)
        icon = findViewById(R.id.shortcut_item_select_icon)

        setOnClickListener(this)
    }

    var pageName: String? = null
    fun init(
        pageName: String?,
        position: Int,
        shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    ) {
        this.pageName = pageName
        this.position = position
        this.shortcutItems = shortcutItems
        name.text = this.shortcutItems[position].name
        // Passes the item's own flag back in, so the model stays the same and only the matching
        // styling is applied.
        setFilterItemSelect(this.shortcutItems[position].selected)
        // 快捷筛投放检测
        NewTrackerTestUtil
            .getViewTrackerExceptForList(context, pageName ?: "cargolist", "quick_filter_view", "quick_filter_view"+this.shortcutItems[position].code)
            .param("quick_filter", this.shortcutItems[position].code)
            .region("contents").track()
    }


    override fun onClick(v: View?) {
        CMModuleHelper.getTracker()
            .tap(pageName ?: "cargolist", "quick_filter")
            .param("quick_filter",shortcutItems[position].code).track()
        // Read before the reset so the old value is not lost: tapping a selected item leaves every
        // item unselected, and tapping an unselected one leaves it as the only selected item.
        val selected = !shortcutItems[position].selected

        resetShortItemsSelectedState()

        shortcutItems[position].selected = selected
        // This row's icon and text are not restyled here; they only change when the callback
        // triggers a redraw.
        mCallBack?.onAfterClick()
    }


    fun resetShortItemsSelectedState() {
             for (item in shortcutItems) {
                item.selected = false
            }
    }

    /**
     * Writes the flag into the shared item as well as styling the row, so calling it changes the
     * model and not just the display.
     */
    fun setFilterItemSelect(selected: Boolean) {
        shortcutItems[position].selected = selected
        if (selected) {
            icon.setBackgroundResource(R.drawable.ic_shortcut_item_selected)
            name.setTextColor(0xFF000000.toInt())
            name.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            icon.setBackgroundResource(R.drawable.ic_shortcut_item_unselected)
            name.setTextColor(0xFF4E4E4E.toInt())
            name.setTypeface(Typeface.DEFAULT)
        }
    }

}
