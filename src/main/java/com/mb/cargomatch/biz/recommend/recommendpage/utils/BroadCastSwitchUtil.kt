/*
 * Switches the voice broadcast status through VoiceHelper and reports the outcome to a callback
 * held in the singleton's mCallBack. On success it either opens the jump URL the switch returns,
 * adding extra parameters when jumpUrlType is "2", or saves the status locally; any toast text is
 * then shown. Both success paths that fire the callback also update the shared
 * RssHelper.isCurrentBroadcastStatusOn flag. Separate helpers add referral SPM parameters to a
 * URI, store off-time settings, and fire a pending callback later.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.search.unionmessage.UnionMessageActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.util.SwitchToastUtil
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.cargomatch_service.AlterVoiceControlPopViewCallBack
import com.lorvonix.lib.tracker.service.pub.SpmUtil
import java.net.URLEncoder

/**
 * 播报开关状态切换util
 */
object BroadCastSwitchUtil {

    /**
     * Shared across calls: it is set for each switch and cleared after firing once. A new switch
     * made before the previous one answers replaces it.
     */
    var mCallBack: AlterVoiceControlPopViewCallBack? = null

    /**
     * 切换语音播报状态
     * @param targetStatus 语音播报状态 : false 关闭播报 true 开启播报
     * @param pageName 当前PageName
     * @param activity 当前Activity 用于切换状态
     * @param callBack 回调 true 开关动作完成
     */
    fun switchBroadCastStatues(targetStatus: Boolean, pageName:String?, activity: Activity?, callBack: AlterVoiceControlPopViewCallBack?) {
        // When the page or activity is missing, false goes straight to the given callBack, which
        // is never stored.
        if (pageName != null && activity != null) {
            mCallBack = callBack
            VoiceHelper.switchStatus(activity, pageName, if (targetStatus) 1 else 0, object : VoiceHelper.VoiceStatusListener {
                // Status updates are ignored here; only switchCallback drives the result.
                override fun onCallback(voiceStatus: Int, offType: Int, offTime: Int) {

                }

                override fun switchCallback(success: Boolean, jumpUrl: String, switchToast: String, jumpUrlType: String) {
                    //是否成功 ； 如果成功继续执行本地逻辑
                    if (success) {
                        // A non-empty jump URL leads to navigation in place of saving the status
                        // locally.
                        if (jumpUrl.isNotEmpty()) {

                            val url: String =
                                if (jumpUrlType == "2") {
                                    setSpliceUrl(jumpUrl, pageName)
                                } else {
                                    jumpUrl
                                }
                            val context: Context = PluginCargoContextUtil.get()
                            CMUtil.startRouterJump(context, url)
                            //开启播报时回调结果并埋点
                            if (targetStatus) {
                                mCallBack?.onAction(success)
                                mCallBack = null
                                RssHelper.isCurrentBroadcastStatusOn = targetStatus
                                // broadcast_state reads the flag just set to true, so it is always
                                // "on" here.
                                CMModuleHelper.getTracker()
                                        .tap(pageName, "broadcast_button")
                                        .param("broadcast_state", if (RssHelper.isCurrentBroadcastStatusOn) "on" else "off")
                                        .param("broad_frequency", -1)
                                        .param("pause_time", -1)
                                        .param("is_change", "1")
                                        .region(CMTrackConst.REGION_navigation)
                                        .track()
                            }
                        } else {
                            // With no jump URL, the status is saved, the callback fires once and
                            // the shared flag follows the target.
                            SwitchHelper.saveRecommendSwitchStatus(targetStatus)
                            mCallBack?.onAction(success)
                            mCallBack = null
                            RssHelper.isCurrentBroadcastStatusOn = targetStatus
                        }
                        //如果有toast
                        if (switchToast.isNotEmpty()) {
                            SwitchToastUtil.showToastAlert(PluginCargoContextUtil.get(), switchToast)
                        }
                    } else {
                        // On failure, false is reported and the pending callback is dropped.
                        mCallBack?.onAction(false)
                        mCallBack = null
                    }
                }



            })
        } else {
            callBack?.onAction(false)
        }
    }

    //从unionMessage中过来的 跳转给spm埋点用的
    fun buildReferSpm(mContext: Context, uri: Uri, pageName: String): Uri{
        // Whether the context is a UnionMessageActivity decides both the SPM region and the button
        // name.
        val isFromUnion = mContext is UnionMessageActivity
        val spmRegion = if (isFromUnion) "Operation" else "navigation"
        val spmButton: String = if (isFromUnion) "click_broadcast_switch" else "broadcast_button"
        // buildUpon keeps the URI's existing parameters and appends the two new ones; any existing
        // keys are not replaced.
        val newUri: Uri = uri.buildUpon()
                .appendQueryParameter("amh-refer-spm", SpmUtil.spm(pageName, spmRegion, spmButton))
                .appendQueryParameter("amh-rpn", pageName)
                .build()
        return newUri
    }

    //只保存播报状态的关闭时长和关闭时段信息
    fun saveOffTimeAndOffType(offTime: Int, offType: Int) {
        //储存关闭时长
        CMStorageUtil.userStorage().put("intelligence_broadcast_offtime", offTime)
        //储存关闭时段
        CMStorageUtil.userStorage().put("intelligence_broadcast_offtype", offType)
    }

    /**
     * Fires the pending callback once with true, and does nothing if none is pending.
     */
    fun callBackAction(){
        mCallBack?.onAction(true)
        mCallBack = null
    }

    fun setSpliceUrl(url: String, pageName: String): String {
        // The data value is the url-encoded JSON of the broadcast ratio list. Both source and
        // sourcePage come from VoiceHelper.getSource(pageName).
        return Uri.parse(url).buildUpon().appendQueryParameter("theme", "2")
                .appendQueryParameter("data", URLEncoder.encode(JsonUtils.toJson(ConfigHelper.getBroadCastDialogInfo().broadcastRatioNewList)))
                .appendQueryParameter("source", VoiceHelper.getSource(pageName).toString())
                .appendQueryParameter("to", "1")
                .appendQueryParameter("scene", "recommend")
                .appendQueryParameter("event", "closeSwitch")
                .appendQueryParameter("sourcePage", VoiceHelper.getSource(pageName).toString())
                .build()
                .toString()
    }
}
