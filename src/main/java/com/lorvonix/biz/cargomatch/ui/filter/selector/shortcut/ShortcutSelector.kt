/*
 * Shows one quick-filter chip as a selectable text view. init picks a mode from the ShortcutList:
 * with two or more children and a first child code that differs from the list code, a
 * ShortcutPickerHelper popup holds the choices and reports back through OnDataChanged; with
 * exactly one child, the chip toggles that child; with null children it shows an empty
 * placeholder. setSelected keeps the view, shortcutList and the single child in step and redraws
 * background, text and arrow. init must run before clicks, update or later setSelected calls,
 * because shortcutList is lateinit. An AccountStateReceiver is registered only while the view is
 * attached, and it closes the popup on logout.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutItem
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutList
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.account.AccountStateReceiver
import com.lorvonix.lib.util.client.AppClientUtil

/**
 * 快捷筛选项
 */
class ShortcutSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttr: Int = 0
) : BaseSelector(context, attrs, defAttr), View.OnClickListener, DataChangeListener {
    /*箭头向上的状态*/
    private var upwards: Boolean = false
    /**
     * Assigned in init; clicks, update and setSelected read it.
     */
    private lateinit var shortcutList: ShortcutList
    /**
     * The only child in single-child mode, null in other modes.
     */
    private var item: ShortcutItem? = null
    private var arrowIconDrawable: Drawable? = null
    /**
     * Non-null only in popup mode; onClick and setSelected branch on its presence.
     */
    private var shortcutHelper: ShortcutPickerHelper? = null
    private var onSelectlistener: OnShortcutFilterSelectListener? = null
    private var mCallBack: ActionCallBack? = null
    private var pageName: String? = null
    private var accountReceiver: AccountStateReceiver? = null
    /**
     * Guards against registering or unregistering the receiver twice.
     */
    private var accountReceiverRegistered = false

    fun setActionCallBack(callBack: ActionCallBack) {
        mCallBack = callBack
    }

    fun init(
        pageName: String?,
        list: ShortcutList,
        listener: OnShortcutFilterSelectListener?
    ) {
        this.pageName = pageName
        this.shortcutList = list
        text = list.name
        isSelected = list.selected
        setOnClickListener(this)
        onSelectlistener = listener

        textSize = 12f

        // Popup mode needs at least two children. Example: three children whose first code differs
        // from list.code gives the popup; two children whose first code equals list.code skip both
        // branches, leaving a plain toggle with no item.
        if (list.children != null && list.children.isNotEmpty() &&
            list.children.size > 1 && list.children[0].code != list.code
        ) {
            shortcutHelper = ShortcutPickerHelper(context)
            shortcutHelper?.init(pageName, list.code, list.children, this)
            // Exposure is tracked under the page name, or "cargolist" when it is null.
            CMModuleHelper.getTracker()
                .exposure(this.pageName ?: "cargolist", "quick_filter_view")
                .param("quick_filter", list.code)
                .track()
            initStatusLoginListener()
            return
        }
        // takeIf gives null for any size but 1 and for null children, so the elvis branch runs for
        // both; only null children show the empty UI, and an empty list shows nothing special.
        list.children?.size?.takeIf { it == 1 }?.let {
            setCompoundDrawables(null, null, null, null)
            item = list.children[0]
            item?.let {
                text = it.name
                CMModuleHelper.getTracker()
                    .exposure(this.pageName ?: "cargolist", "quick_filter_view")
                    .param("quick_filter", it.code)
                    .track()
            }
        } ?: let {
            if (list.children == null)
                showEmptyUi()
        }
        initStatusLoginListener()
    }

    private fun initStatusLoginListener() {
        // Drops the receiver from an earlier init call so that init is never left registered
        // twice.
        unregisterAccountReceiver()
        accountReceiver = object : AccountStateReceiver() {
            override fun onLogin(accountMgr: AccountService, from: Int) {
            }

            override fun onLogout(accountMgr: AccountService, from: Int) {
                shortcutHelper?.dismissPopWindow()
            }
        }
        // When the view is not attached yet, onAttachedToWindow registers the receiver later.
        if (isAttachedToWindow) registerAccountReceiver()
    }

    private fun registerAccountReceiver() {
        if (!accountReceiverRegistered) {
            accountReceiver?.let {
                it.register(context)
                accountReceiverRegistered = true
            }
        }
    }

    private fun unregisterAccountReceiver() {
        if (accountReceiverRegistered) {
            accountReceiver?.unregister()
            accountReceiverRegistered = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerAccountReceiver()
    }

    override fun onDetachedFromWindow() {
        unregisterAccountReceiver()
        super.onDetachedFromWindow()
    }

    fun showEmptyUi() {
        text = ""
        setCompoundDrawables(null, null, null, null)
        // An empty chip stops responding to clicks.
        setOnClickListener(null)
        setBackgroundResource(R.drawable.shape_place_view_unselected_bg)
    }

    /**
     * Order matters: the helper refreshes its selections, the list flag is recomputed from the
     * children, then setSelected pushes the flag to the view and redraws it.
     */
    fun update() {
        shortcutHelper?.updateSelects()
        updateSelectorState()
        isSelected = shortcutList.selected
    }

    private fun updateSelectorState() {
        // The list counts as selected if any child is selected; null children give false.
        var state = false
        shortcutList.children?.let {
            for (item in it) {
                if (item.selected)
                    state = true
            }
        }
        shortcutList.selected = state
    }

    //查询条件
    fun getSelectedFilterList(): List<SelectedShortcutData> {
        // Popup selections come from the helper; the single-child item is added only while the
        // chip is selected, tagged with the parent list code.
        val itemList: MutableList<SelectedShortcutData> = ArrayList()
        shortcutHelper?.let {
            itemList.addAll(it.selects)
        }
        item?.let {
            if (isSelected)
                itemList.add(
                    SelectedShortcutData(
                        it.name, it.code, shortcutList.code
                    )
                )
        }
        return itemList
    }

    override fun onClick(v: View) {
        // In popup mode this opens the popup anchored to the parent view and turns the arrow up,
        // and the return leaves onClick; otherwise the callback fires before the selection flips,
        // and the listener gets an empty list.
        shortcutHelper?.let {
            if (it.isShowing)
                return
            it.toggle(v.parent as View)
            arrowIconChange(true, this.isSelected)
            CMModuleHelper.getTracker()
                .tap(this.pageName ?: "cargolist", "quick_filter")
                .param("quick_filter", shortcutList.code)
                .track()
            return
        } ?: let {
            mCallBack?.onSelectedStateChanged(shortcutList.code)
            isSelected = !isSelected
            onSelectlistener?.onSelected(ArrayList())
        }
        // Reached only in toggle mode, because popup mode has already returned.
        item?.let {
            CMModuleHelper.getTracker()
                .tap(this.pageName ?: "cargolist", "quick_filter")
                .param("quick_filter", it.code)
                .track()
        }
    }

    /*设置View的选择状态*/
    override fun setSelected(select: Boolean) {
        super.setSelected(select)
        // Writes the state through to the model so update and getSelectedFilterList see the same
        // value.
        shortcutList.selected = select
        if (shortcutList.children?.size == 1)
            shortcutList.children[0].selected = select
        if (select) {
            // AppClientUtil.isYMMApp on the plugin context picks the selected background;
            // arrowIconChange uses the same check for arrow color.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                setBackgroundResource(R.drawable.shape_place_view_selected_bg)
            } else {
                setBackgroundResource(R.drawable.shape_place_view_selected_bg_hcb)
            }
            shortcutHelper?.let {
                val selectList = it.selects
                // Joins the helper's selected names with commas; names A and B give "A,B".
                val shortcutText = StringBuilder(selectList[0].name)
                for (i in 1 until selectList.size) {
                    shortcutText.append(",")
                        .append(selectList[i].name)
                }
                text = shortcutText.toString()
                // Keeps the current arrow direction and changes only its color.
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

    private fun arrowIconChange(upwards: Boolean, select: Boolean) {
        // Stored so setSelected can redraw the arrow in the same direction; gray when unselected,
        // yellow or blue when selected.
        this.upwards = upwards
        var resID = if (upwards) R.drawable.cargo_icon_arrow_up_gray else R.drawable.cargo_icon_arrow_down_gray
        if (select) {
            resID = if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                if (upwards) R.drawable.cargo_icon_arrow_up_yellow else R.drawable.cargo_icon_arrow_down_yellow
            } else {
                if (upwards) R.drawable.cargo_icon_arrow_up_blue else R.drawable.cargo_icon_arrow_down_blue
            }
        }
        arrowIconDrawable = resources.getDrawable(resID)
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to 7.5dp by
        // 4dp.
        arrowIconDrawable?.setBounds(
            0, 0, ConvertUtil.dp2px(7.5f),
            ConvertUtil.dp2px(4f)
        )
        setCompoundDrawables(null, null, arrowIconDrawable, null)
    }

    override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
        when (type) {
            // 箭头朝上
            1 -> {
                arrowIconChange(true, this.isSelected)
            }
            // 箭头朝下
            2 -> {
                arrowIconChange(false, this.isSelected)
            }
            // 选中项变化
            3 -> {
                // The callback fires before the state is recomputed, the same order as the toggle
                // path in onClick.
                mCallBack?.onSelectedStateChanged(shortcutList.code)
                // Selected exactly when the helper reports at least one selection; a null helper
                // counts as empty.
                this.isSelected = !shortcutHelper?.selects.isNullOrEmpty()
                onSelectlistener?.onSelected(ArrayList())
            }
            else -> {}
        }
    }

    /**
     * Receives the list code whenever the chip's selection is about to change, from a toggle click
     * or a popup selection change.
     */
    interface ActionCallBack {
        fun onSelectedStateChanged(code: String)
    }

}
