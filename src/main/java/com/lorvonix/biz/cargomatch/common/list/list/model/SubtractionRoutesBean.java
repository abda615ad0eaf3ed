/*
 * Plain holder for one route's name, starts, ends and truck fields, all kept as strings.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class SubtractionRoutesBean {
    public String ends;

    public String routeName;

    public String starts;

    public String truckDescription;

    public String truckLengths;

    public String truckTypes;

}
