/*
 * Response extending BaseResponse whose route object holds a duration, a distance, a string tag
 * and an int toll.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GetMapDistanceResponse extends BaseResponse {
    public Data route;

    public class Data implements IGsonBean {
        public long duration;
        public long distance;
        public String tag;
        public int toll;
    }
}
