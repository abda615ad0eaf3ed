/*
 * Loads the user's subscribed lines, caches them through SubscribeCookies and fans the result out
 * to listeners. getSubscribeLines builds the request from gray, server-config flags and a stored
 * priority channel item. On success it saves non-null data, hands the caller either that data or
 * the cached copy, sends two local broadcasts and stores the push notify flag. On error the cached
 * copy is returned instead of the error whenever one exists, so callers see a failure message only
 * when nothing was cached.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel.SubscribeLineResp
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager

object GetSubscribeModel {
    fun getSubscribeLines(context: Context?, gray: Int,
                          callBack: (subscribeLineData: SubscribeLineResp?, errorMsg: String?) -> Unit) {
        // scene becomes "goodCargo" if any of the three recommend conditions hits, otherwise an
        // empty string.
        val isGoodCargo =
            if (GoodRecommendConfig.getConfig().isHitGoodCargoRecommend || RegionRecommendConfig.getConfig().hitGray || ConfigConditions.hitAccuratePriority()) "goodCargo" else ""
        // menuType defaults to 0 when no priority channel item is stored.
        val item =
            CMModuleHelper.getStorage().get("PRIORITY_CHANNEL_KEY", PriorGrabCardItem::class.java)
        ServiceManager.getService(SubscribeApi::class.java)
            .getSubscribeList(mapOf("type" to gray.toString(), "scene" to isGoodCargo,
                "menuType" to (item?.menuType ?: 0))).enqueue(
                context,
                object : YmmBizCallback<SubscribeLineResp>(context) {


                    override fun onBizSuccess(data: SubscribeLineResp?) {
                        if (data != null) {
                            SubscribeCookies.saveSubscribeLineData(data)
                        }
                        // A null body falls back to the last saved data, which the callback
                        // receives with no error.
                        val subscribeLineData: SubscribeLineResp? =
                            if (data == null) SubscribeCookies.getSubscribeLineData() else data
                        callBack.invoke(subscribeLineData, null)
                        // Both broadcasts are given the raw data, not the fallback, so they send
                        // nothing when the body was null.
                        sendSubscribeLinesBroadcast(data)
                        sendIsVipBroadcastReceiver(data)
                        // The flag is true only when pushTrigger equals 1; a null response or null
                        // pushTrigger stores false.
                        SubscribeCookies.saveGoodsNotifyFlag(if ((subscribeLineData?.pushTrigger
                                ?: 0) == 1) true else false)
                    }

                    override fun onError(call: Call<SubscribeLineResp>?, error: ErrorInfo?) {
                        val subscribeLineData: SubscribeLineResp? =
                            SubscribeCookies.getSubscribeLineData()
                        if (subscribeLineData == null) {
                            callBack.invoke(null, error?.message ?: "网络异常")
                        } else {
                            callBack.invoke(subscribeLineData, null)
                        }
                    }
                }
            )
    }


    /**
     * Sent through LocalBroadcastManager, so only receivers in this process see the refresh; the
     * list extra is omitted when the response has no list, and it is copied into an ArrayList as
     * putParcelableArrayListExtra requires.
     */
    private fun sendSubscribeLinesBroadcast(response: SubscribeLineResp?) {
        response ?: return
        val intent = Intent(
            "com.lorvonix.action.subscribe_lines_refresh")
        if (response.list != null) {
            intent.putParcelableArrayListExtra("subscribeLineData",
                ArrayList(response.list))
        }
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent)

    }

    /**
     * Carries the shipper member flag, reminder title and text, and purchase URL under fixed extra
     * keys for receivers of the no-vip action.
     */
    private fun sendIsVipBroadcastReceiver(response: SubscribeLineResp?) {
        response ?: return
        val intent = Intent(
            "com.lorvonix.action.cargo_no_vip_message")
        intent.putExtra("no_vip_flag", response.shipperMemberFlag)
        intent.putExtra("no_vip_title", response.notShipperMemberRemindTitle)
        intent.putExtra("no_vip_text", response.notShipperMemberRemindText)
        intent.putExtra("no_schema_text", response.buyShipperMemberUrl)
        LocalBroadcastManager.getInstance(PluginCargoContextUtil.get()).sendBroadcast(intent)

    }

}
