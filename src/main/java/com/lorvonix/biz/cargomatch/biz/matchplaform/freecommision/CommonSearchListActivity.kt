/*
 * Base activity that shows a list view created by a cargo plugin service inside a container chosen
 * by the subclass. During initViews it stores that container, builds a loading status view and
 * posts the list load to the container. Because the load is posted, subclass setup that runs after
 * super.initViews finishes before the page name, scene, cargo ids and extras are read. The plugin
 * reports the outcome through a callback, which calls the subclass's success or fail hook and then
 * hides the loading view.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision

import android.view.View
import android.view.ViewGroup
import com.solnorix.phantom.communication.CommunicationServiceManager
import com.solnorix.phantom.communication.IService
import com.fentadex.ymm.widget.statusview.LoadingViewProvider
import com.fentadex.ymm.widget.statusview.StatusView
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity

abstract class CommonSearchListActivity : BaseCargoMatchActivity() {

    abstract fun getListContainer(): ViewGroup

    protected open fun getExtend(): Map<String, String>? = null

    protected open fun getReferPageName(): String = ""

    protected open fun getSceneName(): String = ""

    /**
     * Tracking name and page alias both reuse the subclass's page name.
     */
    override fun getTrackPageName(): String = getPageName()

    override fun getPageAlias(): String = getPageName()

    abstract fun getCargoIds(): List<String>

    abstract fun getPageName(): String

    /**
     * Receives the plugin's callback data as-is, which may be null or any type.
     */
    abstract fun onGetListSucceed(param: Any?)

    abstract fun onGetListFail(param: Any?)

    var createTime: Long = 0

    lateinit var statusView: StatusView

    override fun initViews() {
        // This must be set before the posted load runs and before subclasses inflate views against
        // it.
        contentContainer = getListContainer()
        initLoading()
        // Without this deferral, a subclass reading lateinit state in getCargoIds would fail
        // before that state is assigned.
        contentContainer.post {
            loadList()
        }
    }

    override fun initEvents() {
        /*no-op*/
    }

    override fun supportBigFont(): Boolean = true

    lateinit var contentContainer: ViewGroup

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

    // Asks the cargo plugin to create the list view for this page and adds it to the container.
    private fun loadList() {
        val commonListViewService: IService? = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/CommonListViewService")
        // If the service is not registered, no list or loading indicator appears and neither hook
        // is ever called.
        if (commonListViewService != null) {
            val listView = commonListViewService.call(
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

                    // Any flag other than "fail", including null, counts as success, and loading
                    // is hidden in both cases.
                    override fun onCommandToRn(flag: String?, data: Any?) {
                        if ("fail" == flag) {
                            onGetListFail(data)
                        } else {
                            onGetListSucceed(data)
                        }
                        hideLoading()
                    }

                }
            )

            // Loading starts only after the plugin returns the view and stays until the first
            // command callback arrives.
            showLoading()
            contentContainer.addView(listView as View)
        }
    }
}
