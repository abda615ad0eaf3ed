/*
 * Bottom sheet for choosing one truck length during new-user setup. initViews finds the title,
 * buttons and content frame and wires the buttons. initGridSelectView then builds a
 * NewUserLengthView, seeds it with selectedData and adds it to that frame, so initViews must run
 * first. The confirm button is enabled only while some length is selected, judged first from
 * selectedData and then after each change in the view. Tapping confirm passes the first selected
 * item's key to TruckConfirmListener and then closes. Cancel only tracks and closes.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solnorix.utils.collections.CollectionsUtil
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz_cargomatch.R

/**
 * 选择车长弹框
 */
class NewUserLengthDialog(
    private val mContext: Context,
    private val selectedData: List<String>? = null
) :
    BaseBottomDialog(mContext) {

    // 设置车长确认回调
    fun setConfirmListener(confirmListener: TruckConfirmListener) {
        // Set this before the user confirms; with no listener, confirming still tracks the choice
        // and dismisses.
        mConfirmListener = confirmListener
    }

    interface TruckConfirmListener {
        fun selectTruckLengthConfirmed(length: String)
    }

    private var tvTitle: TextView? = null

    private var tvLeft: TextView? = null

    private var tvRight: TextView? = null

    private var frameLayout: FrameLayout? = null

    private var mLengthView: NewUserLengthView? = null

    private var mConfirmListener: TruckConfirmListener? = null


    override fun getLayoutRes(): Int {
        return R.layout.new_user_truck_length_sel_dialog
    }

    override fun initEvent() {
        initGridSelectView()
    }

    override fun initViews() {
        frameLayout = findViewById(R.id.rl_content_view)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle?.run {
            text = "选择车长"
        }
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        // Starts enabled only for a non-empty preselection: selectedData that is null or empty
        // leaves confirm disabled until the view reports a change.
        tvRight?.isEnabled = (selectedData != null && !selectedData.isEmpty())
        tvLeft?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                CMModuleHelper.getTracker().tap("new_users_page", "conductor_cancel_button").track()
                dismiss()
            }
        })
        tvRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                if (!CollectionsUtil.isEmpty(mLengthView?.getSelectedData())) {
                    // Only the first selected item is used, and its key is both what the listener
                    // receives and what tracking records.
                    var data: FilterItemData? = mLengthView?.getSelectedData()?.get(0)

                    data?.let {
                        mConfirmListener?.selectTruckLengthConfirmed(it.key)
                        CMModuleHelper.getTracker()
                            .tap("new_users_page", "conductor_confirm_button")
                            .param("conductor_selection", "" + it.key).track()

                    }
                }

                // Reached with or without a selection, so confirm always closes the sheet.
                dismiss()
            }
        })
    }

    private fun initGridSelectView() {
        mLengthView = NewUserLengthView(mContext)
        mLengthView?.setSelectedData(selectedData)
        mLengthView?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(position: Int, changedData: MutableMap<String, String>?) {
                // Re-reads the view's selection instead of using changedData: enabled means at
                // least one item is selected.
                tvRight?.isEnabled = (mLengthView?.getSelectedData() != null && !mLengthView?.getSelectedData()
                    ?.isEmpty()!!)
            }
        })
        frameLayout?.addView(mLengthView)
    }

}
