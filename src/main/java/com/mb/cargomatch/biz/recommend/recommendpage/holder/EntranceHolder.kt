package com.mb.cargomatch.biz.recommend.recommendpage.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.common.list.list.tj.GridEntryData

class EntranceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var orientation = 1

    fun bindData(data: GridEntryData, isExpand: Boolean) {


        reset(data.arrayDirection)

        bindTitle(data, isExpand)

        when (orientation) {
            1 -> bindHorizantalData(data)
            2 -> bindVerticalData(data)
            else -> {
                //do nothing
            }
        }

    }

    private fun bindHorizantalData(data: GridEntryData) {
        itemView.findViewById<TextView>(R.id.tv_sub_title).text = data.subtitle
        if (data.redDotNum.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_red_point).text = data.redDotNum
        }
    }

    private fun bindVerticalData(data: GridEntryData) {
        if (data.redDotNum.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_red_point).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_red_point).text = data.redDotNum
        }
    }

    private fun bindTitle(data: GridEntryData, isExpand: Boolean) {
        if (data.entryType == 10) {
            itemView.findViewById<TextView>(R.id.tv_title).text = if (isExpand) data.subtitle else data.title
        } else {
            itemView.findViewById<TextView>(R.id.tv_title).text = data.title
        }
    }

    private fun reset(orientationVo: Int) {
        with(itemView as ViewGroup) {
            if (childCount > 0 && orientationVo != orientation) {
                removeAllViews()
            }
            orientation = orientationVo
            if (childCount > 0) {
                return
            }
            when (orientation) {
                1 -> {
                    LayoutInflater.from(context).inflate(R.layout.item_intelligence_grid_entrance_horizontal, this)
                }
                2 -> {
                    LayoutInflater.from(context).inflate(R.layout.item_intelligence_grid_entrance_vertical, this)
                }
                else -> {
                    //do nothing
                }
            }
        }
    }
}
