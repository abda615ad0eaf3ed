/*
 * Request body carrying only the user's location as a CompanyConsignmentLocation.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class CompanyConsignmentRequest {

    public CompanyConsignmentLocation userLocation;
}
