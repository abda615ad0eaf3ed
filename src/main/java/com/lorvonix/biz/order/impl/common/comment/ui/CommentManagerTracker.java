/*
 * Reports click and exposure tracking events for the comment page named by PAGE_NAME. Each report
 * first builds an spm string from that page name, the caller's module and the element id, and
 * writes it to the debug log. It then enqueues a tap or view event that carries the element id and
 * the spm. Only the click variant can attach an extra parameter map.
 */
package com.lorvonix.biz.order.impl.common.comment.ui;

import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.Map;

public class CommentManagerTracker {
    public static final String PAGE_NAME = "my_comment_page";
    private static final String TAG = "CommentManagerTracker";


    /**
     * 点击事件
     *
     * @param module    模块的类型
     * @param elementId 事件的名称，
     */
    public static void reportClick(String module, final String elementId) {
        reportClick(module, elementId, null);
    }

    public static void reportClick(String module, final String elementId, Map<String, ?> staticParams) {
        // The spm always uses PAGE_NAME, so module and elementId are the only parts that vary
        // between events.
        String spm = SpmUtil.spm(PAGE_NAME, module, elementId);
        Ymmlog.d(TAG, "reportClick(): spm = " + spm);
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(elementId)
                .param("spm", spm)
                .param(staticParams)
                .tap().enqueue();
    }

    /**
     * 曝光事件
     *
     * @param module    模块的类型
     * @param elementId 事件的名称，
     */
    public static void reportView(String module, final String elementId) {
        // Same spm building as reportClick, but it attaches no extra parameter map and ends in
        // view() instead of tap().
        String spm = SpmUtil.spm(PAGE_NAME, module, elementId);
        Ymmlog.d(TAG, "reportView(): spm = " + spm);
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(elementId)
                .param("spm", spm)
                .view().enqueue();
    }

}
