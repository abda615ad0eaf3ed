/*
 * A response describing an optional popup: a show flag, a title and body text, exposed through
 * getters only.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CargoesRuleStatusResponse extends BaseResponse implements IGsonBean {

    @SerializedName("popUpContext")
    private String popUpContext;

    /**
     * Starts false, so a reply without this key shows no popup.
     */
    @SerializedName("isShowPopUp")
    private boolean isShowPopUp = false;

    @SerializedName("title")
    private String title;




    public String getPopUpContext() {
        return popUpContext;
    }

    public boolean isShowPopUp() {
        return isShowPopUp;
    }


    public String getTitle() {
        return title;
    }
}
