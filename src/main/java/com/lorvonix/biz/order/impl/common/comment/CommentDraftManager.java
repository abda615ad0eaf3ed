/*
 * Keeps one comment draft at a time in SimpCache as JSON under a single fixed key. Saving
 * overwrites the previous draft, whatever order it belonged to. Restoring returns the draft only
 * for the same order id.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.text.TextUtils;

import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.common.comment.model.CommentDraft;
import com.lorvonix.biz.order.impl.common.comment.model.CommentTagDraft;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDraftManager {

    private static final String DRAFT = "gson_save_comment_draft";

    /**
     * Only each tag's id and content are kept, and a null or empty tag list is saved as an empty
     * list.
     */
    public static void saveDraft(long orderId, int start, List<CommentTag> tags, String text) {
        CommentDraft commentDraft = new CommentDraft();
        commentDraft.orderId = orderId;
        commentDraft.currentIndex = start;
        commentDraft.tags = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(tags)) {
            for (CommentTag tag : tags) {
                CommentTagDraft tagDraft = new CommentTagDraft();
                tagDraft.content = tag.content;
                tagDraft.id = tag.id;
                commentDraft.tags.add(tagDraft);
            }
        }
        commentDraft.draft = text;
        SimpCache.getInstance().saveCacheSync(DRAFT, JsonUtils.toJson(commentDraft));
    }

    public static CommentDraft restoreDraft(long orderId) {
        try {
            CacheEntry cache = SimpCache.getInstance().getCache(DRAFT);
            CommentDraft commentDraft = null;
            if (cache != null && !TextUtils.isEmpty(cache.data)) {
                commentDraft = JsonUtils.fromJson(cache.data, CommentDraft.class);
            }
            if (commentDraft != null) {
                // A draft that belongs to another order is deleted here, so asking about a
                // different order discards the earlier draft.
                if (commentDraft.orderId != orderId) {
                    //草稿不是当前订单草稿
                    SimpCache.getInstance().removeCache(DRAFT);
                } else {
                    return commentDraft;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
