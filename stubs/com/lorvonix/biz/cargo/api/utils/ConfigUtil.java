/*
 * Stand-in for the host app's cargo API config helper: turns a file path into the file server's URL.
 */
package com.lorvonix.biz.cargo.api.utils;

public class ConfigUtil {
}
