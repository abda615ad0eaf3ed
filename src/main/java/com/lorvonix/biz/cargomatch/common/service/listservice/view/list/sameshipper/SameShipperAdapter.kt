/*
 * Renders same-shipper cargo cards as DaVinci template views inside rounded RecyclerView items.
 * getItemViewType stores each SubscribeMessage's template string in the shared templates list and
 * returns its index plus VIEW_TYPE_OFFSET. onCreateViewHolder maps that type back to the template
 * and builds a CargoListViewHolder, which loads the view once. bindData then feeds renderInfo into
 * that view's model. Items without a usable template get type VIEW_TYPE_OFFSET - 1 and an empty
 * placeholder holder.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list.sameshipper

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordAdapter
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.ui.list.RoundedCornerFrameLayout
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.engine.IViewModel
import java.io.File

class SameShipperAdapter(pageName: String, tabName: String?) : CargoListAdapter(pageName, tabName) {

    companion object {
        private const val KEY_TEMPLATE = "template"
        private const val KEY_DATA = "data"
        /**
         * Types at or above this value encode a template index; the value just below it marks
         * items without a template.
         */
        private const val VIEW_TYPE_OFFSET = 1000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<*> {
        var holder: RecyclerViewHolder<*>? = null
        if (viewType >= VIEW_TYPE_OFFSET) {
            // Example: viewType 1001 reads templates[1], the second distinct template seen by
            // getItemViewType.
            val template = templates[viewType - VIEW_TYPE_OFFSET]
            // With more than two items each card is 245dp wide so the grid scrolls; otherwise it
            // fills the width.
            val width = if (itemCount > 2) ConvertUtil.dp2px(245f) else ViewGroup.LayoutParams.MATCH_PARENT
            val height = ConvertUtil.dp2px(parent.context, 110f)
            holder = CargoListViewHolder(parent, template, width, height)
            if (itemCount <= 2) {
                parent.setPadding(0, 0, ConvertUtil.dp2px(14f), 0)
            }
            (holder as CargoListViewHolder).bindPageNameAndTabName(pageName, "")
        }
        // Types below the offset fall through to a bare View wrapped in a DaVinciViewHolder, so
        // the method never returns null.
        return holder
            ?: BroadcastRecordAdapter.DaVinciViewHolder(View(parent.context), null)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemView is RoundedCornerFrameLayout) {
            // In the two-row horizontal grid built by SameShipperListGenerator, even positions are
            // in the top row and odd positions in the bottom row. Each column's two cards
            // therefore form one block rounded by 8dp.
            if (position % 2 == 0) {
                //上面的圆角
                (holder.itemView as RoundedCornerFrameLayout).setUpperRounded(ConvertUtil.dp2px(8f).toFloat())
            } else {
                (holder.itemView as RoundedCornerFrameLayout).setBottomRounded(ConvertUtil.dp2px(8f).toFloat())

            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val listElement = getItem(position)
        if (listElement is SubscribeMessage && listElement.renderInfo != null) {
            val renderInfo = listElement.renderInfo
            if (renderInfo.isJsonObject) {
                val jsonObject = renderInfo.asJsonObject
                val template = jsonObject[KEY_TEMPLATE]
                // Only a JSON-object renderInfo with a "template" node gets a template type; a
                // missing node is reported to the tracker with the page name, and the item gets
                // the placeholder type.
                if (template != null) {
                    val templateString = template.asString
                    // Each template is added once and keeps its index, so the same string always
                    // maps to the same type. For example, "a/b" seen first gets 1000, and a later
                    // "c/d" gets 1001.
                    if (!templates.contains(templateString)) {
                        templates.add(templateString)
                    }
                    // renderInfo is changed in place: "data" is added only when missing, and
                    // bindData later sends this enriched object to the view model.
                    if (!jsonObject.has(KEY_DATA)) {
                        jsonObject.add(
                            KEY_DATA,
                            bindRequiredParameters(listElement) as JsonElement
                        )
                    }
                    return templates.indexOf(templateString) + VIEW_TYPE_OFFSET
                } else CMModuleHelper.getTracker()
                    .error(
                        "daVinci.business.error",
                        "check_error",
                        " DaVinci Business check error "
                    )
                    .metricTag("daVinci_error_type", "check_error")
                    .param("type", "1")
                    .param("msg", " renderInfo don't have template node")
                    .param("page", pageName)
                    .track()
            }
        }
        return VIEW_TYPE_OFFSET - 1
    }

    /**
     * Its itemView is a RoundedCornerFrameLayout built on a scaled plugin context, and the loaded
     * DaVinci view is added inside it.
     */
    class CargoListViewHolder(
        parent: ViewGroup,
        template: String?,
        width: Int,
        height: Int
    ) : CargoHolder(
        RoundedCornerFrameLayout(
            ScaleDisplayUtils.createScaledPluginContextProxy(
                parent.context,
                "com.solnorix.phantom.plugin.ymm.cargo"
            )
        )
    ) {

        var daVinciSuccess = false
        var viewModel: IViewModel? = null
        var template: String? = null
        var width = 0
        /**
         * These are declared above the init block, so their defaults apply first and the init
         * assignments win; moving init above them would reset the values.
         */
        var height = 0

        override fun initViews() {
        }

        override fun setItemRead() {
        }

        override fun setItemUnread() {
        }

        /**
         * Taps on the card and on the "ssr_grab_img" component both arrive here and are tracked
         * with the cargo id.
         */
        override fun onClick(v: View?) {
            super.onClick(v)
            CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                .region("cargo_owner_cargo")
                .param("cargo_id", mData.id)
                .track()
        }

        init {
            val pluginContext = itemView.context
            this.template = template
            this.width = width
            this.height = height
            val listLayoutParams = RecyclerView.LayoutParams(width, height)
            itemView.layoutParams = listLayoutParams
            itemView.setOnClickListener(this)
            // The template must split on File.separator into exactly two parts. For example,
            // "pkg/card" becomes loadView(context, "pkg", "card"). Any other shape, or a failed
            // load, leaves the frame empty.
            if (!TextUtils.isEmpty(template)) {
                val templates =
                    template!!.split(File.separator.toRegex()).toTypedArray()
                if (templates.size == 2) {
                    val dv = ApiManager.getImpl(DavinciService::class.java)
                    val result = dv.loadView(
                        pluginContext,
                        templates[0],
                        templates[1]
                    )
                    if (result.isSuccess) {
                        // True only when the loaded view is a ViewGroup with at least one child.
                        daVinciSuccess =
                            result.view is ViewGroup && (result.view as ViewGroup).childCount > 0
                        viewModel = result.viewModel
                        if (viewModel != null) {
                            val ssrButton =
                                viewModel!!.findViewByComponentId("ssr_grab_img")
                            if (ssrButton != null) {
                                ssrButton.setOnClickListener(this)
                            }
                        }
                        (itemView as ViewGroup).addView(
                            result.view,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                }
            }
        }

        override fun bindData() {
            // Exposure is tracked on every bind, before the null check, so cards without
            // renderInfo are still reported.
            CMModuleHelper.getTracker().exposure(pageName, "similar_cargo_view")
                .region("cargo_owner_cargo")
                .param("cargo_id", mData.id)
                .track()
            if (mData.renderInfo == null) return
            if (viewModel != null) {
                viewModel!!.update(mData.renderInfo.asJsonObject)
            }
            // Same even/odd split as onBindViewHolder: the "line" divider is hidden on top-row
            // cards and shown on bottom-row cards.
            if (layoutPosition % 2 == 0) {
                if (viewModel != null) {
                    viewModel!!.findViewByComponentId("line")?.visibility = View.GONE
                }
            } else {
                if (viewModel != null) {
                    viewModel!!.findViewByComponentId("line")?.visibility = View.VISIBLE
                }
            }
        }
    }
}
