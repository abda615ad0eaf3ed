/*
 * Handles a block response in one of two ways, chosen by the BlockWindowItem parsed from the
 * response data. For bizType DriverMember, it subscribes to the default EventBus, opens an RN
 * block dialog and waits for onEvent to resume the chain. For anything else, including null data,
 * it runs PriorityChecker. When that calls process, it reports action 10001 if priority changed
 * and then calls doNextCheck. The companion constants are the reply types that onEvent compares
 * against.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockResponse.BlockWindowItem
import com.lorvonix.biz.cargomatch.util.PriorityChecker
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.xavier.XRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class PriorityStrategy : InterruptStrategy {
    /**
     * These are reply types read from data.type of the dialog event. CANCEL matches no branch in
     * onEvent, so, like any unmatched type, it leads to no callback call.
     */
    companion object {
        const val REFRESH = 3
        const val CONTINUE = 2
        const val CANCEL = 0
    }

    var rnDialogUrl = "ymm://rn.cargomatch/commonblockdialog"
    /**
     * Set on every action call and read later by onEvent. The PriorityChecker path uses the
     * callback parameter directly instead.
     */
    var mCallback: ActionCallback? = null

    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240721)
        val data = model?.data
        val d: BlockWindowItem? = data?.let {
            JsonUtils.fromJson<BlockWindowItem>(it.toString(), BlockWindowItem::class.java)
        }

        mCallback = callback

        // A null d fails this comparison, so missing data takes the PriorityChecker path with a
        // null item.
        if ("DriverMember" == d?.bizType) {
            registerRNReceiver()
            XRouter.resolve(
                context, Uri.parse(rnDialogUrl)
                    .buildUpon()
                    .appendQueryParameter("theme", "2")
                    .appendQueryParameter("cargoid", mData?.cargoId.toString())
                    .appendQueryParameter("mbpagename", pageName)
                    .appendQueryParameter("data", data?.toString() ?: "")
                    .build()
                    .toString()
            ).start(context)
        } else {
            PriorityChecker()
                .check(context, d, mData, pageName, object : PriorityChecker.Checker {
                    override fun process(changed: Boolean) {

                        AppMethodBeat.i(240719)
                        if (changed) {
                            callback?.extraAction(10001)
                            // This static flag is only ever set to true here.
                            ViewGoodsFragment.isPriorityHasChanged = changed
                        }
                        callback?.doNextCheck()
                        AppMethodBeat.o(240719)

                    }

                })
        }
        AppMethodBeat.o(240721)
    }

    private fun registerRNReceiver() {
        AppMethodBeat.i(240722)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppMethodBeat.o(240722)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        AppMethodBeat.i(240723)
        try {
            if (jsonObject == null) {
                AppMethodBeat.o(240723)
                return
            }
            if (jsonObject.has("eventName") &&
                TextUtils.equals(
                    jsonObject.getString("eventName"),
                    "PostRNBlockDialogNotificationName"
                )
            ) {
                val data = jsonObject.optJSONObject("data")

                // type stays -1 without data and becomes 0 when data lacks a type. Both values
                // fall into the empty else.
                var type = -1
                if (data != null) {
                    type = data.optInt("type")
                }
                // Unsubscribing before the switch means one matching reply ends listening,
                // whatever its type.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                when (type) {
                    CONTINUE -> {
                        mCallback?.doNextCheck()
                    }

                    // For example, type 3 posts a ListItemRefreshEvent with refreshRights set and
                    // then calls doNextCheck, while type 2 only calls doNextCheck.
                    REFRESH -> {
                        val event = ListItemRefreshEvent()
                        event.refreshRights = true
                        EventBus.getDefault().post(event)
                        mCallback?.doNextCheck()
                    }

                    else -> {

                    }
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(240723)
    }


}
