/*
 * Builds the request body for submitting a comment, turning the chosen tag objects into one
 * comma-separated id string and the picked files into CommentFileBean entries.
 */
package com.lorvonix.biz.order.impl.common.comment;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.common.comment.model.CommentFileBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交评价rq
 */
public class CommentRequest implements IGsonBean {

    @SerializedName("id")
    public long id;

    @SerializedName("score")
    public int score;

    @SerializedName("content")
    public String content;

    @SerializedName("selectedTags")
    public String selectedTags;

    @SerializedName("commentPics")
    public List<CommentFileBean> commentPics;

    @SerializedName("unLoadCargoChoose")
    public boolean unLoadCargoChoose;

    @SerializedName("commentBizType")
    public int commentBizType;

    /**
     * Not set by create; it stays null unless a caller assigns it.
     */
    public Boolean subscribeConsignor;

    /**
     * Fills id, score, content, tags and pictures only; commentBizType and unLoadCargoChoose keep
     * their defaults of 0 and false until their setters are called.
     */
    public static CommentRequest create(long id, int score, String content,
            List<CommentTag> selectedTags, List<FileBean> fileBeanList) {
        StringBuilder selectedTagsSb = new StringBuilder();
        // Joins tag ids with commas and no trailing comma, e.g. tags with ids 3, 7 and 9 give
        // "3,7,9"; a null or empty list gives an empty string.
        if (selectedTags != null) {
            for (int i = 0; i < selectedTags.size(); i++) {
                selectedTagsSb.append(selectedTags.get(i).id);
                if (i != selectedTags.size() - 1) {
                    selectedTagsSb.append(",");
                }
            }
        }

        List<CommentFileBean> commentPics = new ArrayList<>();
        // A null or empty file list yields an empty, non-null list, and null entries are skipped,
        // so commentPics is never null after create.
        if (CollectionUtil.isNotEmpty(fileBeanList)) {
            for (FileBean fileBean : fileBeanList) {
                if (fileBean == null) {
                    continue;
                }
                commentPics.add(new CommentFileBean(fileBean.file, fileBean.name, fileBean.bizType));
            }
        }

        CommentRequest request = new CommentRequest();
        request.id = id;
        request.score = score;
        request.content = content;
        request.selectedTags = selectedTagsSb.toString();
        request.commentPics = commentPics;
        return request;
    }

    public void setCommentBizType(int commentBizType) {
        this.commentBizType = commentBizType;
    }

    public void setUnLoadCargoChoose(boolean unLoadCargoChoose) {
        this.unLoadCargoChoose = unLoadCargoChoose;
    }
}
