/*
 * JsonResult extended with a list of recommended subscribe lines.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.List;

public class RecommendLineResponse extends JsonResult {

    private List<RecommendSubscrbeLineItemBean> list;


    /**
     * Returns the field list even though the getter is named getLines; it is null until setList is
     * called.
     */
    public List<RecommendSubscrbeLineItemBean> getLines() {
        return list;
    }

    public void setList(List<RecommendSubscrbeLineItemBean> list) {
        this.list = list;
    }
}
