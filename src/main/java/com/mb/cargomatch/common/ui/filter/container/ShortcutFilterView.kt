/*
 * Shows a horizontal row of shortcut filter buttons, with one child selector built for each
 * ShortcutList entry in shortCutList. setShorCuts marks entries selected from a list of codes,
 * then rebuilds the children in array order, so child index matches array index.
 * updateSelectedData and showEmptyStyle rely on that match. getSelectedData reads the choices back
 * from the children, and child callbacks are forwarded to dataChangeListener. init must run first:
 * it sets the pageName each child receives and loads three placeholder entries.
 */
package com.mb.cargomatch.common.ui.filter.container

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutList
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView
import com.mb.cargomatch.common.ui.filter.selector.shortcut.MultipleShortcutSelector
import com.mb.cargomatch.common.ui.filter.selector.shortcut.OnShortcutFilterSelectListener
import com.mb.cargomatch.common.ui.filter.selector.shortcut.SelectedShortcutData
import com.mb.cargomatch.common.ui.filter.selector.shortcut.ShortcutSelector
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.util.DensityUtil

/**
 * Acts as a selector whose value is a list of SelectedShortcutData, and receives selection
 * callbacks from its own child selectors.
 */
class ShortcutFilterView : LinearLayout, ISelectorView<List<SelectedShortcutData>>, OnShortcutFilterSelectListener {

    var dataChangeListener: DataChangeListener? = null

    var pageName: String? = null

    /**
     * 出发地
     */
    var src: String? = null

    /**
     * 目的地
     */
    var dst: String? = null

    /**
     * 快捷选项 短文本描述数组
     */
    var shortCutList: Array<ShortcutList>? = null

    /**
     * 三个空快捷按钮的占位数据
     */
    var tempShortCutList : MutableList<ShortcutList>? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
    )

    /**
     * Call this before setShorCuts or setEmptyShorCuts, because each child's init receives
     * pageName.
     */
    fun init(pageName: String?) {
        this.pageName = pageName
        initEmptyStyleData()
    }

    /**
     * Clears every child first so repeated calls do not stack rows; when shortCutList is null the
     * row stays empty. Codes in selectData are merged into the entries' selected flags before the
     * views are built.
     */
    fun setShorCuts(
            srcPlaces: String,
            dstPlaces: String,
            shortCutList: Array<ShortcutList>?,
            selectData: List<String>
    ) {
        this.src = srcPlaces
        this.dst = dstPlaces
        this.shortCutList = shortCutList
        removeAllViews()
        shortCutList?.run {
            mergeSelectedShortcutFilters(this, selectData)
            this.forEachIndexed { index, shortcutList ->
                addNewShortcutList(shortcutList, index)
            }
        }
    }

    /**
     * 快捷列表为空，或所有项都没有code时返回true
     */
    private fun isListNullOrEmptyData(): Boolean {
        // The placeholders from initEmptyStyleData all have a null code, so they alone make this
        // true.
        return shortCutList.isNullOrEmpty()
                || shortCutList?.filter { it.code != null }.isNullOrEmpty()
    }

    /**
     * Builds views from whatever shortCutList holds without removing existing children; right
     * after init this adds the three placeholder buttons.
     */
    fun setEmptyShorCuts() {
        shortCutList?.forEachIndexed { index, shortcutList ->
            addNewShortcutList(shortcutList, index)
        }
    }


    /**
     * Each child item is selected only if its code is in the list, and the parent is selected if
     * any child matched. For example, codes ["a"] with children a and b gives a=true, b=false and
     * parent=true. A null code list leaves all flags untouched, and an entry with null children
     * ends up unselected.
     */
    private fun mergeSelectedShortcutFilters(
            lists: Array<ShortcutList>,
            selectedShortcutFilters: List<String>?
    ) {
        selectedShortcutFilters?.let { selectedCodes ->
            lists.forEach { list ->
                var hasSelected = false
                list.children?.forEach { item ->
                    if (selectedCodes.contains(item.code)) {
                        item.selected = true
                        hasSelected = true
                    } else {
                        item.selected = false
                    }
                }
                list.selected = hasSelected
            }
        }
    }

    /**
     * 根据code添加多选或单选快捷筛选
     */
    private fun addNewShortcutList(
            shorCutList: ShortcutList,
            index: Int
    ) {
        // Only codes "104" and "105" get a multi-select selector; every other code, including the
        // placeholders' null, gets a single selector.
        when (shorCutList.code) {
            "104",
            "105" -> {
                addMultipleShortcutView(shorCutList, index)
            }
            else -> {
                addShortcutView(shorCutList, index)
            }
        }

    }

    /**
     * 动态添加多选快捷方式
     */
    private fun addMultipleShortcutView(shorCutList: ShortcutList, index: Int) {
        val shortcutSelector = MultipleShortcutSelector(context)
        shortcutSelector.init(pageName, shorCutList, this)

        //设置展示样式
        var totalWidth = if (width > 0) {
            width
        } else {
            //padding+width
            DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 84f)
        }
        totalWidth++
        //三个item，三个间距
        val itemWidth = (totalWidth - DensityUtil.dip2px(context, 8f) * 3) / 3
        shortcutSelector.layoutParams = LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        shortcutSelector.setPadding(
                0,
                DensityUtil.dip2px(context, 7f),
                0,
                DensityUtil.dip2px(context, 7f)
        )
        shortcutSelector.gravity = Gravity.CENTER
        // Every item after the first gets an 8dp left margin, producing the gaps counted in
        // itemWidth.
        if (index != 0) {
            (shortcutSelector.layoutParams as MarginLayoutParams).leftMargin = DensityUtil.dip2px(context,8f)
        } else {
            if (index == shortCutList?.size) {
                (shortcutSelector.layoutParams as MarginLayoutParams).rightMargin = DensityUtil.dip2px(context,8f)
            }
        }
        addView(shortcutSelector)
        // update runs after addView, once the selector has been initialised with its entry.
        shortcutSelector.update()
    }


    private fun addShortcutView(shorCutList: ShortcutList, index: Int) {
        val shortcutSelector = ShortcutSelector(context)
        shortcutSelector.init(pageName, shorCutList, this)

        //设置展示样式
        var totalWidth = if (width > 0) {
            width
        } else {
            //padding+width
            DeviceUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 84f)
        }
        totalWidth++
        //三个item，三个间距
        val itemWidth = (totalWidth - DensityUtil.dip2px(context, 8f) * 3) / 3 + 1
        shortcutSelector.layoutParams = LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        shortcutSelector.setPadding(
                0,
                DensityUtil.dip2px(context, 7f),
                0,
                DensityUtil.dip2px(context, 7f)
        )
        shortcutSelector.gravity = Gravity.CENTER
        if (index != 0) {
            (shortcutSelector.layoutParams as MarginLayoutParams).leftMargin = DensityUtil.dip2px(context,8f)
        } else {
            if (index == shortCutList?.size) {
                (shortcutSelector.layoutParams as MarginLayoutParams).rightMargin = DensityUtil.dip2px(context,8f)
            }

        }
        // A single selector reports its code on a state change, and the captured index identifies
        // which entry triggered it.
        shortcutSelector.setActionCallBack(object : ShortcutSelector.ActionCallBack {
            override fun onSelectedStateChanged(code: String) {
                updateSelectedData(code, index)
            }

        })
        addView(shortcutSelector)
        shortcutSelector.update()
    }

    /**
     * 初始化空按钮展示
     */
    private fun initEmptyStyleData(){
        tempShortCutList = mutableListOf()
        var i = 0
        while (i < 3) {
            val shortcutList = ShortcutList()
            shortcutList.children = null
            shortcutList.selected = false
            shortcutList.code = null
            shortcutList.name = ""
            tempShortCutList?.add(shortcutList)
            i++
        }
        shortCutList = tempShortCutList?.toTypedArray()
    }

    /**
     * 展示三个快捷空按钮
     */
    private fun showEmptyStyle(){
        // Swaps the model back to the placeholders but keeps the existing children, asking the
        // first three of them to show their empty look.
        shortCutList = tempShortCutList?.toTypedArray()
        shortCutList?.forEachIndexed { index, shortcutList ->
            (getChildAt(index) as? ShortcutSelector)?.showEmptyUi()
            (getChildAt(index) as? MultipleShortcutSelector)?.showEmptyUi()
        }
    }

    /**
     * Clears the selection on every other entry with the same code, including its children, then
     * refreshes the child at each position. For example, if entries 0 and 2 both have code "x", a
     * change at 0 deselects 2.
     */
    private fun updateSelectedData(code: String?, index: Int) {
        shortCutList?.run {
            forEachIndexed { index_, shortcutList ->
                if (index_ != index) {
                    if (shortcutList.code == code) {
                        shortcutList.selected = false
                        shortcutList.children?.forEach {
                            it.selected = false
                        }
                    }
                }
                (getChildAt(index_) as? ShortcutSelector)?.update()
                (getChildAt(index_) as? MultipleShortcutSelector)?.update()
            }
        }

    }

    /**
     * Tests each child against both selector types and appends their selections in child order;
     * other view types contribute nothing.
     */
    override fun getSelectedData(): MutableList<SelectedShortcutData> {

        val selectedData = mutableListOf<SelectedShortcutData>()
        var viewIndex = 0
        while (viewIndex < childCount) {
            val selector = getChildAt(viewIndex) as? ShortcutSelector
            if (selector != null) {
                selectedData.addAll(selector?.getSelectedFilterList() ?: listOf())
            }
            val selector_ = getChildAt(viewIndex) as? MultipleShortcutSelector
            if (selector_ != null) {
                selectedData.addAll(selector_?.selectedFilterList ?: listOf())
            }
            viewIndex++
        }

        return selectedData
    }

    /**
     * Unlike setShorCuts, this does not rebuild views: it merges the codes into the current
     * entries and refreshes the existing children. A null list changes nothing.
     */
    override fun setSelectedData(selects: List<SelectedShortcutData>?) {
        selects ?: return
        selects?.run {
            val mutable = mutableListOf<String>()
            this.forEach {
                mutable.add(it.code)
            }
            shortCutList?.run {
                mergeSelectedShortcutFilters(this, mutable)
                for (view in children) {

                    (view as? ShortcutSelector)?.update()
                    (view as? MultipleShortcutSelector)?.update()
                }
            }
        }

    }

    /**
     * 清空数据
     */
    fun clearData() {
        showEmptyStyle()
    }

    override fun setDataChangedListener(listener: DataChangeListener?) {
        this.dataChangeListener = listener

    }

    /**
     * 选中状态变化时，通知外部数据已改变
     */
    override fun onSelected(selects: List<SelectedShortcutData>) {
        // The selects argument is not passed on; the listener gets -1 and null, so it must call
        // getSelectedData to read the new state.
        this.dataChangeListener?.OnDataChanged(-1,null)
    }

    /**
     * 退出登录时，通知各快捷选项刷新
     */
    fun onAccountStatusChanged(isLogout: Boolean) {
        // Acts only on logout, and only when children exist; a login leaves the selectors
        // untouched.
        if (isLogout && childCount > 0) {
            for (view in children) {
                (view as? MultipleShortcutSelector)?.onAccountStatusChanged(isLogout)
                (view as? ShortcutSelector)?.onAccountStatusChanged(isLogout)
            }
        }
    }

    /**
     * Events sent to this view have no effect.
     */
    override fun sendEvents(event: SelectorViewEvent?) {

    }
}
