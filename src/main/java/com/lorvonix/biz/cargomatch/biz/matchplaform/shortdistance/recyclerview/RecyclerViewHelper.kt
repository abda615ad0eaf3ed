/*
 * init() must run first to attach the layout manager, divider, adapter and click routing.
 * getCheckListItemFromServer() then fills items, plus hints and messages keyed by item type. The
 * scanner moves items by type through onItemCheck and onScanResult, and getNextWaitCheckItem()
 * tells it which item comes next. reset() puts every item back to waiting. Every change goes
 * through refresh(), which hands the same list to the adapter.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview

import android.content.Context
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model.CheckItemResponse
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.xavier.XRouter
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq

/**
 * The list of checks of the order scan page: the items come from the server in order, each goes
 * from waiting to checking to its result, and a result's message code is shown as the item's text
 * for that code.
 */
class RecyclerViewHelper(
    private val context: Context,
    private val getScanItemList: IGetScanItemList,
    private val recyclerView: RecyclerView,
    private val nestedScrollView: NestedScrollView
) {
    private val adapter = CheckConditionAdapter()
    private val items = ArrayList<OrderScanItem>()
    /**
     * Each type's hint as first loaded, which reset() restores.
     */
    private val hints = HashMap<Int, String>()
    /**
     * For each type, a map from a result's message code to the text to show.
     */
    private val messages = HashMap<Int, Map<String, String>>()

    fun init() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(LineItemDecoration(context))
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : CheckConditionAdapter.OnItemClickListener {
            override fun onItemClick(orderScanItem: OrderScanItem) {
                // Items with no jump URI do nothing when tapped.
                if (!orderScanItem.jumpUri.isNullOrEmpty()) {
                    XRouter.resolve(context, orderScanItem.jumpUri).start(context)
                }
            }
        })
    }

    fun getCheckListItemFromServer() {
        CMModuleHelper.getNetwork().getService(CMApi::class.java).queryStaticTip4Client(EmptyRq())
            .enqueue(object : BizSafeCallback<CheckItemResponse>(context) {
                override fun onBizSuccess(response: CheckItemResponse?) {
                    val list = response?.data
                    // A null or empty answer reports false and leaves the current items as they
                    // were.
                    if (list.isNullOrEmpty()) {
                        getScanItemList.onGetSCanItemList(false)
                        return
                    }
                    items.clear()
                    for (item in list) {
                        // Entries without a type are skipped entirely.
                        val type = item.type ?: continue
                        hints[type] = item.hint ?: ""
                        messages[type] = item.message ?: emptyMap()
                        items.add(OrderScanItem(type, item.name ?: "", item.hint ?: "", OrderScanItem.STATUS_WAIT, 0))
                    }
                    refresh()
                    // Reported after refresh(), so the list is already on screen when the caller
                    // hears of success.
                    getScanItemList.onGetSCanItemList(true)
                }

                override fun onError(call: Call<CheckItemResponse>, error: ErrorInfo) {
                    // The base class's error handling runs first, then the caller gets the
                    // message.
                    super.onError(call, error)
                    getScanItemList.onError(error.message)
                }
            })
    }

    /**
     * Every item waits again, with its first text.
     */
    fun reset() {
        for (item in items) {
            item.status = OrderScanItem.STATUS_WAIT
            item.resultCode = 0
            item.resultHint = hints[item.type] ?: ""
            item.needJump = false
            item.jumpUri = ""
        }
        refresh()
    }

    /**
     * The item of the type is being checked; the page scrolls to it.
     */
    fun onItemCheck(type: Int) {
        val index = items.indexOfFirst { it.type == type }
        // A type that is not in the list is ignored.
        if (index < 0) {
            return
        }
        items[index].status = OrderScanItem.STATUS_SCAN
        refresh()
        // A row that is not laid out gives null, and then there is no scroll; otherwise, for
        // example, list top 300 and row top 120 scroll to 420.
        recyclerView.layoutManager?.findViewByPosition(index)?.let {
            nestedScrollView.smoothScrollTo(0, recyclerView.top + it.top)
        }
    }

    fun onScanResult(result: OrderScanItem) {
        val item = items.firstOrNull { it.type == result.type } ?: return
        item.status = OrderScanItem.STATUS_RESULT
        item.resultCode = result.resultCode
        // Example: if type 2 maps "A" to a text, a hint of "A" shows that text, while an unmapped
        // "B" shows "B" itself.
        item.resultHint = messages[result.type]?.get(result.resultHint) ?: result.resultHint
        item.needJump = result.needJump
        item.jumpUri = result.jumpUri
        refresh()
    }

    fun onNetworkScanResult(result: OrderScanItem) {
        // Network results take the same path as any other result.
        onScanResult(result)
    }

    /**
     * The first item without a result; when every item has one, an item of type 0 with a result.
     */
    fun getNextWaitCheckItem(): OrderScanItem =
        items.firstOrNull { it.status != OrderScanItem.STATUS_RESULT }
            ?: OrderScanItem(OrderScanItem.TYPE_NETWORK, "", "", OrderScanItem.STATUS_RESULT, 0)

    private fun refresh() {
        adapter.setList(items)
        // Every row is redrawn on each change, since no item positions are tracked.
        adapter.notifyDataSetChanged()
    }
}
