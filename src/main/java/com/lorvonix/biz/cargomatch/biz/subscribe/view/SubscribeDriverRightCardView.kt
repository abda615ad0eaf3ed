/*
 * Shows one driver-rights entry in the subscribe list, but only on the driver client and only
 * while a flag is set. init registers with EventBus and loads the flag from shared preferences,
 * defaulting to false. A BenefitBlockEvent JSON message later overwrites the flag in memory and
 * calls SubscribeViewModel.refreshList, which rebuilds the list through getListElements. init and
 * deInit must be called as a pair so the EventBus registration is released.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.view

import android.text.TextUtils

import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddDriverRightBean
import com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel.SubscribeViewModel
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.log.statistics.Ymmlog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class SubscribeDriverRightCardView : ICardView {

    /**
     * Loaded from preferences in init and replaced by events; this class never writes it back to
     * preferences.
     */
    private var hasDriRightTag = false

    override fun init() {
        EventBus.getDefault().register(this)
        hasDriRightTag = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "DRIVER_RIGHT", "DRIVER_RIGHT_TAG",false)
        Ymmlog.i(TAG, "init hasDriRightTag:$hasDriRightTag")
    }

    /**
     * Returns null rather than an empty list when the entry is hidden, so callers must accept
     * null.
     */
    override fun getListElements(): List<ListElement>? {
        return if (ClientUtil.isDriverClient() && hasDriRightTag) {
            listOf<ListElement>(SubscribeLineAddDriverRightBean(hasDriRightTag))
        } else null
    }

    override fun deInit() {
        EventBus.getDefault().unregister(this)
    }

    override fun reset() {}

    override fun updateData(data: Any?) {}

    /**
     * 接收权益区块的显示事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        // A null message, one without eventName, one with another name, or one whose data lacks
        // shouldShow leaves the flag and list untouched.
        if (jsonObject == null) {
            return
        }
        // A missing or non-object data field throws JSONException, which is only printed, so the
        // flag keeps its old value.
        try {
            if (jsonObject.has("eventName")) {
                if (TextUtils.equals(jsonObject.getString("eventName"), "BenefitBlockEvent")) {
                    val dataJson = jsonObject.getJSONObject("data")
                    if (dataJson.has("shouldShow")) {
                        hasDriRightTag = dataJson.getBoolean("shouldShow")
                        Ymmlog.i("subscribe_hall", "getEvent - shouldShow$hasDriRightTag")
                        SubscribeViewModel.refreshList()
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "hasDriRightTag"
    }
}
