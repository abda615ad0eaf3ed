/*
 * Stand-in for the host app's host API: picks the attributes of a table that a view shows.
 */
package com.lorvonix.biz.host.api.cargo.metadata;

public interface Filter<K, V> {
}
