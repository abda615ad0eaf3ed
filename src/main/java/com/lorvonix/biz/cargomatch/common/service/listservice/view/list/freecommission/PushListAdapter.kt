/*
 * Renders subscribe messages through DaVinci templates. getItemViewType reads each item's
 * template, records new templates in the inherited templates list, adds a data node when one is
 * missing, and returns the template's index plus 1000. onCreateViewHolder maps that index back to
 * the template string and builds a CargoListViewHolder, which loads the template view once and
 * then pushes renderInfo into its view model on each bind. Items without a usable template are
 * shown as an empty view.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list.freecommission

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordAdapter
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.engine.IViewModel
import java.io.File

class PushListAdapter(pageName: String, tabName: String) : CargoListAdapter(pageName, tabName) {

    private val KEY_TEMPLATE = "template"
    private val KEY_DATA = "data"
    /**
     * View types at or above this value encode an index into templates, and 999 marks an item with
     * no usable template.
     */
    private val VIEW_TYPE_OFFSET = 1000

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<*> {
        var viewHolder: RecyclerViewHolder<*>? = null

        if (viewType >= VIEW_TYPE_OFFSET) {
            // Example: view type 1002 selects templates[2], the index that getItemViewType
            // assigned.
            val template = templates[viewType - VIEW_TYPE_OFFSET]
            val cargoHolder = CargoListViewHolder(parent, template)
            cargoHolder.bindPageNameAndTabName(pageName, "")
            viewHolder = cargoHolder
        }

        if (viewHolder == null) {
            //异常情况显示一个空View
            val realContext = parent.context
            val emptyView = View(realContext)
            viewHolder = BroadcastRecordAdapter.DaVinciViewHolder(emptyView, null)
        }

        return viewHolder
    }

    /**
     * The DaVinci view is loaded with this FrameLayout's context, which is the scaled plugin
     * context proxy.
     */
    class CargoListViewHolder(parent: ViewGroup, template: String?) : CargoHolder(FrameLayout(ScaleDisplayUtils.createScaledPluginContextProxy(parent.context, "com.solnorix.phantom.plugin.ymm.cargo"))) {
        var template: String? = null
        var daVinciSuccess = false
        var viewModel: IViewModel? = null

        init {
            this.template = template
            val context = itemView.context
            itemView.setOnClickListener(this)
            if (!TextUtils.isEmpty(template)) {
                // A template must split into exactly two parts on the file separator, such as
                // "a/b", and those parts become the two ids for loadView. Any other count leaves
                // the holder empty.
                val ids = template!!.split(File.separator.toRegex()).toTypedArray()
                if (ids.size == 2) {
                    val result = ApiManager.getImpl(DavinciService::class.java).loadView(context, ids[0], ids[1])
                    if (result.isSuccess) {
                        val view = result.view
                        // The flag is false when the view is not a ViewGroup or has no children,
                        // but the view is still added below.
                        daVinciSuccess = view is ViewGroup && view.childCount > 0 //这里加载到的view有可能是空view

                        viewModel = result.viewModel
                        // When a grab_view component exists, it uses the same click handling as
                        // the whole row.
                        viewModel?.findViewByComponentId("grab_view")?.setOnClickListener(this)

                        (itemView as ViewGroup).addView(result.view, DeviceUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                }
            }
        }

        override fun onClick(v: View) {
            // A null data also passes this check, because null != true.
            if (data?.isExpire() != true && data?.isExpired != true) {
                super.onClick(v)
            }
        }

        override fun bindData() {
            // Without renderInfo the view model is not updated, so a recycled holder keeps its
            // previous content.
            val jsonObject = mData.renderInfo ?: return
            viewModel?.update(jsonObject.asJsonObject)
        }

        /**
         * These hooks are left empty because the row's content comes from the DaVinci view model.
         */
        override fun initViews() {
        }

        override fun setItemRead() {
        }

        override fun setItemUnread() {
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        var viewType = VIEW_TYPE_OFFSET - 1

        if (item != null && item is SubscribeMessage) {
            if (null != item.renderInfo) {
                val renderInfo = item.renderInfo
                if (renderInfo.isJsonObject) {
                    val jsonObj = renderInfo.asJsonObject

                    val templateEle = jsonObj.get(KEY_TEMPLATE) //非空即可
                    if (templateEle != null) {
                        val template = templateEle.asString
                        // Templates are only appended here, so an index that has been handed out
                        // stays valid for later view types.
                        if (!templates.contains(template)) {
                            templates.add(template)
                        }
                        //检查: 是否包含Data节点
                        if (!jsonObj.has(KEY_DATA)) {
                            // This changes the item's renderInfo in place, so later calls find the
                            // data node and skip this step.
                            jsonObj.add(KEY_DATA, bindRequiredParameters(item))
                        }
                        // Example: the first template seen gets index 0 and view type 1000, and
                        // the next distinct template gets 1001.
                        viewType = VIEW_TYPE_OFFSET + templates.indexOf(template)
                    } else {
                        //daVinci错误: 缺少template节点
                        CMModuleHelper.getTracker().error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                                .metricTag("daVinci_error_type", "check_error")
                                .param("type", "1")
                                .param("msg", " renderInfo don't have template node")
                                .param("page", pageName)
                                .track()
                    }
                }
            }
        }
        return viewType
    }
}
