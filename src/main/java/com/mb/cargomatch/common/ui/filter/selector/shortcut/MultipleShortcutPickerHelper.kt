/*
 * Drives a popup picker in which shortcut filter items are toggled in a grid and then confirmed,
 * reset or abandoned. init must run before createContentView, because the adapter is given the
 * lateinit shortcutItems and updateSelects reads upperCode. Item views edit selected flags
 * directly in the shared shortcutItems list. selects holds only the last confirmed set, rebuilt
 * from those flags by updateSelects at init and on confirm. Confirming notifies the listener with
 * TYPE_UPDATE_SELECT, while an outside tap rolls the flags back to selects. Showing and dismissing
 * the popup are forwarded as TYPE_DIALOG_SHOW and TYPE_DIALOG_DISMISS.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView

import androidx.core.view.children

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse.ShortcutItem
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout

class MultipleShortcutPickerHelper(context: Context) :
    BasePickerHelper(context), View.OnClickListener {
    private lateinit var upperCode: String
    /**
     * Each entry carries the item's name and code plus the upperCode given to init. The list
     * object is refilled in place, never reassigned.
     */
    var selects: MutableList<SelectedShortcutData> = mutableListOf()
    private lateinit var container: GridView
    private lateinit var shortcutItems: List<ShortcutItem>
    private lateinit var resetBtn: Button
    private lateinit var okBtn: Button
    private var dataChangeListener: DataChangeListener? = null
    var pageName: String? = null

    override fun createContentView(): ListenedDrawLinearLayout {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.view_multiple_pick_shortcut, null, false)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        container = view.findViewById<View>(R.id.table) as GridView

        val out = view.findViewById<View>(R.id.view_outer)
        // An outside tap restores the item flags from selects, then closes without calling
        // updateSelects. selects therefore keeps the last confirmed set.
        out.setOnClickListener {
            for (i in shortcutItems) {
                i.selected = selects.any { it.code == i.code }
            }
            (container.adapter as? BaseAdapter)?.notifyDataSetChanged()
            mPopupWindow.dismiss()
        }
        // The adapter copies pageName at this moment, so a later init with a different pageName
        // does not reach item views built from this adapter.
        initLayout(container)
        resetBtn = view.findViewById(R.id.btn_cancel)
        resetBtn.setOnClickListener(this)
        okBtn = view.findViewById(R.id.btn_ok)
        okBtn.setOnClickListener(this)
        return view as ListenedDrawLinearLayout
    }

    private fun initLayout(container: GridView) {
        // 整体填充
        container.adapter = Adapter(pageName, mContext, shortcutItems)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_cancel) {
            // Only item views currently attached to the grid are cleared. Each call also clears
            // the flag in shortcutItems. Nothing is dismissed or reported to the listener, so
            // selects is unchanged until OK is pressed.
            for (i in container.children) {
                (i as? MultipleShortcutItemView)?.setFilterItemSelect(false)
            }
            CMModuleHelper.getTracker()
                .tap(pageName ?: "cargolist", "click_filter_cancel")
                .region("Contents").track()
        } else if (v.id == R.id.btn_ok) {
            mPopupWindow.dismiss()
            // selects is rebuilt before the listener is told, so the listener sees the newly
            // confirmed set.
            updateSelects()
            // The tracked parameter is List.toString of the codes, so selected codes "a" and "b"
            // are sent as "[a, b]".
            val codes = mutableListOf<String>()
            for (i in selects) {
                codes.add(i.code)
            }
            dataChangeListener?.OnDataChanged(TYPE_UPDATE_SELECT, null)
            CMModuleHelper.getTracker()
                .tap(pageName ?: "cargolist", "quick_filter")
                .region("Contents")
                .param("quick_filter", codes.toString()).track()
        }
    }

    fun updateSelects() {
        // Clearing and refilling keeps the same list object, so anyone holding selects sees the
        // new set. Entries follow the order of shortcutItems, not the order in which items were
        // tapped.
        selects.clear()
        for (i in shortcutItems) {
            if (i.selected) {
                selects.add(SelectedShortcutData(i.name, i.code, upperCode))
            }
        }
    }

    fun dismissPopWindow() {
        mPopupWindow?.dismiss()
    }

    fun init(
        pageName: String?,
        upperCode: String,
        shortcutItems: List<ShortcutItem>,
        listener: DataChangeListener?
    ) {
        this.pageName = pageName
        this.upperCode = upperCode
        this.shortcutItems = shortcutItems
        dataChangeListener = listener
        updateSelects()
    }

    // 弹出
    override fun onShow() {
        // onShow can run before init. The exposure event is therefore sent only once shortcutItems
        // is set, but the listener is notified either way.
        if (this::shortcutItems.isInitialized) {
            val codes: MutableList<String> = ArrayList()
            for (item in shortcutItems) {
                codes.add(item.code)
            }
            CMModuleHelper.getTracker()
                .exposure(pageName ?: "cargolist", "exposure_filter_view")
                .region("Contents")
                .param("quick_filter", codes.toString()).track()
        }
        dataChangeListener?.OnDataChanged(TYPE_DIALOG_SHOW, null)
    }

    // 收起
    override fun onDismiss() {
        dataChangeListener?.OnDataChanged(TYPE_DIALOG_DISMISS, null)
    }

    class Adapter(
        var pageName: String?,
        var context: Context,
        var shortcutItems: List<ShortcutItem>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return shortcutItems.size
        }

        override fun getItem(position: Int): Any {
            return shortcutItems[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * convertView is ignored and a new item view is built on every call. Each rebind, such as
         * after notifyDataSetChanged in the outside-tap handler, re-reads the flags and sends
         * another view event.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val itemView = MultipleShortcutItemView(context)
            itemView.init(pageName, position, shortcutItems)
            return itemView
        }
    }

    /**
     * Codes passed as the first argument to DataChangeListener.OnDataChanged, telling listeners
     * whether the popup opened, closed or had its selection confirmed.
     */
    companion object {
        const val TYPE_DIALOG_SHOW = 1
        const val TYPE_DIALOG_DISMISS = 2
        const val TYPE_UPDATE_SELECT = 3
    }
}
