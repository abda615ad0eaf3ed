/*
 * Sends union message page events through the module tracker: each call builds an exposure or tap
 * under the push message page name, tags it with the caller's region, then tracks it.
 */
package com.mb.cargomatch.biz.search.unionmessage

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant

/** The union message page's tracking, under the message page's name. */
object UnionMessageTracker {

    fun exposure(region: String, elementId: String) {
        CMModuleHelper.getTracker().exposure(ListPageNameConstant.PUSH_MESSAGE_PAGE, elementId).region(region).track()
    }

    fun tap(region: String, elementId: String) {
        CMModuleHelper.getTracker().tap(ListPageNameConstant.PUSH_MESSAGE_PAGE, elementId).region(region).track()
    }
}
