/*
 * Stand-in for the host app's main tab service: the tabs of the host's main page, found by plug-in service and method.
 */
package com.lorvonix.biz.maintab;

public interface MaintabService {
}
