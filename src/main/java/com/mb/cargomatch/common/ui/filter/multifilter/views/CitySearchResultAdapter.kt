/*
 * Shows fuzzy location matches as rows of up to three text lines and passes the tapped
 * FuzzyLocation to a click listener. setData replaces the whole list and redraws every row.
 * onBindViewHolder first hides all three lines, then shows each one only when its locationView
 * field is non-empty, so recycled rows never keep text from an earlier item. A null list counts as
 * empty.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.mb.cargomatch.base.component.mediumBold
import com.lorvonix.biz.cargomatch.util.LinkTextUtils
import com.mb.cargomatch.common.model.FuzzyLocation

class CitySearchResultAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called and again after setData(null); every reader treats null as zero
     * rows.
     */
    private var mData: List<FuzzyLocation>? = null
    private var mItemClickListener: OnItemClickListener? = null

    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        mItemClickListener = itemClickListener
    }

    fun setData(data: List<FuzzyLocation>?) {
        this.mData = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_city_search_result, parent, false)
        return ViewHolderCommon(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips a bind for a position past the current list, which would otherwise throw in get.
        if (position >= (mData?.size ?: 0)) {
            return
        }
        val city = mData?.get(position)
        city ?: return
        if (holder is ViewHolderCommon) {
            // With no locationView, the three lines stay hidden.
            holder.llFirst.visibility = View.GONE
            holder.tvSecond.visibility = View.GONE
            holder.tvThird.visibility = View.GONE
            city.locationView?.let {
                if (TextUtils.isEmpty(city.locationView?.cityDeepName)) {
                    holder.llFirst.visibility = View.GONE
                } else {
                    holder.llFirst.visibility = View.VISIBLE
                    holder.tvFirst.text = city.locationView?.cityDeepName
                    // 给 cityDeepName 字体加粗
                    holder.tvFirst.mediumBold()
                }

                if (TextUtils.isEmpty(city.locationView?.matchCityName)) {
                    holder.tvSecond.visibility = View.GONE
                } else {
                    holder.tvSecond.visibility = View.VISIBLE
                    city.locationView?.matchCityName?.let { name ->
                        LinkTextUtils.setTextHtmlClick(holder.tvSecond, null, name, null)
                        holder.tvSecond.mediumBold()
                    }
                }

                if (TextUtils.isEmpty(city.locationView?.completeCityName)) {
                    holder.tvThird.visibility = View.GONE
                } else {
                    holder.tvThird.visibility = View.VISIBLE
                    city.locationView?.completeCityName?.let { address ->
                        holder.tvThird.text = address
                    }
                }
            }

            // The listener reads adapterPosition at click time rather than the bound position, so
            // a row that moved after binding still reports the item now at its place.
            holder.itemView.setOnClickListener {
                // getOrNull turns a NO_POSITION of -1, or an index past a newer, shorter list,
                // into no callback.
                mData?.getOrNull(holder.adapterPosition)?.let { city ->
                    mItemClickListener?.onItemClick(city)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    interface OnItemClickListener {
        fun onItemClick(data: FuzzyLocation)
    }

    /**
     * Looks up its four views once per holder, so binding only sets text and visibility.
     */
    class ViewHolderCommon(v: View) : RecyclerView.ViewHolder(v) {
        var llFirst: LinearLayout = v.findViewById(R.id.ll_first_place)
        var tvFirst: TextView = v.findViewById(R.id.tv_first_place)

        var tvSecond: TextView = v.findViewById(R.id.tv_second_place)
        var tvThird: TextView = v.findViewById(R.id.tv_third_place)
    }
}
