/*
 * One entry of a workbench block: its text, picture, route to open, count, and the buriedPoint and
 * exposureElementId values that go with it.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ContentDataResponse implements IGsonBean {
    @SerializedName("desc")
    public String desc;
    @SerializedName("buriedPoint")
    public String buriedPoint;
    @SerializedName("route")
    public String route;
    @SerializedName("exposureElementId")
    public String exposureElementId;
    @SerializedName("picture")
    public String picture;
    /**
     * The count arrives as a string, not a number.
     */
    @SerializedName("count")
    public String count;
}
