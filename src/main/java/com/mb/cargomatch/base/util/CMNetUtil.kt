package com.mb.cargomatch.base.util

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.lib.network.service.MBNetwork

/** The cargo match module's network. */
object CMNetUtil {
    fun getNetwork(): MBNetwork = CMModuleHelper.getNetwork()
}
