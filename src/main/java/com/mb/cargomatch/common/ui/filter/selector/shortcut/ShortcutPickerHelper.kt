/*
 * Shows the shortcut quick filters in a popup grid and keeps a summary of which ones are selected.
 * init must run before the popup content is built, because the adapter is created from the
 * lateinit shortcut list. That same list object is handed to each ShortcutItemView, so taps change
 * its selected flags directly. After a tap the adapter redraws the grid and asks the helper to
 * dismiss the popup, and onDismiss notifies the listener and rebuilds selects from those flags.
 * The companion constants are the event types sent to the DataChangeListener.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout

class ShortcutPickerHelper(context: Context) : BasePickerHelper(
    context
) {

    private lateinit var container: GridView
    private var dataChangeListener: DataChangeListener? = null
    private lateinit var upperCode: String
    private lateinit var shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    /**
     * Rebuilt from the selected flags by updateSelects, with each entry tagged with upperCode; it
     * is not updated while the popup is open.
     */
    var selects: MutableList<SelectedShortcutData> = ArrayList()
    
    private var pageName: String? = null

    fun getPageName(): String? = pageName

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun init(
        pageName: String?,
        upperCode: String,
        shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>,
        listener: DataChangeListener?,
    ) {
        this.pageName = pageName
        this.upperCode = upperCode
        this.shortcutItems = shortcutItems
        this.dataChangeListener = listener

        updateSelects()
    }

    /**
     * Clears and then refills, so repeated calls give the same result; if no item is selected the
     * list ends up empty.
     */
    fun updateSelects() {
        selects.clear()
        for (item in shortcutItems) {
            if (item.selected) {
                selects.add(SelectedShortcutData(item.name, item.code, this.upperCode))
            }
        }
    }

    override fun createContentView(): ListenedDrawLinearLayout {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_pick_shortcut, null, false)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        container = view.findViewById<View>(R.id.table) as GridView
        // Tapping the area outside the grid closes the popup.
        view.findViewById<View>(R.id.view_outer)
            .setOnClickListener(View.OnClickListener { mPopupWindow.dismiss() })
        initLayout(container)

        // The layout's root must be a ListenedDrawLinearLayout, or this cast throws.
        return view as ListenedDrawLinearLayout
    }

    private fun initLayout(container: GridView) {
        container.setAdapter(
            Adapter(
               pageName, mContext, shortcutItems
            )
        )
        val adapter1 = container.getAdapter() as? Adapter
        adapter1?.setActionCallBack(object : Adapter.ActionCallBack {
            override fun chooseComplete() {
                dismissPopWindow()
            }
        })
    }

    fun dismissPopWindow() {
        if (mPopupWindow != null) {
            mPopupWindow?.dismiss()
        }
    }

    override fun onShow() {
         // Covers onShow running before init: the exposure event is skipped, but the listener is
         // still told the popup is showing.
         if(::shortcutItems.isInitialized){
             val list = ArrayList<String>()
             for (shortcutItem in shortcutItems) {
                 list.add(shortcutItem.code)
             }
             CMModuleHelper.getTracker()
                 .exposure(pageName ?: "cargolist", "exposure_filter_view")
                 .region("Contents")
                 .param("quick_filter", list.toString())
                 .track()
         }
        dataChangeListener?.OnDataChanged(TYPE_DIALOG_SHOW, null)
    }

    override fun onDismiss() {
        dataChangeListener?.OnDataChanged(TYPE_UPDATE_SELECT, null)
        dataChangeListener?.OnDataChanged(TYPE_DIALOG_DISMISS, null)
        // Runs after both notifications, so a listener reading selects during them still sees the
        // values from the previous rebuild.
        updateSelects()
    }

    class Adapter(
        var pageName: String?,
        var context: Context,
        var shortcutItems: List<CargoesWithRecommendsResponse.ShortcutItem>
    ) :
        BaseAdapter() {

        interface ActionCallBack {
            fun chooseComplete()
        }

        private var mCallBack: ActionCallBack? = null


        override fun getCount(): Int {
            return shortcutItems.size
        }

        override fun getItem(position: Int): Any {
            return shortcutItems[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row view is built on every call and convertView is not used, so each redraw
            // rebinds every row from the current flags.
            val view = ShortcutItemView(context)
            view.init(pageName, position, shortcutItems)
            view.setActionCallBack(object : ShortcutItemView.ActionCallBack {
                override fun onAfterClick() {
                    // The redraw is what shows the tapped row and the previously selected row in
                    // their new state.
                    notifyDataSetChanged()
                    // The helper's callback dismisses the popup, so each tap also closes it.
                    mCallBack?.chooseComplete()
                }
            })
            return view
        }

        fun setActionCallBack(callBack: ActionCallBack) {
            mCallBack = callBack
        }
    }

    companion object {
        const val TYPE_DIALOG_SHOW: Int = 1

        const val TYPE_DIALOG_DISMISS: Int = 2

        const val TYPE_UPDATE_SELECT: Int = 3
    }
}
