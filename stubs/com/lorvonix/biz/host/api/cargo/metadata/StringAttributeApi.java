/*
 * Stand-in for the host app's host API: an attribute table with text values.
 */
package com.lorvonix.biz.host.api.cargo.metadata;

public class StringAttributeApi<K> {
}
