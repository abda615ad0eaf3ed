/*
 * Request carrying a single cargo id. The constructor sets it, but the field stays public and
 * writable.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class GetCargoDetailQuestionListReq implements IGsonBean {
    public long cargoId;

    /**
     * @param cargoId 货源Id
     */
    public GetCargoDetailQuestionListReq(long cargoId) {
        this.cargoId = cargoId;
    }
}
