/*
 * Sends tap and view tracking events for the rate-improvement page through YmmLogger, and writes
 * each one to the local log as well. The static helpers build an spm value from the page name,
 * region and element id when a region is given. The button helpers turn a button type constant
 * into fixed region and element ids. An instance keeps a per-order record, so the exposure event
 * for an order's invite button is sent at most once per tracker instance.
 */
package com.lorvonix.biz.order.impl.comment.improve

import com.lorvonix.biz.order.impl.ClientUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.tracker.service.pub.SpmUtil

class CommentImproveTracker {
    companion object {
        private const val TAG = "CommentImproveTracker"
        const val PAGE_NAME = "improve_rate"

        //点击-----
        const val INVITE_COMMENT_BUTTON = "inviteCommentButton" //邀请评价按钮
        const val INVITE_SHIPPER_COMMENT = "msgInviteShipperComment" //邀请货主评价
        const val INVITE_SHIPPER_CALL = "callInviteShipperComment" //打电话邀请货主评价

        @JvmStatic
        fun reportClick(region: String?, elementId: String, extras: Map<String, Any>? = null) {
            // With no region the spm parameter is null; for example, reportClick(null,
            // "invite_comment") sends an event with no spm value.
            val spm = if (region == null) null else SpmUtil.spm(PAGE_NAME, region, elementId)
            Ymmlog.i(TAG, "reportClick() -->  $PAGE_NAME - $elementId - $spm, extras =  $extras")
            YmmLogger.commonLog().page(PAGE_NAME)
                .elementId(elementId)
                .param("spm", spm)
                .param(extras)
                .tap()
                .enqueue()
        }

        /**
         * 点击订单电话等按钮的埋点
         */
        @JvmStatic
        fun reportItemBtnClick(btnTypeDesc: String?, orderId: Long?) {
            if (btnTypeDesc == null || orderId == null) {
                return
            }
            val extras: MutableMap<String, String> = LinkedHashMap()
            extras["order_id"] = orderId.toString()
            // Only the three constants produce an event. The call and message types use matching
            // region and element ids, the invite button has no region and therefore no spm, and
            // any other type sends nothing.
            when (btnTypeDesc) {
                INVITE_SHIPPER_CALL -> {
                    reportClick("call", "call", extras)
                }
                INVITE_SHIPPER_COMMENT -> {
                    reportClick("invite", "invite", extras)
                }
                INVITE_COMMENT_BUTTON -> {
                    reportClick(null, "invite_comment", extras)
                }
            }
        }

        @JvmStatic
        fun reportView(region: String?, elementId: String, extras: Map<String, Any>? = null) {
            val spm = if (region == null) null else SpmUtil.spm(PAGE_NAME, region, elementId)
            Ymmlog.i(TAG, "reportView() -->  $PAGE_NAME - $elementId - $spm, extras =  $extras")
            YmmLogger.commonLog().page(PAGE_NAME)
                .elementId(elementId)
                .param("spm", spm)
                .param(extras)
                .view()
                .enqueue()
        }

        /**
         * 点击订单列表埋点
         */
        @JvmStatic
        fun reportItemClick() {
            if (ClientUtil.isDriverClient()) {
                //师傅 点击订单进详情
                reportClick(null, "dianjidingdanjinxiangqing")
            } else {
                //货主 点击订单进详情
                reportClick(null, "shipper_check_orderdetail")
            }

        }
    }

    /**
     * Keyed by order id as a string, and entries are never removed.
     */
    private val recordMap: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * 邀请评价的列表按钮曝光埋点
     */
    fun reportViewForCommentBtn(btnTypeDesc: String?, orderId: Long?) {
        if (btnTypeDesc == null || orderId == null) {
            return
        }
        val key = orderId.toString()
        // For order 42, the first call reports call_show or invite_show and stores "42"; every
        // later call for 42 returns here, whatever the type.
        if (recordMap.containsKey(key)) {
            return
        }
        val extras: MutableMap<String, String> = LinkedHashMap()
        extras["order_id"] = key
        when (btnTypeDesc) {
            INVITE_SHIPPER_CALL -> {
                reportView("call_show", "call_show", extras)
            }
            INVITE_SHIPPER_COMMENT -> {
                reportView("invite_show", "invite_show", extras)
            }
        }
        // This is set even when the type matched no branch, so an unmatched first call still
        // blocks later exposures for that order.
        recordMap[key] = true
    }
}
