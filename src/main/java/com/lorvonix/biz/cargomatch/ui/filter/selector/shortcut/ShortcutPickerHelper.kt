/*
 * Shows a popup grid of shortcut items and keeps `selects` in step with the items whose `selected`
 * flag is set. `init` must run before `createContentView` or `updateSelects`, because `upperCode`
 * and `shortcutItems` are lateinit. `Adapter` builds one `ShortcutItemView` per cell. When a cell
 * reports `onAfterClick`, the grid is redrawn and the popup is closed through
 * `Adapter.ActionCallBack`. Showing and dismissing the popup are reported to the
 * `DataChangeListener`, and dismissal also rebuilds `selects`.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout

class ShortcutPickerHelper(context: Context) : BasePickerHelper(context) {
    /**
     * Event codes passed to `dataChangeListener.OnDataChanged`, always with a null payload.
     */
    companion object{
        const val TYPE_DIALOG_SHOW = 1
        const val TYPE_DIALOG_DISMISS = 2
        const val TYPE_UPDATE_SELECT = 3
    }

    private var pageName: String? = null
    private lateinit var upperCode: String
    private lateinit var shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    /**
     * Holds one `SelectedShortcutData` for each selected item, each tagged with `upperCode`; it is
     * refilled by `updateSelects`.
     */
    var selects: MutableList<SelectedShortcutData> = mutableListOf()
    private lateinit var container: GridView
    private var dataChangeListener: DataChangeListener? = null

    fun getPageName(): String? {
        return pageName
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    /**
     * Call this before the content view is created, or reading the lateinit fields throws
     * `UninitializedPropertyAccessException`.
     */
    fun init(
         pageName: String?,
         upperCode: String,
         shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>,
         listener: DataChangeListener?
     ) {
        this.pageName = pageName
        this.upperCode = upperCode
        this.shortcutItems = shortcutItems
        this.dataChangeListener = listener
        updateSelects()
    }

    /**
     * The list is cleared before refilling, so repeated calls never add duplicates. Example: items
     * A (selected), B (not) and C (selected) give two entries, A then C, in list order.
     */
    fun updateSelects(){
        selects.clear()
        shortcutItems.forEach{
            if(it.selected){
                selects.add(SelectedShortcutData(it.name, it.code, upperCode))
            }
        }
    }

    override fun createContentView(): ListenedDrawLinearLayout {
        val v =
            LayoutInflater.from(mContext).inflate(R.layout.view_pick_shortcut, null, false)
        v.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The cast throws `ClassCastException` if `R.id.table` is not a `GridView`.
        container = v.findViewById<View>(R.id.table) as GridView
        val maskView = v.findViewById<View>(R.id.view_outer)
        // Tapping the outer mask area closes the popup.
        maskView.setOnClickListener {
            mPopupWindow.dismiss()
        }
        initLayout(container)
        // The inflated root must be a `ListenedDrawLinearLayout`, or this cast throws.
        return v as ListenedDrawLinearLayout
    }

    private fun initLayout(container: GridView) {
        // The adapter receives the same list instance this helper reads in `updateSelects`.
        container.adapter = Adapter(pageName, mContext, shortcutItems)
        (container.adapter as? Adapter)?.setActionCallBack(object :
            Adapter.ActionCallBack {
            override fun chooseComplete() {
                dismissPopWindow()
            }
        })
    }

    fun dismissPopWindow() {
        // Does nothing when `mPopupWindow` is null.
        mPopupWindow?.dismiss()
    }

    override fun onShow() {
        dataChangeListener?.OnDataChanged(TYPE_DIALOG_SHOW,null)
    }

    /**
     * Both listener calls run before `updateSelects`, so during them `selects` still holds the
     * selection from before this dismissal.
     */
    override fun onDismiss() {
        dataChangeListener?.OnDataChanged(TYPE_UPDATE_SELECT,null)
        dataChangeListener?.OnDataChanged(TYPE_DIALOG_DISMISS,null)
        updateSelects()
    }

    class Adapter :
        BaseAdapter {
        private var pageName: String?
        private var context: Context
        private var shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
        private var mCallBack: ActionCallBack? = null


        constructor(
            pageName: String?,
            context: Context,
            shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
        ) {
            this.pageName = pageName
            this.context = context
            this.shortcutItems = shortcutItems
        }

        override fun getCount(): Int {
            return shortcutItems.size
        }

        override fun getItem(position: Int): Any {
            return shortcutItems.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A new `ShortcutItemView` is built on every call, and `convertView` is not reused.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val shortcutItemView = ShortcutItemView(context)
            shortcutItemView.init(pageName, position, shortcutItems)
            shortcutItemView.setActionCallBack(object : ShortcutItemView.ActionCallBack {
                // `notifyDataSetChanged` redraws every cell so the grid reflects the click, then
                // `chooseComplete` lets the helper close the popup.
                override fun onAfterClick() {
                    notifyDataSetChanged()
                    mCallBack?.chooseComplete()
                }
            })
            return shortcutItemView
        }

        fun getPageName(): String? {
            return pageName
        }

        fun setPageName(pageName: String?) {
            this.pageName = pageName
        }

        fun getContext(): Context {
            return context
        }

        fun setContext(context: Context) {
            this.context = context
        }

        fun getShortcutItems(): List<CargoesWithRecommendsResponse.ShortcutItem> {
            return shortcutItems
        }

        /**
         * Does not call `notifyDataSetChanged`, so the grid shows the new list only after a
         * refresh is requested.
         */
        fun setShortcutItems(shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>) {
            this.shortcutItems = shortcutItems
        }

        interface ActionCallBack {
            fun chooseComplete()
        }

        fun setActionCallBack(callBack: ActionCallBack) {
            mCallBack = callBack
        }
    }
}
