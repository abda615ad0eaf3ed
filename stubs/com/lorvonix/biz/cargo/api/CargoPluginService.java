/*
 * Stand-in for the host app's cargo plug-in API: what the host calls on this plug-in (HostCargoServiceImpl implements it).
 */
package com.lorvonix.biz.cargo.api;

public interface CargoPluginService {
}
