/*
 * Response carrying an advert and a text with its author, each held in a nested class.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class ShortDistanceSootherTipsResponse extends BaseResponse {

    public AdvertInfo advertInfo;
    public SootherText sootherText;

    public class AdvertInfo implements IGsonBean {

        public int advertId;
        public int positionCode;
        public String url;
        public String pictureUrl;
        public String utmCampaign;
        /**
         * Distinct from utmCampaign: under default field naming each maps to its own key, so
         * either one may be filled.
         */
        public String utm_campaign;
    }

    public class SootherText implements IGsonBean {

        public String text;
        public String author;
    }
}
