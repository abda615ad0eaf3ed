/*
 * Builds its own RecyclerView for the free commission push scene rather than reusing the parent's
 * list. It connects a PushListAdapter to a list item reporter and also keeps that reporter in the
 * inherited reporter field. Collected report data is flushed each time the window holding the list
 * loses focus. The focus listener is registered only while the list is attached to a window, so
 * attach and detach bracket it.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list.freecommission

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.ListGeneratorFactory
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter

class FreeCommissionPushListGenerator : ListGeneratorFactory.GeneralListGenerator("content") {

    override fun getList(context: Context, pageName: String): RecyclerView {
        // super.getList is not called here, so the parent's list setup is not applied, and the
        // padding below is 10dp at top and bottom.
        val list = RecyclerView(context)
        list.setPadding(
                0,
                ConvertUtil.dp2px(context, 10f),
                0,
                ConvertUtil.dp2px(context, 10f))

        // The tab name is empty, which matches the empty tab that the adapter binds in its view
        // holders.
        val pushListAdapter = PushListAdapter(pageName, "")

        //注册订阅消息上报
        val reporterImpl = object : ListItemReporterImpl() {
            override fun getReportPageName(): String {
                return pageName
            }

            override fun getRegionName(): String {
                return "content"
            }

            // Adapter and presenter are null, so the reporter gets only the page name and the
            // "content" region.
            override fun getListAdapter(): RecyclerViewAdapter<ListElement>? {
                return null
            }

            override fun getPresenter(): BaseListContract.Presenter? {
                return null
            }
        }
        pushListAdapter.setItemReporter(reporterImpl)
        // The same instance is set on the adapter and stored in the inherited field, so both refer
        // to one reporter.
        reporter = reporterImpl

        val focusListener = object : ViewTreeObserver.OnWindowFocusChangeListener {

            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (!hasFocus) {
                    //窗口失去焦点时发送埋点
                    reporterImpl.collect();
                }
            }
        }
        // Adding the listener on attach and removing it on detach ties it to the observer of the
        // current window, so it does not outlive that window.
        list.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            }
        })

        list.adapter = pushListAdapter
        list.layoutManager = LinearLayoutManager(context)
        return list
    }

    override fun getScene(): String {
        return "freeCommissionPushList"
    }
}
