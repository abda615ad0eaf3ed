/*
 * Sends the line-subscription push switch to the server and reports the outcome without returning
 * anything to the caller. The request map carries the search ids, group id, scene type and a
 * pushTrigger of 1 or 0. On success, a refresh event carrying a localized on/off message is posted
 * on the default EventBus. On failure, a toast is shown only for one kind of business error; every
 * other failure is dropped silently.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.collection.ArrayMap
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager
import org.greenrobot.eventbus.EventBus

object EnableLinePushModel {
    /**
     * Key names for the request map; the pushTrigger key is written inline in the request instead.
     */
    private const val SEARCH_IDS = "searchIds"
    private const val GROUP_ID = "groupId"
    private const val SCENE_TYPE = "sceneType"

    /**
     * 线路订阅推送点亮
     */
    fun enableLinePush(
        context: Context,
        isPushOpen: Boolean,
        searchIds: String?,
        groupId: String?,
        sceneType: String?
    ) {
        // The map gets all four keys from the arguments, so a call such as isPushOpen=true gives
        // pushTrigger=1 and false gives 0.
        ServiceManager.getService(SubscribeApi::class.java)
            .enableLinePush(
                AppendableMap(ArrayMap())
                    .append(SEARCH_IDS, searchIds)
                    .append(GROUP_ID, groupId)
                    .append(SCENE_TYPE, sceneType)
                    .append("pushTrigger", if (isPushOpen) 1 else 0)
            )
            .enqueue(context, object : YmmBizCallback<JsonResult<Any>>(context) {
                // No toast is shown here; the message goes into the event so that whichever screen
                // subscribes to SubscribeLineRefreshEvent can show it.
                override fun onBizSuccess(resp: JsonResult<Any>?) {
                    //成功，给路线详情接口外窗口点亮数据刷新提示
                    val msg = if (isPushOpen) {
                        context.getString(R.string.toast_subscribe_push_sound_on)
                    } else {
                        context.getString(R.string.toast_subscribe_push_sound_off)
                    }
                    EventBus.getDefault().post(SubscribeLineRefreshEvent(msg))
                }

                // A null error shows nothing, and so does an error without a business response.
                override fun onError(call: Call<JsonResult<Any>>?, error: ErrorInfo?) {
                    var toast: Toast
                    error?.let {
                        val response = error.bizResponse()
                        // The server's errorMsg is shown only when a business response exists and
                        // its result equals -1; any other result stays silent.
                        if (response != null && response.result == -1) {//非友情提示
                            toast = Toast.makeText(
                                context,
                                response.errorMsg,
                                Toast.LENGTH_SHORT
                            )
                            // The toast is centred with zero x and y offsets.
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                        }
                    }
                }
            })
    }

}
