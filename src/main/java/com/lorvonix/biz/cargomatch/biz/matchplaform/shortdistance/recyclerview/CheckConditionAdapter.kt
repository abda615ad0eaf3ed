/*
 * Shows a list of order-scan check items, each row with a name, an optional HTML hint and one of
 * three status indicators. setList fills the adapter's own list. onBindViewHolder reads each
 * item's status and resultCode to choose between a waiting text, an in-progress text or a result
 * icon. A tap on a row reaches the registered listener only when that item's needJump is true.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargo.impl.R

class CheckConditionAdapter : RecyclerView.Adapter<CheckConditionAdapter.ViewHolder>() {

    /**
     * Looks up the five row views once per inflated row, so binding does no lookups; the fields
     * are non-null, so item_order_scan_condition must contain all five ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.condition_name)
        val tip: TextView = itemView.findViewById(R.id.condition_tip)
        val icon: ImageView = itemView.findViewById(R.id.condition_check_result_icon)
        val statusProcess: TextView = itemView.findViewById(R.id.condition_check_status_process)
        val statusWait: TextView = itemView.findViewById(R.id.condition_check_status_wait)
    }

    private val itemList: ArrayList<OrderScanItem> = ArrayList()
    private var listener:OnItemClickListener? = null

    /**
     * The adapter keeps its own list, so later adds or removes on the argument do not change it,
     * but the OrderScanItem objects themselves are shared.
     */
    fun setList(list:ArrayList<OrderScanItem>){
        itemList.clear()
        itemList.addAll(list)
    }

    fun setOnItemClickListener(listener:OnItemClickListener){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_scan_condition, parent, false))
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listener is set again on every bind and looks up the position only when the
        // row is tapped, so a row that has moved since binding still resolves to its current item.
        holder.itemView.setOnClickListener {
            performClick(holder)
        }
        holder.name.text = itemList[position].name
        // An empty hint hides the tip; any other hint is parsed as HTML, so tags in it are
        // rendered rather than shown as text.
        if(TextUtils.isEmpty(itemList[position].resultHint)){
            holder.tip.visibility = View.GONE
        }else{
            holder.tip.text = Html.fromHtml(itemList[position].resultHint)
            holder.tip.visibility = View.VISIBLE
        }
        processStatus(holder,itemList[position].status,itemList[position].resultCode)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


    /**
     * Each branch sets all three indicator views, because a recycled row may still show the
     * previous item's state; a status outside the three constants leaves the views as they were.
     */
    private fun processStatus(holder: ViewHolder, status: Int, code:Int = 0) {
        when (status) {
            OrderScanItem.STATUS_WAIT -> {
                statusWait(holder)
            }
            OrderScanItem.STATUS_SCAN -> {
                statusProcess(holder)
            }
            OrderScanItem.STATUS_RESULT -> {
                statusResult(holder, code)
            }
        }
    }

    private fun statusProcess(holder: ViewHolder) {
        holder.icon.visibility = View.GONE
        holder.statusProcess.visibility = View.VISIBLE
        holder.statusWait.visibility = View.GONE
    }

    private fun statusWait(holder: ViewHolder) {
        holder.icon.visibility = View.GONE
        holder.statusProcess.visibility = View.GONE
        holder.statusWait.visibility = View.VISIBLE
    }

    private fun statusResult(holder: ViewHolder, code: Int) {
        holder.icon.visibility = View.VISIBLE
        holder.statusProcess.visibility = View.GONE
        holder.statusWait.visibility = View.GONE
        // Only the icon image depends on code; for example, STATUS_RESULT with RESULT_PASS shows
        // the pass icon while both status texts stay hidden.
        when (code) {
            OrderScanItem.RESULT_FAIL -> {
                holder.icon.setImageResource(R.drawable.icon_order_scan_result_fail)
            }
            OrderScanItem.RESULT_NOTIFICATION -> {
                holder.icon.setImageResource(R.drawable.icon_order_scan_result_notifaction)
            }
            OrderScanItem.RESULT_PASS -> {
                holder.icon.setImageResource(R.drawable.icon_order_scan_result_pass)
            }
        }
    }

    private fun performClick(holder: ViewHolder) {
        // NO_POSITION means the row is no longer tied to an item, so such a tap is dropped.
        val pos = holder.adapterPosition
        if(pos!=RecyclerView.NO_POSITION){
            val item = itemList[pos]
            if(item.needJump){
                listener?.onItemClick(item)
            }
        }
    }


    /**
     * Receives the tapped item, and is called only for items whose needJump is set.
     */
    interface OnItemClickListener{
        fun onItemClick(orderScanItem: OrderScanItem)
    }
}
