/*
 * A point given as latitude and longitude in doubles, sent inside CompanyConsignmentRequest.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class CompanyConsignmentLocation {
    public double lat;
    public double lon;
}
