/*
 * Maps each list item to a DaVinci card template and builds a holder for it. getItemViewType reads
 * the template name from a SubscribeMessage's renderInfo JSON, records it in the templates list
 * and returns its index plus 1000. onCreateViewHolder turns that type back into the name.
 * RecyclerView asks for an item's type before creating a holder for it, so the name is already
 * recorded when it is looked up.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils

/**
 * 抢货卡列表适配器：按renderInfo中的template区分viewType，使用DaVinci组件渲染
 */
class GrabCardCargoAdapter(pageName: String, tabName: String?) : CargoListAdapter(pageName, tabName) {
    private val KEY_TEMPLATE = "template"
    private val KEY_DATA = "data"
    /**
     * Splits template types (1000 and up) from the fallback type 999; for example, the second
     * recorded template, at index 1, becomes type 1001.
     */
    private val VIEW_TYPE_OFFSET = 1000
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<*> {
        val activity: Context = parent.context
        // An inactive host or the fallback type 999 skips the lookup and gives a holder with a
        // null template.
        return if (LifecycleUtils.isActive(activity) && viewType >= VIEW_TYPE_OFFSET) {
            val template = templates[viewType - VIEW_TYPE_OFFSET]
            GrabCardCargoHolder(parent, template)
        } else {
            GrabCardCargoHolder(parent, null)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item != null && item is SubscribeMessage) {
            val element = item
            if (element.renderInfo != null && element.renderInfo!!.isJsonObject) {
                val node = element.renderInfo!!.asJsonObject
                val template = node[KEY_TEMPLATE]
                if (template != null) {
                    val templateName = template.asString
                    // Names are only appended here, so each one keeps its index and its view type
                    // between calls.
                    if (!templates.contains(templateName)) {
                        templates.add(templateName)
                    }
                    if (!node.has(KEY_DATA)) {
                        //当未给出data节点时，将接口的直出里面的数据append进去
                        node.add(KEY_DATA, bindRequiredParameters(element))
                    }
                    return templates.indexOf(templateName) + VIEW_TYPE_OFFSET
                } else {
                    // A renderInfo object without a template is reported and then gets the
                    // fallback type.
                    CMModuleHelper.getTracker()
                        .error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                        .metricTag("daVinci_error_type", "check_error")
                        .param("type", "1").param("msg", " renderInfo don't have template node")
                        .param("page", pageName).track()
                }
            }
        }
        // Reached for items that are not a SubscribeMessage, have no JSON-object renderInfo, or
        // have no template.
        return VIEW_TYPE_OFFSET - 1
    }

    class GrabCardCargoHolder(parent: ViewGroup, var template: String?) : DaVinciCargoHolder(parent, template) {
        /**
         * The base setup runs first so rootView and mViewModel are ready. Clicks on the container
         * and on the priorityGrab and grabCard components, when present, then go to this holder.
         */
        override fun initViews() {
            super.initViews()
            val container = rootView.findViewById<FrameLayout>(R.id.container)
            if (container != null) {
                container.setOnClickListener(this)
            }
            if (mViewModel != null) {
                val priorityGrab = mViewModel!!.findViewByComponentId("priorityGrab")
                priorityGrab?.setOnClickListener(this)
            }
            if (mViewModel != null) {
                val cargoCard = mViewModel!!.findViewByComponentId("grabCard")
                cargoCard?.setOnClickListener(this)
            }
        }
    }
}
