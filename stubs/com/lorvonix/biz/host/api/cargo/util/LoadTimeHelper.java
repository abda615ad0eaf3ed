/*
 * Stand-in for the host app's host API: parses and formats a cargo's loading time.
 */
package com.lorvonix.biz.host.api.cargo.util;

public class LoadTimeHelper {
}
