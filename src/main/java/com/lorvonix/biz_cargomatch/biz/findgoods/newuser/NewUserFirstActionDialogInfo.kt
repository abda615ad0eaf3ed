/*
 * Decides whether to open the new-driver promotion page from the maincargo page. requestParams()
 * sends newDriverFlag=1 to the /popup/biz/newDriver endpoint. show() opens
 * NewUserActivityPromotionActivity with source LIST only when three things hold: the response's
 * newDriverFlag is 1, canShowPromotion() is true and hasCallOnList() is false. Otherwise it
 * reports notShow and calls finish with the popup code; a cleared activity reference only
 * finishes. The activity serves only as a liveness check, and the promotion opens with the plugin
 * context.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.app.Activity
import android.util.ArrayMap
import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil
import com.lorvonix.biz.cargomatch.common.list.NewUserActivityPromotionActivity
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserFirstActionRsp
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.JsonUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 判断是不是新手司机
 */
class NewUserFirstActionDialogInfo(activity: Activity) : IDialogInfo {
    private val URL = "/popup/biz/newDriver"
    private var mActivityWR: WeakReference<Activity>? = null

    init {
        mActivityWR = WeakReference(activity)
    }

    override fun url(): String {
        return URL
    }

    override fun pages(): MutableList<String> {
        val list = ArrayList<String>()
        list.add("maincargo")
        return list
    }

    override fun requestParams(pageName: String?): MutableMap<String, Any> {
        // A new single-entry map is built on each call, whatever pageName is.
        return ArrayMap<String, Any>().apply {
            put("newDriverFlag", 1)
        }
    }

    override fun show(data: Data) {
        if (mActivityWR == null) {
            ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
            return
        }

        // Activity gone: this path finishes without notShow, the same as the dead-fragment path in
        // NewUserCompleteDialogInfo.
        if (mActivityWR?.get() == null) {
            ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
            return
        }

        var newUserFirstActionRsp = JsonUtils.fromJson(data.json, NewUserFirstActionRsp::class.java)
        if (newUserFirstActionRsp != null && newUserFirstActionRsp.newDriverFlag!=null && newUserFirstActionRsp.newDriverFlag==1){

            // Both guide checks must pass; a newDriverFlag of 1 alone is not enough.
            if (NewUserGuideUtil.canShowPromotion() && !NewUserGuideUtil.hasCallOnList()) {
                // No finish is called on this path; the popup code goes to the activity instead.
                NewUserActivityPromotionActivity.show(PluginCargoContextUtil.get(), "LIST", data.popupCode)
            }else{
                ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(data.popupCode)
                ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
            }

        }else{
            //不弹
            ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(data.popupCode)
            ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
        }

    }
}
