/*
 * Stand-in for the host app's membership module: the user's membership level and rights.
 */
package com.lorvonix.biz.membership;

public interface MembershipStoreService {
}
