/*
 * Shows a list row with a vertical list of reasons to add a route, each with a title, subtitle and
 * icon, above an add-route button. The ViewGroup constructor inflates the row layout and passes it
 * to the View constructor. That constructor's initView binds the views and wires up the inner
 * adapter and the click listener. setData swaps in a new bean and notifies the adapter, which
 * reads routeDescriptions.data on every count and bind, so the holder and adapter share that one
 * bean. Tapping the button posts AddSubscribeLineEvent on the default EventBus unless
 * FastClickUtil flags the tap as a fast repeat.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.AddSubscribeLineEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeAddOptimizeConfig
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.log.statistics.Ymmlog

import org.greenrobot.eventbus.EventBus

class SubscribeLineAddLineHolder : RecyclerViewHolder<SubscribeLineAddNewLineBean>, View.OnClickListener {

    constructor(parentView: ViewGroup) : this(
        LayoutInflater.from(parentView.context)
            .inflate(R.layout.item_subscribe_add_line_empty_v2, parentView, false)
    )

    constructor(itemView: View) : super(itemView) {
        // By this point the property initializers, including adapter and routeDescriptions, have
        // already run, so initView can attach adapter and the null initializer of textLogoTv
        // cannot overwrite what initView assigns.
        initView()
    }

    var textLogoTv: TextView? = null

    lateinit var descriptions: RecyclerView

    var routeDescriptions = SubscribeLineAddNewLineBean()

    private fun initView() {
        descriptions = itemView.findViewById(R.id.route_descriptions)
        textLogoTv = itemView.findViewById(R.id.text_logo)
        val context = itemView.context
        // LinearLayoutManager lays out one reason per row; without a layout manager the
        // RecyclerView shows nothing.
        descriptions.layoutManager = LinearLayoutManager(context)
        descriptions.adapter = adapter

        addNewRouteContainer = itemView.findViewById(R.id.fl_add_line)
        addNewRouteBtn = itemView.findViewById(R.id.tv_add_line)
        // A configured button text replaces the default label and logo text
        if (!TextUtils.isEmpty(SubscribeAddOptimizeConfig.getConfig().addLineButtonText)) {
            addNewRouteBtn.text = SubscribeAddOptimizeConfig.getConfig().addLineButtonText
            textLogoTv?.text = SubscribeAddOptimizeConfig.getConfig().addLineButtonText
        }
        addNewRouteBtn.setOnClickListener(this)
    }

    lateinit var addNewRouteBtn: TextView
    lateinit var addNewRouteContainer: View

    override fun getData(): SubscribeLineAddNewLineBean = routeDescriptions

    /**
     * There is no diffing: every call redraws all reason rows, because the adapter keeps no copy
     * of its own and reads the new bean's list.
     */
    override fun setData(data: SubscribeLineAddNewLineBean) {
        routeDescriptions = data
        adapter.notifyDataSetChanged()
    }

    var adapter = RouteDescriptionAdapter()

    override fun onClick(v: View) {
        Ymmlog.d(
            "subscribeFragment_click",
            "SubscribeLineAddLineHolder v:${v}"
        )
        when (v.id) {
            R.id.tv_add_line -> {
                // The check is keyed by the view id, so a tap that FastClickUtil judges too soon
                // after the last one on this id posts nothing.
                if (!FastClickUtil.isFastDoubleClick(v.id)) {
                    EventBus.getDefault().post(AddSubscribeLineEvent())
                }
            }
        }
    }

    inner class RouteDescriptionAdapter : RecyclerView.Adapter<RouteDescriptionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteDescriptionHolder =
            RouteDescriptionHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_subscribe_route_description, parent, false)
            )

        /**
         * An empty list gives zero rows, and the count always follows whatever bean setData last
         * stored.
         */
        override fun getItemCount(): Int = routeDescriptions.data.size

        override fun onBindViewHolder(
            holder: RouteDescriptionHolder,
            position: Int
        ) {
            holder.setData(routeDescriptions.data[position])
        }

    }

    inner class RouteDescriptionHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            description = itemView.findViewById(R.id.description_tv)
        }

        var title: TextView = itemView.findViewById(R.id.title_tv)
        var icon: ImageView = itemView.findViewById(R.id.icon)
        var description: TextView = itemView.findViewById(R.id.description_tv)
        /**
         * The parameter shadows the description field, hence the this. qualifiers; ImageLoader
         * loads the item's icon into the icon view.
         */
        fun setData(description: SubscribeModel.AddOftenRouteReason) {
            this.title.text = description.title
            this.description.text = description.subTitle
            ImageLoader.with(itemView.context)
                .load(description.icon)
                .into(icon)
        }

    }
}
