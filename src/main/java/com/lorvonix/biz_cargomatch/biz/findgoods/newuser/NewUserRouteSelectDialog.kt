/*
 * Shows a two-page bottom dialog where the user picks loading places and then unloading places,
 * and reports both lists to a listener on confirm. The isStart flag records which page is showing.
 * The left, right and clear buttons read that flag to decide whether they act on the loading view
 * or the unloading view. Each place view's change callback copies its selection into the matching
 * cached list and enables or disables the right button. The cached lists are what the right
 * button's state is checked against when switching pages, and what the confirm callback receives.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.ui.widgets.NewUserSelectRouteView
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place

class NewUserRouteSelectDialog(
    private val mContext: Context,
    private var isStart: Boolean,
    private var mCurrentSelectedStartData: List<Place>,
    private var mCurrentSelectedEndData: List<Place>
) : BaseBottomDialog(mContext) {

    init {
        AppMethodBeat.i(219823)
        AppMethodBeat.o(219823)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_newuser_select_dialog
    }

    /**
     * Wires the three buttons. Each button's action depends on isStart at click time, so the same
     * buttons serve both pages.
     */
    override fun initEvent() {
        AppMethodBeat.i(219819)
        tvLeft?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppMethodBeat.i(219814)
                // On the loading page the left button closes the dialog. It still sets isStart to
                // true, so flag and page stay in step if the same instance is shown again.
                if (isStart) {
                    //关闭弹窗
                    CMModuleHelper.getTracker().tap("new_users_page", "startcity_cancel_button").track()
                    dismiss()
                    isStart = true
                } else {
                    //回退到装货地选择
                    CMModuleHelper.getTracker().tap("new_users_page", "endcity_cancel_button").track()
                    // Going back rebuilds the loading page from the existing view, so its
                    // selection is kept. The right button is re-enabled from the cached loading
                    // list, not by asking the view.
                    frameLayout?.removeAllViews()
                    frameLayout?.addView(mPlaceStartView)
                    tvTitle?.text = "选择装货地"
                    tvLeft?.text = "取消"
                    tvRight?.text = "下一步"
                    tvRight?.setEnabled(!mCurrentSelectedStartData.isEmpty())
                    isStart = true
                }
                AppMethodBeat.o(219814)
            }
        })
        tvRight?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppMethodBeat.i(219815)
                // On the loading page the right button acts as next. It swaps in the unloading
                // view, and confirm starts disabled when the cached unloading list is empty.
                if (isStart) {
                    frameLayout?.removeAllViews()
                    frameLayout?.addView(mPlaceEndView)
                    tvTitle?.text = "选择卸货地"
                    tvLeft?.text = "上一步"
                    tvRight?.text = "确定"
                    tvRight?.setEnabled(!mCurrentSelectedEndData.isEmpty())
                    isStart = false
                } else {
                    // On confirm, both cached lists are refreshed from their views. A view
                    // returning a null list leaves the cached value untouched. If
                    // setConfirmListener was never called, the dialog closes without reporting
                    // anything.
                    mPlaceStartView?.let {
                        it.selectedPlaceList?.let {
                            mCurrentSelectedStartData = it
                        }
                    }
                    mPlaceEndView?.let {
                        it.selectedPlaceList?.let {
                            mCurrentSelectedEndData = it
                        }
                    }
                    mConfirmListener?.selectConfirmed(mCurrentSelectedStartData, mCurrentSelectedEndData)
                    isStart = false
                    dismiss()
                }
                AppMethodBeat.o(219815)
            }
        })

        llClear?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppMethodBeat.i(219816)
                // Clearing only resets the selection of the view on the current page. Any update
                // to the cached list and the right button depends on that view reporting the
                // change through its listener.
                if (isStart) {
                    mPlaceStartView?.let{
                        it.setSelectedData(ArrayList())
                    }
                    CMModuleHelper.getTracker().tap("new_users_page", "startcity_selection_cancel").track()
                } else {
                    mPlaceEndView?.let {
                        it.setSelectedData(ArrayList())
                    }
                    CMModuleHelper.getTracker().tap("new_users_page", "endcity_selection_cancel").track()
                }

                AppMethodBeat.o(219816)
            }
        })
        AppMethodBeat.o(219819)
    }

    /**
     * The place views must be built before the content frame receives one. The page opened first
     * follows the isStart value passed to the constructor, so a dialog created with false opens
     * directly on the unloading page.
     */
    override fun initViews() {
        AppMethodBeat.i(219820)

        initGridSelectView()

        frameLayout = findViewById<FrameLayout>(R.id.rl_content_view)
        tvLeft = findViewById<TextView>(R.id.tv_left)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvRight = findViewById<TextView>(R.id.tv_right)
        llClear = findViewById<LinearLayout>(R.id.ll_clear)

        if (isStart) {
            tvTitle?.text = "选择装货地"
            tvLeft?.text = "取消"
            tvRight?.text = "下一步"
            tvRight?.setEnabled(!mCurrentSelectedStartData.isEmpty())
            frameLayout?.addView(mPlaceStartView)
        } else {
            tvTitle?.text = "选择卸货地"
            tvLeft?.text = "上一步"
            tvRight?.text = "确定"
            tvRight?.setEnabled(!mCurrentSelectedEndData.isEmpty())
            frameLayout?.addView(mPlaceEndView)
        }
        AppMethodBeat.o(219820)
    }

    private fun initGridSelectView() {
        AppMethodBeat.i(219821)

        // Each view starts with the selection passed to the constructor, so reopening with earlier
        // choices shows them pre-selected.
        mPlaceStartView = NewUserSelectRouteView(mContext, true, mCurrentSelectedStartData)
        mPlaceStartView?.init("12345")
        mPlaceStartView?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, param: Map<String, String>) {
                AppMethodBeat.i(219817)
                mPlaceStartView?.let {
                    val currentSelectData = it.selectedPlaceList
                    if (currentSelectData != null) {
                        mCurrentSelectedStartData = currentSelectData
                    }
                }
                // The right button is enabled only for a non-null, non-empty list. For a null
                // list, `null == true` is false, so the button is disabled; a list of two places
                // enables it.
                tvRight?.setEnabled(mPlaceStartView?.selectedPlaceList?.let { !it.isEmpty() } == true)
                AppMethodBeat.o(219817)
            }
        })

        mPlaceEndView = NewUserSelectRouteView(mContext, false, mCurrentSelectedEndData)
        mPlaceEndView?.init("12345")
        mPlaceEndView?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, param: Map<String, String>) {
                AppMethodBeat.i(219818)
                mPlaceEndView?.let {
                    val currentSelectData = it.selectedPlaceList
                    if (currentSelectData != null) {
                        mCurrentSelectedEndData = currentSelectData
                    }
                }
                tvRight?.setEnabled(mPlaceEndView?.selectedPlaceList?.let { !it.isEmpty() } == true)
                AppMethodBeat.o(219818)
            }
        })
        AppMethodBeat.o(219821)
    }

    /**
     * These view references are filled in by initViews. They stay null before that, which is why
     * every access uses safe calls.
     */
    private var frameLayout: FrameLayout? = null
    private var tvLeft: TextView? = null
    private var tvTitle: TextView? = null
    private var tvRight: TextView? = null
    private var llClear: LinearLayout? = null

    // 装货地
    private var mPlaceStartView: NewUserSelectRouteView? = null
    // 卸货地
    private var mPlaceEndView: NewUserSelectRouteView? = null

    /**
     * Stays null until setConfirmListener is called. Confirm uses a safe call, so a missing
     * listener is skipped rather than failing.
     */
    private var mConfirmListener: ConfirmListener? = null

    /**
     * Receives the confirmed loading list first and the unloading list second, as the caches held
     * them just before dismissal.
     */
    interface ConfirmListener {
        fun selectConfirmed(startPlace: List<Place>,endPlace: List<Place>);
    }

    fun setConfirmListener(confirmListener: ConfirmListener) {
        AppMethodBeat.i(219822)
        this.mConfirmListener = confirmListener
        AppMethodBeat.o(219822)
    }
}
