/*
 * Holds one order comment as parsed from JSON, and splits its comma-separated tag string into a
 * list for display.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommentInfo implements IGsonBean {

    public String commentId;

    public String content; // 评论内容	string
    public CommentData pageCommentData;
    public String tag; // 评价内容标签	string
    public int level; // 评论等级	integer($int32)
    public String moduleTitle;//组件标题	string

    public String commentDeleteElementId;//删除评论按钮埋点	string
    public String commentChangeElementId;//更改评论按钮埋点	string
    public boolean isCanChangeComment;//是否可更改评论	boolean

    /**
     * Returns null, not an empty list, when tag is null or empty. Otherwise it splits on commas
     * with String.split, which keeps inner empty pieces but drops trailing ones: "on
     * time,,polite," gives ["on time", "", "polite"].
     */
    public List<String> getTags() {
        AppMethodBeat.i(201977);
        List<String> tags = null;
        if (!TextUtils.isEmpty(tag)) {
            tags = new LinkedList<>();
            Collections.addAll(tags, tag.split(","));
        }
        AppMethodBeat.o(201977);
        return tags;
    }
}
