/*
 * Reports whether the top activity on the shared ActivityStack is one of two home screens, matched
 * only by simple class name; an empty stack counts as not shown.
 */
package com.lorvonix.biz.cargomatch.util

import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack

internal object HomeActivityStateUtils {
    /**
     * 首页(司机home、跨城货源home) 直接展示 返回ture
     * 二级页展示 返回 false
     */
    fun isHomeActivityShown(): Boolean {
        val instance = ActivityStack.getInstance()
        val currentActivity = instance.current ?: return false
        val activityName = currentActivity.javaClass.simpleName
        return if ("CarrierMainActivity" == activityName || "HomeActivity" == activityName) {
            true
        } else false
    }
}
