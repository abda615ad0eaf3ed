// Stand-in for the maker's comment library bean com.lorvonix.lib.comment.model.CmtTag: a tag of comments,
// with how often it was given and for which score.
package com.lorvonix.lib.comment.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class CmtTag implements IGsonBean {
    public String tagName;
    public int tagCount;
    public int score;
}
