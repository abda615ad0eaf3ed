/*
 * List fragment with extra behaviour for the cold storage cargo main page. The first time the list
 * is touched it records one touch tracking event, and it resets CCNoMoreReportHelper whenever new
 * content is set. It also calls an optional refresh listener before the inherited refresh runs.
 * Instances are built through instance, which puts the page and tab names into the arguments.
 */
package com.lorvonix.biz.biz_coldtruck.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.helper.CCNoMoreReportHelper
import kotlin.jvm.JvmStatic

class CCGoodsFragment: ViewGoodsFragment() {

    private var onRefreshListListener: OnRefreshListListener? = null

    // Only the first touch on the list is tracked
    private var monitorTouch = true

    interface OnRefreshListListener {
        fun onRefreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pageName == "cold_storage_cargo_list_mainpage") {
            // Returning false leaves the touch unconsumed, so scrolling and clicks carry on.
            // monitorTouch belongs to each fragment instance, so a recreated fragment tracks the
            // touch again.
            mRecyclerView.setOnTouchListener { _, _ ->
                if (monitorTouch) {
                    monitorTouch = false
                    CCModule.tracker()
                        .tap(pageName, "touch_UV")
                        .region("List")
                        .track()
                }
                false
            }
        }
    }

    override fun setContent(list: List<Any?>?) {
        if (pageName == "cold_storage_cargo_list_mainpage") {
            // The reset runs before super.setContent, so the helper starts fresh for the new
            // content.
            CCNoMoreReportHelper.reset()
        }
        super.setContent(list)
    }

    override fun refreshList() {
        onRefreshListListener?.onRefreshList()
        super.refreshList()
    }

    fun setOnRefreshListListener(listener: OnRefreshListListener?) {
        onRefreshListListener = listener
    }

    companion object {

        private const val TAG = "CCGoodsFragment"

        @JvmStatic
        fun instance(pageName: String?, tabName: String?):CCGoodsFragment {
            return CCGoodsFragment().apply {
                val bundle = Bundle()
                bundle.putString("GOODS_LIST_PAGE_NAME", pageName)
                bundle.putString("GOODS_LIST_TAB_NAME", tabName)
                arguments = bundle
            }
        }

    }

}
