package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * One recommended line to add to the subscriptions, as the subscribe-line-add answer sends it:
 * start and end codes, truck types and lengths, the LCL type and an optional label.
 */
public class SubscribeLineAdd implements IGsonBean {

    private String starts;
    private String ends;
    private String truckTypes;
    private String truckLengths;
    private int lclType;
    public String labelText;

    public String getStarts() {
        return starts;
    }

    public String getEnds() {
        return ends;
    }

    public String getTruckTypes() {
        return truckTypes;
    }

    public String getTruckLengths() {
        return truckLengths;
    }

    public int getLclType() {
        return lclType;
    }
}
