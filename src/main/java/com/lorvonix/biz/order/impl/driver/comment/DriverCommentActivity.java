/*
 * A CommentActivity for the driver side. It applies the light theme before the base onCreate and
 * adds a tap log for the evaluate button. Its two Intent factories match
 * ConsignorCommentActivity's, with the same extra keys. Unlike that class, it registers no
 * business monitor, and its tap event carries no page_type.
 */
package com.lorvonix.biz.order.impl.driver.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.order.impl.common.comment.CommentActivity;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

public class DriverCommentActivity extends CommentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the base class creates its window with it
        // already applied.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The extra keys must match the ones the base activity reads.
     */
    public static Intent buildIntent(Context context, long orderId, int cmtPageType, int commentSource, String referSpm) {
        Intent intent = new Intent(context, DriverCommentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("cmtPageType", cmtPageType);
        intent.putExtra("commentSource", commentSource);
        intent.putExtra("referSpm", referSpm);
        return intent;
    }

    /**
     * Adds pageJumpControlFlag on top of the four extras of the shorter overload.
     */
    public static Intent buildIntent(Context context, long orderId, int cmtPageType, int commentSource, String referSpm, int pageJumpControlFlag) {
        Intent intent = new Intent(context, DriverCommentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("cmtPageType", cmtPageType);
        intent.putExtra("commentSource", commentSource);
        intent.putExtra("referSpm", referSpm);
        intent.putExtra("pageJumpControlFlag", pageJumpControlFlag);
        return intent;
    }

    @Override
    public void reportTapClick() {
        // The base report runs first. The extra tap event then carries only the order id and the
        // spm made from PAGE_NAME, "bottomFunc" and "evaluate_btn".
        super.reportTapClick();
        String spm = SpmUtil.spm(PAGE_NAME, "bottomFunc", "evaluate_btn");
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .refer(mReferPage)
                .elementId("evaluate_btn")
                .tap()
                .param("order_id", mOrderId)
                .param("spm", spm)
                .enqueue();
    }
}
