/*
 * Gson bean for share content with a title, an image URL and a page URL. The private fields have
 * no setters, so after Gson fills them by reflection they are only read through the getters.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SmsBean implements IGsonBean {
    @SerializedName("shareTitle")
    private String shareTitle;
    @SerializedName("shareImageUrl")
    private String shareImageUrl;
    @SerializedName("sharePageUrl")
    private String sharePageUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getSharePageUrl() {
        return sharePageUrl;
    }
}
