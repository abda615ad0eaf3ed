/*
 * Stand-in for the host app's host API: the host's copy of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

public class DynamicConfigDataSource {
}
