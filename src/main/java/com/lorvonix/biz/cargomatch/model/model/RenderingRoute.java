/*
 * One start and end city id pair, built by LineReportRequest.
 */
package com.lorvonix.biz.cargomatch.model.model;

public class RenderingRoute {
    public int endCity;
    public int startCity;
}
