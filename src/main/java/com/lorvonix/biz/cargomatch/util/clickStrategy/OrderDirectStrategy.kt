/*
 * Shows an intercept dialog for a cargo and turns the dialog's reply into an action code on the
 * callback. action stores the callback, subscribes this object to the default EventBus, and parses
 * the response data into an OrderDirectModel. It then opens a bizpop route whose query carries the
 * re-serialized data, scene type, cargo, user and page. onEvent picks the
 * MBInterceptDlgNotification post, unsubscribes, and maps its state to a code. doNextCheck is not
 * called anywhere in this class.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.model.list.OrderDirectModel
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.xavier.XRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class OrderDirectStrategy : InterruptStrategy {
    /**
     * Holds the callback from the latest action call so that the later onEvent can reach it. A
     * second action call before the reply replaces it.
     */
    var mCallback: ActionCallback? = null
    private val detailUrl = "ymm://rn.global-business/bizpop"

    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        AppMethodBeat.i(240715)
        mCallback = callback
        registerRNReceiver()
        // The data goes to a string and back through JsonUtils into an OrderDirectModel. A null
        // model or null data leaves orderDirectModel, data and sceneType null.
        val orderDirectModel: OrderDirectModel? = model?.data?.takeIf { it != null }?.run {
            JsonUtils.fromJson<OrderDirectModel>(toString(), OrderDirectModel::class.java)
        }
        val data: String? =
            if (orderDirectModel == null) null else JsonUtils.toJson(orderDirectModel.data)
        val sceneType: Int? = orderDirectModel?.sceneType
        XRouter.resolve(
            context, Uri.parse(detailUrl)
                .buildUpon()
                .appendQueryParameter("contenttype", "1")
                .appendQueryParameter("theme", "2")
                .appendQueryParameter("pagetype", "interceptdlg")
                .appendQueryParameter("data", data)
                .appendQueryParameter("cargoid", mData?.id.toString())
                .appendQueryParameter("scenceid", sceneType.toString())
                .appendQueryParameter("userid", mData?.userId.toString())
                .appendQueryParameter("frompage", pageName)
                .build()
                .toString()
        ).start(context)
        AppMethodBeat.o(240715)
    }

    private fun registerRNReceiver() {
        AppMethodBeat.i(240716)
        // EventBus throws if one subscriber registers twice, so repeated action calls check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppMethodBeat.o(240716)
    }

    /**
     * Runs on the main thread for every JSONObject posted to the default bus, so the event name
     * filter picks out this dialog's reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        AppMethodBeat.i(240717)
        try {
            if (jsonObject == null) {
                AppMethodBeat.o(240717)
                return
            }
            if (jsonObject.has("eventName") &&
                TextUtils.equals(
                    jsonObject.getString("eventName"),
                    "MBInterceptDlgNotification"
                )
            ) {
                val data = jsonObject.optJSONObject("data")
                // state stays -1 when data is missing. It becomes 0 when data has no state,
                // because optInt defaults to 0. Neither value reaches the callback.
                var state = -1
                if (data != null) {
                    state = data.optInt("state")
                }
                // Any matching event unsubscribes before the state is checked, so one reply ends
                // the subscription even when no action follows.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }

                if (state > 0) {
                    // state2Action maps 1 to 5 onto 20001 to 20005. For example, state 3 calls
                    // extraAction(20003), while state 6 maps to null and nothing is called.
                    state2Action(state)?.toInt()?.let {
                        mCallback?.extraAction(it)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        AppMethodBeat.o(240717)
    }

    private fun state2Action(state: Int): Int? {
        AppMethodBeat.i(240718)
        val action: Int?
        when (state) {
            1 -> {
                action = 20001
            }

            2 -> {
                action = 20002
            }

            3 -> {
                action = 20003
            }

            4 -> {
                action = 20004
            }

            5 -> {
                action = 20005
            }

            else -> {
                action = null
            }
        }
        AppMethodBeat.o(240718)
        return action
    }
}
