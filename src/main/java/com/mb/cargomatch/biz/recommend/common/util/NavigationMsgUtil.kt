package com.mb.cargomatch.biz.recommend.common.util

import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.lib_im_service.IChatDataSourceService
import com.lorvonix.lib.lib_im_service.callback.IMMsgAllCountUpdateListener
import com.lorvonix.lib.lib_im_service.data.MsgCountBean
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewDataType
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ReclaimHeaderView
import com.mb.cargomatch.biz.recommend.recommendpage.customview.RedPointNumberView
import com.mb.cargomatch.biz.recommend.recommendpage.customview.RedPointView

/**
 * Shows the inbox's unread messages on the message entry of a head: the count when there is one,
 * else a red dot for unread notices or activities.
 */
class NavigationMsgUtil {

    private var titleBar: ReclaimHeaderView? = null

    private val listener = IMMsgAllCountUpdateListener { show(it) }

    fun bindTitleBar(titleBar: ReclaimHeaderView?) {
        this.titleBar = titleBar
        service()?.registerMsgCountUpdateListener(listener)
        refresh()
    }

    /** Reads the counts again, e.g. after the head's entries were rebuilt. */
    fun refresh() {
        show(service()?.globalMsgCountInfo)
    }

    private fun show(bean: MsgCountBean?) {
        val entry = titleBar?.getChildViewByType(ReclaimHeaderViewDataType.LEFT_MESSAGE)
            ?: titleBar?.getChildViewByType(ReclaimHeaderViewDataType.LEFT_LISTEN_MESSAGE)
            ?: return
        val count = bean?.count ?: 0
        if (count > 0) {
            (entry as? RedPointNumberView)?.setRedNumber(count)
        } else {
            (entry as? RedPointView)?.setRedPoint(bean != null && (bean.isShowNotifyRedDot || bean.isShowActivityRedDot))
        }
    }

    private fun service(): IChatDataSourceService? = ApiManager.getImpl(IChatDataSourceService::class.java)
}
