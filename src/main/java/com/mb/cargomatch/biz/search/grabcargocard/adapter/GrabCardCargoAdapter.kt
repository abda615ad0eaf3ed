/*
 * Gives each subscribed cargo message a view type tied to its DaVinci template, and builds holders
 * that render with that template. getItemViewType records each new template name in the shared
 * templates list and adds bound data into the message's renderInfo when it is missing.
 * onCreateViewHolder turns the view type back into a name through that list, so getItemViewType
 * must have run for a type before its holder is created. Items without a usable template get a
 * single fallback type and a holder with a null template.
 */
package com.mb.cargomatch.biz.search.grabcargocard.adapter

import android.view.ViewGroup
import android.widget.FrameLayout

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.viewholder.DaVinciCargoHolder
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils

/**
 * Cargo list adapter that renders items through DaVinci templates.
 */
class GrabCardCargoAdapter(pageName: String, tabName: String?) :
    CargoListAdapter(pageName, tabName) {

    /**
     * Key in renderInfo that names the template.
     */
    private val KEY_TEMPLATE = "template"
    private val KEY_DATA = "data"
    /**
     * Keeps template types apart from the fallback type, which is one below this value (999).
     */
    private val VIEW_TYPE_OFFSET = 1000

    // View types at or above VIEW_TYPE_OFFSET map to an index in templates
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item != null && item is SubscribeMessage) {
            val message = item as SubscribeMessage
            // renderInfo must be a JSON object; any other form falls through to the fallback type.
            message.renderInfo?.let { renderInfo ->
                if (renderInfo.isJsonObject) {
                    val jsonObject = renderInfo.asJsonObject
                    val element = jsonObject.get(KEY_TEMPLATE)
                    if (element != null) {
                        val templateName = element.asString
                        // Each name is stored once, so its index stays fixed. For example, "a"
                        // then "b" then "a" give 1000, 1001 and 1000.
                        if (!templates.contains(templateName)) {
                            templates.add(templateName)
                        }

                        // Binding runs once per message, because the data is written into the
                        // message's own renderInfo and later calls find it there.
                        if (!jsonObject.has(KEY_DATA)) {
                            jsonObject.add(KEY_DATA, bindRequiredParameters(message))
                        }
                        return templates.indexOf(templateName) + VIEW_TYPE_OFFSET
                    } else {
                        // An object with no template node is reported to the tracker, and the item
                        // still takes the fallback type.
                        CMModuleHelper.getTracker()
                            .error("daVinci.business.error", "check_error", " DaVinci Business check error ")
                            .metricTag("daVinci_error_type", "check_error")
                            .param("type", "1")
                            .param("msg", " renderInfo don't have template node")
                            .param("page", pageName)
                            .track()
                    }
                }
            }
        }
        return VIEW_TYPE_OFFSET - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<*> {
        return if (LifecycleUtils.isActive(parent.context) && viewType >= VIEW_TYPE_OFFSET) {
            // Reverses getItemViewType: for example, type 1001 reads templates[1].
            val templateName: String = templates[viewType - VIEW_TYPE_OFFSET]
            GrabCardCargoHolder(parent, templateName)
        } else {
            // An inactive context or the fallback type gets a holder with a null template.
            GrabCardCargoHolder(parent, null)
        }
    }

    class GrabCardCargoHolder : DaVinciCargoHolder {

        var template: String? = null

        constructor(view: ViewGroup, template: String?) : super(view, template) {
            this.template = template
        }

        override fun initViews() {
            super.initViews()
            val layout = rootView.findViewById<FrameLayout>(R.id.container)
            if (layout != null) {
                layout.setOnClickListener(this)
            }

            // These component ids may be missing from a template; the safe calls then skip them.
            mViewModel?.findViewByComponentId("priorityGrab")?.setOnClickListener(this)
            mViewModel?.findViewByComponentId("grabCard")?.setOnClickListener(this)
        }
    }
}
