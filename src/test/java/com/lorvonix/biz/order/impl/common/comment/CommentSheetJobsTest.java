package com.lorvonix.biz.order.impl.common.comment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvonix.biz.order.impl.OrderTestBase;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentBottomDialogActivity;

import org.junit.Test;

/** The comment action sheet of the order router, with its picture part. */
public class CommentSheetJobsTest extends OrderTestBase {

    @Test
    public void C25_commentActionSheetShowsTheInitsTitleAndPictureTip() throws Exception {
        answers.put("/comment-app/comment/tags", "{\"result\":1,\"list\":[]}");
        answers.put("/comment-app/comment/init", "{\"result\":1,\"popTitle\":\"评价司机\",\"addPicTips\":\"上传照片更可信\",\"maxUploadPictureCount\":3}");
        Activity sheet = assertOpens("ymm://trade/commentactionsheet?orderid=5&grade=1", CommentBottomDialogActivity.class);
        assertShows(sheet, "评价司机", "上传照片更可信");
        assertTrue(requestTo("/comment-app/comment/init").contains("\"orderId\":5"));
    }
}
