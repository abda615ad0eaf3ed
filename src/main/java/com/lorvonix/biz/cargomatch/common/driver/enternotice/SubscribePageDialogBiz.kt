package com.lorvonix.biz.cargomatch.common.driver.enternotice

import android.app.Activity
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.common.enternotice.CarriageNoticeDataCallback
import com.lorvonix.biz.cargo.impl.common.enternotice.OpenNoticeTipCallback
import com.lorvonix.biz.cargo.impl.common.enternotice.SurveyAccuracyDataCallback
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils

/**
 * Registers the notices that the main tab's dialog manager shows when a page of this plug-in is
 * entered: the push-switch guide for a driver; the carriage notice and the survey for a shipper.
 */
object SubscribePageDialogBiz {

    fun showNoticeWhenEnterR(activity: Activity) {
        if (!LifecycleUtils.isActive(activity)) {
            return
        }
        if (ClientUtil.isDriverClient()) {
            OpenNoticeTipCallback(activity).register()
        } else {
            CarriageNoticeDataCallback(activity).register()
            SurveyAccuracyDataCallback(activity).register()
        }
    }
}
