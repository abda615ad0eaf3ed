/*
 * Response wrapping one CommentEntity that carries three strings: a guide text, a button text and
 * a button link. The private field is reached only through its getter and setter.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class GetMemberGuideResponse implements IGsonBean {

    /**
     * 评论内容DTO
     */
    private CommentEntity commentDTO;

    /**
     * 发抢单页与筛选找货页引导更改文本展示
     */
    public CommentEntity getCommentDTO() {
        // Returns null until a value has been set.
        return commentDTO;
    }

    public void setCommentDTO(CommentEntity commentDTO) {
        this.commentDTO = commentDTO;
    }


    /**
     * 评论内容实体
     */
    public static class CommentEntity implements IGsonBean {

        /**
         * 引导语
         */
        public String guideComment;

        /**
         * 按钮文本
         */
        public String buttonComment;

        /**
         * 按钮H5链接
         */
        public String buttonUrl;
    }
}
