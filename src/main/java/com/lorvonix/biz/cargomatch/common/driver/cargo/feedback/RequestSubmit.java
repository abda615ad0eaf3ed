/*
 * Submit request body: the cargo id plus the tags the user checked, taken from
 * CommentAdapter.getCheckedData at submit time.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class RequestSubmit implements IGsonBean {
    public long cargoId;
    public List<ResponseTag.InfoBean.ListBean> feedbackTags;

    public RequestSubmit(long cargoId, List<ResponseTag.InfoBean.ListBean> feedbackTags) {
        this.cargoId = cargoId;
        this.feedbackTags = feedbackTags;
    }

}
