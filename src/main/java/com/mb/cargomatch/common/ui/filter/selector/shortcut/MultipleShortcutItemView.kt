/*
 * Renders one toggleable shortcut filter entry as a horizontal row of an icon and a label, bound
 * by index to an element of a ShortcutItem list it shares with the adapter that creates it. After
 * construction, init must be called before any click, because onClick and setFilterItemSelect
 * index into the lateinit shortcutItems. Each click sends a tap event and flips the entry's
 * selected flag. setFilterItemSelect writes that flag back into the shared list and shows it
 * through the icon, text colour and weight. init also sends a view event for the entry.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.content.Context
import android.graphics.Color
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
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutItem

class MultipleShortcutItemView constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) :
    LinearLayout(context, attrs, defAttr), View.OnClickListener {
    var name: TextView
    var icon: ImageView
    var position = 0
    /**
     * The same list object the adapter holds; the view changes the selected flag of the entry at
     * position in place, so the picker sees each toggle without any callback.
     */
    lateinit var shortcutItems: List<ShortcutItem>
    var pageName: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_shortcut_item, this)
        this.orientation = HORIZONTAL
        name = findViewById(R.id.shortcut_name)
        icon = findViewById(R.id.shortcut_item_select_icon)
        setOnClickListener(this)
    }

    fun init(pageName: String?, position: Int, shortcutItems: List<ShortcutItem>) {
        this.pageName = pageName
        this.position = position
        this.shortcutItems = shortcutItems
        name.text = shortcutItems[position].name
        setFilterItemSelect(shortcutItems[position].selected) //如果数据源初始有选中，进行效果更新
        // The event name joins "quick_filter_view" with the item code, so code "12" gives
        // "quick_filter_view12". A null pageName falls back to "cargolist".
        NewTrackerTestUtil.getViewTrackerExceptForList(
            context,
            pageName ?: "cargolist",
            "quick_filter_view",
            "quick_filter_view" + shortcutItems[position].code
        ).param("quick_filter", shortcutItems[position].code)
            .region("contents").track()
    }

    override fun onClick(v: View?) {
        CMModuleHelper.getTracker()
            .tap(pageName ?: "cargolist", "quick_filter")
            .param("quick_filter", shortcutItems[position].code)
            .region("contents").track()
        // Toggles from the flag stored in the list rather than from the current look, so the data
        // and the display cannot drift apart.
        setFilterItemSelect(!shortcutItems[position].selected)
    }

    fun setFilterItemSelect(selected: Boolean) {
        // The flag is written before styling, so the shared model changes even if this view is
        // discarded later.
        shortcutItems[position].selected = selected
        if (selected) {
            icon.setBackgroundResource(R.drawable.ic_shortcut_item_selected)
            name.setTextColor(Color.BLACK)
            name.typeface = Typeface.DEFAULT_BOLD
        } else {
            icon.setBackgroundResource(R.drawable.ic_shortcut_item_unselected)
            name.setTextColor(0xFF4E4E4E.toInt())
            name.typeface = Typeface.DEFAULT
        }
    }
}
