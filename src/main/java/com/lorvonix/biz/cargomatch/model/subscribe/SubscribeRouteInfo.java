/*
 * Subscription route record with nine fields, each bound by @SerializedName to a JSON key equal to
 * its name and exposed through plain getters and setters. IGsonBean comes from the shared restful
 * bean package, and Serializable enables Java serialization. Every field can be serialized, since
 * each is a String, int or double. toString lists every field for logs, bracketed by AppMethodBeat
 * trace calls.
 */
package com.lorvonix.biz.cargomatch.model.subscribe;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class SubscribeRouteInfo implements IGsonBean, Serializable {
    /**
     * The annotation fixes the JSON key, so renaming a field alone keeps its wire name; change
     * both to rename the key.
     */
    @SerializedName("starts")
    private String starts;
    @SerializedName("ends")
    private String ends;
    @SerializedName("truckLengths")
    private String truckLengths;
    @SerializedName("truckTypes")
    private String truckTypes;
    @SerializedName("searchIds")
    private String searchIds;
    @SerializedName("groupId")
    private String groupId;
    /**
     * When a key is absent from the JSON, the primitive fields keep 0 or 0.0, while the String
     * fields stay null.
     */
    @SerializedName("pushTrigger")
    private int pushTrigger;
    @SerializedName("truckLengthUpper")
    private double truckLengthUpper;
    @SerializedName("lclType")
    private int lclType;

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public String getTruckLengths() {
        return truckLengths;
    }

    public void setTruckLengths(String truckLengths) {
        this.truckLengths = truckLengths;
    }

    public String getTruckTypes() {
        return truckTypes;
    }

    public void setTruckTypes(String truckTypes) {
        this.truckTypes = truckTypes;
    }

    public String getSearchIds() {
        return searchIds;
    }

    public void setSearchIds(String searchIds) {
        this.searchIds = searchIds;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPushTrigger() {
        return pushTrigger;
    }

    public void setPushTrigger(int pushTrigger) {
        this.pushTrigger = pushTrigger;
    }

    public double getTruckLengthUpper() {
        return truckLengthUpper;
    }

    public void setTruckLengthUpper(double truckLengthUpper) {
        this.truckLengthUpper = truckLengthUpper;
    }

    public int getLclType() {
        return lclType;
    }

    public void setLclType(int lclType) {
        this.lclType = lclType;
    }

    @Override
    public String toString() {
        // AppMethodBeat.i and .o take the same id, and .o runs before the return so the exit pairs
        // with the entry.
        AppMethodBeat.i(236893);
        // Strings are wrapped in single quotes and numbers are not; a null starts prints as
        // starts='null'.
        String string = "SubscribeRouteInfo{" +
                "starts='" + starts + '\'' +
                ", ends='" + ends + '\'' +
                ", truckLengths='" + truckLengths + '\'' +
                ", truckTypes='" + truckTypes + '\'' +
                ", searchIds='" + searchIds + '\'' +
                ", groupId='" + groupId + '\'' +
                ", pushTrigger=" + pushTrigger +
                ", truckLengthUpper=" + truckLengthUpper +
                ", lclType=" + lclType +
                '}';

        AppMethodBeat.o(236893);
        return string;
    }
}
