package com.mb.cargomatch.base.util

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.tracker.service.MBTracker

/** The cargo match module's tracker. */
object CMTrackerUtil {
    @JvmStatic
    fun getTracker(): MBTracker = CMModuleHelper.getTracker()
}
