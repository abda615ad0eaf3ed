/*
 * Shows a list row whose content is a view loaded asynchronously by DavinciService and filled from
 * a ProjectCargoConfig. The constructor builds an empty full-width RelativeLayout, tags it with
 * the holder and starts the load. The load callback stores the returned view model in the
 * companion and on the holder, inserts the view, registers click handlers for three named
 * elements, and replays any data bound while loading. Binding runs through the instance setData,
 * which tracks an exposure for new data, then the companion setData, which points the shared
 * viewModel at this holder's model and pushes the fields as JSON. A successful close request
 * shrinks the row to one pixel high until it is bound again.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.gson.JsonObject
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BaseResponse
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.model.CloseAlertReq
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.action.ActionType
import io.manbang.davinci.service.action.IActionEventChainProxy
import io.manbang.davinci.service.engine.IViewModel
import io.manbang.davinci.service.load.DavinciLoadCallback
import io.manbang.davinci.service.load.ILoadResult

import java.io.Serializable

/**
 * The superclass receives the container built by createEmptyContainer from the parent's context,
 * so itemView is a screen-wide RelativeLayout and the parent is used only for its context.
 */
class ProjectCargoSignUpEntranceHolder(parentLayout: ViewGroup) : RecyclerViewHolder<ProjectCargoSignUpEntranceHolder.ProjectCargoConfig>(parentLayout.context.let(Helper::createEmptyContainer)) {

    companion object Helper {
        const val TAG = "ProjectCargoHolder"
        /**
         * Kept in the companion and shared by every holder instance. Each holder also keeps its own
         * view model and item data, and setData points viewModel at the bound holder's before updating.
         */
        var viewModel: IViewModel? = null
        var itemData: ProjectCargoConfig? = null

        /**
         * Width comes from the display metrics rather than the parent: on a 1080-pixel-wide screen
         * the container is 1080 wide with wrap-content height.
         */
        private fun createEmptyContainer(context: Context): View {
            val container = RelativeLayout(context)
            container.layoutParams = RelativeLayout.LayoutParams(context.resources.displayMetrics.widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT)
            return container
        }

        /**
         * When called from initView, container and itemView are the same view. The callback finds
         * the holder through the view's tag instead of capturing it.
         */
        private fun initViewDataAsync(context: Context, container: ViewGroup, itemView: ViewGroup) {
            val davinciService: DavinciService = ApiManager.getImpl(DavinciService::class.java)
            davinciService.loadAsyncView(
                context,
                "cargo_match",
                "cargo_item_driver_register",
                object : DavinciLoadCallback {
                    override fun onLoadResult(result: ILoadResult) {
                        // Assigned before the success check, so the shared field and the holder's
                        // field take this result's view model even when loading failed.
                        viewModel = result.viewModel
                        val holder = itemView.tag as? ProjectCargoSignUpEntranceHolder
                        holder?.holderViewModel = result.viewModel
                        // Clearing first means a failed load leaves the row empty rather than
                        // showing earlier content.
                        container.removeAllViews()
                        if (!result.isSuccess) return
                        container.addView(result.view, ViewGroup.LayoutParams(context.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT))
                        // The handlers go on the shared field that was just set from this result,
                        // so they attach to this holder's model.
                        this@Helper.viewModel?.apply {
                            // Only a business-success reply to the close request hides the row and
                            // tracks the close. Nothing here reacts to any other outcome, so the
                            // row then stays as it is.
                            registerNativeActionEvent("closeBtn", ActionType.TYPE_CLICK,
                                IActionEventChainProxy { view, parameters, executorChain ->
                                    CMModuleHelper.getNetwork().getService(CMApi::class.java).closeAlert(
                                        CloseAlertReq()
                                    )
                                        .enqueue(object : BizSafeCallback<BaseResponse>(itemView.context) {
                                            override fun onBizSuccess(data: BaseResponse) {
                                                // The close event reports projectCargoId 0 when the
                                                // tag holds no holder or no data has been bound yet.
                                                setItemViewVisibility(false, itemView)
                                                // 上报关闭事件
                                                CMModuleHelper.getTracker()
                                                    .tap("cargolist", "ad_close")
                                                    .param("projectCargoId", holder?.itemData?.projectCargoId ?: 0L)
                                                    .track()
                                            }
                                        })
                                })
                            // Does nothing until data is bound. It reads the holder's current
                            // itemData at click time, so a rebound row opens the latest item.
                            registerNativeActionEvent("root", ActionType.TYPE_CLICK,
                                IActionEventChainProxy { view, parameters, executorChain ->
                                    holder?.itemData?.apply {
                                        // An empty applyUrl skips navigation, but the click is
                                        // still tracked.
                                        if (!TextUtils.isEmpty(applyUrl)) {
                                            IntentUtil.start(itemView.context, applyUrl)
                                        }
                                        CMModuleHelper.getTracker()
                                            .tap("cargolist", "project_cargo_click")
                                            .param("projectCargoId", this.projectCargoId)
                                            .track()
                                    }
                                })

                            // Same behaviour as the root handler, registered for the applyMsg
                            // element.
                            registerNativeActionEvent("applyMsg", ActionType.TYPE_CLICK,
                                IActionEventChainProxy { view, parameters, executorChain ->
                                    holder?.itemData?.apply {
                                        if (!TextUtils.isEmpty(applyUrl)) {
                                            IntentUtil.start(itemView.context, applyUrl)
                                        }
                                        CMModuleHelper.getTracker()
                                            .tap("cargolist", "project_cargo_click")
                                            .param("projectCargoId", this.projectCargoId)
                                            .track()
                                    }
                                })
                        }
                        // Data bound before the load finished had no view model to reach, so
                        // updateData skipped it; it is pushed again here.
                        holder?.itemData?.let { this@Helper.setData(it, itemView) }
                    }

                }
            )
        }

        /**
         * Null data is ignored. The holder's own model must be placed in the shared viewModel
         * before updateData, because all holders write through that one companion field.
         */
        fun setData(itemData: ProjectCargoConfig?, itemView: View) {
            if (itemData != null) {
                (itemView.tag as? ProjectCargoSignUpEntranceHolder)?.let { viewModel = it.holderViewModel }
                updateData(itemData)
                setItemViewVisibility(true, itemView)
            }
        }

        /**
         * Helper.itemData is written only when a view model exists. An exception while building
         * the JSON or updating is logged and swallowed, and the row keeps its previous content.
         */
        private fun updateData(itemData: ProjectCargoSignUpEntranceHolder.ProjectCargoConfig) {
            try {
                viewModel?.apply {
                    Helper.itemData = itemData
                    val json = JsonObject()
                    json.addProperty("distance", itemData.distance)
                    json.addProperty("line", itemData.line)
                    json.addProperty("vehicleInformation", itemData.vehicleInformation)
                    json.addProperty("projectCargoAttribute", itemData.projectCargoAttribute)
                    json.addProperty("projectLabelImage", itemData.projectLabelImage)
                    json.addProperty("memberLabelImage", itemData.memberLabelImage)
                    json.addProperty("applyMsg", itemData.applyMsg)
                    json.addProperty("shipperName", itemData.shipperName)
                    json.addProperty("avatarImage", itemData.avatarImage)
                    json.addProperty("goodRate", itemData.goodRate)
                    json.addProperty("applyUrl", itemData.applyUrl)
                    update(json)
                }
            } catch (e: Exception) {
                Ymmlog.i(TAG, "lineGuide json is invalid")
            }
        }

        private fun setItemViewVisibility(visible: Boolean, itemView: View) {
            val layoutParams = itemView.layoutParams as ViewGroup.LayoutParams
            // Showing restores width and wrap-content height, because a closed row keeps its
            // 1-pixel height until it is bound again. Hiding does not change visibility.
            if (visible) {
                layoutParams.width = itemView.context.resources.displayMetrics.widthPixels
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.visibility = View.VISIBLE
            } else {
                // Collapse to a 1px row instead of removing the item
                layoutParams.height = 1
            }
            // Assigning the params back makes the view take the new size on its next layout.
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * Model from this holder's own load. It stays null until the load callback runs, and setData
     * copies it into the shared field.
     */
    private var holderViewModel: IViewModel? = null

    init {
        // The tag is set before the load starts, so the callback can always find this holder.
        initView()
    }

    /**
     * Last bound config. setData compares it to decide on exposure tracking, and the click
     * handlers read it.
     */
    var itemData: ProjectCargoConfig? = null

    private fun initView() {
        itemView?.apply {
            tag = this@ProjectCargoSignUpEntranceHolder
            initViewDataAsync(context, this as ViewGroup, this)
        }
    }

    override fun getData(): ProjectCargoConfig? {
        TODO("Not yet implemented")
    }

    /**
     * An exposure is tracked only when the data differs by data-class equality from the previous
     * value: binding the same config twice tracks once, while a changed field tracks again.
     */
    override fun setData(data: ProjectCargoConfig?) {
        if (data != null) {
            if (data != itemData) {
                CMModuleHelper.getTracker().exposure(
                    "cargolist",
                    "project_cargo_view"
                ).param("projectCargoId", data.projectCargoId).track()
            }
            itemData = data
            Helper.setData(data, itemView)
        }
    }

    /**
     * Data-class equality compares all twelve fields, and setData relies on it for exposure
     * tracking.
     */
    data class ProjectCargoConfig(
        val applyMsg: String,
        val applyUrl: String,
        val avatarImage: String,
        val distance: String,
        val goodRate: String,
        val line: String,
        val memberLabelImage: String,
        val projectCargoAttribute: String,
        val projectCargoId: Long,
        val projectLabelImage: String,
        val shipperName: String,
        val vehicleInformation: String
    ) : ListElement, IGsonBean, Serializable {
        /**
         * Every instance returns the same constant.
         */
        override fun getType(): Int {
            return 87
        }

        /**
         * No block title is stored: the getters return an empty title and index 0, and the setters
         * discard their argument.
         */
        override fun getBlockTitle(): String {
            return ""
        }

        override fun setBlockTitle(blockTitle: String?) {
        }

        override fun getBlockTitleIndex(): Int {
            return 0
        }

        override fun setBlockTitleIndex(blockTitleIndex: Int) {
        }

        /**
         * No composed value for this element.
         */
        override fun getComposed(): Any? {
            return null
        }
    }
}
