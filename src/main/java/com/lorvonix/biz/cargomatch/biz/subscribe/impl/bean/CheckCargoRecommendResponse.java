/*
 * A response that adds a havaNewCargo flag and a bannerText string to the BaseResponse fields.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;

public class CheckCargoRecommendResponse extends BaseResponse implements Serializable {
    public boolean havaNewCargo;
    public String bannerText;
}
