/*
 * Shows one quick-filter chip built from a ShortcutList and tracks whether it is selected. init
 * must run first: shortcutList is lateinit, and the overridden setSelected reads it. init picks
 * one of three modes. Several children whose first code differs from the list code get a
 * ShortcutPickerHelper popup that opens on click. Exactly one child makes the chip a plain toggle
 * for that child, and null children blank it. Selection is held in three places: the view's
 * selected flag, shortcutList.selected and the children's flags. setSelected keeps them in step,
 * while OnDataChanged reacts to popup events.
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
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.lib.util.client.AppClientUtil

class ShortcutSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : BaseSelector(context, attrs, defAttr), View.OnClickListener, DataChangeListener {

    private var pageName: String? = null
    private var arrowIconDrawable: Drawable? = null
    /**
     * Last arrow direction, so setSelected redraws the arrow facing the same way.
     */
    private var upwards = false
    /**
     * Set only in single-child mode; onClick and getSelectedFilterList use it to report that
     * child.
     */
    private var item: CargoesWithRecommendsResponse.ShortcutItem? = null
    private var shortcutHelper: ShortcutPickerHelper? = null
    private lateinit var shortcutList: CargoesWithRecommendsResponse.ShortcutList
    private var mCallBack: ActionCallBack? = null

    fun setActionCallBack(callBack: ActionCallBack) {
        mCallBack = callBack
    }
    private var onSelectlistener: OnShortcutFilterSelectListener? = null

    fun init(
        pageName: String?,
             list: CargoesWithRecommendsResponse.ShortcutList,
             listener: OnShortcutFilterSelectListener?

    ) {
        this.pageName = pageName
        // Assigned before isSelected below, because the overridden setSelected writes into
        // shortcutList.
        shortcutList = list
        text = list.name
        isSelected = list.selected
        setOnClickListener(this)
        onSelectlistener = listener
        setTextSize(12f)
        // Picker mode needs at least two children and a first child whose code differs from the
        // list's. For example, code A with children [A, B] skips this branch, and since children
        // is non-null it ends with no picker and the list name shown.
        if (!list.children.isNullOrEmpty() && list.children.size > 1 && list.children[0].code != list.code) {
            shortcutHelper = ShortcutPickerHelper(context)
            shortcutHelper?.init(pageName,list.code, list.children, this)

            NewTrackerTestUtil.getViewTrackerExceptForList(
                context,
                pageName ?: "cargolist",
                "quick_filter_view",
                "quick_filter_view" + list.code
            ).param("quick_filter", list.code)
                .region("contents")
                .track()
        } else if (!list.children.isNullOrEmpty() && list.children.size == 1) {
            // Single-child mode removes the arrow, and the chip shows the child's name instead of
            // the list name.
            setCompoundDrawables(null, null, null, null)
            item =
                list.children[0]
            if (item != null) {
                text = item!!.name

                NewTrackerTestUtil.getViewTrackerExceptForList(
                    context,
                    pageName ?: "cargolist",
                    "quick_filter_view",
                    "quick_filter_view" + item!!.code
                ).param("quick_filter", item!!.code)
                    .region("contents")
                    .track()
            }
        } else {
            // An empty but non-null children list leaves the chip as set above.
            if (list.children == null) {
                //没有数据
                showEmptyUi()
            }
        }
    }

    fun onAccountStatusChanged(isLogout: Boolean) {
        if (isLogout) {
            // Closes an open picker popup on logout; login leaves it alone.
            shortcutHelper?.dismissPopWindow()
        }
    }

    fun showEmptyUi() {
        text = ""
        setCompoundDrawables(null, null, null, null)
        setOnClickListener(null)
        setBackgroundResource(R.drawable.shape_place_view_unselected_bg)
    }

    /**
     * Order matters: helper selections refresh first, then shortcutList.selected is recomputed
     * from the children, then assigning isSelected reruns setSelected to redraw background, text
     * and arrow.
     */
    fun update() {
        shortcutHelper?.updateSelects()
        updateSelectorState()
        isSelected = shortcutList.selected
    }
    private fun updateSelectorState() {
        // True if any child is selected; null or empty children give false.
        var selected = false
        shortcutList.children?.let{
            for (item in it) {
                if (item.selected) {
                    selected = true
                }
            }
        }
        shortcutList.selected = selected
    }
    /**
     * Combines picker selections with the single child when the chip is selected, tagging that
     * child with the list code.
     */
    fun getSelectedFilterList(): List<SelectedShortcutData> {
        var shortcuts = mutableListOf<SelectedShortcutData>()
        shortcutHelper?.selects?.let { shortcuts.addAll(it) }
        item?.let{
            if (isSelected) {
                shortcuts.add(SelectedShortcutData(it.name,it.code, shortcutList.code))
            }
        }
        return shortcuts
    }

    override fun onClick(v: View) {
        // Picker mode opens the popup anchored to the parent view and ignores clicks while it is
        // showing.
        if (null != shortcutHelper) {
            if (shortcutHelper!!.isShowing) {
                return
            }
            val rootView = v.parent as View
            shortcutHelper!!.toggle(rootView)
            //弹出选择框时箭头朝上
            arrowIconChange(true, isSelected)
            CMModuleHelper.getTracker()
                .tap(pageName ?: "cargolist", "quick_filter")
                .param("quick_filter", shortcutList.code)
                .track()
        } else {
            // In toggle mode the callback gets the list code before the flip, then the listener
            // gets an empty list.
            mCallBack?.onSelectedStateChanged(shortcutList.code)
            isSelected = !isSelected
            onSelectlistener?.onSelected(ArrayList())
            item?.let {
                CMModuleHelper.getTracker()
                    .tap(pageName ?: "cargolist", "quick_filter")
                    .param("quick_filter", it.code)
                    .track()
            }


        }
    }

    override fun setSelected(select: Boolean) {
        super.setSelected(select)
        shortcutList.selected = select
        shortcutList.children?.let{
            // A single child mirrors the chip's state so its flag matches what is shown.
            if (it.size == 1) it[0].selected = select
        }
        if (select) {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                setBackgroundResource(R.drawable.shape_place_view_selected_bg)
            } else {
                setBackgroundResource(R.drawable.shape_place_view_selected_bg_hcb)
            }
            // In picker mode the text becomes the selected names joined by commas, e.g. A and B
            // give "A,B".
            if (null != shortcutHelper) {
                val selects = shortcutHelper!!.selects

                val stringBuilder = StringBuilder(selects[0].name)
                for (i in 1 until selects.size) {
                    stringBuilder.append(",").append(selects[i].name)
                }
                text = stringBuilder.toString()
                arrowIconChange(upwards, true)
            }
        } else {
            setBackgroundResource(R.drawable.shape_place_view_unselected_bg)
            if (null != shortcutHelper) {
                // A deselected picker chip falls back to the list name.
                text = shortcutList.name
                arrowIconChange(upwards, false)
            }
        }
    }

    /**
     * Chooses gray arrows when unselected and a colored pair when selected, the color depending on
     * AppClientUtil.isYMMApp.
     */
    private fun arrowIconChange(upwards: Boolean, select: Boolean) {
        this.upwards = upwards
        var dropIcon = 0
        val unSelectIcon =
            if (upwards) R.drawable.cargo_icon_arrow_up_gray else R.drawable.cargo_icon_arrow_down_gray
        dropIcon = if (select) {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                if (upwards) R.drawable.cargo_icon_arrow_up_yellow else R.drawable.cargo_icon_arrow_down_yellow
            } else {
                if (upwards) R.drawable.cargo_icon_arrow_up_blue else R.drawable.cargo_icon_arrow_down_blue
            }

        } else {
            unSelectIcon
        }
        arrowIconDrawable = resources.getDrawable(dropIcon)
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to 7.5dp by
        // 4dp.
        arrowIconDrawable?.setBounds(0, 0, ConvertUtil.dp2px(7.5f), ConvertUtil.dp2px(4f))
        setCompoundDrawables(null, null, arrowIconDrawable, null)
    }

    // type: 1 弹出, 2 收起, 3 重置
    override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
        if (type == 1) {
            arrowIconChange(true, isSelected)
        } else if (type == 2) {
            arrowIconChange(false, isSelected)
        } else if (type == 3) {
            mCallBack?.onSelectedStateChanged(shortcutList.code)
            // On reset the chip stays selected only if the picker still reports selections;
            // without a picker it becomes unselected.
            val selected: Boolean =
                shortcutHelper != null && !shortcutHelper!!.selects.isNullOrEmpty()
            isSelected = selected
            onSelectlistener?.onSelected(ArrayList())
        }
    }

    interface ActionCallBack {
        fun onSelectedStateChanged(code: String)
    }
}
