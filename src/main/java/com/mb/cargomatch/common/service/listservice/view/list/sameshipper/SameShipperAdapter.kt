/*
 * Renders a list of subscribed cargo messages as DaVinci template cards. getItemViewType reads
 * each SubscribeMessage's renderInfo and records its "template" name in the shared templates list.
 * It also fills in a "data" node when one is absent, and it encodes the template's index as the
 * view type. onCreateViewHolder turns that type back into the template and builds a
 * CargoListViewHolder. Its init loads the template view, and its bindData pushes renderInfo into
 * the view model. Items without a usable template get view type 999 and an empty placeholder
 * holder.
 */
package com.mb.cargomatch.common.service.listservice.view.list.sameshipper

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonElement
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastRecordAdapter
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.ui.list.RoundedCornerFrameLayout
import com.mb.cargomatch.common.list.list.CargoHolder
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.engine.IViewModel

import java.io.File

class SameShipperAdapter(
    pageName: String,
    tabName: String?,
) : CargoListAdapter(pageName, tabName) {

    /**
     * Keys read from, and written into, each item's renderInfo object.
     */
    private val KEY_TEMPLATE = "template"
    private val KEY_DATA = "data"

    // View types at or above this offset map to DaVinci templates
    private val VIEW_TYPE_OFFSET = 1000

    /**
     * A view type of 1000 or more can only come from getItemViewType, so viewType - 1000 reads
     * back the same templates entry. For example, the first template seen gets type 1000 and is
     * looked up as templates[0].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<*> {
        var holder: RecyclerViewHolder<*>? = null
        if (viewType >= VIEW_TYPE_OFFSET) {
            val template = templates[viewType - VIEW_TYPE_OFFSET]
            // With more than two items, cards are a fixed 245dp wide so the row scrolls. Otherwise
            // each card stretches across the row.
            val width = if (itemCount > 2) ConvertUtil.dp2px(245f) else ViewGroup.LayoutParams.MATCH_PARENT
            // Cards are always 110dp high, whatever the item count.
            val height = ConvertUtil.dp2px(parent.context, 110f)
            holder = CargoListViewHolder(parent, template, width, height)

            // The padding goes on the RecyclerView itself, leaving a 14dp gap after the stretched
            // cards when there are two items or fewer.
            if (itemCount <= 2) {
                parent.setPadding(0, 0, ConvertUtil.dp2px(14f), 0)
            }
            (holder as CargoListViewHolder).bindPageNameAndTabName(pageName, "")
        }

        // Any type below 1000 (the 999 fallback) gets a holder wrapping an empty View, so items
        // without a template show no content.
        return holder ?: BroadcastRecordAdapter.DaVinciViewHolder(View(parent.context), null)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemView is RoundedCornerFrameLayout) {
            // Even positions get 8dp rounded upper corners and odd positions get rounded bottom
            // corners. In the two-row horizontal grid set up by SameShipperListGenerator,
            // positions 0, 2, 4 fill the top row and 1, 3, 5 fill the bottom row.
            if (position % 2 == 0) {
                (holder.itemView as RoundedCornerFrameLayout).setUpperRounded(ConvertUtil.dp2px(8f).toFloat())
            } else {
                (holder.itemView as RoundedCornerFrameLayout).setBottomRounded(ConvertUtil.dp2px(8f).toFloat())
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only SubscribeMessage items whose renderInfo is a JSON object are considered. Anything
        // else falls through to type 999.
        if (item != null && item is SubscribeMessage) {
            if (item.renderInfo != null) {
                val renderInfo: JsonElement = item.renderInfo
                if (renderInfo.isJsonObject) {
                    val obj = renderInfo.asJsonObject
                    val templateNode = obj[KEY_TEMPLATE]
                    if (templateNode != null) {
                        val template = templateNode.asString
                        // Templates are appended once, in order of first appearance, so each
                        // template keeps the same index and view type while the list keeps its
                        // entries.
                        if (!templates.contains(template)) {
                            templates.add(template)
                        }
                        // The data node is built from the item only when renderInfo lacks it. The
                        // object is changed in place, so bindData later pushes the same object
                        // with data included.
                        if (!obj.has(KEY_DATA)) {
                            obj.add(KEY_DATA, bindRequiredParameters(item))
                        }
                        return templates.indexOf(template) + VIEW_TYPE_OFFSET
                    } else {
                        // A renderInfo object without a template key is reported as a check error
                        // tagged with the page name. The item then falls back to type 999.
                        CMModuleHelper.getTracker()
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
            }
        }
        return VIEW_TYPE_OFFSET - 1
    }

    /**
     * Card holder whose root is a RoundedCornerFrameLayout built on a scaled plugin context. The
     * loaded template view is added into it as a match-parent child.
     */
    class CargoListViewHolder(parent: ViewGroup, var template: String?, var width: Int, var height: Int) :
        CargoHolder(
            RoundedCornerFrameLayout(
                ScaleDisplayUtils.createScaledPluginContextProxy(
                    parent.context,
                    "com.solnorix.phantom.plugin.ymm.cargo"
                )
            )
        ) {
        /**
         * Set only in init. It is true when the loaded view is a ViewGroup holding at least one
         * child.
         */
        var daVinciSuccess = false
        /**
         * View model returned by loadView. It stays null when the template is not loaded, and then
         * bindData updates nothing.
         */
        var viewModel: IViewModel? = null

        init {
            // Width and height come from onCreateViewHolder: 245dp or MATCH_PARENT wide, 110dp
            // high.
            itemView.layoutParams = RecyclerView.LayoutParams(width, height)
            itemView.setOnClickListener(this)

            if (!TextUtils.isEmpty(template)) {
                // The template must split on the file separator into exactly two parts, which go
                // to loadView in order. For example, "a/b" passes "a" and "b". Any other count of
                // parts leaves the card empty.
                val nameSpace = template!!.split(File.separator.toRegex()).toTypedArray()
                if (nameSpace.size == 2) {
                    val result = ApiManager.getImpl(
                        DavinciService::class.java
                    ).loadView(itemView.context, nameSpace[0], nameSpace[1])
                    if (result.isSuccess) {
                        daVinciSuccess = result.view is ViewGroup && (result.view as ViewGroup).childCount > 0
                        viewModel = result.viewModel
                        if (viewModel != null) {
                            // Taps on the ssr_grab_img component go to the same onClick as the
                            // card itself, so they record the same tap event.
                            viewModel!!.findViewByComponentId("ssr_grab_img")?.setOnClickListener(this)
                        }
                        (itemView as ViewGroup).addView(result.view, -1, -1)
                    }
                }
            }
        }

        override fun initViews() {

        }

        /**
         * Runs the base click handling first, then records a tap carrying the bound item's id.
         */
        override fun onClick(v: View) {
            super.onClick(v)
            CMModuleHelper.getTracker()
                .tap(pageName, "similar_cargo_detail")
                .region("cargo_owner_cargo")
                .param("cargo_id", mData.id)
                .track()
        }

        override fun setItemUnread() {

        }

        override fun setItemRead() {

        }

        /**
         * Exposure is tracked on every bind, before the renderInfo check, so items without
         * renderInfo are still counted.
         */
        override fun bindData() {
            CMModuleHelper.getTracker()
                .exposure(pageName, "similar_cargo_view")
                .region("cargo_owner_cargo")
                .param("cargo_id", mData.id)
                .track()

            if (mData.renderInfo == null) return
            // 更新视图模板的变量
            if (viewModel != null) viewModel!!.update(mData.renderInfo.asJsonObject)

            // The divider named line is hidden at even layout positions and shown at odd ones,
            // alongside the corner choice made in onBindViewHolder.
            if (layoutPosition % 2 == 0) {
                viewModel?.findViewByComponentId("line")?.visibility = View.GONE
            } else {
                viewModel?.findViewByComponentId("line")?.visibility = View.VISIBLE
            }
        }
    }




}
