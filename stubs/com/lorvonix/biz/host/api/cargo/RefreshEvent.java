/*
 * Stand-in for the host app's host API event: asks the cargo lists to refresh.
 */
package com.lorvonix.biz.host.api.cargo;

public class RefreshEvent {
}
