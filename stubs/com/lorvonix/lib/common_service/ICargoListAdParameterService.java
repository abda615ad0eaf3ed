/*
 * Stand-in for the host app's common services: the parameters of the cargo list's ads.
 */
package com.lorvonix.lib.common_service;

public interface ICargoListAdParameterService {
    String getAdAppClientId();

    /** The summary of the cargo list's ads that the user has seen since the last clear. */
    String getCargoListAdVisitSummary();

    void clearCargoListAdVisitSummary();
}
