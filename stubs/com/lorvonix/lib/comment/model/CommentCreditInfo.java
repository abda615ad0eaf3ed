// Stand-in for the maker's comment library bean com.lorvonix.lib.comment.model.CommentCreditInfo: a user's
// good-comment and credit summary.
package com.lorvonix.lib.comment.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CommentCreditInfo implements IGsonBean {
    public String goodCommentText;
    public String creditText;
    public String creditLevelUrl;
}
