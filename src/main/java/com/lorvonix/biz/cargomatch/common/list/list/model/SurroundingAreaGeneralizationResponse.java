/*
 * Response to the surrounding-area request. data carries new and chosen area ids, an allExpandLine
 * string, and chosen areas that reuse the request's SurroundingArea type.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class SurroundingAreaGeneralizationResponse extends BaseResponse {

    public SurroundingAreaGeneralization data;

    /**
     * Because this class is non-static, creating one in code needs an enclosing response instance.
     */
    public class SurroundingAreaGeneralization implements IGsonBean {
        public List<String> newSurroundingAreaIds;
        public List<String> chosenSurroundingAreaIds;
        public String allExpandLine;
        public List<SurroundingAreaGeneralizationRequest.SurroundingArea> chosenSurroundingArea;
    }

}
