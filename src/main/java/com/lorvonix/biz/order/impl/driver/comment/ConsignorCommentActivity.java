/*
 * A CommentActivity for the consignor side. It applies the light theme, registers a business
 * monitor under its simple class name, and adds its own tap log for the evaluate button. Two
 * static factories build the launch Intent with order id, page type, comment source and refer spm.
 * The second factory also adds a page jump control flag.
 */
package com.lorvonix.biz.order.impl.driver.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.order.impl.common.comment.CommentActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

public class ConsignorCommentActivity extends CommentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it is in place when the base class builds
        // its window and content.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
    }

    /**
     * The extra keys are string literals, and the reading side must use exactly the same keys.
     * This overload adds no "pageJumpControlFlag" extra at all, so the reader gets its own
     * default.
     */
    public static Intent buildIntent(Context context, long orderId, int cmtPageType, int commentSource, String referSpm) {
        Intent intent = new Intent(context, ConsignorCommentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("cmtPageType", cmtPageType);
        intent.putExtra("commentSource", commentSource);
        intent.putExtra("referSpm", referSpm);
        return intent;
    }

    /**
     * The same extras as the shorter overload, plus pageJumpControlFlag as an int.
     */
    public static Intent buildIntent(Context context, long orderId, int cmtPageType, int commentSource, String referSpm, int pageJumpControlFlag) {
        Intent intent = new Intent(context, ConsignorCommentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("cmtPageType", cmtPageType);
        intent.putExtra("commentSource", commentSource);
        intent.putExtra("referSpm", referSpm);
        intent.putExtra("pageJumpControlFlag", pageJumpControlFlag);
        return intent;
    }

    @Override
    public void reportTapClick() {
        // The base report runs first, and then a separate tap event is queued. Its spm is built
        // from PAGE_NAME, "bottomFunc" and "evaluate_btn", and it carries the order id and page
        // type.
        super.reportTapClick();
        String spm = SpmUtil.spm(PAGE_NAME, "bottomFunc", "evaluate_btn");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .refer(mReferPage)
                .elementId("evaluate_btn")
                .tap()
                .param("order_id", mOrderId)
                .param("page_type", mPageType)
                .param("spm", spm)
                .enqueue();
    }
}
