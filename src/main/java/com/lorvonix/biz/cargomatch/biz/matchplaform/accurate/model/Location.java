/*
 * Coordinate pair filled by IntentionReportRequest from the last location fix.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;

public class Location implements IGsonBean {
    public double lat;
    public double lon;
}
