/*
 * Plain request holding a route name, start and end values, truck lengths and truck types, plus
 * one string constant.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class TriggerActionRequest {

    public static final String ROUTE_ENABLED_EXIST = "ROUTE_ENABLED_EXIST";

    public String name;
    public String starts;
    public String ends;
    public String truckLengths;
    public String truckTypes;

}
