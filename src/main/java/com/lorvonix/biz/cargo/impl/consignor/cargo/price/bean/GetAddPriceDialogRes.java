package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * The direct add-price dialog of a cargo: the current and the suggested freight (cents) and the
 * texts around them.
 */
public class GetAddPriceDialogRes extends BaseResponse {
    public DataBean data;

    public static class DataBean implements IGsonBean, Serializable {
        public String title;
        public String articles;
        public String truckLengthList;
        public String truckTypeList;
        public String originalExpectFreightStr;
        public long actualPrice;
        public String actualPriceText;
        public long suggestPrice;
        public String suggestPriceText;
        public String suggestPriceTextDesc;
        public String confirmAddPriceText;
    }
}
