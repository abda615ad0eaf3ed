/*
 * Base for list screens whose list view is built by a service looked up by name. initViews takes
 * the container from the subclass and prepares a loading status view. It then posts loadList, so
 * loading runs after this and any subclass setup finish. loadList passes the page, referrer,
 * scene, cargo ids and extras to the service and adds the returned view. Results come back through
 * a listener to the subclass handlers, and loading is hidden either way.
 */
package com.mb.cargomatch.biz.search.freecommision

import android.view.View
import android.view.ViewGroup

import com.mb.cargomatch.common.base.ui.BaseCargoMatchActivity
import com.solnorix.phantom.communication.CommunicationServiceManager
import com.fentadex.ymm.widget.statusview.LoadingViewProvider
import com.fentadex.ymm.widget.statusview.StatusView
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension

abstract class CommonSearchListActivity : BaseCargoMatchActivity() {


    lateinit var statusView: StatusView
    lateinit var contentContainer: ViewGroup
    var createTime: Long = 0L

    override fun initViews() {
        // Must be assigned before loadList runs; subclasses that override initViews call super
        // first so this lateinit is set.
        contentContainer = getListContainer()
        initLoading()
        // Posting matters: FreeCommissionPushListActivity sets its cargoId after super.initViews,
        // and getCargoIds reads it only when this posted load runs.
        contentContainer.post { loadList() }
    }

    override fun initEvents() {
    }

    override fun getTrackPageName(): String {
        return getPageName()
    }

    override fun getPageAlias(): String {
        return getPageName()
    }

    override fun supportBigFont(): Boolean {
        return true
    }


    private fun showLoading() {
        statusView.show("status_loading")
    }

    private fun hideLoading() {
        statusView.hide("status_loading")
    }

    private fun initLoading() {
        statusView = StatusView.Builder()
            .addProvider(LoadingViewProvider())
            .build(this)
    }

    private fun loadList() {
        val listViewService =
            CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/CommonListViewService")

        // With no registered service nothing is added and the loading view is never shown.
        if (listViewService != null) {
            val list = listViewService.call(
                "createListViewWithPageName",
                this,
                getPageName(),
                getReferPageName(),
                getSceneName(),
                getCargoIds(),
                getExtend(),
                object : ISubscribeRNViewExtension.OnRNViewLayoutListener {
                    override fun onLayout() {
                    }

                    override fun onSizeChanged(size: IntArray?) {
                    }

                    override fun onCommandToRn(cmd: String?, param: Any?) {
                        // Only the exact command "fail" counts as failure; any other command,
                        // including null, goes to the success handler.
                        if ("fail" == cmd) {
                            onGetListFail(param as Any?)
                        } else {
                            onGetListSucceed(param as Any?)
                        }
                        hideLoading()
                    }
                })
            // Loading is shown only after the service has returned the list view.
            showLoading()

            contentContainer.addView(list as View)
        }
    }

    /**
     * Optional hooks: by default there are no extras, and the scene and referrer names are empty.
     */
    protected open fun getExtend(): Map<String, String>? {
        return null
    }

    protected open fun getSceneName(): String {
        return ""
    }

    protected open fun getReferPageName(): String {
        return ""
    }

    abstract fun getListContainer(): ViewGroup

    abstract fun getPageName(): String

    abstract fun getCargoIds(): List<String>

    abstract fun onGetListSucceed(param: Any?)

    abstract fun onGetListFail(param: Any?)

}
