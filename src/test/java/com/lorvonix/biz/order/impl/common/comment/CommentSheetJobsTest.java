/*
 * Opens the comment action sheet through its router link, with canned answers for the tag and init
 * requests, and checks what the sheet shows and what it sends. One test checks the init texts, and
 * that a tap on the edit prompt swaps the prompt for the picture tip. The other checks that the
 * unload row stays hidden until a tag listed as an unload tag is tapped.
 */
package com.lorvonix.biz.order.impl.common.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvonix.biz.order.impl.OrderTestBase;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentBottomDialogActivity;

import org.junit.Test;

/** The comment action sheet of the order router, with its picture part. */
public class CommentSheetJobsTest extends OrderTestBase {

    @Test
    public void C25_commentActionSheetShowsTheInitsTitleAndPictureTip() throws Exception {
        // An empty tag list, so only the init answer decides what the sheet shows.
        answers.put("/comment-app/comment/tags", "{\"result\":1,\"list\":[]}");
        answers.put("/comment-app/comment/init", "{\"result\":1,\"popTitle\":\"评价司机\",\"cmtEditTips\":\"说点什么吧\","
                + "\"addPicTips\":\"上传照片更可信\",\"maxUploadPictureCount\":3}");
        Activity sheet = assertOpens("ymm://trade/commentactionsheet?orderid=5&grade=1", CommentBottomDialogActivity.class);
        assertShows(sheet, "评价司机", "说点什么吧");
        // The text and pictures open from the prompt, in its place.
        assertFalse(texts(sheet).contains("上传照片更可信"));
        // The tip is absent before this tap. Afterwards it shows and the prompt text is gone, so
        // the area opens in the prompt's place.
        tap(shown(sheet, "说点什么吧"));
        assertShows(sheet, "上传照片更可信");
        assertFalse(texts(sheet).contains("说点什么吧"));
        // The link's orderid 5 reaches the init request as a JSON number, not as a string.
        assertTrue(requestTo("/comment-app/comment/init").contains("\"orderId\":5"));
    }

    @Test
    public void commentActionSheetShowsTheUnloadRowOnlyForAnUnloadTag() throws Exception {
        answers.put("/comment-app/comment/tags", "{\"result\":1,\"list\":[{\"score\":5,\"tagList\":[{\"id\":11,\"content\":\"准时到达\"}]},"
                + "{\"score\":3,\"tagList\":[{\"id\":12,\"content\":\"态度一般\"},{\"id\":13,\"content\":\"卸货慢\"}]}]}");
        // Only id 13 is listed in unLoadCargoTagIds. Tag 12, preselected by the link's tagids,
        // leaves the unload row hidden, and a tap on tag 13 (卸货慢) brings it in.
        answers.put("/comment-app/comment/init", "{\"result\":1,\"popTitle\":\"评价司机\",\"unLoadCargoTip\":\"货已卸完\",\"unLoadCargoTagIds\":[13]}");
        Activity sheet = assertOpens("ymm://trade/commentactionsheet?orderid=5&grade=1&tagids=12", CommentBottomDialogActivity.class);
        assertShows(sheet, "评价司机", "态度一般", "卸货慢");
        assertFalse(texts(sheet).contains("货已卸完"));
        tap(shown(sheet, "卸货慢"));
        assertShows(sheet, "货已卸完");
    }
}
