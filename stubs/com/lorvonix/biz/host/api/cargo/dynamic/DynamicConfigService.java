/*
 * Stand-in for the host app's host API: the network interface of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

public interface DynamicConfigService {
}
