/*
 * Stand-in for the host app's host API bean: one service type of the dynamic cargo config with its options.
 */
package com.lorvonix.biz.host.api.cargo.dynamic;

public class ConfigBean {
}
