/*
 * Stand-in for the host app's host API: the trade bargain service (unread bargain messages).
 */
package com.lorvonix.biz.host.api;

public interface ITradeBargainService {
}
