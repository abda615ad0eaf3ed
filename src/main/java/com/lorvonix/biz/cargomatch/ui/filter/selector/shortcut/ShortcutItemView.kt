/*
 * Shows one quick-filter entry from a shared list of shortcut items, picked by position, and turns
 * taps into single-select changes on that list. init must run first: it binds the lateinit list
 * and the index, draws the selected look and records an exposure event. A tap records a tap event,
 * updates the selected flags in the shared list and calls the callback. It does not repaint any
 * view, so redrawing is left to the callback's owner.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse

class ShortcutItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0,
) : LinearLayout(context, attrs, defAttr), View.OnClickListener {
    var position = 0
    var pageName: String? = null
    /**
     * Sibling views share this list, so a selection change made here is seen by every view bound
     * to it.
     */
    lateinit var shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    var name: TextView
    var icon: ImageView
    private var mCallBack: ActionCallBack? = null
    fun setActionCallBack(callBack: ActionCallBack) {
        this.mCallBack = callBack
    }

    fun init(
        pageName: String?,
        position: Int,
        shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    ) {
        this.pageName = pageName
        this.position = position
        this.shortcutItems = shortcutItems
        // position must be a valid index into shortcutItems, or these reads throw.
        name.text = shortcutItems[position].name
        setFilterItemSelect(shortcutItems[position].selected)
        CMModuleHelper.getTracker()
            .exposure(pageName ?: "cargolist", "quick_filter_view")
            .param("quick_filter", shortcutItems[position].code)
            .track()
    }

    override fun onClick(v: View?) {
        CMModuleHelper.getTracker()
            .tap(pageName ?: "cargolist", "quick_filter")
            .param("quick_filter", shortcutItems[position].code)
            .track()
        // This value is read before the reset, which also clears this item. Tapping an item that
        // is already selected leaves nothing selected. Tapping an unselected item leaves only that
        // item selected.
        val select = !shortcutItems[position].selected
        resetShortItemsSelectedState()
        shortcutItems[position].selected = select
        if (mCallBack != null) {
            mCallBack!!.onAfterClick()
        }
    }

    interface ActionCallBack {
        fun onAfterClick()
    }

    fun resetShortItemsSelectedState() {
        for (item in shortcutItems) {
            item.selected = false
        }
    }

    /**
     * Writes the flag back into the shared list, then sets the icon, text color and weight to
     * match it.
     */
    fun setFilterItemSelect(selected: Boolean) {
        shortcutItems[position].selected = selected
        if (selected) {
            icon.visibility = VISIBLE
            name.setTextColor(-0x1000000)
            name.typeface = Typeface.DEFAULT_BOLD
        } else {
            icon.visibility = GONE
            name.setTextColor(-0xb1b1b2)
            name.typeface = Typeface.DEFAULT
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_shortcut_item, this)
        orientation = HORIZONTAL
        name = findViewById(R.id.shortcut_name)
        icon = findViewById(R.id.shortcut_item_select_icon)
        setOnClickListener(this)
    }
}
