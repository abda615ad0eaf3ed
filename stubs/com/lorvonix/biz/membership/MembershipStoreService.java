/*
 * Stand-in for the host app's membership module: the user's membership level and rights.
 */
package com.lorvonix.biz.membership;

import android.content.Context;

public interface MembershipStoreService {
    /** Whether the user's membership has the right of that code. */
    boolean checkRights(Context context, String rightCode);

    String getMembershipLevel();
}
