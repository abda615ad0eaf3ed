/*
 * Stand-in for the host app's host API: the cargo service that the host calls (HostCargoServiceImpl implements it).
 */
package com.lorvonix.biz.host.api;

public interface HostCargoService {
}
