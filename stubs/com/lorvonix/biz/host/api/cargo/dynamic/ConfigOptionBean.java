/*
 * Stand-in for the host app's host API bean: one option of the dynamic cargo config.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

public class ConfigOptionBean {
}
