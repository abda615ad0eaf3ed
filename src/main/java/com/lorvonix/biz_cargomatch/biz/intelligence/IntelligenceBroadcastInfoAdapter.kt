/*
 * Binds each ItemContentNew's desc into a row and shows its bottom divider only for rows in the
 * middle of the list. The first row and the last four rows hide it. getUpper and getLower restyle
 * a holder's title to a larger, darker look or a smaller, lighter one.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse

class IntelligenceBroadcastInfoAdapter constructor(private val context:Context,var data: MutableList<IntelligenceRecommendConfigIngoResponse.ItemContentNew>):RecyclerView.Adapter<IntelligenceBroadcastInfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_percent_info,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = data[position].desc
        // With 10 items, data.size-5 is 5, so only positions 1 to 5 show the divider. With 5 or
        // fewer items, no row shows it.
        if (position < 1 || position > data.size-5){
            holder.bottomView.visibility = View.GONE
        } else {
            holder.bottomView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title:TextView
        var bottomView:View
        init {
            title = itemView.findViewById(R.id.tvContent)
            bottomView = itemView.findViewById(R.id.bottom_view)
        }

        /**
         * onBindViewHolder only sets the text and the divider, so a style applied here stays on
         * the holder after it is rebound to another position.
         */
        fun getUpper(){
            title.apply {
                textSize = 22f
                setTextColor(Color.parseColor("#333333"))
            }
        }

        fun getLower(){
            title.apply {
                textSize = 18f
                setTextColor(Color.parseColor("#dddddd"))
            }
        }
    }
}
