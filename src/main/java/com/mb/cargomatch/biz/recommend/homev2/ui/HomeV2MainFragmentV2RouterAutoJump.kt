/*
 * Runnable that opens url through XRouter with the plugin cargo context. It does this only if
 * CMStackHelper.isRecommendListenV2Shown() is true when run, so a delayed post does nothing
 * otherwise.
 */
package com.mb.cargomatch.biz.recommend.homev2.ui

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.lorvonix.lib.xavier.XRouter

internal class HomeV2MainFragmentV2RouterAutoJump(private val url: String) : Runnable {

    override fun run() {
        if (CMStackHelper.isRecommendListenV2Shown()) {
            XRouter.resolve(PluginCargoContextUtil.get(), url)
                .start(PluginCargoContextUtil.get())
        }
    }
}
