/*
 * A filter chip that shows one shortcut filter group and reacts to taps. init picks the mode from
 * the group's children: a popup mode backed by MultipleShortcutPickerHelper, a toggle mode for a
 * single child item, or a placeholder when children is null. The group's selected flag lives in
 * shortcutList.selected, and the overridden setSelected writes it back and redraws the background,
 * label and arrow. The helper reports popup events through OnDataChanged, and taps or confirmed
 * choices are passed on to the listener. init must run before update, onClick or setSelected,
 * because shortcutList is lateinit.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutItem
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutList
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.lib.util.client.AppClientUtil

/**
 * 单个快捷筛选条件
 */
class MultipleShortcutSelector(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0
) : BaseSelector(context, attrs, defAttr), View.OnClickListener, DataChangeListener {
    /**
     * Non-null only in popup mode; its selects feed selectedFilterList and the comma-joined label
     * in setSelected.
     */
    private var shortcutHelper: MultipleShortcutPickerHelper? = null
    private lateinit var shortcutList: ShortcutList
    /**
     * Set only in toggle mode; when both this and shortcutHelper are null, a tap just flips the
     * selected state.
     */
    private var item: ShortcutItem? = null
    private var pageName: String? = null
    private var onSelectlistener: OnShortcutFilterSelectListener? = null

    //筛选箭头向上
    private var upwards = false
    /**
     * Rebuilt on each arrowIconChange call and kept as the current right-hand drawable.
     */
    private var arrowIconDrawable: Drawable? = null

    fun init(
        pageName: String?,
        list: ShortcutList,
        listener: OnShortcutFilterSelectListener?
    ) {
        this.pageName = pageName
        this.shortcutList = list
        // The group name is the default label; toggle mode replaces it with the child's name
        // below.
        text = list.name
        // On a first init shortcutHelper is still null here, so the overridden setSelected changes
        // only the background, not the label or arrow.
        isSelected = list.selected
        setOnClickListener(this)
        onSelectlistener = listener
        textSize = 12f
        // Children coded A1 and A2 under group code A get the popup; a single child A1 makes a
        // toggle; an empty list, or several children whose first code equals A, match no branch.
        if (list.children != null && list.children.isNotEmpty() &&
            list.children.size > 1 &&
            list.children[0].code != list.code
        ) {
            shortcutHelper = MultipleShortcutPickerHelper(context)
            shortcutHelper?.init(pageName, list.code, list.children, this)
            NewTrackerTestUtil.getViewTrackerExceptForList(
                context,
                pageName ?: "cargolist",
                "quick_filter_view",
                "quick_filter_view" + list.code
            )
                .param("quick_filter", list.code)
                .region("contents").track()
        } else if (list.children != null && list.children.size == 1) {
            // Toggle mode shows no arrow.
            setCompoundDrawables(null, null, null, null)
            item = list.children[0]
            if (item != null) {
                text = item!!.name
                NewTrackerTestUtil.getViewTrackerExceptForList(
                    context,
                    pageName ?: "cargolist",
                    "quick_filter_view",
                    "quick_filter_view" + item!!.code
                )
                    .param("quick_filter", item!!.code)
                    .region("contents").track()
            }
        } else if (list.children == null) {
            //如果接口children是null，显示占位UI
            showEmptyUi()
        }
    }

    /**
     * Only logout closes an open popup; login does nothing.
     */
    fun onAccountStatusChanged(isLogout: Boolean) {
        if (isLogout) {
            shortcutHelper?.dismissPopWindow()
        }
    }

    /**
     * 显示缺省UI
     */
    fun showEmptyUi() {
        // Blank text, no arrow and no click listener, so the placeholder ignores taps.
        text = ""
        setCompoundDrawables(null, null, null, null)
        setOnClickListener(null)
        setBackgroundResource(R.drawable.shape_place_view_unselected_bg)
    }

    /**
     * 根据selectItem的选中状态更新该筛选器状态（默认UI或者选中UI）
     */
    fun update() {
        // The order matters: the helper refreshes its selects, the group flag is recomputed from
        // the children, then setSelected redraws from that flag.
        shortcutHelper?.updateSelects()
        updateSelectorState()
        isSelected = shortcutList.selected
    }

    /**
     * 根据筛选的状态更新selectorItem状态
     */
    private fun updateSelectorState() {
        // True if any child is selected; null children leave the group unselected.
        var flag = false
        shortcutList.children?.forEach { item ->
            if (item.selected) {
                flag = true
            }
        }
        shortcutList.selected = flag
    }

    /**
     * A toggled item named X with code c1 under group g yields SelectedShortcutData("X", "c1",
     * "g"), and the group code becomes upperCode.
     */
    val selectedFilterList: List<SelectedShortcutData>
        get() {
            val list = mutableListOf<SelectedShortcutData>()
            shortcutHelper?.let {
                list.addAll(it.selects)
            }
            item?.let {
                if (isSelected) {
                    list.add(SelectedShortcutData(it.name, it.code, shortcutList.code))
                }
            }
            return list
        }

    override fun onClick(v: View) {
        shortcutHelper?.let { helper ->
            if (helper.isShowing) {
                return
            }
            // The popup is anchored to the tapped view's parent, not the chip itself.
            val parent = v.parent as View
            helper.toggle(parent)
            arrowIconChange(true, isSelected)
            CMModuleHelper.getTracker().tap(pageName ?: "cargolist", "quick_filter")
                .param("quick_filter", shortcutList.code)
                .track()
        } ?: run {
            // Toggle mode flips the state and mirrors it onto the item; the callback gets an empty
            // list, and the chosen item is read from selectedFilterList.
            isSelected = !isSelected
            item?.selected = isSelected
            onSelectlistener?.onSelected(mutableListOf())
            item?.let {
                CMModuleHelper.getTracker().tap(pageName ?: "cargolist", "quick_filter")
                    .param("quick_filter", it.code)
                    .track()
            }
        }
    }

    /**
     * ui change by given state
     * @param select is selected
     */
    override fun setSelected(select: Boolean) {
        super.setSelected(select)
        // Keeps shortcutList in step with the view, so update and selectedFilterList see the same
        // state.
        shortcutList.selected = select
        if (select) {
            // The background colour depends on which host app runs the module.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                setBackgroundResource(R.drawable.shape_place_view_selected_bg)
            } else {
                setBackgroundResource(R.drawable.shape_place_view_selected_bg_hcb)
            }
            shortcutHelper?.let {
                //当选择了筛选项，则用筛选项标题作为按钮文案
                val selects = it.selects
                // selects[0] needs at least one selection whenever a popup-mode chip is selected;
                // names A and B give the label "A,B".
                val selectNameStr = StringBuilder()
                    .append(selects[0].name)
                val count = selects.size
                for (i in 1 until count) {
                    selectNameStr.append(",")
                    selectNameStr.append(selects[i].name)
                }
                text = selectNameStr.toString()
                // Keeps the current arrow direction and switches to the coloured icon.
                arrowIconChange(upwards, true)
            }
        } else {
            setBackgroundResource(R.drawable.shape_place_view_unselected_bg)
            shortcutHelper?.let {
                text = shortcutList.name
                arrowIconChange(upwards, false)
            }
        }
    }

    /**
     * 筛选器弹出或者收起时，箭头更换
     */
    private fun arrowIconChange(upwardsValue: Boolean, isSelectedValue: Boolean) {
        upwards = upwardsValue
        // There are four icons, made from up or down and grey or coloured; the coloured one is
        // yellow or blue depending on the host app.
        val grayIcon: Int = if (upwards) R.drawable.cargo_icon_arrow_up_gray
        else R.drawable.cargo_icon_arrow_down_gray
        val selectedIcon: Int
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            selectedIcon = if (upwards) R.drawable.cargo_icon_arrow_up_yellow
            else R.drawable.cargo_icon_arrow_down_yellow
        } else {
            selectedIcon = if (upwards) R.drawable.cargo_icon_arrow_up_blue
            else R.drawable.cargo_icon_arrow_down_blue
        }
        arrowIconDrawable = resources.getDrawable(if (isSelectedValue) selectedIcon else grayIcon)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 7.5dp
        // by 4dp.
        arrowIconDrawable?.setBounds(0, 0, ConvertUtil.dp2px(7.5f), ConvertUtil.dp2px(4f))
        setCompoundDrawables(null, null, arrowIconDrawable, null)
    }

    /**
     * Events 1 and 2 turn the arrow up or down and keep its colour; event 3 reads the helper's
     * selects and notifies the listener.
     */
    override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
        when (type) {
            1 -> arrowIconChange(true, isSelected)
            2 -> arrowIconChange(false, isSelected)
            3 -> {
                val selectedFilterList = shortcutHelper?.selects
                // A null or empty selection deselects the chip.
                isSelected = !(selectedFilterList == null || selectedFilterList.isEmpty())
                onSelectlistener?.onSelected(mutableListOf())
            }
        }
    }
}
