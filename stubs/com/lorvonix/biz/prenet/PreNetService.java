/*
 * Stand-in for the host app's pre-network module: requests that the host sends ahead at its start.
 */
package com.lorvonix.biz.prenet;

public interface PreNetService {
}
