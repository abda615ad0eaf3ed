/*
 * Title bar of the workbench: left and right titles and links, a left image, a pop text, the
 * unread count and the hint tone status.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PageTitleInfoResponse implements IGsonBean {
    @SerializedName("leftUrl")
    public String leftUrl;
    @SerializedName("rightUrl")
    public String rightUrl;
    @SerializedName("popContext")
    public String popContext;
    @SerializedName("leftTitleContext")
    public String leftTitleContext;
    @SerializedName("rightTitleContext")
    public String rightTitleContext;
    @SerializedName("leftImage")
    public String leftImage;
    /**
     * Both ints read as 0 when absent; hintToneStatus uses the same key as the hint tone change
     * request and answer.
     */
    @SerializedName("customerUnReadNum")
    public int customerUnReadNum;
    @SerializedName("hintToneStatus")
    public int hintToneStatus;
}
