/*
 * Lays out a row of ShortcutSelector children, one per ShortcutList entry, each sized to a third
 * of the available width. init must run first: it fills shortCutList with three blank entries,
 * which setEmptyShorCuts renders and clearData reuses to show the empty state. setShorCuts
 * rebuilds the children only when the source or destination changes, and it first marks entries
 * selected from the given codes. When a selector reports a change, entries at other indices with
 * the same code are cleared and every child is refreshed. getSelectedData collects the selections
 * from the children in order.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import androidx.core.view.children

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutList
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView
import com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut.OnShortcutFilterSelectListener
import com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut.SelectedShortcutData
import com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut.ShortcutSelector
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.util.DensityUtil

/**
 *
 * 路线筛选
 */
class ShortcutFilterView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ISelectorView<List<SelectedShortcutData>?>,
    OnShortcutFilterSelectListener {

    var dataChangeListener: DataChangeListener? = null

    var shortCutList: Array<ShortcutList>? = null

    var src: String? = null

    var dst: String? = null

    var pageName: String? = null

    //占位的empty数据
    var tempShortCutList: MutableList<ShortcutList>? = null

    fun init(pageName: String?) {
        this.pageName = pageName
        initEmptyStyleData()
    }

    fun setShorCuts(
        srcPlaces: String,
        dstPlaces: String,
        shortCutList: Array<ShortcutList>?,
        selectData: List<String>
    ) {
        // An unchanged pair of places returns early, so selectData is ignored on that call.
        // clearData sets both places to null, so the next call always rebuilds.
        if (this.src == srcPlaces && this.dst == dstPlaces) {
            return
        }
        this.src = srcPlaces
        this.dst = dstPlaces
        this.shortCutList = shortCutList
        // Removing the children before adding new ones keeps each child's index equal to its array
        // index, which updateSelectedData and showEmptyStyle rely on through getChildAt.
        this.removeAllViews()
        shortCutList?.let {
            mergeSelectedShortcutFilters(it, selectData)
            it.forEachIndexed { index, item ->
                addNewShortcutList(item, index)
            }
        }
    }

    /**
     * Adds views for whatever shortCutList holds without removing the existing children. Right
     * after init, that is the three blank placeholders.
     */
    fun setEmptyShorCuts() {
        shortCutList?.let {
            it.forEachIndexed { index, item ->
                addNewShortcutList(item, index)
            }
        }
    }

    /**
     * 应用已选中的筛选项
     */
    private fun mergeSelectedShortcutFilters(
        shortCutList: Array<ShortcutList>,
        selectedFilters: List<String>?
    ) {
        // A null list leaves every flag as it is, while an empty list clears them all. For
        // example, if a row's children have codes a and b and the list is [b], then b is selected,
        // a is not, and the row itself is selected.
        selectedFilters?.let { responseList ->
            shortCutList.forEach { shortcutRow ->
                var shouldHighlight = false
                shortcutRow.children?.forEach { shortcut ->
                    if (responseList.contains(shortcut.code)) {
                        shortcut.selected = true
                        shouldHighlight = true
                    } else {
                        shortcut.selected = false
                    }
                }
                shortcutRow.selected = shouldHighlight
            }
        }
    }

    private fun addNewShortcutList(shorCutList: ShortcutList, index: Int) {
        val shortcutSelector = ShortcutSelector(context)
        shortcutSelector.init(pageName, shorCutList, this)
        // Uses the measured width, or the screen width minus 84dp if the view has not been
        // measured yet. For example, with a width of 1080px and 8dp equal to 24px, the free width
        // is 1080 - 72 = 1008 and each selector gets 336px.
        val layoutWidth =
            if (width > 0) width else (DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(
                context,
                84f
            ))
        // Subtracts three 8dp gaps and then divides by three, so three selectors fit side by side.
        val freedomWidth = layoutWidth - DensityUtil.dip2px(context, 8f) * 3
        val eachWidth = freedomWidth / 3
        val linearLayoutParams = LayoutParams(
            eachWidth, LayoutParams.WRAP_CONTENT
        )
        shortcutSelector.layoutParams = linearLayoutParams
        shortcutSelector.setPadding(0, DensityUtil.dip2px(context, 7f), 0, DensityUtil.dip2px(context, 7f))
        shortcutSelector.gravity = Gravity.CENTER
        // Each selector after the first gets an 8dp left margin.
        if (index != 0) {
            val layoutParams = shortcutSelector.layoutParams as MarginLayoutParams
            layoutParams.leftMargin = DensityUtil.dip2px(context, 8f)
        } else if (index == (shortCutList?.size ?: -1)) {
            val layoutParams = shortcutSelector.layoutParams as MarginLayoutParams
            layoutParams.rightMargin = DensityUtil.dip2px(context, 8f)
        }

        shortcutSelector.setActionCallBack(object : ShortcutSelector.ActionCallBack {
            override fun onSelectedStateChanged(code: String) {
                // Each callback captures its own index, so updateSelectedData knows which position
                // triggered it.
                updateSelectedData(code, index)
            }
        })
        this.addView(shortcutSelector)
        shortcutSelector.update()
    }

    private fun initEmptyStyleData() {
        tempShortCutList = mutableListOf()
        // The range 0..2 is inclusive, which gives three placeholders to match the three-per-row
        // width.
        for (index in 0..2) {
            val empty = ShortcutList()
            empty.children = null
            empty.selected = false
            empty.code = null
            empty.name = ""
            tempShortCutList?.add(empty)
        }
        // The placeholders remain the current data until setShorCuts replaces them.
        shortCutList = tempShortCutList?.toTypedArray()
    }

    private fun showEmptyStyle() {
        // Resets the data to the placeholders and calls showEmptyUi on the children at those
        // positions. The as? cast yields null for a missing or different child, which is then
        // skipped.
        shortCutList = tempShortCutList?.toTypedArray()
        if (shortCutList != null && shortCutList?.isNotEmpty() == true) {
            for (i in shortCutList!!.indices) {
                val childView = getChildAt(i) as? ShortcutSelector
                childView?.showEmptyUi()
            }
        }
    }


    /**
     * 选择数据
     */
    private fun updateSelectedData(code: String, selectedIndex: Int) {
        // Clears the row and children of any other index that shares the reported code, and leaves
        // the reporting index untouched. The hard cast expects a ShortcutSelector child for every
        // array entry.
        shortCutList?.let {
            for (index in it.indices) {
                if (index != selectedIndex) {
                    if (it[index].code == code) {
                        it[index].selected = false
                        it[index].children?.forEach {
                            it.selected = false
                        }
                    }
                }
                val childView = getChildAt(index) as ShortcutSelector
                childView.update()
            }
        }

    }

    /**
     * Concatenates each child's selected list in child order.
     */
    override fun getSelectedData(): MutableList<SelectedShortcutData> {
        val result = mutableListOf<SelectedShortcutData>()
        for (i in 0 until childCount) {
            val childView = getChildAt(i) as ShortcutSelector
            result.addAll(childView.getSelectedFilterList())
        }
        return result
    }

    override fun sendEvents(event: SelectorViewEvent?) {

    }

    /**
     * Clearing the places makes the next setShorCuts rebuild, even for the same route.
     */
    fun clearData() {
        src = null
        dst = null
        showEmptyStyle()
    }

    /**
     * Only the codes are used. They are merged into the current array and each selector is
     * refreshed. A null argument changes nothing.
     */
    override fun setSelectedData(data: List<SelectedShortcutData>?) {
        data?.let { list ->
            val shortcutCodes = mutableListOf<String>()
            list.forEach { shortcutCodes.add(it.code) }
            shortCutList?.let { cargoInfoList ->
                mergeSelectedShortcutFilters(cargoInfoList, shortcutCodes)
                this@ShortcutFilterView.children.forEach {
                    if (it is ShortcutSelector) {
                        it.update()
                    }
                }
            }
        }
    }

    override fun setDataChangedListener(listener: DataChangeListener?) {
        dataChangeListener = listener
    }

    override fun onSelected(data: List<SelectedShortcutData>) {
        // The selected data is not passed on; the listener receives -1 and null.
        dataChangeListener?.OnDataChanged(-1, null)
    }
}
