/*
 * Four string fields: truck lengths and types start as "-1", while starts and ends start as null.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

public class SubscribeLineBatchBean {
    public String starts;
    public String ends;
    public String truckLengths = "-1";
    public String truckTypes = "-1";
}
