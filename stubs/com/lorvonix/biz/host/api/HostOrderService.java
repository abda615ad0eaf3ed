/*
 * Stand-in for the host app's host API: the order service that the host calls (HostOrderServiceImpl implements it).
 */
package com.lorvonix.biz.host.api;

public interface HostOrderService {
}
