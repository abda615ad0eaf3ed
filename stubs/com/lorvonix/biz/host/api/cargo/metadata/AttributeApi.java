/*
 * Stand-in for the host app's host API: a table of cargo attributes (key to display value).
 */
package com.lorvonix.biz.host.api.cargo.metadata;

public interface AttributeApi<K, V> {
}
