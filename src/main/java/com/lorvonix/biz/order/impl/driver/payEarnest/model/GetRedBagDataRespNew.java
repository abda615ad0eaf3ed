/*
 * Response bean whose payload is a single nested share block: an image address, a jump address, an
 * open type and an element id. The outer class and ShareDataBean each offer objectFromData, which
 * parses JSON with a fresh default Gson. The nested form lets the inner block be parsed on its
 * own.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class GetRedBagDataRespNew extends BaseResponse {

    /**
     * Null when the response JSON has no shareData key or sets it to null, so check it before
     * reading its fields.
     */
    private ShareDataBean shareData;

    public static GetRedBagDataRespNew objectFromData(String str) {

        return new Gson().fromJson(str, GetRedBagDataRespNew.class);
    }

    public ShareDataBean getShareData() {
        return shareData;
    }

    public void setShareData(ShareDataBean shareData) {
        this.shareData = shareData;
    }

    public static class ShareDataBean implements IGsonBean {

        private String imageUrl;
        private int openType;
        private String jumpUrl;
        private String elementId;

        public static ShareDataBean objectFromData(String str) {

            return new Gson().fromJson(str, ShareDataBean.class);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getElementId() {
            return elementId;
        }

        public void setElementId(String elementId) {
            this.elementId = elementId;
        }
    }
}
