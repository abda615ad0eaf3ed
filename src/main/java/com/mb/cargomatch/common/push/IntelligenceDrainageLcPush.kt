/*
 * Listens, on driver clients with a logged-in account, for long-connection pushes of op type
 * smartScanCargoNotify and turns each payload into EventBus events and helper calls that show
 * drainage prompts. Each entry point (register, login change, return to foreground) ends in
 * listenLCPush, which adds the consumer on the main thread after 500 ms. The consumer parses the
 * payload into IntelligenceDrainageData and picks one path: newVersion if present, else listenV2,
 * else the older counter-throttled path. Within each path, scene type 1 and type 2 are handled
 * differently. After that, every parsed payload also updates the float ball and may forward
 * broadcast settings.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceDrainageForIntelligenceEvent
import com.mb.cargomatch.biz.recommend.recommendpage.event.TJRSSScrollBroadcastEvent
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallLcTrackUtil
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.serverconfig.CMConfigManager
import com.mb.cargomatch.common.serverconfig.config.RecommendDrainageAnimateConfig
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData.SceneConfig
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData.SevenVersion
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageForCargoEvent
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.kv.KVStoreHelper
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.StringUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.lorvonix.biz.cargomatch.util.push.PushInit

class IntelligenceDrainageLcPush : PushInit {
    /**
     * Bound to the main looper, so the delayed registration always runs on the main thread
     * whichever thread called listenLCPush.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * Only the client-type check happens here; the login check comes later in initLCPush.
     */
    override fun register() {
        if (ClientUtil.isDriverClient()) {
            init(PluginCargoContextUtil.get())
        }
    }

    override fun unRegister() {
    }

    override fun onLoginStatusChanged(isLogin: Boolean) {
        if (isLogin) {
            initLCPush(PluginCargoContextUtil.get())
        }
    }

    /**
     * Re-adds the consumer on every return to the foreground while logged in.
     */
    override fun onAppShownStatusChanged(isAppForeground: Boolean) {
        if (isAppForeground) {
            if (ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
                listenLCPush()
            }
        }
    }

    /**
     * APP启动的时候调用
     * 初始化推送SDK
     *
     * @param context
     */
    fun init(context: Context) {
        initLCPush(context)
    }

    /**
     * 初始化推送SDK
     */
    fun initLCPush(context: Context) {
        // When logged out this does nothing; onLoginStatusChanged(true) later calls it again to
        // start listening.
        if (!ApiManager.getImpl(AccountService::class.java).isLogin(context)) {
            return
        }
        listenLCPush()
    }

    fun listenLCPush() {
        if (!ClientUtil.isDriverClient()) return
        // The service lookup happens when the delayed block runs, so if no LCPushService exists
        // after 500 ms nothing is registered and nothing retries.
        mHandler.postDelayed({
            if (ApiManager.getImpl(LCPushService::class.java) != null) {
                Ymmlog.i(TAG, "listenLCPush() >> addPushConsumer success$LC_OP_TYPE")
                ApiManager.getImpl(LCPushService::class.java).addPushConsumer(LC_OP_TYPE, lcOpConsumer)
            }
        }, 500)
    }

    /**
     * Ignores pushes with an empty op type or content; any exception while parsing or dispatching
     * is caught below and the payload is dropped.
     */
    private val lcOpConsumer = LCPushConsumer { opType, content ->
        if (!TextUtils.isEmpty(opType) && !TextUtils.isEmpty(content)) {
            try {
                val data = JsonUtil.fromJson(content, IntelligenceDrainageData::class.java)
                // Adds the receive time to trackInfo before logReceive, so the logged data
                // includes it.
                data.trackInfo?.put("clientReceiveTimestamp", System.currentTimeMillis())
                FloatBallLcTrackUtil.logReceive(FloatBallLcTrackUtil.TRACK_INTELLIGENCEDRAINAGE_LCPUSH, data?.trackInfo)
                data?.run {
                    // Only one path runs per payload, in the order newVersion, listenV2, then the
                    // older path.
                    if (newVersion != null) {
                        newVersion(newVersion!!)
                    } else if (listenV2 != null) {
                        listenV2(listenV2)
                    } else {
                        oldFuncation(this)
                    }
                    // Runs after whichever path was chosen.
                    FloatBallUtil.updateByLcPush(this) //更新悬浮球参数
                    if (data.broadcastInfo != null) {
                        // Posts a fresh BroadcastInfo that carries only voiceStatus and
                        // broadcastOpenTip from the payload.
                        EventBus.getDefault().post(TJRSSScrollBroadcastEvent(IntelligenceDrainageData.BroadcastInfo().apply {
                            this.voiceStatus = data.broadcastInfo?.voiceStatus
                            this.broadcastOpenTip = data.broadcastInfo?.broadcastOpenTip
                        }))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Walks every scene config. Type 1 posts an intelligence event when show is set, type 2 goes
     * to postEventToMatch, and other types are ignored.
     */
    private fun newVersion(info: SevenVersion) {
        val sceneConfigList = info.sceneConfigList
        if (sceneConfigList != null && sceneConfigList.size > 0) {
                for (sceneConfig in sceneConfigList) {
                    when (sceneConfig.type) {
                        1 -> {
                            if (sceneConfig.show) {
                                // The posted data carries the whole SevenVersion and the fixed
                                // source value "100".
                                IntelligenceDrainageForIntelligenceEvent(IntelligenceDrainageData().apply {
                                    this.cargoNum = info.cargoNum
                                    this.cargoSortFlag = info.cargoSortFlag
                                    this.jumpUrl = info.jumpUrl
                                    this.newVersion = info
                                    this.source = "100"
                                }).run {
                                    EventBus.getDefault().post(this)
                                }
                            }
                        }
                        2 -> {
                            postEventToMatch(sceneConfig, info)
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Works like newVersion, except that type 1 calls HomeV2Helper with the cargo count, target
     * tab and incoming parameter instead of posting an event.
     */
    private fun listenV2(info: SevenVersion?) {
        info?.run {
            val sceneConfigList = info.sceneConfigList.takeIf { it != null  && it.isNotEmpty()}
            sceneConfigList?.forEach { config ->
                when(config.type) {
                    1 -> {
                        if (config.show) {
                            HomeV2Helper.onDrainageReceived(cargoNum, targetTab, incomingParam)
                        }
                    }
                    2 -> {
                        postEventToMatch(config, info)
                    }
                }

            }
        }
    }

    /**
     * Does nothing unless show is set. Otherwise it posts the cargo event and then tries the
     * detail-page animation event.
     */
    private fun postEventToMatch(data: SceneConfig, info: SevenVersion) {
        if (data.show) {
            IntelligenceDrainageForCargoEvent(IntelligenceDrainageData().apply {
                this.jumpUrl = info.jumpUrl
                this.title = info.title
                this.cargoSortFlag = info.cargoSortFlag
                this.newVersion = info
            }).run {
                EventBus.getDefault().post(this)
            }
            specialPostForDetailPage(info.jumpUrl, info.title)
        }
    }

    /**
     * Runs only if a positive leave time is stored for this user and more than interval minutes
     * have passed since it. For example, interval 30 needs over 1,800,000 ms.
     */
    private fun oldFuncation(info: IntelligenceDrainageData) {
        val accountService = ApiManager.getImpl(AccountService::class.java)
        val leaveTime = StringUtil.toLong(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("cargoRecommendMainPageLeaveTime" + accountService.userId))//上次离开主页面的时间

        val sceneConfigList = info.sceneConfigList
        if (leaveTime > 0 && System.currentTimeMillis() - leaveTime > info.interval * 60 * 1000 && sceneConfigList != null && sceneConfigList.size > 0) {
            for (sceneConfig in sceneConfigList) {
                // Type 1 always stores the current time as the new leave time, so the next push
                // must wait a full interval again.
                if (sceneConfig.type == 1) {
                    // The event is posted only while today's count is below triggerTimes. For
                    // example, with triggerTimes 3, a count of 2 posts and a count of 3 does not.
                    // This path reads the count but never raises it.
                    val day_display_num = StringUtil.toInt(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("cargoRecommendMainPageRedDisplayNum" + accountService.userId))
                    if (sceneConfig.enable && day_display_num < sceneConfig.triggerTimes) {
                        IntelligenceDrainageForIntelligenceEvent(IntelligenceDrainageData().apply {
                            this.cargoNum = info.cargoNum
                            this.cargoSortFlag = info.cargoSortFlag
                            this.jumpUrl = info.jumpUrl
                        }).run {
                            EventBus.getDefault().post(this)
                        }
                    }
                    // The exposure is tracked whenever triggerTimes is positive, even if no event
                    // was posted.
                    if (sceneConfig.triggerTimes > 0) {
                        CMModuleHelper.getTracker()
                                .exposure("trucora_listen_main_cargolist", "red_dot")
                                .param("count", sceneConfig.triggerTimes)
                                .track()
                    }
                    //存储离开主列表时间戳
                    SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("cargoRecommendMainPageLeaveTime" + accountService.userId, System.currentTimeMillis())
                } else if (sceneConfig.type == 2) {
                    var day_display_num = StringUtil.toInt(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("drainage_daily_shown_count_key" + accountService.userId))
                    // Before the comparison, the count may be raised by one pending visit to the
                    // detail page.
                    day_display_num = handleDetailDrainageNum(day_display_num)
                    if (sceneConfig.enable && day_display_num < sceneConfig.triggerTimes) {
                        IntelligenceDrainageForCargoEvent(IntelligenceDrainageData().apply {
                            this.jumpUrl = info.jumpUrl
                            this.title = info.title
                            this.cargoSortFlag = info.cargoSortFlag
                        }).run {
                            EventBus.getDefault().post(this)
                        }

                        specialPostForDetailPage(info.jumpUrl, info.title)
                    }
                }
            }
        }
    }


    /**
     * 前置逻辑，到详情页才记录一次，我们这边判断当前逻辑，如果有到详情页，累加一次次数
     *
     * @param num
     * @return
     */
    private fun handleDetailDrainageNum(num: Int): Int {
        // Reads a timestamp string from bridge_storage. If it is from today, the method adds one
        // to num, clears the flag and saves the new count. For example, a count of 1 with today's
        // flag returns 2 and stores 2. A flag from another day is left alone and num comes back
        // unchanged. A value that is not a number makes toLong throw, and the consumer's catch
        // drops that payload.
        var num = num
        val accountService = ApiManager.getImpl(AccountService::class.java)
        //判断到货详情触发逻辑
        val key = "cargo_detail_recommend_entrance_num_" + accountService.userId
        val value = KVStoreHelper.getString("bridge_storage", key)
        if (TextUtils.isEmpty(value)) {
            return num
        }
        val isToday = SpecialDataStorageHelper.isToday(value!!.toLong())
        if (isToday) {
            num++
            //清除标识
            KVStoreHelper.save("bridge_storage", key, null)
            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("drainage_daily_shown_count_key" + accountService.userId, num)
        }
        return num
    }

    private fun specialPostForDetailPage(jumpUrl: String?, title: String?) {
        // Needs the config to exist, a non-empty tabIcon and a non-empty jumpUrl. Otherwise
        // nothing is posted.
        val config = CMConfigManager.getInstance().getConfig(64000) as RecommendDrainageAnimateConfig?
        config?.run {
            if (TextUtils.isEmpty(tabIcon)) {
                return
            }
            if (TextUtils.isEmpty(jumpUrl)) {
                return
            }
            // Posts a raw JSONObject, {eventName, data:{jumpUrl, title, tabDynamicTime,
            // tabExposureTime, tabIcon}}, so only subscribers that take JSONObject receive it.
            val rootJson = JSONObject()
            rootJson.put("eventName", "ShowCargoDetailDrainageAnim")
            val content = JSONObject()
            content.put("jumpUrl", jumpUrl)
            content.put("title", title)
            content.put("tabDynamicTime", tabDynamicTime)
            content.put("tabExposureTime", tabExposureTime)
            content.put("tabIcon", tabIcon)
            rootJson.put("data", content)
            EventBus.getDefault().post(rootJson)

        }
    }

    companion object {
        /**
         * The op type used as the key in addPushConsumer.
         */
        const val LC_OP_TYPE: String = "smartScanCargoNotify"
        const val TAG = "IntelligenceDrainageLcPush"
    }
}
