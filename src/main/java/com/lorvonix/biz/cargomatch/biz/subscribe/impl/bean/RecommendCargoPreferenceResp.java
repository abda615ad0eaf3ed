/*
 * A response whose data holds a single preciseLine string. data stays null unless the parser fills
 * it.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;

public class RecommendCargoPreferenceResp extends BaseResponse implements Serializable {
    public PreferenceData data;

    public static class PreferenceData implements IGsonBean, Serializable {

        public String preciseLine;
    }
}
