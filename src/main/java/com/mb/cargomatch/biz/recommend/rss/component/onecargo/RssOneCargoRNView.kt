/*
 * Shows at most one cargo row, the first row of a standard cargo search, in a RecyclerView inside
 * this vertical layout, and reports the view's size to the host. refresh sends the request through
 * the RssSubscribeRNViewNet. A successful answer is mapped to list rows, trimmed to one and handed
 * to the adapter. The size then goes to the update callback once after the data changes, and again
 * whenever onSizeChanged fires.
 */
package com.mb.cargomatch.biz.recommend.rss.component.onecargo

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.api.ext.IExtension
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.lib.network.error.ErrorInfo

/**
 * The newest cargo of the driver's subscribed routes, as one cargo row. The page that hosts it is
 * told each new size through the update callback.
 */
class RssOneCargoRNView(context: Context) : LinearLayout(context), IExtension {

    private val net = RssSubscribeRNViewNet(PAGE_NAME, context)
    /**
     * Fed by refresh with zero or one row; the adapter never holds more than the first mapped row.
     */
    private val adapter = CargoListAdapter(PAGE_NAME, null)
    private var updateCallback: IExtension.Callback? = null
    private var callBack: IExtension.Callback? = null

    init {
        orientation = VERTICAL
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off so the list does not scroll on its own inside the host page.
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        // WRAP_CONTENT height lets the view's height follow the single row, and that height is
        // what the update callback reports.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun refresh() {
        net.doRequest(true, null, object : MBCargoStandardSearchNet.StandardNetCallBack {
            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                val rows: List<ListElement> =
                    MBStandardCargoListMapper.getCargoListData(response?.data?.cargoData?.cargoList ?: emptyList())
                adapter.setData(rows.take(1))
                adapter.notifyDataSetChanged()
                // Posted, so width and height are read on a later turn of the main thread rather
                // than inside the network callback. onSizeChanged reports again if the size
                // actually changes.
                post { updateCallback?.onUpdate(width, height) }
            }

            override fun onComplete(call: Any?) {
            }

            // A failed request leaves the adapter's current row in place.
            override fun onError(call: Any?, error: ErrorInfo?) {
            }
        })
    }

    override fun setUpdateCallback(callback: IExtension.Callback?) {
        updateCallback = callback
    }

    override fun setCallBack(callBack: IExtension.Callback?) {
        this.callBack = callBack
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCallback?.onUpdate(w, h)
    }

    companion object {
        const val PAGE_NAME = "recommend_subscribe"
    }
}
